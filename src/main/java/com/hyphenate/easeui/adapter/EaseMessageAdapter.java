/*
 * Turns a conversation's messages into list rows for a chat screen. refresh pulls every message
 * from the conversation, marks them read and redraws. getView picks the sent or received layout,
 * or hands the row to the custom provider. It shows the time after gaps, fills text, voice or
 * image content with help from the parsed extension payload, and routes bubble and avatar clicks
 * to the item-click listener. A message tracked in UnreadMsgManage also shows a read count, which
 * opens the read/unread screen when tapped. The list stays empty until refresh first runs.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.model.TextContent;
import com.hyphenate.easeui.ui.ReadorUnreadShowAty;
import com.hyphenate.easeui.unreadmanage.UnreadEntity;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of a conversation: sent messages on the right (with "n人未读" for tracked group messages),
 * received ones on the left with the sender's name in group chats; the time shows above a
 * message that comes more than five minutes after the one before it.
 */
public class EaseMessageAdapter extends BaseAdapter {

    /**
     * Built-in view types; the custom provider's types are numbered after these (see
     * getItemViewType).
     */
    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;
    /**
     * Five minutes in milliseconds, 300000.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;
    /**
     * Passed as both sides to the thumbnail decode.
     */
    private static final int THUMB_SIZE = 160;

    private final Context context;
    private final EMConversation conversation;
    private final int chatType;
    private final EaseCustomChatRowProvider customProvider;
    /**
     * Replaced on each refresh; empty until the first one.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseMessageAdapter(Context context, EMConversation conversation, int chatType, EaseCustomChatRowProvider customProvider) {
        this.context = context;
        this.conversation = conversation;
        this.chatType = chatType;
        this.customProvider = customProvider;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Marking everything read here means that each refresh of the list clears the conversation's
     * unread count.
     */
    public void refresh() {
        messages = conversation.getAllMessages();
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two built-in types plus the provider's count; every value getItemViewType returns must
        // stay below this.
        return 2 + (customProvider == null ? 0 : customProvider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (customProvider != null) {
            // Provider types from 1 upward map to view types 2, 3 and so on; 0 or less falls back
            // to direction. Example: with a provider count of 2, custom type 2 becomes view type
            // 3, the highest that a count of 4 allows.
            int custom = customProvider.getCustomChatRowType(message);
            if (custom > 0) {
                return 1 + custom;
            }
        }
        return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        int type = getItemViewType(position);
        // The provider builds custom rows on its own; the time, name, unread and click bindings
        // below are skipped for them.
        if (type > TYPE_RECEIVED) {
            return customProvider.getCustomChatRow(message, position, convertView, parent);
        }
        // ListView only recycles a convertView of the same view type, so a reused row already has
        // the right layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    type == TYPE_SENT ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, parent, false);
        }
        TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
        // The first row always shows its time. Messages at 10:00:00 and 10:04:59 share one stamp,
        // while 10:05:01 after 10:00:00 is more than TIME_GAP later and gets its own.
        boolean showTime = position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP;
        timestamp.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        }

        // ext is null when the payload can't be decoded; content and name then come from the raw
        // message.
        MessageExtBean ext = extOf(message);
        bindContent(convertView, message, ext);

        TextView userName = (TextView) convertView.findViewById(R.id.tv_userid);
        // Checked because a row layout may lack this view; only CHATTYPE_SINGLE hides it, so
        // temporary groups show names too.
        if (userName != null) {
            boolean group = chatType != EaseConstant.CHATTYPE_SINGLE;
            userName.setVisibility(group ? View.VISIBLE : View.GONE);
            // Prefers the sender name from the payload; otherwise falls back to the sender id.
            userName.setText(ext != null && !TextUtils.isEmpty(ext.getFromName()) ? ext.getFromName() : message.getFrom());
        }
        TextView unread = (TextView) convertView.findViewById(R.id.tv_unread);
        if (unread != null) {
            bindUnread(unread, message, ext);
        }

