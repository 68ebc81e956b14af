/*
 * MVP contract whose View and Presenter add nothing to the base interfaces besides linking the
 * View to its Presenter.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

/**
 * 功能：团队列表
 */
public interface WorkGroupContractNew {

    interface View extends IBaseView<Presenter> {



    }

    interface Presenter extends IBasePresenter {

    }
}
