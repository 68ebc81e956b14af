package com.dalrevex.gouliao.newsolution.ui.dialog;

import android.content.Context;

import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;

/**
 * Confirm dialog of the project-progress screens (apply for rights, add progress...); the same
 * dialog as ContactDialog. Callers that must react to the back key set an OnKeyListener.
 */
public class AddProgrammeDialog extends ContactDialog {

    public AddProgrammeDialog(Context context, String title, String message, String leftText,
                              String rightText, Listener listener) {
        super(context, title, message, leftText, rightText, listener);
    }
}
