/*
 * Drives the side index bar with synthetic touch events and checks its two outputs: the listener
 * hears a letter only when the letter under the finger changes, and the hint view shows that
 * letter while the finger is down and is hidden again on release.
 */
package com.dalrevex.gouliao.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideBarTest {

    /**
     * Builds a one-pointer event at x = 5 and the given y, dispatches it to the bar, then recycles
     * it, since obtain takes events from a shared pool.
     */
    private static void touch(SideBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, y, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void reportsTheLetterUnderTheFingerOncePerChangeAndHidesTheHintOnRelease() {
        Application app = RuntimeEnvironment.getApplication();
        SideBar bar = new SideBar(app);
        // 28 labels of 10 px each: "↑" at 0-9, "A" at 10-19, ... "#" at 270-279.
        bar.layout(0, 0, 20, 280);
        TextView hint = new TextView(app);
        hint.setVisibility(View.INVISIBLE);
        bar.setTextView(hint);
        final List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        // y = 5 falls in the first label and y = 15 in the second; y = 18 is still in the second,
        // so it must add no report.
        touch(bar, MotionEvent.ACTION_MOVE, 15);
        touch(bar, MotionEvent.ACTION_MOVE, 18);
        assertEquals("A", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Dragging past the bottom keeps the last label.
        touch(bar, MotionEvent.ACTION_MOVE, 900);
        touch(bar, MotionEvent.ACTION_UP, 900);

        // Three reports for five events: the down, the move into the second label, and the drag to
        // 900, clamped to the last label; the move to 18 and the release at 900 add none.
        assertEquals("[↑, A, #]", letters.toString());
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }
}
