/*
 * Reads the building outline from the extras in initBundle, injects mGouLiaoApi and fills the
 * summary views in initComponent, and wires the create button in initListener. The fields set in
 * initBundle are read by both the summary and the request, so that step must run before the other
 * two. A tap leads to addBuilding, whose response passes a filter on the main thread before the
 * success handler closes the screens.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.constructionstatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddBuildingResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.addbuilding.ProjectProgressAddBuildingAty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Second step of a new building: shows the construction outline entered on
 * ProjectProgressAddBuildingAty (name, floors above and below ground, expected completion) and
 * creates the building on confirm. On success the building list is told to refresh (the same
 * local broadcast the floor screens send) and both steps close.
 *
 * Extras: clientId, groupId, buildingName, landFloors and undergroundFloors (as Strings),
 * expectedTime (ms, 23:59:59 of the chosen day).
 */
public class ConstructionStutasAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Set by DaggerConstructionStatusComponent in initComponent; it is null until then.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    private TextView tv_building_name;
    private TextView tv_land_floors;
    private TextView tv_underground_floors;
    private TextView tv_expected_time;
    private TextView tv_construction_layers;
    private Button btn_create_building;

    private String clientId;
    private String groupId;
    private String buildingName;
    private int landFloors;
    private int undergroundFloors;
    private long expectedTime;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_construction_status);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingName = bundle.getString("buildingName");
        // Floor counts arrive as Strings and are parsed here; a missing or null value reads as
        // "0", while a non-numeric one throws NumberFormatException.
        landFloors = Integer.parseInt(bundle.getString("landFloors", "0"));
        undergroundFloors = Integer.parseInt(bundle.getString("undergroundFloors", "0"));
        // A missing expectedTime reads as 0 milliseconds, and that value is both shown and sent.
        expectedTime = bundle.getLong("expectedTime");
    }

    @Override
    public void initComponent() {
        // Injection runs before super.initComponent(), so mGouLiaoApi is already set when the base
        // step runs.
        DaggerConstructionStatusComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();

        tv_building_name = (TextView) findViewById(R.id.tv_building_name);
        tv_land_floors = (TextView) findViewById(R.id.tv_land_floors);
        tv_underground_floors = (TextView) findViewById(R.id.tv_underground_floors);
        tv_expected_time = (TextView) findViewById(R.id.tv_expected_time);
        tv_construction_layers = (TextView) findViewById(R.id.tv_construction_layers);
        btn_create_building = (Button) findViewById(R.id.btn_create_building);

        tv_building_name.setText(buildingName);
        tv_land_floors.setText(landFloors + "层");
        tv_underground_floors.setText(undergroundFloors + "层");
        // The date is formatted in the device's default time zone; the locale only sets the format
        // symbols.
        tv_expected_time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(expectedTime)));
        // The layers the floor screens will list: foundation, the basements and the floors above.
        StringBuilder layers = new StringBuilder("基础");
        // Each part is added only for a positive count, so zero floors leave just the foundation.
        // With 2 underground and 5 above, the text reads 基础、地下2层（-2至-1层）、地上5层（1至5层）.
        if (undergroundFloors > 0) {
            layers.append("、地下").append(undergroundFloors).append("层（-").append(undergroundFloors).append("至-1层）");
        }
        if (landFloors > 0) {
            layers.append("、地上").append(landFloors).append("层（1至").append(landFloors).append("层）");
        }
        tv_construction_layers.setText(layers.toString());
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_create_building.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_create_building) {
            addBuilding();
        }
    }

    private void addBuilding() {
        baseShowProgress("加载中...", false);
        // Responses are moved to the main thread before the filter, because both the filter and
        // the handlers touch views and dialogs.
        mGouLiaoApi.addBuilding(clientId, groupId, buildingName, landFloors, undergroundFloors, expectedTime)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AddBuildingResultBean, Boolean>() {
                    @Override
                    public Boolean call(AddBuildingResultBean addBuildingResultBean) {
                        // The progress dialog is hidden for every response, including a null one,
                        // before the response is judged.
                        baseHideProgress();
                        // A null response is dropped without a message, so the screen stays open
                        // and the user can tap again.
                        if (addBuildingResultBean == null) {
                            return false;
                        }
                        // Only status 0 counts as success; any other status shows the server's
                        // info text and stops here.
                        boolean isSuccess = addBuildingResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(addBuildingResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<AddBuildingResultBean>() {
                    @Override
                    public void call(AddBuildingResultBean addBuildingResultBean) {
                        ToastUtils.showShort("创建成功");
                        LocalBroadcastManager.getInstance(ConstructionStutasAty.this)
                                .sendBroadcast(new Intent("com.dalrevex.refresh.floor.status"));
                        // Closes the first step through the activity stack before this one
                        // finishes, so the user returns past both.
                        ActivityStack.getInstance().finishActivity(ProjectProgressAddBuildingAty.class);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request, including a network error, hides the dialog and shows
                        // a fixed message; the screen stays open for another try.
                        baseHideProgress();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
