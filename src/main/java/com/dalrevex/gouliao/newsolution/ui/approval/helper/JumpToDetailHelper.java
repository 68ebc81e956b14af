/*
 * Fills a Bundle with the apply id, the group id and an operate_type code derived from an
 * approval's apply type. It then opens the detail screen for a result under
 * WaitApprovalMainActivity.PREVIOUS_REQUEST_CODE, the code that activity checks in
 * onActivityResult. Both overloads use the same mapping: one reads the values from a PageEntity,
 * the other takes them as strings.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.helper;

import android.app.Activity;
import android.os.Bundle;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.common.service.entity.PageEntity;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.ApprovalDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalMainActivity;

public class JumpToDetailHelper {
    /**
     * Apply types "0" and "1" split on type. Type "0" gives codes 0 and 2, and any other type
     * gives 1 and 3. Types "2" and "3" map to 4 and 5 whatever the type is. For example, applyType
     * "1" with type "2" puts operate_type 3.
     */
    public static void jumpToDetail(Activity activity, Bundle bundle, PageEntity pageEntity, String groupId) {
        String type = pageEntity.getType();
        bundle.putString("applyId", String.valueOf(pageEntity.getApplyId()));
        bundle.putString("groupId", groupId);
        switch (pageEntity.getApplyType()) {
            case "0":
                // A null type throws here, but only for apply types "0" and "1"; the other
                // branches never read it.
                if (type.equals("0")) {
                    //待我审批
                    bundle.putInt("operate_type", 0);
                } else {
                    //我审批的
                    bundle.putInt("operate_type", 1);
                }
                break;
            case "1":
                if (type.equals("0")) {
                    //待我审批
                    bundle.putInt("operate_type", 2);
                } else {
                    //我审批的
                    bundle.putInt("operate_type", 3);
                }
                break;
            case "2":
                //通用审批
                bundle.putInt("operate_type", 4);
                break;

            case "3":
                //付款审批
                bundle.putInt("operate_type", 5);
                break;
            // An unknown apply type only shows a toast. The detail screen is still opened, with no
            // operate_type in the bundle.
            default:
                ToastUtils.showShort("未识别的审批详情");
                break;


        }
        IntentUtils.showActivityForResult(activity, ApprovalDetailActivity.class, WaitApprovalMainActivity.PREVIOUS_REQUEST_CODE, bundle);
    }

    /**
     * This overload stores applyId exactly as given, while the PageEntity overload converts the
     * entity's id with String.valueOf.
     */
    public static void jumpToDetail(Activity activity, Bundle bundle, String type, String applyType, String applyId, String groupId) {
        bundle.putString("applyId", applyId);
        bundle.putString("groupId", groupId);
        switch (applyType) {
            case "0":

                if (type.equals("0")) {
                    //待我审批
                    bundle.putInt("operate_type", 0);
                } else {
                    //我审批的
                    bundle.putInt("operate_type", 1);
                }

                break;
            case "1":

                if (type.equals("0")) {
                    //待我审批
                    bundle.putInt("operate_type", 2);
                } else {
                    //我审批的
                    bundle.putInt("operate_type", 3);
                }

                break;
            case "2":

                //通用审批
                bundle.putInt("operate_type", 4);

                break;

            case "3":

                //付款审批
                bundle.putInt("operate_type", 5);
                break;
            default:
                ToastUtils.showShort("未识别的审批详情");
                break;
        }
        IntentUtils.showActivityForResult(activity, ApprovalDetailActivity.class, WaitApprovalMainActivity.PREVIOUS_REQUEST_CODE, bundle);
    }
}
