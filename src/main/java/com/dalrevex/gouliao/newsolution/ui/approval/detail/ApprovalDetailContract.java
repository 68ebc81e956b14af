/*
 * Pairs the approval-detail presenter with its view. The presenter loads a request by apply id,
 * declares isOperate, and supplies the applicant's client id used when revoking. The view receives
 * the audit-trail and carbon-copy adapters, the button visibility toggles and the create id.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

import java.util.List;

public interface ApprovalDetailContract {
    interface Presenter extends IBasePresenter{
        void loadData(String applyId);
        boolean isOperate();
        String getApplyClientId();
    }

    interface View extends IBaseView<Presenter>{
        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> carbonCopyAdapter);
        LocusAdapter initLocusAdapter(List<OrderDetailBean.AuditsList> dataList);

        void setRevokedVisible(boolean visible);

        void setAgreeVisible(boolean visible);

        void setDisagreeVisible(boolean visible);

        void setDisagreeLayoutVisible(boolean visible);

        /**
         * The activity answers with its SOURCE_* operate source.
         */
        int getLayoutType();

        void createApplyId(int applyId);
    }
}
