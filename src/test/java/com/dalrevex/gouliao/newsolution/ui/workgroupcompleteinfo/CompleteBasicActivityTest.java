package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.GroupService;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic.CompleteBasicActivity;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Certifying a group (the profile's 项目部认证 row): the form with a licence photo picked and
 * cropped is sent as group/cert/apply, with the chosen start date, and the screen answers 100.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteBasicActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTopAdminCertifiesTheGroup() throws Exception {
        int[] ids = WorkGroupTesting.accounts("张三", "李四");
        signIn("13900000001", "secret1");
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken()); // as the login's version check stores it
        String groupId = WorkGroupTesting.createGroup(ids[0], "滨江花园项目部", ids[1]);

        CompleteBasicActivity form = start(CompleteBasicActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("projectName", "滨江花园项目部"));
        int[] fields = {R.id.edit_work_place, R.id.edit_work_developers, R.id.edit_work_supervisor, R.id.edit_work_unit,
                R.id.edit_work_area, R.id.edit_work_cost, R.id.edit_work_type};
        for (int field : fields) {
            type(form, field, "12000");
        }
        type(form, R.id.edit_start_date, "2024-3-5"); // what the date wheel writes

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ShadowActivity shadow = shadowOf(form);
        tap(form, R.id.iv_license);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)));

        tap(form, R.id.tv_next_step);
        await("certified", form::isFinishing);
        assertEquals(100, shadow.getResultCode());
        GroupService groups = GroupService.of(server);
        assertEquals(1, groups.certLevel(groupId));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05").getTime(), groups.certStartTime(groupId));
    }
}
