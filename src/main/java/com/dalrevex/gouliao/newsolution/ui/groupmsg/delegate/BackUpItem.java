/*
 * Binds project progress remark messages, type 5005, into the project row layout with the label
 * 备注, the remark detail, a floor line and a thumbnail. The content Map is converted once to
 * SubMsgBackUp and stored back on the message. Tapping the service logo opens the project's
 * building list.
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
import com.dalrevex.gouliao.newsolution.entity.SubMsgBackUp;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**********************************************************
 * @ 描   述：  项目进度备注信息
 ***********************************************************/
public class BackUpItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    public BackUpItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_project;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 5005:
                return true;
            default:
                return false;
        }
    }


    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, final int position) {
        SubMsgBackUp content;
        // On the first bind the content is a Map and goes through a JSON round trip; on later
        // binds it is cast directly, because the result is stored back.
        if (messageData.getContent() instanceof SubMsgBackUp) {
            content = (SubMsgBackUp) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            content = GsonUtils.parseJson(json, SubMsgBackUp.class);
            messageData.setContent(content);
        }
        holder.setText(R.id.name_tv, "备注");
        // The project layout's content view is hidden, and the remark goes into desc_tv instead.
        holder.setVisible(R.id.content_tv, false);
        holder.setText(R.id.desc_tv, content.detail);
        // Layer 0 is shown as the building's foundation and any other layer as a floor: for
        // example, building 'A' with layer 3 gives 'A3层'. Integer.valueOf must be able to read
        // layer as a number.
        if (Integer.valueOf(content.layer) == 0) {
            holder.setText(R.id.floor_tv, content.buildingName + "基础");
        } else {
            holder.setText(R.id.floor_tv, content.buildingName + content.layer + "层");
        }
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));
        // A null or empty img shows the default picture. A comma-separated list loads only its
        // first entry, so 'a.jpg,b.jpg' loads a.jpg.
        if (TextUtils.isEmpty(content.img)) {
            holder.setImageResource(R.id.project_progress_iv, R.drawable.ic_project_progress_default);
        } else if (content.img.contains(",")) {
            String[] imgArr = content.img.split(",");
            ImageLoaderHelper.loadImage(imgArr[0], (ImageView) holder.getView(R.id.project_progress_iv));
        } else {
            ImageLoaderHelper.loadImage(content.img, (ImageView) holder.getView(R.id.project_progress_iv));
        }
        final SubMsgBackUp up = content;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The building list gets the message's group ID, progress 0, and the client ID
                // read from SettingPrefUtil turned into a string.
                bundle.putString("groupId", up.groupID);
                bundle.putInt("progress", 0);
                bundle.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
                IntentUtils.showActivity(mContext, ProjectProgressBuildingListActivity.class, bundle);
            }
        });
    }
}
