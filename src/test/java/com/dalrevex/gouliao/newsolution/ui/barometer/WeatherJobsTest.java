package com.dalrevex.gouliao.newsolution.ui.barometer;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.WeatherService;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Weather (气压表): the month view with a day's popup, the history totals and the hourly-history
 * search, from the work tab's entry (the group's city code); the help page; and the no-record
 * paths.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {

    private BackendServer server;
    private WeatherService weather;
    private int year;
    private int month;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        weather = WeatherService.of(server);
        int[] ids = WorkGroupTesting.accounts("甲", "乙");
        WorkGroupTesting.createGroup(ids[0], "一号楼项目部", ids[1]);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The work tab's 气压表 entry, with the city's weather recorded for days 1 to 3 of this month. */
    private BarometerAty openBarometer() throws InterruptedException {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        Thread.sleep(900); // the entry's Utils.isFastDoubleClick reads the wall clock (last tap: an earlier test's)
        Intent toBarometer = StartTesting.openWorkEntry(main, R.id.wgi_barometer);
        // the group's city (北京, 北京) as the group list names it
        String cityCode = WeatherService.cityCode("北京", "北京");
        assertEquals(cityCode, toBarometer.getStringExtra("cityCode"));
        weather.record(cityCode, "北京", year, month, 1, 100, -2, 8, 3, "北风", "0", "");
        weather.record(cityCode, "北京", year, month, 2, 306, 3, 9, 2, "东风", "4", "大风蓝色预警");
        weather.record(cityCode, "北京", year, month, 3, 101, 0, 10, 1, "南风", "0", "");
        BarometerAty barometer = start(BarometerAty.class, toBarometer);
        final GridView grid = (GridView) barometer.findViewById(R.id.gridview);
        await("the month grid", () -> grid.getAdapter() != null);
        return barometer;
    }

    /** Taps the given day's cell of the month grid (after the screen's double-tap guard time). */
    private static void tapDay(GridView grid, int day) throws InterruptedException {
        Thread.sleep(900); // Utils.isFastDoubleClick reads the wall clock
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (String.valueOf(day).equals(((TextView) cell.findViewById(R.id.tv_calendar_day)).getText().toString())) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    /** The barometer's search screen, shown (its query popup opens once it has focus). */
    private SearchWeatherActivity openSearch() throws InterruptedException {
        BarometerAty barometer = openBarometer();
        tap(barometer, R.id.im_search);
        SearchWeatherActivity search = start(SearchWeatherActivity.class, awaitStarted(barometer));
        search.onWindowFocusChanged(true);
        return search;
    }

    private static PopupWindow awaitPopup() {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await("a popup", () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        return app.getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void monthViewDayPopupAndHistoryTotalsFromTheWorkTab() throws Exception {
        BarometerAty barometer = openBarometer();
        GridView grid = (GridView) barometer.findViewById(R.id.gridview);
        assertEquals(year + "年" + month + "月", text(barometer, R.id.tv_date));

        // day 2: the popup with its conditions, temperatures, wind, rain, alert and hours
        tapDay(grid, 2);
        View popup = awaitPopup().getContentView();
        assertEquals("小雨", text(popup, R.id.tv_weather));
        assertEquals("北京市3℃/9℃", text(popup, R.id.tv_temp));
        assertEquals("风力2级(东风)", text(popup, R.id.tv_wind_speed));
        assertEquals("大风蓝色预警", text(popup, R.id.tv_hint));
        assertEquals(24, ((RecyclerView) popup.findViewById(R.id.recycle_list)).getAdapter().getItemCount());
        popup.findViewById(R.id.im_delete).performClick();

        // 历史记录: this group's totals by weather type (晴 twice: 100 and 101)
        tap(barometer, R.id.tv_history);
        BarometerHistoryAty history = start(BarometerHistoryAty.class, awaitStarted(barometer));
        await("the totals", () -> "3".equals(text(history, R.id.tv_date)));
        assertEquals("晴2天", text(history, R.id.tv_sunny));
        assertEquals("雨1天", text(history, R.id.tv_rain));
        final ListView months = (ListView) history.findViewById(R.id.xlv_listView);
        await("this month's types", () -> months.getAdapter() != null && months.getAdapter().getCount() == 2);
    }

    @Test
    public void hourlySearchListsTheRecordedDaysOfTheRange() throws Exception {
        SearchWeatherActivity search = openSearch();
        View popup = awaitPopup().getContentView();
        // start and end: today, as the picker offers it; the range is that one day
        popup.findViewById(R.id.tv_start_hour).performClick();
        popup.findViewById(R.id.tv_current).performClick();
        popup.findViewById(R.id.tv_end_hour).performClick();
        popup.findViewById(R.id.tv_current).performClick();
        popup.findViewById(R.id.tv_check).performClick();
        final RecyclerView rows = (RecyclerView) search.findViewById(R.id.recycle_view);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (today <= 3) {
            await("today's row", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        } else {
            await("no rows", () -> search.findViewById(R.id.relative_no_data).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aDayWithoutARecordShowsNoPopupAndTheNextMonthIsEmpty() throws Exception {
        BarometerAty barometer = openBarometer();
        final GridView grid = (GridView) barometer.findViewById(R.id.gridview);
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapDay(grid, 20);
        await("the answer", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(before == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // next month: the grid is rebuilt from a month without records; no day has weather
        final Object shown = grid.getAdapter();
        tap(barometer, R.id.iv_Right);
        await("next month's grid", () -> grid.getAdapter() != shown);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertTrue(grid.getAdapter().getItem(i) == null);
        }
        assertEquals((month == 12 ? year + 1 : year) + "年" + (month % 12 + 1) + "月", text(barometer, R.id.tv_date));

        // 帮助: the help page, closed by its back
        tap(barometer, R.id.im_help);
        WeatherHelpActivity help = start(WeatherHelpActivity.class, awaitStarted(barometer));
        tap(help, R.id.iv_weather_help_back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void offlineADayTapShowsTheWeatherLastViewedInTheScreenOpenedAgain() throws Exception {
        BarometerAty online = openBarometer();
        tapDay((GridView) online.findViewById(R.id.gridview), 2);
        awaitPopup().getContentView().findViewById(R.id.im_delete).performClick();

        // the screen opened again, and the network lost before a day is tapped
        BarometerAty again = start(BarometerAty.class, new Intent(online.getIntent()));
        final GridView grid = (GridView) again.findViewById(R.id.gridview);
        await("the month grid", () -> grid.getAdapter() != null);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapDay(grid, 5);
        assertTrue(text(awaitPopup().getContentView(), R.id.tv_temp).endsWith("3℃/9℃"));
    }

    @Test
    public void theQueryPopupClosedByBackDoesNotComeBackAndUndimsTheScreen() throws Exception {
        SearchWeatherActivity search = openSearch();
        awaitPopup().dismiss(); // back closes the popup, not its own close button
        search.onWindowFocusChanged(true);
        assertEquals(1f, search.getWindow().getAttributes().alpha, 0f);
    }
}
