/*
 * Runs the approval screens from the app's start against a BackendServer that setUp starts fresh
 * for each test, with one group of three accounts; the tests treat ids[0], ids[1] and ids[2] as 甲,
 * 乙 and 丙, and mobile(i) as the login of ids[i]. Screens are reached through small helpers: hub
 * signs in and opens the approval hub from the work tab, next and open turn a started intent into
 * the next screen after checking its class, pending and detailOf walk the lists into a detail,
 * pick runs a member picker and feeds its result back to the form, and decide confirms a decision
 * dialog. Server state is read back through detail and audits, which find a request by its
 * position in the group's apply id list.
 */
package com.dalrevex.gouliao.newsolution.ui.approval;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static com.dalrevex.gouliao.testing.ApprovalTesting.awaitRows;
import static com.dalrevex.gouliao.testing.ApprovalTesting.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.alrilin.shinelibrary.widget.SeparatorReadOnlyLayout;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.ApprovalService;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.PageEntity;
import com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalPhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalSendGoodsPhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.ApprovalDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.CarbonCopyActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalMainActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.materialcreate.PurchaseActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.materialcreate.SendGoodsActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate.ApprovalPaymentActivity;
import com.dalrevex.gouliao.newsolution.ui.mine.MyMaterialListAty;
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApprovalAddActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApproverSelectActivity;
import com.dalrevex.gouliao.newsolution.ui.other.CarbonCopySelectActivity;
import com.dalrevex.gouliao.newsolution.ui.search.SearchActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Approvals from the app's start: the hub from the work tab's 电子审批 entry, the create forms
 * with the approver and CC pickers, the lists, the detail's decisions and forwarding, an approval
 * going from the requester to the approver and the decision back, and the payment and material
 * detail rows. 甲 made the group; 乙 and 丙 are members.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    /**
     * Started in setUp and stopped in tearDown, so no request survives from one test to the next.
     */
    private BackendServer server;
    /**
     * The three account ids, indexed the same way as mobile(i).
     */
    private int[] ids;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        ids = WorkGroupTesting.accounts("甲", "乙", "丙");
        groupId = WorkGroupTesting.createGroup(ids[0], "一号楼项目部", ids[1], ids[2]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds user i's login from a zero-based index: i = 0 gives 1390000 followed by 0001, that is
     * 13900000001, and i = 2 gives 13900000003.
     */
    private static String mobile(int i) {
        return "1390000" + String.format("%04d", i + 1);
    }

    /**
     * Looks up the request at the given position in the server's apply id list for the group and
     * returns its full detail JSON. The tests read index 0 as the first request made in the group,
     * 1 as the second and so on, so adding a request earlier in a test shifts the indices used
     * after it.
     */
    private JsonObject detail(int index) {
        int applyId = ApprovalService.of(server).applyIds(groupId).get(index);
        return ApprovalService.of(server).detail(applyId);
    }

    /**
     * The tests read entry 0 as the first step taken on the request and entry 1 as the step after
     * it, for example a forward followed by a disagreement.
     */
    private JsonArray audits(int index) {
        return detail(index).getAsJsonObject("apply").getAsJsonArray("auditsList");
    }

    /** The app from its start as user i: main screen, work tab, 电子审批. */
    private ApprovalMainActivity hub(int i) {
        // Signs in as user i with the password secret1 on every call, taps the work tab's approval
        // entry and requires the started screen to be the hub.
        return next(StartTesting.openWorkEntry(StartTesting.openMain(mobile(i), "secret1"), R.id.wgi_approval),
                ApprovalMainActivity.class);
    }

    /**
     * Fails with both class names when a tap started some other screen, then starts the checked
     * class with that very intent so its extras reach it.
     */
    private static <T extends Activity> T next(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return start(type, started);
    }

    /** Taps a view and answers the screen it starts, which must be of the given class. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // The intent is taken from the source activity after the tap, so the tap must be what
        // starts the screen.
        tap(from, id);
        return next(awaitStarted(from), type);
    }

    /** The hub's 我的审批 on tab 0 (待我审批) or 1 (我审批的), once that tab shows the given rows. */
    private static WaitApprovalFragment pending(ApprovalMainActivity hub, int tab, int rows) {
        // Each call opens a new list screen from the hub, so a hub can be reused after a detail
        // has finished.
        WaitApprovalMainActivity lists = open(hub, R.id.rlyt_wait_approval, WaitApprovalMainActivity.class);
        ((ViewPager) lists.findViewById(R.id.pager_approval)).setCurrentItem(tab);
        // Lets the pager settle so the selected tab's fragment exists before the fragment manager
        // is scanned.
        idle();
        for (Fragment fragment : lists.getSupportFragmentManager().getFragments()) {
            // Matches a fragment to the tab by its load_type argument: tab 0 takes the fragment
            // whose load_type is "0", and any other tab takes the first fragment whose load_type
            // is not "0".
            if ((tab == 0) == "0".equals(fragment.getArguments().getString("load_type"))) {
                awaitRows(((WaitApprovalFragment) fragment).getRecyclerView(), rows);
                return (WaitApprovalFragment) fragment;
            }
        }
        // Reached only when no fragment matched the tab.
        throw new AssertionError("no tab " + tab);
    }

    /** Opens the detail of the list's row with the given use. */
    private static ApprovalDetailActivity detailOf(WaitApprovalFragment list, String use) {
        // Scans the adapter's rows in order and opens the first row whose material use equals the
        // text, so of two rows with the same use the earlier one is always opened.
        BaseQuickAdapter<?> rows = (BaseQuickAdapter<?>) list.getRecyclerView().getAdapter();
        for (int i = 0; i < rows.getData().size(); i++) {
            if (use.equals(((PageEntity) rows.getItem(i)).getMaterialUse())) {
                list.jumpToDetail(rows, i);
                return next(awaitStarted(list.getActivity()), ApprovalDetailActivity.class);
            }
        }
        throw new AssertionError("no row " + use);
    }

    /** Runs a picker screen from the intent the form built and hands its result back to the form. */
    private static void pick(Activity form, Class<? extends Activity> picker, String name, int confirmId) {
        // The intent the form started for the picker; it is kept unchanged so the result can be
        // handed back against the same request.
        Intent request = awaitStarted(form);
        // The picker is started from a copy, which leaves request as it was for receiveResult.
        Activity screen = next(new Intent(request), picker);
        final ListView list = (ListView) screen.findViewById(R.id.lv_member);
        await("members", () -> list.getAdapter().getCount() > 0);
        // Every row whose user name matches is clicked, not only the first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((LoginUser.ResultObjectEntity.ClientEntity) list.getAdapter().getItem(i)).getUserName())) {
                list.performItemClick(null, i, i);
            }
        }
        // A confirmId of 0 means the picker returns on the row click alone, as the approver picker
        // does in these tests, while the CC picker also needs its confirm button.
        if (confirmId != 0) {
            tap(screen, confirmId);
        }
        assertTrue(screen.isFinishing());
        // The picker's result code and intent are delivered to the form through its shadow, as if
        // the picker had returned, and idle lets the form show the choice; without this the form
        // never sees the picked member.
        shadowOf(form).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Confirms the agree / disagree dialog with a remark, by its 确定 button. */
    private static void decide(String remark) {
        // Works on the latest dialog, so it must be called right after the tap that shows the
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_approval_suggestion)).setText(remark);
        dialog.findViewById(R.id.btn_final).performClick();
    }

    @Test
    public void hubFromTheWorkTabShowsItsBadgesAndOpensEachForm() {
        // One request waits before the hub opens, so the work tab has a count to pass on in the
        // hub's intent.
        create(groupId, ids[1], ids[0], "2", "1", "null", "等甲审批", "");
        ApprovalMainActivity hub = hub(0);
        Intent fromWorkTab = hub.getIntent();
        assertEquals(groupId, fromWorkTab.getStringExtra("groupId"));
        // the work tab hands on the group's unread counts: one waits for 甲, none launched or copied
        assertEquals(1, fromWorkTab.getIntExtra("approver", -1));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.llyt_red_approval).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.llyt_red_request).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.llyt_red_copy).getVisibility());

        // Each row pairs a hub entry with the dialog button that picks written or photo entry, and
        // screens holds the expected screen at the same index; for example row 1 taps purchase,
        // then take-photo, and expects ApprovalPhotoActivity.
        int[][] forms = {{R.id.rlyt_purchase, R.id.btn_write_release}, {R.id.rlyt_purchase, R.id.btn_take_photo_release},
                {R.id.rlyt_send_goods, R.id.btn_write_release}, {R.id.rlyt_send_goods, R.id.btn_take_photo_release}};
        Class<?>[] screens = {PurchaseActivity.class, ApprovalPhotoActivity.class, SendGoodsActivity.class,
                ApprovalSendGoodsPhotoActivity.class};
        for (int i = 0; i < forms.length; i++) {
            tap(hub, forms[i][0]);
            // Each entry first asks in a dialog which kind of form to fill, so the button is
            // clicked on the latest dialog.
            ShadowDialog.getLatestDialog().findViewById(forms[i][1]).performClick();
            Intent form = awaitStarted(hub);
            assertEquals(screens[i].getName(), form.getComponent().getClassName());
            assertEquals(groupId, form.getStringExtra("groupId"));
        }
        tap(hub, R.id.rlyt_common);
        assertEquals(ApprovalCommonActivity.class.getName(), awaitStarted(hub).getComponent().getClassName());
    }

    @Test
    public void formsFromTheHubSendApprovalsWithTheirApproverAndCc() {
        ApprovalMainActivity hub = hub(0);
        ApprovalCommonActivity common = open(hub, R.id.rlyt_common, ApprovalCommonActivity.class);
        ((com.dalrevex.gouliao.common.ui.widget.InputCommonEditText) common.findViewById(R.id.icedit_approval_theme)).setText("购买安全帽");
        type(common, R.id.edit_remark, "二十顶");
        tap(common, R.id.iv_approver_select);
        // The approver picker returns on the row click, so no confirm id is passed; the text
        // checked next shows that its result reached the form.
        pick(common, ApproverSelectActivity.class, "乙", 0);
        assertEquals("乙", ((TextView) common.findViewById(R.id.tv_approver)).getText().toString());
        tap(common, R.id.iv_carbon_copy_select);
        // The CC picker only finishes once its confirm button is tapped.
        pick(common, CarbonCopySelectActivity.class, "丙", R.id.btn_confirm);
        tap(common, R.id.btn_submit);
        assertEquals(MyRequestActivity.class.getName(), awaitStarted(common).getComponent().getClassName());
        // The picked approver is stored as the first audit entry of request 0, while the CC member
        // appears in the detail's clientList.
        assertEquals(ids[1], audits(0).get(0).getAsJsonObject().getAsJsonObject("client").get("clientId").getAsInt());
        assertEquals(ids[2], detail(0).getAsJsonArray("clientList").get(0).getAsJsonObject().get("clientId").getAsInt());

        ApprovalPaymentActivity payment = open(hub, R.id.rlyt_payment, ApprovalPaymentActivity.class);
        type(payment, R.id.edit_payment_reason, "材料款");
        ((InputCommonEditText) payment.findViewById(R.id.icedit_payment_money)).setText("500");
        tap(payment, R.id.layout_payment_type);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        tap(payment, R.id.layout_payment_date);
        // Confirms the date dialog as it opens, so its default date is submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        ((InputCommonEditText) payment.findViewById(R.id.icedit_payment_objects)).setText("某建材公司");
        tap(payment, R.id.iv_approver_select);
        pick(payment, ApproverSelectActivity.class, "丙", 0);
        tap(payment, R.id.btn_submit);
        // Waiting for the screen started after submitting makes sure the request has reached the
        // server before it is read.
        awaitStarted(payment);
        // The payment is the second request made in this test, after the general one.
        JsonObject paid = detail(1);
        assertEquals("3", paid.getAsJsonObject("apply").get("applyType").getAsString());
        assertTrue(paid.toString(), paid.toString().contains("现金") && paid.toString().contains("某建材公司"));

        tap(hub, R.id.rlyt_purchase);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo_release).performClick();
        ApprovalPhotoActivity photo = next(awaitStarted(hub), ApprovalPhotoActivity.class);
        ((InputCommonEditText) photo.findViewById(R.id.icedit_use)).setText("主体钢筋");
        tap(photo, R.id.iv_approver_select);
        pick(photo, ApproverSelectActivity.class, "乙", 0);
        tap(photo, R.id.btn_submit);
        awaitStarted(photo);
        JsonObject apply = detail(2).getAsJsonObject("apply");
        // Both purchase forms submit applyType 0 but differ in type, 1 for the photo form and 0
        // for the written one; joining the two values checks them in one assertion.
        assertEquals("0/1", apply.get("applyType").getAsString() + "/" + apply.get("type").getAsString());
        assertEquals("主体钢筋", apply.getAsJsonObject("applyInfo").get("materialUse").getAsString());

        tap(hub, R.id.rlyt_purchase);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_write_release).performClick();
        PurchaseActivity written = next(awaitStarted(hub), PurchaseActivity.class);
        ((InputCommonEditText) written.findViewById(R.id.icedit_use)).setText("二层楼板");
        ((EditText) written.findViewById(R.id.edit_material_name)).setText("钢筋");
        ((InputCommonEditText) written.findViewById(R.id.icedit_specification)).setText("HRB400");
        ((InputCommonEditText) written.findViewById(R.id.icedit_quantity)).setText("12");
        ((InputCommonEditText) written.findViewById(R.id.icedit_unit)).setText("吨");
        tap(written, R.id.iv_approver_select);
        pick(written, ApproverSelectActivity.class, "乙", 0);
        tap(written, R.id.btn_submit);
        awaitStarted(written);
        JsonObject materials = detail(3);
        assertEquals("0/0", materials.getAsJsonObject("apply").get("applyType").getAsString() + "/"
                + materials.getAsJsonObject("apply").get("type").getAsString());
        assertTrue(materials.toString(), materials.toString().contains("HRB400"));
    }

    /** The written purchase form's 我的材料: a specification picked there fills the form's row. */
    @Test
    public void myMaterialsFillTheWrittenPurchaseForm() {
        // Three materials for 甲, two of them named 钢筋 with different specs and units, so the
        // picker has to tell same-named entries apart.
        server.accounts().addMaterial(ids[0], "水泥", "P.O42.5", "吨");
        server.accounts().addMaterial(ids[0], "钢筋", "HRB400", "吨");
        server.accounts().addMaterial(ids[0], "钢筋", "HRB335", "根");
        ApprovalMainActivity hub = hub(0);
        tap(hub, R.id.rlyt_purchase);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_write_release).performClick();
        PurchaseActivity form = next(awaitStarted(hub), PurchaseActivity.class);
        ExpandableListView rows = (ExpandableListView) form.findViewById(R.id.epdLt_material_list);
        // Builds the first group's first child view straight from the adapter and clicks its
        // select button, which starts 我的材料.
        rows.getExpandableListAdapter().getChildView(0, 0, false, null, rows).findViewById(R.id.tv_select_material_list).performClick();
        Intent request = awaitStarted(form);
        MyMaterialListAty materials = next(new Intent(request), MyMaterialListAty.class);
        final ExpandableListView list = (ExpandableListView) materials.findViewById(R.id.epdLt_materialList);
        await("materials listed", () -> list.getExpandableListAdapter() != null);
        // The group must be expanded before its children have flat list positions;
        // getFlatListPosition turns the packed position of group 1, child 1 into the flat index
        // that performItemClick takes.
        list.expandGroup(1);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
        assertTrue(materials.isFinishing());
        // Hands the list's result back to the form through its shadow, as pick does for the member
        // pickers.
        shadowOf(form).receiveResult(request, shadowOf(materials).getResultCode(), shadowOf(materials).getResultIntent());
        // The child view is built anew from the adapter, so it reflects what the result wrote into
        // the form's first row; the expected text is group 1, child 1 of the list, the third
        // material added: 钢筋, HRB335, 根.
        View row = rows.getExpandableListAdapter().getChildView(0, 0, false, null, rows);
        assertEquals("钢筋 HRB335 根", ((EditText) row.findViewById(R.id.edit_material_name)).getText() + " "
                + ((InputCommonEditText) row.findViewById(R.id.icedit_specification)).getEditText().getText() + " "
                + ((InputCommonEditText) row.findViewById(R.id.icedit_unit)).getEditText().getText());
    }

    @Test
    public void listsOfTheHubShowPendingOwnAndCopiedApprovalsAndSearchFindsThem() {
        // Three requests give each of 甲's lists one row: one waiting for 甲, one that 甲 sent, and
        // one whose last argument copies 甲.
        create(groupId, ids[1], ids[0], "2", "1", "null", "等甲审批", "");
        create(groupId, ids[0], ids[1], "2", "1", "null", "甲发起的", "");
        create(groupId, ids[1], ids[2], "2", "1", "null", "抄送给甲", String.valueOf(ids[0]));
        ApprovalMainActivity hub = hub(0);

        // Tab 0 must show exactly one row, the request waiting for 甲.
        WaitApprovalFragment waiting = pending(hub, 0, 1);
        assertEquals("等甲审批", ((PageEntity) ((BaseQuickAdapter<?>) waiting.getRecyclerView().getAdapter()).getItem(0)).getMaterialUse());
        // Search is opened from the list screen that hosts the waiting tab.
        SearchActivity search = open(waiting.getActivity(), R.id.search_layout, SearchActivity.class);
        type(search, R.id.edit_search, "等甲");
        tap(search, R.id.tv_search);
        // Searching for part of the use text must find exactly one row, which is opened as a
        // detail that 甲 sees as its approver.
        search.jumpToDetail(awaitRows((RecyclerView) search.findViewById(R.id.rv_search_list), 1), 0);
        final ApprovalDetailActivity found = next(awaitStarted(search), ApprovalDetailActivity.class);
        await("the approver's buttons", () -> found.findViewById(R.id.btn_agree).isShown()); // not 撤销
        assertEquals(View.GONE, found.findViewById(R.id.btn_revoked).getVisibility());

        MyRequestActivity mine = open(hub, R.id.rlyt_my_request, MyRequestActivity.class);
        BaseQuickAdapter<?> own = awaitRows((RecyclerView) mine.findViewById(R.id.rv_list), 1);
        assertEquals("甲发起的", ((PageEntity) own.getItem(0)).getMaterialUse());

        CarbonCopyActivity copied = open(hub, R.id.rlyt_carbon_copy, CarbonCopyActivity.class);
        BaseQuickAdapter<?> cc = awaitRows(copied.getRecyclerView(), 1);
        assertEquals("抄送给甲", ((PageEntity) cc.getItem(0)).getMaterialUse());
    }

    @Test
    public void detailForwardsToAnotherApproverWhoDisagreesAndOnlyAnUntouchedRequestCanBeRevoked() {
        // Two requests from 甲 to 乙: the first is forwarded and then decided, the second stays
        // untouched so that it can be revoked.
        create(groupId, ids[0], ids[1], "2", "1", "null", "转交的", "");
        create(groupId, ids[0], ids[1], "2", "1", "null", "撤销的", "");
        // 乙 sees both requests waiting and opens the one to forward.
        ApprovalDetailActivity detail = detailOf(pending(hub(1), 0, 2), "转交的");
        tap(detail, R.id.btn_agree);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_approval_suggestion)).setText("请丙审批");
        // The forward button sits in the agree dialog, with the remark typed first; it leads to
        // the screen for adding another approver.
        dialog.findViewById(R.id.btn_forwarded).performClick();
        ApprovalAddActivity add = next(awaitStarted(detail), ApprovalAddActivity.class);
        tap(add, R.id.iv_approver_select);
        pick(add, ApproverSelectActivity.class, "丙", 0);
        tap(add, R.id.btn_submit);
        await("forwarded", add::isFinishing);
        // After the forward the first audit entry holds status 3, and the remark typed in the
        // dialog is stored in that entry's auditsattStatus field.
        assertEquals("3", audits(0).get(0).getAsJsonObject().get("auditStatus").getAsString());
        assertEquals("请丙审批", audits(0).get(0).getAsJsonObject().get("auditsattStatus").getAsString());

        // 丙 has only the forwarded request waiting, since the untouched one still waits for 乙.
        ApprovalDetailActivity third = detailOf(pending(hub(2), 0, 1), "转交的");
        await("disagree shown", () -> third.findViewById(R.id.btn_disagree).getVisibility() == View.VISIBLE);
        tap(third, R.id.btn_disagree);
        decide("规格不对");
        await("decided", third::isFinishing);
        // 丙's decision is stored as a second audit entry after the forward.
        assertEquals("2", audits(0).get(1).getAsJsonObject().get("auditStatus").getAsString());

        MyRequestActivity mine = open(hub(0), R.id.rlyt_my_request, MyRequestActivity.class);
        BaseQuickAdapter<?> rows = awaitRows((RecyclerView) mine.findViewById(R.id.rv_list), 2);
        for (int i = 0; i < 2; i++) {
            mine.jumpToDetail(rows, i);
            final ApprovalDetailActivity own = next(awaitStarted(mine), ApprovalDetailActivity.class);
            // The forwarded request shows two trail steps and the untouched one shows one; only
            // the one-step request offers 撤销, so the loop revokes just that one, whatever order
            // the list uses.
            final int steps = "转交的".equals(((PageEntity) rows.getItem(i)).getMaterialUse()) ? 2 : 1;
            await("trail", () -> ((RecyclerView) own.findViewById(R.id.rv_locus)).getChildCount() == steps);
            assertEquals(steps == 1 ? View.VISIBLE : View.GONE, own.findViewById(R.id.btn_revoked).getVisibility());
            if (steps == 1) {
                tap(own, R.id.btn_revoked);
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
                await("revoked", own::isFinishing);
            }
        }
        // audits(1) belongs to the second request, the one revoked in the loop.
        assertEquals("4", audits(1).get(0).getAsJsonObject().get("auditStatus").getAsString());
    }

    @Test
    public void writtenSendGoodsGoesToTheApproverAndTheDecisionBackToTheRequester() {
        ApprovalMainActivity hub = hub(0);
        tap(hub, R.id.rlyt_send_goods);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_write_release).performClick();
        SendGoodsActivity form = next(awaitStarted(hub), SendGoodsActivity.class);
        // The form fills the place from the first location fix before anything is typed.
        assertEquals("the first location fix fills the place", "西安市 雁塔区",
                ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        ((InputCommonEditText) form.findViewById(R.id.icedit_use)).setText("购买安全帽");
        ((InputCommonEditText) form.findViewById(R.id.icedit_receiving_unit)).setText("一号楼项目部");
        type(form, R.id.edit_address_detail, "东门");
        ((EditText) form.findViewById(R.id.edit_material_name)).setText("安全帽");
        ((InputCommonEditText) form.findViewById(R.id.icedit_specification)).setText("ABS");
        ((InputCommonEditText) form.findViewById(R.id.icedit_quantity)).setText("20");
        ((InputCommonEditText) form.findViewById(R.id.icedit_unit)).setText("顶");
        ((InputCommonEditText) form.findViewById(R.id.icedit_price)).setText("30");
        ((InputCommonEditText) form.findViewById(R.id.icedit_total_price)).setText("600");
        tap(form, R.id.iv_approver_select);
        pick(form, ApproverSelectActivity.class, "乙", 0);
        tap(form, R.id.btn_submit);
        // Submitting lands the requester on the own-requests list.
        assertEquals(MyRequestActivity.class.getName(), awaitStarted(form).getComponent().getClassName());

        // Kept so the 我审批的 tab can be opened again after the decision.
        ApprovalMainActivity approverHub = hub(1);
        ApprovalDetailActivity detail = detailOf(pending(approverHub, 0, 1), "购买安全帽");
        final TextView address = (TextView) detail.findViewById(R.id.tv_receipt_address);
        await("send-goods detail shown", () -> address.getText().length() > 0);
        // The detail joins the located place and the typed detail address with a space: 西安市 雁塔区
        // plus 东门 gives 西安市 雁塔区 东门.
        assertEquals("西安市 雁塔区 东门", address.getText().toString());
        assertEquals("一号楼项目部", ((TextView) detail.findViewById(R.id.tv_receipt_unit)).getText().toString());
        assertEquals("600", ((TextView) detail.findViewById(R.id.tv_total_price)).getText().toString());
        await("agree shown", () -> detail.findViewById(R.id.btn_agree).getVisibility() == View.VISIBLE);
        tap(detail, R.id.btn_agree);
        decide("同意购买");
        await("decided", detail::isFinishing);
        assertEquals("1", audits(0).get(0).getAsJsonObject().get("auditStatus").getAsString());
        // Tab 1 lists what this approver has decided, and the agreed request must be its single
        // row.
        WaitApprovalFragment decided = pending(approverHub, 1, 1);
        assertEquals("approved by me", "购买安全帽",
                ((PageEntity) ((BaseQuickAdapter<?>) decided.getRecyclerView().getAdapter()).getItem(0)).getMaterialUse());

        MyRequestActivity mine = open(hub(0), R.id.rlyt_my_request, MyRequestActivity.class);
        BaseQuickAdapter<?> rows = awaitRows((RecyclerView) mine.findViewById(R.id.rv_list), 1);
        PageEntity row = (PageEntity) rows.getItem(0);
        // Agreeing sets the row's audit status to 1, the same value as the audit entry checked
        // above.
        assertEquals("1", row.getAuditStatus());
        assertEquals("a decision is news for the requester", 1, row.getUnreadNum());
        mine.jumpToDetail(rows, 0);
        final ApprovalDetailActivity trail = next(awaitStarted(mine), ApprovalDetailActivity.class);
        final RecyclerView locus = (RecyclerView) trail.findViewById(R.id.rv_locus);
        await("trail", () -> locus.getChildCount() == 1);
        // The single trail step shows the decision as 同意 and the remark typed in the dialog as its
        // content.
        assertEquals("同意", ((TextView) locus.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("同意购买", ((TextView) locus.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("decided: nothing to revoke", View.GONE, trail.findViewById(R.id.btn_revoked).getVisibility());
    }

    @Test
    public void paymentAndMaterialDetailsShowEachValueInItsRow() {
        // A payment request built from raw JSON; detailOf finds it by its use 材料款, and its type
        // and payee must each show in their own read-only row.
        create(groupId, ids[0], ids[1], "3", "0", "{\"materialUse\":\"材料款\",\"details\":[{\"payment\":{\"reason\":\"材料款\","
                + "\"amount\":\"500\",\"method\":\"转账\",\"data\":\"2024-5-1\",\"payee\":\"某建材公司\"}}]}", "", "");
        // A material request with two entries: 钢筋 with an empty spec list and 水泥 with a single
        // spec, so a spec shown under the wrong material would be caught.
        create(groupId, ids[0], ids[1], "0", "0", "{\"details\":[{\"materialName\":\"钢筋\",\"guigeList\":[]},"
                + "{\"materialName\":\"水泥\",\"guigeList\":[{\"guiGeXianghao\":\"P.O42.5\",\"amount\":\"10\",\"unit\":\"吨\",\"price\":\"\"}]}]}",
                "主体施工", "");
        // 乙 is the approver of both requests, so the waiting tab has two rows.
        WaitApprovalFragment waiting = pending(hub(1), 0, 2);
        final ApprovalDetailActivity payment = detailOf(waiting, "材料款");
        await("payment shown", () -> !((TextView) payment.findViewById(R.id.tv_payment_reason)).getText().toString().isEmpty());
        assertEquals("转账", ((SeparatorReadOnlyLayout) payment.findViewById(R.id.layout_payment_type)).getContent());
        assertEquals("某建材公司", ((SeparatorReadOnlyLayout) payment.findViewById(R.id.layout_payment_objects)).getContent());

        final ApprovalDetailActivity purchase = detailOf(waiting, "主体施工");
        final ExpandableListView materials = (ExpandableListView) purchase.findViewById(R.id.exp_material_list);
        await("materials shown", () -> materials.getExpandableListAdapter() != null);
        // Group 0 is 钢筋 and group 1 is 水泥, in the order they appear in the JSON.
        assertEquals("钢筋 has no specs", 0, materials.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("水泥's spec stays under 水泥", 1, materials.getExpandableListAdapter().getChildrenCount(1));
        assertTrue(materials.isGroupExpanded(1));
        // Lets the list lay out before its child views are counted: two group rows plus the spec
        // row of the expanded 水泥 group make three.
        idle();
        assertEquals("the list is tall enough for 钢筋, 水泥 and its spec", 3, materials.getChildCount());
    }
}
