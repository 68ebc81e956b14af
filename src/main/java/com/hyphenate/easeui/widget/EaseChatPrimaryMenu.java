/*
 * Builds the input row from ease_widget_chat_primary_menu and forwards its events through the
 * package-private Listener that EaseChatInputMenu sets. The voiceMode flag decides whether the
 * text box or the press-to-speak button is visible. updateSendButton ties the send and "+" buttons
 * to that flag and to the text, so exactly one of the two shows. Text edits, mode switches and the
 * end of construction all re-run updateSendButton.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

/**
 * The input row: voice/keyboard switch, text box or press-to-speak button, "+" for the extend
 * menu, and "发送", shown once there is text.
 */
public class EaseChatPrimaryMenu extends LinearLayout {

    interface Listener {
        void onSendBtnClicked(String content);

        void onToggleExtendClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onEditTextClicked();
    }

    private EditText editText;
    private Button buttonSetModeVoice;
    private Button buttonPressToSpeak;
    private Button buttonMore;
    private Button buttonSend;
    private Listener listener;
    private boolean voiceMode;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        buttonSetModeVoice = (Button) findViewById(R.id.btn_set_mode_voice);
        buttonPressToSpeak = (Button) findViewById(R.id.btn_press_to_speak);
        buttonMore = (Button) findViewById(R.id.btn_more);
        buttonSend = (Button) findViewById(R.id.btn_send);

        buttonSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Whitespace-only input is neither sent nor cleared, and without a listener
                // nothing happens. The box is emptied before the callback runs; the callback still
                // gets the text as typed, untrimmed.
                if (listener != null && !TextUtils.isEmpty(content.trim())) {
                    editText.setText("");
                    listener.onSendBtnClicked(content);
                }
            }
        });
        buttonMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggleExtendClicked();
                }
            }
        });
        buttonSetModeVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(!voiceMode);
            }
        });
        buttonPressToSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a listener this returns false, leaving the touch to the button's own
                // handling.
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditTextClicked();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs for the setText("") done after a send, which hides send and
                // brings "+" back.
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state from the empty box and text mode: "+" visible, send hidden.
        updateSendButton();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Inserts text at the cursor.
     */
    public void onTextInsert(CharSequence text) {
        // getSelectionStart gives -1 when the box has no cursor, so the text then goes at position
        // 0.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getEditableText().insert(start, text);
        // Inserted text would be invisible in voice mode, so inserting switches back to the
        // keyboard; that also refreshes the send button.
        setVoiceMode(false);
    }

    private void setVoiceMode(boolean voice) {
        voiceMode = voice;
        editText.setVisibility(voice ? GONE : VISIBLE);
        buttonPressToSpeak.setVisibility(voice ? VISIBLE : GONE);
        buttonSetModeVoice.setText(voice ? R.string.ease_button_keyboard : R.string.ease_button_voice);
        updateSendButton();
    }

    private void updateSendButton() {
        // In voice mode send stays hidden even when the box still holds text; the text is kept for
        // when keyboard mode returns.
        boolean hasText = !voiceMode && editText.getText().length() > 0;
        buttonSend.setVisibility(hasText ? VISIBLE : GONE);
        buttonMore.setVisibility(hasText ? GONE : VISIBLE);
    }
}
