/*
 * Submits a report about one contact. The user picks a reason from a radio group and may add text,
 * and onClick builds a ReportBean from those values plus the ids from the bundle. It then posts
 * the bean through Rest with this activity as the callback. mSending blocks further submissions
 * from the moment of posting until either callback clears it. Success closes the screen, and
 * failure shows a message.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.okhttp.AppConfig;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.hyphenate.easeui.bean.BaseBean;

/**
 * 举报 (from NewContactDetailAty): picks a reason, adds an optional description and reports the
 * contact friendID on behalf of clientID (Rest contacter/report). A sent report closes the screen.
 */
public class ContactReportActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {

    /**
     * Action tag passed along with the post. Neither callback here checks it.
     */
    private static final String ACTION_REPORT = "举报";

    /** Body of contacter/report. */
    static class ReportBean {
        /**
         * Filled field by field in onClick. An id whose extra was missing stays null here.
         */
        String clientID;
        String friendID;
        String reason;
        String content;
    }

    private String clientID;
    private String friendID;
    private RadioGroup mReasons;
    private EditText mEtContent;
    /**
     * True from the moment a post is sent until a callback arrives, and taps in between are
     * ignored.
     */
    private boolean mSending;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_report);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientID = bundle.getString("clientID");
        friendID = bundle.getString("friendID");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mReasons = (RadioGroup) findViewById(R.id.rg_report_reason);
        mEtContent = (EditText) findViewById(R.id.et_report_content);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.btn_report_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_report_submit || mSending) {
            return;
        }
        int checked = mReasons.getCheckedRadioButtonId();
        // -1 is RadioGroup's value for no selection, so nothing is sent until a reason is picked.
        if (checked == -1) {
            ToastUtils.showShort("请选择举报原因");
            return;
        }
        ReportBean report = new ReportBean();
        report.clientID = clientID;
        report.friendID = friendID;
        // The reason sent is the chosen button's visible label, not its id.
        report.reason = ((RadioButton) findViewById(checked)).getText().toString();
        // The description is optional, and an empty field sends an empty string.
        report.content = mEtContent.getText().toString().trim();
        mSending = true;
        baseShowProgress(getString(R.string.loading), false);
        Rest.API.post(AppConfig.URL_CONTACTER_REPORT, report, BaseBean.class, ACTION_REPORT, this);
    }

    @Override
    public void onResultSuccess(Object object, String action) {
        mSending = false;
        baseHideProgress();
        ToastUtils.showShort("举报成功");
        finish();
    }

    @Override
    public void onFailed(int code, String msg, String action) {
        mSending = false;
        baseHideProgress();
        // A code of -1 gets the generic retry text, and any other code shows the message that came
        // with it.
        baseShowMessage(code == -1 ? "请求失败,请稍后再试" : msg);
    }
}
