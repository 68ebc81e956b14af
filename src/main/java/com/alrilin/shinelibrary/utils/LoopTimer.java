/*
 * Repeats a task on an Android Handler at a fixed interval until stopped. start() or delayStart()
 * sets the running flag and posts an inner wrapper that runs the task and then reposts itself;
 * stop() clears the flag and removes pending posts.
 */
package com.alrilin.shinelibrary.utils;

import android.os.Handler;

public class LoopTimer {
    private Handler handler;
    private ExecuteRunnable executeRunnable;
    private int intervalMillis;
    private boolean running;

    public LoopTimer(Handler handler, Runnable runnable, int intervalMillis) {
        this.handler = handler;
        this.intervalMillis = intervalMillis;
        executeRunnable = new ExecuteRunnable(runnable);
    }

    public LoopTimer(Runnable runnable, int intervalMillis) {
        // new Handler() binds to the calling thread's Looper, so this constructor needs a thread
        // that has one, such as the main thread.
        this(new Handler(), runnable, intervalMillis);
    }

    public void start() {
        running = true;
        // Removing pending posts first keeps a repeated start() from running two interleaved
        // loops.
        handler.removeCallbacks(executeRunnable);
        handler.post(executeRunnable);
    }

    public void delayStart() {
        running = true;
        handler.removeCallbacks(executeRunnable);
        handler.postDelayed(executeRunnable,intervalMillis);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(executeRunnable);
    }

    public int getIntervalMillis() {
        return intervalMillis;
    }

    public void setIntervalMillis(int intervalMillis) {
        // Read by delayStart() and each repeat; a post already pending keeps its old delay.
        this.intervalMillis = intervalMillis;
    }

    public boolean isRunning() {
        return running;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRunnable(Runnable runnable) {
        executeRunnable.setRunnable(runnable);
    }

    private class ExecuteRunnable implements Runnable {
        private Runnable runnable;

        public ExecuteRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            if (running) {
                if (runnable != null) {
                    runnable.run();
                }
                // Checked again because the task itself may call stop(); without this check the
                // loop would repost once more.
                if (running) {
                    handler.postDelayed(this, intervalMillis);
                }
            }
        }

        public void setRunnable(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}
