/*
 * Shows and edits a temporary multi-person "选人聊" chat: the member grid, a title joined from member
 * names, the group avatar, pin and mute toggles, and quit, add and remove actions. initBundle
 * reads the chat and user ids, and initComponent injects dependencies and requests the group
 * profile through ProxyUtils. getWorkGroupProfile fills the views and the grid from that profile.
 * Adding or removing goes through RemoveChatActivity, then onActivityResult, a composed
 * nine-avatar image, an upload and updateGroupImg, and finally an add or remove request. The
 * operateType and mAddGroupMemberList fields carry the choice across these asynchronous steps, and
 * a successful response reloads the profile.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.FileUtils;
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
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.alrilin.shinelibrary.widget.nineavatar.BitmapUtil;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.RemoveChatActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ChatSelectionDetailNewActivity extends BaseExtActivity {
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_contact_title)
    TextView mTvContactTitle;
    @BindView(R.id.tv_contact_id)
    TextView mTvContactId;
    @BindView(R.id.gv_work_group_member)
    MyGridView mGvWorkGroupMember;
    @BindView(R.id.item_work_group_top)
    CommonItem mItemWorkGroupTop;
    @BindView(R.id.item_messages_do_dot_disturb)
    CommonItem mItemMessagesDoDotDisturb;

    /**
     * EXTRA_DATE returns the current title on back. EXTRA_OPERATE_TYPE tells the caller either
     * FINISH (1), meaning the screen was closed, or QUITE (2), meaning the user is no longer in
     * the chat.
     */
    public static final String EXTRA_DATE = "extra_date";
    public static final int EXTRA_OPERATE_FINISH = 1;
    public static final int EXTRA_OPERATE_QUITE = 2;
    public static final String EXTRA_OPERATE_TYPE = "extra_operate_type";

    /**
     * Request codes for RemoveChatActivity. onActivityResult uses them to tell an add result from
     * a remove result.
     */
    private static final int ADDMEMEBER = 1001;
    private static final int MINMEMBER = 1002;

    private int mClientId;
    private String mGroupId;
    /**
     * The raw member list from the latest profile response. addItem and removeItem copy its
     * clients, so the null grid placeholders never reach RemoveChatActivity.
     */
    private List<WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean> mGroupMemberList;
    /**
     * Grid data: the members with the creator first, then one or two trailing null placeholder
     * slots from addOperate. onItemClick indexes it by grid position.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();
    private boolean mIsManager;

    private WorkGroupProfileAdapter mWorkGroupProfileAdapter;
    /**
     * A reused buffer that is cleared and refilled before each launch of RemoveChatActivity.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mRemoveList = new ArrayList<>();
    private String mChatGroupId;
    /**
     * Member names for the title, with the current user's name first.
     */
    private List<String> mSelectionName = new ArrayList<>();
    private String mGroupMsgId;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mUserList;
    /**
     * Comma-joined client ids for the pending add or remove request, read later in
     * updateGroupImg's callback.
     */
    private String mAddGroupMemberList;
    private String mCreateUId;
    private ArrayList<String> clientIds;
    /**
     * 1 means add and 2 means remove. It is set in onActivityResult and read when the group image
     * update succeeds.
     */
    private int operateType;
    /**
     * Member client ids in grid order, without placeholders. The add and remove flows start their
     * avatar lists from a copy of it.
     */
    private ArrayList<String> mUserAvatarList = new ArrayList<>();
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> datas;
    @Inject
    GouLiaoApi mGouLiaoApi;

    @OnClick(R.id.btn_quit_selection_chat)
    void quitSelectionChatOnClick() {
        // Only the right button (确认) sends the quit request, for the current user's id. The left
        // button just dismisses.
        ContactDialog dialog = new ContactDialog(this, "提示", "确定退出当前选人聊吗？", "取消", "确认", new ContactDialog.Listener() {
            @Override
            public void onRightClick() {
                ProxyUtils.getHttpProxy().outGroupMsgItem(ChatSelectionDetailNewActivity.this, mChatGroupId, String.valueOf(mClientId));
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

    /**
     * Status 0 means success. The activity then returns QUITE so the caller knows the user left
     * this chat. Any other status only shows a toast.
     */
    protected void exitTempGroup(BaseBean baseBean) {
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort("退出成功");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_OPERATE_TYPE, EXTRA_OPERATE_QUITE);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort("退出失败");
        }
    }

    @Override
    public void onBackClick(View view) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATE, mTvContactTitle.getText().toString());
        intent.putExtra(EXTRA_OPERATE_TYPE, EXTRA_OPERATE_FINISH);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The current user's id, used in every request and to find the user in the member list.
        mClientId = getUser_2().getClientId();
        mChatGroupId = bundle.getString("chatgroupId");
        mGroupId = bundle.getString("groupId");
        datas = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle.getSerializable("datas");
    }

    @Override
    public void initListener() {
        super.initListener();
        // The pin toggle sends "1" or "0" to the server. It also caches the flag and a timestamp
        // under keys suffixed with the chat id, and broadcasts the chat id, flag and time locally.
        // The cache and broadcast happen right away, without waiting for the server response.
        mItemWorkGroupTop.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean value) {
                if (value) {
                    ProxyUtils.getHttpProxy().topGroupMsg(ChatSelectionDetailNewActivity.this, mChatGroupId, mClientId + "", "1");
                } else {
                    ProxyUtils.getHttpProxy().topGroupMsg(ChatSelectionDetailNewActivity.this, mChatGroupId, mClientId + "", "0");
                }
                ACache.get(ChatSelectionDetailNewActivity.this).put("is_top_selectorID_" + mChatGroupId, value ? 1 : 0);
                // One timestamp is shared by the cache entry and the broadcast, so both carry the
                // same value.
                long time = System.currentTimeMillis();
                ACache.get(ChatSelectionDetailNewActivity.this).put("set_top_time_selectorID_" + mChatGroupId, time);
                Intent intent = new Intent("com.dalrevex.refresh.notify.set.top");
                intent.putExtra("biz_id", mChatGroupId);
                intent.putExtra("is_top", value ? 1 : 0);
                intent.putExtra("set_top_time", time);
                LocalBroadcastManager.getInstance(ChatSelectionDetailNewActivity.this).sendBroadcast(intent);
            }
        });
        // The mute toggle works like the pin toggle: "1" when on, "0" when off. The flag is
        // cached, but nothing is broadcast.
        mItemMessagesDoDotDisturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean value) {
                if (value) {
                    setMsgDistrub("1");
                } else {
                    setMsgDistrub("0");
                }
                ACache.get(ChatSelectionDetailNewActivity.this).put("is_mute_selectorID_" + mChatGroupId, value ? 1 : 0);
            }
        });
    }

    public void setMsgDistrub(String state) {
        ProxyUtils.getHttpProxy().isMuteGroupMsg(this, mChatGroupId, mClientId + "", state);
    }

    protected void isMuteGroupMsg(BaseBean baseBean) {
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort("设置成功");
        } else {
            ToastUtils.showShort("设置失败");
        }
    }

    /**
     * Only a success status shows the server's info text. A failure shows nothing.
     */
    protected void topGroupMsg(TopGroupBean bean) {
        if (bean.getStatus() == 0) {
            ToastUtils.showShort(bean.getInfo());
        }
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
    public void initComponent() {
        // Injection runs before the first request so that mGouLiaoApi is set before any later
        // callback needs it.
        DaggerChatSelectionDetailComponent.builder().
                applicationComponent(getApplicationComponent()).
                activityModule(new ActivityModule(this)).
                build().
                inject(ChatSelectionDetailNewActivity.this);
        super.initComponent();
        // Requests the group profile. The same request is repeated without a dialog after a
        // successful add or remove.
        ProxyUtils.getHttpProxy().viewGroupMsgInfo(this, mChatGroupId, String.valueOf(mClientId));
    }

    /**
     * 临时群数据
     */
    private void getWorkGroupProfile(WorkGroupProfileBean workGroupProfileBean) {
        // Only status 0 is applied. Any other status leaves the screen unchanged.
        if (workGroupProfileBean.getStatus() == 0) {
            mGroupMemberList = workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList();
            mGroupMsgId = workGroupProfileBean.getResultObject().getGroupMsg().getGroupMsgId();
            mCreateUId = workGroupProfileBean.getResultObject().getGroupMsg().getGroupCreateUId();
            boolean existMySelf = false;
            //判断是否存在我并获取免打扰状态
            for (int i = 0; i < workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList().size(); i++) {
                if (mClientId == workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList().get(i).getClient().getClientId()) {
                    existMySelf = true;
                    String muteState = workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList().get(i).getIsMute();
                    if (muteState.equals("0")) {
                        mItemMessagesDoDotDisturb.setCheck(false);
                    } else {
                        mItemMessagesDoDotDisturb.setCheck(true);
                    }
                }
            }
            // If the current user is no longer a member, for example after being removed
            // elsewhere, the activity returns QUITE and finishes.
            if (!existMySelf) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_OPERATE_TYPE, EXTRA_OPERATE_QUITE);
                setResult(RESULT_OK, intent);
                finish();
            }
            WorkGroupProfileBean.ResultObjectBean.GroupMsgBean groupMsg = workGroupProfileBean.getResultObject().getGroupMsg();
            mTvContactId.setText("选人聊ID：XR" + groupMsg.getGroupMsgId());
            // The constant-first equals treats a null isTop as not pinned.
            mItemWorkGroupTop.setCheck("1".equals(groupMsg.getIsTop()));

            ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clientEntityList = new ArrayList<>();
            List<WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean> groupMemberList =
                    groupMsg.getGroupMemberList();
            mSelectionName = new ArrayList<>();
            clientIds = new ArrayList<>();
            // Order example for members [A, B (creator), me]: the grid becomes [B, A, me] because
            // the creator goes to index 0, and the names become [me, A, B]. mIsManager is true
            // only when the creator is the current user. It is assigned only when a creator is
            // present.
            for (WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean groupMemberListBean : groupMemberList) {
                LoginUser.ResultObjectEntity.ClientEntity clientEntity = groupMemberListBean.getClient();
                // The entity's job field is overwritten with the member's name in this group.
                clientEntity.setJob(groupMemberListBean.getName());
                if ("1".equals(clientEntity.getIsGroupCreate())) {
                    mIsManager = clientEntity.getClientId() == getUser_2().getClientId();
                    clientEntityList.add(0, clientEntity);
                } else {
                    clientEntityList.add(clientEntity);
                }
                if (mClientId == clientEntity.getClientId()) {
                    mSelectionName.add(0, clientEntity.getUserName());
                } else {
                    mSelectionName.add(clientEntity.getUserName());
                }
                clientIds.add(clientEntity.getClientId() + "");
            }
            // The names are joined with "、" and the last separator is cut off, so [me, A, B]
            // becomes "me、A、B". An empty list leaves the title as "".
            StringBuilder sbUserName = new StringBuilder();
            for (String userName : mSelectionName) {
                sbUserName.append(userName).append("、");
            }
            String selectonName = "";
            if (sbUserName.length() != 0) {
                selectonName = sbUserName.subSequence(0, sbUserName.length() - 1).toString();
            }
            mTvContactTitle.setText(selectonName);
            String groupImg = groupMsg.getGroupImg();
            ImageLoaderHelper.loadImage(groupImg, mCivAvatar);

            // This also rebuilds mUserAvatarList. The add and remove flows read copies of it.
            tempData(clientEntityList);

            //缓存数据
            String groupID = workGroupProfileBean.getResultObject().getGroupMsg().getGroupId();
            // Persists the new group id, title and image in the selector cache, keyed by the group
            // id from the response.
            SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(groupID, this);
            selectorCache.setGroupId(workGroupProfileBean.getResultObject().getGroupMsg().getNewGroupId());
            selectorCache.setGroupName(selectonName);
            selectorCache.setmIconImg(groupImg);
            SettingPrefChatUtil.setSelectorCacheList(groupID, selectorCache);
        }
    }

    /**
     * A null list changes nothing. Otherwise the method rebuilds mDatas and mUserAvatarList,
     * skipping null entries, appends placeholders and sets a new adapter on the grid on every
     * refresh.
     */
    private void tempData(List<LoginUser.ResultObjectEntity.ClientEntity> group) {
        if (group != null) {
            int size = group.size();
            mDatas.clear();
            mUserAvatarList.clear();
            for (int i = 0; i < size; i++) {
                LoginUser.ResultObjectEntity.ClientEntity clientEntityTemp = group.get(i);
                if (clientEntityTemp != null) {
                    mDatas.add(clientEntityTemp);
                    mUserAvatarList.add(String.valueOf(clientEntityTemp.getClientId()));
                }
            }
            addOperate();
            mWorkGroupProfileAdapter = new WorkGroupProfileAdapter(getBaseContext(), mDatas);
            // This uses the same condition as addOperate, checked after the placeholders are
            // added. One member gives [m, null], size 2, so there are no manager controls. Two
            // members with a manager give four entries.
            mWorkGroupProfileAdapter.setIsManager(mDatas.size() > 2 && mIsManager);
            mWorkGroupProfileAdapter.setIsJoin(true);
            mWorkGroupProfileAdapter.setIsDisplayJob(false);
            mWorkGroupProfileAdapter.setOnItemClickLitener(new WorkGroupProfileAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The grid position indexes mDatas. The user's own entry opens the profile
                    // screen with a title type. Other entries open contact detail with both ids.
                    String friendID = String.valueOf(mDatas.get(position).getClientId());
                    String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                    Bundle bundle = new Bundle();
                    if (friendID.equals(clientID)) {
                        bundle.putString("TITLE_TYPE", "个人资料");
                        IntentUtils.showActivity(ChatSelectionDetailNewActivity.this, CompleteInfoActivity.class, bundle);
                    } else {
                        bundle.putString("friendID", friendID);
                        bundle.putString("clientID", clientID);
                        IntentUtils.showActivity(ChatSelectionDetailNewActivity.this, NewContactDetailAty.class, bundle);
                    }
                }

                @Override
                public void addItem() {
                    // Passes the server member list with ADD_ITEM. The result comes back under
                    // ADDMEMEBER.
                    mRemoveList.clear();
                    for (int i = 0; i < mGroupMemberList.size(); i++) {
                        LoginUser.ResultObjectEntity.ClientEntity removeData = mGroupMemberList.get(i).getClient();
                        mRemoveList.add(removeData);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TRANS_TYPE", "ADD_ITEM");
                    bundle.putSerializable("EXTRA_TRANS_MEMBER_LIST", mRemoveList);
                    bundle.putInt("EXTRA_TRANS_USER_ID", mClientId);
                    bundle.putString("groupId", mGroupId);
                    IntentUtils.showActivityForResult(ChatSelectionDetailNewActivity.this, RemoveChatActivity.class, ADDMEMEBER, bundle);
                }

                @Override
                public void removeItem() {
                    // Same as addItem, but with REMOVE_ITEM and the MINMEMBER request code.
                    mRemoveList.clear();
                    for (int i = 0; i < mGroupMemberList.size(); i++) {
                        LoginUser.ResultObjectEntity.ClientEntity removeData = mGroupMemberList.get(i).getClient();
                        mRemoveList.add(removeData);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TRANS_TYPE", "REMOVE_ITEM");
                    bundle.putSerializable("EXTRA_TRANS_MEMBER_LIST", mRemoveList);
                    bundle.putInt("EXTRA_TRANS_USER_ID", mClientId);
                    bundle.putString("groupId", mGroupId);
                    IntentUtils.showActivityForResult(ChatSelectionDetailNewActivity.this, RemoveChatActivity.class, MINMEMBER, bundle);
                }
            });
            mGvWorkGroupMember.setAdapter(mWorkGroupProfileAdapter);
            mWorkGroupProfileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 2和3行执行位置不能替换
     */
    private void addOperate() {
        // The first placeholder is added before the size check, so the check counts it. With N
        // members the second slot is added when N+1 > 2, that is N >= 2, and only for the manager.
        // Swapping the two steps would change this count and break the matching check in tempData.
        mDatas.add(mDatas.size(), null);
        if (mDatas.size() > 2 && mIsManager) {
            mDatas.add(mDatas.size(), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled. operateType is set before the chain starts
        // so that updateGroupImg's callback picks the right request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDMEMEBER:
                    if (data != null) {
                        mUserList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) data.getSerializableExtra("EXTRA_RESULT_MEMBER_LIST");
                        operateType = 1;
                        addGroupMember(mUserList);
                    }
                    break;
                case MINMEMBER:
                    if (data != null) {
                        mUserList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) data.getSerializableExtra("EXTRA_RESULT_MEMBER_LIST");
                        operateType = 2;
                        removeGroupMember(mUserList);
                    }
                    break;
            }
        }
    }

    /**
     * 增加成员
     */
    private void addGroupMember(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> userList) {
        // An empty selection ends here with no request. Ids 7 and 9 become "7,9", and the avatar
        // list is the current ids followed by 7 and 9.
        if (userList.size() == 0)
            return;
        StringBuilder sbClientIds = new StringBuilder();
        ArrayList<Integer> clientIds = new ArrayList<>();
        ArrayList<String> avatarList = new ArrayList<>(mUserAvatarList);
        for (LoginUser.ResultObjectEntity.ClientEntity clientEntity : userList) {
            String clientId = String.valueOf(clientEntity.getClientId());
            sbClientIds.append(clientId).append(",");
            clientIds.add(clientEntity.getClientId());
            avatarList.add(clientId);
        }
        if (sbClientIds.length() != 0) {
            mAddGroupMemberList = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
        }
        createSelectorChat(avatarList);
    }

    /**
     * 移除成员
     */
    private void removeGroupMember(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> userList) {
        // The String argument picks List.remove(Object), so the first equal id string is removed
        // rather than an index.
        if (userList.size() == 0)
            return;
        StringBuilder sbClientIds = new StringBuilder();
        ArrayList<String> avatarList = new ArrayList<>(mUserAvatarList);
        for (LoginUser.ResultObjectEntity.ClientEntity clientEntity : userList) {
            String clientId = String.valueOf(clientEntity.getClientId());
            sbClientIds.append(clientId).append(",");
            avatarList.remove(clientId);
        }
        if (sbClientIds.length() != 0) {
            mAddGroupMemberList = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
        }
        createSelectorChat(avatarList);
    }

    /**
     * Builds the new group avatar from one bitmap per client id. The id strings come from
     * getClientId, so Integer.valueOf can parse them.
     */
    private void createSelectorChat(ArrayList<String> userAvatars) {
        //生成九宫格
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String clientId : userAvatars) {
            Bitmap bitmapAvatar = getUserAvatar(Integer.valueOf(clientId));
            bitmaps.add(bitmapAvatar);
        }
        NineAvatarHelper nineAvatarHelper = new NineAvatarHelper(this);
        Bitmap nineBitmap = nineAvatarHelper.generateAvatar(bitmaps);

        //保存到文件
        String fullPath = Constant.IMAGE_CACHE_PATH + File.separator + "selector_chat_" + String.valueOf(new Random().nextInt(Integer.MAX_VALUE) + ".jpg");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is compressed as PNG, which ignores the quality value of 100.
        nineBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        // Each branch ends the progress display. A write failure and an upload failure hide it
        // directly. Upload success continues to updateGroupImg, whose error or completion handler
        // hides it.
        baseShowProgress("操作中...", true);
        if (FileUtils.writeFile(fullPath, inputStream)) {
            UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
            uploadImageHelper.uploadImage(fullPath, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> resultPathList) {
                    // If no path comes back, the group image is updated with an empty URL.
                    String imgUrl = "";
                    if (resultPathList != null && resultPathList.size() > 0) {
                        imgUrl = resultPathList.get(0);
                    }
                    updateGroupImg(imgUrl);
                }

                @Override
                public void onFailure() {
                    baseHideProgress();
                }
            });
        } else {
            baseHideProgress();
            ToastUtils.showShort("操作失败!");
        }
    }

    private void updateGroupImg(String groupImg) {
        // mCreateUId comes from the last profile response and must parse as an int.
        int createUId = Integer.valueOf(mCreateUId);
        mGouLiaoApi.updateWorkGroupInfo(createUId, mGroupMsgId, groupImg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // Add sends flag "0" and remove sends flag "1". Any other operateType
                        // sends nothing.
                        switch (operateType) {
                            case 1:
                                ProxyUtils.getHttpProxyNoDialog().addGroupMember(ChatSelectionDetailNewActivity.this, mChatGroupId, mAddGroupMemberList, "0");
                                break;
                            case 2:
                                ProxyUtils.getHttpProxyNoDialog().outGroupMsg(ChatSelectionDetailNewActivity.this, mChatGroupId, mAddGroupMemberList, "1");
                                break;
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

    /**
     * Handles the add result. On success it reloads the profile without a dialog, which rebuilds
     * the grid, title and caches.
     */
    protected void getddGroupMemberData(BaseBean baseBean) {
        baseHideProgress();
        if (baseBean.getStatus() == 0) {
            ProxyUtils.getHttpProxyNoDialog().viewGroupMsgInfo(this, mChatGroupId, String.valueOf(mClientId));
            baseShowMessage("邀请成功");
        } else {
            baseShowMessage("邀请失败");
        }
    }

    /**
     * Handles the remove result in the same way as the add result.
     */
    protected void getData(BaseBean baseBean) {
        baseHideProgress();
        if (baseBean.getStatus() == 0) {
            ProxyUtils.getHttpProxyNoDialog().viewGroupMsgInfo(this, mChatGroupId, String.valueOf(mClientId));
            baseShowMessage("移除成员成功");
        } else {
            baseShowMessage("移除成员失败");
        }
    }

    /**
     * 头像
     */
    private Bitmap getUserAvatar(int userId) {
        // A cached avatar file is read as base64 text and decoded. An empty file yields null. A
        // user with no cache entry gets the default drawable.
        Bitmap bitmap = null;
        SettingPrefUtil.UserAvatarCache userAvatarCache = SettingPrefUtil.getAvatarCache(userId);
        if (userAvatarCache != null) {
            String frontImageData = BitmapUtil.readFileData(userAvatarCache.getAvatarPath());
            if (frontImageData.length() > 0) {
                bitmap = Bitmap.createBitmap(BitmapUtil.base64ToBitmap(frontImageData));
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_default_avatar);
        }

        return bitmap;
    }
}
