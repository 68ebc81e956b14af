/*
 * Fills the send-goods application screen from OrderDetailBean events on RxBus. initComponent
 * subscribes, and each event writes five text views straight from the apply info. It then passes
 * the detail list to BindMaterialListHelper with mLoadType 0 and the image list to
 * BindImageListHelper. No visibility is changed here. mSubscribe holds the subscription, and
 * onDestroy releases it, so initComponent has to run first.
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
 * Shows the send-goods application details: receiver, price, materials and images.
 */
public class ApprovalSendGoodsFragment extends BaseExtFragment {

    @BindView( R.id.exp_material_list )
    ExpandableListView mExpMaterialList;
    @BindView( R.id.tv_total_price )
    TextView mTvTotalPrice;
    @BindView( R.id.tv_receipt_unit )
    TextView mTvReceiptUnit;
    @BindView( R.id.tv_receipt_address )
    TextView mTvReceiptAddress;
    @BindView( R.id.tv_use_unit )
    TextView mTvUseUnit;
    @BindView( R.id.tv_detail )
    TextView mTvDetail;
    @BindView( R.id.iv_dotted_line )
    ImageView mIvDottedLine;
    @BindView( R.id.gv_detail )
    GridView mGvDetail;

    /**
     * !!!not change
     */
    private int mLoadType = 0;

    /**
     * Kept so onDestroy can stop the bus from delivering events to a destroyed fragment.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the container lends only its layout parameters.
        return inflater.inflate( R.layout.fragment_approval_send_goods, container, false );
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Each OrderDetailBean on the bus rebinds all fields. Events whose result object, apply or
        // apply info is null are skipped.
        mSubscribe = RxBus.getDefault().toObservable( OrderDetailBean.class ).subscribe(new Action1<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean orderDetailBean) {
                if ( orderDetailBean.getResultObject() == null || orderDetailBean.getResultObject().getApply() == null
                        || orderDetailBean.getResultObject().getApply().getApplyInfo() == null ) {
                    return;
                }
                OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                // All five texts are written without null or empty checks, so each event fully
                // replaces the previous values, and a null value replaces the shown text with
                // nothing.
                mTvReceiptUnit.setText( applyInfo.getReceiveCompany() );
                mTvReceiptAddress.setText( applyInfo.getDetailAdress() );
                // The gross price is shown exactly as the getter returns it; no formatting or
                // currency is added here.
                mTvTotalPrice.setText( applyInfo.getGrossPrice() );
                mTvDetail.setText( applyInfo.getRemark() );
                mTvUseUnit.setText( applyInfo.getMaterialUse() );
                // Neither list is checked for null before it is handed to its helper.
                bindMaterialList( orderDetailBean.getResultObject().getDetailList() );
                bindImageList( applyInfo.getImgList() );
            }
        }, new Action1<Throwable>() {
            // Errors from the bus are ignored; the screen keeps its last values.
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only while the subscription is still active; mSubscribe is not
        // null-checked.
        if ( !mSubscribe.isUnsubscribed() ) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * add image list
     */
    private void bindImageList(List<OrderDetailBean.ImgList> imgListList) {
        // It converts the image entries, registers mIvDottedLine through isEmpty and binds them
        // into mGvDetail with the flag true, as in the other two fragments.
        BindImageListHelper.newInstance( getActivity() ).convert( imgListList ).isEmpty( mIvDottedLine ).bindControl( mGvDetail, true );
    }

    /**
     * add approval material list
     */
    private void bindMaterialList(List<OrderDetailBean.DetailList> detailList) {
        // Passes mLoadType 0 as bindData's second argument, where the purchase screen passes 1.
        BindMaterialListHelper.newInstance( getActivity() ).setMaterialData( detailList ).bindData( mExpMaterialList, mLoadType );
    }
}
