/*
 * Displays a purchase application's use, remark and image grid, and hides parts of the detail
 * block when they have nothing to show. initComponent subscribes to OrderDetailBean events on
 * RxBus. Each event sets both texts, binds the images through BindImageListHelper, and then
 * decides the visibility of mRlytDetail, mIvDottedLine and mTvDetail from the remark and image
 * count. The subscription in mSubscribe is released in onDestroy.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.RxBus;
import com.dalrevex.gouliao.newsolution.ui.common.bindimagelist.BindImageListHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @Description:物料采购申请--OA单据-详情图文详情使用
 */
public class ApprovalPurchasePhotoFragment extends BaseExtFragment {

    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.rlyt_detail)
    RelativeLayout mRlytDetail;

    /**
     * Assigned in initComponent and released in onDestroy, so the bus stops calling this fragment
     * once it is destroyed.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container provides layout parameters only.
        return inflater.inflate( R.layout.fragment_approval_purchase_photo, container, false );
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mSubscribe = RxBus.getDefault().toObservable(OrderDetailBean.class).subscribe(new Action1<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean orderDetailBean) {
                // Skips a posted bean whose resultObject, apply or applyInfo is null.
                if (orderDetailBean.getResultObject() == null
                        || orderDetailBean.getResultObject().getApply() == null
                        || orderDetailBean.getResultObject().getApply().getApplyInfo() == null) {
                    return;
                }
                OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                // Substituting a new empty list lets the size check further down run without its
                // own null test, and the image helper is never handed null.
                List<OrderDetailBean.ImgList> imgList = applyInfo.getImgList() == null
                        ? new ArrayList<OrderDetailBean.ImgList>() : applyInfo.getImgList();
                // Both texts are set unconditionally, so a null or empty use or remark replaces
                // whatever was shown before.
                mTvUse.setText(applyInfo.getMaterialUse() );
                mTvDetail.setText(applyInfo.getRemark() );
                // Images are bound first and the visibility checks run afterwards, so their GONE
                // settings are applied last.
                bindImageList( imgList );
                // A null image list counts as empty. With no remark and no images, the whole
                // detail block is hidden. With no remark but some images, only the dotted line and
                // text are hidden.
                if ( StringUtils.checkEmpty( applyInfo.getRemark() ) && imgList.size() == 0 ) {
                    mRlytDetail.setVisibility( View.GONE );
                } else if ( StringUtils.checkEmpty( applyInfo.getRemark() )) {
                    mIvDottedLine.setVisibility( View.GONE );
                    mTvDetail.setVisibility( View.GONE );
                }
            }
        }, new Action1<Throwable>() {
            // Errors from the bus are ignored; nothing on screen changes.
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only if still active. mSubscribe comes from initComponent and is not
        // null-checked.
        if ( !mSubscribe.isUnsubscribed() ) {
            mSubscribe.unsubscribe();
        }
    }
    /**
     * add image list
     */
    private void bindImageList(List<OrderDetailBean.ImgList> imgListList) {
        // Same helper chain as the purchase screen: it converts the entries, passes mIvDottedLine
        // to isEmpty and binds the result into mGvDetail with the flag true.
        BindImageListHelper.newInstance( getActivity() ).convert(imgListList).isEmpty( mIvDottedLine ).bindControl( mGvDetail, true );
    }
}
