/*
 * Checks the equality WorkstageCheckBean gives to List.remove when a new bean is built to untick
 * an entry.
 */
package com.dalrevex.gouliao.common.beans;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkstageCheckBeanTest {

    /** The order screen builds a new bean on every toggle and unticks by list.remove(newBean). */
    @Test
    public void untickRemovesStoredEntryEvenAfterItsRemarkWasTyped() {
        CheckBox first = new CheckBox(RuntimeEnvironment.getApplication());
        CheckBox second = new CheckBox(RuntimeEnvironment.getApplication());
        List<WorkstageCheckBean> checked = new ArrayList<>();
        checked.add(new WorkstageCheckBean(first, "7", "砌筑", ""));
        checked.add(new WorkstageCheckBean(second, "8", "抹灰", ""));
        // The remark is changed only on the stored entry, so it differs from the bean built for
        // removal below.
        checked.get(0).setRemark("东侧墙体");

        // Same checkbox and name but id "9" instead of "8" matches nothing, so the id takes part
        // in equality and the list keeps both.
        checked.remove(new WorkstageCheckBean(second, "9", "抹灰", ""));
        assertEquals(2, checked.size());

        // Checkbox, id and name match while the remarks differ, so the stored entry is removed and
        // the remark plays no part in equality.
        checked.remove(new WorkstageCheckBean(first, "7", "砌筑", ""));
        assertEquals(1, checked.size());
        assertEquals("8", checked.get(0).getWorkstageId());
    }
}
