package com.dalrevex.gouliao.newsolution.ui.announcement;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.service.entity.NoticeBean;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices (公告): the list a group's announcement message opens, publishing one from it, and a
 * notice needs a title and content.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    private BackendServer server;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        int[] ids = WorkGroupTesting.accounts("甲", "乙");
        groupId = WorkGroupTesting.createGroup(ids[0], "一号楼项目部", ids[1]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishedNoticeShowsInTheGroupsList() {
        StartTesting.openMain("13900000001", "secret1");
        // as MessageJumpHelper opens it for an announcement message of the group
        NoticeListAty list = start(NoticeListAty.class, new Intent().putExtra("groupId", groupId));
        final ListView rows = (ListView) list.findViewById(R.id.xlv_listView);
        await("the empty list", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        tap(list, R.id.tv_publish);
        AnnouncementCreateActivity create = start(AnnouncementCreateActivity.class, awaitStarted(list));
        type(create, R.id.et_title, "停水通知");
        tap(create, R.id.tv_publish);
        assertEquals("请输入标题和内容", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        type(create, R.id.et_content, "明日上午工地停水");
        tap(create, R.id.tv_publish);
        await("published", create::isFinishing);

        list.onRefresh(); // the user pulls the list down
        await("one notice", () -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        NoticeBean.ResultObjectBean.PageBean notice =
                (NoticeBean.ResultObjectBean.PageBean) rows.getItemAtPosition(rows.getHeaderViewsCount());
        assertEquals("停水通知", notice.getTitle());
        assertEquals("明日上午工地停水", notice.getContent());
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
    }
}
