package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;

/**
 * On the original sender's side, an ACK 11001 arrived: stores that its reader has read the
 * message (the database half of UnreadMsgManage.updateUnreadList). The ACK's JSON form is shared
 * with the chat UI's ACKMessageBean.
 */
public class UnreadSendTask implements Runnable {

    private final String ackJson;

    /**
     * The ACK is turned to JSON here, before the caller changes its MessageType for the answer.
     */
    public UnreadSendTask(ACKMessageBean ackMessageBean) {
        this.ackJson = GsonUtils.toJson(ackMessageBean);
    }

    @Override
    public void run() {
        try {
            UnreadMsgManage.getInstance().saveReadState(ackJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
