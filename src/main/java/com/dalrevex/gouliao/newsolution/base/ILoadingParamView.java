package com.dalrevex.gouliao.newsolution.base;

/**
 * A view that shows a progress dialog with a given text, unlike ILoadingView's default text.
 */
public interface ILoadingParamView {
    void showProgress(String message, boolean isCancelable);
}
