/*
 * Checks the load-more gate of the list: startLoadMore does nothing until pull-load is enabled, at
 * most one load runs at a time, and after closePullLoadMore with a page size of 10 the test
 * expects no new load after a short page of 5 rows but one once the rows reach 20.
 */
package com.dalrevex.gouliao.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    @Test
    public void loadsMoreOncePerFullPageUntilTheDataChanges() {
        Application app = RuntimeEnvironment.getApplication();
        XListView list = new XListView(app);
        // A one-element array, so the anonymous listener can count into it from inside.
        final int[] loads = {0};
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            rows.add("memo " + i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);

        list.startLoadMore();
        assertEquals("disabled until setPullLoadEnable(true)", 0, loads[0]);

        list.setPullLoadEnable(true);
        // Passes the page size of 10, matching the ten rows already in the adapter.
        list.closePullLoadMore(10);
        list.startLoadMore();
        // This second call comes while the first load is still running, so it must not reach
        // onLoadMore.
        list.startLoadMore();
        assertEquals("one load while the first is running", 1, loads[0]);

        // The next page arrives short (5 of 10): there is nothing more to load.
        for (int i = 0; i < 5; i++) {
            adapter.add("more " + i);
        }
        list.startLoadMore();
        assertEquals(1, loads[0]);

        // A full second page (20 rows) allows the next load again.
        for (int i = 0; i < 5; i++) {
            adapter.add("last " + i);
        }
        // 20 rows are two full pages of 10, so this call is expected to reach onLoadMore again.
        list.startLoadMore();
        assertEquals(2, loads[0]);
    }
}
