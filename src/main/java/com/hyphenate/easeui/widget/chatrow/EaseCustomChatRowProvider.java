package com.hyphenate.easeui.widget.chatrow;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

/**
 * Lets a chat screen draw some messages itself (EaseChatFragmentHelper.onSetCustomChatRowProvider;
 * null keeps the built-in rows).
 */
public interface EaseCustomChatRowProvider {

    /**
     * How many row types this provider adds.
     */
    int getCustomChatRowTypeCount();

    /**
     * The row type of the message, from 1 to getCustomChatRowTypeCount(); 0 or less leaves it to
     * the built-in rows.
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * The row for the message, reusing convertView when it is not null.
     */
    View getCustomChatRow(EMMessage message, int position, View convertView, ViewGroup parent);
}
