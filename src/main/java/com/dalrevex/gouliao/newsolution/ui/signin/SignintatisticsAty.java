/*
 * Shows one member's name and that member's sign-ins for a chosen day in a group. initComponent
 * injects mGouLiaoApi through DaggerSignintatisticsComponent before asyncRetrive uses it.
 * asyncRetrive fetches the profile through the Rx API and also loads the day held in mDay through
 * the HTTP proxy; findSignInfoList handles the list reply. The previous and next buttons move mDay
 * by one day and reload. mSubscription tracks only the profile request and is dropped in
 * onDestroy.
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
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.SignInListBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Sign-in statistics of one member of a work group (extras clientId, groupId): the member's name
 * and the sign-ins of a day, today first; the day steps back and forth. A row opens SignDetailsAty.
 */
public class SignintatisticsAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Package-private: SignintatisticsAty_MembersInjector assigns it.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * Kept as text because the sign-in query takes a string. asyncRetrive parses it for findUser,
     * and Integer.parseInt throws NumberFormatException if the extra is missing or not a number.
     */
    private String clientId;
    private String groupId;
    /**
     * Starts at the current moment. Only its date part reaches the server, through mDateFormat.
     */
    private final Calendar mDay = Calendar.getInstance();
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Only the findUser request is tracked here. Sign-in list requests go through the proxy and
     * are not cancelled by this activity.
     */
    private Subscription mSubscription;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvCount;
    private ListView lvSignin;
    private SigninActivity.SigninListAdapter mAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signintatistics);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = getIntent().getStringExtra("clientId");
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Injection has to run before asyncRetrive calls mGouLiaoApi. applicationComponent()
        // throws on null, and build() throws IllegalStateException if it was never set.
        DaggerSignintatisticsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        tvName = (TextView) findViewById(R.id.tv_signin_name);
        tvDate = (TextView) findViewById(R.id.tv_signin_date);
        tvCount = (TextView) findViewById(R.id.tv_signin_count);
        lvSignin = (ListView) findViewById(R.id.lv_signin);
        // The row adapter is reused from SigninActivity, so both screens show time, place and
        // remark the same way.
        mAdapter = new SigninActivity.SigninListAdapter(this);
        lvSignin.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_prev_day).setOnClickListener(this);
        findViewById(R.id.tv_next_day).setOnClickListener(this);
        lvSignin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("signInfoId", mAdapter.getItem(position).getSignInfoId());
                bundle.putString("groupId", groupId);
                IntentUtils.showActivity(SignintatisticsAty.this, SignDetailsAty.class, bundle);
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        // observeOn moves only the callbacks to the main thread, so tvName is changed on the UI
        // thread.
        mSubscription = mGouLiaoApi.findUser(Integer.parseInt(clientId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(LoginUser loginUser) {
                        // The name is set only for a non-null reply with status exactly 0 and a
                        // client. Any other reply leaves the name unchanged and shows nothing.
                        if (loginUser != null && loginUser.getStatus() != null && loginUser.getStatus() == 0
                                && loginUser.getResultObject() != null
                                && loginUser.getResultObject().getClient() != null) {
                            tvName.setText(loginUser.getResultObject().getClient().getUserName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only shows a message. The sign-in list is still requested,
                        // because loadDay runs regardless.
                        baseShowMessage("获取成员信息失败");
                    }
                });
        // loadDay runs right after subscribing and does not wait for the name to arrive.
        loadDay();
    }

    /**
     * Shows the date first and then asks for it, using this member's clientId rather than the
     * logged-in user's as SigninActivity does.
     */
    private void loadDay() {
        String date = mDateFormat.format(mDay.getTime());
        tvDate.setText(date);
        ProxyUtils.getHttpProxy().findSignInfoList(this, groupId, clientId, date);
    }

    protected void findSignInfoList(SignInListBean bean) {
        // On a failed reply the date label already shows the new day, while the rows and count
        // stay from the last successful reply.
        if (bean.getStatus() == null || bean.getStatus() != 0) {
            baseShowMessage(bean.getInfo());
            return;
        }
        List<SignInListBean.SignInfoList> list = bean.getResultObject() == null
                ? null : bean.getResultObject().getSignInfoList();
        if (list == null) {
            list = new ArrayList<>();
        }
        mAdapter.setDatas(list);
        // The count comes from the list size: 2 entries gives 共签到2次, and a missing list gives
        // 共签到0次.
        tvCount.setText("共签到" + list.size() + "次");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_prev_day:
                // Calendar.add crosses month and year edges, so stepping back from the first of a
                // month gives the last day of the month before.
                mDay.add(Calendar.DAY_OF_MONTH, -1);
                loadDay();
                break;
            case R.id.tv_next_day:
                // There is no upper limit, so days after today can also be requested.
                mDay.add(Calendar.DAY_OF_MONTH, 1);
                loadDay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the name callback from touching views after the activity is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
