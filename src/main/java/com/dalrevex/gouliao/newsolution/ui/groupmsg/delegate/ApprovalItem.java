/*
 * Binds approval messages, types 7001 to 7005, into the approval row layout. convert turns the
 * message content into a SubMsgAudit and fills in the sender role, the approval status, the text,
 * the time, an icon chosen by getResFromType and a thumbnail. It also wires a tap on the service
 * logo to open the approval page in QualityWebViewActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.entity.SubMsgAudit;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**********************************************************
 * @ 描   述：审批信息
 ***********************************************************/
public class ApprovalItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Intent extra key under which the local page path is passed to QualityWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    private Context mContext;

    public ApprovalItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_approval;
    }


    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == 7001 || item.getMessageType() == 7002 || item.getMessageType() == 7003 || item.getMessageType() == 7004||item.getMessageType() == 7005;
    }


    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, final int position) {
        SubMsgAudit content;
        // Content arrives as a Map the first time. It is converted to SubMsgAudit through a JSON
        // round trip and stored back on the message, so later binds of the same item take the cast
        // branch and skip the parsing.
        if (messageData.getContent() instanceof SubMsgAudit) {
            content = (SubMsgAudit) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            content = GsonUtils.parseJson(json, SubMsgAudit.class);
            messageData.setContent(content);
        }
        // sendType 0 and 1 both show 审批, and 2 shows 抄送; any other value sets no text.
        switch (content.sendType) {
            case 0:
                holder.setText(R.id.name_tv, "审批");
                break;
            case 1:
                holder.setText(R.id.name_tv, "审批");
                break;
            case 2:
                holder.setText(R.id.name_tv, "抄送");
                break;
        }
        // auditStatus 0 to 4 map to the pending, agreed, refused, transferred and revoked labels;
        // any other value sets no text.
        switch (content.auditStatus) {
            case 0:
                holder.setText(R.id.status_tv, "待审批");
                break;
            case 1:
                holder.setText(R.id.status_tv, "同意");
                break;
            case 2:
                holder.setText(R.id.status_tv, "不同意");
                break;
            case 3:
                holder.setText(R.id.status_tv, "已转交");
                break;
            case 4:
                holder.setText(R.id.status_tv, "撤销");
                break;
        }
        holder.setText(R.id.content_tv, content.content);
        // Date reads the timestamp as milliseconds since the epoch.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(messageData.getTimestamp())));

        holder.setImageResource(R.id.approval_type_iv, getResFromType(content.type));
        // Final copy so the click listener can read the audit fields.
        final SubMsgAudit audit = content;

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The approval page is served from the app's files directory. Only when the
                // approval folder exists does the Intent get the index.html path, the group and
                // client IDs, an empty approveID and isLocation true; otherwise the activity
                // starts with no extras.
                String filesDirPath = mContext.getFilesDir().getAbsolutePath();
                Intent loadWebActivity = new Intent(mContext, QualityWebViewActivity.class);
                File approvalFile = new File(filesDirPath + "/approval");
                if (approvalFile.exists()) {
                    String loadUrl = filesDirPath + "/approval/index.html";
                    loadWebActivity.putExtra(ApprovalItem.EXTRA_URL, loadUrl);
                    loadWebActivity.putExtra("groupID", audit.groupID);
                    loadWebActivity.putExtra("clientID", audit.clientID);
                    loadWebActivity.putExtra("approveID", "");
                    loadWebActivity.putExtra("isLocation", true);
                }
                mContext.startActivity(loadWebActivity);
            }
        });
        if (TextUtils.isEmpty(content.imgs)) {
            holder.setImageResource(R.id.approval_iv, R.drawable.ic_approval_default);
        } else {
            String[] imgArr;
            // Image lists use either @#@ or a comma as separator, and @#@ is checked first. Only
            // the first entry is loaded: for example 'a.jpg,b.jpg' loads a.jpg, and a single name
            // with no separator loads as it is.
            if (content.imgs.contains("@#@")) {
                imgArr = content.imgs.split("@#@");

            } else {
                imgArr = content.imgs.split(",");
            }
            ImageLoaderHelper.loadImage(imgArr[0], (ImageView) holder.getView(R.id.approval_iv));
        }

    }

    /**
     * Maps approval types 0 to 3 to the buy, send, common and pay icons; any other type returns 0.
     */
    private int getResFromType(int type) {
        int resId = 0;
        switch (type) {
            case 0:
                resId = R.drawable.ic_approval_buy;
                break;
            case 1:
                resId = R.drawable.ic_approval_send;
                break;
            case 2:
                resId = R.drawable.ic_approval_common;
                break;
            case 3:
                resId = R.drawable.ic_approval_pay;
                break;
        }
        return resId;
    }

}
