/*
 * Gives fragments the helpers of BaseExtActivity. All lifecycle hooks do nothing by default except
 * init, which binds views against baseView and keeps the unbinder until onDestroyView releases it.
 * Progress and cancel calls are passed to the host activity and do nothing while the fragment is
 * detached. The component and storage getters read the application component.
 */
package com.dalrevex.gouliao.newsolution.base;

import android.os.Bundle;
import android.view.View;

import com.alrilin.shinelibrary.base.BaseFragment;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.HasComponent;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. They live in a BaseExtActivity, whose progress dialog they share;
 * the views of inflaterView are bound before initBundle.
 */
public abstract class BaseExtFragment extends BaseFragment {

    private Unbinder mUnbinder;

    @Override
    public void init() {
        // baseView must already be inflated here. Binding happens again each time the view is
        // created.
        mUnbinder = ButterKnife.bind(this, baseView);
    }

    @Override
    public void initBundle(Bundle bundle) {
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void initComponent() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before init ran, and stops a second unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The component of the host activity, which must implement HasComponent for it.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        // Throws a ClassCastException when the host activity does not implement HasComponent, or
        // when its component is not a componentType.
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    public BaseExtActivity getBaseActivity() {
        // Returns null while the fragment is detached, which the progress helpers below check for.
        // Throws a ClassCastException under any other kind of activity.
        return (BaseExtActivity) getActivity();
    }

    public ApplicationComponent getApplicationComponent() {
        return UnionApplication.getApplicationComponent();
    }

    public ContactStorage getContactStorage() {
        return getApplicationComponent().getContactStorage();
    }

    /** The fragment's own inflated view. */
    public View getParentView() {
        return baseView;
    }

    public User getUser() {
        // Reads the user from InstanceManager, while getUser_2 reads the user storage of the
        // application component; the two sources are separate.
        return InstanceManager.getInstance().getUser();
    }

    public User getUser_2() {
        return getApplicationComponent().getUserStorage().getUser();
    }

    public void baseShowProgress(String message, boolean isCancelable) {
        BaseExtActivity activity = getBaseActivity();
        if (activity != null) {
            activity.baseShowProgress(message, isCancelable);
        }
    }

    public void baseHideProgress() {
        BaseExtActivity activity = getBaseActivity();
        if (activity != null) {
            activity.baseHideProgress();
        }
    }

    public void baseShowMessage(String message) {
        ToastUtils.showShort(message);
    }

    public boolean isDialogCancelled() {
        BaseExtActivity activity = getBaseActivity();
        // A detached fragment reports false.
        return activity != null && activity.isDialogCancelled();
    }
}
