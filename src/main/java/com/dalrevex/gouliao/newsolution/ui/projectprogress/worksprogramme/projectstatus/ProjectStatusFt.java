/*
 * Shows a building's construction progress floor by floor in a grid, and lets the user open a
 * floor or start adding progress to it. On setup it asks GouLiaoApi for the progress of every
 * floor. Without a network, it instead deserializes the last response, cached in a private file
 * named PS_ plus the building id, and each successful network response is written back to that
 * file. Both paths expand the response into one entry per layer from minus undergroundNumber up to
 * groundNumber, each entry with four progress details. They then order the entries top floor first
 * with layer 0 last and hand the list to FloorStatusGridAdapter. Tapping a cell opens the floor
 * screen, or, for a floor with no progress yet, asks for confirmation, checks the user's
 * progress-admin permission, and then opens the detail screen or offers to apply for that
 * permission.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.FloorsProgressAllResultBean;
import com.dalrevex.gouliao.common.beans.GroupAdminInfoResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeListComponent;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail.WorksProgrammeDetailAty;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.widget.SquareLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 类描述: 工程进度 - 项目概括
 */
public class ProjectStatusFt extends BaseExtFragment {

    /**
     * Identify the user and the group in every API call made here, and are copied into the
     * navigation bundle built for each tapped floor.
     */
    private String clientId;
    private String groupId;
    /**
     * Keys both the floor-progress request and the cache file name PS_<buildingID>, so there is
     * one cache file per building.
     */
    private String buildingID;
    private String buildName;
    /**
     * Together with undergroundNumber this bounds the layer range built for the grid, from
     * -undergroundNumber up to groundNumber inclusive. For example, 3 and 2 give six entries, -2
     * through 3.
     */
    private int groundNumber;
    private int undergroundNumber;

    /**
     * Replaced by a new instance on every successful load instead of being updated in place.
     */
    private FloorStatusGridAdapter floorStatusGridAdapter;
    /**
     * Kept so that onDestroyView can cancel the floor request; the admin check and the permission
     * request are not stored anywhere.
     */
    private Subscription floorsProgressSubscription;
    /**
     * Set from the admin-info response. Only the value 1 lets the user through to
     * WorksProgrammeDetailAty.
     */
    private int progressAdmin;

    /**
     * Bound from fragment_status through the ButterKnife annotation. A new adapter is set on it
     * after each load, online or from the cache.
     */
    @BindView(R.id.gv_floor_status)
    MyGridView gv_floorStatus;
    @BindView(R.id.sv_programme_status)
    ScrollView programmeStatus;

    /**
     * Field injection, so this stays null until initComponent runs the component's inject call.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * Creates the fragment without an arguments Bundle, so the caller has to put on it the values
     * that initBundle reads.
     */
    public static ProjectStatusFt newInstance() {
        ProjectStatusFt fragment = new ProjectStatusFt();
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingID = bundle.getString("buildingID");
        buildName = bundle.getString("buildName");
        groundNumber = bundle.getInt("groundNumber");
        undergroundNumber = bundle.getInt("undergroundNumber");
    }

    @Override
    public void initComponent() {
        // Injection has to come first because the request below uses mGouLiaoApi.
        getComponent(WorksProgrammeListComponent.class).inject(this);
        super.initComponent();
        // Online, the network result is shown and also refreshes the cache. Offline, only an
        // existing cache file is read, and nothing is requested.
        if (NetUtil.isHasNet(getActivity())) {
            floorsWokesProgrammeAll(clientId, groupId, buildingID);
        } else {
            //无网络时读取本地缓存
            File file = getActivity().getFileStreamPath("PS_" + buildingID);
            // getFileStreamPath only builds the path. exists() then chooses between the
            // network-error toast and an asynchronous read of the same file name that readObject
            // opens.
            if (!file.exists()) {
                ToastUtils.showShort("网络错误");
            } else {
                readObject();
            }
        }


    }


