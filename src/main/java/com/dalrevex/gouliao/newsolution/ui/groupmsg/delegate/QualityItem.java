/*
 * Renders quality and safety messages, types 10001 to 10006, as rows and opens a local safety web
 * page on tap. convert turns the content into a SubMsgQuality once and caches it on the message.
 * From its fields it picks the type icon, title, header label, status text, time and first image.
 * The click handler reads the captured object, and it resolves the app's files directory at the
 * moment of the tap.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.entity.SubMsgQuality;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 质量与安全
 */
public class QualityItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    public static String EXTRA_URL = "WebViewLoadUrl";

    public QualityItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_quaility;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // The six codes share this one layout; within convert, the message type only decides the
        // header label for 10002 and 10006.
        switch (item.getMessageType()) {
            case 10001:
            case 10002:
            case 10003:
            case 10004:
            case 10005:
            case 10006:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        final SubMsgQuality quality;
        // A Map content is round-tripped through JSON into SubMsgQuality and stored back, so later
        // binds skip the conversion.
        if (messageData.getContent() instanceof SubMsgQuality) {
            quality = (SubMsgQuality) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            quality = GsonUtils.parseJson(json, SubMsgQuality.class);
            messageData.setContent(quality);
        }

        // Type 1 selects the quality icon and 2 the safety icon; any other value leaves the icon
        // view as it was.
        switch (quality.getQulityType()) {
            //质量
            case 1:
                holder.setImageResource(R.id.quality_type_iv, R.drawable.ic_type_quality);
                break;
            //安全
            case 2:
                holder.setImageResource(R.id.quality_type_iv, R.drawable.ic_type_safety);
                break;
        }

        holder.setText(R.id.content_tv, quality.getTitle());

        // Types 10002 and 10006 are labelled as carbon-copy notices; every other accepted type
        // gets the quality-and-safety label.
        if (messageData.getMessageType() == 10002 || messageData.getMessageType() == 10006) {
            holder.setText(R.id.name_tv, "抄送");
        } else {
            holder.setText(R.id.name_tv, "质量与安全");
        }

        // The detail view is hidden and the status view shown. Statuses 1 to 4 map to fixed texts,
        // and any other value leaves the status text unchanged.
        holder.setVisible(R.id.detail_tv, false);
        holder.setVisible(R.id.status_tv, true);
        switch (quality.getQulityStatus()) {
            //待整改
            case 1:
                holder.setText(R.id.status_tv, "待整改");
                break;
            //待验收
            case 2:
                holder.setText(R.id.status_tv, "待验收");
                break;
            //不合格，重新整改
            case 3:
                holder.setText(R.id.status_tv, "不合格，重新整改");
                break;
            //验收合格
            case 4:
                holder.setText(R.id.status_tv, "验收合格");
                break;
        }

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));

        // Here imgs is already an array rather than a comma-separated string; null or empty shows
        // the default progress drawable, otherwise element 0 is loaded.
        if (quality.getImgs() == null || quality.getImgs().length == 0) {
            holder.setImageResource(R.id.quality_iv, R.drawable.ic_project_progress_default);
        } else {
            ImageLoaderHelper.loadImage((quality.getImgs())[0], (ImageView) holder.getView(R.id.quality_iv));
        }

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appIndex = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, QualityWebViewActivity.class);
                File file = new File(appIndex + "/safety");

                // Extras, including isLocation true and an empty rectifyID, are added only when
                // the safety directory exists; otherwise the activity starts with no extras.
                if (file.exists()) {
                    appIndex += "/safety/index.html";
                    intent.putExtra(EXTRA_URL, appIndex);
                    intent.putExtra("groupID", quality.getGroupID());
                    intent.putExtra("clientID", quality.getClientID());
                    intent.putExtra("rectifyID", "");
                    intent.putExtra("isLocation", true);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
