package com.dalrevex.gouliao.newsolution.base.datepicker;

/**
 * Called whenever a wheel's current item changes, with the item index before and after the change.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel  the wheel view whose state has changed
     * @param oldValue  the old value of current item
     * @param newValue   the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
