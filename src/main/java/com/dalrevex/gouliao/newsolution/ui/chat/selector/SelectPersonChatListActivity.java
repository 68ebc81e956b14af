/*
 * Lets the user pick colleagues from a work group and open or create a multi-person chat with
 * them, next to a list of that group's existing chats. `onResume` resets the name filter and
 * requests both the chat list and the group profile; `getData(TempChat)` fills the list and
 * `getWorkGroupProfile` fills the selectable member grid. Binding a chat row stores its sorted,
 * joined member names in `mSelectionChatFilter`, which the create click compares with the
 * selection plus the current user to find an existing chat. A new chat goes through composite
 * avatar, file write, upload and `saveGroupMsg` before `SelectPersonAty` opens, and `saveCache`
 * stores the selection for that screen.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.TempChat;
import com.dalrevex.gouliao.common.service.entity.TempGroup;
import com.dalrevex.gouliao.common.service.entity.WorkGroup;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.helper.NineAvatarHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.alrilin.shinelibrary.widget.nineavatar.BitmapUtil;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.FullLinearLayout;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;
import com.xiaoleilu.hutool.util.CollectionUtil;
import com.xiaoleilu.hutool.util.StrUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SelectPersonChatListActivity extends BaseExtActivity {

    /**
     * Filled by the Dagger inject call in `initComponent`; `createGroup` uses it for the
     * `saveGroupMsg` request.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;
    /**
     * Holds the latest create request so `onDestroy` can cancel it while still in flight; a later
     * create overwrites it.
     */
    private Subscription mSubscription;


    @BindView(R.id.gv_work_group_member)
    MyGridView mGvWorkGroupMember;

    @OnClick(R.id.tvCreateSelectPerson)
    void createSelectPersonOnClick() {
        // `mClientList` holds only members picked in the grid, never the current user, so an empty
        // list means nothing was picked.
        if (mClientList.size() == 0) {
            baseShowMessage("请选择聊天成员");
        } else if (mClientList.size() >= 1) {
            ArrayList<Integer> clientIds = new ArrayList<>();
            // One extra slot is left for the current user's name, filled after the loop; two picks
            // give an array of three.
            String[] userNameList = new String[mClientList.size() + 1];
            for (int i = 0; i < mClientList.size(); i++) {
                userNameList[i] = mClientList.get(i).getUserName();
                clientIds.add(mClientList.get(i).getClientId());
            }
            userNameList[userNameList.length - 1] = getUser_2().getUserName();
            clientIds.add(getUser_2().getClientId());
            // sorted, joined member names identify a chat with the same members
            Arrays.sort(userNameList);
            // Example: user C picks B and A, the sort gives A, B, C and the join gives ABC, the
            // same key a chat row named C、A、B gets in `onBindViewHolder`.
            StringBuilder sbGroupName = new StringBuilder();
            for (String groupName : userNameList) {
                sbGroupName.append(groupName);
            }
            // Reset on every click so a match from an earlier click is not reused; `goToChat`
            // reads this field.
            existPageBean = null;
            // Only rows already bound in the chat list are in the filter, and if two chats share a
            // key the first one met in `HashMap` order wins.
            for (WorkGroup.ResultObjectBean.PageBean pageBean : mSelectionChatFilter.keySet()) {
                String groupName = mSelectionChatFilter.get(pageBean);
                if (sbGroupName.toString().equals(groupName)) {
                    existPageBean = pageBean;
                    break;
                }
            }

            if (existPageBean != null) {
                // A matching chat the current user created is simply reopened; otherwise the
                // dialog's left button reopens it and its right button creates another chat
                // anyway.
                if (existPageBean.getGroupCreateUId().equals(userId)) {
                    goToChat();
                } else {
                    new ContactDialog(this, "提示", "该群组已存在,确认创建？", "取消", "确认", new ContactDialog.Listener() {
                        @Override
                        public void onRightClick() {
                            createSelectorChat(clientIds);
                        }

                        @Override
                        public void onLeftClick() {
                            goToChat();
                        }
                    }).show();
                }
                return;
            } else {
                createSelectorChat(clientIds);
            }
        } else {
            baseShowMessage("至少选两人才可以聊天");
        }
    }

    /**
     * Builds one composite avatar from every member, including the current user added last by the
     * caller. It writes the avatar to a cache file, uploads it, and creates the group with the
     * resulting URL. The progress shown here is hidden on a write failure, in onFailure or in one of
     * createGroup's paths.
     */
    private void createSelectorChat(ArrayList<Integer> clientIds) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Avatars are gathered in `clientIds` order: picked members first, current user last.
        for (int clientId : clientIds) {
            bitmaps.add(getUserAvatar(clientId));
        }
        NineAvatarHelper nineAvatarHelper = new NineAvatarHelper(SelectPersonChatListActivity.this);
        Bitmap nineBitmap = nineAvatarHelper.generateAvatar(bitmaps);
        // `nextInt(Integer.MAX_VALUE)` gives 0 to `MAX_VALUE - 1`, so repeated creates are
        // unlikely to overwrite an earlier cache file.
        String fullPath = Constant.IMAGE_CACHE_PATH + File.separator + "selector_chat_" + String.valueOf(new Random().nextInt(Integer.MAX_VALUE) + ".jpg");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; the bytes are held in
        // memory and replayed to `FileUtils.writeFile` as a stream.
        nineBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        // Progress starts before the write so each following branch has something to hide.
        baseShowProgress("操作中...", true);
        if (FileUtils.writeFile(fullPath, inputStream)) {
            UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
            uploadImageHelper.uploadImage(fullPath, new UploadImageHelper.UploadImageListener() {

                @Override
                public void onSuccess(List<String> urls) {
                    // An upload that returns no URL still creates the group, with an empty image
                    // string.
                    String imgUrl = "";
                    if (urls != null && urls.size() > 0) {
                        imgUrl = urls.get(0);
                    }
                    createGroup(imgUrl);
                }

                @Override
                public void onFailure() {
                    baseHideProgress();
                }
            });
        } else {
            baseHideProgress();
            ToastUtils.showShort("选人聊创建失败!");
        }
    }

    /**
     * Reopens the chat in `existPageBean`, which the caller must have set, recomputing the manager
     * flag from its creator id and passing the current selection as both `datas` and `selectdata`.
     */
    private void goToChat() {
        if (existPageBean.getGroupCreateUId().equals(userId)) {
            isManager = true;
        } else {
            isManager = false;
        }
        tempGoupId = existPageBean.getGroupId();
        groupName = existPageBean.getGroupName();
        // Writes the member cache before `SelectPersonAty` starts; `createSubGroupMsg` holds
        // whatever the last create left, possibly null.
        saveCache();
        Bundle bundle = new Bundle();
        bundle.putString("client_id", tempGoupId);
        // `groupId` is the parent work group's id from the launching intent, while `client_id`
        // carries the chat's own group id.
        bundle.putString("groupId", groupId);
        bundle.putString("groupName", groupName);
        bundle.putBoolean("manager", isManager);
        bundle.putSerializable("datas", mClientList);
        bundle.putSerializable("selectdata", mClientList);
        Intent intent = new Intent(this, SelectPersonAty.class);
        bundle.putInt("chatType", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void createGroup(String groupImg) {
        // Sends the comma-joined picked member ids (without the current user), the current user's
        // id, the parent group id and the uploaded image URL.
        mSubscription = mGouLiaoApi.saveGroupMsg(convertListToStr(), "", userId, groupId, groupImg)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TempGroup, Boolean>() {
                    @Override
                    public Boolean call(TempGroup baseBean) {
                        // Only status 0 passes to the subscriber; a null response or any other
                        // status hides progress here, the latter also showing the server's info
                        // text.
                        boolean isSuccess = false;
                        if (baseBean == null) {
                            baseHideProgress();
                        } else {
                            isSuccess = baseBean.getStatus() == 0;
                            if (!isSuccess) {
                                baseShowMessage(baseBean.getInfo());
                            }
                            baseHideProgress();
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<TempGroup>() {
                    @Override
                    public void call(TempGroup tempGroup) {
                        // Kept so `saveCache` records the new chat's name and image under its own
                        // id.
                        createSubGroupMsg = tempGroup.getResultObject().getGroupMsg();
                        saveCache();
                        baseHideProgress();
                        ToastUtils.showShort("创建成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("client_id", tempGroup.getResultObject().getGroupMsg().getGroupId());
                        bundle.putInt("current_id", getUser_2().getClientId());
                        bundle.putString("groupId", groupId);
                        bundle.putString("groupName", tempGroup.getResultObject().getGroupMsg().getGroupName());
                        bundle.putBoolean("manager", true);
                        // Here `datas` is the whole member list minus the current user and
                        // `selectdata` a copy of the selection, unlike `goToChat`, which passes
                        // the selection for both.
                        bundle.putSerializable("datas", mDatas);
                        bundle.putSerializable("selectdata", CollectionUtil.newArrayList(mClientList));
                        Intent intent = new Intent(SelectPersonChatListActivity.this, SelectPersonAty.class);
                        bundle.putInt("chatType", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the request chain lands here, so progress is hidden and a
                        // generic failure message shown.
                        baseHideProgress();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private ContacterListResultBean.ResultObjectBean.ContacterListBean getPoster(String postClientID) {
        // Looks up a contact cached under the key `clientID_` plus the id and casts it to the
        // contact bean; `saveCache` reads image, name and sort letters from it.
        return (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(this).getAsObject("clientID_" + postClientID);
    }

    private ChatSelectAdapter mChatSelectAdapter;

    /**
     * Maps each bound chat row to its member-name key; replaced in every `onResume` so keys from a
     * previous list do not carry over.
     */
    private HashMap<WorkGroup.ResultObjectBean.PageBean, String> mSelectionChatFilter = new HashMap<>();
    /**
     * Members picked in the grid, never the current user; cleared whenever `tempData` rebuilds the
     * grid.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mClientList;
    /**
     * Group members other than the current user, in profile order with members flagged as creator
     * moved to the front.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();

    private WorkGroupProfileAdapterByChat mWorkGroupProfileAdapter;
    private String groupId;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> selectmembers;
    @BindView(R.id.tvCreateSelectPerson)
    TextView mTvCreateSelectPerson;
    @BindView(R.id.iv_data_empty)
    ImageView mIvDataEmpty;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private boolean isManager = false;
    private String tempGoupId;
    private String groupName = "";
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    private String subGroupID;
    private TempGroup.ResultObjectBean.GroupMsgBean createSubGroupMsg;
    /**
     * Chat whose key matched the last create click; `goToChat` requires it to be non-null.
     */
    private WorkGroup.ResultObjectBean.PageBean existPageBean = null;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_person_chat_list);

    }

    private String userId;

    @Override
    public void initComponent() {
        DaggerSelectPersonChatListComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        mClientList = new ArrayList<>();
        // The current user's client id as a string, the form compared against creator ids and
        // member ids throughout.
        userId = String.valueOf(getUser_2().getClientId());
        groupId = getIntent().getStringExtra("groupId");
        recycleView.setLayoutManager(new FullLinearLayout(this, 0));//设置布局管理器
        recycleView.setHasFixedSize(true);
        // 100 ms after setup, the scroll view is scrolled to its top and only then made visible.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scroll_view.scrollTo(0, 0);
                scroll_view.setVisibility(View.VISIBLE);
            }
        }, 100);

    }

    /**
     * Joins picked member ids with commas, e.g. ids 7 and 12 give "7,12"; an empty selection gives
     * an empty string.
     */
    private String convertListToStr() {
        StringBuilder sbClientIds = new StringBuilder();
        for (LoginUser.ResultObjectEntity.ClientEntity clientEntity : mClientList) {
            sbClientIds.append(clientEntity.getClientId()).append(",");
        }
        String clientIds = "";
        if (sbClientIds.length() != 0) {
            // Drops the trailing comma left by the loop.
            clientIds = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
        }
        return clientIds;
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * 获取项目成员
     */
    public void getMemberList(String groupId) {
        ProxyUtils.getHttpProxy().findGroupMemberList(this, groupId);
    }

    /**
     * 项目详情
     *
     * @param workGroupProfileBean
     */
    private void getWorkGroupProfile(WorkGroupProfileBean workGroupProfileBean) {
        // Hides the progress from `onResume` whatever the status; a non-zero status leaves the
        // grid as it was.
        baseHideProgress();
        if (workGroupProfileBean.getStatus() == 0) {
            WorkGroupProfileBean.ResultObjectBean.GroupMsgBean groupMsgBean = workGroupProfileBean.getResultObject().getGroupMsg();
            ArrayList<LoginUser.ResultObjectEntity.ClientEntity> list = new ArrayList<>();
            List<WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean> memberListBean = groupMsgBean.getGroupMemberList();
            for (WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean groupMemberListBean : memberListBean) {
                LoginUser.ResultObjectEntity.ClientEntity client = groupMemberListBean.getClient();
                // Each creator-flagged member is inserted at index 0, so with two such members the
                // later one ends up first.
                if ("1".equals(client.getIsGroupCreate())) {
                    list.add(0, client);
                } else {
                    list.add(client);
                }
            }
            tempData(list);
        }
    }

    /**
     * 填充成员数据
     */
    private void tempData(List<LoginUser.ResultObjectEntity.ClientEntity> list) {
        // A null list leaves the grid and the selection untouched.
        if (list != null) {
            int size = list.size();
            mDatas.clear();
            for (int i = 0; i < size; i++) {
                LoginUser.ResultObjectEntity.ClientEntity clientEntity = list.get(i);
                // Skips null entries and the current user, compared by string client id.
                if (clientEntity != null && !userId.equals(String.valueOf(clientEntity.getClientId()))) {
                    mDatas.add(clientEntity);
                }
            }
            // With nobody else in the group the dialog offers to open the group profile; both
            // buttons finish this screen, and the grid below is still built.
            if (mDatas.size() == 0) {
                new ContactDialog(this, "提示", "暂无人员，去项目部添加？", "取消", "确认", new ContactDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        IntentUtils.showActivity(SelectPersonChatListActivity.this, WorkGroupProfileActivity.class, "groupId", groupId);
                        finish();
                    }

                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                }).show();
            }
            mWorkGroupProfileAdapter = new WorkGroupProfileAdapterByChat(getBaseContext(), mDatas);
            mWorkGroupProfileAdapter.setIsSelection(true);
            mWorkGroupProfileAdapter.setIsManager(false);
            mWorkGroupProfileAdapter.setIsJoin(false);
            mWorkGroupProfileAdapter.setIsDisplayJob(false);
            // A rebuilt grid starts with nothing picked, so the selection and the button label are
            // reset to match.
            mClientList.clear();
            mTvCreateSelectPerson.setText("开聊");
            mTvCreateSelectPerson.setTextColor(getResources().getColor(R.color.white));
            mWorkGroupProfileAdapter.setOnItemSelectionListener(new WorkGroupProfileAdapterByChat.OnItemSelectionListener() {
                @Override
                public void onSelectionItem(boolean isSelected, LoginUser.ResultObjectEntity.ClientEntity clientEntity) {
                    if (isSelected) {
                        // `contains` uses `equals`, keeping a member from being added twice if the
                        // adapter reports its selection again.
                        if (!mClientList.contains(clientEntity)) {
                            mClientList.add(clientEntity);
                        }
                    } else {
                        mClientList.remove(clientEntity);
                    }
                    // The label shows the count, e.g. 开聊(2) for two picks, and switches colour; at
                    // zero it returns to the plain label and white.
                    if (mClientList.size() > 0) {
                        mTvCreateSelectPerson.setText("开聊(" + mClientList.size() + ")");
                        mTvCreateSelectPerson.setTextColor(getResources().getColor(R.color.selection_chat_avtive));
                    } else {
                        mTvCreateSelectPerson.setText("开聊");
                        mTvCreateSelectPerson.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            });
            mGvWorkGroupMember.setAdapter(mWorkGroupProfileAdapter);
            mWorkGroupProfileAdapter.notifyDataSetChanged();
        }
    }

    // 初始化View
    protected void getData(TempChat tempChat) {
        // A non-zero status changes nothing; an empty page shows the empty image in place of the
        // list, and each response gets a fresh adapter.
        if (tempChat.getStatus() == 0) {
            if (tempChat.getResultObject().getPage().size() == 0) {
                mIvDataEmpty.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
            } else {
                mChatSelectAdapter = new ChatSelectAdapter(this, tempChat.getResultObject().getPage());
                recycleView.setAdapter(mChatSelectAdapter);
                recycleView.setVisibility(View.VISIBLE);
                mIvDataEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter is refilled only as rows of the new list are bound.
        mSelectionChatFilter = new HashMap<>();
        // `getWorkGroupProfile` is where this progress is hidden.
        baseShowProgress("加载中...", true);
        ProxyUtils.getHttpProxy().viewGroupMsgList(this, userId, "", "", groupId);
        ProxyUtils.getHttpProxy().viewGroupMsgInfo(this, groupId, userId);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending create so its callbacks do not open `SelectPersonAty` after the
        // activity is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    // 创建选人聊
    protected void getData(TempGroup tempGroup) {
        // Handles a create response without writing caches or passing `datas`/`selectdata`, unlike
        // the `createGroup` subscriber.
        if (tempGroup.getStatus() == 0) {
            ToastUtils.showShort("创建成功");
            Bundle bundle = new Bundle();
            bundle.putString("client_id", tempGroup.getResultObject().getGroupMsg().getGroupId());
            bundle.putInt("current_id", getUser_2().getClientId());
            bundle.putString("groupId", groupId);
            bundle.putString("groupName", tempGroup.getResultObject().getGroupMsg().getGroupName());
            bundle.putBoolean("manager", true);
            Intent intent = new Intent(this, SelectPersonAty.class);
            bundle.putInt("chatType", 1);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            ToastUtils.showShort("创建失败");
        }
    }

    /**
     * Lists the group's existing chats; binding a row also registers its name key, so the
     * duplicate check in the create click sees only rows that have been bound.
     */
    class ChatSelectAdapter extends RecyclerView.Adapter<ChatSelectAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        private List<WorkGroup.ResultObjectBean.PageBean> pageList;

        public ChatSelectAdapter(Context context, List<WorkGroup.ResultObjectBean.PageBean> page) {
            this.mContext = context;
            inflater = LayoutInflater.from(mContext);
            pageList = page;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_select_chat, parent, false);
            ViewHolder mv = new ViewHolder(convertView);
            return mv;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final WorkGroup.ResultObjectBean.PageBean pageBean = pageList.get(position);
            holder.tvGroupName.setText(pageBean.getGroupName());
            // The time slot is filled with the group number.
            holder.tvTime.setText(pageBean.getGroupNumber());
            holder.ivCount.setVisibility(View.GONE);
            String groupImg = pageBean.getGroupImg();
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupImg), holder.civ_avatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            // Chat names are member names joined by 、, so splitting, sorting and rejoining without
            // a separator rebuilds the same key the create click computes.
            String[] userNameList = pageBean.getGroupName().split("、");
            Arrays.sort(userNameList);
            StringBuilder sbGroupName = new StringBuilder();
            for (String userName : userNameList) {
                sbGroupName.append(userName);
            }
            // `put` replaces the entry when a row with an equal page bean is bound again.
            mSelectionChatFilter.put(pageBean, sbGroupName.toString());
            holder.rv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempGoupId = pageBean.getGroupId();
                    groupName = pageBean.getGroupName();
                    // Manager only when the current user created this chat, compared as strings.
                    if (pageBean.getGroupCreateUId().equals(userId)) {
                        isManager = true;
                    } else {
                        isManager = false;
                    }
                    String subGroupIDTmp = tempGoupId;
                    SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(subGroupIDTmp, UnionApplication.getContext());
                    // A selector cache entry is written only when none holds a group id yet, so an
                    // existing name and icon are kept.
                    if (StrUtil.isEmpty(selectorCache.getGroupId())) {
                        SettingPrefChatUtil.SelectorCache selectorCache1 = new SettingPrefChatUtil.SelectorCache();
                        selectorCache1.setGroupId(subGroupIDTmp);
                        selectorCache1.setGroupName(groupName);
                        selectorCache1.setmIconImg(pageBean.getGroupImg());
                        selectorCache1.setSelectorChatId(subGroupIDTmp);
                        SettingPrefChatUtil.setSelectorCacheList(subGroupIDTmp, selectorCache1);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("current_id", getUser_2().getClientId());
                    bundle.putString("client_id", tempGoupId);
                    bundle.putString("groupId", groupId);
                    bundle.putString("groupName", groupName);
                    bundle.putBoolean("manager", isManager);
                    // Unlike the create paths, no `selectdata` is passed when opening a listed
                    // chat.
                    bundle.putSerializable("datas", mDatas);
                    bundle.putInt("chatType", 1);
                    Intent intent = new Intent(SelectPersonChatListActivity.this, SelectPersonAty.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null page list counts as empty.
            return pageList == null ? 0 : pageList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rv_view;
            RoundedImageView civ_avatar;
            TextView tvGroupName;
            TextView tvTime;
            TextView ivCount;

            public ViewHolder(View itemView) {
                super(itemView);
                rv_view = itemView.findViewById(R.id.rv_view3);
                civ_avatar = itemView.findViewById(R.id.civ_avatar3);
                tvGroupName = itemView.findViewById(R.id.tvGroupName);
                tvTime = itemView.findViewById(R.id.tvTime);
                ivCount = itemView.findViewById(R.id.ivCount);
            }
        }

    }


    /**
     * Stores the selection as a member list under `groupID_select_` plus the parent group id,
     * replacing any earlier entry, and after a create here also the new chat's name and image
     * under its id; with nothing picked it writes nothing.
     */
    private void saveCache() {
        if (mClientList != null && mClientList.size() > 0) {
            ContacterListResultBean.ResultObjectBean.ContacterListBean poster;
            GroupMemberListResultBean.ResultObjectBean.GroupListBean groupListBean = new GroupMemberListResultBean.ResultObjectBean.GroupListBean();

            /** 联系人信息 **/
            List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> groupMemList = new ArrayList<>();
            for (int i = 0; i < mClientList.size(); i++) {
                LoginUser.ResultObjectEntity.ClientEntity clientEntity = mClientList.get(i);
                poster = getPoster(String.valueOf(clientEntity.getClientId()));
                GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = new GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean();
                // Image, name and sort letters come from the contact cache, not the selection
                // entity; every member gets admin role 1 and an empty title.
                groupMemListBean.setImg(poster.getImg());
                groupMemListBean.setUserName(poster.getUserName());
                groupMemListBean.setSortLetters(poster.getSortLetters());
                groupMemListBean.setAdminRole(1);
                groupMemListBean.setTitle("");
                groupMemListBean.setClientId(clientEntity.getClientId());
                groupMemList.add(groupMemListBean);
            }
            groupListBean.setGroupMemList(groupMemList);
            ACache.get(this).put("groupID_select_" + groupId, groupListBean);
            // Set only by a successful create in this activity, so reopening a matched chat before
            // any create skips this part.
            if (createSubGroupMsg != null) {
                String subGroupIDTmp = createSubGroupMsg.getGroupId();
                SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(subGroupIDTmp, this);
                selectorCache.setGroupId(subGroupIDTmp);
                selectorCache.setGroupName(createSubGroupMsg.getGroupName());
                selectorCache.setmIconImg(createSubGroupMsg.getGroupImg());
                SettingPrefChatUtil.setSelectorCacheList(subGroupIDTmp, selectorCache);
            }
        }
    }


    /**
     * With a cache entry, reads the file at its avatar path, converts the text through
     * `base64ToBitmap` and copies the result into a new bitmap, returning null when the file data
     * is empty; without an entry it uses the default avatar drawable.
     */
    private Bitmap getUserAvatar(int clientId) {
        Bitmap bitmap = null;
        SettingPrefUtil.UserAvatarCache cache = SettingPrefUtil.getAvatarCache(clientId);
        if (cache != null) {
            String frontImageData = BitmapUtil.readFileData(cache.getAvatarPath());
            if (frontImageData.length() > 0) {
                bitmap = Bitmap.createBitmap(BitmapUtil.base64ToBitmap(frontImageData));
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_default_avatar);
        }
        return bitmap;
    }
}
