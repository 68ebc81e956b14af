/*
 * Screen that lists the user's group chats: it hides the tab strip, fills a result bean with four
 * hard-coded groups, then shows them in a vertical RecyclerView. Groups with groupType 1 go first
 * and all others after, each part in its source order; an empty result shows a "no groups" text
 * instead. initComponent must call initData before setChatData, because setChatData reads the bean
 * that initData creates. Tapping the search row or a list item only shows a toast.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupChatResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的群聊页面
 */
public class SelectHasGroupActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Filled by initData; setChatData dereferences it and its nested result object without null
     * checks.
     */
    private GroupChatResultBean groupChatResultBean;

    @BindView(R.id.llyt_group_chat_search)
    LinearLayout llyt_group_chat_search;
    @BindView(R.id.llyt_group_chat_tab)
    LinearLayout llyt_group_chat_tab;
    @BindView(R.id.rlv_group_chat)
    RecyclerView rlv_group_chat;
    @BindView(R.id.tv_no_group_chat)
    TextView tv_no_group_chat;


    /**
     * Image applied to every sample group built in initData.
     */
    private String baseImg = "http://img-dev.example/image/b843b67d34966e98991e832a41fbfcf4.jpg";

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
        // Only the search row gets a click listener; onClick handles just that id.
        llyt_group_chat_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_group_chat_search:
                ToastUtils.showShort("搜索群组");
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The tab strip is hidden on this screen.
        llyt_group_chat_tab.setVisibility(View.GONE);
        // Must come before setChatData below, which would otherwise get a null bean.
        initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_group_chat.setLayoutManager(layoutManager);
        // Orientation is set after the manager is attached, which still takes effect before the
        // adapter is set.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        rlv_group_chat.setHasFixedSize(true);

        rlv_group_chat.setItemAnimator(new DefaultItemAnimator());
        // Builds the adapter from the sample data, or shows the empty-state text.
        setChatData(groupChatResultBean);
    }

    /**
     * Splits the list in one pass into groupType 1 and everything else, then appends the second
     * list to the first. This is a stable partition, not a sort. Example with the sample data
     * (types 1,0,1,0 in entries 1–4): the result is entries 1,3,2,4.
     */
    private void setChatData(GroupChatResultBean groupChatResultBean) {
        //groupType为1的群排在前面，其余的群排在后面
        List<GroupChatResultBean.ResultObjectBean.GroupChatBean> groupChatList = groupChatResultBean.getResultObject().getGroupChat();
        ArrayList<GroupChatResultBean.ResultObjectBean.GroupChatBean> mGroupChatBeenList = new ArrayList<>();
        ArrayList<GroupChatResultBean.ResultObjectBean.GroupChatBean> mSelectChatBeenList = new ArrayList<>();

        for (GroupChatResultBean.ResultObjectBean.GroupChatBean mGroupChatBean : groupChatList) {
            if (mGroupChatBean.getGroupType() == 1) {
                mGroupChatBeenList.add(mGroupChatBean);
            } else {
                mSelectChatBeenList.add(mGroupChatBean);
            }
        }

        // After this, mGroupChatBeenList holds the full ordered list; mSelectChatBeenList is no
        // longer needed.
        mGroupChatBeenList.addAll(mSelectChatBeenList);

        // Because the list was just created, the size check alone decides between the list and the
        // empty text.
        if (mGroupChatBeenList != null && mGroupChatBeenList.size() > 0) {

            rlv_group_chat.setVisibility(View.VISIBLE);
            tv_no_group_chat.setVisibility(View.GONE);

            GroupChatListAdapter mGroupChatListAdapter = new GroupChatListAdapter(this, mGroupChatBeenList);
            // A new adapter is created each time this method runs; the old one is replaced, not
            // updated.
            rlv_group_chat.setAdapter(mGroupChatListAdapter);
            mGroupChatListAdapter.notifyDataSetChanged();

            mGroupChatListAdapter.setRecyclerViewOnItemClickListener(new GroupChatListAdapter.RecyclerViewOnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // Item taps only show the zero-based position.
                    ToastUtils.showShort(String.valueOf(position));

                }
            });
        } else {
            // Empty case: the text replaces the list, and no adapter is set.
            tv_no_group_chat.setText("暂时还没有群");
            tv_no_group_chat.setVisibility(View.VISIBLE);
            rlv_group_chat.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the bean tree groupChatResultBean → ResultObjectBean → list of four GroupChatBean
     * objects. Each groupType is paired with a 1 (first two) or 0 (last two) createType.
     * setChatData reads only groupType to choose the order.
     */
    private void initData() {
        groupChatResultBean = new GroupChatResultBean();
        GroupChatResultBean.ResultObjectBean resultObjectBean = new GroupChatResultBean.ResultObjectBean();
        List<GroupChatResultBean.ResultObjectBean.GroupChatBean> mGroupChatBeanList = new ArrayList<>();

        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean.setImg(baseImg);
        groupChatBean.setChatName("项目交流");
        groupChatBean.setCreateType(1);
        groupChatBean.setGroupType(1);

        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean2 = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean2.setImg(baseImg);
        groupChatBean2.setChatName("小明、小刚、小红");
        groupChatBean2.setCreateType(1);
        groupChatBean2.setGroupType(0);
        mGroupChatBeanList.add(groupChatBean);
        mGroupChatBeanList.add(groupChatBean2);


        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean3 = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean3.setImg(baseImg);
        groupChatBean3.setChatName("项目开发");
        groupChatBean3.setCreateType(0);
        groupChatBean3.setGroupType(1);
        GroupChatResultBean.ResultObjectBean.GroupChatBean groupChatBean4 = new GroupChatResultBean.ResultObjectBean.GroupChatBean();
        groupChatBean4.setImg(baseImg);
        groupChatBean4.setChatName("小刚、小华、小红、小明");
        groupChatBean4.setCreateType(0);
        groupChatBean4.setGroupType(0);
        mGroupChatBeanList.add(groupChatBean3);
        mGroupChatBeanList.add(groupChatBean4);

        // The list must be attached before setChatData calls getGroupChat().
        resultObjectBean.setGroupChat(mGroupChatBeanList);
        groupChatResultBean.setResultObject(resultObjectBean);
    }
}
