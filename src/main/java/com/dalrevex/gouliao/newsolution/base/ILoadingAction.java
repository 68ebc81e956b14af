package com.dalrevex.gouliao.newsolution.base;

/**
 * A view whose progress dialog the user can cancel.
 */
public interface ILoadingAction {
    /**
     * True when the user cancelled the progress dialog, so a late result should be dropped.
     */
    boolean getProgressStop();
}
