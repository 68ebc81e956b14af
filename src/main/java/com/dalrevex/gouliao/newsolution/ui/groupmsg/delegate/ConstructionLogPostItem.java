/*
 * Binds chat rows of message type 9100 into the construction-log layout, as one delegate of a
 * multi-type RecyclerView adapter: the adapter calls isForViewType to pick it, inflates the layout
 * from getItemViewLayoutId, then calls convert on each bind. convert turns the content into a
 * SubMsgConstructionLog, fills the title and time, and shows at most the first two location
 * entries, each as a gray label and a black value via setTextColor. Tapping the service logo opens
 * QualityWebViewActivity, on a local page when that directory exists under the app's files
 * directory.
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
import com.dalrevex.gouliao.newsolution.entity.SubMsgConstructionLog;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 施工日志、施工公告
 */
public class ConstructionLogPostItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Used for colors in the constructor and, inside the click handler, for the files directory
     * and for starting the activity.
     */
    private Context mContext;

    /**
     * Both spans are built once and reused on every styled line; graySpan covers the label,
     * blackSpan the value.
     */
    private final ForegroundColorSpan blackSpan;// 黑色
    private final ForegroundColorSpan graySpan;// 灰色

    /**
     * Intent extra key for the local page path passed to QualityWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    /**
     * Scratch list that each convert call clears and refills with at most two entries; it is
     * shared across rows, so it only holds the row being bound.
     */
    private List<SubMsgConstructionLog.ConLogLocationBean> mConLogLocationList;

    public ConstructionLogPostItem(Context context) {
        this.mContext = context;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
        mConLogLocationList = new ArrayList<>();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionlogpost;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Only type 9100 returns true; every other type is left to another delegate.
        switch (item.getMessageType()) {
            case 9100:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        SubMsgConstructionLog content;
        // Content arrives either already typed or as a Map. A Map is re-serialized with Gson,
        // parsed into SubMsgConstructionLog and stored back on the message, so later binds of the
        // same message take this first branch.
        if (messageData.getContent() instanceof SubMsgConstructionLog) {
            content = (SubMsgConstructionLog) messageData.getContent();
        } else {
            String msgJson = GsonUtils.toJson((Map) messageData.getContent());
            content = GsonUtils.parseJson(msgJson, SubMsgConstructionLog.class);
            messageData.setContent(content);
        }
        // The layout holds both a plain text view and the log block; this row hides the first and
        // shows the second.
        holder.setVisible(R.id.tv_common_text, false);
        holder.setVisible(R.id.rlyt_construction_log_post, true);// 公告日志item
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));// 时间
        holder.setText(R.id.name_tv, content.title);// 发布者
        List<SubMsgConstructionLog.ConLogLocationBean> conlogLocationList = content.conlogLocationList;
        mConLogLocationList.clear();
        // Only the first two entries are shown, so five entries keep indices 0 and 1; addAll
        // copies them out of the subList view.
        if (conlogLocationList.size() > 2){
            List<SubMsgConstructionLog.ConLogLocationBean> conLogLocationList = conlogLocationList.subList(0, 2);
            mConLogLocationList.addAll(conLogLocationList);
        }else {
            mConLogLocationList.addAll(conlogLocationList);
        }
        // A list with no locations clears the first block and hides the second, so no location
        // text from a previously bound row stays visible.
        switch (mConLogLocationList.size()){
            // With one entry the second block is hidden, and block one gets the name, an optional
            // detailed location and the content.
            case 1:
                holder.setVisible(R.id.llyt_position_two,false);
                SubMsgConstructionLog.ConLogLocationBean conLogLocationBean = mConLogLocationList.get(0);

                String locationNameStr = "部位一：" + conLogLocationBean.locationName;
                TextView tv_position_details = holder.getView(R.id.tv_position_details_one);
                tv_position_details.setText(locationNameStr);
                // 4 is the label length, so a 2-character name gives a 6-character string:
                // characters 0–4 gray, 4–6 black.
                setTextColor(tv_position_details,4,locationNameStr);

                // An empty detailed location hides its line; a non-empty one shows it again,
                // because an earlier bind of this holder may have hidden it.
                if (conLogLocationBean.detailLocation.isEmpty()){
                    holder.setVisible(R.id.tv_location_details_one,false);
                }else {
                    holder.setVisible(R.id.tv_location_details_one,true);
                    String detailLocationStr = "具体位置：" + conLogLocationBean.detailLocation;
                    TextView tv_location_details = holder.getView(R.id.tv_location_details_one);
                    tv_location_details.setText(detailLocationStr);
                    setTextColor(tv_location_details,5,detailLocationStr);
                }

                String detailStr;
                // Empty construction content gets a placeholder value instead of blank text.
                if (conLogLocationBean.detail.isEmpty()){
                    detailStr = "施工内容：无";
                }else {
                    detailStr = "施工内容：" + conLogLocationBean.detail;
                }
                TextView tv_content_details = holder.getView(R.id.tv_content_details_one);
                tv_content_details.setText(detailStr);
                setTextColor(tv_content_details,5,detailStr);
                break;
            case 2:
                // With two entries both blocks are filled the same way, and block two is made
                // visible again because a one-entry bind hides it.
                holder.setVisible(R.id.llyt_position_two,true);
                SubMsgConstructionLog.ConLogLocationBean conLogLocationBeanOne = mConLogLocationList.get(0);
                String locationNameStrOne = "部位一：" + conLogLocationBeanOne.locationName;
                TextView tv_position_details_one = holder.getView(R.id.tv_position_details_one);
                tv_position_details_one.setText(locationNameStrOne);
                setTextColor(tv_position_details_one,4,locationNameStrOne);
                if (conLogLocationBeanOne.detailLocation.isEmpty()){
                    holder.setVisible(R.id.tv_location_details_one,false);
                }else {
                    holder.setVisible(R.id.tv_location_details_one,true);
                    String detailLocationOneStr = "具体位置：" + conLogLocationBeanOne.detailLocation;
                    TextView tv_location_details_one = holder.getView(R.id.tv_location_details_one);
                    tv_location_details_one.setText(detailLocationOneStr);
                    setTextColor(tv_location_details_one,5,detailLocationOneStr);
                }
                String detailStrOne;
                if (conLogLocationBeanOne.detail.isEmpty()){
                    detailStrOne = "施工内容：无";
                }else {
                    detailStrOne = "施工内容：" + conLogLocationBeanOne.detail;
                }
                TextView tv_content_details_one = holder.getView(R.id.tv_content_details_one);
                tv_content_details_one.setText(detailStrOne);
                setTextColor(tv_content_details_one,5,detailStrOne);

                SubMsgConstructionLog.ConLogLocationBean conLogLocationBeanTwo = mConLogLocationList.get(1);
                String locationNameStrTwo = "部位二：" + conLogLocationBeanTwo.locationName;
                TextView tv_position_details_two = holder.getView(R.id.tv_position_details_two);
                tv_position_details_two.setText(locationNameStrTwo);
                setTextColor(tv_position_details_two,4,locationNameStrTwo);
                if (conLogLocationBeanTwo.detailLocation.isEmpty()){
                    holder.setVisible(R.id.tv_location_details_two,false);
                }else {
                    holder.setVisible(R.id.tv_location_details_two,true);
                    String detailLocationTwoStr = "具体位置：" + conLogLocationBeanTwo.detailLocation;
                    TextView tv_location_details_two = holder.getView(R.id.tv_location_details_two);
                    tv_location_details_two.setText(detailLocationTwoStr);
                    setTextColor(tv_location_details_two,5,detailLocationTwoStr);
                }
                String detailStrTwo;
                if (conLogLocationBeanTwo.detail.isEmpty()){
                    detailStrTwo = "施工内容：无";
                }else {
                    detailStrTwo = "施工内容：" + conLogLocationBeanTwo.detail;
                }
                TextView tv_content_details_two = holder.getView(R.id.tv_content_details_two);
                tv_content_details_two.setText(detailStrTwo);
                setTextColor(tv_content_details_two,5,detailStrTwo);
                break;
            default:
                // Zero entries: block two and the detailed-location line are hidden and the
                // block-one texts are emptied.
                holder.setVisible(R.id.llyt_position_two,false);
                holder.setVisible(R.id.tv_location_details_one,false);
                holder.setText(R.id.tv_position_details_one,"");
                holder.setText(R.id.tv_content_details_one,"");
                break;
        }

        // A new listener is set on each bind and captures this row's content.
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filesDir = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, QualityWebViewActivity.class);
                File file = new File(filesDir + "/construction");// 检测本地页面目录是否存在
                // When the directory is missing the intent starts with no extras, so the activity
                // gets no path or IDs.
                if (file.exists()){//若目录存在
                    // The path is the absolute files directory plus the index page in the checked
                    // folder; cityCode and constructionLogID are sent empty and isLocation false.
                    String url = filesDir + "/construction/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", content.groupID);
                    intent.putExtra("cityCode", "");
                    intent.putExtra("clientID", content.clientID);
                    intent.putExtra("constructionLogID", "");
                    intent.putExtra("isLocation", false);
                }
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Recolors the view's current text: [0, state) gets graySpan and [state, content.length())
     * gets blackSpan. The caller must set the text to content first, since the end bound comes
     * from content; a 5-character label plus a 2-character value gives gray 0–5 and black 5–7.
     */
    private void setTextColor(TextView textView, int state, String content) {
        SpannableStringBuilder span = new SpannableStringBuilder(textView.getText().toString());
        span.setSpan(graySpan, 0, state,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(blackSpan, state, content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The builder is made from the plain string, so styling from an earlier call on this view
        // is dropped.
        textView.setText(span);
    }
}
