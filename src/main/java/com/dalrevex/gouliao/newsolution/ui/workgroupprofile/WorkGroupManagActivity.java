/*
 * Screen for a work group's three permission sections: project progress, quality and notice. On
 * every resume it posts the group and current client to the permission list endpoint. The reply
 * comes back through onResultSuccess, matched by its action tag, and does two things:
 * getDataVisible picks which add and apply buttons show, and three RecyclerViews are filled, each
 * sorted by admin level 20, then 10, then 0. Tapping a section header folds or unfolds its list.
 * Tapping an add button copies that section's client IDs into the shared clientIDList and opens
 * either the description screen or the invite manager, depending on a flag stored in Remember.
 * Apply buttons post a request whose tag carries the section type, and the adapters' delete
 * callbacks refetch everything.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.LimitsListBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.NoticePermissionAdapter;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.QualityPermissionAdapter;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.WorkPermissionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  主要的操作在这个界面和权限添加删除界面
 *
 */

public class WorkGroupManagActivity extends BaseExtActivity implements
        View.OnClickListener, HttpRequestCallback, QualityPermissionAdapter.qualityUpdate,
        WorkPermissionAdapter.limitsUpdate, NoticePermissionAdapter.noticeUpdate {

    /**
     * Set in initComponent and handed to each adapter when it is rebuilt.
     */
    private Context mContext;
    /**
     * These fields are filled from outside by the view binder, so they must stay non-private, and
     * each id must exist in activity_management or binding throws.
     */
    @BindView(R.id.relative_manage)
    RelativeLayout relative_manage;
    @BindView(R.id.im_manage)
    ImageView im_manage;
    @BindView(R.id.im_apply_for)
    ImageView im_apply_for;
    @BindView(R.id.im_work_apply)
    ImageView im_work_apply;
    @BindView(R.id.recycle_job_progress)
    RecyclerView recycle_job_progress;
    @BindView(R.id.im_arrow_one)
    ImageView im_arrow_one;
    @BindView(R.id.relative_quality)
    RelativeLayout relative_quality;
    @BindView(R.id.im_quality)
    ImageView im_quality;
    @BindView(R.id.im_quality_apply)
    ImageView im_quality_apply;
    @BindView(R.id.im_has_apply)
    ImageView im_has_apply;
    @BindView(R.id.recycle_quality)
    RecyclerView recycle_quality;
    @BindView(R.id.im_arrow_two)
    ImageView im_arrow_two;
    @BindView(R.id.relative_notice)
    RelativeLayout relative_notice;
    @BindView(R.id.im_notice)
    ImageView im_notice;
    @BindView(R.id.im_notice_apply)
    ImageView im_notice_apply;
    @BindView(R.id.im_has_notice)
    ImageView im_has_notice;
    @BindView(R.id.recycle_notice)
    RecyclerView recycle_notice;
    @BindView(R.id.im_arrow_three)
    ImageView im_arrow_three;
    @BindView(R.id.iv_project)
    ImageView iv_project;
    @BindView(R.id.iv_quality)
    ImageView iv_quality;
    @BindView(R.id.iv_notice)
    ImageView iv_notice;

    /**
     * Current user's client id as text, set once in initComponent. It is part of each Remember
     * key, is sent with apply requests and is passed to the adapters.
     */
    private String clientId;
    private String mGroupId;
    /**
     * Read from the launching bundle; a missing key reads as 0. An adminLevel of 0 hides the add
     * buttons. A progress, quality or notice value of 1, paired with apply status 0, hides both
     * that section's apply button and its applying mark.
     */
    private int adminLevel,quality,progress,notice;

    private LinearLayoutManager manageLayoutManager,qualityLayoutManager,noticeLayoutManager;
    private WorkPermissionAdapter mWorkPermissionAdapter;
    private QualityPermissionAdapter mQualityPermissionAdapter;
    private NoticePermissionAdapter mNoticePermissionAdapter;
    /**
     * Raw lists from the last list reply, kept in server order. They stay null until the first
     * reply arrives, and until then the add buttons send an empty clientIDList.
     */
    private List<LimitsListBean> progressList,qualityList,noticeList;
    private HttpRequestCallback mHttpRequestCallback;
    /**
     * Shared by all three sections. It is cleared and refilled from one section's list just before
     * it is put into that section's bundle.
     */
    private ArrayList<String> clientIDList=new ArrayList<>();

    /**
     * Type (1 progress, 2 quality, 3 notice) of the most recent apply request. The type is also
     * carried in each apply request's action tag, which picks which buttons to swap on reply.
     */
    private int typeInt;

    @Override
    protected View getHeaderView() {
        // The base activity takes the authority header row from the layout as its header view.
        return findViewById(R.id.rlyt_authority);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // The layout must contain every id the view binder looks up.
        setContentView(R.layout.activity_management);
    }

    @Override
    public void initListener() {
        // Only the section headers, the add buttons and the apply buttons get this listener. The
        // arrows and applying marks are not clickable here.
        super.initListener();
        relative_manage.setOnClickListener(this);
        im_manage.setOnClickListener(this);
        im_apply_for.setOnClickListener(this);
        relative_quality.setOnClickListener(this);
        im_quality.setOnClickListener(this);
        im_quality_apply.setOnClickListener(this);
        relative_notice.setOnClickListener(this);
        im_notice.setOnClickListener(this);
        im_notice_apply.setOnClickListener(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getString returns null for a missing key, and that null would then go into every
        // request and Remember key.
        mGroupId=bundle.getString("groupId");
        adminLevel=bundle.getInt("adminLevel");
        quality=bundle.getInt("quality");
        progress=bundle.getInt("progress");
        notice=bundle.getInt("notice");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mHttpRequestCallback = this;
        mContext = this;

        // Captured once here. getLimitData reads the id from getUser_2 again instead of using this
        // field.
        clientId = String.valueOf(getUser_2().getClientId());

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        manageLayoutManager = new LinearLayoutManager(this);
        recycle_job_progress.setLayoutManager(manageLayoutManager);
        qualityLayoutManager = new LinearLayoutManager(this);
        recycle_quality.setLayoutManager(qualityLayoutManager);
        noticeLayoutManager = new LinearLayoutManager(this);
        recycle_notice.setLayoutManager(noticeLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the lists and buttons reflect changes made on the
        // invite manager or description screens once the user comes back. The delete callbacks at
        // the end also come through here.
        getLimitData();
    }

    /**
     * 权限列表
     */
    private void getLimitData()
    {
        LimitsListBean mLimitsList = new LimitsListBean();
        mLimitsList.setGroupID(mGroupId);
        mLimitsList.setClientID(String.valueOf(getUser_2().getClientId()));
        // The action tag routes the reply to the list branch of onResultSuccess, and any failure
        // to onFailed.
        Rest.API.post("group/permission/list", mLimitsList, LimitsListBean.class,"权限",this);
    }

    @Override
    public void onClick(View v) {
        // A new bundle is made per click, but only the three add branches fill it.
        Bundle bundle=new Bundle();
        switch (v.getId())
        {
            // Folds or unfolds the progress list based on its current visibility. Both arrow
            // images swap between their collapsed and expanded pictures, so they always agree with
            // the list.
            case R.id.relative_manage:
                //项目进程权限
                if (recycle_job_progress.getVisibility() == View.VISIBLE)
                {
                    recycle_job_progress.setVisibility(View.GONE);
                    im_arrow_one.setImageResource(R.drawable.ic_right_arrow);
                    //箭头
                    iv_project.setImageResource(R.drawable.ic_new_arrow);
                } else
                {
                    recycle_job_progress.setVisibility(View.VISIBLE);
                    im_arrow_one.setImageResource(R.drawable.iv_arrow_down);
                    iv_project.setImageResource(R.drawable.ic_new_arrow_up);
                }
                break;
            case R.id.im_manage:
                //项目进程权限添加

                setProgressList();
                // The "permission" value tells the next screen which section it is working on.
                // clientIDList carries the section's current member ids, refreshed just above.
                bundle.putString("permission","project_progress");
                bundle.putString("groupId",mGroupId);
                bundle.putStringArrayList("clientIDList",clientIDList);

                // One flag per section, group and client, for example
                // LookDesc_project_<group>_<client>. With the false default, the first visit goes
                // to the description screen.
                boolean isLookProjectDesc = Remember.getBoolean("LookDesc_project_" + mGroupId + "_" + clientId, false);
                if (isLookProjectDesc)
                {
                    //跳转到邀请管理页面
                    IntentUtils.showActivity(this, InvateManagerAty.class, bundle);
                }else {
                    //跳转到说明页面
                    bundle.putInt("LookDescType", 1);
                    // LookDescType 1, 2 or 3 tells the description screen which section to
                    // describe, matching the apply types.
                    IntentUtils.showActivity(this, GroupDescriptionActivity.class, bundle);
                }
                break;
            case R.id.im_apply_for:
                // Types 1, 2 and 3 mean progress, quality and notice in getApplyFor and in the
                // reply tags.
                getApplyFor(1);
                break;
            case R.id.relative_quality:
                //品控权限
                if (recycle_quality.getVisibility() == View.VISIBLE)
                {
                    recycle_quality.setVisibility(View.GONE);
                    im_arrow_two.setImageResource(R.drawable.ic_right_arrow);
                    iv_quality.setImageResource(R.drawable.ic_new_arrow);
                } else
                {
                    recycle_quality.setVisibility(View.VISIBLE);
                    im_arrow_two.setImageResource(R.drawable.iv_arrow_down);
                    iv_quality.setImageResource(R.drawable.ic_new_arrow_up);
                }
                break;
            // Same flow as the progress add button, using the quality list, the quality Remember
            // key and description type 2.
            case R.id.im_quality:
                //品控权限添加

                setQualityList();
                bundle.putString("permission","project_quality");
                bundle.putString("groupId",mGroupId);
                bundle.putStringArrayList("clientIDList",clientIDList);

                boolean isLookQualityDesc = Remember.getBoolean("LookDesc_quality_" + mGroupId + "_" + clientId, false);
                if (isLookQualityDesc)
                {
                    //跳转到邀请管理页面
                    IntentUtils.showActivity(this, InvateManagerAty.class, bundle);
                }else {
                    //跳转到说明页面
                    bundle.putInt("LookDescType", 2);
                    IntentUtils.showActivity(this, GroupDescriptionActivity.class, bundle);
                }
                break;
            case R.id.im_quality_apply:
                getApplyFor(2);
                break;
            case R.id.relative_notice:
                //通知权限
                if (recycle_notice.getVisibility() == View.VISIBLE)
                {
                    recycle_notice.setVisibility(View.GONE);
                    im_arrow_three.setImageResource(R.drawable.ic_right_arrow);
                    iv_notice.setImageResource(R.drawable.ic_new_arrow);
                } else
                {
                    recycle_notice.setVisibility(View.VISIBLE);
                    im_arrow_three.setImageResource(R.drawable.iv_arrow_down);
                    iv_notice.setImageResource(R.drawable.ic_new_arrow_up);
                }
                break;
            // Same flow as the progress add button, using the notice list, the notice Remember key
            // and description type 3.
            case R.id.im_notice:
                //通知权限添加

                setNoticeList();
                bundle.putString("permission","project_notice");
                bundle.putString("groupId",mGroupId);
                bundle.putStringArrayList("clientIDList",clientIDList);

                boolean isLookNoticeDesc = Remember.getBoolean("LookDesc_notice_" + mGroupId + "_" + clientId, false);
                if (isLookNoticeDesc)
                {
                    //跳转到邀请管理页面
                    IntentUtils.showActivity(this, InvateManagerAty.class, bundle);
                }else {
                    //跳转到说明页面
                    bundle.putInt("LookDescType", 3);
                    IntentUtils.showActivity(this, GroupDescriptionActivity.class, bundle);
                }
                break;
            case R.id.im_notice_apply:
               getApplyFor(3);
                break;
        }
    }

    /**
     * 权限申请
     * @param type
     */
    private void getApplyFor(int type)
    {
        // Only the action tag built below is read when the reply arrives, so this field has no
        // effect on which buttons change.
        typeInt=type;
        LimitsListBean mLimitsListBean=new LimitsListBean();
        mLimitsListBean.setGroupID(mGroupId);
        mLimitsListBean.setClientID(clientId);

        // Types 1 to 3 are sent as the same permission type. Any other value leaves the permission
        // type unset on the bean.
        if (typeInt==1)
        {
            mLimitsListBean.setPermissionType(1);
        }else if (typeInt==2)
        {
            mLimitsListBean.setPermissionType(2);
        }else if (typeInt==3)
        {
            mLimitsListBean.setPermissionType(3);
        }
        // The tag is the apply prefix followed by the type, so type 2 yields a tag ending in 2.
        // onResultSuccess matches the full tag to pick the buttons to swap.
        Rest.API.post("group/permission/apply", mLimitsListBean, LimitsListBean.class,"权限申请"+type,this);
    }
    //项目进程
    private void setProgressList()
    {
        // Copies the client ids in server order, not the admin-level order shown in the list, and
        // keeps any duplicates. A null or empty list leaves clientIDList empty.
        if (progressList!=null && progressList.size()>0)
        {
            clientIDList.clear();
            for (int i=0;i<progressList.size();i++)
            {
                LimitsListBean mLimitsBean=progressList.get(i);
                clientIDList.add(mLimitsBean.getClientId());
            }
        }else {
            clientIDList.clear();
        }
    }
    //品控
    private void setQualityList()
    {
        // Same as setProgressList, but reads qualityList.
        if (qualityList!=null && qualityList.size()>0)
        {
            clientIDList.clear();
            for (int i=0;i<qualityList.size();i++)
            {
                LimitsListBean mLimitsBean=qualityList.get(i);
                clientIDList.add(mLimitsBean.getClientId());
            }
        }else {
            clientIDList.clear();
        }
    }
    //通知
    private void setNoticeList()
    {
        // Same as setProgressList, but reads noticeList.
        if (noticeList!=null && noticeList.size()>0)
        {
            clientIDList.clear();
            for (int i=0;i<noticeList.size();i++)
            {
                LimitsListBean mLimitsBean=noticeList.get(i);
                clientIDList.add(mLimitsBean.getClientId());
            }
        }else {
            clientIDList.clear();
        }
    }

    @Override
    public void onResultSuccess(Object obj, String action) {

        // Both posts ask for LimitsListBean.class, so every successful reply is cast to that bean
        // regardless of its action.
        final  LimitsListBean mLimitsListBean= (LimitsListBean) obj;
        //权限列表
        if ("权限".equals(action))
        {
            //根据申请状态 隐藏申请按钮
            int progressStatus=mLimitsListBean.getResultObject().getProgressApplyStatus();
            int qualityStatus=mLimitsListBean.getResultObject().getQualityApplyStatus();
            int noticeStatus=mLimitsListBean.getResultObject().getNoticeApplyStatus();

            // Button visibility is set from the statuses before the lists are replaced, so it does
            // not depend on the list contents.
            getDataVisible(progressStatus,qualityStatus,noticeStatus);

            // The code calls size() on these lists right away, so the reply must carry non-null
            // lists.
            progressList=mLimitsListBean.getResultObject().getProgressList();
            qualityList=mLimitsListBean.getResultObject().getQualityList();
            noticeList=mLimitsListBean.getResultObject().getNoticeList();

            // A non-empty section is expanded on every refresh, which overrides a collapse the
            // user made earlier. An empty section is collapsed.
            if (progressList.size()>0)
            {
                recycle_job_progress.setVisibility(View.VISIBLE);
                im_arrow_one.setImageResource(R.drawable.iv_arrow_down);
                iv_project.setImageResource(R.drawable.ic_new_arrow_up);

                // Three passes keep entries with level 20, then 10, then 0, each pass in server
                // order. Levels [0, 20, 10, 20] become [20, 20, 10, 0], with the two 20s in their
                // original order. Entries with any other level are left out of the shown list but
                // stay in progressList.
                List<LimitsListBean> mProgressList=new ArrayList<>();
                for (LimitsListBean limitsListBean:progressList)
                {
                    if (limitsListBean.getAdminLevel()==20)
                        mProgressList.add(limitsListBean);
                }
                for (LimitsListBean limitsListBean:progressList)
                {
                    if (limitsListBean.getAdminLevel()==10)
                        mProgressList.add(limitsListBean);
                }
                for (LimitsListBean limitsListBean:progressList)
                {
                    if (limitsListBean.getAdminLevel()==0)
                        mProgressList.add(limitsListBean);
                }

                // The adapter is rebuilt on every reply. It gets the viewer's adminLevel and
                // clientId, and this activity as the callback for deletions.
                mWorkPermissionAdapter=new WorkPermissionAdapter(mContext,mProgressList,adminLevel,clientId,this);
                recycle_job_progress.setAdapter(mWorkPermissionAdapter);
            }else {
                recycle_job_progress.setVisibility(View.GONE);
                im_arrow_one.setImageResource(R.drawable.ic_right_arrow);
                iv_project.setImageResource(R.drawable.ic_new_arrow);
            }

            // Same expand, sort and rebuild steps as the progress section, applied to the quality
            // list.
            if (qualityList.size()>0)
            {
                recycle_quality.setVisibility(View.VISIBLE);
                im_arrow_two.setImageResource(R.drawable.iv_arrow_down);
                iv_quality.setImageResource(R.drawable.ic_new_arrow_up);

                List<LimitsListBean> mQualityList=new ArrayList<>();
                for (LimitsListBean limitsListBean:qualityList)
                {
                    if (limitsListBean.getAdminLevel()==20)
                        mQualityList.add(limitsListBean);
                }
                for (LimitsListBean limitsListBean:qualityList)
                {
                    if (limitsListBean.getAdminLevel()==10)
                        mQualityList.add(limitsListBean);
                }
                for (LimitsListBean limitsListBean:qualityList)
                {
                    if (limitsListBean.getAdminLevel()==0)
                        mQualityList.add(limitsListBean);
                }

                mQualityPermissionAdapter=new QualityPermissionAdapter(mContext,mQualityList,adminLevel,clientId,this);
                recycle_quality.setAdapter(mQualityPermissionAdapter);
            }else {
                recycle_quality.setVisibility(View.GONE);
                im_arrow_two.setImageResource(R.drawable.ic_right_arrow);
                iv_quality.setImageResource(R.drawable.ic_new_arrow);
            }

            // Same expand, sort and rebuild steps as the progress section, applied to the notice
            // list.
            if (noticeList.size()>0)
            {
                recycle_notice.setVisibility(View.VISIBLE);
                im_arrow_three.setImageResource(R.drawable.iv_arrow_down);
                iv_notice.setImageResource(R.drawable.ic_new_arrow_up);

                List<LimitsListBean> mNoticeList=new ArrayList<>();
                for (LimitsListBean limitsListBean:noticeList)
                {
                    if (limitsListBean.getAdminLevel()==20)
                        mNoticeList.add(limitsListBean);
                }
                for (LimitsListBean limitsListBean:noticeList)
                {
                    if (limitsListBean.getAdminLevel()==10)
                        mNoticeList.add(limitsListBean);
                }
                for (LimitsListBean limitsListBean:noticeList)
                {
                    if (limitsListBean.getAdminLevel()==0)
                        mNoticeList.add(limitsListBean);
                }

                mNoticePermissionAdapter=new NoticePermissionAdapter(mContext,mNoticeList,adminLevel,clientId,this);
                recycle_notice.setAdapter(mNoticePermissionAdapter);
            }else {
                recycle_notice.setVisibility(View.GONE);
                im_arrow_three.setImageResource(R.drawable.ic_right_arrow);
                iv_notice.setImageResource(R.drawable.ic_new_arrow);
            }

        } else if (action != null && action.startsWith("权限申请"))
        {
            // Uses the type in the action tag to swap the apply button for the "applying" mark
            // locally, without refetching the list.
            ToastUtils.showShort("操作成功");
            //权限申请
            if ("权限申请1".equals(action))
            {
                //项目进程
                im_apply_for.setVisibility(View.GONE);
                // Shows the applying mark right away, matching what getDataVisible would show for
                // status 1 on the next refresh.
                im_work_apply.setVisibility(View.VISIBLE);
            }else if ("权限申请2".equals(action))
            {
                //品控
                im_quality_apply.setVisibility(View.GONE);
                im_has_apply.setVisibility(View.VISIBLE);
            }else if ("权限申请3".equals(action))
            {
                //通知
                im_notice_apply.setVisibility(View.GONE);
                im_has_notice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏操作按钮
     * @param progressStatus
     * @param qualityStatus
     * @param noticeStatus
     */
    private void getDataVisible(int progressStatus, int qualityStatus, int noticeStatus) {
        // Level 0 takes the apply path. The add buttons are hidden and each section's apply button
        // or applying mark is set from its status and its bundle flag.
        if (adminLevel == 0) {
            im_manage.setVisibility(View.GONE);
            im_quality.setVisibility(View.GONE);
            im_notice.setVisibility(View.GONE);

            // For example, status 0 with progress 0 shows the apply button, and status 1 shows the
            // applying mark whatever the flag is. Any other pair, such as status 0 with a flag of
            // 2, leaves both views as they were.
            if (progressStatus == 0 && progress == 1) {
                //申请设置button和申请中都不可见
                im_apply_for.setVisibility(View.GONE);
                im_work_apply.setVisibility(View.GONE);
            } else if (progressStatus == 0 && progress == 0) {
                //申请设置button可见
                im_apply_for.setVisibility(View.VISIBLE);
                im_work_apply.setVisibility(View.GONE);
            } else if (progressStatus == 1) {
                //申请设置button不可见，显示申请中
                im_apply_for.setVisibility(View.GONE);
                im_work_apply.setVisibility(View.VISIBLE);
            }
            if (qualityStatus == 0 && quality == 1) {
                //申请设置button和申请中都不可见
                im_quality_apply.setVisibility(View.GONE);
                im_has_apply.setVisibility(View.GONE);
            } else if (qualityStatus == 0 && quality == 0) {
                //申请设置button可见
                im_quality_apply.setVisibility(View.VISIBLE);
                im_has_apply.setVisibility(View.GONE);
            } else if (qualityStatus == 1) {
                //设置button不可见，显示申请中
                im_quality_apply.setVisibility(View.GONE);
                im_has_apply.setVisibility(View.VISIBLE);
            }
            if (noticeStatus == 0 && notice == 1) {
                //申请设置button和申请中都不可见
                im_notice_apply.setVisibility(View.GONE);
                im_has_notice.setVisibility(View.GONE);
            } else if (noticeStatus == 0 && notice == 0) {
                //申请设置button可见
                im_notice_apply.setVisibility(View.VISIBLE);
                im_has_notice.setVisibility(View.GONE);
            } else if (noticeStatus == 1) {
                //设置button不可见，显示申请中
                im_notice_apply.setVisibility(View.GONE);
                im_has_notice.setVisibility(View.VISIBLE);
            }
        }else {
            // Any nonzero level shows the three add buttons. The apply buttons and applying marks
            // are not touched and keep whatever state the layout or a previous reply left.
            im_manage.setVisibility(View.VISIBLE);
            im_quality.setVisibility(View.VISIBLE);
            im_notice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed apply leaves the buttons unchanged, so the user can tap apply again. Failures with
     * any other action are not shown.
     */
    @Override
    public void onFailed(int code, String message, String action) {
        // List and apply failures are shown. A failed apply leaves the apply button as it is.
        if ("权限".equals(action) || (action != null && action.startsWith("权限申请")))
        {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Each delete callback calls onResume directly. That reruns super.onResume and getLimitData,
     * so all three lists and the button states are redrawn from the server.
     */
    @Override
    public void qualityDelete() {
        //重新调接口
        onResume();
    }

    /**
     * Called by WorkPermissionAdapter for the progress section, and handled the same way as the
     * other two deletes.
     */
    @Override
    public void limitsDetele() {
        onResume();
    }

    @Override
    public void noticeDelete() {
        onResume();
    }
}
