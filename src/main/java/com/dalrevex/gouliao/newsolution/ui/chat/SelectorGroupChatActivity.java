/*
 * Lists the group chats from the "GroupContactsCache" cache entry, ordered by the first letter of
 * each group name's spelling, with a side bar for jumping between letters. initComponent prepares
 * the sorted groups, the adapter and the click-to-confirm dialog. initListener later uses that
 * adapter to map a touched letter to a row. On confirmation, the group's id and name go to the
 * most recently pushed ISelectorCallBack activity on ActivityStack with type 1, and the screen
 * finishes. A letter header appears only on the first row of each letter, relying on the sort to
 * keep rows with the same letter adjacent.
 */
package com.dalrevex.gouliao.newsolution.ui.chat;

import android.app.Activity;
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

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.ui.widget.GroupComparatorBean;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.AbsSelector;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ISelectorCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectorGroupChatActivity extends BaseExtActivity{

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
     * Set from the "extra_selector" bundle value in initBundle.
     */
    private AbsSelector mSelector;


    /**
     * Created in initComponent only when the cache entry is present; the side-bar handler in
     * initListener calls into it.
     */
    private SelectorGroupAdapter selectorGroupAdapter;

    @Override
    protected View getHeaderView() {
        // The header view is found by id in the content layout chosen in setRootView.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // This layout is shared with the friend selector, so both screens expect the same bound
        // ids.
        setContentView(R.layout.activity_selector_friend_group);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The serializable extra is cast to AbsSelector; any other stored type throws
        // ClassCastException.
        mSelector=(AbsSelector)bundle.getSerializable("extra_selector");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText("选择群聊");
        final CharacterParser characterParser= CharacterParser.getInstance();
        final GroupComparatorBean mGroupComparatorBean=new GroupComparatorBean();
        // Gives the side bar its letter TextView before initListener adds the touch handler.
        sba_selector_contacts.setTextView(tv_letter);
        final List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupListSort = new ArrayList<>();
        ACache aCache = ACache.get(this);
        // This entry is the same one the friend selector reads. When it is absent, the list
        // container is hidden and nothing else is set up.
        ContacterListResultBean mContacterListResultBean = (ContacterListResultBean) aCache.getAsObject("GroupContactsCache");
        if(mContacterListResultBean != null){
            final List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList= mContacterListResultBean.getResultObject().getGroupList();
            llyt_listview.setVisibility(View.VISIBLE);
            //对数据进行排序
            for(int i=0;i<groupList.size();i++){
                // Upper-cases the first character of the group name's spelling, e.g. "wang" gives
                // "W". An empty spelling makes substring(0,1) throw.
                String dimension = characterParser.getSelling(groupList.get(i).getGroupName()).substring(0,1).toUpperCase();
                // Anything other than one capital Latin letter, e.g. a digit, is filed under "#".
                if(dimension.matches("[A-Z]")){
                    groupList.get(i).setSortLetters(dimension.toUpperCase());
                }else{
                    groupList.get(i).setSortLetters("#");
                }
                // The beans are shared with groupList, so the sort letters set above travel with
                // them into the sorted list.
                groupListSort.add(groupList.get(i));
            }
            // 根据a-z进行排序源数据
            Collections.sort(groupListSort, mGroupComparatorBean);
            //设置适配器
            selectorGroupAdapter = new SelectorGroupAdapter(groupListSort);
            // The adapter holds groupListSort by reference, so clicked positions and side-bar
            // positions match the drawn order.
            lv_listview.setAdapter(selectorGroupAdapter);
            selectorGroupAdapter.notifyDataSetChanged();
            //条目点击
            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // The group id is already a string and is passed on unchanged.
                    final String groupID=groupListSort.get(position).getGroupId();
                    final String groupName=groupListSort.get(position).getGroupName();
                    String iscCntext = "确认转发到：" + groupName;

                    // The confirmation uses the dialog_forward_msg layout; the prompt, cancel and
                    // OK views are looked up from it after show().
                    final InputDialog inputDialog=new InputDialog(SelectorGroupChatActivity.this, R.layout.dialog_forward_msg);
                    inputDialog.show();
                    final LinearLayout llyt_prompt=(LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
                    TextView tv_prompt_context=(TextView) inputDialog.findViewById(R.id.tv_prompt_context);
                    TextView tv_cancel=(TextView) inputDialog.findViewById(R.id.tv_cancel);
                    TextView tv_ok=(TextView) inputDialog.findViewById(R.id.tv_ok);
                    // The prompt area is shown so the "确认转发到：" text with the group name is
                    // visible.
                    llyt_prompt.setVisibility(View.VISIBLE);
                    tv_prompt_context.setText(iscCntext);

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes only the dialog, leaving the list open for another
                            // pick.
                            inputDialog.dismiss();
                        }
                    });
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first so it is not left attached when the
                            // activity finishes below.
                            inputDialog.dismiss();

                            ISelectorCallBack viewController=null;
                            List<Activity> activityStack = ActivityStack.getActivityStack();
                            int len = activityStack.size();
                            // Walks the stack from its end, taking the first ISelectorCallBack
                            // found, i.e. the most recently pushed one. For [Main, Chat, this],
                            // where Chat implements the interface, Chat is chosen.
                            for (int i = len - 1; i >= 0; i--) {
                                Activity temp = activityStack.get(i);
                                if(temp instanceof ISelectorCallBack){
                                    viewController=(ISelectorCallBack)temp;
                                    break;
                                }
                            }
                            // If no activity implements the callback, no one is notified, but
                            // finish() still runs.
                            if (viewController != null) {
                                // Type 1 distinguishes a group target from the friend selector's
                                // type 0.
                                viewController.callback(SelectorGroupChatActivity.this, groupID, 1,groupName);
                            }

                            // The screen closes after the callback, whether or not a receiver was
                            // found.
                            SelectorGroupChatActivity.this.finish();

                        }
                    });
                }
            });

        }else{
            llyt_listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        sba_selector_contacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = selectorGroupAdapter.getPositionForSection(s.charAt(0));
                // -1 means no group has that letter. "↑" jumps to the first row; other missing
                // letters leave the list where it is.
                if (position != -1) {
                    lv_listview.setSelection(position);
                }else if(s.equals("↑")){
                    lv_listview.setSelection(0);
                }
            }
        });
     }

    //设置适配器
    class SelectorGroupAdapter extends BaseAdapter {

        /**
         * The sorted group list, also captured by the click handler in initComponent, so both
         * index the same order.
         */
        private final List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupListSort;

        public SelectorGroupAdapter(List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupListSort) {
            this.groupListSort=groupListSort;
        }

        @Override
        public int getCount() {
            return groupListSort.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read directly from groupListSort here, not through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its views cached in the tag only when nothing is recycled;
            // recycled rows reuse that holder.
            ViewHolder viewHolder;

            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = View.inflate(SelectorGroupChatActivity.this, R.layout.item_project_department_member, null);
                viewHolder.rlyt_title=(RelativeLayout)convertView.findViewById(R.id.rlyt_title);
                viewHolder.tv_letter=(TextView)convertView.findViewById(R.id.tv_letter);

                viewHolder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
                viewHolder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
                viewHolder.tv_member_position=(TextView)convertView.findViewById(R.id.tv_member_position);
                viewHolder.line=convertView.findViewById(R.id.line);
                viewHolder.line_top=convertView.findViewById(R.id.line_top);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }


            final String avatarImg = groupListSort.get(position).getGroupImg();
            final String userName = groupListSort.get(position).getGroupName();
            viewHolder.tv_member_name.setText(userName);

            // Group avatars load through the size helper, falling back to the project-department
            // default image and the loading background.
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(avatarImg),
                    viewHolder.iv_member_icon, ImageLoaderHelper.getRoundImage(
                            R.drawable.ic_project_department_default, R.drawable.bg_image_loading)
                    , null);


            // Headers depend on char codes. With letters [#, G, G], row 0 finds "#" first at 0 and
            // shows a header. Row 1 finds G at 1 and shows a header. Row 2 also finds 1, so it
            // shows only the top divider.
            viewHolder.tv_member_position.setVisibility(View.GONE);
            //根据position获取首字母的Char Ascii值
            int section = getSectionForPosition(position);
            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if(position == getPositionForSection(section)){
                viewHolder.rlyt_title.setVisibility(View.VISIBLE);
                viewHolder.line_top.setVisibility(View.GONE);
                viewHolder.tv_letter.setText(groupListSort.get(position).getSortLetters());
            }else{
                viewHolder.line_top.setVisibility(View.VISIBLE);
                viewHolder.rlyt_title.setVisibility(View.GONE);
            }

            return convertView;
        }

        //取首字母中的第一个Char
        public int getSectionForPosition(int position) {
            // Returns the sort letter's char code, e.g. "G" gives 71, for comparison in
            // getPositionForSection.
            return groupListSort.get(position).getSortLetters().charAt(0);
        }

        //根据Char获取该分类首次出现的位置
        public int getPositionForSection(int section) {
            // Searches from the first row and returns the earliest match, so each call is linear
            // in the list size; it returns -1 if no row matches.
            for (int i = 0; i < groupListSort.size(); i++) {

                String sortStr = groupListSort.get(i).getSortLetters();
                // Letters set in initComponent are already upper case or "#", so toUpperCase
                // leaves them as they are.
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Caches one row's child views as the row view's tag, so recycled rows need no repeated
     * lookups.
     */
    public static class ViewHolder{
         RoundedImageView iv_member_icon;
         TextView tv_member_name;
         TextView tv_member_position;
         RelativeLayout rlyt_title;
         TextView tv_letter;
         View line,line_top;
    }
}
