/*
 * Contract between an approval-creation screen and its presenter: View exposes the form's values
 * and the setters that change the display, and Presenter exposes the actions the screen triggers.
 * The send-goods activity receives its presenter through setPresenter, forwards its clicks and OK
 * results to it, and asks it for the chosen approver during validation.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import android.content.Intent;

import com.dalrevex.gouliao.common.beans.AddApplyDetail;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.ArrayList;

public interface PhotoCreateContract {
    /**
     * Because this is named View, implementers that also use android.view.View refer to it as
     * PhotoCreateContract.View.
     */
    interface View extends IBaseView<Presenter> {
        /**
         * 检查数据
         */
        String checkData();

        /**
         * 生成商品申请明细
         */
        AddApplyDetail generateApplayDetail();

        /**
         * 获得备注
         */
        String getRemark();

        /**
         * 获得详细布局类型
         */
      int getLayoutType();
        /**
         * 设置审批人头像
         */
        void setApproverAvatar(String imgUrl);

        /**
         * 设置审批人姓名
         */
        void setApproverName(String ApproverName);

        /**
         * 设置审批人布局
         * @param isVisible true为可见，false为隐藏
         */
        void setApproverLayout(boolean isVisible);

        /**
         * 设置抄送布局的下划线
         * @param isVisible  true为可见，false为隐藏
         */
        void setCarbonCopyViewLine(boolean isVisible);


        /**
         * 设置抄送Adapter
         * @param carbonCopyAdapter  抄送Adapter
         */
        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> carbonCopyAdapter);

        /**
         * 提交成功
         */
        void submitSuccess();

        /**
         * 获取群组id
         */
        String getGroupId();

        /**
         * 设置图片列表Adapter
         * @param imageListAdapter 图片列表Adapter
         */
        void setImageListAdapter(MemoUploadPhotoAdapter imageListAdapter);

        /**
         * 获取是否取消了本次网络请求
         */
        boolean getProgressStop();

        /**
         * 获取申请主题
         * @return
         */
        String getApprovalTheme();
        /**
         * In the send-goods screen this returns the subject field, which checkData requires to be
         * non-empty.
         */
        String getUse();
        /**
         * 通过定位设置当前城市
         * @param address  地址
         */
        void setCurrentAddress(String address);
        /**
         * In the send-goods screen this returns the city text and the typed detail joined by one
         * space.
         */
        String getAddress();
    }

    /**
     * The send-goods screen treats a null getApproverClient as no approver chosen: carbon-copy
     * selection is blocked and checkData returns the approver prompt.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 获取图片列表
         *
         * @return
         */
        ArrayList<String> getImageList();

        /**
         * 显示选择审批人
         */
        void showSelectedApprover();

        /**
         * 显示抄送的群成
         */
        void showSelectedCarbonCopy();

        /**
         * 提交审批
         */
        void submitApproval();

        /**
         * 获取审批人Client
         *
         * @return
         */
        LoginUser.ResultObjectEntity.ClientEntity getApproverClient();

        /**
         * 图片选择回调
         *
         * @param requestCode
         * @param data
         */
        void onActivityResult(int requestCode, Intent data);
    }
}