        View bubble = convertView.findViewById(R.id.bubble);
        // Listeners are set again on each bind, so a recycled row never acts on the message it
        // showed before.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
        View avatar = convertView.findViewById(R.id.iv_userhead);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            }
        });
        return convertView;
    }

    /**
     * Any runtime failure while decoding the payload gives null instead of breaking the row.
     */
    private static MessageExtBean extOf(EMMessage message) {
        try {
            return MessageConverter.getInstance(message).convertMessage();
        } catch (RuntimeException badPayload) {
            return null;
        }
    }

    private void bindContent(View row, EMMessage message, MessageExtBean ext) {
        TextView text = (TextView) row.findViewById(R.id.tv_chatcontent);
        ImageView image = (ImageView) row.findViewById(R.id.iv_chatimage);
        // Every type other than IMAGE and VOICE goes to the text branch.
        switch (message.getType()) {
            case IMAGE: {
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                // Uses the SDK's thumbnail file first; if it is missing, falls back to the
                // thumbnail path derived from the local image.
                String path = body.thumbnailLocalPath();
                if (path == null || !new File(path).exists()) {
                    path = EaseImageUtils.getThumbnailImagePath(body.getLocalUrl());
                }
                // The cache is keyed by path; on a miss with an existing file, the image is
                // decoded at THUMB_SIZE and stored so later binds skip the decode.
                Bitmap bitmap = EaseImageCache.getInstance().get(path);
                if (bitmap == null && path != null && new File(path).exists()) {
                    bitmap = EaseImageUtils.decodeScaleImage(path, THUMB_SIZE, THUMB_SIZE);
                    EaseImageCache.getInstance().put(path, bitmap);
                }
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                } else {
                    // Placeholder when no bitmap could be found or decoded.
                    image.setImageResource(R.drawable.ease_default_image);
                }
                break;
            }
            case VOICE: {
                image.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
                // The voice length fills the format string's argument.
                text.setText(context.getString(R.string.ease_voice_length, body.getLength()));
                break;
            }
            default: {
                image.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                String content = ((EMTextMessageBody) message.getBody()).getMessage();
                // Payload text replaces the body text only when the payload content is a JSON
                // string that parses to a TextContent with non-null text.
                TextContent textContent = textContentOf(ext);
                if (textContent != null && textContent.getText() != null) {
                    content = textContent.getText();
                }
                // The SPANNABLE buffer keeps the image spans that replace emoticon codes.
                text.setText(EaseSmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);
                break;
            }
        }
    }

    /**
     * Only String content is parsed; any other content, or JSON that fails to parse, gives null.
     */
    private static TextContent textContentOf(MessageExtBean ext) {
        if (ext == null || !(ext.getContent() instanceof String)) {
            return null;
        }
        try {
            return GsonUtils.parseJson((String) ext.getContent(), TextContent.class);
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private void bindUnread(TextView unread, final EMMessage message, final MessageExtBean ext) {
        // Looked up by the payload's local id as a string; no payload or no entry hides the label.
        final UnreadEntity entity = ext == null ? null : UnreadMsgManage.getInstance().unreadMap.get(String.valueOf(ext.getLocalID()));
        if (entity == null) {
            unread.setVisibility(View.GONE);
            return;
        }
        unread.setVisibility(View.VISIBLE);
        int count = entity.getUnreadCount();
        // A count of 0 shows the all-read string, any other count the unread-count string.
        unread.setText(count == 0 ? context.getString(R.string.ease_all_read) : context.getString(R.string.ease_unread_count, count));
        unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message goes to UnreadMsgManage first, and the payload goes along as JSON
                // under "message".
                UnreadMsgManage.getInstance().setMessage(message);
                Intent intent = new Intent(context, ReadorUnreadShowAty.class);
                intent.putExtra("message", GsonUtils.toJson(ext));
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }
}
