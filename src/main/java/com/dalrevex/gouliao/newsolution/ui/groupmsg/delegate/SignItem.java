/*
 * Renders check-in messages of type 5004 as rows showing an address, content, time and an image,
 * and opens a service detail screen when the logo is tapped. convert turns the content into a
 * SubMsgCheckIn once and caches it on the message. The click handler reads the object captured at
 * bind time.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.entity.SubMsgCheckIn;
import com.dalrevex.gouliao.newsolution.ui.message.ServiceDetailActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * 签到
 */
public class SignItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    /**
     * Kept so the detail screen can be started at click time.
     */
    private Context mContext;

    public SignItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_sign;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 5004:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        final SubMsgCheckIn checkIn;
        // A Map content is round-tripped through JSON into SubMsgCheckIn and stored back, so later
        // binds skip the conversion.
        if (messageData.getContent() instanceof SubMsgCheckIn) {
            checkIn = (SubMsgCheckIn) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            checkIn = GsonUtils.parseJson(json, SubMsgCheckIn.class);
            messageData.setContent(checkIn);
        }

        holder.setText(R.id.address_tv, checkIn.address);
        holder.setText(R.id.content_tv, checkIn.content);
        // The message timestamp is read by Date as epoch milliseconds before formatting.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));
        // imgURL is handed to the loader as one address; it is not split on commas.
        ImageLoaderHelper.loadImage(checkIn.imgURL, (ImageView) holder.getView(R.id.signin_iv));

        // Tapping the service logo opens the group assistant's detail (name, description, mute).
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The payload's groupID fills both the group and the service extras, and the sign
                // drawable ID is passed as the logo resource extra.
                bundle.putString(Constant.EXTRA_GROUP_ID, checkIn.groupID);
                bundle.putString(Constant.EXTRA_SERVICE_ID, checkIn.groupID);
                bundle.putInt(Constant.EXTRA_SERVICE_LOGO_RESID, R.drawable.ic_sign);
                IntentUtils.showActivity(mContext, ServiceDetailActivity.class, bundle);
            }
        });
    }
}
