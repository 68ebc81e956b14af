/*
 * A RelativeLayout row with a title, a right-hand value, an optional count badge and an optional
 * arrow, styled from ItemTipLayout attributes. The constructor inflates the item layout, looks up
 * its views, applies colors, sizes, texts and padding, then adds it as this layout's first child.
 * After XML inflation, onFinishInflate moves the first child declared inside the tag into the
 * right-hand LinearLayout and keeps it for getCustomView. Later setters change the badge
 * visibility and the value text.
 */
package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;

/**
 * 支持自定义。
 * <p>
 * 自定义view放在右侧LinearLayout中。
 */
public class ItemTipLayout extends RelativeLayout {

    /**
     * Field initializers run after the superclass constructor, so getResources already works here;
     * these are the fallback color and size for both title and value.
     */
    private final int DEFAULT_TEXT_COLOR = getResources().getColor(R.color.black);

    private final float DEFAULT_TEXT_SIZE = getResources().getDimension(R.dimen.font_normal);

    private TextView mTvCircle;
    private TextView mTvTitle;
    private TextView mTvValue;
    private ImageView mIvRightArrow;
    private LinearLayout mLlytRight;
    /**
     * Assigned only in onFinishInflate; stays null when no child is declared in XML or when the
     * view is built from code.
     */
    private View mCustomView;

    public ItemTipLayout(Context context) {
        this(context, null);
    }

    public ItemTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a root and added only after styling, so it becomes child 0 before XML
        // inflation appends any declared children.
        View inflateView = inflate(context, R.layout.layout_item_tip, null);
        initWidgets(inflateView);
        initStyles(context, attrs, inflateView);
        addView(inflateView);
    }

    private void initWidgets(View view) {
        mTvCircle = (TextView) view.findViewById(R.id.tv_circle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvValue = (TextView) view.findViewById(R.id.tv_value);
        mIvRightArrow = (ImageView) view.findViewById(R.id.iv_right_arrow);
        mLlytRight = (LinearLayout) view.findViewById(R.id.llyt_right);
    }

    private void initStyles(Context context, AttributeSet attrs, View inflateView) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemTipLayout);

        boolean itemTipLayoutArrowVisible = a.getBoolean(R.styleable.ItemTipLayout_arrow_visible, false);
        setVisible(mIvRightArrow, itemTipLayoutArrowVisible);
        int titleTextColor = a.getColor(R.styleable.ItemTipLayout_title_text_color, DEFAULT_TEXT_COLOR);
        mTvTitle.setTextColor(titleTextColor);
        // getDimensionPixelSize already yields pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid being scaled again as sp.
        int titleTextSize = a.getDimensionPixelSize(R.styleable.ItemTipLayout_title_text_size, (int) DEFAULT_TEXT_SIZE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        String title = a.getString(R.styleable.ItemTipLayout_title_text);
        mTvTitle.setText(title);
        int valueTextColor = a.getColor(R.styleable.ItemTipLayout_value_text_color, DEFAULT_TEXT_COLOR);
        mTvValue.setTextColor(valueTextColor);
        int valueTextSize = a.getDimensionPixelSize(R.styleable.ItemTipLayout_value_text_size, (int) DEFAULT_TEXT_SIZE);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        String valueTitle = a.getString(R.styleable.ItemTipLayout_value_text);
        mTvValue.setText(valueTitle);

        boolean circleVisible = a.getBoolean(R.styleable.ItemTipLayout_circle_visible, false);
        setVisible(mTvCircle, circleVisible);
        int circleNumber = a.getInteger(R.styleable.ItemTipLayout_circle_number, 0);
        // Only positive counts replace the badge text; 0 or a negative value keeps the layout's
        // own text, and visibility is handled separately.
        if (circleNumber > 0) {
            mTvCircle.setText(String.valueOf(circleNumber));
        }

        // getDimension returns pixels as a float, and the cast truncates it, so 12.7px becomes 12;
        // the padding goes on the inflated child, not on this layout.
        float paddingLeft = a.getDimension(R.styleable.ItemTipLayout_padding_left, 0);
        float paddingRight = a.getDimension(R.styleable.ItemTipLayout_padding_right, 0);
        float paddingTop = a.getDimension(R.styleable.ItemTipLayout_padding_top, 0);
        float paddingBottom = a.getDimension(R.styleable.ItemTipLayout_padding_bottom, 0);
        inflateView.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);

        a.recycle();
    }

    /**
     * GONE rather than INVISIBLE, so hidden parts take no space in the row.
     */
    private void setVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    public void setShowCircle(boolean showCircle) {
        setVisible(mTvCircle, showCircle);
    }

    public void setRightValue(String text) {
        mTvValue.setText(text);
    }

    public String getRightValue() {
        return mTvValue.getText().toString();
    }

    public View getCustomView() {
        return mCustomView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the inflated layout; the first child declared in XML is moved into the right container.
        int childCount = getChildCount();
        // Index 0 is skipped, only index 1 is moved, and the loop then breaks, so any further
        // declared children stay direct children of this layout.
        for (int i = 0; i < childCount; i++) {
            if (i == 0) {
                continue;
            }
            mCustomView = getChildAt(i);
            removeView(mCustomView);
            // The moved view spans the container's width and wraps its content height.
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.LEFT_OF, R.id.iv_right_arrow);
            mCustomView.setLayoutParams(params);
            // Index 0 puts it ahead of anything the right container already holds.
            mLlytRight.addView(mCustomView, 0);
            break;
        }
    }
}
