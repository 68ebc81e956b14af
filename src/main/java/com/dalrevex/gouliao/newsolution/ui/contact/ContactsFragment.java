/*
 * Shows the contact screen: an expandable list with a header (search, new friends,
 * project-department creation, group chats, system assistant), then groups that open to their
 * members, then contacts ordered by first letter, plus a side bar for jumping by letter. Data
 * moves obtainContacterList → initMemberData → obtainGroupMemberList (only when there are groups)
 * → settingData, which builds the adapter and its listeners. Each successful answer is stored in
 * ACache, so initData and initMemberData can rebuild the list offline from the last stored copies.
 * Two broadcast receivers, registered in onCreate and removed in onDestroy, raise the new-friend
 * badge and re-fetch the contacts. initListener uses header views that only initComponent creates,
 * so it relies on initComponent having run first.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.GroupListRequestBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.common.beans.NewContactRedPointResultBean;
import com.dalrevex.gouliao.common.ui.widget.ContactComparatorBean;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.BroadcastUtil;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.MyGroupChatActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewContactsAty;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.main.MainComponent;
import com.dalrevex.gouliao.newsolution.ui.main.TipHelper;
import com.dalrevex.gouliao.newsolution.ui.message.assistmsg.AssistMessageAty;
import com.dalrevex.gouliao.newsolution.ui.searchcommon.SearchCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.WorkGroupCreateActivity;
import com.dalrevex.gouliao.newsolution.widget.BadgeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ContactsFragment extends BaseExtFragment implements ContactsContract.View, View.OnClickListener {

    /**
     * Package-private so the view binder in this package can assign these fields; they are null
     * again after unbind.
     */
    @BindView(R.id.llyt_contacts_search)
    LinearLayout contactsSearch;//搜索
    @BindView(R.id.elv_contacts_fragment)
    ExpandableListView elv_contacts_fragment;//好友列表
    @BindView(R.id.sba_contacts)
    SideBar sba_contacts;
    @BindView(R.id.tv_letter)
    TextView tv_letter;

    /**
     * Kept in fields so that onDestroy can unregister the same instances that onCreate registered.
     */
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver mRefreshReceiver;

    /**
     * Header rows, assigned in initComponent from the inflated header layout; they are null until
     * that method runs.
     */
    private LinearLayout llyt_new_friend;
    private BadgeTextView tv_num;
    private LinearLayout llyt_create_projectdepartment;
    private LinearLayout llyt_my_group_chat;
    private LinearLayout llyt_system_assistant;

    /**
     * Conversation id from the red-point response, passed to the new-friends screen; it stays null
     * until that response arrives.
     */
    private String conversation;

    private ContactsFragmentAdapter mContactsFragmentAdapter;

    /**
     * Contacts as the server sent them, taken from mResultBean by initMemberData; settingData
     * writes a sort letter into each one.
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList;
    /**
     * The list the adapter shows. settingData clears and refills it on every call, so repeated
     * loads do not add duplicate rows.
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort = new ArrayList<>();
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    /**
     * One entry per group with its members; the child-click handler indexes it by group position
     * and the side-bar handler by group index.
     */
    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList;

    private CharacterParser characterParser;
    private ContactComparatorBean mContactComparatorBean;

    private ContacterListResultBean mResultBean;
    private GroupMemberListResultBean mGroupMemberListBean;
    /**
     * Request body for obtainGroupMemberList, one entry per group with a last update time of 0;
     * cleared before each refill.
     */
    private List<GroupListRequestBean> memberList = new ArrayList<>();

    private String clientID;

    private int unreadNum;

    @Inject
    GouLiaoApi mGouLiaoApi;
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;
    /**
     * Member count of an expanded group, found by the side-bar handler and added to the scroll
     * position; it is assigned only when an expanded group is found.
     */
    private int memCount;
    // The requests in flight, cancelled in onDestroy so that none answers a detached fragment.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static ContactsFragment newInstance() {
        ContactsFragment fragment = new ContactsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means both receivers live for the whole fragment lifetime until
        // onDestroy, not only while its view exists.
        registerReceiver();//注册新朋友广播接收器
        refreshRegisterReceiver();//注册刷新联系人广播接收器
    }

    /**
     * On the refresh action this re-fetches the whole contact list with time 0, which goes on to
     * rebuild the groups and the adapter.
     */
    private void refreshRegisterReceiver() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                if (action.equals("com.dalrevex.refresh.contact.data")) {
                    obtainContacterList(clientID, 0);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.refresh.contact.data");
        BroadcastUtil.registerReceiver(mRefreshReceiver, filter);
    }

    /**
     * Each new-contact broadcast raises the new-friend badge by one, reading the current count
     * back from the badge's own text.
     */
    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                if (action.equals("com.dalrevex.new_contact_notify")) {
                    int count;
                    // Empty badge text counts as 0, so the first broadcast shows 1 and text "3"
                    // becomes 4; text that is not a plain integer makes parseInt throw.
                    if (TextUtils.isEmpty(tv_num.getText())) {
                        count = 0;
                    } else {
                        count = Integer.parseInt(tv_num.getText().toString());
                    }
                    tv_num.setBadgeCount(++count, true);
                    tv_num.setVisibility(View.VISIBLE);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.new_contact_notify");
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the view comes back unattached, as a fragment view must be.
        return inflater.inflate(R.layout.fragment_contacts_a, container, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The fragment itself is the listener for all five rows; onClick tells them apart by view
        // id.
        contactsSearch.setOnClickListener(this);
        llyt_new_friend.setOnClickListener(this);
        llyt_create_projectdepartment.setOnClickListener(this);
        llyt_my_group_chat.setOnClickListener(this);
        llyt_system_assistant.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One bundle serves every branch; only the chosen branch adds extras, and the group-chat
        // branch adds none.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llyt_contacts_search://搜索
                bundle.putInt("searchType", 1);
                IntentUtils.showActivity(getActivity(), SearchCommonActivity.class, bundle);
                break;
            case R.id.llyt_new_friend://新朋友
                bundle.putString("CONVERSATION", conversation);
                IntentUtils.showActivity(getActivity(), NewContactsAty.class, bundle);
                // Opening new friends clears the badge, the main tip and the stored unread count
                // for this user, so refresh() will not show the badge again.
                tv_num.setBadgeCount(0, true);
                TipHelper.getInstance().setContactTip(getActivity(), 0);
                Remember.putInt("contactsUnreadNum" + clientID, 0);
                break;
            case R.id.llyt_create_projectdepartment://创建项目部
                bundle.putString("type", "0"); //创建项目部
                IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
                break;
            case R.id.llyt_my_group_chat://我的群聊
                IntentUtils.showActivity(getActivity(), MyGroupChatActivity.class);
                break;
            case R.id.llyt_system_assistant://系统小助手
                bundle.putString("conversation_id", SettingPrefChatUtil.getSysAssistConvs());
                IntentUtils.showActivityWithFlag(getActivity(), AssistMessageAty.class, bundle);
                break;
        }
    }

    @Override
    public void initComponent() {
        // Injection comes first, so mGouLiaoApi and mGouLiaoZuesApi are set before any request
        // below uses them.
        getComponent(MainComponent.class).inject(this);
        super.initComponent();

        // The current user's id as text; it keys the stored unread count and is compared with
        // contact ids to open the user's own profile.
        clientID = String.valueOf(getUser_2().getClientId());
        characterParser = CharacterParser.getInstance();
        mContactComparatorBean = new ContactComparatorBean();

        sba_contacts.setTextView(tv_letter);

        // The header is inflated with no parent and added as the first list row, which is why the
        // side-bar handler adds 1 to every position.
        View headerView = View.inflate(getActivity(), R.layout.fragment_contacts_head, null);

        llyt_new_friend = (LinearLayout) headerView.findViewById(R.id.llyt_new_friend);
        tv_num = (BadgeTextView) headerView.findViewById(R.id.tv_num);
        llyt_create_projectdepartment = (LinearLayout) headerView.findViewById(R.id.llyt_create_projectdepartment);
        llyt_my_group_chat = (LinearLayout) headerView.findViewById(R.id.llyt_my_group_chat);
        llyt_system_assistant = (LinearLayout) headerView.findViewById(R.id.llyt_system_assistant);//系统小助手
        elv_contacts_fragment.addHeaderView(headerView);
        //是否有新朋友的请求
        obtainNewContactRedPoint(clientID);

        initData();
    }

    /**
     * Online it fetches fresh data; offline it rebuilds from the stored contact response. Both
     * paths go on through initMemberData to settingData.
     */
    private void initData() {
        boolean netWork = NetUtil.isHasNet(getActivity());
        if (netWork) {
            obtainContacterList(clientID, 0); //初始化联系人数据
        } else {
            // Offline, this reads the last successful response that obtainContacterList stored
            // under this key; before any such response there is nothing to show.
            mResultBean = (ContacterListResultBean) ACache.get(getActivity()).getAsObject("GroupContactsCache");
            if (mResultBean != null) {
                initMemberData();
            }
        }
    }

    //群组及群成员
    private void initMemberData() {
        // Needs mResultBean set, either by a fresh response or by the offline read in initData.
        contacterList = mResultBean.getResultObject().getContacterList();
        groupList = mResultBean.getResultObject().getGroupList();

        // With groups, the member data must be loaded before display; with none, settingData runs
        // at once and groupMemberList keeps whatever it held.
        if (groupList.size() > 0) {
            memberList.clear();
            for (int i = 0; i < groupList.size(); i++) {
                String groupId = groupList.get(i).getGroupId();
                GroupListRequestBean groupListRequestBean = new GroupListRequestBean();
                groupListRequestBean.setGroupId(groupId);
                groupListRequestBean.setLastUpdateTime(0L);
                memberList.add(groupListRequestBean);
            }
            boolean netWork = NetUtil.isHasNet(getActivity());
            if (netWork) {
                obtainGroupMemberList(memberList); //初始化群成员数据
            } else {
                // Offline fallback to the member response that obtainGroupMemberList last stored;
                // before any such response there is nothing to show.
                mGroupMemberListBean = (GroupMemberListResultBean) ACache.get(getActivity()).getAsObject("GroupMemberListCache");
                if (mGroupMemberListBean != null) {
                    groupMemberList = mGroupMemberListBean.getResultObject().getGroupList();
                    settingData();
                }
            }
        } else {
            settingData(); //设置数据
        }
    }

    //设置数据
    private void settingData() { //等价于是展示数据
        // Cleared first so each call rebuilds the sorted list from contacterList instead of adding
        // to the old one.
        contacterListSort.clear();
        //联系人
        for (int i = 0; i < contacterList.size(); i++) {
            //联系人排序
            String sortString = characterParser.getSelling(contacterList.get(i).getUserName()).substring(0, 1).toUpperCase();
            // Tag is the upper-cased first character of the spelling characterParser returns:
            // spelling "li" gives "L", one starting with "3" gives "#". An empty spelling makes
            // substring throw.
            if (sortString.matches("[A-Z]")) {
                contacterList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                contacterList.get(i).setSortLetters("#");
            }
            contacterListSort.add(contacterList.get(i));
            //put 是否置顶 是否静音
            ContacterListResultBean.ResultObjectBean.ContacterListBean.ContactInfoBean contactInfoBean = contacterList.get(i).getContactInfo();
            // Mute and top flags are stored per contact id, with keys such as
            // is_mute_contactID_42, so they can be looked up by key later.
            ACache.get(getActivity()).put("is_mute_contactID_" + contacterList.get(i).getClientId(), contactInfoBean.getIsMute());
            ACache.get(getActivity()).put("is_top_contactID_" + contacterList.get(i).getClientId(), contactInfoBean.getIsTop());
        }
        //联系人
        Collections.sort(contacterListSort, mContactComparatorBean);
        // A new adapter on each call. The expand handler below treats positions under
        // groupList.size() as groups and later ones as contacts, so it relies on this adapter
        // listing groups before contacts.
        mContactsFragmentAdapter = new ContactsFragmentAdapter(getActivity(), groupList, contacterListSort, groupMemberList);
        elv_contacts_fragment.setAdapter(mContactsFragmentAdapter);
        mContactsFragmentAdapter.notifyDataSetChanged();
        // null removes the expand arrow from every group row.
        elv_contacts_fragment.setGroupIndicator(null);
        //groupPosition 打开分组的位置(点击分组)
        elv_contacts_fragment.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // A contact row is collapsed right after it opens and its profile is opened
                // instead. Example: 2 groups, position 3 gives contact index 1. The user's own id
                // opens CompleteInfoActivity; any other id opens NewContactDetailAty.
                if (groupList != null && groupList.size() > 0) {
                    int groupCount = groupList.size();
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        if (groupPosition >= groupCount) {
                            int contactPorition = groupPosition - groupCount;
                            elv_contacts_fragment.collapseGroup(groupPosition);
                            ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = contacterListSort.get(contactPorition);
                            String friendID = String.valueOf(contacterListBean.getClientId());
                            Bundle bundle = new Bundle();
                            if (friendID.equals(clientID)) {
                                bundle.putString("TITLE_TYPE", "个人资料");
                                IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
                            } else {
                                bundle.putString("clientID", clientID);
                                bundle.putString("friendID", friendID);
                                IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
                            }
                        } else {
                            // Opening a group closes every other group, so normally at most one
                            // group is open at a time.
                            for (int i = 0; i < groupCount; i++) {
                                if (groupPosition != i) {// 关闭其他分组
                                    elv_contacts_fragment.collapseGroup(i);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < groupCount; i++) {
                            if (groupPosition != i) {// 关闭其他分组
                                elv_contacts_fragment.collapseGroup(i);
                            }
                        }
                    }
                } else {
                    // With no groups, every position is a contact, so the position indexes
                    // contacterListSort directly.
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        elv_contacts_fragment.collapseGroup(groupPosition);
                        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = contacterListSort.get(groupPosition);
                        String friendID = String.valueOf(contacterListBean.getClientId());
                        Bundle bundle = new Bundle();
                        if (friendID.equals(clientID)) {
                            bundle.putString("TITLE_TYPE", "个人资料");
                            IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
                        } else {
                            bundle.putString("clientID", clientID);
                            bundle.putString("friendID", friendID);
                            IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
                        }
                    } else {
                        // The toast says there is no data.
                        ToastUtils.showShort("暂无数据");
                    }
                }
            }
        });
        //点击子项Child
        elv_contacts_fragment.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Only groups have children, so groupPosition indexes groupMemberList and
                // childPosition that group's member list.
                GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = groupMemberList.get(groupPosition).getGroupMemList().get(childPosition);
                String friendID = String.valueOf(groupMemListBean.getClientId());
                Bundle bundle = new Bundle();
                //个人信息页面（自己）
                if (friendID.equals(clientID)) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
                } else {
                    bundle.putString("clientID", clientID);
                    bundle.putString("friendID", friendID);
                    IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
                }
                // true marks the click as handled.
                return true;
            }
        });
        sba_contacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (null != contacterListSort) {
                    // The adapter's index of the first contact under the touched letter; the code
                    // treats -1 as no match.
                    int position = mContactsFragmentAdapter.getPositionForSection(s.charAt(0));
                    if (groupList != null && groupList.size() > 0) {
                        int groupCount = groupList.size();
                        // Looks for the expanded group and takes its member count, since the open
                        // members push the contacts further down the list.
                        for (int i = 0; i < groupCount; i++) {
                            boolean groupExpanded = elv_contacts_fragment.isGroupExpanded(i);
                            if (groupExpanded == true) {
                                memCount = groupMemberList.get(i).getGroupMemList().size();
                            }
                        }
                        if (position != -1) {
                            // Worked example: 3 groups, one open with 5 members, letter at contact
                            // index 2 gives 3 + 2 + 5 + 1 = 11, the final 1 being the header row.
                            elv_contacts_fragment.setSelection(groupList.size() + position + memCount + 1);
                        } else {
                            //滑动到顶部
                            if (s.equals("↑")) {
                                // The "↑" entry has no matching contact, so it scrolls to the
                                // header at the top.
                                elv_contacts_fragment.setSelection(0);
                            }
                        }
                    } else {
                        if (position != -1) {
                            // No groups: the contact index plus 1 for the header row.
                            elv_contacts_fragment.setSelection(position + 1);
                        } else {
                            //滑动到顶部
                            if (s.equals("↑")) {
                                elv_contacts_fragment.setSelection(0);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Both callers pass 0. The filter drops null answers and non-success ones; a success is
     * stored, each contact is stored by id, and the chain goes on to initMemberData.
     */
    private void obtainContacterList(String clientID, long lastUpdateTime) {
        mSubscriptions.add(mGouLiaoApi.contacterList(clientID, lastUpdateTime)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ContacterListResultBean, Boolean>() {
                    @Override
                    public Boolean call(ContacterListResultBean mContacterListResultBean) {
                        // A null answer is dropped without any message.
                        if (mContacterListResultBean == null) {
                            return false;
                        }
                        // Status 0 counts as success; any other status shows the server's info
                        // text and stops the chain.
                        boolean isSuccess = mContacterListResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(mContacterListResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<ContacterListResultBean>() {
                    @Override
                    public void call(ContacterListResultBean mContacterListResultBean) {
                        // Stored under the same key that initData reads when offline.
                        ACache.get(getActivity()).put("GroupContactsCache", mContacterListResultBean);
                        mResultBean = mContacterListResultBean;
                        List<ContacterListResultBean.ResultObjectBean.ContacterListBean> mContacterList = mResultBean.getResultObject().getContacterList();
                        if (mContacterList.size() > 0) {
                            for (int i = 0; i < mContacterList.size(); i++) {
                                ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = mContacterList.get(i);
                                String clientId = String.valueOf(contacterListBean.getClientId());
                                // Each contact is stored alone under a key such as clientID_42, so
                                // it can be looked up by id.
                                ACache.get(getActivity()).put("clientID_" + clientId, contacterListBean);
                            }
                        }
                        // Runs even with zero contacts, so the groups are still loaded.
                        initMemberData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        // A failed request only shows a message; the list keeps what it already
                        // showed.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                }));
    }

    //获取所有群的群成员
    private void obtainGroupMemberList(List<GroupListRequestBean> groupListRequestList) {
        // Same pattern as obtainContacterList: filter by status, store the answer and each group,
        // store its members, then display.
        mSubscriptions.add(mGouLiaoApi.groupMemberList(groupListRequestList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<GroupMemberListResultBean, Boolean>() {
                    @Override
                    public Boolean call(GroupMemberListResultBean mGroupMemberListResultBean) {
                        if (mGroupMemberListResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = mGroupMemberListResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(mGroupMemberListResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<GroupMemberListResultBean>() {
                    @Override
                    public void call(GroupMemberListResultBean mGroupMemberListResultBean) {
                        // Same key that initMemberData reads when offline.
                        ACache.get(getActivity()).put("GroupMemberListCache", mGroupMemberListResultBean);
                        mGroupMemberListBean = mGroupMemberListResultBean;
                        groupMemberList = mGroupMemberListBean.getResultObject().getGroupList();
                        List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> mGroupList = mGroupMemberListBean.getResultObject().getGroupList();
                        if (mGroupList.size() > 0) {
                            for (int i = 0; i < mGroupList.size(); i++) {
                                GroupMemberListResultBean.ResultObjectBean.GroupListBean groupListBean = mGroupList.get(i);
                                String groupId = groupListBean.getGroupId(); //获取这个群 Id
                                // Each group is stored under groupID_ plus its id.
                                ACache.get(getActivity()).put("groupID_" + groupId, groupListBean);
                            }
                        }
                        // Members are stored as small beans (id, name, image) under clientID_
                        // keys. These writes come after the contact writes of the same chain, so
                        // for an id found in both, the member bean is written last.
                        if (groupMemberList != null && groupMemberList.size() > 0) {
                            for (GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupListBean : groupMemberList) {
                                List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> groupMemList = mGroupListBean.getGroupMemList();
                                if (groupMemList != null && groupMemList.size() > 0) {
                                    for (GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean mGroupMemListBean : groupMemList) {
                                        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
                                        contacterListBean.setClientId(mGroupMemListBean.getClientId());
                                        contacterListBean.setUserName(mGroupMemListBean.getUserName());
                                        contacterListBean.setImg(mGroupMemListBean.getImg());
                                        ACache.get(getActivity()).put("clientID_" + String.valueOf(mGroupMemListBean.getClientId()), contacterListBean);
                                    }
                                }
                            }
                        }
                        // Display waits for this point so that groupMemberList is ready for the
                        // adapter and the child-click handler.
                        settingData(); //设置数据
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                }));
    }


    //是否有新朋友的请求
    private void obtainNewContactRedPoint(String clientID) {
        // Sets the conversation id and shows or hides the badge from the unread count; the badge
        // number itself comes from broadcasts and refresh.
        mSubscriptions.add(mGouLiaoZuesApi.newContactRedPoint(clientID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<NewContactRedPointResultBean, Boolean>() {
                    @Override
                    public Boolean call(NewContactRedPointResultBean mNewContactRedPointResultBean) {
                        if (mNewContactRedPointResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = mNewContactRedPointResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(mNewContactRedPointResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<NewContactRedPointResultBean>() {
                    @Override
                    public void call(NewContactRedPointResultBean mNewContactRedPointResultBean) {
                        unreadNum = mNewContactRedPointResultBean.getResultObject().getUnreadNum();
                        conversation = mNewContactRedPointResultBean.getResultObject().getConversation();
                        // Only visibility changes here, so a count above 0 shows the badge with
                        // whatever text it already has.
                        tv_num.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                }));
    }

    /**
     * A no-op; this fragment loads its lists through its own API calls.
     */
    @Override
    public void setContactList(List<ContactData> contactDataList) {

    }

    /**
     * The presenter is ignored.
     */
    @Override
    public void setPresenter(ContactsContract.Presenter presenter) {

    }

    @Override
    public void showProgress(String msg, boolean b) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean getProgressStop() {
        // Always false.
        return false;
    }

    /**
     * Shows the badge from the unread count stored for this user, clears the main tip when that
     * count is 0, then reloads the data as initData does.
     */
    public void refresh() {
        // Key joins the name and the id, such as contactsUnreadNum42, so each user has a separate
        // count.
        int contactsUnreadNum = Remember.getInt("contactsUnreadNum" + clientID, 0);
        if (contactsUnreadNum > 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setBadgeCount(contactsUnreadNum, true);
        } else {
            TipHelper.getInstance().setContactTip(getActivity(), 0);
            tv_num.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSubscriptions.unsubscribe();
        // Each receiver is unregistered once here, matching its single registration in onCreate.
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }
}
