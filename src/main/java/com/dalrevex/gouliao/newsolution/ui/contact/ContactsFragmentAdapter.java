/*
 * Feeds a two-level expandable list in which the top rows are project groups followed by
 * individual contacts, and only the project groups expand into their members. Group positions
 * below groupList.size() index groupList and groupMemberList in parallel; later positions are
 * shifted down into contacterListSort. Contact rows show a letter header on the first row of each
 * sort letter, found by a linear scan, while the first project group shows a fixed section title.
 * Views are recycled through holders stored in each view's tag.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;

import java.util.List;

/**
 * 自定义适配器
 */
public class ContactsFragmentAdapter extends BaseExpandableListAdapter {
    /**
     * Project groups; position i here matches position i in groupMemberList, which supplies its
     * children.
     */
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    /**
     * Contacts shown after the groups; a letter header appears only on the first row carrying each
     * letter.
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort;
    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList;
    private Context mContext;
    /**
     * Built once from the context passed in and reused for every row inflation.
     */
    private LayoutInflater mLayoutInflater;

    public ContactsFragmentAdapter(Context context, List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList,
                                   List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort,
                                   List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList) {
        this.mContext = context;
        this.groupList = groupList;
        this.contacterListSort = contacterListSort;
        this.groupMemberList = groupMemberList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    // 获取一级标签总数
    @Override
    public int getGroupCount() {
        // Groups and contacts are counted together, with a null list counting as zero; for example
        // 3 groups and 5 contacts give 8 rows, where rows 0-2 are groups and 3-7 are contacts.
        int count = 0;
        if (groupList == null && contacterListSort == null) {
            count = 0;
        } else if (groupList != null && contacterListSort == null) {
            count = groupList.size();
        } else if (groupList == null && contacterListSort != null) {
            count = contacterListSort.size();
        } else {
            count = groupList.size() + contacterListSort.size();
        }
        return count;
    }

    // 获取一级标签内容
    @Override
    public Object getGroup(int groupPosition) {
        // No group object is exposed; the views read the lists directly by position.
        return null;
    }

    // 获取二级标签总数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Only project-group rows have children, taken from groupMemberList at the same index;
        // contact rows always report zero, so with 3 groups position 4 returns 0.
        int count = 0;
        if (groupList == null && contacterListSort == null) {  //全部为空的情况
            count = 0;
        } else {
            if (groupList != null && contacterListSort == null) {  //第二个子项为空的情况
                count = groupMemberList.get(groupPosition).getGroupMemList().size();
            } else if (groupList == null && contacterListSort != null) {  //仅第一个子项为空的情况
            } else {
                if (groupPosition < groupList.size()) {
                    count = groupMemberList.get(groupPosition).getGroupMemList().size();
                }
            }
        }
        return count;
    }

    // 获取二级标签内容
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    // 获取一级标签id
    @Override
    public long getGroupId(int groupPosition) {
        // Ids carry no meaning here; hasStableIds returns false to match.
        return 0;
    }

