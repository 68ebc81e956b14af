/*
 * Binds assistant messages, a fixed set of 2000, 4000 and 8000 series codes, into the assist row
 * layout. convert reads the content as a Map and shows its text, with the inviter's name
 * highlighted when present. It then sets a label and the visibility of the detail, reason and
 * middle views for each message type. Type 2006 is parsed further into SubMsgGroupDismiss to show
 * a dissolve vote with its reason. A tap on the service logo opens the assistant conversation.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.entity.SubMsgGroupDismiss;
import com.dalrevex.gouliao.newsolution.ui.message.assistmsg.AssistMessageAty;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**********************************************************
 * @ 描   述：  助手消息
 ***********************************************************/
public class AssistItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    public AssistItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_assist;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // These are the fourteen accepted codes. convert's switch handles all of them except 2002,
        // which keeps only the defaults set before that switch.
        switch (item.getMessageType()) {
            case 2001:
            case 2002:
            case 2003:
            case 2006:
            case 2007:
            case 2009:
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 4006:
            case 8009:
            case 8010:
                return true;
            default:
                return false;
        }
    }


    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, final int position) {
        // The content is a Map, or the typed 2006 object stored back below, holding a "content"
        // entry. A missing entry makes toString throw.
        Map map = messageData.getContent() instanceof Map ? (Map) messageData.getContent()
                : GsonUtils.parseJson(GsonUtils.toJson(messageData.getContent()), Map.class);
        String content = map.get("content").toString();

        TextView contentTv = (TextView) holder.getView(R.id.content_tv);
        // addContent is appended on a new line. When the combined text holds 来自项目成员 followed later
        // by 的邀请, the text between the two markers is coloured red. For example, in '来自项目成员AB的邀请'
        // leftIndex is 0, start is 0 + 6 = 6 and end is 8, so the span covers AB.
        if (map.containsKey("addContent")) {
            String addContent = map.get("addContent").toString();
            holder.setText(R.id.content_tv, content + "\n" + addContent);

            String allText = content + "\n" + addContent;
            String leftStr = "来自项目成员";
            String rightStr = "的邀请";
            int leftIndex = allText.indexOf(leftStr);
            int start = leftIndex + leftStr.length();
            // end is searched from the start of the text, not after the left marker, so the start
            // <= end check drops the span when 的邀请 comes first.
            int end = allText.indexOf(rightStr);
            SpannableStringBuilder spanText = null;
            // 高亮邀请人名称
            if (leftIndex != -1 && end != -1 && start <= end) {
                spanText = new SpannableStringBuilder(allText);
                spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Replaces the plain text set above with the spanned copy; when no span applies,
                // the plain text stays.
                contentTv.setText(spanText);
            }
        } else {
            holder.setText(R.id.content_tv, content);
        }

        // Rows are recycled, so these three views are reset on every bind before the per-type
        // cases below change them.
        holder.setVisible(R.id.name_tv, true);
        holder.setVisible(R.id.middle_area, false);
        holder.setVisible(R.id.dismiss_reason_tv, false);
        switch (messageData.getMessageType()) {
            case 2001:
            case 2007://验证
            case 4004:
                holder.setVisible(R.id.view_detail_tv, true);
                holder.setText(R.id.name_tv, "验证");
                break;
            case 2003:
            case 4001:
            case 4002:
            case 4003:
            case 4005:
            case 4006:
                holder.setVisible(R.id.view_detail_tv, false);
                holder.setText(R.id.name_tv, "通知");
                break;
            case 2009:
                holder.setVisible(R.id.view_detail_tv, false);
                break;
            case 2006:
                SubMsgGroupDismiss dismiss;
                // After the first bind the content is already a SubMsgGroupDismiss stored back
                // here, which is why the Map at the top may need rebuilding from the typed object.
                if (messageData.getContent() instanceof SubMsgGroupDismiss) {
                    dismiss = (SubMsgGroupDismiss) messageData.getContent();
                } else {
                    String json = GsonUtils.toJson(map);
                    dismiss = GsonUtils.parseJson(json, SubMsgGroupDismiss.class);
                    messageData.setContent(dismiss);
                }
                holder.setVisible(R.id.view_detail_tv, false);
                holder.setVisible(R.id.dismiss_reason_tv, true);
                holder.setVisible(R.id.middle_area, true);
                // Overwrites the content text set earlier, span included, with the dismiss
                // message's own text.
                holder.setText(R.id.content_tv, dismiss.content);
                // The reason is placed into the dismiss_reason_text format string.
                holder.setText(R.id.dismiss_reason_tv, String.format(mContext.getString(R.string.dismiss_reason_text), dismiss.dismissMsg));
                holder.setText(R.id.name_tv, "投票");
                break;
            case 8009:
            case 8010:
                // 8009 and 8010 show no label at all.
                holder.setVisible(R.id.view_detail_tv, false);
                holder.setVisible(R.id.name_tv, false);
                break;
        }

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The conversation to open is read from preferences, not from this message.
                bundle.putString("conversation_id", SettingPrefChatUtil.getSysAssistConvs());
                IntentUtils.showActivityWithFlag(mContext, AssistMessageAty.class, bundle);
            }
        });
    }
}
