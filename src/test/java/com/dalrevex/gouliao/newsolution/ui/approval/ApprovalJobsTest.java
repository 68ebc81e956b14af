package com.dalrevex.gouliao.newsolution.ui.approval;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.widget.SeparatorReadOnlyLayout;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.ApprovalService;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.ui.widget.InputCommonEditText;
import com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.ApprovalDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalMainActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate.ApprovalPaymentActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApprovalAddActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApproverSelectActivity;
import com.dalrevex.gouliao.newsolution.ui.other.CarbonCopySelectActivity;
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
 * Approvals: the hub, a common approval made with the approver and CC pickers, the approver's
 * pending list and decision through the detail screen, the requester's list and audit trail,
 * forwarding and revoking, and the payment and material detail rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    private BackendServer server;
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

    private static String mobile(int i) {
        return "1390000" + String.format("%04d", i + 1);
    }

    private JsonObject detail(int index) {
        int applyId = ApprovalService.of(server).applyIds(groupId).get(index);
        return ApprovalService.of(server).detail(applyId);
    }

    private JsonArray audits(int index) {
        return detail(index).getAsJsonObject("apply").getAsJsonArray("auditsList");
    }

    /** Runs a picker screen from the intent the form built and hands its result back to the form. */
    private void pick(Activity form, Class<? extends Activity> picker, String name, int confirmId) {
        Intent request = awaitStarted(form);
        assertEquals(picker.getName(), request.getComponent().getClassName());
        Activity screen = start(picker, new Intent(request));
        final ListView list = (ListView) screen.findViewById(R.id.lv_member);
        await("members", () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i) == null ? null
                    : ((com.dalrevex.gouliao.common.service.entity.LoginUser.ResultObjectEntity.ClientEntity) list.getAdapter().getItem(i)).getUserName())) {
                list.performItemClick(null, i, i);
            }
        }
        if (confirmId != 0) {
            tap(screen, confirmId);
        }
        assertTrue(screen.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void hubShowsBadgesAndOpensListsAndFormsOfTheGroup() {
        signIn(mobile(0), "secret1");
        Intent intent = new Intent().putExtra("groupId", groupId).putExtra("approver", 2).putExtra("launch", 0).putExtra("cc", 1);
        ApprovalMainActivity hub = start(ApprovalMainActivity.class, intent);
        assertEquals("2", ((TextView) hub.findViewById(R.id.llyt_red_approval)).getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.llyt_red_request).getVisibility());

        tap(hub, R.id.rlyt_wait_approval);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(WaitApprovalMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(groupId, next.getStringExtra("groupId"));
        tap(hub, R.id.rlyt_my_request);
        assertEquals(MyRequestActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        tap(hub, R.id.rlyt_payment);
        assertEquals(ApprovalPaymentActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commonApprovalWithPickersReachesTheApproversPendingList() {
        signIn(mobile(0), "secret1");
        ApprovalCommonActivity form = start(ApprovalCommonActivity.class, new Intent().putExtra("groupId", groupId));
        ((InputCommonEditText) form.findViewById(R.id.icedit_approval_theme)).setText("购买安全帽");
        type(form, R.id.edit_remark, "二十顶");
        tap(form, R.id.iv_approver_select);
        pick(form, ApproverSelectActivity.class, "乙", 0);
        assertEquals("乙", ((TextView) form.findViewById(R.id.tv_approver)).getText().toString());
        tap(form, R.id.iv_carbon_copy_select);
        pick(form, CarbonCopySelectActivity.class, "丙", R.id.btn_confirm);

        tap(form, R.id.btn_submit);
        assertEquals(MyRequestActivity.class.getName(), awaitStarted(form).getComponent().getClassName());
        assertEquals(ids[1], audits(0).get(0).getAsJsonObject().getAsJsonObject("client").get("clientId").getAsInt());
        assertEquals(ids[2], detail(0).getAsJsonArray("clientList").get(0).getAsJsonObject().get("clientId").getAsInt());

        signIn(mobile(1), "secret1");
        WaitApprovalMainActivity lists = start(WaitApprovalMainActivity.class, new Intent().putExtra("groupId", groupId));
        WaitApprovalFragment waiting = (WaitApprovalFragment) lists.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter<?> rows = awaitRows(waiting.getRecyclerView(), 1);
        assertEquals("购买安全帽", ((com.dalrevex.gouliao.common.service.entity.PageEntity) rows.getItem(0)).getMaterialUse());
    }

    @Test
    public void approverAgreesAndTheRequesterSeesTheDecisionInListAndTrail() {
        create(groupId, ids[0], ids[1], "2", "1", "null", "购买安全帽", "");
        signIn(mobile(1), "secret1");
        WaitApprovalMainActivity lists = start(WaitApprovalMainActivity.class, new Intent().putExtra("groupId", groupId));
        WaitApprovalFragment waiting = (WaitApprovalFragment) lists.getSupportFragmentManager().getFragments().get(0);
        waiting.jumpToDetail(awaitRows(waiting.getRecyclerView(), 1), 0);
        Intent open = awaitStarted(lists);
        assertEquals(ApprovalDetailActivity.SOURCE_WAIT_TYPE, open.getIntExtra("operate_source", -1));
        final ApprovalDetailActivity detail = start(ApprovalDetailActivity.class, open);
        await("agree shown", () -> detail.findViewById(R.id.btn_agree).getVisibility() == View.VISIBLE);
        tap(detail, R.id.btn_agree);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_approval_suggestion)).setText("同意购买");
        dialog.findViewById(R.id.btn_final).performClick();
        await("decided", detail::isFinishing);
        assertEquals("1", audits(0).get(0).getAsJsonObject().get("auditStatus").getAsString());

        signIn(mobile(0), "secret1");
        MyRequestActivity mine = start(MyRequestActivity.class, new Intent().putExtra("groupId", groupId).putExtra("EXTRA_TRANS_TYPE", 0));
        BaseQuickAdapter<?> rows = awaitRows((RecyclerView) mine.findViewById(R.id.rv_list), 1);
        com.dalrevex.gouliao.common.service.entity.PageEntity row = (com.dalrevex.gouliao.common.service.entity.PageEntity) rows.getItem(0);
        assertEquals("1", row.getAuditStatus());
        assertEquals("a decision is news for the requester", 1, row.getUnreadNum());
        mine.jumpToDetail(rows, 0);
        final ApprovalDetailActivity trail = start(ApprovalDetailActivity.class, awaitStarted(mine));
        final RecyclerView locus = (RecyclerView) trail.findViewById(R.id.rv_locus);
        await("trail", () -> locus.getChildCount() == 1);
        assertEquals("同意", ((TextView) locus.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("同意购买", ((TextView) locus.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("decided: nothing to revoke", View.GONE, trail.findViewById(R.id.btn_revoked).getVisibility());
    }

    @Test
    public void forwardedApprovalCannotBeRevokedButAnUntouchedOneCan() {
        create(groupId, ids[0], ids[1], "2", "1", "null", "转交的", "");
        signIn(mobile(1), "secret1");
        Intent forward = new Intent().putExtra(ApprovalAddActivity.EXTRA_TRANS_APPLY_ID,
                String.valueOf(ApprovalService.of(server).applyIds(groupId).get(0)))
                .putExtra("groupId", groupId).putExtra(ApprovalAddActivity.EXTRA_TRANS_REMARK_VALUE, "请丙审批")
                .putExtra(ApprovalAddActivity.EXTRA_TRANS_CREATE_APPLY_ID, ids[1]);
        ApprovalAddActivity add = start(ApprovalAddActivity.class, forward);
        tap(add, R.id.iv_approver_select);
        pick(add, ApproverSelectActivity.class, "丙", 0);
        tap(add, R.id.btn_submit);
        await("forwarded", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("3", audits(0).get(0).getAsJsonObject().get("auditStatus").getAsString());
        assertEquals("请丙审批", audits(0).get(0).getAsJsonObject().get("auditsattStatus").getAsString());
        assertEquals(ids[2], audits(0).get(1).getAsJsonObject().getAsJsonObject("client").get("clientId").getAsInt());

        create(groupId, ids[0], ids[1], "2", "1", "null", "撤销的", "");
        signIn(mobile(0), "secret1");
        String forwardedId = String.valueOf(ApprovalService.of(server).applyIds(groupId).get(0));
        final ApprovalDetailActivity forwarded = start(ApprovalDetailActivity.class, new Intent().putExtra("applyId", forwardedId)
                .putExtra("groupId", groupId).putExtra("operate_type", 4).putExtra("operate_source", 3));
        await("trail", () -> ((RecyclerView) forwarded.findViewById(R.id.rv_locus)).getChildCount() == 2);
        assertEquals(View.GONE, forwarded.findViewById(R.id.btn_revoked).getVisibility());

        String untouchedId = String.valueOf(ApprovalService.of(server).applyIds(groupId).get(1));
        final ApprovalDetailActivity untouched = start(ApprovalDetailActivity.class, new Intent().putExtra("applyId", untouchedId)
                .putExtra("groupId", groupId).putExtra("operate_type", 4).putExtra("operate_source", 3));
        await("revoke shown", () -> untouched.findViewById(R.id.btn_revoked).getVisibility() == View.VISIBLE);
        tap(untouched, R.id.btn_revoked);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        await("revoked", untouched::isFinishing);
        assertEquals("4", audits(1).get(0).getAsJsonObject().get("auditStatus").getAsString());
    }

    @Test
    public void paymentAndMaterialDetailsShowEachValueInItsRow() {
        create(groupId, ids[0], ids[1], "3", "0", "{\"materialUse\":\"材料款\",\"details\":[{\"payment\":{\"reason\":\"材料款\","
                + "\"amount\":\"500\",\"method\":\"转账\",\"data\":\"2024-5-1\",\"payee\":\"某建材公司\"}}]}", "", "");
        create(groupId, ids[0], ids[1], "0", "0", "{\"details\":[{\"materialName\":\"钢筋\",\"guigeList\":[]},"
                + "{\"materialName\":\"水泥\",\"guigeList\":[{\"guiGeXianghao\":\"P.O42.5\",\"amount\":\"10\",\"unit\":\"吨\",\"price\":\"\"}]}]}",
                "主体施工", "");
        signIn(mobile(1), "secret1");
        String paymentId = String.valueOf(ApprovalService.of(server).applyIds(groupId).get(0));
        final ApprovalDetailActivity payment = start(ApprovalDetailActivity.class, new Intent().putExtra("applyId", paymentId)
                .putExtra("groupId", groupId).putExtra("operate_type", 5).putExtra("operate_source", 1));
        await("payment shown", () -> !((TextView) payment.findViewById(R.id.tv_payment_reason)).getText().toString().isEmpty());
        assertEquals("转账", ((SeparatorReadOnlyLayout) payment.findViewById(R.id.layout_payment_type)).getContent());
        assertEquals("某建材公司", ((SeparatorReadOnlyLayout) payment.findViewById(R.id.layout_payment_objects)).getContent());

        String purchaseId = String.valueOf(ApprovalService.of(server).applyIds(groupId).get(1));
        final ApprovalDetailActivity purchase = start(ApprovalDetailActivity.class, new Intent().putExtra("applyId", purchaseId)
                .putExtra("groupId", groupId).putExtra("operate_type", 0).putExtra("operate_source", 1));
        final ExpandableListView materials = (ExpandableListView) purchase.findViewById(R.id.exp_material_list);
        await("materials shown", () -> materials.getExpandableListAdapter() != null);
        assertEquals("钢筋 has no specs", 0, materials.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("水泥's spec stays under 水泥", 1, materials.getExpandableListAdapter().getChildrenCount(1));
        assertTrue(materials.isGroupExpanded(1));
    }
}
