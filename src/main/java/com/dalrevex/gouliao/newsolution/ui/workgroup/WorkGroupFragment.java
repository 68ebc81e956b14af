package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ProjectListBean;
import com.dalrevex.gouliao.common.service.entity.WorkGroup;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.base.utils.Utils;
import com.dalrevex.gouliao.newsolution.bean.model.WorkGroupChildItem;
import com.dalrevex.gouliao.newsolution.ui.approval.ApprovalMainActivity;
import com.dalrevex.gouliao.newsolution.ui.barometer.BarometerAty;
import com.dalrevex.gouliao.newsolution.ui.chat.group.GroupChatAty;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.SelectPersonChatListActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import com.dalrevex.gouliao.newsolution.ui.signin.NewSigninActivity;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.WorkGroupCreateActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;
import com.dalrevex.gouliao.newsolution.widget.WorkGroupScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkGroupFragment extends BaseExtFragment implements WorkGroupContract.View {

    @Inject
    WorkGroupExpandableListAdapter mWorkGroupExpandableListAdapter;
    @Inject
    WorkGroupPresenter mWorkGroupPresenter;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.linear_workGroup)
    LinearLayout linear_workGroup;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.iv_approval)
    ImageView iv_approval;
    @BindView(R.id.iv_barometer)
    ImageView iv_barometer;
    @BindView(R.id.iv_project_progress)
    ImageView iv_project_progress;
    @BindView(R.id.iv_quality_safety)
    ImageView iv_quality_safety;
    @BindView(R.id.iv_public_notice)
    ImageView iv_public_notice;
    @BindView(R.id.linear_no_project)
    RelativeLayout linear_no_project;
    @BindView(R.id.rlyt_work_group_main_exist)
    WorkGroupScrollView group_main_exist;

    private ProjectListBean.ResultObject.GroupListBean mGroupList;//项目数据
    private WorkGroupContract.Presenter mPresenter;
    private int mExpandWorkGroupItem;
    public WorkGroupActionListener mWorkGroupActionListener;
    private String absolutePath;//本地文件目录
    public static String EXTRA_URL = "WebViewLoadUrl";
    private String cityCode;
    private ProjectListBean.ResultObject.GroupListBean.UnreadBean.ApplyBean mApplyNew;
    private WorkGroup.ResultObjectBean.PageBean.Unread unread;
    private ProjectListBean.ResultObject.GroupListBean.UnreadBean unreadNew;

    //初始化方法回调
    public void setWorkGroupActionListener(WorkGroupActionListener workGroupActionListener) {
        mWorkGroupActionListener = workGroupActionListener;
    }

    public static WorkGroupFragment newInstance() {
        WorkGroupFragment fragment = new WorkGroupFragment();
        return fragment;
    }

    /**
     * 创建施工
     */
    @OnClick(R.id.tv_create)
    void createProject() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
    }

    /**
     * 项目管理
     */
    @OnClick(R.id.iv_avatar)
    void projectManager() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupList.getGroupID());
        IntentUtils.showActivity(getContext(), WorkGroupProfileActivity.class, bundle);
    }

    /**
     * 群聊
     */
    @OnClick(R.id.wgi_group_chat)
    void groupChatClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupName", mGroupList.getGroupName());
        bundle.putInt("current_id", getUser_2().getClientId());
        bundle.putString("client_id", mGroupList.getGroupID());
        bundle.putInt("chatType", 1);
        IntentUtils.showActivity(getContext(), GroupChatAty.class, bundle);
    }

    /**
     * 选择沟通
     */
    @OnClick(R.id.wgi_selection_chat)
    void selectionChatClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupList.getGroupID());
        IntentUtils.showActivity(getContext(), SelectPersonChatListActivity.class, bundle);
    }

    /**
     * 电子审批
     */
    @OnClick(R.id.wgi_approval)
    void approvalClick() {
        File file = new File(absolutePath + "/approval");
        if (!file.exists()) {
            // No approval web bundle downloaded: the app's own approval screens.
            Bundle bundle = new Bundle();
            bundle.putString("groupId", mGroupList.getGroupID());
            if (mApplyNew != null) {
                bundle.putInt("approver", mApplyNew.getApprover());
                bundle.putInt("launch", mApplyNew.getLaunch());
                bundle.putInt("cc", mApplyNew.getCC());
            }
            IntentUtils.showActivity(getActivity(), ApprovalMainActivity.class, bundle);
            return;
        }
        Intent intent = new Intent(getActivity(), QualityWebViewActivity.class);
        if(file.exists()){
            String approvalPath =  absolutePath + "/approval/index.html";
            intent.putExtra(EXTRA_URL, approvalPath);
            intent.putExtra("groupID", mGroupList.getGroupID());
            intent.putExtra("clientID", String.valueOf(getUser_2().getClientId()));
            intent.putExtra("approveID", "");
            intent.putExtra("isLocation", true);
        }
        startActivity(intent);
    }

    /**
     * 进度汇报
     */
    @OnClick(R.id.wgi_project_progress)
    void projectProgressClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupList.getGroupID());
        bundle.putInt("progress", unreadNew.getProgress());
        bundle.putString("clientId", getUser_2().getClientId().toString());
        IntentUtils.showActivity(getContext(), ProjectProgressBuildingListActivity.class, bundle);
    }

    /**
     * 项目公告
     */
    @OnClick(R.id.wgi_public_notice)
    void publicNoticeClick() {
        Intent intent = new Intent(getActivity(), QualityWebViewActivity.class);
        String noticePath="";
        File file = new File(absolutePath + "/announcement");
        if(file.exists()){
            noticePath= absolutePath + "/announcement/index.html";
            intent.putExtra(EXTRA_URL, noticePath);
            intent.putExtra("groupID", mGroupList.getGroupID());
            intent.putExtra("clientID", String.valueOf(getUser_2().getClientId()));
            intent.putExtra("noticeID", "");
            intent.putExtra("isLocation", false);
        }
        startActivity(intent);
    }

    /**
     * 签到
     */
    @OnClick(R.id.wgi_sign_in)
    void signInClick() {
        IntentUtils.showActivity(getActivity(), NewSigninActivity.class, "groupId", mGroupList.getGroupID());
    }

    /**
     * 编辑项目简介
     */
    @OnClick(R.id.tv_description)
    void descriOnclick() {
        if (mGroupList.getAdminLevel() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("img", mGroupList.getGroupImg());
            bundle.putInt("groupType", mGroupList.getGroupType());
            bundle.putString("city", mGroupList.getCity());
            bundle.putString("district", mGroupList.getDistrict());
            bundle.putString("address", mGroupList.getAddress());
            bundle.putInt("groupMemNum", mGroupList.getGroupMemNum());
            bundle.putString("slogan", mGroupList.getSlogan());
            bundle.putString("notice", mGroupList.getNotice());
            bundle.putString("workName", mGroupList.getGroupName());
            bundle.putInt("certLevel", mGroupList.getCertLevel());
            bundle.putString("groupId", mGroupList.getGroupID());
            IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
        }
    }

    /**
     * 质量安全管理
     */
    @OnClick(R.id.wgi_manager)
    void managerClick() {
        Intent intent = new Intent(getActivity(), QualityWebViewActivity.class);
        String rectifyPath="";
        File file = new File(absolutePath + "/safety");
        if(file.exists()){
            rectifyPath= absolutePath + "/safety/index.html";
            intent.putExtra(EXTRA_URL, rectifyPath);
            intent.putExtra("groupID", mGroupList.getGroupID());
            intent.putExtra("clientID", String.valueOf(getUser_2().getClientId()));
            intent.putExtra("rectifyID", "");
            intent.putExtra("isLocation", true);
        }

        startActivity(intent);
    }

    /**
     * 点击空白处关闭弹窗
     */
    @OnClick(R.id.rlyt_base_main)
    void baseMainClick() {
        if (mWorkGroupActionListener != null) {
            mWorkGroupActionListener.hidePopWindow();
        }
    }

    /**
     * 气压表
     */
    @OnClick(R.id.wgi_barometer)
    void barometerClick(){
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(getContext(), BarometerAty.class);
            intent.putExtra("groupId", mGroupList.getGroupID());
            intent.putExtra("cityCode", cityCode);
            startActivity(intent);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_group_main, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        absolutePath = getActivity().getFilesDir().getAbsolutePath();
    }

    @Override
    public void initListener() {

    }

    /**
     * 刷新项目聊天
     */
    public void refreshWorkGroup(boolean isLoading) {
        mPresenter.loadWorkGroupData(mExpandWorkGroupItem, isLoading);
    }

    public void refreshSelectorChat() {
        mPresenter.refreshSelectorCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (WorkGroupFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment())) {
            refreshWorkGroup(true);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void isExistWorkGroup(boolean isExist) {
        try {
            if (isExist) {
                linear_no_project.setVisibility(View.GONE);
                group_main_exist.setVisibility(View.VISIBLE);
            } else {
                //创建工作组
                linear_no_project.setVisibility(View.VISIBLE);
                group_main_exist.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renderWorkGroupList(List<String> groupList, SparseArray<List<WorkGroupChildItem>> childList) {
        mWorkGroupExpandableListAdapter.bind(getContext(), groupList, childList);
        mWorkGroupExpandableListAdapter.setOnItemClickListener(new WorkGroupExpandableListAdapter.onItemClickListener() {
            @Override
            public void itemClick(int controlId, int groupPosition, int childPosition) {
                mPresenter.getGroupId(groupPosition);
            }
        });
    }

    /**
     * 刷新项目名称
     */
    @Override
    public void bindGroupNewName(ArrayList<ProjectListBean.ResultObject.GroupListBean> mGroupListBeanList) {

        if (mWorkGroupActionListener != null) {
            mWorkGroupActionListener.workGroupNewNameList(mGroupListBeanList);
        }
    }

    /**
     * 设置工程项目图像
     */
    @Override
    public void setGroupAvatar(String imgAvatar) {
        if (StringUtils.checkEmpty(imgAvatar)) {
            mIvAvatar.setImageResource(R.drawable.work_group_default_avatar);
        } else {
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imgAvatar), mIvAvatar, ImageLoaderHelper.getRoundImage(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading), null);
        }
    }

    /**
     * 设置cityCode
     */
    public void setGroupCode(String cityCodes) {
        cityCode = cityCodes;
    }

    /**
     * 刷新未读标识
     */
    public void setGroupNewProgress(ProjectListBean.ResultObject.GroupListBean.UnreadBean unRead) {
        unreadNew = unRead;
        if (unreadNew != null && !"".equals(unreadNew)) {
            mApplyNew = unreadNew.getApply();
            if (mApplyNew != null && !"".equals(mApplyNew)) {
                int num = mApplyNew.getApprover() + mApplyNew.getCC() + mApplyNew.getLaunch();
                if (num == 0) {
                    iv_approval.setVisibility(View.GONE);
                } else {
                    iv_approval.setVisibility(View.VISIBLE);
                }
            }

            int weather = unreadNew.getWeather();
            if (weather > 0) {
                iv_barometer.setVisibility(View.VISIBLE);
            } else {
                iv_barometer.setVisibility(View.GONE);
            }

            int qulityUnread = unreadNew.getQulity();
            if (qulityUnread > 0) {
                iv_quality_safety.setVisibility(View.VISIBLE);
            } else {
                iv_quality_safety.setVisibility(View.GONE);
            }


            int noticeUnread = unreadNew.getNotice();
            if (noticeUnread > 0) {
                iv_public_notice.setVisibility(View.VISIBLE);
            } else {
                iv_public_notice.setVisibility(View.GONE);
            }

            String cacheIsClearName = "Progress_isClear_" + mGroupList.getGroupID();
            String cacheUnreadName = "Progress_unread_" + mGroupList.getGroupID();
            boolean isClear = Remember.getBoolean(cacheIsClearName, false);
            int unreadNumCache = Remember.getInt(cacheUnreadName, 0);
            int remouteProUnread = unreadNew.getProgress();
            if (isClear) {
                if (remouteProUnread != unreadNumCache) {
                    isClear = false;
                } else {
                    isClear = true;
                }
            }
            if (remouteProUnread == 0) {
                isClear = true;
            }
            unreadNumCache = remouteProUnread;
            Remember.putBoolean(cacheIsClearName, isClear);
            Remember.putInt(cacheUnreadName, unreadNumCache);
            if (isClear) {
                iv_project_progress.setVisibility(View.GONE);
            } else {
                iv_project_progress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setDescription(String description) {
    }

    public void setGroupProject(ProjectListBean.ResultObject.GroupListBean groupListBean) {
        mGroupList = groupListBean;
        if (TextUtils.isEmpty(mGroupList.getSlogan())) {
            mTvDescription.setText("进度是我们的追求，质量是我们的基础");
        } else {
            mTvDescription.setText(mGroupList.getSlogan());
        }
    }

    /**
     * 获取 groupId
     */
    @Override
    public String getWorkGroupSelected() {
        if (mWorkGroupActionListener != null) {
            return mWorkGroupActionListener.getWorkGroupSelected();
        }
        return "";
    }

    /**
     * 工程项目组操作回调
     */
    public interface WorkGroupActionListener {
        //获取工程项目组ID
        String getWorkGroupSelected();

        //工程项目组点击关闭弹窗
        void hidePopWindow();

        //项目名称list
        void workGroupNewNameList(ArrayList<ProjectListBean.ResultObject.GroupListBean> mGroupListBeanList);
    }

    @Override
    public void setPresenter(@NonNull WorkGroupContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }


}
