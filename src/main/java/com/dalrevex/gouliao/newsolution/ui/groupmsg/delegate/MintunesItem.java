/*
 * Binds meeting-minutes rows of message type 9202 into the shared work-report layout and shows
 * only its minutes block, with seven lines filled from the content's mintunesInfo. Each line is a
 * label followed by its value, or by a placeholder when the text or list is empty or a time is 0.
 * setTextColor then paints the label gray and the value black, split at the label's character
 * count. Tapping the service logo opens QualityWebViewActivity on the same local report page that
 * MintunesCommentItem uses.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
 * 会议纪要
 */
public class MintunesItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    /**
     * Built once per delegate and reused on every styled line; gray marks the label, black the
     * value.
     */
    private final ForegroundColorSpan blackSpan;// 黑色
    private final ForegroundColorSpan graySpan;// 灰色

    /**
     * Intent extra key for the local page path passed to QualityWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    public MintunesItem(Context context) {
        this.mContext = context;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 9202:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        SubMsgWorkReport content;
        // A Map content is turned into SubMsgWorkReport by a Gson round trip and cached on the
        // message, so repeat binds skip parsing.
        if (messageData.getContent() instanceof SubMsgWorkReport) {
            content = (SubMsgWorkReport) messageData.getContent();
        } else {
            String msgJson = GsonUtils.toJson((Map) messageData.getContent());
            content = GsonUtils.parseJson(msgJson, SubMsgWorkReport.class);
            messageData.setContent(content);
        }
        // Only the minutes block stays visible for this type; the other two are hidden on each
        // bind.
        holder.setVisible(R.id.tv_common_text, false);
        holder.setVisible(R.id.llyt_work_report, false);
        holder.setVisible(R.id.llyt_minutes_meeting, true);// 会议纪要item
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));// 时间
        holder.setText(R.id.name_tv, content.title);// 发布者

        String minutesTitleStr;
        // An empty title gets a placeholder value so the line keeps its label; the 5 passed below
        // is that label's length.
        if (content.mintunesInfo.minutesTitle.isEmpty()){
            minutesTitleStr = "会议主题：无";
        }else {
            minutesTitleStr = "会议主题：" + content.mintunesInfo.minutesTitle;
        }
        TextView tv_meeting_theme = holder.getView(R.id.tv_meeting_theme);
        tv_meeting_theme.setText(minutesTitleStr);
        setTextColor(tv_meeting_theme,5,minutesTitleStr);

        String startStr;
        long startTime = content.mintunesInfo.startTime;
        // A start time of 0 counts as unset; any other value is formatted with FORMAT_YMDHM. This
        // label is 7 characters, hence state 7 on both time lines.
        if (startTime == 0){
            startStr = "会议开始时间：无";
        }else {
            String startTimeStr = com.alrilin.shinelibrary.utils.DateUtils.getDate(startTime,
                    com.alrilin.shinelibrary.utils.DateUtils.FORMAT_YMDHM);
            startStr = "会议开始时间：" + startTimeStr;
        }
        TextView tv_start_time = holder.getView(R.id.tv_start_time);
        tv_start_time.setText(startStr);
        setTextColor(tv_start_time,7,startStr);

        String endStr;
        long endTime = content.mintunesInfo.endTime;
        if (endTime == 0){
            endStr = "会议结束时间：无";
        }else {
            String endTimeStr = com.alrilin.shinelibrary.utils.DateUtils.getDate(endTime,
                    com.alrilin.shinelibrary.utils.DateUtils.FORMAT_YMDHM);
            endStr = "会议结束时间：" + endTimeStr;
        }
        TextView tv_end_time = holder.getView(R.id.tv_end_time);
        tv_end_time.setText(endStr);
        setTextColor(tv_end_time,7,endStr);

        String locationStr;
        if (content.mintunesInfo.location.isEmpty()){
            locationStr = "会议地点：无";
        }else {
            locationStr = "会议地点：" + content.mintunesInfo.location;
        }
        TextView tv_address = holder.getView(R.id.tv_address);
        tv_address.setText(locationStr);
        setTextColor(tv_address,5,locationStr);

        String participationMemberStr;
        // A non-empty list is appended by string concatenation, so its toString form becomes the
        // shown value.
        if (content.mintunesInfo.participationClientList.isEmpty()){
            participationMemberStr = "参与人员：无";
        }else {
            participationMemberStr = "参与人员：" + content.mintunesInfo.participationClientList;
        }
        TextView tv_participation_member = holder.getView(R.id.tv_participation_member);
        tv_participation_member.setText(participationMemberStr);
        setTextColor(tv_participation_member,5,participationMemberStr);

        String absenteeMemberStr;
        if (content.mintunesInfo.absenteeClientList.isEmpty()){
            absenteeMemberStr = "缺席人员：无";
        }else {
            absenteeMemberStr = "缺席人员：" + content.mintunesInfo.absenteeClientList;
        }
        TextView tv_absence_member = holder.getView(R.id.tv_absence_member);
        tv_absence_member.setText(absenteeMemberStr);
        setTextColor(tv_absence_member,5,absenteeMemberStr);

        String minutesInfoStr;
        if (content.mintunesInfo.minutesInfo.isEmpty()){
            minutesInfoStr = "会议内容：无";
        }else {
            minutesInfoStr = "会议内容：" + content.mintunesInfo.minutesInfo;
        }
        TextView tv_meeting_content = holder.getView(R.id.tv_meeting_content);
        tv_meeting_content.setText(minutesInfoStr);
        setTextColor(tv_meeting_content,5,minutesInfoStr);

        // The listener captures this bind's content. Without the report directory the intent has
        // no extras; with it, reportID and minutesID are sent empty, reportIDType 0 and isLocation
        // false.
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filesDir = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, QualityWebViewActivity.class);
                File file = new File(filesDir + "/report");// 检测本地页面目录是否存在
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

    /**
     * Applies graySpan to [0, state) and blackSpan to [state, content.length()) on the view's
     * current text, which must already equal content; a 7-character label and a 16-character date
     * give gray 0–7 and black 7–23. The builder starts from the plain string, so earlier styling
     * is dropped.
     */
    private void setTextColor(TextView textView, int state, String content) {
        SpannableStringBuilder span = new SpannableStringBuilder(textView.getText().toString());
        span.setSpan(graySpan, 0, state,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(blackSpan, state, content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(span);
    }
}
