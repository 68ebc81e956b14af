/*
 * Drives the material approval creation screen. It keeps material groups and their specification
 * rows, binds them to an expandable list adapter, and folds picker results for materials, images,
 * approver and carbon copies back into that state. Group ids key the child map, and each group's
 * child list ends with a null placeholder row. Submission validates through the view, uploads the
 * images, then posts the serialized application with the form fields. The subscription is kept so
 * that dispose can cancel it. The adapter must exist before the first group is added, because
 * adding a group rebinds it.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;

import com.google.gson.Gson;
import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.beans.AddApplyDetail;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.MyApplyListBean;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ApproverBindHelper;
import com.dalrevex.gouliao.newsolution.ui.common.helper.CarbonCopyBindHelper;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ImageBindHelper;
import com.dalrevex.gouliao.newsolution.ui.mine.MyMaterialListAty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @desc: 审批申请创建界面Presenter
 **/
@PerActivity
public class ApprovalCreatePresenter implements ApprovalCreateContract.Presenter, MaterialExpandableListAdapter.MaterialOperateListener {

    /**
     * Remote API, used only by saveData.
     */
    private GouLiaoApi mGouLiaoApi;

    /**
     * Request code for the my-material picker; showSelectMyMaterialList launches with it and
     * onActivityResult matches it.
     */
    final int SELECT_MY_MATERIAL_CODE = 0;

    /**
     * 创建的View
     */
    private ApprovalCreateContract.View mApprovalCreateView;


    /**
     * 物料分组适配器
     */
    private MaterialExpandableListAdapter mMaterialExpandableListAdapter;

    /**
     * 当前选中的MaterialChild对象
     */
    MaterialChildItem mCurrentMaterialChildItem;

    /**
     * 分组数据
     */
    private List<MaterialGroupItem> mGroupData;

    /**
     * 子项数据
     */
    private LongSparseArray<List<MaterialChildItem>> mChildData;
    /**
     * The three helpers are built in the constructor and hold the image, approver and carbon-copy
     * selections that onActivityResult updates and saveData reads.
     */
    private ImageBindHelper mImageBindHelper;
    private ApproverBindHelper mApproverBindHelper;
    private CarbonCopyBindHelper mCarbonCopyBindHelper;
    private Activity mActivity;

    /**
     * 当前界面显示类型
     */
    private int mLayoutType;
    /**
     * Holds the pending save request so dispose can unsubscribe it.
     */
    private Subscription mSubscription;

    /**
     * setPresenter runs first, and the layout type is read before initApprovalAdapter, because the
     * adapter is built with that type before the first group is added.
     */
    @Inject
    public ApprovalCreatePresenter(GouLiaoApi gouLiaoApi,
                                   ApprovalCreateContract.View approvalCreateView,
                                   Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mApprovalCreateView = approvalCreateView;
        this.mActivity = activity;
        approvalCreateView.setPresenter(this);
        // Read once; 0 adds prices to the detail list and sends applyType "1".
        mLayoutType = mApprovalCreateView.getLayoutType();
        initApprovalAdapter();

        // 初始化抄送人
        mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
        mApprovalCreateView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());

        // 初始化审核人
        mApproverBindHelper = new ApproverBindHelper(mActivity);

        // 初始化图片
        mImageBindHelper = new ImageBindHelper(mActivity);
        mApprovalCreateView.setImageListAdapter(mImageBindHelper.initUploadPhotoData());

