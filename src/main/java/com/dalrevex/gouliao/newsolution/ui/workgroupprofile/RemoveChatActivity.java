/*
 * Lets the user tick several work-group members, either to add them (type "ADD_ITEM") or to remove
 * them (any other type), and hands the picks back to the calling screen. initBundle reads the
 * type, the acting user's id, the group id and a member list from the launch extras. initComponent
 * then shows a progress dialog and requests the group's info over HTTP. getWorkGroupProfile, given
 * the group profile, dismisses the dialog, collects each member's client entity and calls
 * initData, which fills the list with candidates for the chosen mode. The submit button gathers
 * the rows the adapter marks with 1 and returns them with RESULT_OK.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.MoreSelectorAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoveChatActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.tv_member_more_title)
    TextView tv_member_more_title;
    @BindView(R.id.btn_member_more_ok)
    Button btn_member_more_ok;
    @BindView(R.id.rlyt_title)
    LinearLayout rlyt_title;
    @BindView(R.id.tvView)
    TextView tvView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_in)
    TextView tv_in;
    @BindView(R.id.rlv_member)
    ListView rlv_member;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mOperateUserList = new ArrayList<>();//操作的用户列表
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mUserList = new ArrayList<>();//选择的用户列表
    /**
     * Candidates for adding: a copy of the group members with those in userList taken out. The
     * adapter shows it in add mode, and onClick indexes it by row position.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mAllClientList = new ArrayList<>();
    /**
     * Client entities of the group members from the last group profile, rebuilt on each
     * getWorkGroupProfile call and left unchanged so initData can work on a copy.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mmAllClientList;
    private ProgressDialog mProgressDialog;     //进度条弹窗
    /**
     * Members passed in by the caller under EXTRA_TRANS_MEMBER_LIST; null when that extra is
     * absent.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> userList;
    private String mCurrentType;//当前传过来的类型
    private int mUserId;//当前操作用户id
    private MoreSelectorAdapter moreSelectorAdapter;
    /**
     * 使用Bundle传递数据
     */
    public static final String EXTRA_TRANS_TYPE = "EXTRA_TRANS_TYPE";
    public static final String EXTRA_TRANS_USER_ID = "EXTRA_TRANS_USER_ID";
    public static final String EXTRA_TRANS_MEMBER_LIST = "EXTRA_TRANS_MEMBER_LIST";
    public static final String EXTRA_RESULT_MEMBER_LIST = "EXTRA_RESULT_MEMBER_LIST";
    private String groupId;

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
        if (bundle != null) {
            mCurrentType = bundle.getString(EXTRA_TRANS_TYPE);//传过来的类型
            mUserId = bundle.getInt(EXTRA_TRANS_USER_ID);//用户id
            // The group id is read under the plain key "groupId", not one of the constants above,
            // so callers must put it under exactly that name.
            groupId = bundle.getString("groupId");
            userList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle.getSerializable(EXTRA_TRANS_MEMBER_LIST);//传过来的群组成员

        }
    }

    @Override
    public void initListener() {
        super.initListener();

        btn_member_more_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_member_more_ok://提交
                // Any type other than "ADD_ITEM" is handled as removal.
                if (mCurrentType.equals("ADD_ITEM")) {//添加成员
                    if (mAllClientList != null && mAllClientList.size() > 0) {
                        // Cleared first so that a second tap does not keep picks from an earlier
                        // pass.
                        mOperateUserList.clear();
                        //获取状态为true的用户
                        Map<Integer, Integer> checkMap = moreSelectorAdapter.getCheckMap();
                        // For each row index, the map is scanned for an entry with that key and
                        // value 1, so the results keep list order. For example, four rows and a
                        // map {0:1, 2:0, 3:1} give rows 0 and 3, and keys past the end never
                        // match.
                        for (int i = 0; i < mAllClientList.size(); i++) {
                            for (Map.Entry<Integer, Integer> entry : checkMap.entrySet()) {
                                int isState = entry.getValue();
                                if (isState == 1) {
                                    int key = entry.getKey();
                                    if (key == i) {
                                        mOperateUserList.add(mAllClientList.get(i));
                                    }
                                }
                            }
                        }
                        // The picks go back under EXTRA_RESULT_MEMBER_LIST with RESULT_OK and the
                        // screen closes; with nothing picked it stays open and shows a toast.
                        if (mOperateUserList != null && mOperateUserList.size() > 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(EXTRA_RESULT_MEMBER_LIST, mOperateUserList);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showShort("请选择成员");
                        }
                    } else {
                        ToastUtils.showShort("没有可添加的成员");
                    }
                } else {//移除成员
                    if (mUserList != null && mUserList.size() > 0) {
                        mOperateUserList.clear();
                        //获取状态为true的用户
                        Map<Integer, Integer> checkMap = moreSelectorAdapter.getCheckMap();
                        // Same selection as above, but over mUserList, the list the adapter was
                        // given in removal mode, so the row indices line up.
                        for (int i = 0; i < mUserList.size(); i++) {
                            for (Map.Entry<Integer, Integer> entry : checkMap.entrySet()) {
                                int isState = entry.getValue();
                                if (isState == 1) {
                                    int key = entry.getKey();
                                    if (key == i) {
                                        mOperateUserList.add(mUserList.get(i));
                                    }
                                }
                            }
                        }
                        if (mOperateUserList != null && mOperateUserList.size() > 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(EXTRA_RESULT_MEMBER_LIST, mOperateUserList);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showShort("请选择成员");
                        }
                    } else {
                        ToastUtils.showShort("没有可移除的成员");
                    }
                }
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_member_more_title.setText("选择成员");
        btn_member_more_ok.setText("提交");
        rlyt_title.setVisibility(View.VISIBLE);
        tv_name.setVisibility(View.GONE);
        tv_in.setVisibility(View.GONE);
        //显示进度条
        mProgressDialog = new ProgressDialog(this);
        // The dialog stays up until getWorkGroupProfile dismisses it. The request uses groupId and
        // mUserId, so initBundle must already have read them.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        ProxyUtils.getHttpProxy().viewGroupMsgInfo(this, groupId, String.valueOf(mUserId));
    }

    protected void getWorkGroupProfile(WorkGroupProfileBean workGroupProfileBean) {//获取群组
        mProgressDialog.dismiss();
        // Status 0 counts as success. Any other status shows a failure toast and leaves the list
        // untouched, though the dialog has already been dismissed.
        if (workGroupProfileBean.getStatus() == 0) {
            List<WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean> mmGroupMemberList = workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList();
            // A new list each time, holding one client entity per group member in the order the
            // server sent them.
            mmAllClientList = new ArrayList<>();
            for (WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean mGroupMemberListBean : mmGroupMemberList) {
                mmAllClientList.add(mGroupMemberListBean.getClient());
            }
            initData(); //初始化数据
        } else {
            ToastUtils.showShort("获取数据失败");
        }
    }

    private void initData() {
        if (mCurrentType.equals("ADD_ITEM")) {//添加
            tvView.setText("选择要添加的成员");
            // When the caller passed no members, this branch touches neither the list view nor the
            // empty image.
            if (userList != null && userList.size() > 0) {
                mAllClientList.clear();
                // Works on a copy so mmAllClientList keeps every group member for later calls.
                mAllClientList.addAll(mmAllClientList);

                //  进行重复数据的移除
                for (int i = 0; i < userList.size(); i++) {
                    String mUser = String.valueOf(userList.get(i).getClientId());
                    for (int j = 0; j < mAllClientList.size(); j++) {
                        String clientId = String.valueOf(mAllClientList.get(j).getClientId());
                        // Ids are compared as strings. For example, passed ids {5} and group ids
                        // {3, 5, 8} leave 3 and 8 as candidates.
                        if (clientId.equals(mUser)) {
                            mAllClientList.remove(mAllClientList.get(j));
                        }
                    }
                }

                // An empty candidate list hides the list and shows the empty image. Otherwise a
                // new adapter is built over the same list that onClick later indexes.
                if (mAllClientList != null && mAllClientList.size() > 0) {
                    rlv_member.setVisibility(View.VISIBLE);
                    iv_data_empty.setVisibility(View.GONE);
                    moreSelectorAdapter = new MoreSelectorAdapter(RemoveChatActivity.this, mAllClientList);
                    rlv_member.setAdapter(moreSelectorAdapter);
                    moreSelectorAdapter.notifyDataSetChanged();
                } else {
                    rlv_member.setVisibility(View.GONE);
                    iv_data_empty.setVisibility(View.VISIBLE);
                }
            }
        } else {//移除
            tvView.setText("选择要移除的成员");
            if (userList != null && userList.size() > 0) {
                mUserList.clear();
                for (int i = 0; i < userList.size(); i++) {
                    String removeClient = String.valueOf(userList.get(i).getClientId());
                    // Matched by id as a string. For example, mUserId 7 and passed ids {7, 9}
                    // leave only 9 selectable.
                    if (!removeClient.equals(String.valueOf(mUserId))) {//移除操作者本身
                        mUserList.add(userList.get(i));
                    }
                }
                // Same show/hide rule as the add branch, with a fresh adapter over mUserList.
                if (mUserList != null && mUserList.size() > 0) {
                    rlv_member.setVisibility(View.VISIBLE);
                    iv_data_empty.setVisibility(View.GONE);
                    moreSelectorAdapter = new MoreSelectorAdapter(RemoveChatActivity.this, mUserList);
                    rlv_member.setAdapter(moreSelectorAdapter);
                    moreSelectorAdapter.notifyDataSetChanged();
                } else {
                    rlv_member.setVisibility(View.GONE);
                    iv_data_empty.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
