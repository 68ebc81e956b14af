/*
 * Shows a dialog without a title bar and, when built with a nonzero layout resource id, uses that
 * layout as its content. The one-argument constructor leaves the layout at 0, so no content view
 * is set.
 */
package com.dalrevex.gouliao.newsolution.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class InputDialog extends Dialog {

    private int layout;
    Context context;

    public InputDialog(Context context) {
        super(context);
        this.context = context;
    }

    public InputDialog(Context context, int layout) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set on the window, so it
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
        }
    }

}
