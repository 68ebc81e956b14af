/*
 * MVP contract for the team list screen. The presenter pushes a description, the team names with
 * each team's child items, a group avatar and a flag for whether any group exists to View. The
 * View also reports which work group is selected. Presenter refreshes a selector cache, loads data
 * for a team index, and resolves a list position to a group id or name.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.util.SparseArray;

import com.dalrevex.gouliao.common.beans.ProjectListBean;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.bean.model.WorkGroupChildItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：团队列表
 */
public interface WorkGroupContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 设置描述
         * @param description 描述
         */
        void setDescription(String description);

        /**
         * 渲染团队列表
         * @param groupNames 团队名称
         * @param list 各团队的子项
         */
        void renderWorkGroupList(List<String> groupNames, SparseArray<List<WorkGroupChildItem>> list);


        /**
         * Hands the view the full group entries, not only their names.
         */
        void bindGroupNewName(ArrayList<ProjectListBean.ResultObject.GroupListBean> groupNewName);

        void setGroupAvatar(String groupAvatar);

        /**
         * 渲染是否存在项目
         */
        void isExistWorkGroup(boolean isExist);

        /**
         * 获取作用域标志
         */
        String getWorkGroupSelected();



    }

    interface Presenter extends IBasePresenter {

        /**
         * 刷新选择器缓存
         */
        void refreshSelectorCache();

        /**
         * 加载模式数据
         *
         * @param item 项目组
         * @param refresh 刷新数据
         */
        void loadWorkGroupData(int item, boolean refresh);

        /**
         * Maps a list position to the id of the group shown there. getGroupName does the same for
         * the name.
         */
        String getGroupId(int position);

        String getGroupName(int position);

    }
}
