/*
 * Both short constructors pass on to the three-argument one. It makes the field single-line, asks
 * the keyboard for a search key and sets this view as its own editor-action listener.
 * onEditorAction then forwards only search actions to the listener given to
 * setOnSearchClickListener.
 */
package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Single-line search field whose keyboard shows a search key; the search key (or Enter) reports
 * to OnSearchClickListener.
 */
public class SearchEditText extends EditText implements TextView.OnEditorActionListener {
    private OnSearchClickListener mListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        // Passing the platform's editTextStyle keeps the normal EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter counts only on key-down, so one key press reports one search and not
        // two.
        boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN);
        if (search && mListener != null) {
            mListener.onSearchClick(v);
            return true;
        }
        // A search returns true, marking the action handled, even with no listener set; any other
        // action returns false and gets the default handling.
        return search;
    }

    public interface OnSearchClickListener {
        void onSearchClick(android.view.View view);
    }
}
