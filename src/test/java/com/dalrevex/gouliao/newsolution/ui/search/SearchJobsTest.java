/*
 * Exercises two contact and group-creation flows against a fresh BackendServer. One searches
 * people from the contacts tab, then checks the kept history and the contact card that a result
 * opens. The other walks group creation's city picker down to a district. Screens started for a
 * result are opened from their recorded intents, and their results are handed back by hand through
 * pass, innermost screen first.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.service.entity.SortModel;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.searchcommon.SearchCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCountyActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.WorkGroupCreateActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Searching people (the contacts tab's SearchCommonActivity, with its history), and the city
 * picker of group creation.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private BackendServer server;
    /**
     * Account ids in the order the names were given; ids[2] is in no group.
     */
    private int[] ids;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        ids = WorkGroupTesting.accounts("张三", "李四", "李五");
        // Two groups, each created by one of the first two accounts with the other as member.
        WorkGroupTesting.createGroup(ids[0], "城南中学项目部", ids[1]);
        WorkGroupTesting.createGroup(ids[1], "一号楼项目部", ids[0]);
    }

    @After
    public void tearDown() {
        // Stops the server so the next test starts with an empty backend.
        server.stop();
    }

    @Test
    public void peopleSearchFromContactsKeepsTheHistoryAndOpensTheCard() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        tap(main, R.id.llyt_contacts_search);
        SearchCommonActivity search = start(SearchCommonActivity.class, awaitStarted(main));
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.rlv_search);
        final ViewGroup history = (ViewGroup) search.findViewById(R.id.search_history_label);

        // No account matches "王", so the search shows tv_no_data.
        type(search, R.id.et_text, "王");
        tap(search, R.id.btn_search);
        await("nothing found", () -> search.findViewById(R.id.tv_no_data).isShown());

        type(search, R.id.et_text, "李");
        tap(search, R.id.btn_search);
        // Two of the three accounts match "李".
        await("two found", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        type(search, R.id.et_text, ""); // back to the history: only the search that found someone
        assertEquals(1, history.getChildCount());
        assertEquals("李", ((TextView) history.getChildAt(0)).getText().toString());

        history.getChildAt(0).performClick(); // the label searches again
        await("found again", () -> search.findViewById(R.id.llyt_search_text).isShown());
        // RecyclerView has no size here unless measure and layout are called by hand; without it
        // getChildAt finds no rows.
        layout(results);
        results.getChildAt(1).performClick();
        // The contact card is started with startActivity, not for a result, so
        // getNextStartedActivity finds it.
        Intent card = shadowOf(search).getNextStartedActivity();
        assertEquals(NewContactDetailAty.class.getName(), card.getComponent().getClassName());
        // The second result is the third account.
        assertEquals(String.valueOf(ids[2]), card.getStringExtra("friendID"));
    }

    @Test
    public void cityPickerFillsTheNewGroupsAddress() {
        MainActivity main = StartTesting.openMain("13900000003", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_work_group);
        // The test expects the work tab of this mobile to be the empty one, showing tv_create.
        await("the empty work tab", () -> main.findViewById(R.id.tv_create).isShown());
        tap(main, R.id.tv_create);
        WorkGroupCreateActivity create = start(WorkGroupCreateActivity.class, awaitStarted(main));
        final TextView address = (TextView) create.findViewById(R.id.tv_address);
        // The address is filled by locating before the picker is used, so the final assertion
        // shows the picker replacing it.
        await("located", () -> address.getText().length() > 0);

        tap(create, R.id.relative_input_name);
        ShadowActivity createShadow = shadowOf(create);
        Intent cityIntent = createShadow.getNextStartedActivityForResult().intent;
        SelectCityActivity cities = start(SelectCityActivity.class, cityIntent);
        // a hot city, named by its region id, lists its districts
        ((GridView) cities.findViewById(R.id.gv_hot_city)).performItemClick(null, 6, 0); // 重庆
        SelectCountyActivity hot = start(SelectCountyActivity.class, shadowOf(cities).getNextStartedActivityForResult().intent);
        assertEquals(5, ((ListView) hot.findViewById(R.id.lv_county)).getCount());
        ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
        int xian = -1;
        // The scan skips the list's header rows. The last match wins, and xian stays -1 if no
        // entry is named "西安".
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            if ("西安".equals(((SortModel) list.getItemAtPosition(i)).getName())) {
                xian = i;
            }
        }
        list.performItemClick(null, xian, 0);
        Intent countyIntent = shadowOf(cities).getNextStartedActivityForResult().intent;
        SelectCountyActivity counties = start(SelectCountyActivity.class, countyIntent);
        ListView countyList = (ListView) counties.findViewById(R.id.lv_county);
        // 6 districts are listed; position 3 is picked.
        assertEquals(6, countyList.getCount()); // the districts of 西安 in the address database
        countyList.performItemClick(null, 3, 0);
        // Results are passed innermost first: the city screen is expected to finish only after
        // receiving the district, and pass asserts that it has finished.
        pass(cities, countyIntent, counties);
        pass(create, cityIntent, cities);
        assertEquals("西安市 雁塔区", address.getText().toString());
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void pass(Activity to, Intent request, Activity from) {
        // Fails unless from has finished. It then forwards from's result code and intent, and idle
        // runs the posted work that the receiving screen's onActivityResult started.
        ShadowActivity finished = shadowOf(from);
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
        idle();
    }

    /**
     * A fixed 480 × 800 area, so RecyclerView binds its rows before children are read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
