/*
 * Lists the members of a group, leaving out the logged-in user, so one can be picked to mention.
 * The picked member's name and id go back to the caller as the activity result. When the bundle
 * flag isAllChat is true, members come from a group object cached in ACache under "groupID_" plus
 * the group id. Otherwise the only step taken is a group-info request through the HTTP proxy. Each
 * member becomes an AtUserEntity with a one-character sort key. The sorted list feeds
 * SelectorContactAdapter, which shows a letter header on the first row of each key, and the
 * SideBar scrolls to that row.
 */
package com.dalrevex.gouliao.newsolution.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群消息点击 @
 */

public class AtSelectorActivity extends BaseExtActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llyt_listview)
    LinearLayout llyt_listview;
    @BindView(R.id.lv_listview)
    ListView lv_listview;
    @BindView(R.id.sba_selector_contacts)
    SideBar sba_selector_contacts;
    @BindView(R.id.tv_letter)
    TextView tv_letter;
    /**
     * Chooses between the cached-member path and the network-request path in initComponent.
     */
    private boolean mIsAllChat;
    private String mGroupID;
    /**
     * The adapter keeps this same list object, so the order set by Collections.sort is the order
     * the rows show.
     */
    private List<AtUserEntity> mDataSet = new ArrayList<>(0);
    /**
     * Stays null until a member list is built, and the SideBar listener checks for that.
     */
    private SelectorContactAdapter selectorContactAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selector_friend_group);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key reads as false, which selects the network-request path.
        mIsAllChat = bundle.getBoolean("isAllChat");
        mGroupID = bundle.getString("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText("选择提醒的人");

        if (!mIsAllChat) {
            // Only the request is sent here, so the list and the click handler are not set up on
            // this branch.
            ProxyUtils.getHttpProxyNoDialog().viewGroupMsgInfo(this, mGroupID, getUser_2().getClientId() + "");
        } else {
            CharacterParser characterParser = CharacterParser.getInstance();
            sba_selector_contacts.setTextView(tv_letter);

            // A null result, meaning no cached entry or a cache that failed to load, leads to the
            // hidden-list branch below.
            GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupBean = (GroupMemberListResultBean.ResultObjectBean.GroupListBean) ACache.get(this).getAsObject("groupID_" + mGroupID);
            if (mGroupBean != null && mGroupBean.getGroupMemList() != null) {
                int size = mGroupBean.getGroupMemList().size();
                llyt_listview.setVisibility(View.VISIBLE);

                for (int i = 0; i < size; i++) {
                    // Both ids are compared as strings, so the logged-in user is skipped whatever
                    // numeric type getClientId returns.
                    if (!String.valueOf(InstanceManager.getInstance().getUser().getClientId())
                            .equals((mGroupBean.getGroupMemList().get(i).getClientId()) + "")) {

                        // 生成名字并截取第一个字母转为大写
                        String userName = characterParser.getSelling(mGroupBean.getGroupMemList().get(i).getUserName()).substring(0, 1).toUpperCase();
                        // The key is the first character of what getSelling returns for the name,
                        // upper-cased; for example "Z" stays "Z", while a digit or other
                        // non-letter becomes "#".
                        if (userName.matches("[A-Z]"))
                            mGroupBean.getGroupMemList().get(i).setSortLetters(userName.toUpperCase());
                        else
                            mGroupBean.getGroupMemList().get(i).setSortLetters("#");

                        // The entity takes the sort letter that was just stored on the cached
                        // member object.
                        mDataSet.add(new AtUserEntity(mGroupBean.getGroupMemList().get(i).getUserName(),
                                String.valueOf(mGroupBean.getGroupMemList().get(i).getClientId()),
                                mGroupBean.getGroupMemList().get(i).getImg(),
                                mGroupBean.getGroupMemList().get(i).getSortLetters()));
                    }
                }

                // compareTo puts "@" first, letters A to Z next, and "#" last, which is the
                // grouping the headers and SideBar rely on.
                Collections.sort(mDataSet);
                selectorContactAdapter = new SelectorContactAdapter(mDataSet);
                lv_listview.setAdapter(selectorContactAdapter);
                selectorContactAdapter.notifyDataSetChanged();

                // A tap returns "username" and "userid" extras with RESULT_OK and closes the
                // screen.
                lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AtUserEntity selected = selectorContactAdapter.getItem(position);
                        String friendID = selected.userid;
                        String friendName = selected.userName;

                        Intent intent = new Intent();
                        intent.putExtra("username", friendName);
                        intent.putExtra("userid", friendID);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                // Without cached members the list area is hidden.
                llyt_listview.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 获取群成员名单
     */
    private void getWorkGroupProfile(WorkGroupProfileBean workGroupProfileBean) {
        // Only status 0 fills the list; any other status leaves it empty and the adapter unset.
        if (workGroupProfileBean.getStatus() == 0) {

            int memSize = workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList().size();

            CharacterParser characterParser = CharacterParser.getInstance();
            sba_selector_contacts.setTextView(tv_letter);

            for (int i = 0; i < memSize; i++) {
                LoginUser.ResultObjectEntity.ClientEntity client = workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList().get(i).getClient();

                // The logged-in user is left out, as on the cached path.
                if (!String.valueOf(InstanceManager.getInstance().getUser().getClientId()).equals(String.valueOf(client.getClientId()))) {
                    // 生成名字并截取第一个字母转为大写
                    String userName = characterParser.getSelling(client.getUserName()).substring(0, 1).toUpperCase();
                    // The same key rule applies here, but the letter is computed locally rather
                    // than stored on the member object.
                    if (userName.matches("[A-Z]")) {
                        userName = userName.toUpperCase();
                    } else {
                        userName = "#";
                    }

                    mDataSet.add(new AtUserEntity(client.getUserName(), String.valueOf(client.getClientId()), client.getImg(), userName));
                }
            }

            // The list is sorted and shown as on the cached path, so both paths give the same
            // ordering and return the same result.
            Collections.sort(mDataSet);
            selectorContactAdapter = new SelectorContactAdapter(mDataSet);
            lv_listview.setAdapter(selectorContactAdapter);
            selectorContactAdapter.notifyDataSetChanged();

            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AtUserEntity selected = selectorContactAdapter.getItem(position);
                    String friendID = selected.userid;
                    String friendName = selected.userName;

                    Intent intent = new Intent();
                    intent.putExtra("username", friendName);
                    intent.putExtra("userid", friendID);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The listener is registered even before an adapter exists, which is why it checks for
        // null first.
        sba_selector_contacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (selectorContactAdapter == null)
                    return;
                // The char is widened to its code, so "C" searches for 67; -1 means no member has
                // that key.
                int position = selectorContactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_listview.setSelection(position);
                } else {
                    // "↑" scrolls to the top only because no member key can ever equal it.
                    if (s.equals("↑"))
                        lv_listview.setSelection(0);
                }
            }
        });
    }

    /**
     * Renders mDataSet rows and maps between sort-key codes and row positions for the headers and
     * the SideBar.
     */
    class SelectorContactAdapter extends BaseAdapter {

        private final List<AtUserEntity> dataList;

        public SelectorContactAdapter(List<AtUserEntity> contacterListSort) {
            this.dataList = contacterListSort;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public AtUserEntity getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler looks rows up by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder kept in its tag, which avoids repeating the
            // findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(AtSelectorActivity.this, R.layout.item_project_department_member, null);
                viewHolder.rlyt_title = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
                viewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
                viewHolder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
                viewHolder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
                viewHolder.tv_member_position = (TextView) convertView.findViewById(R.id.tv_member_position);
                viewHolder.line = convertView.findViewById(R.id.line);
                viewHolder.line_top = convertView.findViewById(R.id.line_top);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String img = dataList.get(position).userImg;
            String userName = dataList.get(position).userName;

            viewHolder.tv_member_name.setText(userName);
            // The avatar shows the default image when loading fails and the loading background
            // while it is pending.
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), viewHolder.iv_member_icon, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);

            // This list never shows a member position.
            viewHolder.tv_member_position.setVisibility(View.GONE);

            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                // With sorted keys [A, A, B], rows 0 and 2 are the first of their key and show the
                // header "A" and "B" with no top line. Row 1 hides its header and shows the top
                // line.
                viewHolder.rlyt_title.setVisibility(View.VISIBLE);
                viewHolder.line_top.setVisibility(View.GONE);
                viewHolder.tv_letter.setText(dataList.get(position).sortLetter);
            } else {
                viewHolder.line_top.setVisibility(View.VISIBLE);
                viewHolder.rlyt_title.setVisibility(View.GONE);

            }
            return convertView;
        }

        // 获取asciia值
        public int getSectionForPosition(int position) {
            // The first character is returned as its numeric code; for example "B" gives 66.
            return dataList.get(position).sortLetter.charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // The list is scanned from the start and the first match is returned. It runs once per
            // row render and once per SideBar touch, so the cost grows with the list size.
            for (int i = 0; i < dataList.size(); i++) {
                String sortStr = dataList.get(i).sortLetter;
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section)
                    return i;
            }
            return -1;
        }

    }

    public static class ViewHolder {
        View line;
        View line_top;
        RelativeLayout rlyt_title;
        TextView tv_letter;
        RoundedImageView iv_member_icon;
        TextView tv_member_name;
        TextView tv_member_position;
    }

    /**
     * A list row holding a member's name, id, avatar and one-character key, ordered by that key
     * for sectioning.
     */
    public static class AtUserEntity implements Comparable<AtUserEntity> {
        public String userName;
        public String userid;
        public String userImg;
        public String sortLetter;

        /**
         * 用户信息
         *
         * @param userName   用户名
         * @param userid     用户ID
         * @param userImg    头像链接
         * @param sortLetter 首字符
         */
        public AtUserEntity(String userName, String userid, String userImg, String sortLetter) {
            this.userName = userName;
            this.userid = userid;
            this.userImg = userImg;
            this.sortLetter = sortLetter;
        }

        @Override
        public int compareTo(AtUserEntity another) {

            // Entities with equal keys compare as 0, so Collections.sort keeps their original
            // order.
            if (this.sortLetter.equals(another.sortLetter))
                return 0;
            // If neither this key is "@" nor the other key is "#", keys that are not "#" or "@"
            // compare as plain strings; for example "A" against "B" gives a negative result.
            if (!this.sortLetter.equals("@") && !another.sortLetter.equals("#")) {
                if (!this.sortLetter.equals("#") && !another.sortLetter.equals("@")) {
                    return this.sortLetter.compareTo(another.sortLetter);
                }
                // Reached when this key is "#" or the other key is "@"; for example "#" against
                // "B" gives 1, so "#" sorts last.
                return 1;
            }

            // Reached when this key is "@" or the other key is "#"; for example "B" against "#"
            // gives -1.
            return -1;
        }

    }
}
