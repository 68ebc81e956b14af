/*
 * Wraps a ListView around an EaseMessageAdapter that init builds for one conversation. init must
 * run before setItemClickListener and getItem, which use the adapter without a null check. refresh
 * and refreshSelectLast do nothing until then.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The messages of one conversation, oldest at the top.
 */
public class EaseChatMessageList extends ListView {

    public interface MessageListItemClickListener {
        /**
         * @return whether the tap was handled; otherwise a voice message plays
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private EaseMessageAdapter adapter;

    public EaseChatMessageList(Context context) {
        super(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param chatType EaseConstant.CHATTYPE_*
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        // Every chat type other than CHATTYPE_SINGLE opens a group conversation. The final true is
        // the chat manager's create-if-missing flag, so a conversation with no messages yet still
        // gets an adapter.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_SINGLE ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat, true);
        adapter = new EaseMessageAdapter(getContext(), conversation, chatType, customChatRowProvider);
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    /**
     * Reloads the conversation's messages.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Reloads and scrolls to the newest message.
     */
    public void refreshSelectLast() {
        if (adapter != null) {
            adapter.refresh();
            // Selecting count minus one brings the newest message into view, for example row 4 of
            // 5. An empty list has no row to select, so the selection is skipped.
            if (adapter.getCount() > 0) {
                setSelection(adapter.getCount() - 1);
            }
        }
    }

    public EMMessage getItem(int position) {
        return adapter.getItem(position);
    }
}
