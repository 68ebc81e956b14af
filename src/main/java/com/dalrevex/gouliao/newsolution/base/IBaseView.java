package com.dalrevex.gouliao.newsolution.base;

/**
 * View side of an MVP pair: it receives its presenter and shows progress and messages for it.
 */
public interface IBaseView<T> {
    void setPresenter(T presenter);

    void showMessage(String message);

    void showProgress(String message, boolean isCancelable);

    void hideProgress();
}
