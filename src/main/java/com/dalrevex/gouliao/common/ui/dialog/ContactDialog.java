package com.dalrevex.gouliao.common.ui.dialog;

import android.content.Context;

import com.alrilin.shinelibrary.dialog.MessageDialog;

/**
 * Confirm dialog with a title, a message and one or two buttons, built on MessageDialog (whose
 * Listener it uses). Unlike a bare MessageDialog, a button tap first closes the dialog and then
 * reports onLeftClick or onRightClick; the single button reports onRightClick.
 */
public class ContactDialog extends MessageDialog {

    /**
     * Two buttons: left (e.g. "取消") and right (e.g. "确认").
     */
    public ContactDialog(Context context, String title, String message, String leftText,
                         String rightText, Listener listener) {
        this(context, new DismissingListener(listener));
        setTitle(title);
        setMessage(message);
        setTwoButton(leftText, rightText);
        build();
    }

    /**
     * One centre button, reported as onRightClick.
     */
    public ContactDialog(Context context, String title, String message, String buttonText,
                         Listener listener) {
        this(context, new DismissingListener(listener));
        setTitle(title);
        setMessage(message);
        setSingleButton(buttonText);
        build();
    }

    private ContactDialog(Context context, DismissingListener listener) {
        super(context, listener);
        listener.mDialog = this;
    }

    /**
     * Closes the dialog before handing the tap to the caller's listener (which may be null).
     */
    private static class DismissingListener implements Listener {
        private final Listener mTarget;
        private MessageDialog mDialog;

        DismissingListener(Listener target) {
            mTarget = target;
        }

        @Override
        public void onLeftClick() {
            mDialog.dismiss();
            if (mTarget != null) {
                mTarget.onLeftClick();
            }
        }

        @Override
        public void onRightClick() {
            mDialog.dismiss();
            if (mTarget != null) {
                mTarget.onRightClick();
            }
        }
    }
}
