/*
 * Writes a batch of ACKModule records to DbCache on a pool thread, queued by saveAllACKCacheMsg
 * with its own snapshot list; any exception is printed and the batch is not retried.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import java.util.ArrayList;

/**
 * description:  ack存储主要用与在后台初始化的时候操作
 */

public class AckSaveTask implements Runnable {
    private ArrayList<ACKModule> msgList;
    public AckSaveTask(ArrayList<ACKModule> msgList) {
        this.msgList = msgList;
    }

    @Override
    public void run() {
        try {
            DbCache.saveACKModule(msgList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
