package com.dalrevex.gouliao.testing;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.dalrevex.gouliao.UnionApplication;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared set-up of the approval tests: approvals created through the app's own
 * GouLiaoApi.addApplyDetail with the form fields the create presenters send, and waiting for a
 * list screen's rows.
 */
public final class ApprovalTesting {

    private ApprovalTesting() {
    }

    /** Creates an approval as applicant (applyType 0..3, type 0 written / 1 photo); CC ids comma-joined. */
    public static void create(String groupId, int applicant, int approver, String applyType, String type,
                              String applyInfoJson, String materialUse, String ccIds) {
        Map<String, String> map = new HashMap<>();
        map.put("applyInfoJson", applyInfoJson);
        map.put("applyClientId", String.valueOf(applicant));
        map.put("applyType", applyType);
        map.put("type", type);
        map.put("materialUse", materialUse);
        map.put("auditClientId", String.valueOf(approver));
        map.put("forwardClientIds", ccIds);
        map.put("groupId", groupId);
        map.put("remark", "");
        BaseBean answer = UnionApplication.getApplicationComponent().getGouLiaoApi()
                .addApplyDetail(applicant, map).toBlocking().first();
        assertEquals(answer.getInfo(), 0, (int) answer.getStatus());
    }

    /** Waits until the paged list holds n rows, and answers its adapter. */
    public static BaseQuickAdapter<?> awaitRows(final RecyclerView list, final int n) {
        AccountTesting.await(n + " rows", () -> list.getAdapter() != null
                && ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() == n);
        return (BaseQuickAdapter<?>) list.getAdapter();
    }
}
