/*
 * Renders work-report comment messages of type 9201 as plain-text rows and opens a local report
 * web page on tap. convert turns the content into a SubMsgWorkReport once and caches it on the
 * message. It then shows the title and the comment text. The click handler reads the captured
 * object and resolves the files directory only when tapped.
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
 * 点评信息
 */
public class WorkReportCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    /**
     * Extra key for the local page path; it is a non-final static, so code elsewhere can reassign
     * it.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    public WorkReportCommentItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 9201:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        final SubMsgWorkReport report;
        // A Map content is round-tripped through JSON into SubMsgWorkReport and stored back, so
        // later binds skip the conversion.
        if (messageData.getContent() instanceof SubMsgWorkReport) {
            report = (SubMsgWorkReport) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            report = GsonUtils.parseJson(json, SubMsgWorkReport.class);
            messageData.setContent(report);
        }

        // The layout also holds minutes-meeting and work-report sections; this row shows only the
        // common text view and hides both of those sections.
        holder.setVisible(R.id.tv_common_text, true);
        holder.setVisible(R.id.llyt_minutes_meeting, false);
        holder.setVisible(R.id.llyt_work_report, false);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));
        holder.setText(R.id.name_tv, report.title);
        holder.setText(R.id.tv_common_text, report.commentDeatil);

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appIndex = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, QualityWebViewActivity.class);
                File file = new File(appIndex + "/report");

                // Extras, including an empty reportID, an empty minutesID and reportIDType 0, are
                // added only when the report directory exists; otherwise the activity starts with
                // no extras.
                if (file.exists()) {
                    appIndex += "/report/index.html";
                    intent.putExtra(EXTRA_URL, appIndex);
                    intent.putExtra("groupID", report.groupID);
                    intent.putExtra("clientID", report.clientID);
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
