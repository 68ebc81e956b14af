/*
 * Loads one conversation's messages, sorts them and shows sender, text and time in a plain list
 * with an empty view. Subclasses supply the title and inject the two API fields through their own
 * component. The conversation id read in initBundle is used by both requests. After a good answer
 * the screen also reports the conversation as read, and ignores the result.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One server conversation ("conversation_id") read as a list in time order and marked read: the
 * common part of SystemMessageAty and WorkValidationAty, which differ in their title.
 */
public abstract class ConversationMessagesAty extends BaseExtActivity {

    @Inject
    GouLiaoApi mGouLiaoApi;
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;

    /**
     * This is null when the bundle has no "conversation_id"; it is then passed on as it is.
     */
    private String conversation;
    /**
     * Backs the adapter. It is only changed in the answer handler, which runs on the main thread
     * through observeOn, so getView never sees it change mid-layout.
     */
    private final List<MessageConversationTempBean.ResultObjectBean> mMessages = new ArrayList<>();
    private BaseAdapter mAdapter;
    private View mEmptyView;

    /** The screen's title. */
    protected abstract String title();

    /** Injects the @Inject fields through the screen's own component. */
    protected abstract void inject();

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_conversation_messages);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        conversation = bundle.getString("conversation_id");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // This must run before asyncRetrive, since mGouLiaoZuesApi stays null until the subclass's
        // component fills it.
        inject();
        ((TextView) findViewById(R.id.tv_conversation_title)).setText(title());
        mEmptyView = findViewById(R.id.tv_conversation_empty);
        mAdapter = new MessagesAdapter();
        ((ListView) findViewById(R.id.lv_conversation_messages)).setAdapter(mAdapter);
    }

    @Override
    protected void asyncRetrive() {
        // One request with fixed arguments and no paging, so the list shows whatever this single
        // answer holds.
        mGouLiaoZuesApi.getConversation(conversation, 0, 500, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageConversationTempBean>() {
                    @Override
                    public void call(MessageConversationTempBean bean) {
                        // Clearing first means an error status shows the empty view instead of old
                        // rows.
                        mMessages.clear();
                        if (bean.getStatus() != 0) {
                            baseShowMessage(bean.getInfo());
                        } else if (bean.getResultObject() != null) {
                            mMessages.addAll(bean.getResultObject());
                            // Collections.sort needs the beans to be Comparable; their compareTo
                            // decides the order shown.
                            Collections.sort(mMessages);
                            // Only reached on status 0 with a non-null result; an error status or
                            // a null result leaves the conversation unread.
                            setRead();
                        }
                        mEmptyView.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The list and the empty view keep their previous state here.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private void setRead() {
        ArrayList<String> conversations = new ArrayList<>();
        conversations.add(conversation);
        // There is no observeOn and both handlers are empty, so a failed mark-read is dropped
        // without notice.
        mGouLiaoZuesApi.messageRead(getUser_2().getClientId(), null, conversations, "")
                .subscribe(new Action1<MessageResultBean>() {
                    @Override
                    public void call(MessageResultBean bean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** The text of a message: the "content" member of its content when it has one, else its title. */
    static String textOf(MessageConversationTempBean.ResultObjectBean message) {
        // For example, a content map {"content":"hi"} gives "hi", and a content string "hi" gives
        // "hi". A map without that key, or any other type, falls back to the title; a null title
        // gives "".
        Object content = message.getContent();
        if (content instanceof Map && ((Map) content).get("content") != null) {
            return String.valueOf(((Map) content).get("content"));
        }
        if (content instanceof String) {
            return (String) content;
        }
        return message.getTitle() == null ? "" : message.getTitle();
    }

    private class MessagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every field below is set on each call to avoid showing another
            // message's text.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_message, parent, false);
            }
            MessageConversationTempBean.ResultObjectBean message = mMessages.get(position);
            ((TextView) convertView.findViewById(R.id.tv_conversation_from)).setText(message.getFromName());
            ((TextView) convertView.findViewById(R.id.tv_conversation_content)).setText(textOf(message));
            ((TextView) convertView.findViewById(R.id.tv_conversation_time))
                    .setText(DateUtils.getTimestampString(new Date(message.getTimestamp())));
            return convertView;
        }
    }
}