    @Override
    public void onDestroyView() {
        // Unsubscribing stops the success callback from touching gv_floorStatus after the view is
        // gone. Setting the field to null makes a second call do nothing.
        if (floorsProgressSubscription != null) {
            floorsProgressSubscription.unsubscribe();
            floorsProgressSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Confirming sends a permission application for the current client and group; cancelling does
     * nothing.
     */
    private void initPermissionDialog(String message) {
        new AddProgrammeDialog(getActivity(), "提示", message, "取消", "确认",
                new AddProgrammeDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        applyGroupPermission(clientId, groupId);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                }).show();
    }

    /**
     * Shown when a tapped floor has no progress yet. Confirming starts the admin check, which
     * decides whether the bundle leads to WorksProgrammeDetailAty.
     */
    private void addProgrammeDialog(String message, Bundle bundle) {
        new AddProgrammeDialog(getActivity(), "提示", message, "取消", "确认",
                new AddProgrammeDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        checkGroupAdminInfo(clientId, groupId, bundle);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                }).show();
    }


    /**
     * [获取群组管理员信息]<br/>
     */
    private void checkGroupAdminInfo(String clientID, String groupID, Bundle bundle) {
        // Results are delivered on the main thread because the subscriber may start an activity or
        // show a dialog.
        mGouLiaoApi.groupAdminInfo(clientID, groupID)
                .observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<GroupAdminInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                        // A null body is dropped silently. A non-zero status shows the server's
                        // info text and is also dropped, so the subscriber only ever sees status
                        // 0.
                        if (mGroupAdminInfoResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = mGroupAdminInfoResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(mGroupAdminInfoResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<GroupAdminInfoResultBean>() {
            @Override
            public void call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                // Stores the permission value in the field, then branches on it. A value of 1
                // opens the detail screen with the bundle built by the tapped cell; any other
                // value offers to apply for admin rights.
                progressAdmin = mGroupAdminInfoResultBean.getResultObject().getPermission().getProgress();
                if (progressAdmin == 1) {
                    IntentUtils.showActivity(getActivity(), WorksProgrammeDetailAty.class, bundle);
                } else {
                    String message = "您还不是工程进度管理员,\r\n是否要申请成为管理员?";
                    initPermissionDialog(message);
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network and parsing errors appear only as a generic retry message.
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }


    /**
     * [申请开通工程进度管理权限]<br/>
     */
    private void applyGroupPermission(String clientID, String groupID) {
        // The application is sent with the fixed permission type 1.
        int permissionType = 1;
        mGouLiaoApi.groupPermissionApply(clientID, groupID, permissionType)
                .observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        if (mBaseBean == null) {
                            return false;
                        }
                        // Same filter as the admin check: only status 0 reaches the success
                        // message.
                        boolean isSuccess = mBaseBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(mBaseBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean mBaseBean) {
                // Success only confirms that the application was sent. progressAdmin is not
                // changed here, so the next tap checks the permission again.
                baseShowMessage("申请成功，请等待管理员通过!");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * [楼次工程进度状态]<br/>
     */
    private void floorsWokesProgrammeAll(String clientID, String groupId, String buildingID) {
        // The subscription is kept in the field so that onDestroyView can cancel it.
        floorsProgressSubscription = mGouLiaoApi.floorsProgressAll(clientID, groupId, buildingID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressAllResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressAllResultBean floorsProgressAllResultBean) {
                        if (floorsProgressAllResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = floorsProgressAllResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(floorsProgressAllResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<FloorsProgressAllResultBean>() {
            @Override
            public void call(FloorsProgressAllResultBean floorsProgressAllResultBean) {
                // Caches the raw response before expansion, so an offline read repeats the same
                // expansion on the original data.
                saveObject(floorsProgressAllResultBean);

                List<FloorsProgressAllResultBean.ResultObject> floorsProgressAllList = floorsProgressAllResultBean.getResultObject();
                int endLayerNum = groundNumber;
                // Layers below ground are negative: with undergroundNumber 2 the loop starts at
                // -2.
                final int startLayerNum = 0 - undergroundNumber;


                // Indexes the response by layer number, as a string. If two entries share a layer,
                // the later one wins. Layers outside the range are never looked up, so they are
                // dropped.
                HashMap<String, FloorsProgressAllResultBean.ResultObject> resultDataMap = new HashMap<>();
                for (FloorsProgressAllResultBean.ResultObject resTmp : floorsProgressAllList) {
                    resultDataMap.put(String.valueOf(resTmp.getLayerNum()), resTmp);
                }

                ArrayList<FloorsProgressAllResultBean.ResultObject> allLayerProgressList = new ArrayList<FloorsProgressAllResultBean.ResultObject>();
                // Builds exactly groundNumber + undergroundNumber + 1 entries, one per layer,
                // whether or not the server sent that layer.
                for (int i = startLayerNum; i <= endLayerNum; i++) {
                    FloorsProgressAllResultBean.ResultObject resultTmp = new FloorsProgressAllResultBean.ResultObject();
                    if (resultDataMap.containsKey(String.valueOf(i))) {

                        FloorsProgressAllResultBean.ResultObject responProTmp = resultDataMap.get(String.valueOf(i));
                        // Keys a layer's details by construction type; if a type repeats, the last
                        // detail wins.
                        HashMap<String, FloorsProgressAllResultBean.ResultObject.Detail> progressMapTmp = new HashMap<>();
                        if (responProTmp.getDetail().size() > 0) {
                            for (FloorsProgressAllResultBean.ResultObject.Detail detailTmp : responProTmp.getDetail()) {
                                progressMapTmp.put(String.valueOf(detailTmp.getConstructionType()), detailTmp);
                            }
                        }

                        ArrayList<FloorsProgressAllResultBean.ResultObject.Detail> finalDetailListTmp = new ArrayList<FloorsProgressAllResultBean.ResultObject.Detail>();
                        // Normalises each reported layer to exactly four details, types 0 to 3 in
                        // order, with progress 0 for any type the server left out. getView relies
                        // on this when it reads indexes 0 to 3 directly. For example, details {1:
                        // 40} become [0, 40, 0, 0].
                        for (int j = 0; j < 4; j++) {
                            FloorsProgressAllResultBean.ResultObject.Detail finalDeatilTmp = new FloorsProgressAllResultBean.ResultObject.Detail();
                            if (progressMapTmp.containsKey(String.valueOf(j))) {
                                FloorsProgressAllResultBean.ResultObject.Detail responDeatilTmp = progressMapTmp.get(String.valueOf(j));
                                finalDeatilTmp.setProgress(responDeatilTmp.getProgress());
                            } else {
                                finalDeatilTmp.setProgress(0);
                            }
                            finalDeatilTmp.setConstructionType(j);
                            finalDetailListTmp.add(finalDeatilTmp);
                        }


                        // The entry was found under String.valueOf(i), so its layer number equals
                        // i.
                        resultTmp.setLayerNum(responProTmp.getLayerNum());
                        resultTmp.setDetail(finalDetailListTmp);
                        allLayerProgressList.add(resultTmp);

                    } else {

                        // Layers the server did not report are filled in by makeEmptyObject(i).
                        FloorsProgressAllResultBean.ResultObject responProTmp = FloorsProgressAllResultBean.ResultObject.makeEmptyObject(i);
                        allLayerProgressList.add(responProTmp);
                    }

                }

                //截止到此处已经拥有一个完整的集合
                Collections.reverse(allLayerProgressList);

                //基础层移到列表末尾
                for (int index = 0; index < allLayerProgressList.size(); index++) {
                    // After the reverse the highest floor comes first. Ground 3 and underground 2
                    // give [3,2,1,0,-1,-2], and moving layer 0 out gives [3,2,1,-1,-2,0]. The
                    // range loop creates layer 0 exactly once, so the loop meets it again only at
                    // the end, where re-adding it leaves the order unchanged.
                    int layerNum = allLayerProgressList.get(index).getLayerNum();
                    if (layerNum == 0) {
                        FloorsProgressAllResultBean.ResultObject numLayerBasis = allLayerProgressList.remove(index);
                        allLayerProgressList.add(numLayerBasis);
                    }
                }

                // The new adapter replaces the previous list completely; notifyDataSetChanged then
                // asks the grid to redraw.
                floorStatusGridAdapter = new FloorStatusGridAdapter(allLayerProgressList);
                gv_floorStatus.setAdapter(floorStatusGridAdapter);
                floorStatusGridAdapter.notifyDataSetChanged();


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure leaves the grid that is already shown untouched.
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }


    /**
     * Serializes on a background thread so the file work stays off the main thread. MODE_PRIVATE
     * overwrites the file, so it holds only the latest response that was saved.
     */
    public void saveObject(FloorsProgressAllResultBean floorsProgressAllResultBean) {
        new AsyncTask<FloorsProgressAllResultBean, Integer, String>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
            }

            @Override
            protected String doInBackground(FloorsProgressAllResultBean... params) {

                // Stays at the failure text unless every step up to and including flush succeeds.
                // The text is only printed to stdout in onPostExecute.
                String result = "保存失败";
                FileOutputStream fos = null;
                ObjectOutputStream oos = null;
                try {
                    //文件存放在应用私有目录内，其他程序无法访问。模式：MODE_PRIVATE 重复写入会覆盖
                    fos = getActivity().openFileOutput("PS_" + buildingID, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    // Every object reachable from the bean has to be Serializable; otherwise
                    // writeObject throws and the save reports failure.
                    oos.writeObject(params[0]);// 写入对象
                    oos.flush();
                    result = "保存成功";
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try, so a failing close, including one on a
                    // stream that is still null because opening failed, does not skip the other.
                    try {
                        oos.close();
                    } catch (Exception e) {
                    }
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                System.out.println(result);
            }
        }.execute(floorsProgressAllResultBean);

    }

    /**
     * Reads in the background and returns null on any failure; onPostExecute then leaves the grid
     * as it is.
     */
    private void readObject() {
        new AsyncTask<String, Void, FloorsProgressAllResultBean>() {
            @Override
            protected FloorsProgressAllResultBean doInBackground(String... params) {
                FileInputStream fis = null;
                ObjectInputStream ois = null;
                FloorsProgressAllResultBean floorsProgressAllResultBean = null;

                try {
                    // params[0] is the same PS_<buildingID> name that saveObject writes.
                    fis = getActivity().openFileInput(params[0]);
                    ois = new ObjectInputStream(fis);
                    floorsProgressAllResultBean = (FloorsProgressAllResultBean) ois.readObject();
                } catch (FileNotFoundException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                    //缓存的类版本不兼容时删除缓存文件
                    if (e instanceof InvalidClassException) {
                        // A cache written by an incompatible class version throws
                        // InvalidClassException. Deleting the file means later offline starts find
                        // no cache and show the network-error toast instead of failing again.
                        File data = getActivity().getFileStreamPath(params[0]);
                        data.delete();
                    }
                } finally {
                    try {
                        ois.close();
                    } catch (Exception e) {

                    }
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }

                }
                // Null when the file was missing, could not be read, or was deleted above.
                return floorsProgressAllResultBean;
            }

            @Override
            protected void onPostExecute(FloorsProgressAllResultBean floorsProgressAllResultBean) {
                // A failed read shows nothing, not even a toast.
                if (floorsProgressAllResultBean == null) {
                    return;
                }
                // The expansion below repeats the online path step by step, so both build the same
                // layer list from the same data. A change to one has to be made to the other as
                // well.
                List<FloorsProgressAllResultBean.ResultObject> floorsProgressAllList = floorsProgressAllResultBean.getResultObject();
                int endLayerNum = groundNumber;
                final int startLayerNum = 0 - undergroundNumber;


                HashMap<String, FloorsProgressAllResultBean.ResultObject> resultDataMap = new HashMap<>();
                for (FloorsProgressAllResultBean.ResultObject resTmp : floorsProgressAllList) {
                    resultDataMap.put(String.valueOf(resTmp.getLayerNum()), resTmp);
                }

                ArrayList<FloorsProgressAllResultBean.ResultObject> allLayerProgressList = new ArrayList<FloorsProgressAllResultBean.ResultObject>();
                // The range comes from the current bundle values, not from the cache, so a changed
                // floor count reshapes the cached data.
                for (int i = startLayerNum; i <= endLayerNum; i++) {
                    FloorsProgressAllResultBean.ResultObject resultTmp = new FloorsProgressAllResultBean.ResultObject();
                    if (resultDataMap.containsKey(String.valueOf(i))) {

                        FloorsProgressAllResultBean.ResultObject responProTmp = resultDataMap.get(String.valueOf(i));
                        HashMap<String, FloorsProgressAllResultBean.ResultObject.Detail> progressMapTmp = new HashMap<>();
                        if (responProTmp.getDetail().size() > 0) {
                            for (FloorsProgressAllResultBean.ResultObject.Detail detailTmp : responProTmp.getDetail()) {
                                progressMapTmp.put(String.valueOf(detailTmp.getConstructionType()), detailTmp);
                            }
                        }

                        ArrayList<FloorsProgressAllResultBean.ResultObject.Detail> finalDetailListTmp = new ArrayList<FloorsProgressAllResultBean.ResultObject.Detail>();
                        // Same four-slot normalisation as the online path: types 0 to 3, with
                        // progress 0 where a type is missing.
                        for (int j = 0; j < 4; j++) {
                            FloorsProgressAllResultBean.ResultObject.Detail finalDeatilTmp = new FloorsProgressAllResultBean.ResultObject.Detail();
                            if (progressMapTmp.containsKey(String.valueOf(j))) {
                                FloorsProgressAllResultBean.ResultObject.Detail responDeatilTmp = progressMapTmp.get(String.valueOf(j));
                                finalDeatilTmp.setProgress(responDeatilTmp.getProgress());
                            } else {
                                finalDeatilTmp.setProgress(0);
                            }
                            finalDeatilTmp.setConstructionType(j);
                            finalDetailListTmp.add(finalDeatilTmp);
                        }


                        resultTmp.setLayerNum(responProTmp.getLayerNum());
                        resultTmp.setDetail(finalDetailListTmp);
                        allLayerProgressList.add(resultTmp);

                    } else {

                        FloorsProgressAllResultBean.ResultObject responProTmp = FloorsProgressAllResultBean.ResultObject.makeEmptyObject(i);
                        allLayerProgressList.add(responProTmp);
                    }

                }

                //截止到此处已经拥有一个完整的集合
                Collections.reverse(allLayerProgressList);

                //基础层移到列表末尾
                for (int index = 0; index < allLayerProgressList.size(); index++) {
                    // Moves layer 0 to the end, so the basis cell is shown last, after the lowest
                    // basement.
                    int layerNum = allLayerProgressList.get(index).getLayerNum();
                    if (layerNum == 0) {
                        FloorsProgressAllResultBean.ResultObject numLayerBasis = allLayerProgressList.remove(index);
                        allLayerProgressList.add(numLayerBasis);
                    }
                }

                // Replaces any adapter that is already on the grid.
                floorStatusGridAdapter = new FloorStatusGridAdapter(allLayerProgressList);
                gv_floorStatus.setAdapter(floorStatusGridAdapter);
                floorStatusGridAdapter.notifyDataSetChanged();
            }
        }.execute("PS_" + buildingID);
    }


    /**
     * Binds one grid cell per layer. The position indexes straight into the ordered list, and each
     * layer the server reported carries four details from the expansion.
     */
    class FloorStatusGridAdapter extends BaseAdapter {

        /**
         * Holds the caller's list reference; the list is not copied.
         */
        private final ArrayList<FloorsProgressAllResultBean.ResultObject> allLayerProgressList;

        public FloorStatusGridAdapter(ArrayList<FloorsProgressAllResultBean.ResultObject> allLayerProgressList) {
            this.allLayerProgressList = allLayerProgressList;
        }

        @Override
        public int getCount() {
            return allLayerProgressList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads the list directly, so no item object or id is handed to the grid.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            FloorStatusHolder floorstatusholder;
            // Each cell is inflated once and its children are cached in a holder through setTag,
            // so recycled cells skip findViewById. Because of that, every branch below has to set
            // each visibility and background, or a recycled cell keeps the previous layer's look.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_search_layer, null);
                floorstatusholder = new FloorStatusHolder();
                floorstatusholder.rltyStatus = (RelativeLayout) convertView.findViewById(R.id.rlty_Status);
                floorstatusholder.tvFloor = (TextView) convertView.findViewById(R.id.tv_layer_floorStatus);

                floorstatusholder.rlytBasis = (RelativeLayout) convertView.findViewById(R.id.rlyt_basis);
                floorstatusholder.basisProgress = (TextView) convertView.findViewById(R.id.tv_basis_progress);

                floorstatusholder.rlytSubjectTwiceDecorate = (RelativeLayout) convertView.findViewById(R.id.rlyt_subject_twice_decorate);
                floorstatusholder.subjectProgress = (TextView) convertView.findViewById(R.id.tv_subject_progress);
                floorstatusholder.twiceProgress = (TextView) convertView.findViewById(R.id.tv_twice_progress);
                floorstatusholder.decorateProgress = (TextView) convertView.findViewById(R.id.tv_decorate_progress);
                floorstatusholder.progressWarning = (ImageView) convertView.findViewById(R.id.iv_progress_warning);


                floorstatusholder.rltyComplete = (RelativeLayout) convertView.findViewById(R.id.rlty_complete);
                floorstatusholder.progressComplete = (TextView) convertView.findViewById(R.id.tv_progress_complete);
                floorstatusholder.completionTime = (TextView) convertView.findViewById(R.id.tv_CompletionTime);

                floorstatusholder.noStart = (LinearLayout) convertView.findViewById(R.id.llyt_no_start);

                floorstatusholder.slLayerStatus = (SquareLayout) convertView.findViewById(R.id.sl_layer_status);


                convertView.setTag(floorstatusholder);
            } else {
                floorstatusholder = (FloorStatusHolder) convertView.getTag();
            }

            // Layer 0 is the basis row. It shows only detail 0 and hides the three-part block and
            // the complete label.
            if (allLayerProgressList.get(position).getLayerNum() == 0) {
                floorstatusholder.tvFloor.setText("基础");
                floorstatusholder.rlytSubjectTwiceDecorate.setVisibility(View.GONE);
                floorstatusholder.progressComplete.setVisibility(View.GONE);
                // getProgress() is already a whole percentage, so it is shown and compared as is.
                int basisProgressNum = allLayerProgressList.get(position).getDetail().get(0).getProgress();
                // 0 means not started: the placeholder and plain backgrounds are shown. Any other
                // value is shown as a percentage over the ic_subjecta background; for example, 35
                // shows 35%.
                if (basisProgressNum == 0) {
                    floorstatusholder.noStart.setVisibility(View.VISIBLE);
                    floorstatusholder.tvFloor.setBackgroundColor(0xffF4F4F4);
                    floorstatusholder.rlytBasis.setVisibility(View.GONE);
                    floorstatusholder.rltyStatus.setBackgroundColor(0xffffffff);
                } else {
                    floorstatusholder.rlytBasis.setVisibility(View.VISIBLE);
                    floorstatusholder.noStart.setVisibility(View.GONE);
                    floorstatusholder.tvFloor.setBackgroundColor(0x000000);
                    floorstatusholder.basisProgress.setText(basisProgressNum + "%");
                    floorstatusholder.rltyStatus.setBackgroundResource(R.drawable.ic_subjecta);
                }

            } else {
                // Other layers, including basements, show details 1, 2 and 3 by index. The
                // four-slot expansion provides these for every layer the server reported.
                floorstatusholder.tvFloor.setText(allLayerProgressList.get(position).getLayerNum() + "层");
                floorstatusholder.rlytBasis.setVisibility(View.GONE);
                int subjectProgressNum = allLayerProgressList.get(position).getDetail().get(1).getProgress();
                int twiceProgressNum = allLayerProgressList.get(position).getDetail().get(2).getProgress();
                int decorateProgressNum = allLayerProgressList.get(position).getDetail().get(3).getProgress();

                // Detail 1 decides whether the floor has started. At 0 the floor shows as not
                // started even if detail 2 or 3 is above 0.
                if (subjectProgressNum > 0) {
                    floorstatusholder.noStart.setVisibility(View.GONE);
                    // When all three are 100, the complete label replaces the percentages.
                    if (subjectProgressNum == 100 && twiceProgressNum == 100 && decorateProgressNum == 100) {
                        floorstatusholder.rlytSubjectTwiceDecorate.setVisibility(View.GONE);
                        floorstatusholder.progressComplete.setVisibility(View.VISIBLE);
                        floorstatusholder.tvFloor.setBackgroundColor(0xffF4F4F4);
                        floorstatusholder.rltyStatus.setBackgroundColor(0xffffffff);
                    } else {
                        floorstatusholder.tvFloor.setBackgroundColor(0x000000);
                        floorstatusholder.rlytSubjectTwiceDecorate.setVisibility(View.VISIBLE);
                        floorstatusholder.progressComplete.setVisibility(View.GONE);
                        floorstatusholder.subjectProgress.setText(subjectProgressNum + "%");
                        floorstatusholder.twiceProgress.setText(twiceProgressNum + "%");
                        floorstatusholder.decorateProgress.setText(decorateProgressNum + "%");

                        // The background marks the stage. While detail 1 is below 100 it is
                        // ic_subjecta. Once detail 1 is 100: with both details 2 and 3 below 100
                        // it stays ic_subjecta, with 2 at 100 it is ic_decoratea, and with 3 at
                        // 100 it is ic_twicea. For example, 100/100/40 shows ic_decoratea.
                        if (subjectProgressNum < 100) {
                            floorstatusholder.rltyStatus.setBackgroundResource(R.drawable.ic_subjecta);
                        } else {

                            if (twiceProgressNum < 100 && decorateProgressNum < 100) {
                                floorstatusholder.rltyStatus.setBackgroundResource(R.drawable.ic_subjecta);
                            }
                            if (twiceProgressNum == 100 && decorateProgressNum < 100) {
                                floorstatusholder.rltyStatus.setBackgroundResource(R.drawable.ic_decoratea);
                            }
                            if (twiceProgressNum < 100 && decorateProgressNum == 100) {
                                floorstatusholder.rltyStatus.setBackgroundResource(R.drawable.ic_twicea);
                            }
                        }


                    }
                } else {
                    // Not started: plain backgrounds, with only the not-started placeholder
                    // visible.
                    floorstatusholder.tvFloor.setBackgroundColor(0xffF4F4F4);
                    floorstatusholder.rlytSubjectTwiceDecorate.setVisibility(View.GONE);
                    floorstatusholder.progressComplete.setVisibility(View.GONE);
                    floorstatusholder.noStart.setVisibility(View.VISIBLE);
                    floorstatusholder.rltyStatus.setBackgroundColor(0xffffffff);
                }

            }


            // A new listener is set on every bind and replaces the one a recycled cell had, so the
            // captured position matches the layer being shown.
            floorstatusholder.slLayerStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both branches build the same bundle. They differ only in the layer values
                    // and in which detail decides whether the floor has started: detail 0 for the
                    // basis, detail 1 for other layers.
                    int layerNum = allLayerProgressList.get(position).getLayerNum();
                    if (layerNum == 0) {
                        int subjectProgressNum = allLayerProgressList.get(position).getDetail().get(0).getProgress();
                        Bundle bundle = new Bundle();
                        bundle.putString("clientId", clientId);
                        bundle.putString("groupId", groupId);
                        bundle.putString("buildingID", buildingID);
                        bundle.putString("buildName", buildName);
                        bundle.putInt("groundNumber", groundNumber);
                        bundle.putInt("undergroundNumber", undergroundNumber);
                        bundle.putInt("layer", 0);
                        // FloorStatusAty reads the building and layer under these keys
                        bundle.putString("buildingId", buildingID);
                        bundle.putInt("layerNum", 0);
                        // jumpLayer carries the layer number again as a string, "0" here, or for
                        // example "-1" for the first basement in the other branch.
                        String jumpLayer = String.valueOf(layerNum);
                        bundle.putString("jumpLayer", jumpLayer);

                        // A floor with no progress goes through the confirmation and the admin
                        // check before WorksProgrammeDetailAty. Otherwise FloorStatusAty opens
                        // straight away, with no permission check.
                        if (subjectProgressNum == 0) {
                            String message = "基础未开工，是否要添加进度？";
                            addProgrammeDialog(message, bundle);
                        } else {
                            IntentUtils.showActivity(getActivity(), FloorStatusAty.class, bundle);
                        }
                    } else {
                        int subjectProgressNum = allLayerProgressList.get(position).getDetail().get(1).getProgress();
                        Bundle bundle = new Bundle();
                        bundle.putString("clientId", clientId);
                        bundle.putString("groupId", groupId);
                        bundle.putString("buildingID", buildingID);
                        bundle.putString("buildName", buildName);
                        bundle.putInt("groundNumber", groundNumber);
                        bundle.putInt("undergroundNumber", undergroundNumber);
                        bundle.putInt("layer", layerNum);
                        bundle.putString("buildingId", buildingID);
                        bundle.putInt("layerNum", layerNum);
                        String jumpLayer = String.valueOf(layerNum);
                        bundle.putString("jumpLayer", jumpLayer);

                        if (subjectProgressNum == 0) {
                            // The prompt starts with the layer number, so a basement shows a
                            // negative number such as -1.
                            String message = String.valueOf(layerNum) + "楼未开工，是否要添加进度？";
                            addProgrammeDialog(message, bundle);
                        } else {
                            IntentUtils.showActivity(getActivity(), FloorStatusAty.class, bundle);
                        }

                    }
                }
            });
            return convertView;
        }

        /**
         * Caches a cell's child views, which are looked up once, when getView inflates the cell.
         */
        class FloorStatusHolder {
            RelativeLayout rltyStatus;
            TextView tvFloor;

            RelativeLayout rlytBasis;
            TextView basisProgress;

            RelativeLayout rlytSubjectTwiceDecorate;
            TextView subjectProgress;
            TextView twiceProgress;
            TextView decorateProgress;
            ImageView progressWarning;

            RelativeLayout rltyComplete;
            TextView progressComplete;
            TextView completionTime;

            LinearLayout noStart;
            SquareLayout slLayerStatus;
        }
    }


}
