/*
 * Shows the client's materials in an expandable list and lets the user delete specifications or
 * pick one to return to the caller. initComponent injects the API, shows or hides the tip banner
 * from a per-client preference, creates the shared progress dialog and starts the load. Data comes
 * from the API when a network is present, or from the ACache entry the last successful load wrote.
 * Both paths end in initData, which filters the list, shows either the list or the empty image,
 * and installs the child-click handler. Deletion goes from the adapter callback through a
 * confirmation dialog to the API, and only a successful response edits materialList and refreshes
 * the adapter.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.MaterialListResultBean;
import com.dalrevex.gouliao.common.service.entity.MyApplyListBean;
import com.dalrevex.gouliao.common.ui.widget.MyExpandableListView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Screen listing the client's materials: each group is a material, each child one of its
 * specifications. When clickType is nonzero, or an approval form asks (EXTRA_TRANS_TYPE), tapping a
 * specification returns it to the caller. The
 * adapter's delete callback arrives in deleteMaterial(int, int).
 */
public class MyMaterialListAty extends BaseExtActivity implements MyMaterialListAdapter.IActionDelete {
    @Inject
    GouLiaoApi mGouLiaoApi;
    @BindView(R.id.iv_data_empty)
    ImageView mIvDataEmpty;
    @BindView(R.id.epdLt_materialList)
    MyExpandableListView mEpdLtMaterialList;
    @BindView(R.id.rlyt_tip)
    RelativeLayout mRlytTip;
    private MyMaterialListAdapter myMaterialListAdapter;
    /**
     * Positions passed to the click handler and to deleteMaterial index into this list. It is null
     * when no data or cache was available.
     */
    private List<MaterialListResultBean.ResultObjectBean.MaterialListBean> materialList;//材料列表
    /**
     * Created once in initComponent and shared by the load and delete calls, which show it before
     * the request and dismiss it on every outcome.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Read from the "clickType" extra, so 0 when the extra is absent. Any nonzero value makes
     * child taps return a result even without EXTRA_TRANS_TYPE.
     */
    private int clickType;
    /**
     * The approval forms' request: -1 when absent, 1 a material, 0 a specification of
     * mTransMaterialName.
     */
    private int mTransType;
    private String mTransMaterialName;
    /**
     * Set once in initComponent. It keys both the tip preference and the material-list cache
     * entry.
     */
    private String mClientId;
    /**
     * Keys the caller passes in. The EXTRA_RESULT_ keys below are the ones this screen writes into
     * its result bundle.
     */
    public static final String EXTRA_TRANS_TYPE = "EXTRA_TRANS_TYPE";
    public static final String EXTRA_TRANS_MATERIAL_NAME = "EXTRA_RESULT_MATERIAL_NAME";
    public static final String EXTRA_RESULT_CHILD = "EXTRA_RESULT_CHILD";
    public static final String EXTRA_RESULT_CHILD_LIST = "EXTRA_RESULT_CHILD_LIST";
    public static final String EXTRA_RESULT_PARENT = "EXTRA_RESULT_PARENT";
    public static final String EXTRA_RESULT_DATA_TYPE = "EXTRA_RESULT_DATA_TYPE";
    /**
     * Numeric values that EXTRA_RESULT_DATA_TYPE can carry; the screen puts mTransType there as it
     * is.
     */
    public static final int EXTRA_DATA_TYPE_GENERATE = 0;
    public static final int EXTRA_DATA_TYPE_NORMAL = 1;
    public static final String EXTRA_RESULT_INDEX = "EXTRA_RESULT_INDEX";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_material_list_aty);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getInt returns 0 for a missing key, so callers that pass nothing get the
        // browse-only behaviour, unless EXTRA_TRANS_TYPE is given.
        clickType = bundle.getInt("clickType");
        // The default -1 marks "no approval-form request", which the child-click test checks with
        // mTransType < 0.
        mTransType = bundle.getInt(EXTRA_TRANS_TYPE, -1);
        mTransMaterialName = bundle.getString(EXTRA_TRANS_MATERIAL_NAME, "");
    }

    @Override
    public void initComponent() {
        // Injection runs before anything here uses mGouLiaoApi; showMaterialList below depends on
        // it being set.
        DaggerMyMaterialListComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        // The client ID becomes a String so it can be appended to the preference and cache keys.
        mClientId = String.valueOf(getUser_2().getClientId());
        // Defaults to true, so the tip shows until closeClick stores false under the same
        // per-client key.
        boolean isShow = Remember.getBoolean("RlytTip" + mClientId, true);
        if (isShow) {
            mRlytTip.setVisibility(View.VISIBLE);
        } else {
            mRlytTip.setVisibility(View.GONE);
        }
        // Must exist before showMaterialList, which shows it at once.
        mProgressDialog = new ProgressDialog(this);
        // Offline, the screen falls back to the object cached under "ML_" plus the client ID. If
        // nothing was cached, initData gets null and shows the empty image.
        if (NetUtil.isHasNet(this)) {
            showMaterialList(mClientId);//获取材料列表
        } else {
            ToastUtils.showShort("网络错误");
            MaterialListResultBean materialListResultBean = (MaterialListResultBean) ACache.get(this).getAsObject("ML_" + mClientId);
            initData(materialListResultBean);
        }
    }

    /**
     * Builds the screen from a result bean, or from null when there is no data. It replaces
     * materialList and, when there are materials, a new adapter and click listener, so it can run
     * after either load path.
     */
    private void initData(MaterialListResultBean materialListResultBean) {
        //没有缓存时按空列表处理
        materialList = materialListResultBean == null ? null : materialListResultBean.getResultObject().getMaterialList();
        if (mTransType == 0 && materialList != null) { // only the form's material offers its specifications
            // Walks backwards so each removal shifts only indices already visited. For example,
            // [A, B, A] with name A checks index 2 (kept), then 1 (B removed), then 0 (kept),
            // leaving [A, A].
            for (int i = materialList.size() - 1; i >= 0; i--) {
                if (!mTransMaterialName.equals(materialList.get(i).getMaterialName())) {
                    materialList.remove(i);
                }
            }
        }
        //如果材料列表有数据
        if (materialList != null && materialList.size() > 0) {
            mEpdLtMaterialList.setVisibility(View.VISIBLE);
            mIvDataEmpty.setVisibility(View.GONE);
            // A new adapter is made on each call over the current materialList, and the activity
            // registers itself to receive delete requests.
            myMaterialListAdapter = new MyMaterialListAdapter(this, materialList);
            mEpdLtMaterialList.setAdapter(myMaterialListAdapter);
            /*删除材料*/
            myMaterialListAdapter.setIAction(this);
            //隐藏列表图标
            mEpdLtMaterialList.setGroupIndicator(null);
            myMaterialListAdapter.notifyDataSetChanged();
            mEpdLtMaterialList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    boolean flag = false;
                    // With clickType 0 and no form request, the tap is left unhandled by returning
                    // false, so the list handles the click itself. Otherwise the selected
                    // specification is returned and the screen closes.
                    if (clickType == 0 && mTransType < 0) {

                    } else {
                        //设置选定材料的材料名称
                        String materialName = materialList.get(groupPosition).getMaterialName();
                        //设置选定材料规格的材料规格名
                        String specificationName = materialList.get(groupPosition).getSpecificationList().get(childPosition).getSpecificationName();
                        //设置选定材料的单位
                        String units = materialList.get(groupPosition).getSpecificationList().get(childPosition).getUnits();
                        //将materialName,specificationName,units传回上一页
                        Intent intent = new Intent();
                        // The web bridge reads the literal keys "materialName",
                        // "specificationName" and "units"; the approval forms the EXTRA_RESULT_ ones.
                        Bundle bundle = new Bundle();
                        bundle.putString("materialName", materialName);
                        bundle.putString("specificationName", specificationName);
                        bundle.putString("units", units);
                        // Converts every specification of the tapped material, not only the tapped
                        // one, into the form's item type. The tapped one is then taken by index:
                        // for specs [S1, S2, S3] and childPosition 1, EXTRA_RESULT_CHILD is the S2
                        // entry and EXTRA_RESULT_CHILD_LIST holds all three.
                        ArrayList<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean> specs = new ArrayList<>();
                        for (MaterialListResultBean.ResultObjectBean.MaterialListBean.SpecificationListBean spec
                                : materialList.get(groupPosition).getSpecificationList()) {
                            specs.add(new MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean(spec.getSpecificationName(), spec.getUnits()));
                        }
                        bundle.putSerializable(EXTRA_RESULT_PARENT, new MyApplyListBean.ResultObjectBean.PageBean(materialName));
                        bundle.putSerializable(EXTRA_RESULT_CHILD, specs.get(childPosition));
                        bundle.putSerializable(EXTRA_RESULT_CHILD_LIST, specs);
                        // Tells the caller which request this answers. When the result comes from
                        // a nonzero clickType with no form request, this value is -1.
                        bundle.putInt(EXTRA_RESULT_DATA_TYPE, mTransType);
                        intent.putExtras(bundle);
                        // The result is set before finish so the caller receives RESULT_OK with
                        // these extras.
                        setResult(RESULT_OK, intent);
                        finish();
                        flag = true;
                    }
                    return flag;
                }
            });
        } else { //如果材料列表没有数据

            mIvDataEmpty.setVisibility(View.VISIBLE);
            mEpdLtMaterialList.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭界面的提示
     */
    @OnClick(R.id.iv_close)
    void closeClick() {
        // Stored per client, so hiding the tip for one client leaves it shown for another on the
        // same device.
        Remember.putBoolean("RlytTip" + mClientId, false);
        mRlytTip.setVisibility(View.GONE);
    }

    /*
     * 删除产品材料规格
     */
    @Override
    public void deleteMaterial(final int groupPosition, final int childPosition) {
        String msg = "确定删除此规格的材料？";
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        LinearLayout llyt_prompt;
        TextView tv_prompt_context;//提示语
        TextView tv_cancel;//取消
        TextView tv_ok;//确定

        llyt_prompt = inputDialog.findViewById(R.id.llyt_prompt);
        tv_prompt_context = inputDialog.findViewById(R.id.tv_prompt_context);
        tv_cancel = inputDialog.findViewById(R.id.tv_cancel);
        tv_ok = inputDialog.findViewById(R.id.tv_ok);

        // The dialog layout's extra prompt section is hidden so that only the message and the two
        // buttons show.
        llyt_prompt.setVisibility(View.GONE);
        tv_prompt_context.setText(msg);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at confirm time from the positions captured when the dialog
                // opened.
                String clientID = materialList.get(groupPosition).getClientID();
                String materialID = materialList.get(groupPosition).getMaterialID();
                String specificationName = materialList.get(groupPosition).getSpecificationList().get(childPosition).getSpecificationName();
                int size = materialList.get(groupPosition).getSpecificationList().size();
                // Deleting the only specification of a material means the whole material is
                // removed from the list (type 0). Otherwise only that specification is removed
                // (type 1). The server call is the same in both cases.
                if (size == 1) {
                    deleteMaterial(clientID, materialID, specificationName, 0, groupPosition, childPosition);
                } else {
                    deleteMaterial(clientID, materialID, specificationName, 1, groupPosition, childPosition);
                }
                inputDialog.dismiss();
            }
        });

    }

    /**
     * 删除材料
     */
    private void deleteMaterial(String clientID, String materialID, String specificationName, final int deleteType, final int groupPosition, final int childPosition) {
        mProgressDialog.show();
        mGouLiaoApi.deleteSpecification(clientID, materialID, specificationName).
                observeOn(AndroidSchedulers.mainThread())
                //筛选掉不是成功的情况
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        boolean isSuccess = false;
                        if (mBaseBean == null) {
                            mProgressDialog.dismiss();
                            baseShowMessage("请求失败,请稍后再试");
                            return false;
                        }
                        if (mBaseBean.getStatus() == 0) {
                            isSuccess = true;
                        }
                        //关闭对话框
                        mProgressDialog.dismiss();
                        if (!isSuccess) {
                            //提示错误语
                            baseShowMessage(mBaseBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mBaseBean) {
                        // Both removals rely on groupPosition and childPosition still pointing at
                        // the same entries as when the dialog opened.
                        if (deleteType == 0) {
                            materialList.remove(groupPosition);
                        } else {
                            materialList.get(groupPosition).getSpecificationList().remove(childPosition);
                        }
                        myMaterialListAdapter.notifyDataSetChanged();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        // Network or parsing errors skip the filter and land here, so the dialog
                        // is dismissed on this path too.
                        baseShowMessage("请求失败,请稍后再试");
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * 获取产品材料列表
     */
    private void showMaterialList(final String clientID) {
        mProgressDialog.show();
        // The message is set after show; the dialog displays the loading text once it updates.
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        mGouLiaoApi.showMaterialList(clientID).
                observeOn(AndroidSchedulers.mainThread())
                //筛选掉不是成功的情况
                .filter(new Func1<MaterialListResultBean, Boolean>() {
                    @Override
                    public Boolean call(MaterialListResultBean materialListResultBean) {
                        boolean isSuccess = false;
                        if (materialListResultBean == null) {
                            mProgressDialog.dismiss();
                            baseShowMessage("请求失败,请稍后再试");
                            return false;
                        }
                        // Status 0 marks success here, the same as in the delete call. Any other
                        // status shows the server's info text and stops the chain.
                        if (materialListResultBean.getStatus() == 0) {
                            isSuccess = true;
                        }
                        //关闭对话框
                        mProgressDialog.dismiss();
                        if (!isSuccess) {
                            //提示错误语
                            baseShowMessage(materialListResultBean.getInfo());
                        }

                        return isSuccess;
                    }
                })
                .subscribe(new Action1<MaterialListResultBean>() {
                    @Override
                    public void call(MaterialListResultBean materialListResultBean) {
                        // The key "ML_" plus the client ID must match the key the offline branch
                        // reads.
                        ACache.get(MyMaterialListAty.this).put("ML_" + clientID, materialListResultBean);

                        initData(materialListResultBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        baseShowMessage("请求失败,请稍后再试");
                        mProgressDialog.dismiss();
                    }
                });
    }

}
