/*
 * Tracks the app's live activities in one static stack, oldest at the bottom and newest on top, so
 * code anywhere can find, count or finish them. Activities are pushed by addActivity and taken off
 * by the finish methods, or by BaseActivity in onDestroy. Every caller shares the same static
 * stack, whichever instance it goes through. Finishing an activity only asks the platform to close
 * it, since its onDestroy runs later, so the loops read a fixed size or go through an iterator
 * while finishing.
 */
package com.alrilin.shinelibrary.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * =========================================================================
 * <p/>
 * <p/>
 * 这是一个Activiy堆栈管理器，创建一个Activity，就往栈推一次.
 * 关闭一个Activity，销毁一个实例，就出栈一次.
 * <p/>
 * ========================================================================
 */
public class ActivityStack {

    /**
     * Static, so it is shared by every caller. Index 0 is the first activity added and
     * lastElement() is the most recent one.
     */
    private static Stack<Activity> mActivityStack = new Stack<Activity>();

    private static ActivityStack mInstance;

    private ActivityStack() {
    }

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static ActivityStack getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityStack();
        }
        return mInstance;
    }

    public static Stack<Activity> getActivityStack() {
        return mActivityStack;
    }

    /**
     * Appending at index size() puts the activity on top. A null activity is ignored, and the
     * stack is rebuilt first if the field was set to null.
     */
    public void addActivity(Activity activity) {

        if (mActivityStack == null) {
            mActivityStack = new Stack<Activity>();
        }

        if (activity != null)
            mActivityStack.add(mActivityStack.size(), activity);

    }

    public int getCount() {
        return mActivityStack.size();
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getCurrentActivity() {
        // Returns null for an empty stack instead of throwing. Only a null field raises the
        // exception.
        if (mActivityStack == null) {
            throw new NullPointerException("Activity stack is Null!");
        } else {
            if (mActivityStack.isEmpty()) {
                return null;
            } else {
                Activity activity = mActivityStack.lastElement();
                return activity;
            }
        }

    }

    /**
     * The class must match exactly, so a subclass does not match. When several match, the oldest
     * one is returned.
     */
    public Activity getActivityByClass(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Compares only the part after the last dot, so "a.b.MainActivity" gives "MainActivity". A
     * name with no dot gives index -1, and substring(0) keeps the whole name.
     */
    public Activity getActivityByClassName(String className) {
        for (Activity activity : mActivityStack) {
            String usedName = activity.getClass().getName();
            int index = usedName.lastIndexOf('.');
            String subName = usedName.substring(index + 1);
            if (subName.equals(className)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的， 最后一个压入堆栈的activity一般为顶部显示的activity）
     */
    public void finishActivity() {
        // lastElement() throws NoSuchElementException on an empty stack, so there must be at least
        // one activity.
        Activity activity = mActivityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Removes the first equal entry from the stack, then asks the activity to finish.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            if (activity != null)
                activity.finish();
        }
    }

    /**
     * The iterator must have just returned this activity from next(). Removing through it avoids a
     * ConcurrentModificationException while the caller's loop goes on.
     */
    public void finishActivity(Activity activity, Iterator iterator) {
        if (activity != null) {
            iterator.remove();
            if (activity != null)
                activity.finish();
        }
    }

    /**
     * Every activity of another class is finished. The stack is then cleared and only the oldest
     * activity of class cls is pushed back, or none if there is none, because addActivity ignores
     * null.
     */
    public void finishWithoutActivity(Class<?> cls) {

        int size = mActivityStack.size();

        for (int i = 0; i < size; i++) {
            if (null != mActivityStack.get(i)) {
                Activity activity = mActivityStack.get(i);
                if (!cls.equals(activity.getClass())) {
                    activity.finish();
                }
            }
        }

        Activity activity = getActivityByClass(cls);
        mActivityStack.clear();
        addActivity(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Every instance of the class is finished, not only the first one.
        for (Iterator iterator = mActivityStack.iterator(); iterator
                .hasNext(); ) {
            Activity activity = (Activity) iterator.next();
            if (activity.getClass().equals(cls)) {
                finishActivity(activity, iterator);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {

        // finish() does not remove entries while this loop runs, so the size read once stays
        // valid. The clear() afterwards means the later onDestroy removals find nothing.
        int size = mActivityStack.size();

        for (int i = 0; i < size; i++) {
            if (null != mActivityStack.get(i)) {
                Activity activity = mActivityStack.get(i);
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * Looks at the entry just below the top. With three activities, current is 2 and index 1 is
     * checked. With fewer than two activities it returns false.
     */
    public boolean isExistPreviousActivity(Class<?> cls) {

        int current = mActivityStack.size() - 1;

        int previousIndex = current - 1;

        if (previousIndex >= 0) {
            Activity previousActivity = mActivityStack.get(previousIndex);
            return previousActivity.getClass().equals(cls);
        }
        return false;
    }

    /**
     * Unlike finishWithoutActivity, all instances of cls stay tracked, and the finished ones are
     * taken out one by one through the iterator.
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Iterator iterator = mActivityStack.iterator(); iterator
                .hasNext(); ) {
            Activity activity = (Activity) iterator.next();
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity, iterator);
            }
        }
    }

    /**
     * System.exit(0) ends the process, so nothing after this call runs.
     */
    public void appExit(Context context) {
        finishAllActivity();
        ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityMgr.killBackgroundProcesses(context.getPackageName());
        System.exit(0);
    }

}
