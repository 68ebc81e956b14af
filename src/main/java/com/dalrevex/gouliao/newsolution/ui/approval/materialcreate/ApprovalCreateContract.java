/*
 * Defines the contract between the material approval creation screen and its presenter. The view
 * exposes input getters, validation and layout toggles. The presenter owns the material groups,
 * the approver and carbon-copy picks, activity results and submission. The presenter hands
 * adapters to the view once during setup. After that, the view forwards user actions to the
 * presenter and reads selections back through it.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import android.content.Intent;

import com.dalrevex.gouliao.common.beans.AddApplyDetail;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.List;

public interface ApprovalCreateContract {

    interface Presenter extends IBasePresenter {

        void addNewMaterial();

        void showSelectedCarbonCopy();    // 选择抄送人

        void showSelectedApprover();    // 选择审核人

        void addGorup();

        /**
         * The presenter null-checks this after a pick, so it can be null until an approver is
         * chosen.
         */
        LoginUser.ResultObjectEntity.ClientEntity getApproverClient();

        /**
         * Takes no result code, so the presenter dispatches on requestCode alone.
         */
        void onActivityResult(int requestCode, Intent data);

        /**
         * 显示选择我的物料列表
         *
         * @param selectType    选择类型，0：选择物料名称 1：选择规格型号
         * @param groupPosition 组索引
         * @param childPosition 子项索引
         */
        void showSelectMyMaterialList(int selectType, int groupPosition, int childPosition);

        /**
         * 检查数据
         */
        String checkMaterialList();

        /**
         * 生成Apply对象数据
         *
         * @return
         */
        List<AddApplyDetail.DetailsBean> generateApplyDetailList();

        void submitApproval();

        void expandListNotifyDataSetChanged();
    }

    interface View extends IBaseView<Presenter> {

        void refreshExpandListLayout();

        void initExpandListAdapter(MaterialExpandableListAdapter baseExpandableListAdapter);

        void expandGroup(int groupPosition);

        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> carbonCopyAdapter);

        void setCarbonCopyViewLine(boolean isVisible);

        void setApproverLayout(boolean isShow);

        void setApproverName(String name);

        void setApproverAvatar(String avatar);

        void setImageListAdapter(MemoUploadPhotoAdapter uploadPhotoAdapter);

        /**
         * Returns an error message, or an empty string when all input passes; submission goes
         * ahead only on the empty result.
         */
        String checkData();

        void submitSuccess();

        void setMainFocus();

        AddApplyDetail generateApplayDetail();

        String getUse();

        int getLayoutType();

        String getGroupId();

        String getRemark();

        /**
         * Read after images finish uploading; when true, the presenter skips the save.
         */
        boolean getProgressStop();

    }
}