        // 设置布局的显示和隐藏
        mApprovalCreateView.setCarbonCopyViewLine(false);
        // Both stay hidden until onActivityResult reports a picked approver or a non-empty
        // carbon-copy list.
        mApprovalCreateView.setApproverLayout(false);
    }

    /**
     * 初始化物料Adapter
     */
    private void initApprovalAdapter() {
        // addGorup later fills these same collections and binds them to the adapter again.
        mGroupData = new ArrayList<>();
        mChildData = new LongSparseArray<>();
        mMaterialExpandableListAdapter = new MaterialExpandableListAdapter(mActivity, mLayoutType);
        mMaterialExpandableListAdapter.setMaterialOperateListener(this);
        mMaterialExpandableListAdapter.bindData(mGroupData, mChildData);
        mApprovalCreateView.initExpandListAdapter(mMaterialExpandableListAdapter);
        // The screen starts with one group holding one empty row.
        addGorup();
    }

    @Override
    public void dispose() {
        // The guard makes dispose harmless before any save starts or after the request has ended.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent result) {
        switch (requestCode) {
            case SELECT_MY_MATERIAL_CODE:
                // 选择我的物料结果
                Bundle bundle = result.getExtras();
                // Throws rather than returning when the picker sends no extras or no target row is
                // set; showSelectMyMaterialList sets that row before it launches the picker.
                if (bundle == null) {
                    throw new IllegalArgumentException("bundle is null");
                }
                if (mCurrentMaterialChildItem != null) {
                    setSelectMyMaterialCode(bundle);
                    // Redraws the list so the copied name, specification and unit appear.
                    expandListNotifyDataSetChanged();
                } else {
                    throw new IllegalArgumentException("MaterialChildItem is null");
                }
                break;
            case 10002:
                // 选择图片返回
                mImageBindHelper.requestAction(result);
                break;
            case 10004:
                mApproverBindHelper.requestAction(result);
                // The approver layout is shown only when the helper yields an approver; otherwise
                // a message is shown and the layout keeps its previous state.
                if (mApproverBindHelper.getApprover() != null) {
                    mApprovalCreateView.setApproverLayout(true);
                    mApprovalCreateView.setApproverName(mApproverBindHelper.getApprover().getUserName());
                    mApprovalCreateView.setApproverAvatar(mApproverBindHelper.getApprover().getImg());
                } else {
                    mApprovalCreateView.showMessage("获取审核人失败");
                }
                break;
            case 10005:
                mCarbonCopyBindHelper.requestAction(result);
                // The line is only ever turned on here; nothing turns it back off.
                if (mCarbonCopyBindHelper.getCarbonCopyList().size() > 0) {
                    mApprovalCreateView.setCarbonCopyViewLine(true);
                }
                break;
        }
    }

    @Override
    public LoginUser.ResultObjectEntity.ClientEntity getApproverClient() {
        return mApproverBindHelper.getApprover();
    }

    /**
     * 创建物料完成 设置用户输入
     *
     * @param bundle
     */
    private void setSelectMyMaterialCode(Bundle bundle) {
        // 子类带有实体对象
        MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean detailItemListBean =
                (MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean) bundle.getSerializable
                        ("EXTRA_RESULT_CHILD");
        ArrayList<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean> detailItemListBeanArrayList =
                (ArrayList<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean>) bundle
                        .getSerializable
                        ("EXTRA_RESULT_CHILD_LIST");
        // Only type 1 updates the group's my-material count and the specification buttons; the
        // name, specification and unit below are copied for any type.
        int clickType = bundle.getInt("EXTRA_RESULT_DATA_TYPE");

        MyApplyListBean.ResultObjectBean.PageBean pageBean = (MyApplyListBean.ResultObjectBean.PageBean) bundle
                .getSerializable("EXTRA_RESULT_PARENT");

        if (clickType == 1) {
            for (MaterialGroupItem materialGroupItem : mGroupData) {
                // A child row's base material id equals its group's material id, as set in
                // addGorup, so this finds the edited row's group.
                if (materialGroupItem.getMaterialId() == mCurrentMaterialChildItem.getBaseMaterialId()) {
                    // 设置选择那个我的物料选项
                    materialGroupItem.setMyMaterialCount(detailItemListBeanArrayList.size());
                    break;
                }
            }
            setSelectMaterialButton(detailItemListBeanArrayList.size());
        }

        // Both the parent and child extras are read without null checks, so the picker must return
        // both.
        mCurrentMaterialChildItem.setMaterialName(pageBean.getMaterialName());
        mCurrentMaterialChildItem.setSpecificationName(detailItemListBean.getGuiGeXianghao());
        mCurrentMaterialChildItem.setUnit(detailItemListBean.getUnit());
    }

    /**
     * 设置选择我的物料按钮
     *
     * @param size
     */
    private void setSelectMaterialButton(int size) {
        long materialId = mCurrentMaterialChildItem.getBaseMaterialId();
        // The current row's group is found through its base material id; entry 0 is the group's
        // first specification row.
        List<MaterialChildItem> materialChildItems = mChildData.get(materialId);
        MaterialChildItem itemFirst = materialChildItems.get(0);
        // Rows are told apart by specification id, which addGorup assigns to each row.
        boolean firstOperate = itemFirst.getSpecificationId() == mCurrentMaterialChildItem.getSpecificationId();
        int count = materialChildItems.size();
        for (int i = 0; i < count; i++) {
            MaterialChildItem mitem = materialChildItems.get(i);
            // Row 0 and the null placeholder row are skipped.
            if (i != 0 && mitem != null) {
                // With exactly one entry, later rows lose the flag only when row 0 was the row
                // edited. With any other size, every later row gets the flag set.
                if (size == 1) {    // 物料相同 但是规格相同
                    if (firstOperate) {
                        // 如果操作的第一条记录则关闭所有的
                        mitem.setIsSelectSpecificationList(false);
                    }
                } else { // 物料相同, 规格不同
                    mitem.setIsSelectSpecificationList(true);
                }
            }
        }
    }

    /**
     * 添加一个Group组
     */
    @Override
    public void addGorup() {
        // The id is the clock in milliseconds plus a random non-negative int, which makes two ids
        // created in the same millisecond unlikely to match. It keys mChildData.
        long materialId = System.currentTimeMillis() + new Random().nextInt(Integer.MAX_VALUE);
        MaterialGroupItem materialGroupItem = new MaterialGroupItem(materialId, "");
        // 添加Group
        mGroupData.add(mGroupData.size(), materialGroupItem);

        // 添加Child
        List<MaterialChildItem> materialChildItemList = new ArrayList<>();
        MaterialChildItem materialChildItem = new MaterialChildItem();
        // The row gets its own id, drawn the same way, which setSelectMaterialButton compares.
        long $materialId = System.currentTimeMillis() + new Random().nextInt(Integer.MAX_VALUE);
        materialChildItem.setSpecificationId($materialId);
        materialChildItem.setBaseMaterialId(materialId);
        // Marks the name field as the one to focus on the new row.
        materialChildItem.setRequestFocus("MaterialName");
        materialChildItemList.add(materialChildItem);
        // 补充一个Null数据，创建一个作为操作的Item
        materialChildItemList.add(null);
        mChildData.put(materialId, materialChildItemList);
        // Every group is expanded before the rebind, not only the new one.
        for (int i = 0; i < mGroupData.size(); i++) {
            mApprovalCreateView.expandGroup(i);
        }
        mMaterialExpandableListAdapter.bindData(mGroupData, mChildData);
        mApprovalCreateView.refreshExpandListLayout();
    }

    /**
     * 显示选择我的物料列表
     *
     * @param selectType    选择类型，0：选择物料名称 1：选择规格型号
     * @param groupPosition 组索引
     * @param childPosition 子项索引
     */
    @Override
    public void showSelectMyMaterialList(int selectType, int groupPosition, int childPosition) {
        // 修改mCurrentMaterialChildItem的值
        mCurrentMaterialChildItem = (MaterialChildItem) mMaterialExpandableListAdapter
                .getChild(groupPosition, childPosition);
        String materialName;
        // Only row 0 holds the material name, so a later row borrows it from row 0 of the same
        // group.
        if (childPosition != 0) {
            MaterialChildItem firstMaterialChildItem = (MaterialChildItem) mMaterialExpandableListAdapter
                    .getChild(groupPosition, 0);
            materialName = firstMaterialChildItem.getMaterialName();
        } else {
            materialName = mCurrentMaterialChildItem.getMaterialName();
        }
        Bundle bundle = new Bundle();
        // 搜索材料名称
        int clickType;
        // Example: selectType 0 sends an empty name with transfer type 1; any other value sends
        // the group's name with type 0.
        if (selectType == 0) {
            bundle.putString("EXTRA_RESULT_MATERIAL_NAME", "");
            clickType = 1;
        } else {
            bundle.putString("EXTRA_RESULT_MATERIAL_NAME", materialName);
            clickType = 0;
        }

        bundle.putInt("EXTRA_TRANS_TYPE", clickType);
        // The picker's result returns through onActivityResult under SELECT_MY_MATERIAL_CODE.
        IntentUtils.showActivityForResult(mActivity, MyMaterialListAty.class, SELECT_MY_MATERIAL_CODE, bundle);
    }

    @Override
    public String checkMaterialList() {
        // Walks groups, then rows, in list order and stops at the first failing row. Null
        // placeholder rows are skipped. Returns "" when every row passes.
        int count = mGroupData.size();
        for (int i = 0; i < count; i++) {
            MaterialGroupItem materialGroupItem = mGroupData.get(i);
            long materialId = materialGroupItem.getMaterialId();
            List<MaterialChildItem> materialChildList = mChildData.get(materialId);
            int $count = materialChildList.size();
            for (int j = 0; j < $count; j++) {
                MaterialChildItem materialChild = materialChildList.get(j);
                if (materialChild != null) {
                    String str = checkMaterialData(materialChild, j);
                    if (!StringUtils.checkEmpty(str)) {
                        // Main focus moves only on failure; checkMaterialData has already tagged
                        // the failing row with the field to focus.
                        mApprovalCreateView.setMainFocus();
                        return str;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 检测视图数据
     *
     * @param materialChild
     * @param position
     * @return
     */
    private String checkMaterialData(MaterialChildItem materialChild, int position) {
        // Fields are checked in a fixed order: name, specification, quantity, then unit. The first
        // empty field sets both the message and the focus key. Example: row 1 with a blank
        // specification and a blank quantity reports only the specification. Each getter is
        // trimmed directly, so each must return non-null.
        String str = "";
        // The name is required only on row 0, since later rows take the group's name.
        if (StringUtils.checkEmpty(materialChild.getMaterialName().trim()) && position == 0) {
            str = "材料名称不能为空";
            materialChild.setRequestFocus("MaterialName");
        } else if (StringUtils.checkEmpty(materialChild.getSpecificationName().trim())) {
            str = "规格不能为空";
            materialChild.setRequestFocus("SpecificationName");
        } else if (StringUtils.checkEmpty(materialChild.getQuantity().trim())) {
            str = "数量不能为空";
            materialChild.setRequestFocus("Quantity");
        } else if (StringUtils.checkEmpty(materialChild.getUnit().trim())) {
            str = "单位不能为空";
            materialChild.setRequestFocus("Unit");
        }
        return str;
    }

    /**
     * 生成需要的数据
     *
     * @return
     */
    @Override
    public List<AddApplyDetail.DetailsBean> generateApplyDetailList() {
        // Builds one detail per group, in group order. Its name comes from row 0, and its
        // specification list holds one entry per non-null row. Example: a group with rows A and B
        // plus the placeholder gives a detail named from A with two specifications.
        List<AddApplyDetail.DetailsBean> detailsBeans = new ArrayList<>();
        int count = mGroupData.size();
        for (int i = 0; i < count; i++) {
            MaterialGroupItem materialGroupItem = mGroupData.get(i);
            long materialId = materialGroupItem.getMaterialId();
            List<MaterialChildItem> materialChildList = mChildData.get(materialId);
            int $count = materialChildList.size();
            AddApplyDetail.DetailsBean detailsBean = new AddApplyDetail.DetailsBean();
            List<AddApplyDetail.DetailsBean.GuigeListBean> specificationList = new ArrayList<>();
            for (int j = 0; j < $count; j++) {
                MaterialChildItem materialChild = materialChildList.get(j);
                if (materialChild != null) {
                    if (j == 0) {
                        detailsBean.setMaterialName(materialChild.getMaterialName());
                    }
                    AddApplyDetail.DetailsBean.GuigeListBean specificationModel = new AddApplyDetail
                            .DetailsBean.GuigeListBean();
                    specificationModel.setGuiGeXianghao(materialChild.getSpecificationName());
                    specificationModel.setAmount(materialChild.getQuantity());
                    specificationModel.setUnit(materialChild.getUnit());
                    // Price is sent only for layout type 0.
                    if (mLayoutType == 0) {
                        // 报价
                        specificationModel.setPrice(materialChild.getPrice());
                    }
                    specificationList.add(specificationModel);
                }
            }
            detailsBean.setGuigeList(specificationList);
            detailsBeans.add(detailsBean);
        }
        return detailsBeans;
    }

    @Override
    public void submitApproval() {
        // 检测所有的输入框和一些信息
        String msg = mApprovalCreateView.checkData();
        // On a message, the adapter is redrawn so the row tagged for focus can show it, and
        // nothing is uploaded.
        if (!StringUtils.checkEmpty(msg)) {
            mApprovalCreateView.showMessage(msg);
            expandListNotifyDataSetChanged();
        } else {
            mApprovalCreateView.showProgress("保存中...", true);
            UploadImageHelper mUploadImageHelper = new UploadImageHelper(mActivity);
            mUploadImageHelper.uploadImage(mImageBindHelper.getImageList(),
                    new UploadImageHelper.UploadImageListener() {
                        @Override
                        public void onSuccess(List<String> uploadImageUrls) {
                            // 图片上传成功
                            if (!mApprovalCreateView.getProgressStop()) {
                                saveData(uploadImageUrls);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // 图片上传失败
                            mApprovalCreateView.hideProgress();
                        }
                    });
        }

    }

    /**
     * 保存数据
     *
     * @param uploadImageUrls
     */
    private void saveData(List<String> uploadImageUrls) {
        // 请求数据
        AddApplyDetail addApplyDetail = mApprovalCreateView.generateApplayDetail();
        String clientId;
        // Carbon-copy ids are joined with commas and the trailing comma is cut. Example: ids 12
        // and 34 build "12,34," which becomes "12,34"; an empty list stays "".
        StringBuilder sbClientIds = new StringBuilder();
        for (LoginUser.ResultObjectEntity.ClientEntity client : mCarbonCopyBindHelper.getCarbonCopyList()) {
            clientId = String.valueOf(client.getClientId());
            sbClientIds.append(clientId).append(",");
        }
        String clientIds = "";
        if (sbClientIds.length() != 0) {
            clientIds = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
        }
        // 序列化
        String jsonAddApplyDetail = new Gson().toJson(addApplyDetail);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("applyInfoJson", jsonAddApplyDetail);
        maps.put("applyClientId", String.valueOf(SettingPrefUtil.getClientId()));
        // applyType is "1" for layout type 0 and "0" for any other layout.
        String applyType = "0";
        if (mLayoutType == 0) {
            applyType = "1";
        }
        maps.put("materialUse", mApprovalCreateView.getUse());
        maps.put("applyType", applyType);
        // getApproverClient must be non-null by this point.
        maps.put("auditClientId", String.valueOf(getApproverClient().getClientId()));
        maps.put("forwardClientIds", clientIds);
        maps.put("groupId", mApprovalCreateView.getGroupId());
        maps.put("remark", mApprovalCreateView.getRemark());
        // 申请类型
        maps.put("type", String.valueOf(0));
        // Image URLs go under numbered keys: the first under uploadImages, the rest under their
        // index. Example: three URLs use uploadImages, uploadImages1 and uploadImages2.
        for (int i = 0; i < uploadImageUrls.size(); i++) {
            if (i == 0) {
                maps.put("uploadImages", uploadImageUrls.get(i));
            } else {
                maps.put("uploadImages" + i, uploadImageUrls.get(i));
            }
        }
        // Results are observed on the main thread because every callback touches the view.
        mSubscription = mGouLiaoApi.addApplyDetail(SettingPrefUtil.getClientId(), maps)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        // A null body, or any status other than 0, shows a message and is filtered
                        // out, so only status 0 reaches submitSuccess.
                        boolean isSuccess = true;
                        if (baseBean == null) {
                            mApprovalCreateView.showMessage("请求失败,请稍后再试");
                            isSuccess = false;
                        } else {
                            isSuccess = baseBean.getStatus().intValue() == 0;
                            if (!isSuccess) {
                                mApprovalCreateView.showMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                               @Override
                               public void call(BaseBean baseBean) {
                                   mApprovalCreateView.submitSuccess();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // An error hides progress and shows a generic failure message.
                                   mApprovalCreateView.hideProgress();
                                   mApprovalCreateView.showMessage("保存失败");
                               }
                           }, new Action0() {
                               @Override
                               public void call() {
                                   // Completion hides progress for both filtered and successful
                                   // responses.
                                   mApprovalCreateView.hideProgress();
                               }
                           }
                );
    }

    @Override
    public void showSelectedCarbonCopy() {
        // The carbon-copy picker receives the current approver and the group id.
        mCarbonCopyBindHelper.showSelectedCarbonCopy(getApproverClient(), mApprovalCreateView.getGroupId());
    }

    @Override
    public void showSelectedApprover() {
        // The approver picker receives the current carbon-copy ids and the group id.
        mApproverBindHelper.showSelectedApprover(mCarbonCopyBindHelper.getClientIdList(), mApprovalCreateView.getGroupId());
    }

    @Override
    public void expandListNotifyDataSetChanged() {
        mMaterialExpandableListAdapter.notifyDataSetChanged();
    }

    /**
     * 点击添加新的物料
     */
    @Override
    public void addNewMaterial() {
        // A new group is added only when every existing row passes validation.
        if (canAddSpecification()) {
            mApprovalCreateView.setMainFocus();
            addGorup();
        }
    }

    @Override
    public void updateExpandableList() {
        mApprovalCreateView.refreshExpandListLayout();
    }

    @Override
    public void SelectSpecificationAction(int selectType, int groupPosition, int childPosition) {
        // The adapter's specification action opens the same picker as the contract method.
        showSelectMyMaterialList(selectType, groupPosition, childPosition);
    }

    /**
     * 检查是否可以新增物料
     *
     * @return
     */
    @Override
    public boolean canAddSpecification() {
        // Uses the same check as the validation path, so a failure here also moves main focus and
        // tags the failing field.
        String msg = checkMaterialList();
        if (!StringUtils.checkEmpty(msg)) {
            mApprovalCreateView.showMessage(msg);
            expandListNotifyDataSetChanged();
            return false;
        } else {
            return true;
        }
    }
}
