/*
 * Renders group messages of type 5002 as project-progress rows and opens the building progress
 * list on tap. convert turns the message content into a SubMsgProgress once and caches it back on
 * the message. It then fills the summary, a building-and-floor label, the time and the first
 * image. The click handler uses the progress object captured at bind time.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.entity.SubMsgProgress;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * 进度计划
 */
public class ProjectItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ProjectItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_project;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 5002:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        // A Map content is round-tripped through JSON into SubMsgProgress and stored back, so the
        // next bind of this message takes the instanceof branch.
        final SubMsgProgress progress;
        if (messageData.getContent() instanceof SubMsgProgress) {
            progress = (SubMsgProgress) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            progress = GsonUtils.parseJson(json, SubMsgProgress.class);
            messageData.setContent(progress);
        }

        // The title view is hidden in this row; the summary goes into the description view
        // instead.
        holder.setVisible(R.id.content_tv, false);
        holder.setText(R.id.desc_tv, progress.summary);
        // Both the literal 基础 and "0" label the foundation. For example, building A with layer "0"
        // shows A基础, while layer "5" shows A5层. layer must be non-null here, since equals is
        // called on it.
        if (progress.layer.equals("基础")) {
            holder.setText(R.id.floor_tv, progress.buildingName + "基础");
        } else if (progress.layer.equals("0")) {
            holder.setText(R.id.floor_tv, progress.buildingName + "基础");
        } else {
            holder.setText(R.id.floor_tv, progress.buildingName + progress.layer + "层");
        }

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));

        // imgs is comma-separated and only the first entry is shown; null or empty falls back to
        // the default progress drawable.
        if (TextUtils.isEmpty(progress.imgs)) {
            holder.setImageResource(R.id.project_progress_iv, R.drawable.ic_project_progress_default);
        } else {
            String[] imgArr = progress.imgs.split(",");
            ImageLoaderHelper.loadImage(imgArr[0], (ImageView) holder.getView(R.id.project_progress_iv));
        }

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", progress.groupID);
                // The list screen is always opened with progress 0 and the client ID read from the
                // settings preferences.
                bundle.putInt("progress", 0);
                bundle.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
                IntentUtils.showActivity(mContext, ProjectProgressBuildingListActivity.class, bundle);
            }
        });
    }
}
