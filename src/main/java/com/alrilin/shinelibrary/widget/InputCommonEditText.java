/*
 * Wraps an inflated input row (title, edit field, clear icon) in a FrameLayout and configures it
 * from CustomWidget XML attributes. The constructor finds the three child views, applies the
 * attributes, then wires listeners. That order matters because initStyles sets mIsClearEnable,
 * which addListeners then reads. When clearing is enabled, the clear icon is shown only while the
 * field has focus and holds text, and tapping it empties the field. A focus listener given to the
 * wrapper is forwarded from the inner edit field instead of being attached to the FrameLayout.
 */
package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;

public class InputCommonEditText extends FrameLayout implements View.OnClickListener {

    private EditText mEditCommon;
    private TextView mTvTitle;
    private ImageView mIvClear;

    /**
     * Read from c_clear_visible, default true; when false, addListeners attaches no listener at
     * all and the icon stays hidden.
     */
    private boolean mIsClearEnable;

    /**
     * Stored by the overridden setter and called only from the inner field's focus listener, which
     * exists only when clearing is enabled.
     */
    private OnFocusChangeListener mOnFocusChangeListener;

    public InputCommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent, so the XML root's layout params are ignored; addView then
        // gives it FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_separator_input, null);
        if (view != null) {
            addView(view);

            initWidget(view);
            // Needs the views found by initWidget, and must run before addListeners so
            // mIsClearEnable is already set.
            initStyles(context, attrs);

            addListeners();
        }
    }

    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomWidget);

        mEditCommon.setHint(a.getString(R.styleable.CustomWidget_c_hint));
        String title = a.getString(R.styleable.CustomWidget_c_title);
        // An absent title and an empty one both leave the title blank.
        if (title != null && !"".equals(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("");
        }
        mIsClearEnable = a.getBoolean(R.styleable.CustomWidget_c_clear_visible, true);

        boolean isNumber = a.getBoolean(R.styleable.CustomWidget_c_is_number, false);
        boolean isMoney = a.getBoolean(R.styleable.CustomWidget_c_is_money, false);
        // Default cap is 100 characters; setFilters replaces any filters the field already had.
        int maxLength = a.getInt(R.styleable.CustomWidget_c_max_length, 100);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEditCommon.setFilters(filters);
        if (isMoney) {
            mEditCommon.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Checked after the money flag, so when both are true the plain integer type overrides the
        // decimal one.
        if (isNumber) {
            mEditCommon.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        }

        // Always starts hidden; the focus and text listeners reveal it later.
        mIvClear.setVisibility(GONE);
        a.recycle();
    }

    public EditText getEditText() {
        return mEditCommon;
    }

    public String getText() {
        return mEditCommon.getText().toString();
    }

    public void setText(String content) {
        mEditCommon.setText(content);
    }

    private void initWidget(View view) {
        mEditCommon = (EditText) view.findViewById(R.id.edit_common);
        mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);

    }

    /**
     * Deliberately not passed to super, so the wrapper itself never reports focus; the listener
     * fires for the inner edit field.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }

    private void addListeners() {
        if (mIsClearEnable) {
            mIvClear.setOnClickListener(this);
            mEditCommon.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mOnFocusChangeListener != null) {
                        mOnFocusChangeListener.onFocusChange(v, hasFocus);
                    }

                    // Gaining focus shows the icon only if text is already present, while losing
                    // focus always hides it.
                    if (hasFocus) {
                        if (mEditCommon.length() > 0) {
                            mIvClear.setVisibility(VISIBLE);
                        }
                    } else {
                        mIvClear.setVisibility(GONE);
                    }
                }
            });
            mEditCommon.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mIsClearEnable) {
                        // For example, typing "a" while focused shows the icon, and deleting back
                        // to empty or typing without focus hides it.
                        if (s.length() == 0 || !mEditCommon.hasFocus()) {
                            mIvClear.setVisibility(GONE);
                        } else {
                            mIvClear.setVisibility(VISIBLE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_clear) {
            // Clearing fires onTextChanged with length 0, which hides the icon again.
            mEditCommon.setText("");
        }
    }
}
