/*
 * The screen is driven by the selector read in initBundle: initComponent uses it to show or hide
 * the friend, group and recent-chat choices, so it must be read first. Recent chats are read once
 * from the chat SDK, ordered newest first, turned into rows and bound to a list that shares
 * mRecentChats, so a tapped position indexes that list directly. The picker screens get the same
 * selector in their bundle. Both a row tap and a picker result end in mSelector.doneSelect with an
 * id, a chat type and a title.
 */
package com.dalrevex.gouliao.newsolution.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.AbsSelector;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ISelectorCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.helper.MessageConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Chooses where a selection goes (for a forward: the chat that receives the message). Extra
 * "extra_selector": the AbsSelector that says what may be chosen and takes the choice. The
 * choice is a recent chat of this screen's list, or a contact or a group chosen on
 * SelectorFriendActivity / SelectorGroupChatActivity, which hand it back through
 * ISelectorCallBack.callback; the selector then finishes this screen with its result.
 */
public class SendToActivity extends BaseExtActivity implements ISelectorCallBack {

    /**
     * Serves as the key for this screen's own extra and for the bundle passed on to the picker
     * screens.
     */
    public static final String EXTRA_SELECTOR = "extra_selector";

    private AbsSelector mSelector;
    private final List<RecentChat> mRecentChats = new ArrayList<>();

    /** One row of the recent chats: the conversation and its chat type (0 single, 1 group, 2 temporary group). */
    static class RecentChat {
        final String id;
        final int chatType;
        final String title;

        RecentChat(String id, int chatType, String title) {
            this.id = id;
            this.chatType = chatType;
            this.title = title;
        }

        /**
         * ArrayAdapter with simple_list_item_1 shows each item's toString(), so the row text is
         * the title.
         */
        @Override
        public String toString() {
            return title;
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_to);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Has to run before initComponent and initListener, which both use mSelector; without this
        // extra it stays null.
        mSelector = (AbsSelector) bundle.getSerializable(EXTRA_SELECTOR);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ((TextView) findViewById(R.id.tv_title)).setText("选择");
        findViewById(R.id.tv_select_friend).setVisibility(mSelector.canSelectFriend() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_select_group).setVisibility(mSelector.canSelectGroup() ? View.VISIBLE : View.GONE);
        ListView recent = (ListView) findViewById(R.id.lv_recent_chat);
        if (mSelector.canSelectRecentChat()) {
            // Fills the list before the adapter wraps it, so the adapter shows these rows in this
            // order.
            loadRecentChats();
            recent.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRecentChats));
        } else {
            recent.setVisibility(View.GONE);
            findViewById(R.id.tv_recent_title).setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_select_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets its own copy of the selector through the bundle, and its choice
                // comes back through callback().
                IntentUtils.showActivity(SendToActivity.this, SelectorFriendActivity.class, selectorBundle());
            }
        });
        findViewById(R.id.tv_select_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(SendToActivity.this, SelectorGroupChatActivity.class, selectorBundle());
            }
        });
        ((ListView) findViewById(R.id.lv_recent_chat)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There are no header rows, so the position is an index into mRecentChats.
                RecentChat chat = mRecentChats.get(position);
                mSelector.doneSelect(SendToActivity.this, chat.id, chat.chatType, chat.title);
            }
        });
    }

    private Bundle selectorBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SELECTOR, mSelector);
        return bundle;
    }

    /**
     * The loaded conversations, newest first; each one's type and title come from its last
     * message's attributes, a single chat's title from the contact store.
     */
    private void loadRecentChats() {
        List<EMConversation> conversations;
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        // Copies the values while holding the map's own lock, so the lock is held only for the
        // copy and not for the sorting and contact lookups that follow.
        synchronized (all) {
            conversations = new ArrayList<>(all.values());
        }
        List<EMConversation> sorted = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            // Conversations with no last message are left out, because the sort needs its time.
            if (conversation.getLastMessage() != null) {
                int i = 0;
                // Insertion sort, newest first: it moves past every entry whose time is equal or
                // later. Example: with [300, 100], a time of 200 goes in at index 1, giving [300,
                // 200, 100]; an equal time goes after the entries already placed.
                while (i < sorted.size() && sorted.get(i).getLastMessage().getMsgTime() >= conversation.getLastMessage().getMsgTime()) {
                    i++;
                }
                sorted.add(i, conversation);
            }
        }
        for (EMConversation conversation : sorted) {
            RecentChat chat = recentChat(conversation);
            // A null row means the conversation is not offered at all.
            if (chat != null) {
                mRecentChats.add(chat);
            }
        }
    }

    private RecentChat recentChat(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            String title = id;
            try {
                // A non-numeric id makes Integer.valueOf throw NumberFormatException, a
                // RuntimeException, so it lands in the catch below; when no contact is found or
                // its display name is empty, the title stays the id.
                ContactData contact = getContactStorage().getContact(Integer.valueOf(id));
                if (contact != null && !TextUtils.isEmpty(contact.getDisplayName())) {
                    title = contact.getDisplayName();
                }
            } catch (RuntimeException notAContact) {
                // assistants and system senders have no numeric id: not a chat to forward to
                return null;
            }
            return new RecentChat(id, 0, title);
        }
        // Any conversation that is not a single chat takes its type and title from its last
        // message's payload; the sort has already made sure that message exists.
        EMMessage last = conversation.getLastMessage();
        MessageExtBean ext;
        try {
            // A message whose payload cannot be converted is handled as one with no payload.
            ext = MessageConverter.getInstance(last).convertMessage();
        } catch (RuntimeException noAttributes) {
            ext = null;
        }
        // A SELECTOR business type makes a temporary group (2); any other type, or no payload,
        // makes a work group (1).
        int chatType = ext != null && ext.getBusinessType() == MessageConstant.BusinessType.SELECTOR ? 2 : 1;
        String title = ext != null && !TextUtils.isEmpty(ext.getTitle()) ? ext.getTitle() : id;
        return new RecentChat(id, chatType, title);
    }

    /**
     * A contact (chatType 0) or a group (1) was chosen on one of the picker screens.
     */
    @Override
    public <T> void callback(Context context, String toID, int chatType, String title) {
        // Goes the same way as a tap on a recent row, so both paths hand the selector this
        // activity and the choice.
        mSelector.doneSelect(this, toID, chatType, title);
    }
}
