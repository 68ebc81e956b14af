package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.List;

/**
 * The chat input: the primary row and the extend menu that "+" opens.
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        /**
         * Touches on the press-to-speak button; return whether they were handled.
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    private EaseChatPrimaryMenu primaryMenu;
    private EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenu) findViewById(R.id.primary_menu);
        extendMenu = (EaseChatExtendMenu) findViewById(R.id.extend_menu);
        primaryMenu.setListener(new EaseChatPrimaryMenu.Listener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleExtendClicked() {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }
        });
    }

    /**
     * Registers the emoticons whose codes the chat shows as pictures; null keeps the plain text.
     */
    public void init(List<EaseEmojicon> emojicons) {
        EaseSmileUtils.addEmojicons(emojicons);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseChatExtendMenu getExtendMenu() {
        return extendMenu;
    }

    /**
     * Adds an item to the extend menu; redVisible 1 shows a red dot on it.
     */
    public void registerExtendMenuItem(String name, int drawableRes, int redVisible, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, redVisible, itemId, listener);
    }

    public void insertText(String text) {
        primaryMenu.onTextInsert(text);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    /**
     * Back: closes the extend menu when it is open.
     *
     * @return true when there was nothing to close, so the screen may go back
     */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
