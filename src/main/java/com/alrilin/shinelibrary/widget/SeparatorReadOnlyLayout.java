/*
 * Shows a read-only titled row. The constructor inflates the separator layout into this
 * FrameLayout, finds the title and content text views, and sets the title from c_title. Content is
 * read and written only as plain strings through getContent and setContent.
 */
package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;

/**
 * 带Separator不可编辑类。
 */
public class SeparatorReadOnlyLayout extends FrameLayout {

    private TextView mTvContent;
    private TextView mTvTitle;

    public SeparatorReadOnlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_separator_read_only, null);
        if (view != null) {
            addView(view);

            initWidget(view);
            // Runs after initWidget because it writes into the title view found there.
            initStyles(context, attrs);
        }
    }

    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomWidget);
        String title = a.getString(R.styleable.CustomWidget_c_title);
        // An absent or empty title falls back to a fixed placeholder label instead of staying
        // blank.
        if (title != null && !"".equals(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("未命名");
        }
        a.recycle();
    }

    public String getContent() {
        // Returns a String copy of whatever text the content view currently shows.
        return mTvContent.getText().toString();
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    private void initWidget(View view) {
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    }
}
