package com.dalrevex.gouliao.newsolution.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread a set time after a request finished, so that a progress
 * dialog stays up long enough to be seen. executeDelayed may be called from any thread.
 */
public class RequestDelayedUtil<T> {

    public interface IDelayedListener<T> {
        void doAction(T data);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IDelayedListener<T> mListener;
    private long mDelayedTimer;

    public void setDelayedExecuteUtil(IDelayedListener<T> listener) {
        mListener = listener;
    }

    /**
     * The delay in milliseconds.
     */
    public void setDelayedTimer(long delayedTimer) {
        mDelayedTimer = delayedTimer;
    }

    /**
     * Hands data to the listener set now, after the delay set now. Does nothing without a
     * listener.
     */
    public void executeDelayed(final T data) {
        final IDelayedListener<T> listener = mListener;
        if (listener == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.doAction(data);
            }
        }, Math.max(0L, mDelayedTimer));
    }
}
