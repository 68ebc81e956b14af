/*
 * Lists the current user's sign-ins for today in one group. initComponent fixes today's date as
 * yyyy-MM-dd and sets up the adapter. asyncRetrive requests that day's sign-ins, and
 * findSignInfoList loads the rows, showing the empty hint when there are none. Tapping a row sends
 * its signInfoId and the groupId to SignDetailsAty. The button replaces this screen with
 * NewSigninActivity. SigninListAdapter is shared with SignintatisticsAty.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.SignInListBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's sign-ins of today in a work group (extra groupId). A row opens SignDetailsAty; the
 * button opens today's sign-in, NewSigninActivity.
 */
public class SigninActivity extends BaseExtActivity implements View.OnClickListener {

    private String groupId;
    /**
     * Set once and used both for the header text and for the request, so the rows always belong to
     * the date shown. asyncRetrive depends on initComponent having set it first.
     */
    private String today;
    private TextView tvEmpty;
    private ListView lvSignin;
    private BaseQuickAdapter<SignInListBean.SignInfoList> mAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signin);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ((TextView) findViewById(R.id.tv_signin_date)).setText(today);
        tvEmpty = (TextView) findViewById(R.id.tv_signin_empty);
        lvSignin = (ListView) findViewById(R.id.lv_signin);
        mAdapter = new SigninListAdapter(this);
        lvSignin.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_signin_new).setOnClickListener(this);
        lvSignin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // getItem reads the adapter's current data, which is the list from the last
                // successful findSignInfoList.
                bundle.putString("signInfoId", mAdapter.getItem(position).getSignInfoId());
                bundle.putString("groupId", groupId);
                IntentUtils.showActivity(SigninActivity.this, SignDetailsAty.class, bundle);
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        ProxyUtils.getHttpProxy().findSignInfoList(this, groupId,
                String.valueOf(getUser_2().getClientId()), today);
    }

    protected void findSignInfoList(SignInListBean bean) {
        // Any status other than exactly 0, including null, shows the server's info text and keeps
        // the rows already shown.
        if (bean.getStatus() == null || bean.getStatus() != 0) {
            baseShowMessage(bean.getInfo());
            return;
        }
        List<SignInListBean.SignInfoList> list = bean.getResultObject() == null
                ? null : bean.getResultObject().getSignInfoList();
        // A missing list becomes an empty one, so setDatas always gets a list and the empty hint
        // can show.
        if (list == null) {
            list = new ArrayList<>();
        }
        mAdapter.setDatas(list);
        // For example, zero entries shows tvEmpty, and two entries hide it.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_signin_new) {
            IntentUtils.showActivity(this, NewSigninActivity.class, "groupId", groupId);
            // finish() closes this list, so going back from NewSigninActivity does not return
            // here. That screen's record button opens a fresh copy instead.
            finish();
        }
    }

    /**
     * One row per sign-in: time, place and remark (item_signin).
     */
    static class SigninListAdapter extends BaseQuickAdapter<SignInListBean.SignInfoList> {

        SigninListAdapter(android.content.Context context) {
            super(context, R.layout.item_signin);
        }

        @Override
        public void convert(BaseViewHolder helper, SignInListBean.SignInfoList item) {
            // Time and address are joined as they are, so a null value shows as the text "null".
            helper.setText(R.id.tv_signin_item_time, "签到时间:" + item.getTimeString());
            helper.setText(R.id.tv_signin_item_address, "签到地点:" + item.getAddress());
            // A null remark is replaced by an empty string, so the row shows only the 备注: label.
            helper.setText(R.id.tv_signin_item_remark, "备注:" + (item.getRemark() == null ? "" : item.getRemark()));
        }
    }
}
