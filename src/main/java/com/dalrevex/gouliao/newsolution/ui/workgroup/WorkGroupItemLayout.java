/*
 * Custom FrameLayout for one work-group entry, built from XML. It inflates a shared item layout,
 * finds its image, tip dot and label, and then applies the WorkGroupItemWidget attributes from the
 * tag that declared it.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;

public class WorkGroupItemLayout extends FrameLayout {

    private View mItemWorkGroupCommon;
    private CircleImageView mCIvImg;
    private ImageView mIvCircleTip;
    private TextView    mTvFuncName;

    public WorkGroupItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a null parent means the inflated root is attached only through the
        // addView call below.
        View inflate =
            LayoutInflater.from(context).inflate(R.layout.item_work_group_common, null);
        if(inflate != null){
          this.addView(inflate);
          // initWidget must run before initStyles, because initStyles writes into the views that
          // initWidget looks up.
          initWidget(inflate);
          initStyles(context, attrs);
          addListeners();
        }
    }


    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WorkGroupItemWidget);
        // The tip dot is hidden (GONE) unless isCircleTip is set to true in XML.
        boolean isTip = ta.getBoolean(R.styleable.WorkGroupItemWidget_isCircleTip, false);
        mIvCircleTip.setVisibility(isTip ? View.VISIBLE : View.GONE);
        String funcName = ta.getString(R.styleable.WorkGroupItemWidget_funName);
        mTvFuncName.setText(funcName);
        // -1 marks a missing src attribute, in which case the image view keeps whatever the layout
        // gave it.
        int imgSrc = ta.getResourceId(R.styleable.WorkGroupItemWidget_src, -1);
        if(imgSrc != -1){
          mCIvImg.setImageResource(imgSrc);
        }
        // The TypedArray is recycled once every attribute has been read.
        ta.recycle();
    }


    private void initWidget(View rootView) {
        mItemWorkGroupCommon = rootView.findViewById(R.id.item_work_group_common);
        mCIvImg = (CircleImageView) rootView.findViewById(R.id.civ_img);
        mIvCircleTip = (ImageView) rootView.findViewById(R.id.iv_circle_tip);
        mTvFuncName = (TextView) rootView.findViewById(R.id.tv_func_name);
    }

    private void addListeners() {
    }
}
