/*
 * Opens a ChangeTimeDialog in birthday mode on a Robolectric activity, preset to 5 February 2016.
 * The test checks the wheel positions, the selected day's text size, how a month change rebuilds
 * the day wheel, and the values the OK button hands to the birthday listener.
 */
package com.alrilin.shinelibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;
import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChangeTimeDialogTest {

    @Test
    public void wheelsFollowThePresetDateAndMonthChangeRebuildsTheDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeTimeDialog dialog = new ChangeTimeDialog(activity);
        dialog.setIsBirth(true);
        dialog.setDate(2016, "2", "5");
        // The array lets the anonymous listener store results the test reads afterwards; the slots
        // stay null if the listener never runs.
        final Object[] picked = new Object[3];
        dialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                picked[0] = year;
                picked[1] = month;
                picked[2] = day;
            }
        });
        dialog.show();
        // Runs everything show queued on the main looper, so the wheels are in place before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        WheelView monthWv = (WheelView) dialog.findViewById(R.id.month_wv);
        WheelView dayWv = (WheelView) dialog.findViewById(R.id.day_wv);
        // Both wheels count from 0 at their first value, so month "2" is item 1 and day "5" is
        // item 4.
        assertEquals(1, monthWv.getCurrentItem());
        assertEquals(29, dayWv.getViewAdapter().getItemsCount()); // February of a leap year
        assertEquals(4, dayWv.getCurrentItem());
        // The item views carry the padded texts, the selected one large.
        AbstractWheelTextAdapter days = (AbstractWheelTextAdapter) dayWv.getViewAdapter();
        TextView selected = null;
        for (android.view.View view : days.getTestViews()) {
            if ("05".equals(((TextView) view).getText().toString())) {
                selected = (TextView) view;
            }
        }
        // Dividing the pixel size by scaledDensity turns it back into sp: the selected day is
        // expected at 24sp within 0.01. If no item showed "05", selected is null and the test
        // fails here.
        assertEquals(24f, selected.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        monthWv.setCurrentItem(3); // April: 30 days, day back to the first
        assertEquals(30, dayWv.getViewAdapter().getItemsCount());
        assertEquals(0, dayWv.getCurrentItem());

        dialog.findViewById(R.id.tv_ok).performClick();
        // The year arrives as an int, while month and day arrive as two-digit strings, "04" and
        // "01".
        assertEquals(2016, picked[0]);
        assertEquals("04", picked[1]);
        assertEquals("01", picked[2]);
    }
}
