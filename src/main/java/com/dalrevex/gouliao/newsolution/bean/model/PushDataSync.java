/*
 * A serializable holder for one data-sync instruction: which kind of data to sync, how often to
 * pull it, and when it was last updated.
 */
package com.dalrevex.gouliao.newsolution.bean.model;

import java.io.Serializable;

public class PushDataSync implements Serializable {
    private static final long serialVersionUID = 6977433848323753L;
    /**
     * The value is stored as given; nothing here checks or limits the sync type.
     */
    private int dataSyncType; //同步的东西
    /**
     * The unit of this interval is not fixed here; whoever reads it must agree with whoever set
     * it.
     */
    private int interval; //多久拉取一次
    /**
     * Kept as a string, so its time format is whatever the sender put in it.
     */
    private String operateTime; //上次更新时间

    public int getDataSyncType() {
        return dataSyncType;
    }

    public void setDataSyncType(int dataSyncType) {
        this.dataSyncType = dataSyncType;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
