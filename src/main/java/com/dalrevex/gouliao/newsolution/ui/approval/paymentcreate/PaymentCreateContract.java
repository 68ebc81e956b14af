package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import android.content.Intent;

import com.dalrevex.gouliao.common.beans.PaymentDetailBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingParamView;

/**
 * 付款立项
 */
public interface PaymentCreateContract {
    /**
     * The form screen. It returns user input and shows the presenter's results.
     */
    interface View extends IBaseView<Presenter>, ILoadingParamView {
        /**
         * 检查输入信息
         *
         * @return 检查的结果
         */
        String checkData();

        /**
         * 获取 付款原因
         *
         * @return 付款原因
         */
        String getPaymentReason();

        /**
         * 请求数据 错误 显示
         */
        void setRequestError(String errorMsg);

        /**
         * 设置 审批人 头像
         */
        void setApproverAvatar(String imgUrl);

        /**
         * 设置 审批人 姓名
         */
        void setApproverName(String approverName);

        /**
         * 审批人布局显示与隐藏
         */
        void setApproverLayout(boolean isVisible);

        /**
         * 审批人与抄送人 之间的分隔线 (隐藏 显示)
         */
        void setCarbonCopyViewLine(boolean isVisible);

        /**
         * 设置 抄送人 适配器
         */
        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> carbonCopyAdapter);

        /**
         * 获取群ID
         *
         * @return groupId
         */
        String getGroupId();

        /**
         * 提交 付款请求 成功 回调
         */
        void submitSuccess();

        /**
         * 获取进度框是否取消
         */
        boolean getProgressStop();

        /**
         * Builds a new bean from the current form contents on every call.
         */
        PaymentDetailBean getPaymentDetailBean();
    }

    interface Presenter extends IBasePresenter {
        /**
         * 显示 选择的审批人
         */
        void showSelectedApprover();

        /**
         * 显示 选择的抄送人
         */
        void showSelectedCarbonCopy();

        /**
         * 获取 审批人
         */
        LoginUser.ResultObjectEntity.ClientEntity getApproverClient();

        /**
         * 回调
         */
        void onActivityResult(int requestCode, Intent data);

        /**
         * 提交 付款立项 请求
         */
        void submitApproval();
    }
}
