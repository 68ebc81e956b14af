/*
 * init takes the right compound drawable, or the default, and hides it. It registers the view as
 * its own focus listener and text watcher, and both callbacks decide visibility from focus and
 * text length. onTouchEvent clears the text when a finger lifts within the right drawable's band.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalrevex.gouliao.R;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and
 * text; tapping it empties the field. The icon is the drawableRight set in XML, or a default.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Bounds are set because setCompoundDrawables draws each drawable with the bounds it
        // already has.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.lib_ic_clear);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Registered on View directly; a later setOnFocusChangeListener call replaces it, and the
        // icon then stops following focus.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The band covers the drawable and its padding: with a width of 300, total right
            // padding of 60 and plain right padding of 10, taps at x from 240 to 290 clear the
            // text.
            int left = getWidth() - getTotalPaddingRight();
            int right = getWidth() - getPaddingRight();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // This method also overrides TextView.onTextChanged, which can run during the super
        // constructor before init sets mClearDrawable; the null check covers that call.
        if (mClearDrawable != null) {
            setClearIconVisible(mHasFocus && s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
