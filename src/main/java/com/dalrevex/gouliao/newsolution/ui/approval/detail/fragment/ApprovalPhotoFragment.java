/*
 * Shows a form with a remark, an image grid, receiving company, detail address and material use,
 * filled from OrderDetailBean events on RxBus. A bean with complete apply info writes all of
 * these, then hides parts of the detail block based on whether the remark and the images are
 * empty. initComponent opens the subscription and onDestroy closes it. The view fields are
 * assigned directly by ApprovalPhotoFragment$$ViewBinder.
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

public class ApprovalPhotoFragment extends BaseExtFragment {
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;
    @BindView(R.id.tv_receipt_unit)
    TextView mTvReceiptUnit;
    @BindView(R.id.tv_receipt_address)
    TextView mTvReceiptAddress;
    @BindView(R.id.rlyt_detail)
    RelativeLayout mRlytDetail;
    @BindView(R.id.tv_use_unit)
    TextView mTvUseUnit;

    /**
     * Set in initComponent and ended in onDestroy.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_photo, container, false);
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
                // Replacing null with an empty list lets both the helper and the size check below
                // work with a list.
                List<OrderDetailBean.ImgList> imgList = applyInfo.getImgList() == null
                        ? new ArrayList<OrderDetailBean.ImgList>() : applyInfo.getImgList();
                mTvDetail.setText(applyInfo.getRemark());
                // The images are bound before the remaining text fields are written.
                bindImageList(imgList);
                mTvReceiptUnit.setText(applyInfo.getReceiveCompany());
                mTvReceiptAddress.setText(applyInfo.getDetailAdress());
                // The apply info's materialUse fills the use unit field.
                mTvUseUnit.setText(applyInfo.getMaterialUse());
                // A null image list counts as empty. With no remark and no images, the whole detail
                // block is hidden. With no remark but some images, only the text and dotted line
                // are hidden.
                if (StringUtils.checkEmpty(applyInfo.getRemark()) && imgList.size() == 0) {
                    // These branches only set GONE, and nothing in this class sets the views back
                    // to VISIBLE.
                    mRlytDetail.setVisibility(View.GONE);
                } else if (StringUtils.checkEmpty(applyInfo.getRemark())) {
                    mIvDottedLine.setVisibility(View.GONE);
                    mTvDetail.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            // A stream error is dropped without logging, and with RxJava it also ends the
            // subscription.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops beans posted after destruction from reaching the views.
        if (!mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * 绑定图片列表
     */
    private void bindImageList(List<OrderDetailBean.ImgList> imageList) {
        // Same chain as the common form: convert the list, pass the dotted line to isEmpty, then
        // bind to the grid with true.
        BindImageListHelper.newInstance(getActivity())
                .convert(imageList)
                .isEmpty(mIvDottedLine)
                .bindControl(mGvDetail, true);
    }
}
