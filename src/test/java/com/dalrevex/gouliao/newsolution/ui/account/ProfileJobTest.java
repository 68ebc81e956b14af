package com.dalrevex.gouliao.newsolution.ui.account;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.updatesingledata.UpdateSingleDataActivity;
import com.dalrevex.gouliao.testing.AccountTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "Mine" → CompleteInfoActivity → UpdateSingleDataActivity: the company is checked (3 to 40
 * characters), saved through updateClient and handed back to the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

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
    public void companyIsCheckedThenSavedAndReturned() {
        AccountTesting.register("13922220001", "secret1", "赵六");
        AccountTesting.signIn("13922220001", "secret1");
        Intent intent = new Intent()
                .putExtra("extra_display_title", "所属公司").putExtra("PAGE_TYPE", 2)
                .putExtra("extra_default_data", "").putExtra("extra_operate_type", 1);
        UpdateSingleDataActivity screen = start(UpdateSingleDataActivity.class, intent);

        type(screen, R.id.edit_value, "ab");
        tap(screen, R.id.tv_save);
        assertFalse("a company of 2 characters is refused", screen.isFinishing());

        type(screen, R.id.edit_value, "西安建工集团");
        tap(screen, R.id.tv_save);
        await("saved and back", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("西安建工集团", shadowOf(screen).getResultIntent().getStringExtra("extra_update_single_data_result"));
        assertEquals("西安建工集团", server.accounts().client("13922220001").get("companyOccupation").getAsString());
    }
}
