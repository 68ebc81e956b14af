/*
 * Checks the button wiring of the confirm dialogs: the two-button AddProgrammeDialog and the
 * one-button ContactDialog. Both report clicks through a ContactDialog.Listener that records which
 * side was pressed.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactDialogTest {

    /**
     * Each callback appends its side, so the calls list shows both the order and the count of
     * clicks.
     */
    private static ContactDialog.Listener recorder(final List<String> calls) {
        return new ContactDialog.Listener() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }
        };
    }

    @Test
    public void aButtonClosesTheDialogAndReportsItsSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The arguments are title, message, left label, right label and listener.
        AddProgrammeDialog dialog = new AddProgrammeDialog(activity, "提示", "是否删除此消息？", "取消", "确认", recorder(calls));
        dialog.show();
        // These ids come from the library's R, whose layout the dialog inflates.
        assertEquals("是否删除此消息？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        // The dialog dismissed by the left click is shown again, so the same instance can be
        // reused for the right click.
        dialog.show();
        dialog.findViewById(R.id.btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[left, right]", calls.toString());
    }

    @Test
    public void theSingleButtonFormReportsTheRightSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The one-label constructor hides the two-button row and shows a centre button instead.
        ContactDialog dialog = new ContactDialog(activity, "提示", "申请已收到", "确认", recorder(calls));
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.llyt_two_button).getVisibility());
        // The centre button reports through onRightClick and closes the dialog.
        dialog.findViewById(R.id.btn_center).performClick();
        assertEquals("[right]", calls.toString());
        assertTrue(!dialog.isShowing());
    }
}
