/*
 * Asks the server whether the current client is a group admin for either the barometer (type "0")
 * or project progress (type "1"). The answer is passed into groupAdminType, which reports it to a
 * callback and can offer an apply dialog. The activity, group id and client id are static and are
 * overwritten by each getInstance call. The check type recorded by the last check call decides the
 * dialog text and which apply request is sent.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import android.app.Activity;

import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.AdministratorBean;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;

/**
 * 工具类：校验是否是管理员，并实现申请流程
 */
public class CheckAdminAndApply {
    /**
     * These fields are static, so every instance sees the values from the latest getInstance call.
     */
    private static Activity mActivity;
    private static String mGroupId, mClientId;

    public void setCheckGroupAdminPermission(CheckGroupAdminPermission checkGroupAdminPermission) {
        this.mCheckGroupAdminPermission = checkGroupAdminPermission;
    }

    private CheckGroupAdminPermission mCheckGroupAdminPermission;
    private static CheckAdminAndApply mCheckAdminAndApply;
    private boolean mIsApplyPermission;
    private int mCheckType;

    /**
     * Each call creates a fresh instance, so a listener, check type or apply flag set on an
     * earlier instance is not carried over. The numeric client id is stored as a string.
     */
    public static CheckAdminAndApply getInstance(Activity activity, String groupId, int clientId) {
        mActivity = activity;
        mGroupId = groupId;
        mCheckAdminAndApply = new CheckAdminAndApply();
        mClientId = String.valueOf(clientId);
        return mCheckAdminAndApply;
    }

    private CheckAdminAndApply() {
    }

    /**
     * mCheckType is recorded so that groupAdminType's dialog and the confirm button pick project
     * progress (1) rather than barometer (0).
     */
    public void checkProjectProgressPermission(boolean isApplyPermission) {
        mIsApplyPermission = isApplyPermission;
        mCheckType = 1;
        ProxyUtils.getHttpProxy().groupAdminType(mActivity, mClientId, mGroupId, "1");
    }

    public void checkProjectProgressPermission(boolean isApplyPermission, CheckGroupAdminPermission checkGroupAdminPermission) {
        // The callback is stored before the request is sent, so it is already in place when the
        // result arrives.
        this.mCheckGroupAdminPermission = checkGroupAdminPermission;
        checkProjectProgressPermission(isApplyPermission);
    }

    public void checkBarometerPermission(boolean isApplyPermission) {
        mIsApplyPermission = isApplyPermission;
        mCheckType = 0;
        ProxyUtils.getHttpProxy().groupAdminType(mActivity, mClientId, mGroupId, "0");
    }

    public void checkBarometerPermission(boolean isApplyPermission, CheckGroupAdminPermission checkGroupAdminPermission) {
        this.mCheckGroupAdminPermission = checkGroupAdminPermission;
        checkBarometerPermission(isApplyPermission);
    }

    /**
     * Count 0 means no permission and 1 means permission. Count 2 means no permission and passes
     * the server's info text. Any other count does nothing. Example: count 0 with
     * mIsApplyPermission true calls checkResult(false, "") and then shows the apply dialog.
     */
    public void groupAdminType(AdministratorBean bean) {
        //0代表没有权限,需要时弹出申请框
        if (bean.getResultObject().getCount() == 0) {
            if (mCheckGroupAdminPermission != null) {
                mCheckGroupAdminPermission.checkResult(false, "");
            }
            if (mIsApplyPermission) {
                showApplyPermissionDialog();
            }
        } else if (bean.getResultObject().getCount() == 1) {
            if (mCheckGroupAdminPermission != null) {
                mCheckGroupAdminPermission.checkResult(true, "");
            }
        } else if (bean.getResultObject().getCount() == 2) {
            if (mCheckGroupAdminPermission != null) {
                mCheckGroupAdminPermission.checkResult(false, bean.getInfo());
            }
        }
    }

    public interface CheckGroupAdminPermission {
        void checkResult(boolean hasPermission, String errMsg);
    }

    /**
     * 弹出申请管理员权限的提示框
     */
    public void showApplyPermissionDialog() {
        // The barometer wording is the default and is replaced only when the pending check is
        // project progress.
        String message = "您不是晴雨表管理员,是否立即申请?";

        if (mCheckType == 1) {
            message = "您还不是工程进度管理员,\r\n是否要申请成为管理员?";
        }

        new AddProgrammeDialog(mActivity, "提示", message, "取消", "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                // Confirm sends the apply request matching the last check type, and cancel does
                // nothing.
                if (mCheckType == 0) {
                    applyBarometerPermission();
                } else if (mCheckType == 1) {
                    //申请工程进度管理员权限
                    applyProjectProgressPermission();
                }
            }

            @Override
            public void onLeftClick() {

            }
        }).show();
    }

    /**
     * 申请晴雨表权限
     */
    public void applyBarometerPermission() {
        // Type "0" is the barometer permission, the same code used by checkBarometerPermission.
        ProxyUtils.getHttpProxy().groupAdminApply(mActivity, mClientId, mGroupId, "0");
    }

    /**
     * 申请工程进度权限
     */
    public void applyProjectProgressPermission() {
        // Type "1" is project progress, the same code used by checkProjectProgressPermission.
        ProxyUtils.getHttpProxy().groupAdminApply(mActivity, mClientId, mGroupId, "1");
    }

}
