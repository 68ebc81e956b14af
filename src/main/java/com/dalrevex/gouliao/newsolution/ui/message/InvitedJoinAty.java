/*
 * Lets the user pick project groups and invite one friend into them. initBundle reads the friend's
 * client_id and nick_name. initComponent injects GouLiaoApi, copies the cached contact list's
 * groups into mGroups and shows them through an InvitedJoinAdapter, or shows an empty image when
 * there are none. On OK, the groups ticked in the adapter's check map go to inviteAddGroup, and
 * the screen closes on a zero status. initBundle must run before initComponent, which uses
 * nickName, and initComponent before initListener, which uses mBtnOk.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.service.entity.GroupBaseBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 邀请参与项目 (from ContactFriendFragment): ticks the user's project groups (the cached contact
 * list's groups) and invites the friend client_id into them with inviteAddGroup.
 */
public class InvitedJoinAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Null until inject runs in initComponent, and onClick relies on it.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    private int clientId;
    private String nickName;
    private final List<GroupBaseBean.GroupList> mGroups = new ArrayList<>();
    private InvitedJoinAdapter mAdapter;
    private TextView mBtnOk;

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
        // Bundle.getInt gives 0 when the key is absent, and that 0 would then be sent as the
        // invitee.
        clientId = bundle.getInt("client_id");
        nickName = bundle.getString("nick_name");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        DaggerInvitedJoinComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        ((TextView) findViewById(R.id.tv_member_more_title)).setText("邀请");
        findViewById(R.id.rlyt_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_name)).setText(nickName);
        mBtnOk = (TextView) findViewById(R.id.btn_member_more_ok);
        ContacterListResultBean cache = (ContacterListResultBean) ACache.get(this).getAsObject("GroupContactsCache");
        // A missing cache, or a null result object or group list, leaves mGroups empty, which
        // selects the empty layout below.
        if (cache != null && cache.getResultObject() != null && cache.getResultObject().getGroupList() != null) {
            for (ContacterListResultBean.ResultObjectBean.GroupListBean group : cache.getResultObject().getGroupList()) {
                // Each group is copied by a JSON round trip into the other bean type, so only
                // fields whose JSON names match carry over.
                mGroups.add(GsonUtils.parseJson(GsonUtils.toJson(group), GroupBaseBean.GroupList.class));
            }
        }
        ListView listView = (ListView) findViewById(R.id.rlv_member);
        // With no groups the OK button is gone, so onClick cannot fire with an empty list.
        boolean empty = mGroups.isEmpty();
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mBtnOk.setVisibility(empty ? View.GONE : View.VISIBLE);
        mBtnOk.setText("确定");
        findViewById(R.id.iv_data_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        mAdapter = new InvitedJoinAdapter(this, mGroups);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_member_more_ok) {
            return;
        }
        List<String> groupIds = new ArrayList<>();
        for (GroupBaseBean.GroupList group : mGroups) {
            // A group never toggled has no entry, and null counts as unticked. For example, groups
            // A, B and C with the map {A: true, B: false} give [A].
            Boolean checked = mAdapter.getCheckMap().get(group.getGroupId());
            if (checked != null && checked) {
                groupIds.add(group.getGroupId());
            }
        }
        if (groupIds.isEmpty()) {
            ToastUtils.showShort("请选择项目部");
            return;
        }
        baseShowProgress(getString(R.string.loading), false);
        // The inviter is the signed-in user and the invitee is the friend from the bundle. Results
        // are delivered on the main thread so the callbacks can touch views.
        mGouLiaoApi.inviteAddGroup(String.valueOf(getUser_2().getClientId()), String.valueOf(clientId), groupIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        baseHideProgress();
                        // A nonzero status shows the server's text and keeps the screen and the
                        // ticks for another try.
                        if (bean.getStatus() != 0) {
                            baseShowMessage(bean.getInfo());
                            return;
                        }
                        ToastUtils.showShort("邀请好友成功");
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseHideProgress();
                        // Any request error shows a generic message and, like a rejected status,
                        // leaves the screen open.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
