package com.dalrevex.gouliao.newsolution.ui.announcement;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.NoticeService;
import com.dalrevex.gouliao.common.service.entity.NoticeBean;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.hyphenate.chat.ChatTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices (公告): a notice that 甲 published on the web announcement module reaches 乙's messages
 * tab as a message in the group's chat, whose bubble opens the group's notice list; 乙 publishes
 * one from there (a notice needs a title and content), which reaches 甲 the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    private BackendServer server;
    private int[] ids;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        ChatTesting.newInstall();
        server = BackendServer.start();
        ids = WorkGroupTesting.accounts("甲", "乙");
        groupId = WorkGroupTesting.createGroup(ids[0], "一号楼项目部", ids[1]);
    }

    @After
    public void tearDown() {
        server.stop();
        ChatTesting.newInstall();
    }

    /** User n opens the app, the group's chat from the messages tab and its newest bubble: the notice list. */
    private NoticeListAty openNoticeList(int n) {
        MainActivity main = StartTesting.openMain("1390000000" + n, "secret1");
        return start(NoticeListAty.class, StartTesting.tapNewestInGroupChat(main, groupId));
    }

    private static int count(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void aNoticeReachesTheOtherMemberAndOpensTheListToPublishOne() {
        NoticeService.of(server).publishNotice(groupId, ids[0], "停水通知", "明日上午工地停水");
        NoticeListAty list = openNoticeList(2);
        final ListView rows = (ListView) list.findViewById(R.id.xlv_listView);
        await("甲's notice", () -> rows.getAdapter() != null && count(rows) == 1);

        tap(list, R.id.tv_publish);
        AnnouncementCreateActivity create = start(AnnouncementCreateActivity.class, awaitStarted(list));
        type(create, R.id.et_title, "停电通知");
        tap(create, R.id.tv_publish);
        assertEquals("请输入标题和内容", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        type(create, R.id.et_content, "今晚八点停电");
        tap(create, R.id.tv_publish);
        await("published", create::isFinishing);

        list.onRefresh(); // the user pulls the list down
        await("two notices", () -> count(rows) == 2);
        NoticeBean.ResultObjectBean.PageBean notice =
                (NoticeBean.ResultObjectBean.PageBean) rows.getItemAtPosition(rows.getHeaderViewsCount());
        assertEquals("停电通知", notice.getTitle());
        assertEquals("今晚八点停电", notice.getContent());
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());

        final ListView mine = (ListView) openNoticeList(1).findViewById(R.id.xlv_listView);
        await("both notices for 甲", () -> mine.getAdapter() != null && count(mine) == 2);
    }
}
