/*
 * Base fragment that builds its view through hooks from IBaseFragment in a fixed order and logs
 * each lifecycle callback. onCreateView calls inflaterView, init, initBundle with the arguments,
 * initWidget, initComponent and initListener in that order. The view from inflaterView is stored
 * in baseView before any other hook runs, so later hooks can find child views through it. That
 * stored view is also the one returned to the platform.
 */
package com.alrilin.shinelibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrilin.shinelibrary.app.LoggerInfo;

public abstract class BaseFragment extends Fragment implements IBaseFragment {

    /**
     * Set in onCreateView from inflaterView. It is not cleared in onDestroyView.
     */
    protected View baseView;

    /**
     * Runs again each time the view is rebuilt, for example when the fragment returns from the
     * back stack, so all of these hooks must tolerate being called more than once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LoggerInfo.getInstance().loggerInfo("onCreateView");

        baseView = inflaterView(inflater, container, savedInstanceState);

        init();

        // getArguments() is null when no arguments bundle was set, so initBundle must accept null.
        initBundle(getArguments());
        initWidget();
        initComponent();
        initListener();

        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoggerInfo.getInstance().loggerInfo("onResume");
    }

    /**
     * Runs once per instance, before onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onActivityCreated");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onViewStateRestored");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LoggerInfo.getInstance().loggerInfo("onViewStateRestored");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onAttachFragment");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LoggerInfo.getInstance().loggerInfo("onAttachFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LoggerInfo.getInstance().loggerInfo("onAttach");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoggerInfo.getInstance().loggerInfo("onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerInfo.getInstance().loggerInfo("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LoggerInfo.getInstance().loggerInfo("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoggerInfo.getInstance().loggerInfo("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerInfo.getInstance().loggerInfo("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LoggerInfo.getInstance().loggerInfo("onDetach");
    }

}
