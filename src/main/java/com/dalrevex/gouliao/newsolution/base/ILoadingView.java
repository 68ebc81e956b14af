package com.dalrevex.gouliao.newsolution.base;

/**
 * A view that can show a progress dialog with its default text.
 */
public interface ILoadingView {
    void showProgress(boolean isCancelable);
}