    // 获取二级标签id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 一级标签内容控制
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new view gets its children looked up once and stored as the tag; a recycled view
        // reuses that holder, so every branch below must reset each visibility it touches, or
        // state from the previous row would show.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_group_contact_new, parent, false);
            //初始化
            groupViewHolder.rlyt_title = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
            groupViewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            groupViewHolder.iv_project_department = (RoundedImageView) convertView.findViewById(R.id.iv_project_department);
            groupViewHolder.iv_legalize = (ImageView) convertView.findViewById(R.id.iv_legalize);
            groupViewHolder.iv_item_manage = (ImageView) convertView.findViewById(R.id.iv_item_manage);
            groupViewHolder.iv_open_close = (ImageView) convertView.findViewById(R.id.iv_open_close);
            groupViewHolder.tv_project_department = (TextView) convertView.findViewById(R.id.tv_project_department);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Positions below groupList.size() are project groups. A null groupList means every
        // row is a contact.
        if (groupList != null && groupPosition < groupList.size()) {
            // Only the first project group shows the section title above it, marking the start of
            // the project block.
            if (groupPosition == 0) {
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.tv_letter.setText("项目部");
            } else {
                groupViewHolder.rlyt_title.setVisibility(View.GONE);
            }
            // These two icons are hidden by contact rows, so they are switched back on each time a
            // recycled view becomes a group row.
            groupViewHolder.iv_item_manage.setVisibility(View.VISIBLE);
            groupViewHolder.iv_open_close.setVisibility(View.VISIBLE);
            String groupImg = groupList.get(groupPosition).getGroupImg();
            String groupName = groupList.get(groupPosition).getGroupName();
            int vipLevel = groupList.get(groupPosition).getVipLevel();
            //加载图片
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupImg),
                    groupViewHolder.iv_project_department, ImageLoaderHelper.getRoundImage(R.drawable.ic_project_department_default, R.drawable.bg_image_loading), null);
            // 项目部名称
            groupViewHolder.tv_project_department.setText(groupName);
            // 是否认证
            if (vipLevel == 0) {
                // A vipLevel of 0 hides the verification badge; any other value shows it.
                groupViewHolder.iv_legalize.setVisibility(View.GONE);
            } else {
                groupViewHolder.iv_legalize.setVisibility(View.VISIBLE);
            }
            // The arrow background follows the expanded state passed in for this row.
            if (isExpanded) {
                groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_open);
            } else {
                groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_close);
            }
            // The listener is replaced on every bind so a recycled view opens the group of its
            // current position, passing its groupId under the "groupId" key.
            groupViewHolder.iv_item_manage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String groupId = groupList.get(groupPosition).getGroupId();
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    IntentUtils.showActivity(mContext, WorkGroupProfileActivity.class, bundle);
                }
            });
        } else {
            // Contact rows hide all group-only icons; the title bar is set visible here and then
            // decided again below by the letter check.
            groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
            groupViewHolder.iv_legalize.setVisibility(View.GONE);
            groupViewHolder.iv_item_manage.setVisibility(View.GONE);
            groupViewHolder.iv_open_close.setVisibility(View.GONE);
            // For example with 3 groups, row 4 maps to contact index 1.
            int contactPosition = groupPosition - (groupList == null ? 0 : groupList.size());
            String img = contacterListSort.get(contactPosition).getImg();
            String userName = contacterListSort.get(contactPosition).getUserName();
            groupViewHolder.tv_project_department.setText(userName);
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img),
                    groupViewHolder.iv_project_department, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            // A header is shown only when this row is the first in contacterListSort with its sort
            // letter; for example letters A, A, B put headers on contacts 0 and 2 and hide it on
            // contact 1.
            int section = getSectionForPosition(contactPosition);
            if (contactPosition == getPositionForSection(section)) {
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.tv_letter.setText(contacterListSort.get(contactPosition).getSortLetters());
            } else {
                groupViewHolder.rlyt_title.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    // 二级标签内容控制
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // Same recycling scheme as group rows, using the member layout.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_group_member, parent, false);
            //初始化
            childViewHolder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
            childViewHolder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
            childViewHolder.tv_member_position = (TextView) convertView.findViewById(R.id.tv_member_position);
            convertView.setTag(childViewHolder);
            // 通过setTag将convertView与viewHolder关联
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            // 通过convertView的getTag获取viewHolder对象
        }
        // Children are only reported for project-group rows, so groupPosition here indexes
        // groupMemberList directly.
        GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean groupMemListBean = groupMemberList.get(groupPosition).getGroupMemList().get(childPosition);
        String memberImg = groupMemListBean.getImg();
        String memberName = groupMemListBean.getUserName();
        String memberPosition = groupMemListBean.getTitle();
        // 加载图片
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(memberImg),
                childViewHolder.iv_member_icon, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        childViewHolder.tv_member_name.setText(memberName);
        // The position text is always made visible and a missing or empty title is written as an
        // empty string, clearing any text left by a recycled view.
        childViewHolder.tv_member_position.setVisibility(View.VISIBLE);
        if (memberPosition == null || memberPosition.isEmpty()) {
            childViewHolder.tv_member_position.setText("");
        } else {
            childViewHolder.tv_member_position.setText(memberPosition);
        }
        return convertView;
    }

    /**
     * 一级标签布局
     */
    static class GroupViewHolder {
        /**
         * One holder serves both project-group and contact rows; which fields are visible depends
         * on the row type.
         */
        private RelativeLayout rlyt_title; //标题布局
        private TextView tv_letter; //标题
        private TextView tv_project_department; //项目部
        private RoundedImageView iv_project_department; //项目部
        private ImageView iv_legalize; //是否认证
        private ImageView iv_item_manage; //管理图标
        private ImageView iv_open_close; //开关
    }

    /**
     * 二级标签布局
     */
    static class ChildViewHolder {
        private TextView tv_member_name; //成员名
        private TextView tv_member_position; //成员职位
        private RoundedImageView iv_member_icon; //成员头像
    }


    /**
     * 获取该位置联系人排序首字母的char值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, for example "B" gives 66, for
        // comparison in getPositionForSection.
        return contacterListSort.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the start and returns the first index whose uppercased first sort letter
        // equals section, or -1 when none matches or the list is null; each call costs time
        // proportional to the list length.
        int position = -1;
        if (contacterListSort != null) {
            for (int i = 0; i < contacterListSort.size(); i++) {
                String sortStr = contacterListSort.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    position = i;
                    return position;
                }
            }
        }
        return position;
    }
}
