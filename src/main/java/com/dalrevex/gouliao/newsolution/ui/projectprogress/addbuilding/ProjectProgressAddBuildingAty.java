/*
 * Collects a new building's name, its above-ground and underground floor counts and an expected
 * completion date. It validates them and passes them, with the client and group ids, to
 * ConstructionStutasAty. initBundle supplies the ids and the list of existing building names.
 * initComponent creates the calendar that seeds the date dialog, and initListener routes both the
 * date row and the next button to onClick. The chosen date lives only as text in tv_expected_time
 * and is parsed again when next is pressed.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.addbuilding;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.constructionstatus.ConstructionStutasAty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProjectProgressAddBuildingAty extends BaseExtActivity implements View.OnClickListener {


    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.sv_new_building)
    ScrollView sv_new_building;

    /**
     * Names already in use; must be non-null by the time next is pressed, because contains is
     * called on it.
     */
    private ArrayList<String> buildingNameList;
    @BindView(R.id.edit_building_name)
    EditText mEditBuildingName;
    @BindView(R.id.edit_land_floors)
    EditText mEditLandFloors;
    @BindView(R.id.edit_underground_floors)
    EditText mEditUndergroundFloors;
    @BindView(R.id.llyt_expected_time)
    LinearLayout llyt_expected_time;//预计完成工期
    @BindView(R.id.tv_expected_time)
    TextView tv_expected_time;//预计完成工期时间

    /**
     * Captured when the screen is set up, so the dialog opens on that moment's date rather than on
     * the moment it is tapped.
     */
    private Calendar mCalendar;

    private String mClientId;//客户id
    private String mGroupId;//方案id
    private String mBuildingName;//建筑名称
    private String mLandFloors;//地上层数
    private String mUndergroundFloors;//地下层数

    /**
     * Parsed counterparts of the text fields; meaningful only when the matching text parsed as an
     * integer.
     */
    private int landFloors;//地上层数
    private int undergroundFloors;//地下层数

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_progress_add_building);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mCalendar = Calendar.getInstance();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClientId = bundle.getString("clientId");
        mGroupId = bundle.getString("groupId");
        buildingNameList = bundle.getStringArrayList("buildingNameList");
    }

    @Override
    public void initListener() {
        mBtnNext.setOnClickListener(this);
        llyt_expected_time.setOnClickListener(this);
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_expected_time:
                // initChangeTimeDialog already shows the dialog; the listener is attached right
                // after it opens.
                ChangeTimeDialog timeDialog = initChangeTimeDialog();
                timeDialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
                    @Override
                    public void onClick(int year, String month, String day) {
                        // This text is parsed later with a yyyy-MM-dd pattern, so the
                        // hyphen-separated year-month-day order matters.
                        String expectedTimeStr = String.valueOf(year) + "-" + month + "-" + day;
                        tv_expected_time.setText(expectedTimeStr);
                    }
                });
                break;
            case R.id.btn_next:
                //下一步
                mBuildingName = mEditBuildingName.getText().toString().trim();
                mLandFloors = mEditLandFloors.getText().toString().trim();
                mUndergroundFloors = mEditUndergroundFloors.getText().toString().trim();

                // A parse failure is reported here only when both fields have text. If either
                // field is empty, control falls through so the empty-field checks below give the
                // specific message. For example, "abc" with "2" shows the invalid-floors toast,
                // while "" with "3" reaches the land-floors-empty check.
                try {
                    landFloors = Integer.parseInt(mLandFloors);
                    undergroundFloors = Integer.parseInt(mUndergroundFloors);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mLandFloors.length() > 0 && mUndergroundFloors.length() > 0) {
                        ToastUtils.showShort("请输入有效的层数");
                        return;
                    }
                }

                // Checks run in a fixed order and each returns after one toast, so the user sees
                // only the first problem.
                if (mBuildingName.length() <= 0) {
                    ToastUtils.showShort("请输入建筑名称");
                    return;
                }

                // Exact, case-sensitive match against the trimmed name; "A1" and "a1" count as
                // different.
                if (buildingNameList.contains(mBuildingName)) {
                    ToastUtils.showShort("建筑名称已存在");
                    return;
                }

                if (mLandFloors.length() <= 0) {
                    ToastUtils.showShort("请输入地上层数");
                    return;
                }

                // The limit is inclusive: 100 passes and 101 is rejected.
                if (landFloors > 100) {
                    ToastUtils.showShort("地上层数最高不能超过100层");
                    return;
                }

                if (mUndergroundFloors.length() <= 0) {
                    ToastUtils.showShort("请输入地下层数");
                    return;
                }

                // The underground limit is 10 inclusive: 10 passes and 11 is rejected.
                if (undergroundFloors > 10) {
                    ToastUtils.showShort("地下层数最多不能超过10层");
                    return;
                }

                // At least one side needs floors: 0 and 0 is refused, while 0 above and 2 below
                // passes.
                if (landFloors == 0 && undergroundFloors == 0) {
                    ToastUtils.showShort("地上层数和地下层数不能都为0");
                    return;
                }

                String expectedTime = tv_expected_time.getText().toString().trim();
                if (expectedTime.isEmpty() || expectedTime == null) {
                    ToastUtils.showShort("请选择预计完工时间");
                    return;
                }

                // This literal is treated the same as no date chosen.
                if (expectedTime.equals("请选择时间")) {
                    ToastUtils.showShort("请选择预计完工时间");
                    return;
                }

                // Both today and the chosen date are pinned to 23:59:59, so only the calendar day
                // counts. Picking today gives equal times and is rejected; only a later day
                // passes.
                try {
                    long currentTimeSelector = System.currentTimeMillis();
                    Date dataSelector = new Date(currentTimeSelector);
                    SimpleDateFormat time_yMd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String current_yMd = time_yMd.format(dataSelector);

                    SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

                    // compare both days at their last second
                    String currentTimeStr = current_yMd + "-" + "23-59-59";
                    String expectedTimeStr = expectedTime + "-" + "23-59-59";

                    // A malformed date string makes parse throw, which lands in the catch below
                    // and leaves the screen without navigating.
                    Date currentDate = sdr.parse(currentTimeStr);
                    Date expectedDate = sdr.parse(expectedTimeStr);

                    long mCurrentTime = currentDate.getTime();
                    long mExpectedTime = expectedDate.getTime();
                    if (mExpectedTime <= mCurrentTime) {
                        ToastUtils.showShort("预计完工时间必须大于当前的时间");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("clientId", mClientId);
                    bundle.putString("groupId", mGroupId);
                    bundle.putString("buildingName", mBuildingName);
                    bundle.putString("landFloors", mLandFloors);
                    bundle.putString("undergroundFloors", mUndergroundFloors);
                    // The date goes out as epoch milliseconds for 23:59:59 local time on that day,
                    // while the floor counts travel as their original strings.
                    bundle.putLong("expectedTime", mExpectedTime);
                    IntentUtils.showActivity(this, ConstructionStutasAty.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * Seeds the dialog with mCalendar's date, adding 1 because Calendar.MONTH counts from 0, and
     * shows it before returning it.
     */
    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(this);
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(mCalendar.get(Calendar.MONTH) + 1), String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeTimeDialog.show();
        return changeTimeDialog;
    }


}
