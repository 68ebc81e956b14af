/*
 * Keeps the approver picked in ApproverSelectActivity. showSelectedApprover opens the picker for a
 * result with request code 10004. The host activity passes the returned Intent to requestAction,
 * after which getApprover returns the choice.
 */
package com.dalrevex.gouliao.newsolution.ui.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApproverSelectActivity;

import java.util.ArrayList;

/**
 * 点击申请时，用户选择的审批人帮助类
 */
public class ApproverBindHelper {
    private Activity mActivity;
    private LoginUser.ResultObjectEntity.ClientEntity mApprover;

    public ApproverBindHelper(Activity activity) {
        mActivity = activity;
    }

    public LoginUser.ResultObjectEntity.ClientEntity getApprover() {
        return mApprover;
    }

    /**
     * 处理被申请人数据
     */
    public void requestAction(Intent data) {
        Bundle bundle = data.getExtras();
        if(bundle != null) {
            // A result without extras leaves the previous approver in place. With extras but no
            // value under this key, the approver becomes null.
            mApprover = (LoginUser.ResultObjectEntity.ClientEntity) bundle.getSerializable("EXTRA_SELECT_PERSON");
        }
    }

    /**
     * 点击+号，弹出选择被申请人框，传递已经选中的 被申请人及群id
     */
    public void showSelectedApprover(ArrayList<String> carbonCopyList, String groupId) {
        ArrayList<String> clientIds = new ArrayList<String>();
        // Copies the ids into a new list for the bundle, so later changes to the caller's list do
        // not alter what was sent.
        for(String clientId : carbonCopyList) {
            clientIds.add(String.valueOf(clientId));
        }
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putStringArrayList("EXTRA_FILTER_DISPLAY_PERSON", clientIds);
        IntentUtils.showActivityForResult(mActivity, ApproverSelectActivity.class, 10004, bundle);
    }
}
