/*
 * Shows the details of a selection chat keyed by mChatGroupId and lets the user pin it, mute it,
 * add or remove members, or leave it. asyncRetrive requests the group info, and
 * getWorkGroupProfile turns a WorkGroupProfileBean into the title, ID text, toggle states and
 * member grid, with tempData filling mDatas for the adapter. Add and remove open
 * RemoveChatActivity for a result. onActivityResult then calls addGroupMember or
 * removeGroupMember, which send the change through createSelectorChat. The success handlers call
 * asyncRetrive again to reload, and leaving or pressing back finishes with a result carrying
 * EXTRA_OPERATE_TYPE.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.TopGroupBean;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.NineAvatarHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.alrilin.shinelibrary.widget.nineavatar.BitmapUtil;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.RemoveChatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 选人聊详情页
 */

public class ChatSelectionDetailActivity extends BaseExtActivity {
    /**
     * Result extras: EXTRA_DATE carries the shown title. EXTRA_OPERATE_TYPE carries
     * EXTRA_OPERATE_FINISH on back, or EXTRA_OPERATE_QUITE after leaving or when the user is no
     * longer a member.
     */
    public final static String EXTRA_DATE = "extra_date";
    public final static String EXTRA_OPERATE_TYPE = "extra_operate_type";
    public final static int EXTRA_OPERATE_FINISH = 0x01;
    public final static int EXTRA_OPERATE_QUITE = 0x02;

    /**
     * Request codes for RemoveChatActivity; onActivityResult uses them to tell an add result from
     * a remove result.
     */
    private static final int ADDMEMEBER = 0x3e9;
    private static final int MINMEMBER = 0x3ea;

