/*
 * Shows the user's group chats under two tabs, one for groups the user created and one for groups
 * the user joined. initComponent fills groupChatResultBean through initData with four fixed
 * entries, styles the header and the created tab, sets up the RecyclerView and shows the created
 * list. The tab clicks in onClick restyle the tabs and call showGroupChatList again. That method
 * splits the entries by create type on each call and either sets a new GroupChatListAdapter or
 * shows an empty-state text. The initiate button opens SelectContactsGroupActivity with selectType
 * 2.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupChatResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组
 */
public class MyGroupChatActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_initiate_group_chat)
    Button btn_initiate_group_chat;
    @BindView(R.id.llyt_group_chat_search)
    LinearLayout llyt_group_chat_search;
    @BindView(R.id.llyt_group_chat_tab)
    LinearLayout llyt_group_chat_tab;
    @BindView(R.id.rlyt_my_created)
    RelativeLayout rlyt_my_created;
    @BindView(R.id.tv_my_created)
    TextView tv_my_created;
    @BindView(R.id.rlyt_me_join)
    RelativeLayout rlyt_me_join;
    @BindView(R.id.tv_me_join)
    TextView tv_me_join;
    @BindView(R.id.rlv_group_chat)
    RecyclerView rlv_group_chat;
    @BindView(R.id.tv_no_group_chat)
    TextView tv_no_group_chat;


    /**
     * Holds the whole group list; it is built once in initData and read on every tab switch.
     */
    private GroupChatResultBean groupChatResultBean;
    private String baseImg = "http://images.example/image/b843b67d34966e98991e832a41fbfcf4.jpg";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_group_chat);
    }

    @Override
    public void initListener() {
        super.initListener();
        // All four views share this activity as their listener, and onClick tells them apart by
        // view id.
        btn_initiate_group_chat.setOnClickListener(this);
        llyt_group_chat_search.setOnClickListener(this);
        rlyt_my_created.setOnClickListener(this);
        rlyt_me_join.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting the created tab gives it the highlighted background and green text, resets
            // the joined tab to white and black, and then shows the entries with create type 1.
            case R.id.rlyt_my_created:
                rlyt_my_created.setBackground(getResources().getDrawable(R.drawable.bg_unselected_right1));
                tv_my_created.setTextColor(getResources().getColor(R.color.theme_green));
                rlyt_me_join.setBackgroundColor(Color.WHITE);
                tv_me_join.setTextColor(getResources().getColor(R.color.text_black));
                showGroupChatList(1);

                break;
            case R.id.btn_initiate_group_chat://所有人发起群聊

                Bundle bundle = new Bundle();
                bundle.putInt("selectType", 2);//根据不同的值，展示不同的类型
                IntentUtils.showActivity(MyGroupChatActivity.this, SelectContactsGroupActivity.class, bundle);

                break;
            case R.id.llyt_group_chat_search:
                ToastUtils.showShort("搜索群组");
                break;

            case R.id.rlyt_me_join:
                // Mirrors the created-tab case with the styles swapped, and shows list type 0.
                rlyt_me_join.setBackground(getResources().getDrawable(R.drawable.bg_unselected_right1));
                tv_me_join.setTextColor(getResources().getColor(R.color.theme_green));
                rlyt_my_created.setBackgroundColor(Color.WHITE);
                tv_my_created.setTextColor(getResources().getColor(R.color.text_black));
                showGroupChatList(0);
                break;
        }
    }

    /**
     * Rebuilds both lists from all entries on every call. Create type 1 goes to the created list
     * and any other value goes to the joined list. A groupChatType of 0 shows the joined list, 1
     * shows the created list, and any other value changes nothing. With initData's four entries,
     * each list gets two: the first two entries are created and the last two are joined.
     */
    private void showGroupChatList(int groupChatType) {
        // Throws NullPointerException if initData has not run, because the bean and its result
        // object are set only there.
        List<GroupChatResultBean.ResultObjectBean.GroupChatBean> groupChatList = groupChatResultBean.getResultObject().getGroupChat();
        List<GroupChatResultBean.ResultObjectBean.GroupChatBean> myCreatedList = new ArrayList<GroupChatResultBean.ResultObjectBean.GroupChatBean>();
        List<GroupChatResultBean.ResultObjectBean.GroupChatBean> myJoinList = new ArrayList<GroupChatResultBean.ResultObjectBean.GroupChatBean>();
        for (GroupChatResultBean.ResultObjectBean.GroupChatBean mGroupChatBean : groupChatList) {
            if (mGroupChatBean.getCreateType() == 1) {
                //我创建
                myCreatedList.add(mGroupChatBean);
            } else {
                //我加入
                myJoinList.add(mGroupChatBean);
            }
        }
        switch (groupChatType) {
            case 0://加入群聊
                if (myJoinList != null && myJoinList.size() > 0) {
                    rlv_group_chat.setVisibility(View.VISIBLE);
                    tv_no_group_chat.setVisibility(View.GONE);

                    // A new adapter is made on each switch, so the RecyclerView replaces the old
                    // rows and binds positions 0 to size-1 of the chosen list.
                    GroupChatListAdapter mSelectChatListAdapter = new GroupChatListAdapter(this, myJoinList);
                    rlv_group_chat.setAdapter(mSelectChatListAdapter);
                    mSelectChatListAdapter.notifyDataSetChanged();
                    // Setting the listener after setAdapter still works because the adapter reads
                    // it only when a row is clicked. A click toasts the position within the shown
                    // list, not within all entries.
                    mSelectChatListAdapter.setRecyclerViewOnItemClickListener(new GroupChatListAdapter.RecyclerViewOnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            ToastUtils.showShort(String.valueOf(position));
                        }
                    });

                } else {
                    // In the empty state the text is set before it is shown, and the RecyclerView
                    // is hidden so the other tab's rows do not stay on screen.
                    tv_no_group_chat.setText("尚未加入群组");
                    tv_no_group_chat.setVisibility(View.VISIBLE);
                    rlv_group_chat.setVisibility(View.GONE);
                }


                break;
            case 1://我创建的群聊
                if (myCreatedList != null && myCreatedList.size() > 0) {
                    rlv_group_chat.setVisibility(View.VISIBLE);
                    tv_no_group_chat.setVisibility(View.GONE);

                    GroupChatListAdapter mSelectChatListAdapter = new GroupChatListAdapter(this, myCreatedList);
                    rlv_group_chat.setAdapter(mSelectChatListAdapter);
                    mSelectChatListAdapter.notifyDataSetChanged();
                    mSelectChatListAdapter.setRecyclerViewOnItemClickListener(new GroupChatListAdapter.RecyclerViewOnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            ToastUtils.showShort(String.valueOf(position));
                        }
                    });

                } else {
                    tv_no_group_chat.setText("尚未创建群组");
                    tv_no_group_chat.setVisibility(View.VISIBLE);
                    rlv_group_chat.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        llyt_group_chat_tab.setVisibility(View.VISIBLE);
        // initData must run before the showGroupChatList call at the end of this method, because
        // that call reads the data initData builds.
        initData();

        title.setText("我的群组");
        btn_initiate_group_chat.setText("发起群聊");
        btn_initiate_group_chat.setTextColor(getResources().getColor(R.color.theme_green));
        // This styling matches the created-tab case in onClick, so the screen opens on that tab
        // and showGroupChatList(1) below fills it.
        rlyt_my_created.setBackground(getResources().getDrawable(R.drawable.bg_unselected_right1));
        tv_my_created.setTextColor(getResources().getColor(R.color.theme_green));
        rlyt_me_join.setBackgroundColor(Color.WHITE);
        tv_me_join.setTextColor(getResources().getColor(R.color.text_black));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Vertical list layout; setHasFixedSize tells the RecyclerView that its own size does not
        // depend on the adapter's contents.
        rlv_group_chat.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_group_chat.setHasFixedSize(true);
        rlv_group_chat.setItemAnimator(new DefaultItemAnimator());

        showGroupChatList(1);
    }

    private void initData() {
        // Builds the whole result tree by hand with four entries. The first two have create type 1
        // and the last two have 0. The first and third have group type 1, and the second and
        // fourth have 0. So each tab shows one all-members row and one row with an avatar.
        groupChatResultBean = new GroupChatResultBean();
        GroupChatResultBean.ResultObjectBean resultObjectBean = new GroupChatResultBean.ResultObjectBean();

        List<GroupChatResultBean.ResultObjectBean.GroupChatBean> mGroupChatBeanList = new ArrayList<>();

        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean1 = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean1.setImg(baseImg);
        groupChatBean1.setChatName("星河设计");
        groupChatBean1.setCreateType(1);
        groupChatBean1.setGroupType(1);

        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean2 = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean2.setImg(baseImg);
        groupChatBean2.setChatName("小林、张明、小美");
        groupChatBean2.setCreateType(1);
        groupChatBean2.setGroupType(0);

        mGroupChatBeanList.add(groupChatBean1);
        mGroupChatBeanList.add(groupChatBean2);

        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean3 = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean3.setImg(baseImg);
        groupChatBean3.setChatName("星河开发");
        groupChatBean3.setCreateType(0);
        groupChatBean3.setGroupType(1);

        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean4 = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean4.setImg(baseImg);
        groupChatBean4.setChatName("张明、王强、小美、小林");
        groupChatBean4.setCreateType(0);
        groupChatBean4.setGroupType(0);

        mGroupChatBeanList.add(groupChatBean3);
        mGroupChatBeanList.add(groupChatBean4);

        // The list is attached to the result object, and that object is attached to the bean.
        // showGroupChatList reads the list back through getResultObject().getGroupChat().
        resultObjectBean.setGroupChat(mGroupChatBeanList);


        groupChatResultBean.setResultObject(resultObjectBean);
    }
}
