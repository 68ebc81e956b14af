/*
 * Feeds an expandable list that shows project-department rows first, each expandable into its
 * members, followed by single contact rows grouped under letter headers, and keeps checkbox
 * selections in sync across both. A group position below groupList's size is a department and also
 * indexes groupMemberList and checkGroupList. Any later position is a contact at that position
 * minus groupList's size in contacterListSort. Selections live in mGroupHashMap, one flag per
 * contact index, and in checkGroupList, one map per department with one flag per member index. A
 * checkbox click copies the new state to every other entry with the same client id and then calls
 * notifyDataSetChanged so visible rows rebind from the maps.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsGroupAdapter extends BaseExpandableListAdapter {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Department rows; the index of each entry is also used to read groupMemberList and
     * checkGroupList, so the three are expected to line up position by position.
     */
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    /**
     * Contacts in display order; each entry's sortLetters must be non-empty because its first
     * character is read for the letter headers.
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort;
    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList;
    //勾选联系人的hashMap
    private HashMap<Integer, Boolean> mGroupHashMap;
    //勾选成员的hashMap,
    private HashMap<Integer, Boolean> mChildHashMap;
    /**
     * One flag map per department in groupMemberList order, keyed 0 to member count minus one, all
     * false at construction.
     */
    private List<HashMap<Integer, Boolean>> checkGroupList;

    /**
     * Only references to the lists are stored, and the selection maps are sized from them here.
     * When a list is null or empty, its selection structure is never created and stays null.
     */
    public ContactsGroupAdapter(Context context, List
            <ContacterListResultBean.ResultObjectBean.GroupListBean> groupList, List
            <ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort, List
            <GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList) {
        mContext = context;
        this.groupList = groupList;
        this.contacterListSort = contacterListSort;
        this.groupMemberList = groupMemberList;
        mLayoutInflater = LayoutInflater.from(mContext);
        //初始化联系人勾选状态
        if ( contacterListSort != null && contacterListSort.size() > 0 ){
            mGroupHashMap = new HashMap<>();
            for ( int i = 0; i < contacterListSort.size(); i++ ){
                mGroupHashMap.put(i, false);
            }
        }

        //初始化成员全部数据
        if ( groupMemberList != null && groupMemberList.size() > 0 ){
            checkGroupList = new ArrayList<>();
            for ( int i = 0; i < groupMemberList.size(); i++ ){
                // A new map is built for each department, so mChildHashMap ends up pointing at the
                // last department's map, which is also the last element of checkGroupList.
                mChildHashMap = new HashMap<>();
                for ( int j = 0; j < groupMemberList.get(i).getGroupMemList().size(); j++ ){
                    mChildHashMap.put(j, false);
                }
                checkGroupList.add(mChildHashMap);
            }
        }
    }

    /**
     * Returns the live list the adapter reads and writes, so a caller can read the member
     * selections; changing it changes what getChildView shows.
     */
    public List<HashMap<Integer, Boolean>> getCheckGroupList() {
        return checkGroupList;
    }

    /**
     * The replacement must have one map per groupMemberList entry, each with a key for every
     * member, because getChildView indexes it by groupPosition and childPosition.
     */
    public void setCheckGroupList(List<HashMap<Integer, Boolean>> checkGroupList) {
        this.checkGroupList = checkGroupList;
    }

    /**
     * Keyed by contact index, meaning group position minus the department count, not by group
     * position itself.
     */
    public HashMap<Integer, Boolean> getmGroupHashMap() {
        return mGroupHashMap;
    }

    public void setmGroupHashMap(HashMap<Integer, Boolean> mGroupHashMap) {
        this.mGroupHashMap = mGroupHashMap;
    }

    /**
     * 分组数量：项目部数量加联系人数量
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        // Treats a null list as empty. For example, 3 departments and 10 contacts give 13 group
        // rows; a null groupList with 10 contacts gives 10.
        return (groupList == null && contacterListSort == null)
                ? 0 : (groupList != null && contacterListSort == null) ?
                groupList.size() : (groupList == null && contacterListSort != null)
                ? contacterListSort.size() : (groupList.size() + contacterListSort.size());
    }

    /**
     * 这个是孩子的数量
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Only department positions have children. With both lists present, a position below
        // groupList's size reads that department's member count, and any contact position returns
        // 0. For example, with 3 departments, position 4 returns 0. With no departments at all,
        // the middle condition is false and every position returns 0.
        return (groupList == null && contacterListSort == null)
                ? 0 : (groupList != null && contacterListSort == null) ?
                groupMemberList.get(groupPosition).getGroupMemList().size() :
                ((groupList != null || contacterListSort == null) &&
                        groupPosition < groupList.size()) ?
                groupMemberList.get(groupPosition).getGroupMemList().size() : 0;
    }

    /**
     * The view methods read the lists directly by position instead of going through getGroup or
     * getChild, which return null here.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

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
        return true;
    }

    /**
     * 这个是分组视图（项目部或联系人）
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled, so each branch below resets every visibility, clickability and
        // listener it depends on. Otherwise a row bound as a contact would keep those settings
        // when reused for a department, and the reverse.
        GroupViewHolder groupViewHolder;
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
        if (groupList != null && groupPosition < groupList.size()){   //项目部
            // The header strip is shown only on the first department with a fixed label, so it
            // appears once above the whole department block.
            if (groupPosition == 0){
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.tv_letter.setText("\u9879\u76ee\u90e8");
            } else {
                groupViewHolder.rlyt_title.setVisibility(View.GONE);
            }
            // A recycled contact row may still carry the profile click listener; making the layout
            // non-clickable stops it from taking taps on a department row.
            groupViewHolder.rlyt_project_department.setClickable(false);
            groupViewHolder.check_contacts.setVisibility(View.GONE);
            groupViewHolder.iv_item_manage.setVisibility(View.VISIBLE);
            groupViewHolder.iv_open_close.setVisibility(View.VISIBLE);
            String groupImg = groupList.get(groupPosition).getGroupImg();
            String groupName = groupList.get(groupPosition).getGroupName();
            // 大于0是认证
            int vipLevel = groupList.get(groupPosition).getVipLevel();
            // 加载项目部图片
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupImg),
                    groupViewHolder.iv_project_department,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_project_department_default,
                            R.drawable.bg_image_loading), null);
            groupViewHolder.tv_project_department.setText(groupName);
            // Only a vipLevel of exactly 0 hides the badge; any other value, including negative
            // ones, shows it.
            if (vipLevel == 0) {
                groupViewHolder.iv_legalize.setVisibility(View.GONE);
            } else {
                groupViewHolder.iv_legalize.setVisibility(View.VISIBLE);
            }
            // isExpanded comes from the list on every bind, so the arrow icon always matches the
            // current expand state.
            if (isExpanded) {
                groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_open);
            } else {
                groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_close);
            }
            // The listener captures this bind's groupPosition and looks up the groupId only when
            // tapped, passing it under the key groupId.
            groupViewHolder.iv_item_manage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String groupId = groupList.get(groupPosition).getGroupId();
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    IntentUtils.showActivity(mContext, WorkGroupProfileActivity.class, bundle);
                }
            });
        } else {//联系人
            groupViewHolder.rlyt_project_department.setClickable(true);
            groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
            groupViewHolder.iv_legalize.setVisibility(View.GONE);
            groupViewHolder.iv_item_manage.setVisibility(View.GONE);
            groupViewHolder.check_contacts.setVisibility(View.VISIBLE);
            groupViewHolder.iv_open_close.setVisibility(View.GONE);
            // Converts the group position into a contact index. For example, with 3 departments,
            // group position 5 becomes contact 2.
            int item = groupPosition - (groupList == null ? 0 : groupList.size());
            String avatarImg = contacterListSort.get(item).getImg();
            String userName = contacterListSort.get(item).getUserName();
            final String clientId = String.valueOf(contacterListSort.get(item).getClientId());
            groupViewHolder.tv_project_department.setText(userName);
            // 加载用户图片
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(avatarImg),
                    groupViewHolder.iv_project_department,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading), null);
            // A letter header is shown only on the first contact whose sort letter matches. For
            // example, with sort letters A, A, B, item 0 shows A, item 1 hides its header and item
            // 2 shows B.
            final int section = getSectionForPosition(item);
            if (item == getPositionForSection(section)) {
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.tv_letter.setText(contacterListSort.get(item).getSortLetters());
            } else {
                groupViewHolder.rlyt_title.setVisibility(View.GONE);
            }

            // Client ids are compared as strings. Tapping the signed-in user's own row opens
            // CompleteInfoActivity with a TITLE_TYPE extra; any other contact opens
            // NewContactDetailAty with both the user's id and the contact's id.
            groupViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundleCI = new Bundle();
                    String mClientId = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                    if (clientId.equals(mClientId)) {
                        bundleCI.putString("TITLE_TYPE", "\u4e2a\u4eba\u8d44\u6599");
                        IntentUtils.showActivity(mContext, CompleteInfoActivity.class, bundleCI);
                    } else {
                        Bundle bundleCD = new Bundle();
                        bundleCD.putString("clientID", mClientId);
                        bundleCD.putString("friendID", clientId);
                        IntentUtils.showActivity(mContext, NewContactDetailAty.class, bundleCD);
                    }
                }
            });

            // The contact index is stored in the checkbox tag so the click handler reads the index
            // of the row as it is currently bound, not one captured from an older bind.
            groupViewHolder.check_contacts.setChecked(mGroupHashMap.get(item));
            groupViewHolder.check_contacts.setTag(R.id.check_contacts_box, item);
            groupViewHolder.check_contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // groupId holds the contact index from the tag, not a department id.
                    int groupId = (int) view.getTag(R.id.check_contacts_box);
                    String clientId = String.valueOf(contacterListSort.get(groupId).getClientId());
                    // Toggling the signed-in user's own contact is refused with a toast, and the
                    // flags are left unchanged.
                    if (clientId.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))){
                        ToastUtils.showShort("\u4e0d\u80fd\u9009\u62e9\u81ea\u5df1");
                    } else {
                        // Flips this contact's flag, then gives the same value to every department
                        // member with the same client id. The inner loop runs to each map's size,
                        // which matches the member count set in the constructor.
                        if (mGroupHashMap.get(groupId)) {
                            mGroupHashMap.put(groupId, false);
                            // Member mirroring is skipped when there are no departments, since
                            // checkGroupList may not exist in that case.
                            if (groupList != null && groupList.size() > 0) {
                                for (int i = 0; i < checkGroupList.size(); i++) {
                                    HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                    for (int j = 0; j < elseHashMap.size(); j++) {
                                        String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                        if (clientId.equals(mClientId)) {
                                            elseHashMap.put(j, false);
                                        }
                                    }
                                }
                            }
                        } else {
                            mGroupHashMap.put(groupId, true);
                            if (groupList != null && groupList.size() > 0) {
                                for (int i = 0; i < checkGroupList.size(); i++) {
                                    HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                    for (int j = 0; j < elseHashMap.size(); j++) {
                                        String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                        if (clientId.equals(mClientId)) {
                                            elseHashMap.put(j, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Rebinds all visible rows so that mirrored member checkboxes in expanded
                    // departments update along with this one.
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }


    /**
     * 这个是子节点（项目部成员）
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Member rows follow the same recycle-and-reset pattern as group rows.
        ChildViewHolder childViewHolder;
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
        // Reads the member by the raw group position, which relies on department positions being
        // equal to groupMemberList indexes.
        GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = groupMemberList.get(groupPosition).getGroupMemList().get(childPosition);
        String memberImg = groupMemListBean.getImg();
        String memberName = groupMemListBean.getUserName();
        String memberPosition = groupMemListBean.getTitle();
        final String clientId = String.valueOf(groupMemListBean.getClientId());
        childViewHolder.rlyt_project_department.setClickable(true);
        childViewHolder.check_member_contacts.setVisibility(View.VISIBLE);
        // 加载用户图片
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(memberImg),
                childViewHolder.iv_member_icon,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading), null);

        // The signed-in user's own name gets a separate text color so it stands out among the
        // members.
        if (clientId.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
            childViewHolder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
        } else {
            childViewHolder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
        }
        childViewHolder.tv_member_name.setText(memberName);
        childViewHolder.tv_member_position.setVisibility(View.VISIBLE);
        // A null or empty title is set to empty text explicitly, because a recycled view would
        // otherwise keep the previous member's title.
        if (memberPosition == null || memberPosition.isEmpty()) {
            childViewHolder.tv_member_position.setText("");
        } else {
            childViewHolder.tv_member_position.setText(memberPosition);
        }
        // Uses the same navigation as contact rows: the user's own entry opens profile completion,
        // and anyone else opens contact detail.
        childViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundleCI = new Bundle();
                String mClientId = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                if (clientId.equals(mClientId)) {
                    bundleCI.putString("TITLE_TYPE", "\u4e2a\u4eba\u8d44\u6599");
                    IntentUtils.showActivity(mContext, CompleteInfoActivity.class, bundleCI);
                } else {
                    Bundle bundleCD = new Bundle();
                    bundleCD.putString("clientID", mClientId);
                    bundleCD.putString("friendID", clientId);
                    IntentUtils.showActivity(mContext, NewContactDetailAty.class, bundleCD);
                }
            }
        });

        // The checkbox state always comes from checkGroupList, so clicking one row never leaves
        // stale check marks on recycled views.
        childViewHolder.check_member_contacts.setChecked(checkGroupList.get(groupPosition).get(childPosition));
        childViewHolder.check_member_contacts.setTag(R.id.check_member_contacts_box, childPosition);
        childViewHolder.check_member_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The member index comes from the tag, while groupPosition is captured from this
                // bind.
                int childId = (int) view.getTag(R.id.check_member_contacts_box);
                // Unchecking is allowed even for the user's own entry. It clears this flag, then
                // the flag for that client id in every other department and in the contact list.
                if (checkGroupList.get(groupPosition).get(childId)) {
                    checkGroupList.get(groupPosition).put(childId, false);
                    String clientId = String.valueOf(groupMemberList.get(groupPosition).getGroupMemList().get(childId).getClientId());
                    // The current department is skipped because its flag was already set above; a
                    // member listed in several departments is cleared in each of them.
                    for (int i = 0; i < checkGroupList.size(); i++) {
                        if (groupPosition != i) {
                            HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                            for (int j = 0; j < elseHashMap.size(); j++) {
                                String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                if (clientId.equals(mClientId)) {
                                    elseHashMap.put(j, false);
                                }
                            }
                        }
                    }
                    // Contact mirroring runs only when contacts exist, since mGroupHashMap is null
                    // otherwise.
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        for (int j = 0; j < mGroupHashMap.size(); j++) {
                            String mClientId = String.valueOf(contacterListSort.get(j).getClientId());
                            if (clientId.equals(mClientId)) {
                                mGroupHashMap.put(j, false);
                            }
                        }
                    }
                } else {
                    // In the checking path, the user's own entry is refused with a toast. For
                    // example, checking client 42 in department 0 also sets 42's flag in
                    // department 2 and its contact flag at index 5, if 42 appears there.
                    String clientId = String.valueOf(groupMemberList.get(groupPosition).getGroupMemList().get(childId).getClientId());
                    if (clientId.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                        ToastUtils.showShort("\u4e0d\u80fd\u9009\u62e9\u81ea\u5df1");
                    } else {
                        checkGroupList.get(groupPosition).put(childId, true);
                        for (int i = 0; i < checkGroupList.size(); i++) {
                            if (groupPosition != i) {
                                HashMap<Integer, Boolean> elseHashMap = checkGroupList.get(i);
                                for (int j = 0; j < elseHashMap.size(); j++) {
                                    String mClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                                    if (clientId.equals(mClientId)) {
                                        elseHashMap.put(j, true);
                                    }
                                }
                            }
                        }
                        if (contacterListSort != null && contacterListSort.size() > 0) {
                            for (int j = 0; j < mGroupHashMap.size(); j++) {
                                String mClientId = String.valueOf(contacterListSort.get(j).getClientId());
                                if (clientId.equals(mClientId)) {
                                    mGroupHashMap.put(j, true);
                                }
                            }
                        }
                    }
                }
                // Rebinds so the mirrored changes in other departments and in the contact rows
                // become visible.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 子节点是否可选
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据position获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, for example 66 for "B". It does not
        // uppercase, unlike getPositionForSection.
        return  contacterListSort.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans in order and returns the first index whose uppercased first sort letter equals
        // section. For example, "b" becomes 'B' (66). It returns -1 when there is no match or the
        // list is null.
        if ( contacterListSort != null) {
            for (int i = 0; i < contacterListSort.size(); i++) {
                String sortStr = contacterListSort.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * child状态
     */
    static class ChildViewHolder {
        private RelativeLayout rlyt_project_department;
        private RoundedImageView iv_member_icon;
        private TextView tv_member_name;
        private TextView tv_member_position;
        private CheckBox check_member_contacts;
    }

    /**
     * group状态
     */
    static class GroupViewHolder {
        private RelativeLayout rlyt_project_department;
        private RelativeLayout rlyt_title;
        private TextView tv_letter;
        private RoundedImageView iv_project_department;
        private ImageView iv_legalize;
        private ImageView iv_open_close;
        private ImageView iv_item_manage;
        private TextView tv_project_department;
        private CheckBox check_contacts;
    }
}
