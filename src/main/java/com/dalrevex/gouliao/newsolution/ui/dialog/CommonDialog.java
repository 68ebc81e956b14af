package com.dalrevex.gouliao.newsolution.ui.dialog;

import android.content.Context;

import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;

/**
 * Title/message confirm dialog of the newer screens; the same dialog as ContactDialog.
 */
public class CommonDialog extends ContactDialog {

    public CommonDialog(Context context, String title, String message, String leftText,
                        String rightText, Listener listener) {
        super(context, title, message, leftText, rightText, listener);
    }
}
