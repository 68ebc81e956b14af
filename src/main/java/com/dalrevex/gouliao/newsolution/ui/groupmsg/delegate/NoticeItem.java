/*
 * Renders group messages of type 5003 as notice rows in a multi-type RecyclerView and opens a
 * local web page when the row's logo is tapped. The adapter calls isForViewType to pick this
 * delegate, inflates the layout from getItemViewLayoutId, then calls convert. convert turns the
 * content into a SubMsgEvent, caches it on the message, and fills the title, description, time and
 * image. The click handler reads the event captured at bind time and resolves the app's files
 * directory only when tapped.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.entity.SubMsgEvent;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 通知清单
 */
public class NoticeItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    /**
     * Extra key for the local page path; it is a non-final static, so code elsewhere can reassign
     * it.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    public NoticeItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_notice;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 5003:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        final SubMsgEvent event;
        // Content is either a SubMsgEvent left by an earlier bind or a Map; the Map is
        // round-tripped through JSON and stored back, so later binds of the same message skip the
        // conversion.
        if (messageData.getContent() instanceof SubMsgEvent) {
            event = (SubMsgEvent) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            event = GsonUtils.parseJson(json, SubMsgEvent.class);
            messageData.setContent(event);
        }

        holder.setText(R.id.content_tv, event.title);
        holder.setText(R.id.desc_tv, event.content);
        // The message timestamp is read by Date as epoch milliseconds before formatting.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));

        // img is a comma-separated list and only its first entry is loaded, e.g. "a.jpg,b.jpg"
        // loads "a.jpg"; null or empty shows the default drawable.
        if (TextUtils.isEmpty(event.img)) {
            holder.setImageResource(R.id.notice_iv, R.drawable.ic_notice_default);
        } else {
            String[] imgArr = event.img.split(",");
            ImageLoaderHelper.loadImage(imgArr[0], (ImageView) holder.getView(R.id.notice_iv));
        }

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appIndex = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, QualityWebViewActivity.class);
                File file = new File(appIndex + "/announcement");

                // Extras are added only when the announcement directory exists under the files
                // directory; otherwise the activity still starts, with no extras at all.
                if (file.exists()) {
                    appIndex += "/announcement/index.html";
                    intent.putExtra(EXTRA_URL, appIndex);
                    intent.putExtra("groupID", event.groupID);
                    intent.putExtra("clientID", event.clientID);
                    intent.putExtra("noticeID", "");
                    intent.putExtra("isLocation", false);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
