package com.dalrevex.gouliao.newsolution.ui.projectprogress;

import static com.dalrevex.gouliao.testing.AccountTesting.api;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.ProgressService;
import com.dalrevex.gouliao.common.beans.FloorsProgressOneResultBean;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.addbuilding.ProjectProgressAddBuildingAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.constructionstatus.ConstructionStutasAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus.FloorStatusActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.CreateRemarkFloorActivity;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Project progress through the app's screens against the backend stand-in. A created the group
 * (top admin, so progress manager) with member B.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectProgressJobsTest {

    private BackendServer server;
    private ProgressService progress;
    private int a, b;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        int[] ids = WorkGroupTesting.accounts("张三", "李四");
        a = ids[0];
        b = ids[1];
        signIn("13900000001", "secret1");
        groupId = WorkGroupTesting.createGroup(a, "滨江花园项目部", b);
        progress = ProgressService.of(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Adds a building through the API the way ConstructionStutasAty does; answers its id. */
    private String building(String name, int ground, int underground) {
        final Object[] answer = new Object[1];
        api().addBuilding(String.valueOf(a), groupId, name, ground, underground, System.currentTimeMillis() + 86400000L * 30)
                .subscribe(r -> answer[0] = r.getStatus());
        await("building added", () -> progress.buildingId(groupId, name) != null);
        return progress.buildingId(groupId, name);
    }

    @Test
    public void addBuildingFromTheListCreatesItAndOpensItsFloors() {
        ProjectProgressBuildingListActivity list = start(ProjectProgressBuildingListActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("clientId", String.valueOf(a)));
        tap(list, R.id.btn_createBuilding);
        ProjectProgressAddBuildingAty add = start(ProjectProgressAddBuildingAty.class, awaitStarted(list));
        type(add, R.id.edit_building_name, "1号楼");
        type(add, R.id.edit_land_floors, "3");
        type(add, R.id.edit_underground_floors, "1");
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
        type(add, R.id.tv_expected_time, tomorrow);
        tap(add, R.id.btn_next);
        Intent next = awaitStarted(add);
        assertEquals(ConstructionStutasAty.class.getName(), next.getComponent().getClassName());
        ConstructionStutasAty status = start(ConstructionStutasAty.class, next);
        tap(status, R.id.btn_create_building);
        await("building stored", () -> progress.buildingId(groupId, "1号楼") != null);

        // the list reloads and its row opens the floors with the building's name and floors
        list = start(ProjectProgressBuildingListActivity.class, new Intent().putExtra("groupId", groupId));
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlv_buiding_list);
        await("building listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        Intent floors = awaitStarted(list);
        assertEquals("1号楼", floors.getStringExtra("buildingName"));
        FloorStatusActivity floorScreen = start(FloorStatusActivity.class, floors);
        final RecyclerView layers = (RecyclerView) floorScreen.findViewById(R.id.rlv_floor_status_list);
        await("layers listed", () -> layers.getAdapter() != null && layers.getAdapter().getItemCount() == 5);
    }

    @Test
    public void publishedFoundationProgressIsStoredAndFeeds() {
        String building = building("2号楼", 2, 0);
        Bundle extras = new Bundle();
        extras.putString("clientId", String.valueOf(a));
        extras.putString("groupId", groupId);
        extras.putString("buildingId", building);
        extras.putInt("layerNum", 0);
        ProgressPublishActivity publish = start(ProgressPublishActivity.class, new Intent().putExtras(extras));
        ((android.widget.SeekBar) publish.findViewById(R.id.sb_progress)).setProgress(8);
        type(publish, R.id.et_summary, "基础垫层完成");
        tap(publish, R.id.btn_progress_submit);
        await("progress stored", () -> progress.progress(building, 0, 0) == 40);
        assertEquals("基础垫层完成", progress.summaries(building).get(0));
    }

    @Test
    public void remarkIsCreatedForTheLayer() {
        String building = building("3号楼", 2, 0);
        CreateRemarkFloorActivity create = start(CreateRemarkFloorActivity.class, new Intent()
                .putExtra("clientId", String.valueOf(a)).putExtra("groupId", groupId)
                .putExtra("buildingId", building).putExtra("layer", 2));
        type(create, R.id.et_remark_detail, "2层墙面需返工");
        tap(create, R.id.btn_remark_submit);
        await("remark stored", () -> progress.remarks(building, 2).contains("2层墙面需返工"));
    }

    /** An upper floor may start only after the floor below; progressFinish completes what lies below. */
    @Test
    public void floorsWaitForTheMainStructureBelow() {
        String building = building("4号楼", 3, 1);
        assertEquals(0, lastIsFinish(building, -1));  // foundation not done
        assertEquals(0, lastIsFinish(building, 2));
        api().progressFinish(String.valueOf(a), groupId, building, 1).subscribe();
        await("finished below 2", () -> progress.progress(building, 1, 1) == 100);
        assertEquals(100, progress.progress(building, 0, 0));
        assertEquals(100, progress.progress(building, -1, 1));
        assertEquals(1, lastIsFinish(building, 2));
        assertEquals(0, lastIsFinish(building, 3));
        // a member without the progress permission cannot add buildings
        final int[] status = new int[]{-1};
        api().addBuilding(String.valueOf(b), groupId, "5号楼", 1, 0, System.currentTimeMillis() + 86400000L)
                .subscribe(r -> status[0] = r.getStatus());
        await("refused", () -> status[0] >= 0);
        assertTrue(status[0] != 0);
    }

    private int lastIsFinish(String building, int layer) {
        final FloorsProgressOneResultBean[] answer = new FloorsProgressOneResultBean[1];
        api().floorsProgressOne(String.valueOf(a), building, groupId, layer).subscribe(r -> answer[0] = r);
        await("layer " + layer, () -> answer[0] != null);
        assertNotNull(answer[0].getResultObject());
        return answer[0].getResultObject().getLastIsFinish();
    }
}
