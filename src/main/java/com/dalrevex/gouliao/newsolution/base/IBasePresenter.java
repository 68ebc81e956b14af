package com.dalrevex.gouliao.newsolution.base;

/**
 * Presenter side of an MVP pair.
 */
public interface IBasePresenter {
    /**
     * Cancels the requests still running, called when the view goes away.
     */
    void dispose();
}