    @BindView(R.id.gv_work_group_member)
    MyGridView mGvWorkGroupMember;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_contact_title)
    TextView mTvContactTitle;
    @BindView(R.id.tv_contact_id)
    TextView mTvContactId;
    @BindView(R.id.item_work_group_top)
    CommonItem mItemWorkGroupTop;
    @BindView(R.id.item_messages_do_dot_disturb)
    CommonItem mItemMessagesDoDotDisturb;

    /**
     * Member list received in the launch bundle under "datas"; it is only passed on to the add
     * screen.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> datas;
    private WorkGroupProfileAdapter mWorkGroupProfileAdapter;
    /**
     * Backs the grid adapter: the group members with the creator first, followed by one or two
     * null entries that addOperate appends as operation slots.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();
    /**
     * Member ids as strings from the last profile load, passed to the add screen under "clients".
     */
    private ArrayList<String> clientIds = new ArrayList<>();
    /**
     * Current user's client id, read once in initComponent and compared against member ids.
     */
    private int mClientId;

    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mUserList;
    /**
     * Comma-joined ids from the last add or remove request, for example "12,34".
     */
    private String mAddGroupMemberList;
    private String mGroupMemberType;

    /**
     * True when the current user is the group creator; set while the member list is loaded.
     */
    private boolean mIsManager;
    /**
     * String client ids whose cached avatars createSelectorChat reads. tempData rebuilds it, and
     * add or remove edits it before each request.
     */
    private ArrayList<String> mUserAvatarList = new ArrayList<>();
    private Subscription mSubscription;
    @Inject
    GouLiaoApi mGouLiaoApi;
    private String mCreateUId;
    private String mGroupMsgId;
    /**
     * Holds "removeGroupMember" while a removal is pending, otherwise "", or null before the first
     * add or remove. getData and saveWorkGroupInfo branch on it.
     */
    private String mOperateType;
    private String mGroupId;
    private String mChatGroupId;
    /**
     * Member names with the current user first, joined to form the title.
     */
    private List<String> mSelectionName = new ArrayList<>();

    /**
     * Asks for confirmation first. Only the right-hand confirm button sends the leave request for
     * this user, and the left button does nothing here.
     */
    @OnClick(R.id.btn_quit_selection_chat)
    void quitSelectionChatOnClick() {
        //退出选人聊
        ContactDialog mContactDialog = new ContactDialog(this, "提示", "确定退出当前选人聊吗？", "取消", "确认", new ContactDialog.Listener() {
            @Override
            public void onRightClick() {
                ProxyUtils.getHttpProxy().outGroupMsgItem(ChatSelectionDetailActivity.this, mChatGroupId, String.valueOf(mClientId));
            }

            @Override
            public void onLeftClick() {

            }
        });
        mContactDialog.show();
    }

    /**
     * Treats status 0 as success: it returns EXTRA_OPERATE_QUITE with RESULT_OK and closes. Any
     * other status only shows a failure toast and stays on the screen.
     */
    protected void exitTempGroup(BaseBean baseBean) {
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort("退出成功");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_OPERATE_TYPE, EXTRA_OPERATE_QUITE);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort("退出失败");
        }
    }

    @Override
    public void onBackClick(View v) {
        // Returns the current title text under EXTRA_DATE together with EXTRA_OPERATE_FINISH,
        // always with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATE, mTvContactTitle.getText().toString());
        intent.putExtra(EXTRA_OPERATE_TYPE, EXTRA_OPERATE_FINISH);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A success reply is acted on only while mOperateType is "removeGroupMember". The flag is
     * cleared so a later success is not taken as a removal, and the profile is reloaded. Other
     * successes are ignored, while any failure shows the removal-failed toast.
     */
    protected void getData(BaseBean baseBean) {
        if (baseBean.getStatus() == 0) {
            if ("removeGroupMember".equals(mOperateType)) {
                mOperateType = "";
                ToastUtils.showShort("移除成员成功");
                asyncRetrive();
            }
        } else {
            ToastUtils.showShort("移除成员失败");
        }
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        // mChatGroupId keys every request and cache entry on this screen; mGroupId is only
        // forwarded to the add screen.
        mChatGroupId = parms.getString("chatgroupId");
        mGroupId = parms.getString("groupId");
        datas = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) parms.getSerializable("datas");

    }

    @Override
    public void initListener() {
        super.initListener();
        // Each change sends "1" to pin or "0" to unpin, caches the flag and a timestamp under keys
        // containing mChatGroupId, and broadcasts the same values locally as biz_id, is_top and
        // set_top_time. The cache write and the broadcast happen without waiting for the server
        // reply.
        mItemWorkGroupTop.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isCheck) {
                if (isCheck) {
                    ProxyUtils.getHttpProxy().topGroupMsg(ChatSelectionDetailActivity.this, mChatGroupId, mClientId + "", "1");
                } else {
                    ProxyUtils.getHttpProxy().topGroupMsg(ChatSelectionDetailActivity.this, mChatGroupId, mClientId + "", "0");
                }
                ACache.get(ChatSelectionDetailActivity.this).put("is_top_selectorID_" + mChatGroupId, isCheck ? 1 : 0);
                long time = System.currentTimeMillis();
                ACache.get(ChatSelectionDetailActivity.this).put("set_top_time_selectorID_" + mChatGroupId, time);
                Intent intent = new Intent("com.dalrevex.refresh.notify.set.top");
                intent.putExtra("biz_id", mChatGroupId);
                intent.putExtra("is_top", isCheck ? 1 : 0);
                intent.putExtra("set_top_time", time);
                LocalBroadcastManager.getInstance(ChatSelectionDetailActivity.this).sendBroadcast(intent);
            }
        });
        // Sends "1" to mute or "0" to unmute, then caches the flag under a key containing
        // mChatGroupId.
        mItemMessagesDoDotDisturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isCheck) {
                if (isCheck) {
                    setMsgDistrub("1");
                } else {
                    setMsgDistrub("0");
                }
                ACache.get(ChatSelectionDetailActivity.this).put("is_mute_selectorID_" + mChatGroupId, isCheck ? 1 : 0);
            }
        });
    }

    public void setMsgDistrub(String isMute) {
        // isMute is sent as given; the callers here pass "1" or "0".
        ProxyUtils.getHttpProxy().isMuteGroupMsg(this, mChatGroupId, mClientId + "", isMute);
    }

    protected void isMuteGroupMsg(BaseBean baseBean) {
        // Status 0 shows a success toast, and any other status a failure toast.
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort("设置成功");
        } else {
            ToastUtils.showShort("设置失败");
        }
    }

    protected void topGroupMsg(TopGroupBean baseBean) {
        // Only status 0 is reported, using the server's own message; other statuses show nothing.
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort(baseBean.getInfo());
        }
    }

    @Override
    public void initComponent() {
        //注入
        DaggerChatSelectionDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build().inject(this);

        // Dagger injection, which fills mGouLiaoApi, runs before the base initComponent.
        super.initComponent();
        mClientId = getUser_2().getClientId();
        mWorkGroupProfileAdapter = new WorkGroupProfileAdapter(getBaseContext(), mDatas);
        mWorkGroupProfileAdapter.setIsDisplayJob(false);
        // Clicks index mDatas by position. Tapping your own entry opens the profile editor titled
        // 个人资料, and tapping anyone else opens their contact page with both ids.
        mWorkGroupProfileAdapter.setOnItemClickLitener(new WorkGroupProfileAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                String friendID = String.valueOf((mDatas.get(position).getClientId()));
                String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());

                Bundle bundle = new Bundle();
                if (friendID.equals(clientID)) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(ChatSelectionDetailActivity.this, CompleteInfoActivity.class, bundle);
                } else {
                    bundle.putString("friendID", friendID);
                    bundle.putString("clientID", clientID);
                    IntentUtils.showActivity(ChatSelectionDetailActivity.this, NewContactDetailAty.class, bundle);
                }
            }

            @Override
            public void addItem() {
                // Opens RemoveChatActivity in ADD_ITEM mode; its result returns to
                // onActivityResult under ADDMEMEBER. groupId here is mGroupId, whereas removeItem
                // sends mChatGroupId.
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_TRANS_MEMBER_LIST", mDatas);
                bundle.putString("EXTRA_TRANS_TYPE", "ADD_ITEM");
                bundle.putInt("EXTRA_TRANS_USER_ID", mClientId);
                bundle.putStringArrayList("clients", clientIds);
                bundle.putString("groupId", mGroupId);
                bundle.putSerializable("datas", datas);
                IntentUtils.showActivityForResult(ChatSelectionDetailActivity.this, RemoveChatActivity.class, ADDMEMEBER, bundle);
            }

            @Override
            public void removeItem() {
                // Opens RemoveChatActivity in REMOVE_ITEM mode with the current members; its
                // result returns under MINMEMBER.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TRANS_TYPE", "REMOVE_ITEM");
                bundle.putSerializable("EXTRA_TRANS_MEMBER_LIST", mDatas);
                bundle.putInt("EXTRA_TRANS_USER_ID", mClientId);
                bundle.putString("groupId", mChatGroupId);

                IntentUtils.showActivityForResult(ChatSelectionDetailActivity.this, RemoveChatActivity.class, MINMEMBER, bundle);
            }
        });
        mGvWorkGroupMember.setAdapter(mWorkGroupProfileAdapter);
        mWorkGroupProfileAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selection_chat_detail);
    }

    @Override
    protected void asyncRetrive() {
        // Requests group info for mChatGroupId as the current user without a progress dialog. It
        // is also called after a successful removal or invite to refresh the screen.
        ProxyUtils.getHttpProxyNoDialog().viewGroupMsgInfo(this, mChatGroupId, String.valueOf(mClientId));
    }

    /**
     * Fills the screen only when status is 0; any other status leaves the screen unchanged.
     */
    private void getWorkGroupProfile(WorkGroupProfileBean baseBean) {
        if (baseBean.getStatus() == 0) {
            mGroupMsgId = baseBean.getResultObject().getGroupMsg().getGroupMsgId();
            mCreateUId = baseBean.getResultObject().getGroupMsg().getGroupCreateUId();

            //判断用户是否存在
            boolean isUserExist = false;
            // Finds the current user among the members to set the mute toggle: "0" means unmuted,
            // and any other value means muted.
            for (int i = 0; i < baseBean.getResultObject().getGroupMsg().getGroupMemberList().size(); i++) {
                if (mClientId == baseBean.getResultObject().getGroupMsg().getGroupMemberList().get(i).getClient().getClientId()) {
                    isUserExist = true;

                    if (baseBean.getResultObject().getGroupMsg().getGroupMemberList().get(i).getIsMute().equals("0")) {
                        mItemMessagesDoDotDisturb.setCheck(false);
                    } else {
                        mItemMessagesDoDotDisturb.setCheck(true);
                    }
                }
            }
            // If the user is not a member, the result is EXTRA_OPERATE_QUITE. finish() does not
            // return from this method, so the updates below still run.
            if (!isUserExist) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_OPERATE_TYPE, EXTRA_OPERATE_QUITE);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            WorkGroupProfileBean.ResultObjectBean.GroupMsgBean groupMsgBean = baseBean.getResultObject().getGroupMsg();
            mTvContactId.setText("选人聊ID：XR" + groupMsgBean.getGroupMsgId());
            // The pin toggle is on only for "1".
            mItemWorkGroupTop.setCheck("1".equals(groupMsgBean.getIsTop()));

            ArrayList<LoginUser.ResultObjectEntity.ClientEntity> list = new ArrayList<>();
            List<WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean> memberListBean = groupMsgBean.getGroupMemberList();
            mSelectionName = new ArrayList<>();
            clientIds = new ArrayList<>();
            // One pass builds three lists. The creator goes to the front of list and decides
            // mIsManager, the current user's name goes to the front of mSelectionName, and every
            // id goes into clientIds. Each client's job field is overwritten with the member
            // entry's name.
            for (WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean groupMemberListBean : memberListBean) {
                LoginUser.ResultObjectEntity.ClientEntity client = groupMemberListBean.getClient();
                client.setJob(groupMemberListBean.getName());
                if ("1".equals(client.getIsGroupCreate())) {
                    // If no member is flagged as creator, mIsManager keeps its previous value.
                    mIsManager = client.getClientId() == getUser_2().getClientId();
                    list.add(0, client);
                } else {
                    list.add(client);
                }

                if (mClientId == client.getClientId()) {
                    mSelectionName.add(0, client.getUserName());
                } else {
                    mSelectionName.add(client.getUserName());
                }
                clientIds.add(client.getClientId() + "");
            }
            StringBuilder sbUserName = new StringBuilder();
            for (String name : mSelectionName) {
                sbUserName.append(name).append("、");
            }

            // Drops the trailing separator: names A and B build "A、B、", which is cut to "A、B"; no
            // members gives "".
            String selectonName = "";
            if (sbUserName.length() != 0) {
                selectonName = sbUserName.subSequence(0, sbUserName.length() - 1).toString();
            }
            mTvContactTitle.setText(selectonName);

            String groupImg = groupMsgBean.getGroupImg();
            ImageLoaderHelper.loadImage(groupImg, mCivAvatar);
            tempData(list);
        }
    }

    /**
     * Rebuilds mDatas and mUserAvatarList from list, skipping null entries, then appends the
     * operation slots. A null list leaves everything unchanged.
     */
    private void tempData(List<LoginUser.ResultObjectEntity.ClientEntity> list) {
        if (list != null) {
            int size = list.size();
            mDatas.clear();
            mUserAvatarList.clear();
            for (int i = 0; i < size; i++) {
                LoginUser.ResultObjectEntity.ClientEntity clientEntity = list.get(i);
                if (clientEntity != null) {
                    mDatas.add(clientEntity);
                    mUserAvatarList.add(String.valueOf(clientEntity.getClientId()));
                }
            }
            addOperate();

            boolean isDisplayOperationDots = false;
            // The size now includes the slots. A manager with 2 members gets 2+1=3, which is more
            // than 2, so a second slot is added, the size becomes 4 and the dots show. A manager
            // alone gets 1+1=2, so there is no remove slot and no dots.
            if (mDatas.size() > 2 && mIsManager) {
                isDisplayOperationDots = true;
            }
            mWorkGroupProfileAdapter.setIsManager(isDisplayOperationDots);
            mWorkGroupProfileAdapter.setIsJoin(true);
            mWorkGroupProfileAdapter.notifyDataSetChanged();
        }
    }

    private void addOperate() {
        // One null slot is always appended; a second follows only when the list then has more than
        // two entries and the user is the creator.
        mDatas.add(mDatas.size(), null);
        //列表项数大于2并且是管理员时显示删除联系人图标
        if (mDatas.size() > 2 && mIsManager) {
            mDatas.add(mDatas.size(), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled, and the returned members arrive under
        // EXTRA_RESULT_MEMBER_LIST.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ADDMEMEBER:
                    if (data != null) {
                        mUserList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) data.getSerializableExtra("EXTRA_RESULT_MEMBER_LIST");
                        // Passing "0" makes createSelectorChat send an add request.
                        addGroupMember(mUserList, "0");
                    }
                    break;
                case MINMEMBER:
                    if (data != null) {
                        mUserList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) data.getSerializableExtra("EXTRA_RESULT_MEMBER_LIST");
                        removeGroupMember(mUserList);
                    }
                    break;
            }
        }
    }

    /**
     * An empty list sends nothing. Each id is dropped from mUserAvatarList and joined into
     * mAddGroupMemberList, so ids 5 and 9 give "5,9". Type "1" makes createSelectorChat send
     * outGroupMsg, and mOperateType lets getData treat the reply as a removal.
     */
    protected void removeGroupMember(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> userList) {
        if (userList.size() != 0) {
            StringBuilder sbClientIds = new StringBuilder();
            for (LoginUser.ResultObjectEntity.ClientEntity clientEntity : userList) {
                String id = String.valueOf(clientEntity.getClientId());
                sbClientIds.append(id).append(",");
                mUserAvatarList.remove(id);
            }
            if (sbClientIds.length() != 0) {
                mAddGroupMemberList = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
            }
            mOperateType = "removeGroupMember";
            createSelectorChat(mUserAvatarList, "1");
        }
    }

    /**
     * Joins ids the same way as a removal, but appends them to mUserAvatarList. memberType is
     * stored in mGroupMemberType for the request, and mOperateType is cleared so getData does not
     * treat the reply as a removal.
     */
    protected void addGroupMember(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> userList, final String memberType) {
        if (userList.size() != 0) {
            StringBuilder sbClientIds = new StringBuilder();
            ArrayList<Integer> clientIds = new ArrayList<>();
            for (LoginUser.ResultObjectEntity.ClientEntity clientEntity : userList) {
                String id = String.valueOf(clientEntity.getClientId());
                sbClientIds.append(id).append(",");
                clientIds.add(clientEntity.getClientId());
                mUserAvatarList.add(id);
            }

            if (sbClientIds.length() != 0) {
                mAddGroupMemberList = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
            }
            mGroupMemberType = memberType;
            mOperateType = "";
            createSelectorChat(mUserAvatarList, memberType);
        }
    }

    /**
     * On status 0 it shows success, reloads the group info and hides the progress indicator; on
     * failure only the message is shown.
     */
    protected void getddGroupMemberData(BaseBean baseBean) {
        if (baseBean.getStatus() == 0) {
            baseShowMessage("邀请成功");
            asyncRetrive();
            baseHideProgress();
        } else {
            baseShowMessage("邀请失败");
        }
    }

    /**
     * Reads a cached avatar bitmap for each id in strings, then sends the request. Type "0" adds
     * mAddGroupMemberList with mGroupMemberType, and any other type removes it through outGroupMsg
     * with "1". mAddGroupMemberList must already be set, and ids must be numeric strings or
     * Integer.valueOf throws.
     */
    private void createSelectorChat(ArrayList<String> strings, String type) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String clientId : strings) {
            bitmaps.add(getUserAvatar(Integer.valueOf(clientId)));
        }

        NineAvatarHelper nineAvatarHelper = new NineAvatarHelper(this);
        nineAvatarHelper.generateAvatar(bitmaps);
        String avatarPath = Constant.IMAGE_CACHE_PATH + File.separator + "selector_chat_" + String.valueOf(new Random().nextInt(Integer.MAX_VALUE) + ".jpg");
        if ("0".equals(type)) {
            ProxyUtils.getHttpProxyNoDialog().addGroupMember(this, mChatGroupId, mAddGroupMemberList, mGroupMemberType);
        } else {
            ProxyUtils.getHttpProxyNoDialog().outGroupMsg(this, mChatGroupId, mAddGroupMemberList, "1");
        }
    }

    /**
     * Returns null when there is no cache entry or its file reads as empty, so bitmaps may contain
     * nulls. Otherwise it decodes the base64 file text and copies the result with
     * Bitmap.createBitmap.
     */
    private Bitmap getUserAvatar(int clientId) {
        SettingPrefUtil.UserAvatarCache userAvatarCache = SettingPrefUtil.getAvatarCache(clientId);
        Bitmap bitmap = null;
        if (userAvatarCache != null) {
            String base64Str = BitmapUtil.readFileData(userAvatarCache.getAvatarPath());
            if (base64Str.length() > 0) {
                bitmap = Bitmap.createBitmap(BitmapUtil.base64ToBitmap(base64Str));
            }
        }
        return bitmap;
    }

    /**
     * Needs mCreateUId as a numeric string and mGroupMsgId from a loaded profile, and a non-null
     * mOperateType. On a reply it sends the pending removal or addition. A null reply or an error
     * hides progress and shows a retry message, and completion hides progress. The subscription is
     * kept so onDestroy can cancel it.
     */
    private void saveWorkGroupInfo(String groupImgPath) {
        mSubscription = mGouLiaoApi.updateWorkGroupInfo(Integer.valueOf(mCreateUId), mGroupMsgId, groupImgPath)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean == null) {
                            baseHideProgress();
                            baseShowMessage("请求失败,请稍后再试");
                            return;
                        }

                        if (mOperateType.equals("removeGroupMember")) {
                            ProxyUtils.getHttpProxyNoDialog().outGroupMsg(ChatSelectionDetailActivity.this, mChatGroupId, mAddGroupMemberList, "1");
                        } else {
                            ProxyUtils.getHttpProxyNoDialog().addGroupMember(ChatSelectionDetailActivity.this, mChatGroupId, mAddGroupMemberList, mGroupMemberType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseHideProgress();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        baseHideProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending reply from reaching this activity after it is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
