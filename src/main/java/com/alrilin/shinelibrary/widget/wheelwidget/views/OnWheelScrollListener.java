package com.alrilin.shinelibrary.widget.wheelwidget.views;

/**
 * Start and end of a user scroll (drag or fling). Finished fires once the wheel has settled on an
 * item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
