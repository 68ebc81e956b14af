package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.runnable;

import android.os.Handler;

import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ACKManageDefine;

/**
 * Periodic tick for the ACK resend: run on its own thread, it sends ACKManageDefine.ACKMSG_TAG to
 * the handler every period (first after one period) until finshTimer.
 */
public class XZTimer implements Runnable {

    private final long periodMillis;
    private final Handler handler;
    private volatile boolean running = true;
    private volatile Thread thread;

    public XZTimer(long periodMillis, Handler handler) {
        this.periodMillis = periodMillis;
        this.handler = handler;
    }

    @Override
    public void run() {
        thread = Thread.currentThread();
        while (running) {
            try {
                Thread.sleep(periodMillis);
            } catch (InterruptedException e) {
                break;
            }
            if (running) {
                handler.sendEmptyMessage(ACKManageDefine.ACKMSG_TAG);
            }
        }
    }

    /**
     * Stops the ticks; one already sent still arrives.
     */
    public void finshTimer() {
        running = false;
        Thread t = thread;
        if (t != null) {
            t.interrupt();
        }
    }
}
