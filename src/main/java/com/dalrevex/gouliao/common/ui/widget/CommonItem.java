/*
 * A row built from an inflated layout, with a title, an optional middle value, an optional right
 * value, a right toggle or arrow, and a bottom divider. The constructor adds the inflated view,
 * finds its children, hooks up the toggle listener and then applies the CustomWidget attributes,
 * each step using the views found by the step before it. After construction, the setters and
 * getters let code change the title, value, right text and toggle state. A toggle tap is passed to
 * the optional IToggleButtonChangeListener.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrevex.gouliao.R;

public class CommonItem extends FrameLayout {
    private TextView mTvTitle;

    private TextView mTvValue;

    private TextView mTvRightValue;

    private ToggleButton mTglBtnRight;

    private View mViewLine;

    private ImageView mIvArrow;

    /**
     * Set during instance field initialisation, which runs after the FrameLayout constructor
     * returns, so getResources() is already usable here. It is the title colour used when
     * c_title_color is absent.
     */
    private final int DEFAULT_TEXT_COLOR = getResources().getColor(R.color.black);

    public IToggleButtonChangeListener mToggleButtonChangeListener;

    public void setToggleButtonChangeListener(IToggleButtonChangeListener listener) {
        mToggleButtonChangeListener = listener;
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_item, null);
        if (view != null) {
            addView(view);
            initWidget(view);

            //初始化事件监听
            initListener();
            initStyles(context, attrs);
        }
    }

    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomWidget);

        //左边Title
        String title = typedArray.getString(R.styleable.CustomWidget_c_title);
        if (title == null || "".equals(title)) {
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(title);
        }
        //左边Title字体大小
        float titleTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomWidget_c_title_size, (int) mTvTitle.getTextSize());
        // The default is the view's current size in pixels, and the size is applied as pixels so
        // it is not scaled a second time. A c_title_size of 16sp at a 2.0 scale arrives as 32 and
        // is shown at 32 px.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        //左边Title颜色
        int titleTextColor = typedArray.getColor(R.styleable.CustomWidget_c_title_color,
                DEFAULT_TEXT_COLOR);
        mTvTitle.setTextColor(titleTextColor);

        //内容分割线的margin
        float marginLeft = typedArray.getDimension(R.styleable.CustomWidget_c_line_margin_left, 0);
        float marginRight = typedArray.getDimension(R.styleable.CustomWidget_c_line_margin_right, 0);

        //中间Value
        String value = typedArray.getString(R.styleable.CustomWidget_c_value);
        // Only a non-blank value shows the middle view. A value of only whitespace hides it, the
        // same as a missing one.
        if (value != null && !"".equals(value.trim())) {
            if (mTvValue.getVisibility() != View.VISIBLE) {
                mTvValue.setVisibility(VISIBLE);
            }
            mTvValue.setText(value);
        } else {
            mTvValue.setVisibility(GONE);
        }

        //分割线
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        // The divider is fixed at 2 px high and pinned to the bottom with RelativeLayout params,
        // so its parent in the inflated layout is expected to be a RelativeLayout. The margins are
        // cut to whole pixels.
        layoutParams.setMargins((int) marginLeft, 0, (int) marginRight, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mViewLine.setLayoutParams(layoutParams);

        //右边Value
        String rightValue = typedArray.getString(R.styleable.CustomWidget_c_right_value);
        // This attribute only decides whether the right value is visible. The right text itself
        // comes from setRightText.
        if (rightValue != null && !"".equals(rightValue)) {
            if (mTvRightValue.getVisibility() != View.VISIBLE) {
                mTvRightValue.setVisibility(VISIBLE);
            }
        } else {
            mTvRightValue.setVisibility(GONE);
        }

        //底线颜色
        int dividingLineColor = typedArray.getColor(R.styleable.CustomWidget_c_line_color, -1);
        // Checked with hasValue because the fallback -1 is itself a valid colour, opaque white.
        // The layout's own divider colour therefore stays unless the attribute is set.
        if (typedArray.hasValue(R.styleable.CustomWidget_c_line_color)) {
            mViewLine.setBackgroundColor(dividingLineColor);
        }

        //是否展示右端的开关按钮
        boolean rightToggleButtonVisible = typedArray.getBoolean(R.styleable.CustomWidget_c_toggle_visible,
                false);
        if (rightToggleButtonVisible) {
            // The toggle image is replaced only when c_toggle_drawable names a resource. Otherwise
            // the layout's drawable stays.
            int rId = typedArray.getResourceId(R.styleable.CustomWidget_c_toggle_drawable, -1);
            if (rId != -1) {
                mTglBtnRight.setButtonDrawable(rId);
            }

            if (mTglBtnRight.getVisibility() != View.VISIBLE)
                mTglBtnRight.setVisibility(VISIBLE);

            mIvArrow.setVisibility(GONE);
        } else {
            mTglBtnRight.setVisibility(GONE);
        }

        //是否展示右端的Arrow
        boolean rightArrowVisible = typedArray.getBoolean(R.styleable.CustomWidget_c_arrow_visible,
                true);
        // Evaluated after the toggle branch with a default of true. A visible toggle therefore
        // still shows the arrow unless c_arrow_visible is set to false.
        if (rightArrowVisible) {
            mIvArrow.setVisibility(VISIBLE);
        } else {
            mIvArrow.setVisibility(GONE);
        }


        typedArray.recycle();
    }

    private void initWidget(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvValue = (TextView) view.findViewById(R.id.tv_value);
        mTvRightValue = (TextView) view.findViewById(R.id.tv_right_value);
        mTglBtnRight = (ToggleButton) view.findViewById(R.id.tglBtn_right);
        mViewLine = view.findViewById(R.id.view_line);
        // Looked up through this view rather than the inflated one. This works only because
        // addView has already attached the inflated view.
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
    }

    private void initListener() {
        mTglBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its checked state before the click listener runs, so
                // isChecked() gives the new state. setCheck does not go through a click, so it
                // never reaches this listener.
                if (mToggleButtonChangeListener != null) {
                    mToggleButtonChangeListener.valueChanged(mTglBtnRight.isChecked());
                }
            }
        });
    }

    public TextView getTitleText() {
        return mTvTitle;
    }

    public void setValueText(String value) {
        mTvValue.setText(value);
        // The text is set before the check, so a blank value is still stored even while the view
        // is hidden.
        if (value == null || "".equals(value.trim())) {
            mTvValue.setVisibility(GONE);
        } else {
            if (mTvValue.getVisibility() != VISIBLE) {
                mTvValue.setVisibility(VISIBLE);
            }
        }
    }

    public TextView getValueText() {
        return mTvValue;
    }

    public void setText(String value) {
        // Writes the title, not the middle value, which setValueText handles.
        mTvTitle.setText(value);
    }

    public String getText() {
        return mTvTitle.getText().toString();
    }

    public void setRightText(String value) {
        mTvRightValue.setText(value);
    }

    public String getRightText() {
        return mTvRightValue.getText().toString();
    }

    public void setCheck(boolean isCheck) {
        mTglBtnRight.setChecked(isCheck);
    }

    public boolean getCheck() {
        return mTglBtnRight.isChecked();
    }

    public interface IToggleButtonChangeListener {
        void valueChanged(boolean check);
    }
}
