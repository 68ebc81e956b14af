/*
 * Checks that ACache keeps each value by the kind it was put as: serialized objects such as an
 * Integer, a Long or an ArrayList come back from getAsObject, text comes back only from
 * getAsString, a put over an existing key replaces the value, and remove deletes it.
 */
package com.dalrevex.gouliao.newsolution.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ACacheTest {

    @Test
    public void valuesRoundTripByKindAndCanBeRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(context);
        cache.put("is_top_groupID_7", 1);
        cache.put("set_top_time_groupID_7", 1500000000000L);
        cache.put("list", new ArrayList<>(Arrays.asList("a", "b")));
        cache.put("time", "1500000000000");

        // A new ACache.get call must see the entries put through the first instance.
        assertEquals(1, (int) ACache.get(context).getAsObject("is_top_groupID_7"));
        // The L suffix is required, since the literal exceeds the int range; the value must come
        // back as a Long for assertEquals to match.
        assertEquals(1500000000000L, ACache.get(context).getAsObject("set_top_time_groupID_7"));
        assertEquals(Arrays.asList("a", "b"), cache.getAsObject("list"));
        assertEquals("1500000000000", cache.getAsString("time"));
        // Text is not an object, and a missing key is null.
        assertNull(cache.getAsObject("time"));
        assertNull(cache.getAsObject("never_put"));

        // Putting 0 under the same key must overwrite the stored 1 rather than keep the first
        // value.
        cache.put("is_top_groupID_7", 0);
        assertEquals(0, (int) cache.getAsObject("is_top_groupID_7"));
        cache.remove("is_top_groupID_7");
        assertNull(cache.getAsObject("is_top_groupID_7"));
    }
}
