/*
 * Checks InputCommonEditText's length limit and the clear icon that appears with text and empties
 * the field.
 */
package com.dalrevex.gouliao.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dalrevex.gouliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputCommonEditTextTest {

    @Test
    public void clearIconShowsWithTextAndEmptiesTheFieldWithinTheLengthLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // c_max_length 4 caps the field at four characters.
        InputCommonEditText input = new InputCommonEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.c_title, "金额")
                .addAttribute(R.attr.c_max_length, "4")
                .build());
        View clear = input.findViewById(R.id.iv_clear);
        assertEquals(View.GONE, clear.getVisibility());

        // The cap applies to text set in code too, so "123456" becomes "1234", and non-empty text
        // shows the icon.
        input.setText("123456");
        assertEquals("1234", input.getText());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Clearing empties the field, and with no text the icon is gone again.
        clear.performClick();
        assertEquals("", input.getText());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
