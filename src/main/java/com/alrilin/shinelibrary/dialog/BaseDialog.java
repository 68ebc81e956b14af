package com.alrilin.shinelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alrilin.shinelibrary.R;

/**
 * Dialog without a title or frame whose content comes from the subclass's getView().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    /**
     * Puts getView() in as the content. Call it once the subclass has set up its view.
     */
    protected void createView() {
        setContentView(getView());
    }

    protected abstract View getView();
}
