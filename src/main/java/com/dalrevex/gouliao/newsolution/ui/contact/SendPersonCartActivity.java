/*
 * Shows an alphabetical list of contacts taken from the "GroupContactsCache" ACache entry, plus
 * the current user, with an A-Z SideBar. Tapping a row sends that contact as a business card
 * message to the chat named by the bundle's group_id and chatType, then closes the screen.
 * moveToPosition and RecyclerViewListener share mIndex and move: when a letter's row is below the
 * visible rows, the jump is done in two steps, first bringing the row on screen and then, on the
 * next scroll event, shifting it to the top.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.ui.widget.ContactDataComparator;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.GenerateChatHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.message.SendBusinessCardMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SendPersonCartActivity extends BaseExtActivity {
    @BindView(R.id.rv_send_card)
    RecyclerView rv_send_card;           //联系人列表
    @BindView(R.id.tv_letter)            //A-Z 点击显示首字母
            TextView tv_letter;
    @BindView(R.id.sba_cart)
    SideBar sba_cart;         // A-Z
    /**
     * Target row of the last SideBar jump, read by the scroll listener to finish aligning it.
     */
    private int mIndex = 0;
    private CharacterParser characterParser;
    private LinearLayoutManager layoutManager;
    private SendPersonCartAdapter sendPersonCartAdapter;
    /**
     * Set when a jump target was below the visible rows and still needs aligning to the top.
     */
    private boolean move = false;
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> convertDataList;
    private int chatType;
    private String groupId;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_person_cart);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // groupId becomes the message receipt, and chatType is passed through unchanged.
        groupId = bundle.getString("group_id");
        chatType = bundle.getInt("chatType");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The side bar shows the touched letter in tv_letter.
        sba_cart.setTextView(tv_letter);
        initLayout();
    }


    private void initLayout() {
        ContacterListResultBean groupContactsCache = (ContacterListResultBean) ACache.get(this).getAsObject("GroupContactsCache");
        // With no cache the list is never built, so convertDataList and the adapter stay null; the
        // SideBar listener checks convertDataList for this case.
        if (groupContactsCache == null) {
            ToastUtils.showShort("暂无联系人");
        } else {
            // The current user is appended to the cached list itself so they can send their own
            // card.
            ContacterListResultBean.ResultObjectBean.ContacterListBean mContacter = new ContacterListResultBean.ResultObjectBean.ContacterListBean();  //卡片中添加自己为联系人
            mContacter.setClientId(getUser_2().getClientId());
            mContacter.setClientCode(getUser_2().getClientCode());
            mContacter.setUserName(getUser_2().getUserName());
            mContacter.setImg(getUser_2().getImg());
            List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList = groupContactsCache.getResultObject().getContacterList();
            contacterList.add(mContacter);
            characterParser = CharacterParser.getInstance();
            // Sort letters are assigned before sorting.
            convertDataList = convertData(contacterList);//首字母排序
            Collections.sort(convertDataList, new ContactDataComparator());
            layoutManager = new LinearLayoutManager(this);
            rv_send_card.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_send_card.setHasFixedSize(true);
            rv_send_card.setItemAnimator(new DefaultItemAnimator());
            rv_send_card.addOnScrollListener(new RecyclerViewListener());
            sendPersonCartAdapter = new SendPersonCartAdapter(this, convertDataList);
            rv_send_card.setAdapter(sendPersonCartAdapter);
            sendPersonCartAdapter.notifyDataSetChanged();

            sendPersonCartAdapter.setRecyclerViewOnItemClickListener(new SendPersonCartAdapter.RecyclerViewOnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {

                    SendBusinessCardMsg sendMsgUtilsInstance = SendBusinessCardMsg.getInstance(SendPersonCartActivity.this);
                    // The adapter was given this same list, so the clicked position indexes the
                    // matching contact.
                    ContacterListResultBean.ResultObjectBean.ContacterListBean mContacterBean = convertDataList.get(position);
                    String fromName =getUser_2().getUserName();
                    String toName = mContacterBean.getUserName();
                    String content = GenerateChatHelper.businessCardContent(fromName, toName);

                    sendMsgUtilsInstance.setChatType(chatType).setReceipt(groupId)
                            .setContent(content).setClientId(mContacterBean.getClientId()).setNickName(mContacterBean.getUserName())
                            .setAvatarImg(mContacterBean.getImg()).setClientCode(mContacterBean.getClientCode())
                            .sendTextMessage();
                    // Closes the screen right after the message is handed to SendBusinessCardMsg.
                    finish();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        sba_cart.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (convertDataList != null) {
                    // The adapter returns -1 when no row starts with the touched letter.
                    int position = sendPersonCartAdapter.getPositionForSection(s.charAt(0));

                    if (position != -1) {
                        mIndex = position;
                        rv_send_card.stopScroll();
                        moveToPosition(position);
                    } else if (s.equals("↑"))
                        rv_send_card.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param n     要跳转的位置
     */
    private void moveToPosition(int n) {
        // Example with rows 5 to 12 visible: n=3 scrolls straight to row 3; n=8 scrolls by the top
        // of child 3 so row 8 lands at the top; n=20 first brings row 20 on screen and sets move
        // so onScrolled finishes the alignment.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            rv_send_card.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = rv_send_card.getChildAt(n - firstItem).getTop();
            rv_send_card.scrollBy(0, top);
        } else {
            rv_send_card.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * 为联系人设置首字母
     *
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> convertData(List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contactDataList) {
        // The new list holds the same contact objects, whose sort letters are set in place.
        List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contactDataListTemp = new ArrayList<>();
        for (int i = 0; i < contactDataList.size(); i++) {
            ContacterListResultBean.ResultObjectBean.ContacterListBean contactData = contactDataList.get(i);

            //获取汉字的首字母
            String sortString = characterParser.getSelling(contactData.getUserName()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                contactData.setSortLetters(sortString.toUpperCase());
            } else {
                contactData.setSortLetters("#");
            }
            contactDataListTemp.add(contactData);
        }
        return contactDataListTemp;
    }


    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // move is cleared first so the correction runs only once per jump.
            if (move) {
                move = false;

                //  RecyclerView的定位
                int n = mIndex - layoutManager.findFirstVisibleItemPosition();

                // The correction is skipped if the target row is not among the attached children.
                if (0 <= n && n < rv_send_card.getChildCount()) {

                    //获取要移动的项的顶部离RecyclerView顶部的距离
                    int top = rv_send_card.getChildAt(n).getTop();
                    //最后的移动
                    rv_send_card.scrollBy(0, top);
                }

            }

        }
    }

}
