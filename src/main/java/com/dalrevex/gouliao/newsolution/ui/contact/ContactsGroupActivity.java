/*
 * Lets the user pick people from cached chat groups and contacts, then hands the picks back to the
 * calling screen. initComponent reads the contact cache, and initMemberData reads the group member
 * cache only when groups exist, before settingData sets sort letters, sorts the contacts and
 * installs the adapter and list listeners. The adapter holds the check state; onClick turns
 * checked rows into WorkCreateProjectBean entries, merges entries with the same client id and
 * returns them as the "mCheckList" extra. The expand and side bar listeners treat the first group
 * positions as chat groups and the later ones as contacts.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.common.beans.WorkCreateProjectBean;
import com.dalrevex.gouliao.common.ui.widget.ContactComparatorBean;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsGroupActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Passed to setResult as the result code, so the caller sees 200 in its result callback.
     */
    private static final int REQUEST_CODE_6 = 200;
    @BindView(R.id.elv_project_contacts)
    ExpandableListView elv_project_contacts;
    @BindView(R.id.tv_contact_letter)
    TextView tv_contact_letter;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;
    @BindView(R.id.sba_contacts_selector)
    SideBar sba_contacts_selector;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    private String mClientId;
    private ContactsGroupAdapter mContactsGroupAdapter;
    /**
     * Indexed by chat group position, the same index used for groupList by onClick and the side
     * bar; stays null when there are no groups because the member cache is only read then.
     */
    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList;

    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList;
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    private GroupMemberListResultBean mGroupMemberListBean;
    private ContacterListResultBean mResultBean;
    private CharacterParser characterParser;
    /**
     * Contacts after their sort letters are set, in comparator order; onClick reads it through the
     * contact check map keys.
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort = new ArrayList<>();
    private ContactComparatorBean mContactComparatorBean;
    private List<WorkCreateProjectBean> mWorkCreateProjectList = new ArrayList<>();
    private List<WorkCreateProjectBean> mCheckList;
    /**
     * Scratch value for the side bar, reset on every letter touch.
     */
    private int memCount;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contacts_group);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap on tv_ok clears mWorkCreateProjectList first, so the selection is rebuilt from
        // the current check state instead of being appended to the previous tap's list.
        switch (v.getId()) {
            case R.id.tv_ok:
                //通过ClientID去找当前用户的头像 和人名
                mWorkCreateProjectList.clear();
                if ((groupList == null || groupList.size() == 0) && (contacterListSort == null || contacterListSort.size() == 0)) {

                } else {
                    //群成员
                    if (groupMemberList != null && groupMemberList.size() > 0) {
                        // Entry i holds the check map for chat group i; each key is a member index
                        // in that group's member list and the value says whether it is checked.
                        List<HashMap<Integer, Boolean>> mCheckGroupList = mContactsGroupAdapter.getCheckGroupList();
                        for (int i = 0; i < mCheckGroupList.size(); i++) {

                            HashMap<Integer, Boolean> mGroupHashMap = mCheckGroupList.get(i);
                            for (Map.Entry<Integer, Boolean> entry : mGroupHashMap.entrySet()) {
                                if (entry.getValue()) {
                                    int key = entry.getKey().intValue();
                                    String clientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(key).getClientId());
                                    String userName = groupMemberList.get(i).getGroupMemList().get(key).getUserName();
                                    String userImg = groupMemberList.get(i).getGroupMemList().get(key).getImg();

                                    WorkCreateProjectBean workCreateProjectBean = new WorkCreateProjectBean();
                                    workCreateProjectBean.setClientID(clientId);
                                    workCreateProjectBean.setUserName(userName);
                                    workCreateProjectBean.setGroupImg(userImg);
                                    mWorkCreateProjectList.add(workCreateProjectBean);
                                }
                            }
                        }
                    }
                    //联系人
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        // Keys here are positions in contacterListSort, the sorted list the
                        // adapter was built with, not positions in contacterList.
                        HashMap<Integer, Boolean> mGroupHashMap = mContactsGroupAdapter.getmGroupHashMap();
                        for (Map.Entry<Integer, Boolean> entry : mGroupHashMap.entrySet()) {
                            if (entry.getValue()) {
                                int key = entry.getKey().intValue();
                                String clientId = String.valueOf(contacterListSort.get(key).getClientId());
                                String userImg = contacterListSort.get(key).getImg();
                                String userName = contacterListSort.get(key).getUserName();

                                WorkCreateProjectBean workCreateProjectBean = new WorkCreateProjectBean();
                                workCreateProjectBean.setClientID(clientId);
                                workCreateProjectBean.setUserName(userName);
                                workCreateProjectBean.setGroupImg(userImg);
                                mWorkCreateProjectList.add(workCreateProjectBean);
                            }
                        }
                    }

                    //ClientID去重
                    List<String> mClientList = new ArrayList<>();
                    // Group members are added before contacts, so a person checked in both places
                    // appears twice; this pass keeps each client id once, in first-seen order.
                    for (int i = 0; i < mWorkCreateProjectList.size(); i++) {
                        String clientId = mWorkCreateProjectList.get(i).getClientID();
                        if (!mClientList.contains(clientId)) {
                            mClientList.add(clientId);
                        }
                    }
                    mCheckList = new ArrayList<>();

                    for (int i = 0; i < mClientList.size(); i++) {
                        String clientID = mClientList.get(i);
                        String img = "";
                        String userName = "";
                        // For each id the scan keeps the last matching entry, so contact data wins
                        // over group member data. Example: entries A (group), B (contact), A
                        // (contact) give ids [A, B], and A takes the name and image of the third
                        // entry.
                        for (int j = 0; j < mWorkCreateProjectList.size(); j++) {
                            String mClientID = mWorkCreateProjectList.get(j).getClientID();
                            if (clientID.equals(mClientID)) {
                                img = mWorkCreateProjectList.get(j).getGroupImg();
                                userName = mWorkCreateProjectList.get(j).getUserName();
                            }
                        }
                        WorkCreateProjectBean workCreateProjectBean = new WorkCreateProjectBean();
                        workCreateProjectBean.setClientID(clientID);
                        workCreateProjectBean.setGroupImg(img);
                        workCreateProjectBean.setUserName(userName);
                        mCheckList.add(workCreateProjectBean);
                    }
                    //选择的联系人解析完成
                    if (mCheckList != null && mCheckList.size() > 0) {
                        // Only a non-empty selection is returned and the screen finished; an empty
                        // one keeps the screen open and shows a toast asking the user to pick a
                        // contact.
                        Intent intent = new Intent();
                        // ArrayList implements Serializable, so the cast succeeds; the caller
                        // reads the list under the key "mCheckList".
                        intent.putExtra("mCheckList", (Serializable) mCheckList);
                        setResult(REQUEST_CODE_6, intent);
                        finish();
                    } else {
                        ToastUtils.showShort("请选择联系人");
                    }
                }

                break;
            default:

                break;
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClientId = String.valueOf(getUser_2().getClientId());
    }

    @Override
    public void initComponent() {
        super.initComponent();

        characterParser = CharacterParser.getInstance();
        mContactComparatorBean = new ContactComparatorBean();
        sba_contacts_selector.setTextView(tv_contact_letter);

        // The contact list comes only from the "GroupContactsCache" entry of ACache, so it must be
        // written before this screen opens; characterParser and the comparator are set above
        // because initMemberData uses them at once.
        mResultBean = (ContacterListResultBean) ACache.get(this).getAsObject("GroupContactsCache");
        initMemberData();
    }


    private void initMemberData() {
        contacterList = mResultBean.getResultObject().getContacterList();
        groupList = mResultBean.getResultObject().getGroupList();
        // Both lists are read without null checks, so the cached result must carry non-null
        // contact and group lists, which may be empty.
        if (contacterList.size() == 0 && groupList.size() == 0) {
            //联系人和群都为空
            elv_project_contacts.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        } else {
            //非空 显示数据并执行联系人的逻辑

            elv_project_contacts.setVisibility(View.VISIBLE);
            iv_data_empty.setVisibility(View.GONE);
            //有群时先读取群成员缓存
            if (groupList.size() > 0) {
                // Member lists are only needed for chat groups, so the "GroupMemberListCache"
                // entry is read only when at least one group exists.
                mGroupMemberListBean = (GroupMemberListResultBean) ACache.get(this).getAsObject("GroupMemberListCache");
                groupMemberList = mGroupMemberListBean.getResultObject().getGroupList();
                settingData();
            } else {
                settingData();
            }
        }

    }

    private void settingData() {


        //联系人 只有字母格式为A-Z或者a-z 改成大写传入
        contacterListSort.clear();
        for (int i = 0; i < contacterList.size(); i++) {
            // The first character of the getSelling result picks the section, so that result must
            // be non-empty or substring throws. Example: a result starting with "w" gives "W", and
            // one starting with a digit or symbol gives "#".
            String selling = characterParser.getSelling(contacterList.get(i).getUserName());
            String sortString = selling.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                contacterList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                contacterList.get(i).setSortLetters("#");
            }
            // Both lists hold the same objects, so the sort letters set here are visible through
            // either.
            contacterListSort.add(contacterList.get(i));
        }
        // Sorting happens before the adapter is built, so the indexes onClick and the side bar use
        // refer to this sorted order.
        Collections.sort(contacterListSort, mContactComparatorBean);

        mContactsGroupAdapter = new ContactsGroupAdapter(this, groupList, contacterListSort, groupMemberList);
        elv_project_contacts.setAdapter(mContactsGroupAdapter);
        mContactsGroupAdapter.notifyDataSetChanged();
        // Passing null removes the default expand arrow.
        elv_project_contacts.setGroupIndicator(null);

        elv_project_contacts.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // With both groups and contacts, a contact row is collapsed as soon as it expands,
                // and opening a chat group collapses every other chat group so only that one stays
                // open.
                if (groupList != null && groupList.size() > 0) {
                    int groupCount = groupList.size();
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        if (groupPosition >= groupCount) {
                            int i = groupPosition - groupCount;//联系人
                            elv_project_contacts.collapseGroup(groupPosition);
                        } else {
                            //群组关闭除当前位置以外
                            for (int i = 0; i < groupCount; i++) {
                                if (groupPosition != i) {
                                    elv_project_contacts.collapseGroup(i);
                                }
                            }
                        }
                    } else {
                        //群组关闭除当前位置以外
                        for (int i = 0; i < groupCount; i++) {
                            if (groupPosition != i) {
                                elv_project_contacts.collapseGroup(i);
                            }
                        }
                    }
                } else {
                    //只用联系人处理
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        // Without groups every position is a contact, and each is collapsed right
                        // after it expands.
                        elv_project_contacts.collapseGroup(groupPosition);
                    }
                }
            }
        });

        //子项点击
        elv_project_contacts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true marks the child click as handled, so the list does no default
                // handling for it.
                return true;
            }
        });
        //侧边字母栏定位到对应联系人
        sba_contacts_selector.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (contacterListSort != null) {
                    // A position of -1 is treated as no contact for this letter; the "↑" letter
                    // then scrolls to the top instead.
                    int position = mContactsGroupAdapter.getPositionForSection(s.charAt(0));
                    if (groupList != null && groupList.size() > 0) {
                        int groupCount = groupList.size();
                        memCount = 0;
                        // The loop keeps the member count of the last expanded chat group it
                        // finds, or 0 when none is open.
                        for (int i = 0; i < groupCount; i++) {
                            boolean groupExpanded = elv_project_contacts.isGroupExpanded(i);
                            if (groupExpanded) {
                                memCount = groupMemberList.get(i).getGroupMemList().size();
                            }
                        }
                        if (position != -1) {
                            // The target row is shifted past the chat group rows and the open
                            // group's member rows. Example: 3 groups, an open group with 5 members
                            // and a contact position of 4 give row 4 + 3 + 5 = 12.
                            elv_project_contacts.setSelection(position + groupList.size() + memCount);
                        } else if (s.equals("↑")) {
                            elv_project_contacts.setSelection(0);
                        }
                    } else {
                        if (position != -1) {
                            elv_project_contacts.setSelection(position);
                        } else if (s.equals("↑")) {
                            elv_project_contacts.setSelection(0);
                        }
                    }
                }

            }
        });
    }
}
