/*
 * Renders chat-list rows whose message type is 9200 as work reports in a multi-type RecyclerView
 * adapter. isForViewType picks the row. convert then turns the message content into a
 * SubMsgWorkReport, fills the timestamp, the title and four labelled detail lines, and sets up the
 * logo click. Each detail line gets a gray label and a black body through setTextColor, which uses
 * two span objects built once per delegate from the context's colour resources. The click opens
 * QualityWebViewActivity and passes a local report page only when one exists in app storage.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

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
 * @Describe 工作汇报消息条目
 */
public class WorkReportItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {


    private Context mContext;
    /**
     * Intent extra key under which the local page path is handed to QualityWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;


    public WorkReportItem(Context context) {
        mContext = context;
        // Colours are resolved once here, so every row this delegate binds reuses the same two
        // span objects rather than creating new ones on each bind.
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Only message type 9200 selects this delegate; every other type returns false and is left
        // to other delegates.
        int messageType = item.getMessageType();
        boolean isReport;
        switch (messageType) {
            case 9200:
                isReport = true;
                break;
            default:
                isReport = false;
                break;
        }
        return isReport;
    }


    @Override
    public void convert(ViewHolder viewHolder, MessageConversationTempBean.ResultObjectBean item, int i) {
        // Content may arrive already typed, or as a generic Map. A Map is round-tripped through
        // JSON into SubMsgWorkReport and written back to the item, so later binds of the same row
        // take the instanceof path and skip the conversion.
        final SubMsgWorkReport content;
        if (item.getContent() instanceof SubMsgWorkReport) {
            content = (SubMsgWorkReport) item.getContent();
        } else {
            Map mapContent = (Map) item.getContent();
            String contentJson = GsonUtils.toJson(mapContent);
            content = GsonUtils.parseJson(contentJson, SubMsgWorkReport.class);
            item.setContent(content);
        }

        // The shared layout holds three message variants; hiding the other two keeps a recycled
        // view from still showing an earlier row's variant.
        viewHolder.setVisible(R.id.tv_common_text, false);//普通消息视图隐藏
        viewHolder.setVisible(R.id.llyt_minutes_meeting, false);//会议类消息视图隐藏
        viewHolder.setVisible(R.id.llyt_work_report, true);//汇报类消息视图显示


        //显示时间戳
        viewHolder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(item.getTimestamp())));

        //设置标题
        viewHolder.setText(R.id.name_tv, content.title);
        //设置详情
        final String finishedTextStr;//完成工作
        // An empty field is shown as the label followed by 无 rather than as a bare label.
        if (content.recordInfo.finish.isEmpty()) {
            finishedTextStr = "完成工作：无";
        } else {
            finishedTextStr = "完成工作：" + content.recordInfo.finish;
        }

        TextView tv_complete = (TextView) viewHolder.getView(R.id.tv_complete);
        tv_complete.setText(finishedTextStr);
        // 5 is the length of the label 完成工作： including its full-width colon, so only the label
        // turns gray. For a finish text of 写代码 the string has 8 characters: gray covers 0 to 5 and
        // black covers 5 to 8.
        setTextColor(tv_complete, 5, finishedTextStr);


        final String unfinishedTextStr; //未完成工作
        if (content.recordInfo.unfinished.isEmpty()) {
            unfinishedTextStr = "未完成工作：无";
        } else {
            unfinishedTextStr = "未完成工作：" + content.recordInfo.unfinished;
        }

        TextView tv_no_complete = (TextView) viewHolder.getView(R.id.tv_no_complete);
        tv_no_complete.setText(unfinishedTextStr);
        // 6 matches the length of the label 未完成工作：. The next two calls use 6 for 需协调工作： and 3 for
        // 备注：, so each index must change along with its label text.
        setTextColor(tv_no_complete, 6, unfinishedTextStr);

        final String needConsortTextStr;//需协调工作
        if (content.recordInfo.coordinate.isEmpty()) {
            needConsortTextStr = "需协调工作：无";
        } else {
            needConsortTextStr = "需协调工作：" + content.recordInfo.coordinate;
        }

        TextView tv_need_consort = (TextView) viewHolder.getView(R.id.tv_need_consort);
        tv_need_consort.setText(needConsortTextStr);
        setTextColor(tv_need_consort, 6, needConsortTextStr);


        final String remarkTextStr;//备注
        if (content.recordInfo.backup.isEmpty()) {
            remarkTextStr = "备注：无";
        } else {
            remarkTextStr = "备注：" + content.recordInfo.backup;
        }

        TextView tv_remark = (TextView) viewHolder.getView(R.id.tv_remark);
        tv_remark.setText(remarkTextStr);
        setTextColor(tv_remark, 3, remarkTextStr);


        viewHolder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The report page is looked for under the app's internal files directory,
                        // at report/index.html.
                        String rootPath = mContext.getFilesDir().getAbsolutePath();
                        Intent intent = new Intent(mContext, QualityWebViewActivity.class);
                        // The page path and the group and client IDs are added only when the
                        // report folder exists; otherwise the activity starts with an intent
                        // carrying no extras.
                        File localReportFile = new File(rootPath + "/" + "report");
                        String urlPath;
                        //如果有本地文件就加载
                        if (localReportFile.exists()) {
                            urlPath = rootPath + "/report" + "/index.html";
                            intent.putExtra(EXTRA_URL, urlPath);
                            intent.putExtra("groupID", content.groupID);
                            intent.putExtra("clientID", content.clientID);
                            intent.putExtra("reportID", "");
                            intent.putExtra("reportIDType", 0);
                            intent.putExtra("minutesID", "");
                            intent.putExtra("isLocation", false);

                        }
                        mContext.startActivity(intent);
                    }
                }

        );
    }

    /**
     * Builds a new spannable from the view's current text, so it must run after setText. strText
     * must be that same string, because its length is the end of the black span.
     */
    private void setTextColor(TextView v, int endIndex, String strText) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(v.getText().toString());
        strBuilder.setSpan(graySpan, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        strBuilder.setSpan(blackSpan, endIndex, strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(strBuilder);
    }

}
