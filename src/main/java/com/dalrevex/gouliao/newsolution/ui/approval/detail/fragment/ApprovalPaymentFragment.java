/*
 * Shows a payment request's reason, amount, method, date and payee. For each OrderDetailBean
 * posted on RxBus, it takes the first detail entry, parses that entry's sumStr as JSON into a
 * PaymentBean, and writes one text view and four read-only rows. An empty detail list or any
 * exception is logged with Logger, and views already written before a failure keep their new
 * values. initComponent opens the subscription and onDestroy closes it.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.widget.SeparatorReadOnlyLayout;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.PaymentDetailBean;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.RxBus;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 类描述：付款申请表单
 */
public class ApprovalPaymentFragment extends BaseExtFragment {
    @BindView(R.id.tv_payment_reason)
    TextView mTvPaymentReason;
    @BindView(R.id.layout_payment_money)
    SeparatorReadOnlyLayout mLayoutPaymentMoney;
    @BindView(R.id.layout_payment_type)
    SeparatorReadOnlyLayout mLayoutPaymentType;
    @BindView(R.id.layout_payment_date)
    SeparatorReadOnlyLayout mLayoutPaymentDate;
    @BindView(R.id.layout_payment_objects)
    SeparatorReadOnlyLayout mLayoutPaymentObjects;

    /**
     * Created in initComponent and read in onDestroy.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_payment, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mSubscribe = RxBus.getDefault().toObservable(OrderDetailBean.class).subscribe(new Action1<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean orderDetailBean) {
                try {
                // Only the first entry is used, and any others are ignored.
                List<OrderDetailBean.DetailList> detailList = orderDetailBean.getResultObject().getDetailList();
                if (detailList.size() > 0) {
                    OrderDetailBean.DetailList detail = detailList.get(0);
                    // The payment fields travel as JSON inside sumStr, not as bean fields of the
                    // detail entry.
                    PaymentDetailBean.DetailsBean.PaymentBean paymentBean = GsonUtils.parseJson(detail.getSumStr(), PaymentDetailBean.DetailsBean.PaymentBean.class);
                    mTvPaymentReason.setText(paymentBean.getReason());
                    // Example: an amount of 300 shows as "300 元".
                    mLayoutPaymentMoney.setContent(paymentBean.getAmount() + " 元");
                    mLayoutPaymentType.setContent(paymentBean.getMethod());
                    // The bean's getData value fills the date row.
                    mLayoutPaymentDate.setContent(paymentBean.getData());
                    mLayoutPaymentObjects.setContent(paymentBean.getPayee());
                } else {
                    Logger.e("付款申请详情获取数据失败");
                }
                } catch (Exception e) {
                    Logger.e(e, "付款申请详情获取数据失败");
                }
            }
        }, new Action1<Throwable>() {
            // Errors from the bus stream end here and are logged.
            @Override
            public void call(Throwable throwable) {
                // With RxJava, this error also ends the subscription.
                Logger.e(throwable, "付款申请详情获取数据失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further beans from reaching the views after the fragment is destroyed.
        if (!mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }
}
