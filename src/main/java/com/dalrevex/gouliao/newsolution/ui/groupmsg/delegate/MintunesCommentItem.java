/*
 * Binds rows of message type 9203 into the work-report layout that MintunesItem also uses, showing
 * only the plain text block with the title, send time and comment detail. Tapping the service logo
 * opens QualityWebViewActivity, on the local report page when that directory exists under the
 * app's files directory.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.entity.SubMsgWorkReport;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 会评详情
 */
public class MintunesCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    /**
     * Intent extra key for the local page path passed to QualityWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    public MintunesCommentItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 9203:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        SubMsgWorkReport content;
        // A Map content goes through a Gson round trip into SubMsgWorkReport and is written back
        // to the message, so later binds of the same message use this typed branch.
        if (messageData.getContent() instanceof SubMsgWorkReport) {
            content = (SubMsgWorkReport) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String msgJson = GsonUtils.toJson(map);
            content = GsonUtils.parseJson(msgJson, SubMsgWorkReport.class);
            messageData.setContent(content);
        }
        // Of the layout's three blocks, only the plain text view is shown here; visibility is set
        // on each bind so the holder never keeps another block's state.
        holder.setVisible(R.id.tv_common_text, true);
        holder.setVisible(R.id.llyt_minutes_meeting, false);// 会议纪要item
        holder.setVisible(R.id.llyt_work_report, false);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));// 时间
        holder.setText(R.id.name_tv, content.title);// 发布者
        holder.setText(R.id.tv_common_text, content.commentDeatil);// 汇报内容
        // A new listener is set on each bind and captures this row's content.
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filesDir = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, QualityWebViewActivity.class);
                File file = new File(filesDir + "/report");// 检测本地页面目录是否存在
                // Without the report directory the intent carries no extras. With it, the path and
                // the group and client IDs are sent, while reportID and minutesID are empty,
                // reportIDType is 0 and isLocation is false.
                if (file.exists()){//若目录存在
                    String url = filesDir + "/report/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", content.groupID);
                    intent.putExtra("clientID", content.clientID);
                    intent.putExtra("reportID", "");
                    intent.putExtra("reportIDType", 0);
                    intent.putExtra("minutesID", "");
                    intent.putExtra("isLocation", false);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
