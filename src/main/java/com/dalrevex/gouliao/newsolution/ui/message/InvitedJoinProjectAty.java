/*
 * Lists the groups from the local cache as checkable rows and asks the server to invite a friend
 * into the checked ones. initBundle stores the nickname and two ids. initComponent injects
 * mGouLiaoApi and either fills the list or shows the empty image. onClick turns the adapter's
 * checked positions into group ids and passes them to requestInviteAddGroup. That request shows a
 * progress dialog. A status of 0 closes the screen. Any other status, or an error, leaves it open
 * with a message.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class InvitedJoinProjectAty extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.rlyt_title)
    LinearLayout rlyt_title;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;
    @BindView(R.id.btn_member_more_ok)
    TextView btn_member_more_ok;
    @BindView(R.id.tv_member_more_title)
    TextView tv_member_more_title;

    @Inject
    GouLiaoApi mGouLiaoApi;
    /**
     * Filled from the bundle: userName is shown in mName, and clientID and friendID are sent with
     * the invite request.
     */
    private String userName, clientID, friendID;
    @BindView(R.id.rlv_member)
    ListView rlv_member;
    @BindView(R.id.tv_name)
    TextView mName;
    /**
     * Row positions in the adapter are indexes into this list, and onClick depends on that to turn
     * checked rows into group ids.
     */
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    private InvitedJoinProjectAdapter invitedJoinProjectAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_more_selector);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        userName = bundle.getString("nick_name");
        clientID = bundle.getString("clientID");
        friendID = bundle.getString("friendID");
    }

    @Override
    public void initComponent() {
        // Sets mGouLiaoApi from the application component before the rest of the setup runs.
        DaggerInvitedJoinComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        tv_member_more_title.setText("邀请");
        rlyt_title.setVisibility(View.VISIBLE);
        mName.setText(userName);
        //数据空处理
        ContacterListResultBean groupContactsCache = (ContacterListResultBean) ACache.get(this)
                .getAsObject("GroupContactsCache");
        groupList = groupContactsCache.getResultObject().getGroupList();
        // With no groups the confirm button is hidden, so onClick, which reads
        // invitedJoinProjectAdapter, cannot be reached through that button while the adapter is
        // unset.
        if (groupList.size() > 0) {
            btn_member_more_ok.setVisibility(View.VISIBLE);
            btn_member_more_ok.setText("确定");
            rlv_member.setVisibility(View.VISIBLE);
            iv_data_empty.setVisibility(View.GONE);
            invitedJoinProjectAdapter = new InvitedJoinProjectAdapter(InvitedJoinProjectAty.this,groupList);
            rlv_member.setAdapter(invitedJoinProjectAdapter);
            invitedJoinProjectAdapter.notifyDataSetChanged();
        } else {
            btn_member_more_ok.setVisibility(View.GONE);
            rlv_member.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        btn_member_more_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_member_more_ok:
                // Entries whose value is 1 mark the positions to invite; any other value is
                // skipped.
                Map<Integer, Integer> checkMap = invitedJoinProjectAdapter.getCheckMap();
                if (groupList != null && groupList.size() > 0) {
                    ArrayList<String> groupIdList = new ArrayList<>();
                    // For each index the whole map is scanned, so ids come out in list order. With
                    // three groups and checkMap {2=1, 0=1, 1=0}, i=0 adds group 0's id, i=1 adds
                    // nothing and i=2 adds group 2's id. Keys outside 0..size-1 never match.
                    for (int i = 0; i < groupList.size(); i++) {
                        for (Map.Entry<Integer, Integer> entry : checkMap.entrySet()) {
                            if (entry.getValue() == 1) {
                                int key = entry.getKey();
                                if (key == i) {
                                    String groupId = groupList.get(i).getGroupId();
                                    groupIdList.add(groupId);
                                }

                            }

                        }
                    }
                  //走网络请求
                    if(groupIdList.size()>0){
                        // The request is sent only when at least one group was checked; otherwise
                        // a toast asks the user to choose one.
                        requestInviteAddGroup(groupIdList);
                    }else{
                        ToastUtils.showShort("请选择项目部");
                    }

                }
                break;
        }
    }

    //请求邀请加入讨论组数据
    private void requestInviteAddGroup(List<String> groupIDList) {
        // Declared final so the filter and both subscriber callbacks can close it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        // observeOn moves the reply to the main thread before filter runs, so the dialog, the
        // messages and finish are all handled on the UI thread. A non-zero status is shown through
        // baseShowMessage and dropped by the filter, so the success action never sees it.
        mGouLiaoApi
                .inviteAddGroup(clientID, friendID, groupIDList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        boolean b;
                        if (mBaseBean.getStatus() == 0) {//请求成功
                            b = true;
                        } else {
                            mProgressDialog.dismiss();
                            baseShowMessage(mBaseBean.getInfo());
                            b = false;
                        }
                        return b;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mBaseBean) {
                        // The dialog is dismissed here, in the filter on a non-zero status and in
                        // the error handler below.
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("邀请好友成功");
                        // The screen closes only after a status-0 reply.
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the call keeps the screen open and shows a general
                        // failure message.
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

}
