/*
 * Binds construction log comment messages, type 9101, by reusing the construction log post layout
 * with its post block hidden and a plain text line shown. The content is converted once from a Map
 * to SubMsgConstructionLog and stored back on the message. Tapping the service logo opens the
 * local construction log page in QualityWebViewActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.entity.SubMsgConstructionLog;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**********************************************************
 * @ 描   述：  施工日志评论
 * 9101：施工日志评论
 ***********************************************************/
public class ConstructionLogCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Intent extra key for the page path, the same string ApprovalItem uses.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    private Context mContext;

    public ConstructionLogCommentItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionlogpost;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 9101:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        SubMsgConstructionLog content;
        // The content is a Map on the first bind and the typed object afterwards, so the JSON
        // round trip runs once per message.
        if (messageData.getContent() instanceof SubMsgConstructionLog) {
            content = (SubMsgConstructionLog) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            content = GsonUtils.parseJson(json, SubMsgConstructionLog.class);
            messageData.setContent(content);
        }
        // Both views are set on every bind because rows built from this layout may be recycled; a
        // comment row shows only the text line.
        holder.setVisible(R.id.rlyt_construction_log_post, false);
        holder.setVisible(R.id.tv_common_text, true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));
        holder.setText(R.id.name_tv, content.title);
        // The comment text gets a fixed 评论内容： prefix; a null commentDeatil shows as the word null
        // through string concatenation.
        holder.setText(R.id.tv_common_text, "评论内容：" + content.commentDeatil);

        final SubMsgConstructionLog log = content;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the construction folder exists in the files directory does the Intent
                // carry the index.html path, the group and client IDs, an empty cityCode and
                // constructionLogID, and isLocation false. Otherwise the activity starts without
                // extras.
                String filesDir = mContext.getFilesDir().getAbsolutePath();
                Intent loadWebActivity = new Intent(mContext, QualityWebViewActivity.class);
                File approvalFile = new File(filesDir + "/construction");
                if (approvalFile.exists()) {
                    String loadUrl = filesDir + "/construction/index.html";
                    loadWebActivity.putExtra(ConstructionLogCommentItem.EXTRA_URL, loadUrl);
                    loadWebActivity.putExtra("groupID", log.groupID);
                    loadWebActivity.putExtra("cityCode", "");
                    loadWebActivity.putExtra("clientID", log.clientID);
                    loadWebActivity.putExtra("constructionLogID", "");
                    loadWebActivity.putExtra("isLocation", false);
                }
                mContext.startActivity(loadWebActivity);
            }
        });
    }


}
