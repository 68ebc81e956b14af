/*
 * Checks that InputDialog shows the layout resource passed to its constructor: after show, that
 * layout's confirm button with its text and its prompt container are found through the dialog.
 */
package com.dalrevex.gouliao.newsolution.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.dalrevex.gouliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputDialogTest {

    @Test
    public void showsTheLayoutItIsGiven() {
        // Built on the application context rather than an activity; the test expects show to
        // succeed with it.
        InputDialog dialog = new InputDialog(RuntimeEnvironment.getApplication(), R.layout.dialog_has_prompt);
        dialog.show();
        assertTrue(dialog.isShowing());
        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
        assertNotNull(ok);
        assertEquals("确定", ok.getText().toString());
        assertNotNull(dialog.findViewById(R.id.llyt_prompt));
    }
}
