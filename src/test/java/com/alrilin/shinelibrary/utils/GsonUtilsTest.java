/*
 * Writes a one-entry disabled-id list through SettingPrefChatUtil, reads it back and checks the id
 * and flag survive. It then writes an empty list and checks the read comes back empty.
 */
package com.alrilin.shinelibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GsonUtilsTest {

    @Test
    public void disabledIdListSurvivesTheJsonRoundTrip() {
        // Called before any list call, so the set and get below run with the Robolectric
        // application's context.
        SettingPrefChatUtil.registerSharedPre(RuntimeEnvironment.getApplication());
        // DisabledId is an inner class of a utility with a private constructor; Gson makes one.
        SettingPrefChatUtil.DisabledId id = GsonUtils.parseJson("{}", SettingPrefChatUtil.DisabledId.class);
        id.setId("g-17");
        id.setIsDisabled(true);
        List<SettingPrefChatUtil.DisabledId> list = new ArrayList<>();
        list.add(id);

        // The read is compared by size, id and flag, since it is a separate list built from what
        // was stored.
        SettingPrefChatUtil.setDisabledIdList(list);
        List<SettingPrefChatUtil.DisabledId> read = SettingPrefChatUtil.getDisabledIdList();
        assertEquals(1, read.size());
        assertEquals("g-17", read.get(0).getId());
        assertTrue(read.get(0).isIsDisabled());

        // An empty list replaces the stored entry, and the read must give an empty list, not the
        // old entry.
        SettingPrefChatUtil.setDisabledIdList(new ArrayList<SettingPrefChatUtil.DisabledId>());
        assertTrue(SettingPrefChatUtil.getDisabledIdList().isEmpty());
    }
}
