/*
 * Lists the contacts from the "GroupContactsCache" cache entry, sorted by the first letter of each
 * name's spelling, with a letter side bar for jumping. initComponent builds the sorted list, the
 * adapter and the row-click dialog. initListener connects the side bar to the adapter's section
 * lookup, so it depends on the adapter created in initComponent. Confirming a row passes the
 * chosen contact to the most recently pushed ISelectorCallBack activity on ActivityStack, then
 * closes this screen. The adapter draws a letter header only on the first row of each letter,
 * which works because sorting keeps rows with the same letter together.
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
import com.dalrevex.gouliao.common.ui.widget.ContactComparatorBean;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.AbsSelector;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ISelectorCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectorFriendActivity extends BaseExtActivity{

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
     * Filled from the "extra_selector" bundle entry in initBundle.
     */
    private AbsSelector mSelector;


    /**
     * Assigned in initComponent only when the cache entry exists; the side-bar listener reads it
     * through getPositionForSection.
     */
    private SelectorContactAdapter selectorContactAdapter;

    @Override
    protected View getHeaderView() {
        // The header view is found by id in the content layout set in setRootView.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // The same layout is used by the group selector, so both screens rely on the ids bound
        // here.
        setContentView(R.layout.activity_selector_friend_group);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The serializable extra is cast to AbsSelector, so any other stored type throws
        // ClassCastException.
        mSelector=(AbsSelector)bundle.getSerializable("extra_selector");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText("选择联系人");
        final CharacterParser characterParser= CharacterParser.getInstance();
        final ContactComparatorBean mContactComparatorBean=new ContactComparatorBean();
        // Hands tv_letter to the side bar before any touch handling is attached in initListener.
        sba_selector_contacts.setTextView(tv_letter);
        final List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort = new ArrayList<>();
        ACache aCache = ACache.get(this);
        // A null result (nothing stored under this key) skips all list setup and hides the list
        // container in the else branch.
        ContacterListResultBean mContacterListResultBean = (ContacterListResultBean) aCache.getAsObject("GroupContactsCache");
        if(mContacterListResultBean != null){
            final List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList= mContacterListResultBean.getResultObject().getContacterList();
            llyt_listview.setVisibility(View.VISIBLE);
            //对数据进行排序
            for(int i=0;i<contacterList.size();i++){
                // Takes the first character of the spelling returned by getSelling and upper-cases
                // it. For example, a spelling starting "li" gives "L". An empty spelling makes
                // substring(0,1) throw.
                String dimension = characterParser.getSelling(contacterList.get(i).getUserName()).substring(0,1).toUpperCase();
                // Only a single Latin capital counts as a section. A digit or symbol, e.g. "7",
                // falls to "#".
                if(dimension.matches("[A-Z]")){
                    // dimension is already upper case here, so this call leaves it unchanged.
                    contacterList.get(i).setSortLetters(dimension.toUpperCase());
                }else{
                    contacterList.get(i).setSortLetters("#");
                }
                // The same bean objects are added, so the sort letters set above are visible
                // through both lists.
                contacterListSort.add(contacterList.get(i));
            }
            // 根据a-z进行排序源数据
            Collections.sort(contacterListSort, mContactComparatorBean);
            //设置适配器
            selectorContactAdapter = new SelectorContactAdapter(contacterListSort);
            // The adapter keeps this sorted list by reference, so click positions and side-bar
            // lookups both index the same order.
            lv_listview.setAdapter(selectorContactAdapter);
            selectorContactAdapter.notifyDataSetChanged();
            //条目点击
            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // position indexes the sorted list directly, matching the row order the
                    // adapter draws.
                    final ContacterListResultBean.ResultObjectBean.ContacterListBean selected = contacterListSort.get(position);

                    int userID= InstanceManager.getInstance().getUser().getClientId();
                    final int friendID= selected.getClientId();
                    final String friendName=selected.getUserName();
                    String iscCntext = "确认转发到：" + friendName;
                    // The confirmation dialog uses the dialog_forward_msg layout; its child views
                    // are looked up below, after show().
                    final InputDialog inputDialog=new InputDialog(SelectorFriendActivity.this, R.layout.dialog_forward_msg);
                    inputDialog.show();
                    final LinearLayout llyt_prompt=(LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
                    TextView tv_prompt_context=(TextView) inputDialog.findViewById(R.id.tv_prompt_context);
                    TextView tv_cancel=(TextView) inputDialog.findViewById(R.id.tv_cancel);
                    TextView tv_ok=(TextView) inputDialog.findViewById(R.id.tv_ok);
                    // The prompt area is made visible so the "确认转发到：" text with the friend's name
                    // appears.
                    llyt_prompt.setVisibility(View.VISIBLE);
                    tv_prompt_context.setText(iscCntext);

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog; the selector screen stays open for
                            // another choice.
                            inputDialog.dismiss();
                        }
                    });
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before searching for a receiver, so it never
                            // outlives the finish() below.
                            inputDialog.dismiss();

                            ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> returnList =
                                    new ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>();
                            returnList.add(selected);
                            ISelectorCallBack viewController=null;
                            // Scans from the end of the stack toward the start and stops at the
                            // first ISelectorCallBack, i.e. the most recently pushed one. For
                            // example, with [Main, Chat, this], where Chat implements
                            // ISelectorCallBack, the scan reaches Chat.
                            List<Activity> activityStack = ActivityStack.getActivityStack();
                            int len = activityStack.size();
                            for (int i = len - 1; i >= 0; i--) {
                                Activity temp = activityStack.get(i);
                                if(temp instanceof ISelectorCallBack){
                                    viewController=(ISelectorCallBack)temp;
                                    break;
                                }
                            }
                            // With no implementing activity on the stack, nothing is notified, but
                            // the screen still finishes.
                            if (viewController != null) {
                                // The friend's numeric client id is passed as a string with type
                                // 0; the group selector passes 1 with a group id.
                                viewController.callback(SelectorFriendActivity.this, String.valueOf(friendID), 0,friendName);
                            }

                            // Closes this screen after the callback returns, whether or not a
                            // receiver was found.
                            SelectorFriendActivity.this.finish();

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
                int position = selectorContactAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row carries that letter. "↑" then scrolls to the top; any other
                // absent letter leaves the scroll position alone.
                if (position != -1) {
                    lv_listview.setSelection(position);
                }else if(s.equals("↑")){
                    lv_listview.setSelection(0);
                }
            }
        });
     }

    //设置适配器
    class SelectorContactAdapter extends BaseAdapter {

        /**
         * The sorted list shared with initComponent, whose click handler indexes it by the same
         * positions.
         */
        private final List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort;

        public SelectorContactAdapter(List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort) {
            this.contacterListSort=contacterListSort;
        }

        @Override
        public int getCount() {
            return contacterListSort.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read straight from contacterListSort in this class, not through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row and caches its child views in the tag only when no recycled view is
            // supplied; otherwise it reuses the cached holder.
            ViewHolder viewHolder;

            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = View.inflate(SelectorFriendActivity.this, R.layout.item_project_department_member, null);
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


            final String avatarImg = contacterListSort.get(position).getImg();
            final String userName = contacterListSort.get(position).getUserName();
            viewHolder.tv_member_name.setText(userName);
            // Loads the avatar through the size helper's URL, using the default user avatar and a
            // loading background for the round image options.
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(avatarImg),
                    viewHolder.iv_member_icon, ImageLoaderHelper.getRoundImage(
                            R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading)
                    , null);

            // Sections are the character codes of the sort letters. With sorted letters [A, A, B],
            // row 0 finds A first at 0 and gets a header. Row 1 also finds 0, so it shows only the
            // top divider. Row 2 finds B at 2 and gets a header.
            viewHolder.tv_member_position.setVisibility(View.GONE);
            //根据position获取首字母的Char Ascii值
            int section = getSectionForPosition(position);
            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if(position == getPositionForSection(section)){
                viewHolder.rlyt_title.setVisibility(View.VISIBLE);
                viewHolder.line_top.setVisibility(View.GONE);
                viewHolder.tv_letter.setText(contacterListSort.get(position).getSortLetters());
            }else{
                viewHolder.line_top.setVisibility(View.VISIBLE);
                viewHolder.rlyt_title.setVisibility(View.GONE);
            }

            return convertView;
        }

        //取首字母中的第一个Char
        public int getSectionForPosition(int position) {
            // Returns the letter as its char code, e.g. "A" gives 65 and "#" gives 35, which
            // getPositionForSection compares against.
            return contacterListSort.get(position).getSortLetters().charAt(0);
        }

        //根据Char获取该分类首次出现的位置
        public int getPositionForSection(int section) {
            // Linear scan from the top that returns the first index whose letter matches, so each
            // call costs up to the list length; it returns -1 when no row matches.
            for (int i = 0; i < contacterListSort.size(); i++) {

                String sortStr = contacterListSort.get(i).getSortLetters();
                // Values set in initComponent are already upper case or "#", so toUpperCase does
                // not change them; it only matters for letters set elsewhere.
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Holds the child views of one row so recycled rows skip repeated findViewById calls; it is
     * stored as the row view's tag.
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
