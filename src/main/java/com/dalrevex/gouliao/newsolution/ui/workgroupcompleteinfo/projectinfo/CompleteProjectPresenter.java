/*
 * Drives the project-information step of a work group authentication form. It loads three option
 * lists from GouLiaoApi for the view to show, and saves the form by uploading an image, then
 * posting the view's JSON with the resulting URL. Each request is an Rx pipeline that switches to
 * the Android main thread and drops responses that are null or carry a non-zero status, showing a
 * message first. It hands the rest to the view and hides the progress indicator on completion or
 * error. All requests share mSubscription, which dispose() cancels.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import android.app.Activity;

import com.hyphenate.easeui.bean.BaseBean;
import com.dalrevex.gouliao.common.service.entity.ProjectTypeListBean;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 工作组认证填写工程信息
 */
@PerActivity
class CompleteProjectPresenter implements CompleteProjectContract.Presenter {
    
    /** The m view. */
    private CompleteProjectContract.View mView;
    
    /** The gou liao api. */
    private GouLiaoApi mGouLiaoApi;
    
    /**
     * Used only to construct the UploadImageHelper in saveAuthentication.
     */
    private Activity mActivity;
    
    /** The m user. */
    private User mUser;
    
    /** The m subscription. */
    private Subscription mSubscription;
    
    /**
     * Instantiates a new complete project presenter.
     *
     * @param gouLiaoApi  the gou liao api
     * @param userStorage the user storage
     * @param view        the view
     * @param activity    the activity
     */
    @Inject
    public CompleteProjectPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage,
                                    CompleteProjectContract.View view, Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        // The stored user is read once, at construction.
        mUser = userStorage.getUser();
        mView = view;
        // Hands the view a reference to this presenter; mView is already assigned at this point,
        // so any call the view makes back into the presenter finds it set.
        view.setPresenter(this);
        mActivity = activity;
    }
    
    /* (non-Javadoc)
     * @see com.dalrevex.gouliao.newsolution.base.IBasePresenter#dispose()
     */
    @Override
    public void dispose() {
        // Each load or save call overwrites mSubscription, so only the most recently started
        // request is cancelled here; the null check covers dispose() before any request has
        // started.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
    
    /* (non-Javadoc)
     * @see com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo.CompleteProjectContract.Presenter#saveAuthentication(java.lang.String)
     */
    @Override
    public void saveAuthentication(String imgUrl) {
        // Progress shown here is hidden by onFailure below or, on the success path, by the error
        // or completion handler in addAuthentication.
        mView.showProgress("保存中...", true);
        UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
        // The authentication request starts only from onSuccess, so the form JSON is read after
        // the image URL is known.
        uploadImageHelper.uploadImage(imgUrl, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // With a null or empty URL list an empty string is posted as the image URL; with
                // several URLs only the first is used, e.g. ["a", "b"] gives "a".
                String imgUrl = "";
                if (null != urls && urls.size() > 0) {
                    imgUrl = urls.get(0);
                }
                String json = mView.getAuthenticationBeanJson();
                addAuthentication(json, imgUrl);
            }
            
            @Override
            public void onFailure() {
                // An upload failure only hides progress; no message is shown and no authentication
                // request is made.
                mView.hideProgress();
            }
        });
    }
    
    /* (non-Javadoc)
     * @see com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo.CompleteProjectContract.Presenter#loadProjectTypeList()
     */
    @Override
    public void loadProjectTypeList() {
        // observeOn comes before filter because the filter itself calls the view, so both the
        // filter and the subscriber run on the main thread.
        mSubscription = mGouLiaoApi.projectTypeList()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProjectTypeListBean, Boolean>() {
                    @Override
                    public Boolean call(ProjectTypeListBean projectTypeListBean) {
                        // A null response is dropped after a generic failure message, so the
                        // success handler never receives null.
                        if (null == projectTypeListBean) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        // Status 0 is the only success value; for any other status the server's
                        // info text is shown and the item is dropped, and onCompleted still runs
                        // and hides progress.
                        Boolean isSuccess = projectTypeListBean.getStatus() == 0;
                        if (!isSuccess) {
                            mView.showMessage(projectTypeListBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<ProjectTypeListBean>() {
                    @Override
                    public void call(ProjectTypeListBean projectTypeListBean) {
                        mView.setProjectTypeList(projectTypeListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // In Rx an error ends the stream without onCompleted, so progress has to
                        // be hidden here as well.
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs once the filtered stream finishes, whether or not an item passed
                        // the filter.
                        mView.hideProgress();
                    }
                });
    }
    
    /* (non-Javadoc)
     * @see com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo.CompleteProjectContract.Presenter#loadOwnerTypeList()
     */
    @Override
    public void loadOwnerTypeList() {
        // Same pipeline as loadProjectTypeList, but against ownerTypeList and delivering to
        // setOwnerTypeList; it also overwrites mSubscription.
        mSubscription = mGouLiaoApi.ownerTypeList()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProjectTypeListBean, Boolean>() {
                    @Override
                    public Boolean call(ProjectTypeListBean projectTypeListBean) {
                        if (null == projectTypeListBean) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        Boolean isSuccess = projectTypeListBean.getStatus() == 0;
                        if (!isSuccess) {
                            mView.showMessage(projectTypeListBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<ProjectTypeListBean>() {
                    @Override
                    public void call(ProjectTypeListBean projectTypeListBean) {
                        mView.setOwnerTypeList(projectTypeListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mView.hideProgress();
                    }
                });
    }
    
    /* (non-Javadoc)
     * @see com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo.CompleteProjectContract.Presenter#loadProjectDepTypeList()
     */
    @Override
    public void loadProjectDepTypeList() {
        // Same pipeline again for projectDepTypeList, delivered to setProjectDepTypeList.
        mSubscription = mGouLiaoApi.projectDepTypeList()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProjectTypeListBean, Boolean>() {
                    @Override
                    public Boolean call(ProjectTypeListBean projectTypeListBean) {
                        if (null == projectTypeListBean) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        Boolean isSuccess = projectTypeListBean.getStatus() == 0;
                        if (!isSuccess) {
                            mView.showMessage(projectTypeListBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<ProjectTypeListBean>() {
                    @Override
                    public void call(ProjectTypeListBean projectTypeListBean) {
                        mView.setProjectDepTypeList(projectTypeListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mView.hideProgress();
                    }
                });
    }
    
    /**
     * Save 认证.
     *
     * @param json   the json
     * @param imgUrl the img url
     */
    private void addAuthentication(String json, String imgUrl) {
        // Reached only from the upload success callback; it takes over mSubscription so dispose()
        // can cancel the authentication request.
        mSubscription = mGouLiaoApi.addAuthentication(json, imgUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean updateBean) {
                        if (null == updateBean) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        // Same null and status-0 checks as the list loaders, applied to a
                        // BaseBean.
                        Boolean isSuccess = updateBean.getStatus() == 0;
                        if (!isSuccess) {
                            mView.showMessage(updateBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean loginBean) {
                        // Second gate: a successful response is discarded when the view reports
                        // getProgressStop() as true, so no navigation happens, while completion
                        // still hides progress.
                        return !mView.getProgressStop();
                    }
                }).subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean loginBean) {
                        // Reached only for a non-null response with status 0 while the view has
                        // not stopped progress.
                        mView.jumpToCompletDone();//认证成功
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Handles failures of the authentication request itself, which is the only
                        // place the save path reports an error message.
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mView.hideProgress();
                    }
                });
    }
    
}
