package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import com.dalrevex.gouliao.common.service.entity.ProjectTypeListBean;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingAction;

/**
 * The Interface CompleteProjectContract.
 */
public interface CompleteProjectContract {
    
    /**
     * The Interface View.
     */
    interface View extends IBaseView<Presenter>, ILoadingAction {
        
        /**
         * Sets the project type list.
         *
         * @param projectTypeListBean the new project type list
         */
        void setProjectTypeList(ProjectTypeListBean projectTypeListBean);
        
        /**
         * Sets the owner type list.
         *
         * @param ownerTypeListBean the new owner type list
         */
        void setOwnerTypeList(ProjectTypeListBean ownerTypeListBean);
        
        /**
         * Sets the project dep type list.
         *
         * @param projectTypeListBean the new project dep type list
         */
        void setProjectDepTypeList(ProjectTypeListBean projectTypeListBean);
        
        /**
         * Gets the authentication bean json.
         *
         * @return the authentication bean json
         */
        String getAuthenticationBeanJson();
        
        /**
         * Jump to complet done.
         */
        void jumpToCompletDone();
    }
    
    /**
     * The Interface Presenter.
     */
    interface Presenter extends IBasePresenter {
        
        /**
         * Load project type list.
         */
        public void loadProjectTypeList();
        
        /**
         * Load owner type list.
         */
        public void loadOwnerTypeList();
        
        /**
         * Load project dep type list.
         */
        public void loadProjectDepTypeList();
        
        /**
         * Save authentication.
         *
         * @param imgUrl the img url
         */
        void saveAuthentication(String imgUrl);
    }
}
