/*
 * Drives the project-progress screens the way a user would, under Robolectric, and checks each
 * outcome against the backend. Each test starts a fresh BackendServer, creates two accounts and
 * one group, then taps through the activities: the building list, adding a building, floors, a
 * layer's feed, publishing, remarks and the works programme. Results are checked through
 * ProgressService, GroupService or direct API calls. The helpers poll asynchronous work with
 * await, give RecyclerViews a size so their rows get bound, and pass each started intent on to the
 * next screen through awaitStarted and start. Most tests add their building through the API before
 * calling openFloors, which needs exactly one building in the list.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress;

import static com.dalrevex.gouliao.testing.AccountTesting.api;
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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.GroupService;
import com.dalrevex.gouliao.backend.ProgressService;
import com.dalrevex.gouliao.common.beans.FloorsProgressOneResultBean;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.addbuilding.ProjectProgressAddBuildingAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.constructionstatus.ConstructionStutasAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus.FloorStatusActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.CreateRemarkFloorActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.ProjectMemberActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.RemarkFloorActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.RemarkFloorDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectSearchAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail.WorksProgrammeDetailAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammeorder.WorksProgrammeOrderAty;
import com.dalrevex.gouliao.testing.AccountTesting;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Project progress from the app's start: the work tab's 工程进度 entry, then screen by screen
 * against the backend stand-in. A created the group (top admin, so progress manager) with B.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectProgressJobsTest {

    /**
     * Started in setUp and stopped in tearDown, so every test sees a new backend; ProgressService
     * and GroupService read their state from it.
     */
    private BackendServer server;
    private ProgressService progress;
    /**
     * Account ids in the order the names were passed to accounts: a created the group, b is its
     * member. The API calls take them as String.valueOf(a) or String.valueOf(b).
     */
    private int a, b;
    /**
     * Returned by createGroup; every API call and the ACache key "groupID_" + groupId use it.
     */
    private String groupId;

    /**
     * The steps run in order: first reset the broadcast singleton, then start the server, then
     * create the accounts, sign in and create the group. The last step binds progress to this
     * test's server.
     */
    @Before
    public void setUp() throws Exception {
        // the screens of earlier tests in this class stay registered for the refresh broadcast
        java.lang.reflect.Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        // mInstance is a private static field, so it must be made accessible first. Setting it to
        // null on a null receiver makes the next LocalBroadcastManager.getInstance build a new
        // manager with no receivers left over.
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        server = BackendServer.start();
        int[] ids = WorkGroupTesting.accounts("张三", "李四");
        a = ids[0];
        b = ids[1];
        AccountTesting.signIn("13900000001", "secret1");
        groupId = WorkGroupTesting.createGroup(a, "滨江花园项目部", b);
        // Bound to the server just started; a ProgressService from an earlier test would read a
        // stopped server.
        progress = ProgressService.of(server);
    }

    @After
    public void tearDown() {
        // Stopping here lets the next test's BackendServer.start begin empty.
        server.stop();
    }

    /** Adds a building through the API the way ConstructionStutasAty does; answers its id. */
    private String building(String name, int ground, int underground) {
        // The due time is 30 days ahead: 86400000 ms is one day, and 86400000L * 30 =
        // 2,592,000,000, which would overflow an int without the L suffix. subscribe() ignores the
        // answer, so the building's presence is polled on the server instead.
        api().addBuilding(String.valueOf(a), groupId, name, ground, underground, System.currentTimeMillis() + 86400000L * 30)
                .subscribe();
        // buildingId stays null until the server has stored the building; the id is then read
        // again and returned.
        await("building added", () -> progress.buildingId(groupId, name) != null);
        return progress.buildingId(groupId, name);
    }

    /** The app's start, signed in as mobile, then the work tab's project progress entry. */
    private ProjectProgressBuildingListActivity openBuildings(String mobile) {
        // Signs in through the app's start screen; openWorkEntry taps the work tab entry and
        // returns the intent it started, which start turns into the list activity.
        MainActivity main = StartTesting.openMain(mobile, "secret1");
        return start(ProjectProgressBuildingListActivity.class, StartTesting.openWorkEntry(main, R.id.wgi_project_progress));
    }

    /** The building list's only row, tapped: the floors of that building. */
    private FloorStatusActivity openFloors(MainActivity mainOrNull) {
        // With null, the test signs in fresh on the first mobile. Passing an existing MainActivity
        // reuses that session, which Job 4 needs because it has already waited on that screen's
        // member cache.
        ProjectProgressBuildingListActivity list = mainOrNull == null ? openBuildings("13900000001")
                : start(ProjectProgressBuildingListActivity.class, StartTesting.openWorkEntry(mainOrNull, R.id.wgi_project_progress));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlv_buiding_list);
        // The count must be exactly 1, so the caller must have added exactly one building; with
        // two, this await never succeeds.
        await("building listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        // awaitStarted(list) returns the intent that the row tap started, so the floors screen
        // opens for that building.
        return start(FloorStatusActivity.class, awaitStarted(list));
    }

    /** Row n of a recycler view once its adapter holds at least n + 1 rows, laid out. */
    private static View row(RecyclerView list, int n) {
        // Waiting first matters: if layout runs before the adapter holds n + 1 items,
        // findViewHolderForAdapterPosition(n) returns null.
        await("row " + n, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        // Nothing gives the RecyclerView a size here unless measure and layout are called by hand,
        // and without them no view holders are bound. The 6000 px height lets every row used here
        // be bound at once; 5 floor rows is the most.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        // A row not bound inside 480 × 6000 px has no holder, and reading itemView then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Waits until the latest dialog is showing and holds viewId. An older dialog that is still the
     * latest only matches if it happens to hold that id.
     */
    private static Dialog awaitDialog(int viewId) {
        await("a dialog with its buttons", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * idle runs the work the click posted to the main looper before the test goes on.
     */
    private static void tapInDialog(int viewId) {
        awaitDialog(viewId).findViewById(viewId).performClick();
        idle();
    }

    /** Taps the view with the given id, or child n, inside the popup window shown last. */
    private static void tapInPopup(int viewId, int child) {
        // ShadowApplication records the last PopupWindow shown, so the search needs no view
        // reference.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await("a popup", () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow popup = app.getLatestPopupWindow();
        // A nonzero viewId wins and child is ignored. With viewId 0, child indexes the content's
        // children; the feed's features popup uses child 0 for like and child 1 for comment.
        View content = popup.getContentView();
        (viewId != 0 ? content.findViewById(viewId) : ((ViewGroup) content).getChildAt(child)).performClick();
        idle();
    }

    /**
     * Asserting the component class before starting means a wrong navigation fails here, naming
     * both classes, instead of failing later on a missing view.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = awaitStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Job 1: the list, behind the permission check: A adds a building; B may only apply. */
    @Test
    public void buildingIsAddedFromTheWorkTabAndAMemberApplies() {
        ProjectProgressBuildingListActivity list = openBuildings("13900000001");
        tap(list, R.id.btn_createBuilding);
        ProjectProgressAddBuildingAty add = next(list, ProjectProgressAddBuildingAty.class);
        type(add, R.id.edit_building_name, "1号楼");
        type(add, R.id.edit_land_floors, "3");
        type(add, R.id.edit_underground_floors, "1");
        // Three days ahead, formatted yyyy-MM-dd in Locale.CHINA; the row assertion below expects
        // "3 天" left for this date.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L * 3));
        type(add, R.id.tv_expected_time, tomorrow);
        tap(add, R.id.btn_next);
        ConstructionStutasAty status = next(add, ConstructionStutasAty.class);
        // This stores the building; the list screen opened earlier stays open and is reused below.
        tap(status, R.id.btn_create_building);
        await("building stored", () -> progress.buildingId(groupId, "1号楼") != null);
        // the open list reloads on the refresh broadcast and shows the days left
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlv_buiding_list);
        // row relays out the list, so the row rebuilt after the refresh is the one read.
        android.widget.TextView left = (android.widget.TextView) row(rows, 0).findViewById(R.id.completed_status);
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("距离完工还剩：3 天"));

        // B has no progress permission: the create button offers the application instead
        list = openBuildings("13900000002");
        // Signing in on the second mobile and opening the list again puts b behind the permission
        // check.
        tap(list, R.id.btn_new_building);
        tapInDialog(R.id.btn_right);
        // GroupService keeps the pending applicants per group and kind; b must appear under
        // "permission".
        await("application filed", () -> GroupService.of(server).pendingApplicants(groupId, "permission").contains(b));
    }

    /** Job 2: the floors of a building; a floor above unfinished work marks what lies below finished; delete. */
    @Test
    public void floorsListMarkFinishedAndDelete() {
        // 3 ground floors, 1 underground and the foundation give 3 + 1 + 1 = 5 rows.
        String building = building("2号楼", 3, 1);
        FloorStatusActivity floors = openFloors(null);
        RecyclerView layers = (RecyclerView) floors.findViewById(R.id.rlv_floor_status_list);
        await("layers listed", () -> layers.getAdapter() != null && layers.getAdapter().getItemCount() == 5);
        // rows 3, 2, 1, -1, 0: floor 2 waits on the main structure below it
        row(layers, 1).findViewById(R.id.llyt_floor_progress).performClick();
        // Confirming the prompt makes the server mark what lies below floor 2 as done. That is
        // layer 1 type 1, layer -1 type 1 and layer 0 type 0, each at 100, while layer 2 type 1
        // stays 0. The feed then opens.
        tapInDialog(R.id.btn_right);
        // buildActivity is used instead of start so the controller can be kept and driven through
        // pause, stop and destroy below.
        ActivityController<FloorStatusAty> feedScreen = Robolectric.buildActivity(FloorStatusAty.class, awaitStarted(floors)).setup();
        FloorStatusAty feed = feedScreen.get();
        assertEquals(100, progress.progress(building, 1, 1));
        assertEquals(100, progress.progress(building, -1, 1));
        assertEquals(100, progress.progress(building, 0, 0));
        assertEquals(0, progress.progress(building, 2, 1));
        // Row 1 is floor 2, so the feed's title names that floor.
        assertEquals("2层进度", ((android.widget.TextView) feed.findViewById(R.id.title)).getText().toString());
        feed.finish();
        feedScreen.pause().stop().destroy(); // back on the floors screen

        // tv_ok confirms the deletion. The floors screen must then finish by itself, since its
        // building no longer exists.
        tap(floors, R.id.btn_delete_building);
        tapInDialog(R.id.tv_ok);
        await("building deleted", () -> progress.buildingId(groupId, "2号楼") == null);
        await("the deleted building's floors closed", floors::isFinishing);
    }

    /** Job 3: publish foundation progress, see it in the layer's feed, like, comment, search and reply. */
    @Test
    public void publishedProgressShowsInTheLayerFeedWithLikeCommentSearchAndReply() {
        // 2 ground floors and no underground floor give rows 2, 1, 0, so row index 2 is layer 0,
        // the foundation.
        String building = building("3号楼", 2, 0);
        FloorStatusActivity floors = openFloors(null);
        RecyclerView layers = (RecyclerView) floors.findViewById(R.id.rlv_floor_status_list);
        row(layers, 2).findViewById(R.id.llyt_floor_progress).performClick();  // rows 2, 1, 0
        FloorStatusAty feed = next(floors, FloorStatusAty.class);
        tap(feed, R.id.ibtn_progress);
        // The nonzero view id selects tv_update_progress, so the 0 is ignored.
        tapInPopup(R.id.tv_update_progress, 0);
        ProgressPublishActivity publish = next(feed, ProgressPublishActivity.class);
        ((SeekBar) publish.findViewById(R.id.sb_progress)).setProgress(8);
        type(publish, R.id.et_summary, "基础垫层完成");
        tap(publish, R.id.btn_progress_submit);
        // The seek bar moves in 5 % steps: position 8 was set above, and 8 × 5 = 40 is what the
        // server stores for layer 0 type 0.
        await("progress stored", () -> progress.progress(building, 0, 0) == 40);
        // Submitting starts a fresh feed; the earlier feed reference is replaced with it.
        feed = next(publish, FloorStatusAty.class);

        RecyclerView records = (RecyclerView) feed.findViewById(R.id.floor_recyclerview);
        // The single record just published is row 0.
        View record = row(records, 0);
        assertEquals("基础垫层完成", ((android.widget.TextView) record.findViewById(R.id.tv_summary)).getText().toString());
        // The features button opens the popup whose children are like and comment, tapped by index
        // below.
        record.findViewById(R.id.iv_btn_features).performClick();
        tapInPopup(0, 0);                                                          // 赞
        record.findViewById(R.id.iv_btn_features).performClick();
        tapInPopup(0, 1);                                                          // 评论
        type(feed, R.id.editInput, "进度不错");
        tap(feed, R.id.btnSend);
        String me = String.valueOf(a);
        // The server's reaction list reads "赞 " plus the id for a like, and for a comment two ids
        // joined by ">" followed by ": " and the text. Both ids are a here, since a comments on
        // a's own record.
        await("like and comment stored", () -> progress.reactions(building).equals(Arrays.asList("赞 " + me, me + ">" + me + ": 进度不错")));

        tap(feed, R.id.rlyt_ft_search);
        ProjectSearchAty search = next(feed, ProjectSearchAty.class);
        type(search, R.id.edit_search, "垫层");
        tap(search, R.id.tv_search);
        // Row 0 of the results holds the matching record; tapping child 0 of its comment list
        // starts a reply to that comment.
        View found = row((RecyclerView) search.findViewById(R.id.searchRecyclerview), 0);
        ((ViewGroup) found.findViewById(R.id.commentListView)).getChildAt(0).performClick();
        type(search, R.id.editInput, "明天浇筑");
        tap(search, R.id.btnSend);
        // Like, comment and reply make 3 entries; the reply is appended at index 2.
        await("reply stored", () -> progress.reactions(building).size() == 3);
        assertEquals(me + ">" + me + ": 明天浇筑", progress.reactions(building).get(2));
    }

    /** Job 4: a floor remark shared with B, then read in its detail. */
    @Test
    public void floorRemarkIsSharedAndRead() {
        // Two floors and no underground floor give rows 2, 1, 0, so row 0 is floor 2.
        String building = building("4号楼", 2, 0);
        // The main screen is kept so the awaited member cache and the floors screen share one
        // session.
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        // the contacts tab, loaded with the main screen though not opened, caches the group's members
        await("members cached", () -> ACache.get(main).getAsObject("groupID_" + groupId) != null);
        FloorStatusActivity floors = openFloors(main);
        RecyclerView layers = (RecyclerView) floors.findViewById(R.id.rlv_floor_status_list);
        // tv_floor_layer opens the layer's dialog with the remark entry, unlike
        // llyt_floor_progress, which opens progress.
        row(layers, 0).findViewById(R.id.tv_floor_layer).performClick();          // floor 2
        tapInDialog(R.id.rlyt_remark);
        RemarkFloorActivity remarks = next(floors, RemarkFloorActivity.class);
        tap(remarks, R.id.btn_new_remark);
        CreateRemarkFloorActivity create = next(remarks, CreateRemarkFloorActivity.class);
        type(create, R.id.et_remark_detail, "2层墙面需返工");
        ViewGroup share = (ViewGroup) create.findViewById(R.id.gv_remark_share);
        // measure(0, 0) passes UNSPECIFIED specs of size 0; the layout that follows gives the grid
        // a 480 × 200 area, so its cells exist as children.
        share.measure(0, 0);
        share.layout(0, 0, 480, 200);
        share.getChildAt(0).performClick();                                       // the add cell
        // The request intent is kept because receiveResult below matches the result to it.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        ProjectMemberActivity members = start(ProjectMemberActivity.class, pick);
        ListView memberList = (ListView) members.findViewById(R.id.lv_selecter_shared);
        // Same by-hand layout as the grid, 800 px tall, so child 0 exists.
        memberList.measure(0, 0);
        memberList.layout(0, 0, 480, 800);
        memberList.getChildAt(0).findViewById(R.id.checkBox).performClick();      // 李四
        tap(members, R.id.btn_ok);
        // Robolectric looks up the request code from the pick intent; 1031 is passed as the result
        // code, along with the intent the member screen set.
        shadowOf(create).receiveResult(pick, 1031, shadowOf(members).getResultIntent());
        tap(create, R.id.btn_remark_submit);
        await("remark stored", () -> progress.remarks(building, 2).contains("2层墙面需返工"));
        // Only b was checked, so the share list holds just b's id.
        assertEquals(Collections.singletonList(String.valueOf(b)), progress.remarkShares(building, 2));

        // Tapping the same row again reopens the remark list, which should now hold the new
        // remark.
        row(layers, 0).findViewById(R.id.tv_floor_layer).performClick();
        tapInDialog(R.id.rlyt_remark);
        remarks = next(floors, RemarkFloorActivity.class);
        ListView list = (ListView) remarks.findViewById(R.id.lv_remark_floor);
        await("remark listed", () -> list.getAdapter().getCount() == 1);
        // The clicked view may be null; position 0 selects the single remark.
        list.performItemClick(null, 0, 0);
        RemarkFloorDetailActivity detail = next(remarks, RemarkFloorDetailActivity.class);
        android.widget.TextView content = (android.widget.TextView) detail.findViewById(R.id.tv_remark_content);
        // getText returns a CharSequence, so contentEquals compares its text.
        await("remark shown", () -> "2层墙面需返工".contentEquals(content.getText()));
    }

    /** Job 5: the works programme from the floors screen: a new progress order is published. */
    @Test
    public void worksProgrammeOrderIsPublished() throws Exception {
        String building = building("5号楼", 2, 0);
        FloorStatusActivity floors = openFloors(null);
        tap(floors, R.id.btn_works_programme);
        WorksProgrammeAty programme = next(floors, WorksProgrammeAty.class);
        // the building's name goes list -> floors ("buildingName") -> programme ("buildName")
        assertEquals("5号楼", ((android.widget.TextView) programme.findViewById(R.id.tv_title)).getText().toString());
        // With no programme stored yet, the screen asks whether to add one; btn_right accepts.
        tapInDialog(R.id.btn_right);                                               // 暂无信息，添加工程进度？
        WorksProgrammeDetailAty detail = next(programme, WorksProgrammeDetailAty.class);
        WorksProgrammeOrderAty order = foundationOrder(detail);
        GridView stages = (GridView) order.findViewById(R.id.gv_programme_order);
        // 4 stage cells are expected; child 1 is checked below.
        await("stages listed", () -> stages.getChildCount() == 4);
        stages.getChildAt(1).findViewById(R.id.cb_programme_order).performClick(); // 垫层
        ListView checked = (ListView) order.findViewById(R.id.lv_construction_order);
        // Checking a stage adds one row to this list, which holds the stage's info field.
        await("stage checked", () -> checked.getChildCount() == 1);
        ((android.widget.EditText) checked.getChildAt(0).findViewById(R.id.edit_workstageInfo)).setText("C15垫层");
        type(order, R.id.et_summary, "基础土方开挖完成");
        tap(order, R.id.btn_publish);
        await("order published", () -> progress.summaries(building).contains("基础土方开挖完成"));
        // A one-element array lets the lambda store the answer, since a captured local must be
        // effectively final.
        final WorksProgrammeListResultBean[] records = new WorksProgrammeListResultBean[1];
        api().progressList(String.valueOf(a), building).subscribe(r -> records[0] = r);
        await("records", () -> records[0] != null);
        // The first record's first work stage is the one checked in the grid.
        WorksProgrammeListResultBean.ResultObject.WorkstageList stage = records[0].getResultObject().get(0).getWorkstageList().get(0);
        // The name and the info typed into its row, joined by one space.
        assertEquals("垫层 C15垫层", stage.getWorkstageName() + " " + stage.getWorkstageinfo());
    }

    /** Offline, a layer's feed opens with the network error; nothing is cached for it yet. */
    @Test
    public void layerFeedOpensOffline() {
        // 1 ground floor gives rows 1, 0, so index 1 below is the foundation.
        building("8号楼", 1, 0);
        FloorStatusActivity floors = openFloors(null);
        View foundation = row((RecyclerView) floors.findViewById(R.id.rlv_floor_status_list), 1);  // rows 1, 0
        // The network is removed only after the floors list has loaded, so only the feed opened
        // next runs offline.
        shadowOf((ConnectivityManager) floors.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        foundation.findViewById(R.id.llyt_floor_progress).performClick();
        next(floors, FloorStatusAty.class);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    /** Once the main structure below was defaulted to 100%, a later secondary entry asks no more. */
    @Test
    public void secondaryProgressIsPublishedAgainWithoutTheMainStructurePrompt() throws Exception {
        String building = building("9号楼", 1, 0);
        FloorStatusActivity floors = openFloors(null);
        // Row 0 is floor 1. The dialog asks whether the unfinished foundation should count as 100
        // %, and the test accepts.
        row((RecyclerView) floors.findViewById(R.id.rlv_floor_status_list), 0).findViewById(R.id.llyt_floor_progress).performClick();
        tapInDialog(R.id.btn_right);                                               // 基础工程未完工 ... 100%？
        FloorStatusAty feed = next(floors, FloorStatusAty.class);
        // subjectProgress is private, so reflection reads it to see when the main-structure
        // default has been applied.
        java.lang.reflect.Field subject = ProgressPublishActivity.class.getDeclaredField("subjectProgress");
        subject.setAccessible(true);
        // Two passes: 6 × 5 = 30 and then 10 × 5 = 50. Only the first pass meets the
        // main-structure prompt.
        for (int step : new int[]{6, 10}) {
            tap(feed, R.id.ibtn_progress);
            tapInPopup(R.id.tv_update_progress, 0);
            ProgressPublishActivity publish = next(feed, ProgressPublishActivity.class);
            // rb_type_twice selects the secondary type, which the server stores for layer 1 under
            // type 2.
            tap(publish, R.id.rb_type_twice);
            ((SeekBar) publish.findViewById(R.id.sb_progress)).setProgress(step);
            type(publish, R.id.et_summary, "砌体" + step);
            tap(publish, R.id.btn_progress_submit);
            if (step == 6) {                                                       // 1层及以下主体未完工 ...
                tapInDialog(R.id.btn_right);
                // Resubmitting before the field reaches 100 could raise the prompt again.
                await("main structure defaulted", () -> subject.getInt(publish) == 100);
                tap(publish, R.id.btn_progress_submit);
            }
            // step can be captured because the enhanced for gives each pass a fresh, effectively
            // final variable.
            await("secondary progress stored", () -> progress.progress(building, 1, 2) == step * 5);
            // The new feed is kept so the next pass taps on the screen that is actually open.
            feed = next(publish, FloorStatusAty.class);
        }
    }

    /** Picks the foundation (基础) in the programme's floor field and opens its order page. */
    private WorksProgrammeOrderAty foundationOrder(WorksProgrammeDetailAty detail) throws Exception {
        // Opens the floor selector's dialog, whose list item 0 is the foundation.
        tap(detail, R.id.csp_selector_floors);
        ((ListView) awaitDialog(R.id.lv_list).findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        idle();
        // resultObject is private; waiting for it to be non-null keeps rb_basis from being tapped
        // before the foundation data has loaded.
        java.lang.reflect.Field loaded = WorksProgrammeDetailAty.class.getDeclaredField("resultObject");
        loaded.setAccessible(true);
        await("foundation progress loaded", () -> loaded.get(detail) != null);
        tap(detail, R.id.rb_basis);
        return next(detail, WorksProgrammeOrderAty.class);
    }

    /** A work stage added by hand, its name holding a hyphen, is offered again on the next order. */
    @Test
    public void handAddedWorkStageIsOfferedAgain() throws Exception {
        building("10号楼", 2, 0);
        FloorStatusActivity floors = openFloors(null);
        tap(floors, R.id.btn_works_programme);
        WorksProgrammeAty programme = next(floors, WorksProgrammeAty.class);
        tapInDialog(R.id.btn_right);
        WorksProgrammeDetailAty detail = next(programme, WorksProgrammeDetailAty.class);
        WorksProgrammeOrderAty order = foundationOrder(detail);
        GridView stages = (GridView) order.findViewById(R.id.gv_programme_order);
        // The adapter count is read instead of the child count, because it does not depend on a
        // layout pass.
        await("stages listed", () -> stages.getAdapter().getCount() == 4);
        tap(order, R.id.add_order);
        type(order, R.id.editInput, "C15-垫层");
        tap(order, R.id.btnSend);
        // The new stage appears in the grid's adapter right after send, with no waiting.
        assertEquals(5, stages.getAdapter().getCount());
        // Finishing returns to the detail screen, from which a new order page is opened.
        order.finish();

        tap(detail, R.id.rb_basis);
        // The fresh order page must list 5 stages, the hand-added one included.
        GridView again = (GridView) next(detail, WorksProgrammeOrderAty.class).findViewById(R.id.gv_programme_order);
        await("stages listed with the added one", () -> again.getAdapter().getCount() == 5);
    }

    /** An upper floor may start only after the floor below; progressFinish completes what lies below. */
    @Test
    public void floorsWaitForTheMainStructureBelow() {
        // 3 ground floors and 1 underground floor; the checks below use lastIsFinish, not the UI.
        String building = building("6号楼", 3, 1);
        // lastIsFinish is 0 while the work below the layer is unfinished.
        assertEquals(0, lastIsFinish(building, -1));  // foundation not done
        assertEquals(0, lastIsFinish(building, 2));
        // progressFinish up to floor 1 completes what lies below floor 2. Floor 2 then reports 1,
        // while floor 3 stays 0 because floor 2 itself is unfinished.
        api().progressFinish(String.valueOf(a), groupId, building, 1).subscribe();
        await("finished below 2", () -> progress.progress(building, 1, 1) == 100);
        assertEquals(1, lastIsFinish(building, 2));
        assertEquals(0, lastIsFinish(building, 3));
        // a member without the progress permission cannot add buildings
        final int[] status = new int[]{-1};
        // status starts at -1 so the await can tell when an answer has arrived; any nonzero status
        // counts as refused.
        api().addBuilding(String.valueOf(b), groupId, "7号楼", 1, 0, System.currentTimeMillis() + 86400000L)
                .subscribe(r -> status[0] = r.getStatus());
        await("refused", () -> status[0] >= 0);
        assertTrue(status[0] != 0);
    }

    /**
     * Reads lastIsFinish for one layer of the building, as account a, through floorsProgressOne.
     */
    private int lastIsFinish(String building, int layer) {
        final FloorsProgressOneResultBean[] answer = new FloorsProgressOneResultBean[1];
        api().floorsProgressOne(String.valueOf(a), building, groupId, layer).subscribe(r -> answer[0] = r);
        await("layer " + layer, () -> answer[0] != null);
        return answer[0].getResultObject().getLastIsFinish();
    }
}
