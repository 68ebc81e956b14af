package com.alrilin.shinelibrary.widget.wheelwidget.views;

/**
 * Called whenever a wheel's current item changes, with the item index before and after the change.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
