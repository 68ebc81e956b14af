/*
 * Displays a material purchase application: its use, remark, an expandable material list and an
 * image grid. The layout is inflated in inflaterView and its views are injected into the annotated
 * fields. initComponent then subscribes to OrderDetailBean events from RxBus. Each event writes
 * the two texts and hands the detail list and image list to BindMaterialListHelper and
 * BindImageListHelper. The subscription is kept in mSubscribe and released in onDestroy, so
 * initComponent has to run before the fragment is destroyed.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.RxBus;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.bindmateriallist.BindMaterialListHelper;
import com.dalrevex.gouliao.newsolution.ui.common.bindimagelist.BindImageListHelper;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @Description:物料采购申请--OA单据详情:图文详情使用
 */
public class ApprovalPurchaseFragment extends BaseExtFragment {

    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.exp_material_list)
    ExpandableListView mExpMaterialList;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;

    /**
     * !!!not change
     */
    private int mLoadType = 1;
    /**
     * Kept so onDestroy can unsubscribe; without that, the bus would keep delivering events to
     * this fragment's callback after it is gone.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // adds the returned view.
        return inflater.inflate(R.layout.fragment_approval_purchase, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Every OrderDetailBean posted on the bus rebinds this screen. Events without a result object,
        // apply or apply info, or arriving after the views are unbound, are skipped.
        mSubscribe = RxBus.getDefault().toObservable(OrderDetailBean.class).subscribe(new Action1<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean orderDetailBean) {
                // Only mTvUse is tested as the unbound marker, because unbind clears all five view
                // fields together.
                if (orderDetailBean.getResultObject() == null || orderDetailBean.getResultObject().getApply() == null
                        || orderDetailBean.getResultObject().getApply().getApplyInfo() == null || mTvUse == null) {
                    return;
                }
                OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                // A null or empty use value leaves the current text alone. For example, if one
                // event sets it and a later event carries an empty value, the earlier text stays.
                if (applyInfo.getMaterialUse() != null && !"".equals(applyInfo.getMaterialUse())) {
                    mTvUse.setText(applyInfo.getMaterialUse());
                }
                // The remark follows the same rule as the use text: it is written only when it is
                // non-null and non-empty.
                if (applyInfo.getRemark() != null && !"".equals(applyInfo.getRemark())) {
                    mTvDetail.setText(applyInfo.getRemark());

                }
                // Unlike the texts, both lists are passed on without a null or empty check.
                bindMaterialList(orderDetailBean.getResultObject().getDetailList() );
                bindImageList( applyInfo.getImgList() );
            }
        }, new Action1<Throwable>() {
            // Errors from the bus are ignored here; no view changes follow.
            @Override
            public void call(Throwable throwable) {

            }
        });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only while still subscribed. mSubscribe is assigned in initComponent and is
        // not null-checked here.
        if ( !mSubscribe.isUnsubscribed() ) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * add image list
     */
    private void bindImageList(List<OrderDetailBean.ImgList> imgListList) {
        // Chains the helper for the host activity: it converts the image entries, gives it
        // mIvDottedLine through isEmpty, and binds the result into mGvDetail with the flag true.
        BindImageListHelper.newInstance( getActivity() ).convert(imgListList).isEmpty( mIvDottedLine ).bindControl( mGvDetail, true );
    }

    /**
     * add approval material list
     */
    private void bindMaterialList(List<OrderDetailBean.DetailList> detailList) {
        // mLoadType is bindData's second argument. This screen passes 1 and the send-goods screen
        // passes 0.
        BindMaterialListHelper.newInstance( getActivity() ).setMaterialData( detailList ).bindData( mExpMaterialList, mLoadType );
    }


}
