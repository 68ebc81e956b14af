/*
 * Draws every row of the assistant message list. isForViewType accepts any item, so this delegate
 * handles each row of AssistMsgAdapter with the assistmsg_item layout. convert reads the "content"
 * entry from the bean's content map, fills the text, the name visibility and the timestamp, and
 * makes the logo open SystemAssistantAty. The context from the constructor is used both for
 * resources and for starting that screen.
 */
package com.dalrevex.gouliao.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SystemAssistantAty;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

public class AssistItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    public AssistItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.assistmsg_item;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        // getContent() must be a map with a non-null "content" value, since toString() is called
        // on it.
        Map<String, Object> messageDataContent = (Map<String, Object>) messageData.getContent();
        String content = messageDataContent.get("content").toString();
        TextView contentView = (TextView) holder.getView(R.id.content_tv);
        // Type 8008 hides the name and highlights the first occurrence of welcom_text_suffix. For
        // example, content "abcXYZ" with suffix "XYZ" gives index 3, so the colour and the
        // underline cover characters 3 to 6. When the suffix is absent, the plain string is shown.
        if (messageData.getMessageType()==8008){

            holder.setVisible(R.id.name_tv,false);
            SpannableStringBuilder builder = null;
            String legacyKeyword = mContext.getString(R.string.welcom_text_suffix);
            int index = content.indexOf(legacyKeyword);
            if (index != -1) {
                builder = new SpannableStringBuilder(content);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.sky_blue_dark_translucent)),
                        index, index + legacyKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new UnderlineSpan(), index, index + legacyKeyword.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(builder != null ? builder : content);
        }else{
            holder.setVisible(R.id.name_tv,true);
            contentView.setText(content);
        }

        // getTimestamp() is read as epoch milliseconds and formatted by Hyphenate's DateUtils.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));

        // A new listener is set on each bind and replaces the one left from the view's previous
        // item.
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showActivity(mContext, SystemAssistantAty.class);
            }
        });
    }
}
