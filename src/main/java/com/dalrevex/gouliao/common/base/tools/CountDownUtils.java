/*
 * Runs a 90-second countdown with one-second ticks on a resend control. Each tick disables the
 * control and shows the seconds left, and the finish step re-enables it with a resend label. The
 * Button version ties the timer to the view's window attachment and returns nothing. The TextView
 * version returns the running timer, so the caller owns cancelling it.
 */
package com.dalrevex.gouliao.common.base.tools;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrevex.gouliao.R;

public class CountDownUtils {

    public static void startCounter(final Button textView) {
        // Total 90,000 ms with a tick every 1,000 ms.
        final CountDownTimer timer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds come from integer division, so 45,300 ms left shows as 45.
                textView.setText(millisUntilFinished / 1000 + "s后重新获取");
                textView.setEnabled(false);
                textView.setBackgroundResource(R.drawable.bg_unvalidate);
            }

            @Override
            public void onFinish() {
                textView.setText("重新发送");
                // This is an ARGB literal with full alpha, and it replaces the drawable background
                // set on each tick.
                textView.setBackgroundColor(0xFF00BA0E);
                textView.setEnabled(true);
            }
        };
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself so it runs once. cancel() alone does not invoke
                // onFinish, so onFinish is called by hand to leave the button enabled and
                // relabelled.
                v.removeOnAttachStateChangeListener(this);
                timer.cancel();
                timer.onFinish();
            }
        });
        timer.start();
    }

    /**
     * No detach handling here, so the returned timer keeps ticking until the caller cancels it.
     */
    public static CountDownTimer startCounter(final TextView textView) {
        CountDownTimer countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s后重新获取");
                textView.setEnabled(false);
                textView.setBackgroundResource(R.drawable.bg_unvalidate);
            }

            @Override
            public void onFinish() {
                textView.setText("重新发送");
                textView.setBackgroundColor(0xFF00BA0E);
                textView.setEnabled(true);
            }
        }.start();
        return countDownTimer;
    }
}
