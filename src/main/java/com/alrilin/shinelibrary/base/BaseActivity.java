/*
 * Base activity that locks the screen to portrait, pushes itself onto the shared ActivityStack and
 * logs its lifecycle. BaseFragmentActivity.onCreate then runs the setup hooks. The back key either
 * behaves as usual or, when processBackPressed returns false, asks to be pressed twice. The first
 * press shows a warning toast, and a second press within 2000 ms exits the whole app through
 * ActivityStack.appExit.
 */
package com.alrilin.shinelibrary.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.R;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.app.LoggerInfo;
import com.alrilin.shinelibrary.utils.StringUtils;

/**
 * =========================================================================
 * Activity扩展类，所有要创建的activity应从此类继承，而不应继承自Activity或FragmentActivity
 * ========================================================================
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    /**
     * Time of the last warning toast in milliseconds. Starting at 0 means the first press always
     * shows the toast.
     */
    private long mExitTimer = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        LoggerInfo.getInstance().loggerInfo("onCreate");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制设置竖屏显示
        // Pushed before super.onCreate, so the stack already holds this activity while the setup
        // hooks run.
        ActivityStack.getInstance().addActivity(this); // 压栈
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggerInfo.getInstance().loggerInfo("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerInfo.getInstance().loggerInfo("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerInfo.getInstance().loggerInfo("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggerInfo.getInstance().loggerInfo("onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LoggerInfo.getInstance().loggerInfo("onRestart");
    }

    @Override
    protected void onDestroy() {
        // Removes by equality. If finishAllActivity already cleared the stack, nothing happens
        // here.
        ActivityStack.getActivityStack().remove(this); // 出栈
        super.onDestroy();
        LoggerInfo.getInstance().loggerInfo("onDestroy");
    }

    protected String getCloseWarning() {
        return null;
    }

    /**
     * True keeps the normal back behaviour. A subclass returns false to turn on the press-twice
     * exit.
     */
    protected boolean processBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {

        if (processBackPressed()) {
            super.onBackPressed();
        } else {

            String closeWarningHint = getCloseWarning();
            boolean isEmpty = StringUtils.checkEmpty(closeWarningHint);
            if (isEmpty) {
                closeWarningHint = getResources().getString(R.string.close_warning_hint);
            }

            // With a toast at t=10000, a press at 11500 gives 1500, which is not more than 2000,
            // so the app exits. A press at 13000 gives 3000, so the toast shows again and the
            // timer resets.
            if ((System.currentTimeMillis() - mExitTimer) > 2000) {
                mExitTimer = System.currentTimeMillis();
                Toast.makeText(this, closeWarningHint, Toast.LENGTH_SHORT).show();
            } else {
                doReturnBack();
            }
        }
    }

    protected void doReturnBack() {
        try {
            // appExit ends with System.exit, so this call normally does not return. Any exception
            // on the way is printed and logged.
            ActivityStack.getInstance().appExit(getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }
}
