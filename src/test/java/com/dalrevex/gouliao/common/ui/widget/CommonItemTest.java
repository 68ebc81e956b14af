/*
 * Builds a CommonItem from an attribute set and checks which of its child views show, and that its
 * toggle reports changes.
 */
package com.dalrevex.gouliao.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrevex.gouliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * CommonItem reads its CustomWidget attributes: each one set in XML reaches the part it styles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonItemTest {

    @Test
    public void namedAttributesReachTheirParts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attribute values are given as strings, the booleans as "true" and "false".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.c_title, "免打扰")
                .addAttribute(R.attr.c_value, "已开启")
                .addAttribute(R.attr.c_toggle_visible, "true")
                .addAttribute(R.attr.c_arrow_visible, "false")
                .build();
        CommonItem item = new CommonItem(activity, attrs);

        assertEquals("免打扰", item.getText());
        // The value text is visible while tv_right_value stays gone, so the value is shown by a
        // different view.
        assertEquals("已开启", item.getValueText().getText().toString());
        assertEquals(View.VISIBLE, item.getValueText().getVisibility());
        ToggleButton toggle = (ToggleButton) item.findViewById(R.id.tglBtn_right);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // c_arrow_visible set to false hides the arrow.
        assertEquals(View.GONE, item.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.GONE, ((TextView) item.findViewById(R.id.tv_right_value)).getVisibility());

        final boolean[] reported = {false};
        item.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean check) {
                reported[0] = check;
            }
        });
        // The toggle starts unchecked, so one click checks it; the listener receives true and
        // getCheck agrees.
        toggle.performClick();
        assertTrue(reported[0]);
        assertTrue(item.getCheck());
    }
}
