/*
 * Shows an approval form with theme text, remark text and an image grid, filled from
 * OrderDetailBean events on the app's RxBus. initComponent subscribes. Each bean overwrites the
 * views with its apply info, and onDestroy ends the subscription. The view fields are assigned by
 * ApprovalCommonFragment$$ViewBinder, which writes them directly, so they stay package-private.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.RxBus;
import com.dalrevex.gouliao.newsolution.ui.common.bindimagelist.BindImageListHelper;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 类描述：通用审批表单
 */
public class ApprovalCommonFragment extends BaseExtFragment {
    /**
     * Package-private so the binder in this package can assign and clear it.
     */
    @BindView(R.id.tv_approval_theme)
    TextView mTvApprovalTheme;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;

    /**
     * Set in initComponent and ended in onDestroy, which expects it to have been set.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_common, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The first Action1 handles each posted bean and the second handles a stream error. With
        // RxJava, an error ends the subscription, so no further beans reach this fragment after
        // it.
        mSubscribe = RxBus.getDefault().toObservable(OrderDetailBean.class).subscribe(new Action1<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean orderDetailBean) {
                // Assumes resultObject, apply and applyInfo are all non-null. A null or a binding
                // failure is caught and logged here, so later events are still received.
                try {
                    OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                    // The apply info's materialUse is shown as the theme line.
                    mTvApprovalTheme.setText(applyInfo.getMaterialUse());
                    mTvDetail.setText(applyInfo.getRemark());
                    // The image list is passed as is, with no null check at this point.
                    bindImageList(applyInfo.getImgList());
                } catch (RuntimeException e) {
                    Log.e("ApprovalCommonFragment", "Failed to bind order detail", e);
                }
            }
        }, new Action1<Throwable>() {
            // Errors from the bus itself end here and are logged.
            @Override
            public void call(Throwable throwable) {
                Log.e("ApprovalCommonFragment", "Order detail subscription failed", throwable);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so beans posted after destruction no longer reach this
        // fragment's views.
        if (!mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * 绑定图片列表
     */
    private void bindImageList(List<OrderDetailBean.ImgList> imageList) {
        // Same chain as the photo form: convert the list, pass the dotted line to isEmpty, then
        // bind to the grid with true.
        BindImageListHelper.newInstance(getActivity())
                .convert(imageList)
                .isEmpty(mIvDottedLine)
                .bindControl(mGvDetail, true);
    }
}
