/*
 * Binds memo reminder rows of message types 8001, 8004, 8005 and 8006: convert turns the content
 * into a SubMsgMemo, shows the reminder time, reminder text and send time, and loads the first
 * image or a default drawable.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.entity.SubMsgMemo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * 备忘录提醒
 */
public class MemoItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    public MemoItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_memo;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // These four types are the only ones that return true.
        switch (item.getMessageType()) {
            case 8001:
                return true;
            case 8004:
                return true;
            case 8005:
                return true;
            case 8006:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        SubMsgMemo content;
        // A Map content goes through a Gson round trip into SubMsgMemo and is stored back, so
        // repeat binds skip the conversion.
        if (messageData.getContent() instanceof SubMsgMemo) {
            content = (SubMsgMemo) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String msgJson = GsonUtils.toJson(map);
            content = GsonUtils.parseJson(msgJson, SubMsgMemo.class);
            messageData.setContent(content);
        }
        // This time comes from the memo's own timestamp, formatted to the minute; the row
        // timestamp below uses the message's send time.
        holder.setText(R.id.remind_time_tv, DateUtils.getDate(content.timestamp, DateUtils.FORMAT_YMDHM_TIL_MINUTE));// 消息提醒时间
        holder.setText(R.id.content_tv, content.content);// 消息提醒内容
        holder.setText(R.id.timestamp,
                com.hyphenate.util.DateUtils.getTimestampString(new Date(messageData.getTimestamp())));// 消息发出时间
        // TextUtils.isEmpty treats null and empty alike; both get the default image, which also
        // replaces an image from a previous bind.
        if (!TextUtils.isEmpty(content.img)){
            String[] imgUrlArr;
            // URLs are split on "@#@" when it is present, otherwise on commas; only the first is
            // loaded, so "a.jpg,b.jpg" loads a.jpg.
            if (content.img.contains("@#@")) {
                imgUrlArr = content.img.split("@#@");
            }else {
                imgUrlArr = content.img.split(",");
            }
            ImageLoaderHelper.loadImage(imgUrlArr[0], (ImageView) holder.getView(R.id.memo_iv));
        }else {
            holder.setImageResource(R.id.memo_iv, R.drawable.ic_memo_default);
        }
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
