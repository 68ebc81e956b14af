package com.hyphenate.easeui.unreadmanage;

/**
 * Implemented by whoever sends read receipts (the app's ACKMSGManager).
 */
public interface SendACKMsgCallBack {
    void sendACKMsg(String localID);
}
