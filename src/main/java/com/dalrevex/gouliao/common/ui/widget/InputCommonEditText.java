/*
 * Wraps an inflated row that holds a title, an EditText and a clear icon, and configures it from
 * the CustomWidget XML attributes. The constructor finds the three child views, then applies the
 * attributes, then installs listeners. The clear icon starts hidden. When clearing is enabled, the
 * icon shows while the field has text, hides when focus leaves, and empties the field when tapped.
 * A focus listener set from outside is stored here and fed from the inner EditText.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;

public class InputCommonEditText extends FrameLayout implements View.OnClickListener {

    private boolean mIsClearEnable;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    private EditText mEditCommon;
    private ImageView mIvClear;
    private TextView mTvTitle;

    public InputCommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and then added as the only child, so layout
        // params declared on its root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_separator_input, null);
        if (view != null) {
            addView(view);
            // Order matters: initStyles writes into the views found by initWidget, and
            // addListeners reads mIsClearEnable set by initStyles, so swapping them would install
            // no clear listeners.
            initWidget(view);
            initStyles(context, attrs);
            addListeners();
        }
    }

    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomWidget);
        mEditCommon.setHint(typedArray.getString(R.styleable.CustomWidget_c_hint));
        String title = typedArray.getString(R.styleable.CustomWidget_c_title);
        // A null or empty c_title falls back to the fixed title "名称".
        if (title != null && !"".equals(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("名称");
        }
        mIsClearEnable = typedArray.getBoolean(R.styleable.CustomWidget_c_clear_visible, true);
        boolean isNumber = typedArray.getBoolean(R.styleable.CustomWidget_c_is_number, false);
        boolean isMoney=typedArray.getBoolean(R.styleable.CustomWidget_c_is_money,false);
        // Without c_max_length the field accepts at most 100 characters; setFilters replaces any
        // filters the layout declared.
        int maxLength = typedArray.getInt(R.styleable.CustomWidget_c_max_length, 100);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEditCommon.setFilters(filters);
        //如果是金钱类型则默认带小数点
        if (isMoney||isNumber){
            // Either c_is_number or c_is_money gives a numeric keyboard that also accepts a
            // decimal point.
            mEditCommon.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        mIvClear.setVisibility(GONE);
        typedArray.recycle();
    }

    public EditText getEditText() {
        return mEditCommon;
    }

    public String getText() {
        return mEditCommon.getText().toString();
    }

    public void setText(String text){
       mEditCommon.setText(text);
    }

    private void initWidget(View view) {
        mEditCommon = (EditText) view.findViewById(R.id.edit_common);
        mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    private void addListeners() {
        if (mIsClearEnable) {
            mIvClear.setOnClickListener(this);
            mEditCommon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mOnFocusChangeListener != null) {
                        mOnFocusChangeListener.onFocusChange(v, hasFocus);
                    }
                    // Gaining focus shows the icon only if text is already present; losing focus
                    // always hides it.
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
                        // This runs on every edit, focused or not, so setText with non-empty text
                        // also reveals the icon, and clearing to empty hides it.
                        if (s.length() == 0) {
                            mIvClear.setVisibility(View.GONE);
                        } else {
                            mIvClear.setVisibility(View.VISIBLE);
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
        switch (v.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires onTextChanged with length 0, which hides the icon
                // again.
                mEditCommon.setText("");
                break;
        }
    }
}
