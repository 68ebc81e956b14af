/*
 * Shows a customer-service phone number fetched from the server and lets the user dial it.
 * initComponent injects the API through DaggerContactCustomerComponent and then runs the base
 * initialization. It then starts requestData, which keeps the dial button disabled until the
 * request finishes and writes the returned number into mTvServiceMobile. The subscription is held
 * so onDestroy can cancel a request still in flight.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ContactCustomerActivity extends BaseExtActivity {

    @BindView(R.id.tv_service_mobile)
    TextView mTvServiceMobile;
    @BindView(R.id.tv_dial_number)
    TextView mTvDialNumber;
    @Inject
    GouLiaoApi mGouLiaoApi;

    private Subscription mSubscription;

    @OnClick(R.id.tv_dial_number)
    void dialNumberClick() {
        // Dials whatever text the number view holds at click time. That is why requestData
        // disables this button until the lookup ends.
        IntentUtils.startDialNumberIntent(this, mTvServiceMobile.getText().toString());
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cotact_customer_aty);
    }

    @Override
    public void initComponent() {
        // Injection runs before requestData below, which reads mGouLiaoApi; moving requestData
        // above this would hit a null field.
        DaggerContactCustomerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();

        requestData();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void onBackClick(View view) {
        ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
        super.onBackClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The button is re-enabled by both the error and completion callbacks. A response dropped
        // by filter (null or non-zero status) still lets the stream complete, so every finished
        // outcome ends with the button enabled.
        mTvDialNumber.setEnabled(false);
        mSubscription = mGouLiaoApi.findAboutUs("0")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(findAboutusBean -> {
                    boolean b;
                    if (findAboutusBean == null) {
                        baseShowMessage("请求失败,请稍后再试");
                        b = false;
                    } else {
                        // Only status 0 counts as success; for anything else the server's info
                        // text is shown and the item never reaches the success callback.
                        b = findAboutusBean.getStatus() == 0;
                        if (!b)
                            baseShowMessage(findAboutusBean.getInfo());
                    }
                    return b;
                })
                .subscribe(findAboutusBean -> {
                    mTvServiceMobile.setText(findAboutusBean.getResultObject().getAboutus().getTell());
                }, throwable -> {
                    baseShowMessage("请求失败,请稍后再试");
                    mTvDialNumber.setEnabled(true);
                }, () -> {
                    mTvDialNumber.setEnabled(true);
                });
    }

    @Override
    protected boolean isBuilderDaggerActivityComponent() {
        return true;
    }
}
