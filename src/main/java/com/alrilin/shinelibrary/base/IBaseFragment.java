package com.alrilin.shinelibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template steps that BaseFragment.onCreateView runs, in this order.
 */
public interface IBaseFragment {

    /**
     * Returns the fragment's root view; it becomes BaseFragment.baseView.
     */
    View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void init();

    /**
     * @param arguments the fragment's arguments, null when none were set
     */
    void initBundle(Bundle arguments);

    void initWidget();

    void initComponent();

    void initListener();
}
