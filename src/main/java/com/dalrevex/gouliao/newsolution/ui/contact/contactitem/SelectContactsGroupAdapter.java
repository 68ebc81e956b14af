/*
 * Backs an expandable contact picker whose top-level rows are first the project-department groups
 * from groupList, each expanding to its members in groupMemberList, then the single contacts of
 * contacterListSort, which carry a checkbox instead of children. Checked state lives in two
 * index-keyed structures, mGroupHashMap for contacts and checkGroupList with one map per
 * department, both seeded in the constructor from clientIDList plus selectList. Each tap on a
 * contact or member row flips its entry, copies the new value to rows elsewhere in the picker with
 * the same clientId, recounts through getCheckList, rewrites the host's counter and action views,
 * and calls notifyDataSetChanged so every row rebinds. The host reads the final choice with
 * getCheckList and gets button taps through IActionOnclick once setIAction has been called.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group positions 0 to groupList.size()-1 are departments and the rest map to contacterListSort by
 * subtracting groupList.size(); for example with 2 departments and 5 contacts, group position 4 is
 * contact index 2 and the list shows 7 top-level rows.
 */
public class SelectContactsGroupAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Types 0, 1, 2 and 5 treat clientIDList as people already present: their rows are locked and
     * left out of the count; any other value locks only the current user's row and counts every
     * checked entry.
     */
    private int selectType;
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort;
    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList;
    /**
     * One map per groupMemberList entry, keyed by member index 0..n-1 so that each map's size
     * equals that department's member count; the mirroring loops rely on this when they index
     * getGroupMemList with the same j.
     */
    private List<HashMap<Integer, Boolean>> checkGroupList;
    /**
     * Only a scratch reference while the constructor builds checkGroupList; afterwards it still
     * points at the last map built.
     */
    private HashMap<Integer, Boolean> mChildHashMap;
    /**
     * Contact index to checked flag, created only when contacterListSort is non-empty, which is
     * also the only case in which contact rows exist to read it.
     */
    private HashMap<Integer, Boolean> mGroupHashMap;
    private LayoutInflater mLayoutInflater;
    private IActionOnclick action;
    /**
     * IDs seeded as checked; for the locking select types their rows are disabled and their number
     * is subtracted from the shown count.
     */
    private ArrayList<String> clientIDList;
    /**
     * IDs pre-checked when the picker opens; unlike clientIDList they stay editable in every
     * select type and count as selections.
     */
    private ArrayList<String> selectList;
    /**
     * These three views belong to the host screen; the adapter rewrites their text, clickability
     * and background after every change in selection.
     */
    private TextView tv_select_num;
    private LinearLayout llyt_select_btn;
    private TextView tv_ok;

    public SelectContactsGroupAdapter(Context context,int selectType,List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList, List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort,
                                      List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList, ArrayList<String> mClientIDList,
                                      ArrayList<String> mSelectList, TextView tv_select_num,LinearLayout llyt_select_btn, TextView tv_ok) {
        mContext = context;
        this.selectType = selectType;
        this.groupList = groupList;
        this.contacterListSort = contacterListSort;
        this.groupMemberList = groupMemberList;
        this.clientIDList = mClientIDList;
        this.selectList = mSelectList;
        this.tv_select_num = tv_select_num;
        this.llyt_select_btn = llyt_select_btn;
        this.tv_ok = tv_ok;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Merges both ID lists so a single contains check decides each seeded flag; an ID present
        // in both lists appears here twice.
        ArrayList<String> allClientIDList = new ArrayList<>();
        if (clientIDList != null && clientIDList.size() > 0) {
            allClientIDList.addAll(clientIDList);
        }
        if (selectList != null && selectList.size() > 0) {
            allClientIDList.addAll(selectList);
        }
        // Gives every contact index an entry, true or false, so later unboxing of
        // mGroupHashMap.get never meets a missing key.
        if (contacterListSort != null && contacterListSort.size() > 0) {
            mGroupHashMap = new HashMap<>();
            for (int i = 0; i < contacterListSort.size(); i++) {
                // String.valueOf turns the client id into the string form used by the ID lists, so
                // contains compares like with like.
                String clientId = String.valueOf(contacterListSort.get(i).getClientId());
                if (allClientIDList != null && allClientIDList.size() > 0) {
                    if (allClientIDList.contains(clientId)) {
                        mGroupHashMap.put(i, true);
                    } else {
                        mGroupHashMap.put(i, false);
                    }
                } else {
                    mGroupHashMap.put(i, false);
                }

            }
        }
        // Builds the maps in groupMemberList order, so checkGroupList index i lines up with
        // groupMemberList index i and with department group position i.
        if (groupMemberList != null && groupMemberList.size() > 0) {
            checkGroupList = new ArrayList<>();
            for (int i = 0; i < groupMemberList.size(); i++) {
                mChildHashMap = new HashMap<>();
                // Each department's getGroupMemList is read directly, so it must be non-null; an
                // empty member list just yields an empty map.
                for (int j = 0; j < groupMemberList.get(i).getGroupMemList().size(); j++) {
                    String clientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                    if (allClientIDList != null && allClientIDList.size() > 0) {
                        if (allClientIDList.contains(clientId)) {
                            mChildHashMap.put(j, true);
                        } else {
                            mChildHashMap.put(j, false);
                        }
                    } else {
                        mChildHashMap.put(j, false);
                    }
                }
                checkGroupList.add(mChildHashMap);
            }
        }

        // Sets the initial counter; with nothing seeded the buttons start gray and not clickable.
        if (allClientIDList != null && allClientIDList.size() > 0) {
            if (selectType == 0 || selectType == 1 || selectType == 2 ||
                    selectType == 5) {
                // Counts only the pre-selected extras: 3 IDs in clientIDList and 2 in selectList
                // give 5 - 3 = 2, shown as 2人.
                int size = allClientIDList.size() - (clientIDList == null ? 0 : clientIDList.size());
                if (size == 0) {
                    tv_select_num.setText("");
                    llyt_select_btn.setClickable(false);
                    tv_ok.setClickable(false);
                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                } else {
                    tv_select_num.setText(String.valueOf(size) + "人");
                    llyt_select_btn.setClickable(true);
                    tv_ok.setClickable(true);
                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                    // Listeners are attached only when the count is non-zero; attaching a click
                    // listener also makes the view clickable.
                    llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (action != null) {
                                action.clickSelectBtn();
                            }
                        }
                    });
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (action != null) {
                                action.clickOkBtn();
                            }
                        }
                    });
                }
            } else {
                // Other select types count every seeded ID, clientIDList included: 3 plus 2 shows
                // 5人.
                int size = allClientIDList.size();
                if (size == 0) {
                    tv_select_num.setText("");
                    llyt_select_btn.setClickable(false);
                    tv_ok.setClickable(false);
                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                } else {
                    tv_select_num.setText(String.valueOf(size) + "人");
                    llyt_select_btn.setClickable(true);
                    tv_ok.setClickable(true);
                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                    llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (action != null) {
                                action.clickSelectBtn();
                            }
                        }
                    });
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (action != null) {
                                action.clickOkBtn();
                            }
                        }
                    });
                }
            }
        } else {
            tv_select_num.setText("");
            llyt_select_btn.setClickable(false);
            tv_ok.setClickable(false);
            tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
        }
    }

    /**
     * Builds fresh ContacterListBean copies holding clientId, userName and img for every checked
     * entry: department members first, department by department, then contacts, each map walked in
     * HashMap iteration order. When one clientId is checked in several places only the first copy
     * survives, so a member copy wins over the matching contact copy. The result therefore still
     * contains the seeded clientIDList people, which the click handlers subtract when counting.
     */
    public ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> getCheckList() {
        // checkRepeatList keeps each copy's clientId at the same index as contacterRepeatList,
        // which the dedupe loop below depends on.
        ArrayList<String> checkRepeatList = new ArrayList<>();
        ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterRepeatList = new ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>();
        if (groupMemberList != null && groupMemberList.size() > 0) {
            List<HashMap<Integer, Boolean>> mCheckGroupList = SelectContactsGroupAdapter.this.getCheckGroupList();
            for (int i = 0; i < mCheckGroupList.size(); i++) {
                HashMap<Integer, Boolean> mGroupHashMap = mCheckGroupList.get(i);
                for (Map.Entry<Integer, Boolean> entry : mGroupHashMap.entrySet()) {
                    if (entry.getValue()) {
                        int key = entry.getKey();
                        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
                        // The map key is used as the member index, valid because keys were created
                        // as 0..n-1 for each department.
                        contacterListBean.setClientId(groupMemberList.get(i).
                                getGroupMemList().get(key).getClientId());
                        contacterListBean.setUserName(groupMemberList.get(i).
                                getGroupMemList().get(key).getUserName());
                        contacterListBean.setImg(groupMemberList.get(i).
                                getGroupMemList().get(key).getImg());
                        contacterRepeatList.add(contacterListBean);
                        checkRepeatList.add(String.valueOf(groupMemberList.get(i).
                                getGroupMemList().get(key).getClientId()));
                    }
                }
            }
        }
        if (contacterListSort != null && contacterListSort.size() > 0) {
            // This local shadows the field but reads the same live map through the getter.
            HashMap<Integer, Boolean> mGroupHashMap = SelectContactsGroupAdapter.this.getmGroupHashMap();
            for (Map.Entry<Integer, Boolean> entry : mGroupHashMap.entrySet()) {
                if (entry.getValue()) {
                    int key = entry.getKey();
                    ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
                    contacterListBean.setClientId(contacterListSort.get(key).getClientId());
                    contacterListBean.setUserName(contacterListSort.get(key).getUserName());
                    contacterListBean.setImg(contacterListSort.get(key).getImg());
                    contacterRepeatList.add(contacterListBean);
                    checkRepeatList.add(String.valueOf(contacterListSort.get(key).getClientId()));
                }
            }
        }
        ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList = new ArrayList<>();
        ArrayList<String> checkClientId = new ArrayList<>();
        // Keeps the first occurrence of each clientId: ids 7, 9, 7 in that order yield copies for
        // 7 and 9 only.
        for (int i = 0; i < checkRepeatList.size(); i++) {
            if (!checkClientId.contains(checkRepeatList.get(i))) {
                contacterList.add(contacterRepeatList.get(i));
                checkClientId.add(checkRepeatList.get(i));
            }
        }
        return contacterList;
    }

    /**
     * Returns the live list, so changes made by the caller show up in bound rows and in
     * getCheckList.
     */
    public List<HashMap<Integer, Boolean>> getCheckGroupList() {
        return checkGroupList;
    }

    /**
     * A replacement must keep one map per groupMemberList entry with a key for every member index,
     * or getChildView unboxes a missing value.
     */
    public void setCheckGroupList(List<HashMap<Integer, Boolean>> checkGroupList) {
        this.checkGroupList = checkGroupList;
    }

    public HashMap<Integer, Boolean> getmGroupHashMap() {
        return mGroupHashMap;
    }

    /**
     * A replacement must hold a key for every contacterListSort index, for the same unboxing
     * reason as in getGroupView.
     */
    public void setmGroupHashMap(HashMap<Integer, Boolean> mGroupHashMap) {
        this.mGroupHashMap = mGroupHashMap;
    }

    @Override
    public int getGroupCount() {
        // Sums the two list sizes, treating a null list as empty: 3 departments and no contact
        // list give 3, no departments and 5 contacts give 5.
        return groupList == null && contacterListSort == null ? 0 : groupList != null && contacterListSort == null ? groupList.size() :
                groupList == null && contacterListSort != null ? contacterListSort.size() : groupList.size() + contacterListSort.size();
    }

    /**
     * Only department positions have children, read from groupMemberList at the same index, which
     * must therefore have an entry for each groupList index; contact positions and a contacts-only
     * picker return 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (groupList != null || contacterListSort != null) {
            if (groupList != null && contacterListSort == null) {
                // Only departments exist in this case, so every position is a department.
                count = groupMemberList.get(groupPosition).getGroupMemList().size();
            } else if (groupList != null || contacterListSort == null) {
                // Positions past the departments are contacts and keep the count of 0.
                if (groupPosition < groupList.size()) {
                    count = groupMemberList.get(groupPosition).getGroupMemList().size();
                }
            }
        }
        return count;
    }

    /**
     * No item objects are exposed; both view methods read the backing lists by position directly.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Every id is 0, which matches hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds either a department row or a contact row into a possibly recycled view, so each path
     * sets the visibility of all optional views itself rather than relying on the previous bind.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Inflates only for a new view and caches the lookups in a holder stored as the view's
        // tag.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_group_contact_new, parent, false);
            groupViewHolder.rlyt_title = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
            groupViewHolder.rlyt_project_department = (RelativeLayout) convertView.findViewById(R.id.rlyt_project_department);
            groupViewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            groupViewHolder.iv_project_department = (RoundedImageView) convertView.findViewById(R.id.iv_project_department);
            groupViewHolder.iv_legalize = (ImageView) convertView.findViewById(R.id.iv_legalize);
            groupViewHolder.iv_item_manage = (ImageView) convertView.findViewById(R.id.iv_item_manage);
            groupViewHolder.iv_open_close = (ImageView) convertView.findViewById(R.id.iv_open_close);
            groupViewHolder.tv_project_department = (TextView) convertView.findViewById(R.id.tv_project_department);
            groupViewHolder.check_contacts = (CheckBox) convertView.findViewById(R.id.check_contacts);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        //说明第一组
        if (groupList != null && groupPosition < groupList.size()) {
            // Only the first department shows the section title, so all departments sit under one
            // header.
            if(groupPosition == 0){
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.tv_letter.setText("项目部");
            }else{
                groupViewHolder.rlyt_title.setVisibility(View.GONE);
            }
            // Department rows hide the checkbox, so a department cannot be picked as a whole, only
            // its members can.
            groupViewHolder.rlyt_project_department.setClickable(false);
            groupViewHolder.check_contacts.setVisibility(View.GONE);
            groupViewHolder.iv_item_manage.setVisibility(View.VISIBLE);
            groupViewHolder.iv_open_close.setVisibility(View.VISIBLE);
            String myAvatar = groupList.get(groupPosition).getGroupImg();
            String groupName = groupList.get(groupPosition).getGroupName();
            int vipLevel = groupList.get(groupPosition).getVipLevel();
            String imageUrl = ImageSizeConvertHelper.getAvatarImageUrl(myAvatar);
            ImageLoaderHelper.loadImage(imageUrl, groupViewHolder.iv_project_department, ImageLoaderHelper.getRoundImage(R.drawable.ic_project_department_default, R.drawable.bg_image_loading), null);
            groupViewHolder.tv_project_department.setText(groupName);
            // A non-zero vipLevel shows iv_legalize; zero hides it.
            if (vipLevel == 0) {
                groupViewHolder.iv_legalize.setVisibility(View.GONE);
            } else {
                groupViewHolder.iv_legalize.setVisibility(View.VISIBLE);
            }
            // The open/close icon follows the expansion state passed in by the list.
            if (isExpanded) {
                groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_open);
            } else {
                groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_close);
            }
            groupViewHolder.iv_item_manage.setVisibility(View.GONE);
        } else {
            groupViewHolder.rlyt_project_department.setClickable(true);
            groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
            groupViewHolder.iv_legalize.setVisibility(View.GONE);
            groupViewHolder.iv_item_manage.setVisibility(View.GONE);
            groupViewHolder.check_contacts.setVisibility(View.VISIBLE);
            groupViewHolder.iv_open_close.setVisibility(View.GONE);
            // Converts to a contacterListSort index: with 2 departments, group position 2 is
            // contact 0.
            int positionOne = groupPosition - (groupList == null ? 0 : groupList.size());
            String myAvatarOne = contacterListSort.get(positionOne).getImg();
            String groupNameOne = contacterListSort.get(positionOne).getUserName();
            String clientIDTwo = String.valueOf(contacterListSort.get(positionOne).getClientId());
            groupViewHolder.tv_project_department.setText(groupNameOne);
            String imageUrl = ImageSizeConvertHelper.getAvatarImageUrl(myAvatarOne);
            ImageLoaderHelper.loadImage(imageUrl, groupViewHolder.iv_project_department, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            // A letter header shows only on the first contact with its sort letter: if indexes 3
            // and 4 both sort under B and 3 is the first B, getPositionForSection returns 3, so
            // row 3 shows B and row 4 hides the header.
            int section = getSectionForPosition(positionOne);
            if (positionOne == getPositionForSection(section)) {
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.tv_letter.setText(contacterListSort.get(positionOne).getSortLetters());
            } else {
                groupViewHolder.rlyt_title.setVisibility(View.GONE);
            }
            String clientID = String.valueOf(contacterListSort.get(positionOne).getClientId());
            // Unboxes the stored flag; the constructor gave every contact index an entry.
            groupViewHolder.check_contacts.setChecked(mGroupHashMap.get(positionOne));
            // The contact index rides on the row as a tag, so the click handler finds the tapped
            // contact from the view it receives.
            groupViewHolder.rlyt_project_department.setTag(R.id.check_contacts_box, Integer.valueOf(positionOne));
            // Re-enabled on every bind because this view may be recycled from a locked row.
            groupViewHolder.check_contacts.setEnabled(true);
            // In these types, rows for clientIDList members stay checked, disabled and
            // unclickable; clientIDList must be non-null here because contains is called on it
            // directly.
            if (selectType == 0 || selectType == 1 || selectType == 2 ||
                    selectType == 5) {
                if (clientIDList.contains(clientID)) {
                    groupViewHolder.rlyt_project_department.setClickable(false);
                    groupViewHolder.check_contacts.setEnabled(false);
                } else {
                    // Each bind installs a new listener, which reads the contact index back from
                    // the row's tag.
                    groupViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int changeID = (int) v.getTag(R.id.check_contacts_box);
                            String clientIdOne = String.valueOf(contacterListSort.get(changeID).getClientId());
                            // Tapping the current user only shows a toast and changes no flag, but
                            // the counter is still recomputed below.
                            if (clientIdOne.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                                ToastUtils.showShort("不能选择自己");
                            } else {
                                // Flips the contact, then copies the same value to each department
                                // member with this clientId so both rows for one person agree;
                                // with no departments there is nothing to mirror.
                                if (mGroupHashMap.get(changeID)) {
                                    mGroupHashMap.put(changeID, false);
                                    if (groupList != null && groupList.size() > 0) {
                                        for (int i = 0; i < checkGroupList.size(); i++) {
                                            HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                            // j runs up to the map size, which equals that
                                            // department's member count, so get(j) stays in range.
                                            for (int j = 0; j < elseHashMap.size(); j++) {
                                                String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                                if (clientIdOne.equals(mClientId)) {
                                                    elseHashMap.put(j, false);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    mGroupHashMap.put(changeID, true);
                                    if (groupList != null && groupList.size() > 0) {
                                        for (int i = 0; i < checkGroupList.size(); i++) {
                                            HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                            for (int j = 0; j < elseHashMap.size(); j++) {
                                                String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                                if (clientIdOne.equals(mClientId)) {
                                                    elseHashMap.put(j, true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // getCheckList includes the locked clientIDList people, so subtracting
                            // their number leaves only new picks: 2 locked plus 3 newly checked
                            // gives 5 - 2 = 3, shown as 3人.
                            int size = SelectContactsGroupAdapter.this.getCheckList().size() - clientIDList.size();
                            if (size == 0) {
                                tv_select_num.setText("");
                                llyt_select_btn.setClickable(false);
                                tv_ok.setClickable(false);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                            } else {
                                tv_select_num.setText(String.valueOf(size) + "人");
                                llyt_select_btn.setClickable(true);
                                tv_ok.setClickable(true);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (action != null) {
                                            action.clickSelectBtn();
                                        }
                                    }
                                });
                                tv_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (action != null) {
                                            action.clickOkBtn();
                                        }
                                    }
                                });
                            }
                            // Rebinds all rows so mirrored checkboxes elsewhere in the list show
                            // the new state.
                            notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // Other types lock only the current user's row; clientIDList people stay editable.
                if (clientID.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                    groupViewHolder.rlyt_project_department.setClickable(false);
                    groupViewHolder.check_contacts.setEnabled(false);
                } else {
                    groupViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int changeID = (int) v.getTag(R.id.check_contacts_box);
                            String clientIdOne = String.valueOf(contacterListSort.get(changeID).getClientId());
                            if (clientIdOne.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                                ToastUtils.showShort("不能选择自己");
                            } else {
                                if (mGroupHashMap.get(changeID)) {
                                    mGroupHashMap.put(changeID, false);
                                    // Same mirroring into the department member maps as in the
                                    // branch above.
                                    if (groupList != null && groupList.size() > 0) {
                                        for (int i = 0; i < checkGroupList.size(); i++) {
                                            HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                            for (int j = 0; j < elseHashMap.size(); j++) {
                                                String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                                if (clientIdOne.equals(mClientId)) {
                                                    elseHashMap.put(j, false);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    mGroupHashMap.put(changeID, true);
                                    if (groupList != null && groupList.size() > 0) {
                                        for (int i = 0; i < checkGroupList.size(); i++) {
                                            HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                            for (int j = 0; j < elseHashMap.size(); j++) {
                                                String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                                if (clientIdOne.equals(mClientId)) {
                                                    elseHashMap.put(j, true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // These types count every checked person, seeded ones included, so
                            // nothing is subtracted.
                            int size = SelectContactsGroupAdapter.this.getCheckList().size();
                            if (size == 0) {
                                tv_select_num.setText("");
                                llyt_select_btn.setClickable(false);
                                tv_ok.setClickable(false);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                            } else {
                                tv_select_num.setText(String.valueOf(size) + "人");
                                llyt_select_btn.setClickable(true);
                                tv_ok.setClickable(true);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (action != null) {
                                            action.clickSelectBtn();
                                        }
                                    }
                                });
                                tv_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (action != null) {
                                            action.clickOkBtn();
                                        }
                                    }
                                });
                            }
                            // Rebinds all rows so mirrored checkboxes show the new state.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_group_member, parent, false);
            childViewHolder.rlyt_project_department = (RelativeLayout) convertView.findViewById(R.id.rlyt_project_department);
            childViewHolder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
            childViewHolder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
            childViewHolder.tv_member_position = (TextView) convertView.findViewById(R.id.tv_member_position);
            childViewHolder.check_member_contacts = (CheckBox) convertView.findViewById(R.id.check_member_contacts);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean =
                groupMemberList.get(groupPosition).getGroupMemList().get(childPosition);
        String myAvatar = groupMemListBean.getImg();
        String groupMemberName = groupMemListBean.getUserName();
        String groupMemberPosition = groupMemListBean.getTitle();
        String clientIDTwo = String.valueOf(groupMemListBean.getClientId());
        childViewHolder.rlyt_project_department.setClickable(true);
        childViewHolder.check_member_contacts.setVisibility(View.VISIBLE);
        String imageUrl = ImageSizeConvertHelper.getAvatarImageUrl(myAvatar);
        ImageLoaderHelper.loadImage(imageUrl, childViewHolder.iv_member_icon, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        // The current user's name gets its own text color.
        if (clientIDTwo.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
            childViewHolder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
        } else {
            childViewHolder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
        }
        childViewHolder.tv_member_name.setText(groupMemberName);
        childViewHolder.tv_member_position.setVisibility(View.VISIBLE);
        // A null or empty title is shown as blank text; the view itself stays visible.
        if (groupMemberPosition == null || groupMemberPosition.isEmpty()) {
            childViewHolder.tv_member_position.setText("");
        } else {
            childViewHolder.tv_member_position.setText(groupMemberPosition);
        }
        // Unboxes the member's flag from that department's map, which has a key for every member
        // index.
        childViewHolder.check_member_contacts.setChecked(checkGroupList.get(groupPosition).get(childPosition));
        // Only the child index is tagged; the department comes from the final groupPosition
        // captured by the listener created in this same bind.
        childViewHolder.rlyt_project_department.setTag(R.id.check_member_contacts_box, Integer.valueOf(childPosition));
        // Re-enabled on every bind because this view may be recycled from a locked row.
        childViewHolder.check_member_contacts.setEnabled(true);
        String clientID = String.valueOf(groupMemListBean.getClientId());
        // Same locking rules as contact rows: clientIDList members in these types, only the
        // current user otherwise.
        if (selectType == 0 || selectType == 1 || selectType == 2 ||
                selectType == 5) {
            if (clientIDList.contains(clientID)) {
                childViewHolder.rlyt_project_department.setClickable(false);
                childViewHolder.check_member_contacts.setEnabled(false);
            } else {
                childViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int changeID = (int) v.getTag(R.id.check_member_contacts_box);
                        // Unchecking is allowed for anyone; only checking rejects the current
                        // user.
                        if (checkGroupList.get(groupPosition).get(changeID)) {
                            checkGroupList.get(groupPosition).put(changeID, false);
                            String clientIdOne = String.valueOf(groupMemberList.get(groupPosition).getGroupMemList().get(changeID).getClientId());
                            // Mirrors into the other departments only; a repeat of this clientId
                            // inside the same department keeps its own flag.
                            for (int i = 0; i < checkGroupList.size(); i++) {
                                if (groupPosition != i) {
                                    HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                    for (int j = 0; j < elseHashMap.size(); j++) {
                                        String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                        if (clientIdOne.equals(mClientId)) {
                                            elseHashMap.put(j, false);
                                        }
                                    }
                                }
                            }
                            // Also mirrors into the contact flags, looping over mGroupHashMap's
                            // size, which equals contacterListSort's size by construction.
                            if (contacterListSort != null && contacterListSort.size() > 0) {
                                for (int j = 0; j < mGroupHashMap.size(); j++) {
                                    String mClientId = String.valueOf(contacterListSort.get(j).getClientId());
                                    if (clientIdOne.equals(mClientId)) {
                                        mGroupHashMap.put(j, false);
                                    }
                                }
                            }
                        } else {
                            String clientIdOne = String.valueOf(groupMemberList.get(groupPosition).getGroupMemList().get(changeID).getClientId());
                            // Checking the current user shows a toast and leaves every flag
                            // unchanged.
                            if (clientIdOne.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                                ToastUtils.showShort("不能选择自己");
                            } else {
                                checkGroupList.get(groupPosition).put(changeID, true);
                                for (int i = 0; i < checkGroupList.size(); i++) {
                                    if (groupPosition != i) {
                                        HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                        for (int j = 0; j < elseHashMap.size(); j++) {
                                            String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                            if (clientIdOne.equals(mClientId)) {
                                                elseHashMap.put(j, true);
                                            }
                                        }
                                    }
                                }
                                // A member checked here also checks the same person in the contact
                                // list, so getCheckList sees a duplicate that its dedupe removes.
                                if (contacterListSort != null && contacterListSort.size() > 0) {
                                    for (int j = 0; j < mGroupHashMap.size(); j++) {
                                        String mClientId = String.valueOf(contacterListSort.get(j).getClientId());
                                        if (clientIdOne.equals(mClientId)) {
                                            mGroupHashMap.put(j, true);
                                        }
                                    }
                                }
                            }
                        }
                        // Same new-pick count as for contact rows: checked people minus the locked
                        // clientIDList people.
                        int size = SelectContactsGroupAdapter.this.getCheckList().size() - clientIDList.size();
                        if (size == 0) {
                            tv_select_num.setText("");
                            llyt_select_btn.setClickable(false);
                            tv_ok.setClickable(false);
                            tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                        } else {
                            tv_select_num.setText(String.valueOf(size) + "人");
                            llyt_select_btn.setClickable(true);
                            tv_ok.setClickable(true);
                            tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                            llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (action != null) {
                                        action.clickSelectBtn();
                                    }
                                }
                            });
                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (action != null) {
                                        action.clickOkBtn();
                                    }
                                }
                            });
                        }
                        // Rebinds all rows so the mirrored flags in other departments and in the
                        // contact list become visible.
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // Other types lock only the current user's member row.
            if (clientID.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                childViewHolder.rlyt_project_department.setClickable(false);
                childViewHolder.check_member_contacts.setEnabled(false);
            } else {
                childViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int changeID = (int) v.getTag(R.id.check_member_contacts_box);
                        if (checkGroupList.get(groupPosition).get(changeID)) {
                            checkGroupList.get(groupPosition).put(changeID, false);
                            String clientIdOne = String.valueOf(groupMemberList.get(groupPosition).getGroupMemList().get(changeID).getClientId());
                            // Same mirroring into other departments as in the locking branch.
                            for (int i = 0; i < checkGroupList.size(); i++) {
                                if (groupPosition != i) {
                                    HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                    for (int j = 0; j < elseHashMap.size(); j++) {
                                        String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                        if (clientIdOne.equals(mClientId)) {
                                            elseHashMap.put(j, false);
                                        }
                                    }
                                }
                            }
                            // Same mirroring into the contact flags as in the locking branch.
                            if (contacterListSort != null && contacterListSort.size() > 0) {
                                for (int j = 0; j < mGroupHashMap.size(); j++) {
                                    String mClientId = String.valueOf(contacterListSort.get(j).getClientId());
                                    if (clientIdOne.equals(mClientId)) {
                                        mGroupHashMap.put(j, false);
                                    }
                                }
                            }
                        } else {
                            String clientIdOne = String.valueOf(groupMemberList.get(groupPosition).getGroupMemList().get(changeID).getClientId());
                            if (clientIdOne.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                                ToastUtils.showShort("不能选择自己");
                            } else {
                                checkGroupList.get(groupPosition).put(changeID, true);
                                for (int i = 0; i < checkGroupList.size(); i++) {
                                    if (groupPosition != i) {
                                        HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                        for (int j = 0; j < elseHashMap.size(); j++) {
                                            String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                            if (clientIdOne.equals(mClientId)) {
                                                elseHashMap.put(j, true);
                                            }
                                        }
                                    }
                                }
                                if (contacterListSort != null && contacterListSort.size() > 0) {
                                    for (int j = 0; j < mGroupHashMap.size(); j++) {
                                        String mClientId = String.valueOf(contacterListSort.get(j).getClientId());
                                        if (clientIdOne.equals(mClientId)) {
                                            mGroupHashMap.put(j, true);
                                        }
                                    }
                                }
                            }
                        }
                        // These types count every checked person, seeded ones included.
                        int size = SelectContactsGroupAdapter.this.getCheckList().size();
                        if (size == 0) {
                            tv_select_num.setText("");
                            llyt_select_btn.setClickable(false);
                            tv_ok.setClickable(false);
                            tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                        } else {
                            tv_select_num.setText(String.valueOf(size) + "人");
                            llyt_select_btn.setClickable(true);
                            tv_ok.setClickable(true);
                            tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                            llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (action != null) {
                                        action.clickSelectBtn();
                                    }
                                }
                            });
                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (action != null) {
                                        action.clickOkBtn();
                                    }
                                }
                            });
                        }
                        // Rebinds all rows so mirrored flags become visible.
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Caches the group row's views so findViewById runs only when a row is inflated.
     */
    static class GroupViewHolder {
        private RelativeLayout rlyt_title;
        private RelativeLayout rlyt_project_department;
        private TextView tv_letter;
        private RoundedImageView iv_project_department;
        private ImageView iv_legalize, iv_item_manage, iv_open_close;
        private TextView tv_project_department;
        private CheckBox check_contacts;
    }

    /**
     * Caches the member row's views for the same reason.
     */
    static class ChildViewHolder {
        private RelativeLayout rlyt_project_department;
        private RoundedImageView iv_member_icon;
        private TextView tv_member_name;
        private TextView tv_member_position;
        private CheckBox check_member_contacts;
    }

    /**
     * Every member row reports itself selectable to the ExpandableListView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //定义回调接口对象
    public interface IActionOnclick {
        /**
         * Fired by a tap on tv_ok while at least one person counts as selected.
         */
        void clickOkBtn();
        /**
         * Fired by a tap on llyt_select_btn under the same condition.
         */
        void clickSelectBtn();
    }

    /**
     * Until this is called, taps on the two action views do nothing, since every listener checks
     * action for null.
     */
    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    //根据ListView的当前位置获取分类的首字母的Char ascii值
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, so 'A' gives 65; sortLetters must be
        // non-empty or charAt(0) throws.
        return contacterListSort.get(position).getSortLetters().charAt(0);
    }

    //根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
    public int getPositionForSection(int section) {
        // Uppercases each stored letter before comparing and returns the first matching index, or
        // -1 when none matches; -1 never equals a row index, so no header shows in that case.
        if (contacterListSort != null) {
            for (int i = 0; i < contacterListSort.size(); i++) {
                String sortStr = contacterListSort.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }
}
