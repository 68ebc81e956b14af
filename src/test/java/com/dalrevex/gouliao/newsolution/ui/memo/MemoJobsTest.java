/*
 * Robolectric tests that drive the memo screens against a BackendServer started fresh for each
 * test, with three accounts in one group. Two helpers seed state: addMemo posts memos straight to
 * the server over HTTP, and home signs in and opens the memo home. Robolectric only records the
 * activities an app starts, so runChild launches each recorded screen and returnResult hands its
 * result back to the screen that started it. Each test then checks both what MemoService says the
 * server stored and what the list rows show.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ProviderInfo;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.photo.MultiImageSelectorActivity;
import com.dalrevex.gouliao.AppStart;
import com.dalrevex.gouliao.BuildConfig;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.MemoService;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.Memo;
import com.dalrevex.gouliao.common.ui.dialog.ChangeHourTimeDialog;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.other.CarbonCopySelectActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Memos: create one with a person to share with and a reminder and see it in the home's 全部 tab;
 * open its detail and delete it; search; and the rules under them (只有创建人 edits and deletes,
 * the 我的 / 共享给我 tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class MemoJobsTest {

    /**
     * Started in setUp and stopped in tearDown, so memos and accounts do not carry from one test
     * to the next.
     */
    private BackendServer server;
    /**
     * Account ids in the order 甲, 乙, 丙; index i here is the same i that mobile(i) turns into that
     * account's login number.
     */
    private int[] ids;
    /**
     * Every memo is posted to this group, and the work tab's memo entry must hand on this same id
     * as its groupId extra.
     */
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        ids = WorkGroupTesting.accounts("甲", "乙", "丙");
        // ids[0] is passed first and the other two after it; the share picker later finds 乙 among
        // this group's members.
        groupId = WorkGroupTesting.createGroup(ids[0], "一号楼项目部", ids[1], ids[2]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String mobile(int i) {
        // Pads i + 1 to four digits after a seven-digit prefix, giving an eleven-digit number:
        // index 0 gives 13900000001 and index 1 gives 13900000002.
        return "1390000" + String.format("%04d", i + 1);
    }

    /**
     * Posts a memo the way MemoCreateActivity's upload helper does (remindType null: no reminder),
     * and answers its id.
     */
    private int addMemo(int creator, String content, String shareIds, String remindType, String... images) throws Exception {
        // isRemind is inverted against remindType: null sends "1" with remindType "0", and any
        // given type sends "0". remindTime is always 2030-5-6 09:30, which the edit test expects
        // to find unchanged.
        FormBody.Builder form = new FormBody.Builder().add("clientId", String.valueOf(creator)).add("groupId", groupId)
                .add("content", content).add("shareClientIds", shareIds).add("isRemind", remindType == null ? "1" : "0")
                .add("remindTime", "2030-5-6 09:30").add("remindUserType", "1").add("remindType", remindType == null ? "0" : remindType);
        for (int i = 0; i < images.length; i++) {
            // The first image goes under fileImg and later ones under fileImg1, fileImg2 and so
            // on, so two images are sent as fileImg and fileImg1.
            form.add(i == 0 ? "fileImg" : "fileImg" + i, images[i]);
        }
        Request request = new Request.Builder().url(BuildConfig.SERVER + "/web-1.0/app/appActions/addMemo").post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only checks that the body contains a zero status; try-with-resources closes the
            // response either way.
            assertTrue(response.body().string().contains("\"status\":0"));
        }
        List<Integer> memoIds = MemoService.of(server).memoIds(groupId);
        // Takes the last id, so the returned id is the new memo only while memoIds lists the
        // group's memos with the newest last.
        return memoIds.get(memoIds.size() - 1);
    }

    /** The memo home of the chosen department, from the start: main screen, work tab, 备忘录. */
    private MemoMainActivity home(int user) {
        // Every account signs in with the same password, secret1.
        MainActivity main = StartTesting.openMain(mobile(user), "secret1");
        return start(MemoMainActivity.class, StartTesting.openWorkEntry(main, R.id.tv_work_group_memo));
    }

    /** The rows of the list, once it holds n. */
    private static ListView awaitRows(Activity activity, final int n) {
        // The list is looked up once, and await keeps polling until an adapter is set and the row
        // count reaches n.
        final ListView list = (ListView) activity.findViewById(R.id.xlv_listView);
        await(n + " rows", () -> list.getAdapter() != null && rows(list) == n);
        return list;
    }

    private static int rows(ListView list) {
        // Header and footer views are counted by the adapter but are not memos; an adapter count
        // of 3 with one header and one footer gives 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Memo.ResultObjectBean.PageBean row(ListView list, int i) {
        // Adds the header count so that i is a memo index: with one header, row 0 is read at
        // position 1.
        return (Memo.ResultObjectBean.PageBean) list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }

    /** Starts the screen a form started, with the intent the form built. */
    private static Activity runChild(Activity form, Class<? extends Activity> type) {
        // Fails the test if the form started no screen, or a screen of another class.
        Intent request = awaitStarted(form);
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Copies the recorded intent, so the child reads exactly the extras the form put in it.
        return start(type, new Intent(request));
    }

    /** Hands a finished child's result back to the form that started it. */
    private static void returnResult(Activity form, Activity child) {
        // The child must already have called finish; otherwise its result code and intent are not
        // final.
        assertTrue(child.isFinishing());
        shadowOf(form).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs the main looper so the form's onActivityResult work, such as refreshing fields, is
        // done before the test reads them.
        idle();
    }

    @Test
    public void createdMemoWithShareAndReminderShowsInTheAllTab() throws Exception {
        // from the app's start: splash, main screen, the work tab's 备忘录 entry
        MainActivity main = StartTesting.openMain(mobile(0), "secret1");
        Intent toHome = StartTesting.openWorkEntry(main, R.id.tv_work_group_memo);
        // The home needs the group's id; without this extra it would list another group's memos or
        // none.
        assertEquals(groupId, toHome.getStringExtra("groupId"));
        MemoMainActivity home = start(MemoMainActivity.class, toHome);
        awaitRows(home, 0);

        tap(home, R.id.btn_create);
        MemoCreateActivity form = (MemoCreateActivity) runChild(home, MemoCreateActivity.class);
        type(form, R.id.edit_memo_content, "周五浇筑三层楼板");
        assertEquals("192", ((TextView) form.findViewById(R.id.tvAccount)).getText().toString());

        // share with 乙 through the picker
        tap(form, R.id.iv_share_person_select);
        Activity picker = runChild(form, CarbonCopySelectActivity.class);
        final ListView members = (ListView) picker.findViewById(R.id.lv_member);
        await("members", () -> members.getAdapter().getCount() > 0);
        // Clicks every entry whose user name is 乙 and skips null entries; only the account added
        // to the group as 乙 matches.
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            Object item = members.getAdapter().getItem(i);
            if (item != null && "乙".equals(((LoginUser.ResultObjectEntity.ClientEntity) item).getUserName())) {
                members.performItemClick(null, i, i);
            }
        }
        tap(picker, R.id.btn_confirm);
        returnResult(form, picker);

        // reminder time: today, the hour the dialog offers
        tap(form, R.id.item_reminder_time);
        Activity dates = runChild(form, MemoSelecteDateActivity.class);
        CommonItem time = (CommonItem) dates.findViewById(R.id.item_reminder_time);
        // At most two tries: each opens the hour dialog and confirms, and the loop stops as soon
        // as the value text is no longer empty.
        for (int attempt = 0; attempt < 2 && time.getValueText().getText().length() == 0; attempt++) {
            tap(dates, R.id.item_reminder_time);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.sure_tv).performClick();
            idle();
        }
        tap(dates, R.id.btn_submit);
        returnResult(form, dates);
        final String remindTime = ((CommonItem) form.findViewById(R.id.item_reminder_time)).getValueText().getText().toString();
        // The time must read like 2030-5-6 09:30: year, month and day without padding, then a
        // two-digit hour and minute.
        assertTrue(remindTime, remindTime.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{2}:\\d{2}"));

        // a photo from the image selector (its result, request 10002)
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken()); // as the login's version check stores it
        // A real 16×12 JPEG in the cache directory, so the upload reads an actual file from the
        // path the selector returns.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        GridView photos = (GridView) form.findViewById(R.id.gv_memo_upload_photo);
        // The grid's first cell is the add button, and clicking it starts the image selector for a
        // result.
        photos.getAdapter().getView(0, null, photos).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // With one photo picked, the grid's adapter counts two cells.
        assertEquals(2, photos.getAdapter().getCount());

        // no channel chosen: the screen stays open and nothing is sent
        tap(form, R.id.btn_submit);
        assertEquals("请设置提醒方式", ShadowToast.getTextOfLatestToast());
        // The form must stay open when no reminder channel is ticked; only the message box is
        // ticked after this.
        assertTrue(!form.isFinishing());
        ((CheckBox) form.findViewById(R.id.rbtn_msg)).setChecked(true);

        tap(form, R.id.btn_submit);
        // Waits for the form to close before it looks for the stored memo.
        await("closed after the upload", form::isFinishing);
        await("memo stored", () -> MemoService.of(server).memoIds(groupId).size() == 1);
        JsonObject stored = MemoService.of(server).memo(MemoService.of(server).memoIds(groupId).get(0));
        JsonObject memo = stored.getAsJsonObject("memo");
        assertEquals("周五浇筑三层楼板", memo.get("content").getAsString());
        // A memo with a reminder is stored with isRemind "0", the same mapping addMemo sends.
        assertEquals("0", memo.get("isRemind").getAsString());
        assertEquals(remindTime, memo.get("timeString").getAsString());
        assertEquals("1", memo.get("remindUserType").getAsString());
        assertEquals("0", memo.get("remindType").getAsString());
        // The one shared client is 乙, the account ticked in the picker.
        assertEquals(ids[1], stored.getAsJsonArray("clientList").get(0).getAsJsonObject().get("clientId").getAsInt());
        assertEquals(1, stored.getAsJsonArray("imgList").size());

        // Hands the finished form's result to the home, which then reloads and lists the new memo.
        returnResult(home, form);
        ListView list = awaitRows(home, 1);
        assertEquals("周五浇筑三层楼板", row(list, 0).getContent());
        assertEquals("甲", row(list, 0).getClient().getUserName());
    }

    /**
     * The memo's image picker, on a device with ten pictures and a camera: its ticks outlive a
     * recreation (a rotation), and with nine ticked the camera takes no tenth.
     */
    @Test
    public void imagePickerKeepsItsTicksWhenRecreatedAndTakesNoPhotoPastTheMaximum() throws Exception {
        // An AppStart.DeviceMedia provider registered under MediaStore's authority answers the
        // picker's gallery queries.
        AppStart.DeviceMedia gallery = new AppStart.DeviceMedia();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        gallery.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        for (int i = 0; i < 10; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site" + i + ".jpg");
            ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            // Each of the ten files is made known to the provider through its scan call.
            gallery.call("scan", photo.getPath(), null);
        }
        AppStart.installCamera();

        MemoMainActivity home = home(0);
        tap(home, R.id.btn_create);
        MemoCreateActivity form = (MemoCreateActivity) runChild(home, MemoCreateActivity.class);
        GridView photos = (GridView) form.findViewById(R.id.gv_memo_upload_photo);
        photos.getAdapter().getView(0, null, photos).performClick();
        // Built from the intent the form started for a result; setup runs the picker through
        // create, start and resume.
        ActivityController<MultiImageSelectorActivity> picker = Robolectric.buildActivity(MultiImageSelectorActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup();
        GridView grid = pickerGrid(picker.get());
        // Position 0 is the camera cell, so positions 1 and 2 are the first two pictures.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        picker.recreate();
        grid = pickerGrid(picker.get());
        // The done label is the third child of the first child of the grid's parent.
        TextView done = (TextView) ((ViewGroup) ((ViewGroup) grid.getParent()).getChildAt(0)).getChildAt(2);
        // After the picker is recreated it still counts the two ticks made before, out of a
        // maximum of 9.
        assertEquals("完成(2/9)", done.getText().toString());

        // Cells 3 to 9 tick seven more pictures, bringing the total to the maximum of 9.
        for (int cell = 3; cell <= 9; cell++) {
            grid.performItemClick(null, cell, cell);
        }
        // Drains every started activity recorded so far, so the assertNull below sees only what
        // the camera cell starts.
        while (shadowOf(picker.get()).getNextStartedActivity() != null) {
            // the screens the test opened so far
        }
        grid.performItemClick(null, 0, 0); // the camera cell
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertNull("no capture started", shadowOf(picker.get()).getNextStartedActivity());
        done.performClick();
        // The result lists the nine ticked pictures, and no photo from the camera is added.
        assertEquals(9, shadowOf(picker.get()).getResultIntent().getStringArrayListExtra("select_result").size());
    }

    /** The picker's grid, once the gallery's pictures are listed after its camera cell. */
    private static GridView pickerGrid(Activity picker) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        final GridView grid = (GridView) root.getChildAt(1);
        // Eleven cells: the ten scanned pictures plus the camera cell before them.
        await("the gallery listed", () -> grid.getAdapter().getCount() == 11);
        return grid;
    }

    @Test
    public void aLaterDayTakesAnHourEarlierThanNow() {
        signIn(mobile(0), "secret1");
        // The date screen is opened directly with an empty EXTRA_TRANS_TIME, after a sign-in only.
        Activity dates = start(MemoSelecteDateActivity.class, new Intent().putExtra("EXTRA_TRANS_TIME", "")
                .putExtra("WebViewCommonActivity", "MemoCateActivity"));
        tap(dates, R.id.iv_Right); // the same day next month
        tap(dates, R.id.item_reminder_time);
        ChangeHourTimeDialog dialog = (ChangeHourTimeDialog) ShadowDialog.getLatestDialog();
        // Midnight is earlier than any hour today, but on a later day the dialog must accept it,
        // so the item reads 00:00.
        dialog.setDate("0", "0");
        dialog.findViewById(R.id.sure_tv).performClick();
        idle();
        assertEquals("00:00", ((CommonItem) dates.findViewById(R.id.item_reminder_time)).getValueText().getText().toString());
    }

    @Test
    public void creatorDeletesFromTheDetailAndTheListReloads() throws Exception {
        // A memo by 甲 with two images, no reminder and no share.
        int memoId = addMemo(ids[0], "验收钢筋", "", null, BuildConfig.SERVER + "/a.jpg", BuildConfig.SERVER + "/b.jpg");
        MemoMainActivity home = home(0);
        ListView list = awaitRows(home, 1);

        // The position is the header count, which is the first memo row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent request = awaitStarted(home);
        assertEquals(String.valueOf(memoId), request.getStringExtra("memoId"));
        final MemoDetailActivity detail = start(MemoDetailActivity.class, new Intent(request));
        await("detail", () -> "验收钢筋".equals(((TextView) detail.findViewById(R.id.tv_memo_content)).getText().toString()));
        // The creator sees the bottom edit and delete bar; a memo without a reminder hides the
        // reminder-way row.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlyt_bottom_operate).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rlyt_reminder_way).getVisibility());
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_memo_upload_photo)).getAdapter().getCount());

        tap(detail, R.id.iv_memo_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        await("deleted", detail::isFinishing);
        // The detail closes with RESULT_OK once the delete has gone through, and the server then
        // holds no memo.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(MemoService.of(server).memoIds(groupId).isEmpty());

        // The home reloads only when this result arrives, and it then shows no rows.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        awaitRows(home, 0);
    }

    @Test
    public void creatorEditsFromTheDetailKeepingBothChannels() throws Exception {
        // Shares with 丙; remindType "2" is the value the detail shows with both rbtn_msg and
        // rbtn_sms checked.
        final int memoId = addMemo(ids[0], "验收钢筋", String.valueOf(ids[2]), "2");
        signIn(mobile(0), "secret1");
        final MemoDetailActivity detail = start(MemoDetailActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("memoId", String.valueOf(memoId)));
        await("detail", () -> "验收钢筋".equals(((TextView) detail.findViewById(R.id.tv_memo_content)).getText().toString()));
        assertTrue(((RadioButton) detail.findViewById(R.id.rbtn_msg)).isChecked());
        assertTrue(((RadioButton) detail.findViewById(R.id.rbtn_sms)).isChecked());

        tap(detail, R.id.iv_memo_edit);
        // Edit finishes the detail first and then starts the form with the memo's id.
        assertTrue(detail.isFinishing());
        final MemoCreateActivity form = (MemoCreateActivity) runChild(detail, MemoCreateActivity.class);
        await("loaded", () -> "验收钢筋".equals(((TextView) form.findViewById(R.id.edit_memo_content)).getText().toString()));
        assertTrue(((CheckBox) form.findViewById(R.id.rbtn_msg)).isChecked());
        assertTrue(((CheckBox) form.findViewById(R.id.rbtn_sms)).isChecked());

        type(form, R.id.edit_memo_content, "验收钢筋，下午三点");
        tap(form, R.id.btn_submit);
        await("updated", () -> "验收钢筋，下午三点".equals(
                MemoService.of(server).memo(memoId).getAsJsonObject("memo").get("content").getAsString()));
        JsonObject stored = MemoService.of(server).memo(memoId);
        // The edit changed only the content: remindType, the stored time and the shared client are
        // kept.
        assertEquals("2", stored.getAsJsonObject("memo").get("remindType").getAsString());
        assertEquals("2030-5-6 09:30", stored.getAsJsonObject("memo").get("timeString").getAsString());
        assertEquals(ids[2], stored.getAsJsonArray("clientList").get(0).getAsJsonObject().get("clientId").getAsInt());
    }

    @Test
    public void searchListsOnlyMemosWithTheKeyword() throws Exception {
        // Two of the three memos contain 钢筋, and one of those is by another account.
        addMemo(ids[0], "验收钢筋", "", null);
        addMemo(ids[1], "钢筋进场", "", null);
        addMemo(ids[1], "浇筑楼板", "", null);
        MemoMainActivity home = home(0);
        awaitRows(home, 3);

        tap(home, R.id.cedit_search);
        Activity search = runChild(home, MemoSearchListActivity.class);
        tap(search, R.id.iv_searchss);
        // An empty keyword sends no search and shows only a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        type(search, R.id.et_search, " 钢筋 ");
        tap(search, R.id.iv_searchss);
        ListView list = awaitRows(search, 2);
        assertEquals("钢筋进场", row(list, 0).getContent());
        // The newer memo, 钢筋进场, comes before the older 验收钢筋.
        assertEquals("验收钢筋", row(list, 1).getContent());
        // The keyword was typed with spaces around it, and it is shown trimmed.
        assertEquals("钢筋", ((TextView) search.findViewById(R.id.tv_keyword)).getText().toString());
    }

    @Test
    public void mineAndSharedTabsAndOnlyTheCreatorEdits() throws Exception {
        int shared = addMemo(ids[0], "甲的备忘", String.valueOf(ids[1]), null);
        addMemo(ids[0], "甲自己的", "", null);
        addMemo(ids[1], "乙的备忘", "", null);
        MemoMainActivity home = home(1);
        // Signed in as 乙, the 全部 tab lists all three memos, including 甲自己的, which is not shared
        // with 乙.
        awaitRows(home, 3);

        tap(home, R.id.rlyt_memo_mine);
        // 我的 shows only the memo 乙 created and marks the tab as selected.
        ListView list = awaitRows(home, 1);
        assertEquals("乙的备忘", row(list, 0).getContent());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_memo_mine_selected).getVisibility());

        tap(home, R.id.rlyt_memo_share_me);
        list = awaitRows(home, 1);
        // 共享给我 shows only the memo that 甲 shared with 乙.
        assertEquals("甲的备忘", row(list, 0).getContent());

        // 乙 may read 甲's memo but not edit or delete it, also not by a direct request
        final MemoDetailActivity detail = start(MemoDetailActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("memoId", String.valueOf(shared)));
        await("detail", () -> "甲的备忘".equals(((TextView) detail.findViewById(R.id.tv_memo_content)).getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.rlyt_bottom_operate).getVisibility());
        // The bar is hidden, but clicking its delete button still sends the request; the server
        // refuses it, the toast reads 删除失败 and all three memos remain.
        detail.findViewById(R.id.iv_memo_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        await("refused", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, MemoService.of(server).memoIds(groupId).size());
    }
}
