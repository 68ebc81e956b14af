/*
 * Checks that RequestDelayedUtil, started from a background thread, hands its data to the listener
 * on the main thread and only once the configured delay has passed. The main looper is advanced by
 * hand with ShadowLooper, so the 300 ms boundary can be tested to the millisecond.
 */
package com.dalrevex.gouliao.newsolution.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestDelayedUtilTest {

    @Test
    public void actionRunsOnTheMainThreadOnlyAfterTheDelay() throws Exception {
        final List<String> received = new ArrayList<>();
        // Records the thread of each call, for the main-thread check at the end.
        final List<Thread> threads = new ArrayList<>();
        final RequestDelayedUtil<String> util = new RequestDelayedUtil<>();
        util.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<String>() {
            @Override
            public void doAction(String data) {
                received.add(data);
                threads.add(Thread.currentThread());
            }
        });
        util.setDelayedTimer(300L);

        // Callers start it from SDK callback threads.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                util.executeDelayed("logout");
            }
        });
        worker.start();
        // join ensures executeDelayed has returned before the clock is advanced, so the delay is
        // counted from a known point.
        worker.join();

        // 299 ms is one short of the 300 ms delay, so nothing may have run yet; the next 1 ms
        // reaches it.
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        assertTrue(received.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, received.size());
        assertEquals("logout", received.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
