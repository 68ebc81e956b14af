/*
 * Shows today's date and the current time, shows how many times the user has signed in today in
 * the group, and requires a typed place before opening the publish screen. initComponent sets the
 * date once. Each onResume refreshes the time and sends the sign-in query for the date shown in
 * tvDate. findSignInfoList turns a SignInListBean into the count text.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.SignInListBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Today's sign-in of a work group (extra groupId): shows the date and time, takes the place of the
 * sign-in, counts the user's sign-ins of today and opens SigninPublishAty to sign in.
 */
public class NewSigninActivity extends BaseExtActivity implements View.OnClickListener {

    private String groupId;
    private TextView tvDate;
    private TextView tvTime;
    private EditText etAddress;
    private TextView tvCount;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_signin);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // groupId comes from the Intent, not from the bundle parameter. It is null if the caller
        // passed none, and that null goes on to the query and to both next screens.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tvDate = (TextView) findViewById(R.id.tv_signin_date);
        tvTime = (TextView) findViewById(R.id.tv_signin_time);
        etAddress = (EditText) findViewById(R.id.et_signin_address);
        tvCount = (TextView) findViewById(R.id.tv_signin_count);
        // The date is set once when the screen is built. If the screen stays open past midnight,
        // later onResume calls still query the earlier day.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_signin_new).setOnClickListener(this);
        findViewById(R.id.tv_signin_record).setOnClickListener(this);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到本页(签到之后)时刷新时间和今天的签到次数
        tvTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        // The date sent is read back from tvDate, so the query always matches the yyyy-MM-dd text
        // on screen.
        ProxyUtils.getHttpProxy().findSignInfoList(this, groupId,
                String.valueOf(getUser_2().getClientId()), tvDate.getText().toString());
    }

    protected void findSignInfoList(SignInListBean bean) {
        // Only a status of exactly 0 counts as success. A null or any other status shows the
        // server's info text and leaves the count as it was.
        if (bean.getStatus() == null || bean.getStatus() != 0) {
            baseShowMessage(bean.getInfo());
            return;
        }
        List<SignInListBean.SignInfoList> list = bean.getResultObject() == null
                ? null : bean.getResultObject().getSignInfoList();
        // A missing result object or list counts as zero. For example, a list of 3 entries gives
        // 今天已签到3次, and 0 entries gives 今天还没有签到.
        int count = list == null ? 0 : list.size();
        tvCount.setText(count == 0 ? "今天还没有签到" : "今天已签到" + count + "次");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_signin_new: {
                // The text is trimmed, so a place made only of spaces counts as empty and is
                // refused.
                String address = etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    baseShowMessage("请输入签到地点");
                    return;
                }
                // The publish screen gets the group and the trimmed place together in one bundle.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("address", address);
                IntentUtils.showActivity(this, SigninPublishAty.class, bundle);
                break;
            }
            case R.id.tv_signin_record:
                // The record list opens with the same groupId. This screen stays open underneath
                // it.
                IntentUtils.showActivity(this, SigninActivity.class, "groupId", groupId);
                break;
            default:
                break;
        }
    }
}
