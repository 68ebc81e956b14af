/*
 * Checks that ChangeHourTimeDialog positions its wheels from unpadded preset values and returns
 * zero-padded strings on confirm.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;
import com.dalrevex.gouliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChangeHourTimeDialogTest {

    @Test
    public void presetUnpaddedTimeComesBackPaddedOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeHourTimeDialog dialog = new ChangeHourTimeDialog(activity);
        // MemoSelecteDateActivity presets String.valueOf(hour/minute).
        dialog.setDate("9", "5");
        final String[] picked = new String[2];
        dialog.setBirthdayListener(new ChangeHourTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String hour, String minute) {
                picked[0] = hour;
                picked[1] = minute;
            }
        });
        dialog.show();
        // The wheel index equals the hour and minute values, so both wheels start at 0.
        assertEquals(9, ((WheelView) dialog.findViewById(R.id.hour_wv)).getCurrentItem());
        assertEquals(5, ((WheelView) dialog.findViewById(R.id.minute_wv)).getCurrentItem());

        // Confirming passes "09" and "05" to the listener and dismisses the dialog.
        dialog.findViewById(R.id.sure_tv).performClick();
        assertEquals("09", picked[0]);
        assertEquals("05", picked[1]);
        assertFalse(dialog.isShowing());
    }
}
