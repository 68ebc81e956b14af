/*
 * Builds a building's progress screen: it reads client, group and building ids, a name and floor
 * counts from the launch bundle, and lowers a cached per-group unread counter. A radio group swaps
 * two fragments, recording and status, in one frame, and each fragment gets those ids as
 * arguments. On start it loads the progress list; when the list is empty it checks the user's
 * admin permission and offers either to add progress or to apply for admin. The new-building
 * button runs the same permission check but opens the detail screen directly for admins. Pending
 * list and permission requests are cancelled in onDestroy.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupAdminInfoResultBean;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.injector.HasComponent;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectRecordingFt;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus.ProjectStatusFt;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail.WorksProgrammeDetailAty;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class WorksProgrammeAty extends BaseExtActivity implements HasComponent<WorksProgrammeListComponent>, View.OnClickListener {

    /**
     * The view fields below are filled by the view binder and are null before binding and after
     * unbind.
     */
    @BindView(R.id.llyt_worksprogramme)
    LinearLayout llytWorksprogramme;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.btn_new_building)
    Button newBuilding;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rb_RadioGroup_programme)
    RadioGroup rb_programme;
    @BindView(R.id.rb_RadioButton_recording)
    RadioButton radioButtonRecording;
    @BindView(R.id.rb_RadioButton_status)
    RadioButton radioButtonStatus;
    @BindView(R.id.programme_info)
    FrameLayout programme_info;

    /**
     * Set by the component's inject call in initComponent, so any request made before that point
     * would hit a null field.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    private WorksProgrammeListComponent mWorksProgrammeListComponent;

    /**
     * These bundle values are shared by every flow: they are forwarded to both fragments and to
     * the detail screen.
     */
    private String mClientId;
    private String mGroupId;
    private String mBuildingID;
    private String buildName;
    private int groundNumber;
    private int undergroundNumber;


    /**
     * Overwritten on every tab switch, because a committed FragmentTransaction cannot be reused
     * and each switch needs a fresh transaction and arguments bundle.
     */
    private FragmentTransaction beginTransaction;
    private Bundle bundle;


    /**
     * Each fragment is created once in initComponent and reused on every switch, getting new
     * arguments each time it is shown.
     */
    private ProjectRecordingFt recordingFt;
    private ProjectStatusFt statusFt;
    /**
     * Holds the progress permission from the latest admin check; the branches treat 1 as admin and
     * any other value as not admin.
     */
    private int progressAdmin;
    /**
     * Both subscriptions are kept so onDestroy can cancel them.
     */
    private Subscription mProgressListSubscription;
    private Subscription mAdminInfoSubscription;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_worksprogramme);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getString yields null and getInt yields 0 for a missing key, so an absent extra
        // produces null ids or zero floor counts rather than an error.
        mClientId = bundle.getString("clientId");
        mGroupId = bundle.getString("groupId");
        mBuildingID = bundle.getString("buildingID");
        buildName = bundle.getString("buildName");
        groundNumber = bundle.getInt("groundNumber");
        undergroundNumber = bundle.getInt("undergroundNumber");
        // Subtracts the unread count passed in from the cached total for this group and clamps it
        // at zero, e.g. cached 5 minus 3 stores 2, and cached 2 minus 5 gives -3, which is stored
        // as 0.
        int unreadNumTmp = bundle.getInt("unreadNum");
        String cacheUnreadName = "Progress_unread_" + mGroupId;
        int unreadNumCache = Remember.getInt(cacheUnreadName, 0);
        unreadNumCache = unreadNumCache - unreadNumTmp;
        if (unreadNumCache < 0) {
            unreadNumCache = 0;
        }
        Remember.putInt(cacheUnreadName, unreadNumCache);

    }

    @Override
    public void initListener() {
        super.initListener();
        // The new-building button is the only view wired to onClick.
        newBuilding.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_building:
                // Type 0 selects the button path in checkGroupAdminInfo, where admins go straight
                // to the detail screen.
                checkGroupAdminInfo(mClientId, mGroupId, 0);
                break;
        }
    }


    @Override
    public void initComponent() {
        recordingFt = ProjectRecordingFt.newInstance();
        statusFt = ProjectStatusFt.newInstance();

        // The component is built from the application component and then injects mGouLiaoApi; this
        // must come before showProgressList below, which uses it.
        mWorksProgrammeListComponent = DaggerWorksProgrammeListComponent.builder().applicationComponent(getApplicationComponent()).build();
        mWorksProgrammeListComponent.inject(this);
        super.initComponent();

        // Reads buildName and bound views, so initBundle and view binding must already have run.
        tvTitle.setText(buildName);
        // The button is checked before the change listener is registered, so no callback fires
        // here; the transaction below installs the recording fragment explicitly.
        radioButtonRecording.setChecked(true);
        beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.programme_info, recordingFt);
        bundle = new Bundle();
        bundle.putString("clientId", mClientId);
        bundle.putString("groupId", mGroupId);
        bundle.putString("buildingID", mBuildingID);
        recordingFt.setArguments(bundle);
        beginTransaction.commit();

        // Recording gets only the three ids, while status also gets the name and both floor
        // counts; both replace whatever fragment is in the frame.
        rb_programme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_RadioButton_recording:
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.programme_info, recordingFt);
                        bundle = new Bundle();
                        bundle.putString("clientId", mClientId);
                        bundle.putString("groupId", mGroupId);
                        bundle.putString("buildingID", mBuildingID);
                        recordingFt.setArguments(bundle);
                        beginTransaction.commit();
                        break;
                    case R.id.rb_RadioButton_status:
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.programme_info, statusFt);
                        bundle = new Bundle();
                        bundle.putString("clientId", mClientId);
                        bundle.putString("groupId", mGroupId);
                        bundle.putString("buildingID", mBuildingID);
                        bundle.putString("buildName", buildName);
                        bundle.putInt("groundNumber", groundNumber);
                        bundle.putInt("undergroundNumber", undergroundNumber);
                        statusFt.setArguments(bundle);
                        beginTransaction.commit();
                        break;
                }

            }
        });
        // Loads the building's progress list once on start; an empty result leads to the
        // permission check in the subscriber.
        showProgressList(mClientId,mBuildingID);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the status tab was left selected, re-checking recording fires the listener and swaps
        // the recording fragment back in; if recording is already checked, the state does not
        // change and no swap happens.
        radioButtonRecording.setChecked(true);
    }

    /*
    获取权限
     */
    private void checkGroupAdminInfo(String clientID, String groupID, int type) {
        // observeOn moves the filter and subscriber to the main thread, so they may show messages,
        // dialogs and start activities.
        mAdminInfoSubscription = mGouLiaoApi
                .groupAdminInfo(clientID, groupID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<GroupAdminInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                        Boolean b;
                        if (mGroupAdminInfoResultBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = false;
                            if (mGroupAdminInfoResultBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                baseShowMessage(mGroupAdminInfoResultBean.getInfo());
                            }
                            b = isSuccess;
                        }

                        return b;
                    }
                })
                .subscribe(new Action1<GroupAdminInfoResultBean>() {
                               @Override
                               public void call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                                   // Assumes a successful response carries a result object with a
                                   // permission entry, since both are dereferenced without checks.
                                   progressAdmin = mGroupAdminInfoResultBean.getResultObject().getPermission().getProgress();
                                   // Type 1 comes from the empty-list path: an admin is asked
                                   // whether to add progress, anyone else whether to apply for
                                   // admin. Any other type comes from the button: an admin opens
                                   // the detail screen at once.
                                   if (type == 1) {
                                       if (progressAdmin == 1) {
                                           initDialog();
                                       } else {
                                           String  msg = "您还不是工程进度管理员,\r\n是否要申请成为管理员?" ;
                                           initPermissionDialog(msg);
                                       }
                                   } else {
                                       if (progressAdmin == 1) {
                                           Bundle bundle = new Bundle();
                                           bundle.putString("clientId", mClientId);
                                           bundle.putString("groupId", mGroupId);
                                           bundle.putString("buildingID", mBuildingID);
                                           bundle.putString("buildName", buildName);
                                           bundle.putInt("groundNumber", groundNumber);
                                           bundle.putInt("undergroundNumber", undergroundNumber);
                                           bundle.putString("jumpLayer", "");
                                           IntentUtils.showActivity(WorksProgrammeAty.this, WorksProgrammeDetailAty.class, bundle);
                                       } else {
                                           String  msg = "您还不是工程进度管理员,\r\n是否要申请成为管理员?" ;
                                           initPermissionDialog(msg);
                                       }

                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwablse) {
                                // Any error, network or otherwise, ends in the same generic
                                // failure message.
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        });
    }
    /*
    申请权限
    */
    private void applyGroupPermission(String clientID, String groupID) {
        int permissionType = 1;
        // Uses the same filter as the other requests, so the success message below appears only
        // for status 0.
        mGouLiaoApi
                .groupPermissionApply(clientID, groupID, permissionType)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        Boolean b;
                        if (mBaseBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = false;
                            if (mBaseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                baseShowMessage(mBaseBean.getInfo());
                            }
                            b = isSuccess;
                        }

                        return b;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                               @Override
                               public void call(BaseBean mBaseBean) {
                                   baseShowMessage("申请成功，请等待管理员通过!");


                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwablse) {
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        });

    }

    private void showProgressList(String clientID, String buildingID) {
        mProgressListSubscription = mGouLiaoApi
                .progressList(clientID, buildingID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WorksProgrammeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                        Boolean b;
                        if (worksProgrammeListResultBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = false;
                            if (worksProgrammeListResultBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                baseShowMessage(worksProgrammeListResultBean.getInfo());
                            }
                            b = isSuccess;
                        }

                        return b;
                    }
                })
                .subscribe(new Action1<WorksProgrammeListResultBean>() {
                               @Override
                               public void call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                                   // Only an empty list triggers the check with type 1; a
                                   // non-empty list needs no action here, because the fragments
                                   // display it.
                                   List<WorksProgrammeListResultBean.ResultObject> worksProgrammeList = worksProgrammeListResultBean.getResultObject();
                                   if (worksProgrammeList.size() <= 0) {
                                       checkGroupAdminInfo(mClientId, mGroupId, 1);
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwablse) {
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        });
    }

    /**
     * 显示是否添加工程进度
     *
     */
    private void initDialog() {
        // Confirming opens the detail screen with the same extras as the button path; cancelling
        // finishes this activity.
        new AddProgrammeDialog(this, "提示", "暂无信息，添加工程进度？", "取消", "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                //跳转添加工程进度
                Bundle bundle = new Bundle();
                bundle.putString("clientId", mClientId);
                bundle.putString("groupId", mGroupId);
                bundle.putString("buildingID", mBuildingID);
                bundle.putString("buildName", buildName);
                bundle.putInt("groundNumber", groundNumber);
                bundle.putInt("undergroundNumber", undergroundNumber);
                bundle.putString("jumpLayer", "");
                IntentUtils.showActivity(WorksProgrammeAty.this, WorksProgrammeDetailAty.class, bundle);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        }).show();
    }
    /*
    申请权限的 Dialog
     */
    private void initPermissionDialog(String msg) {
        // Confirming sends the permission application; cancelling finishes this activity, so
        // declining both dialogs leaves the screen.
        new AddProgrammeDialog(this, "提示", msg, "取消", "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                  applyGroupPermission(mClientId, mGroupId);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending response from touching views or starting dialogs after the
        // activity is gone.
        if (mProgressListSubscription != null) {
            mProgressListSubscription.unsubscribe();
        }
        if (mAdminInfoSubscription != null) {
            mAdminInfoSubscription.unsubscribe();
        }
    }

    @Override
    public WorksProgrammeListComponent getComponent() {
        // Lets code holding this activity reach the same component; it stays null until
        // initComponent runs.
        return mWorksProgrammeListComponent;
    }
}
