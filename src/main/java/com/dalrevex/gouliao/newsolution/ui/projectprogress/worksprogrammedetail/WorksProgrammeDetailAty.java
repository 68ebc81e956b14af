/*
 * Shows a building's construction-plan detail. The user picks an update date, a floor and one of
 * four construction stages, and is then sent to WorksProgrammeOrderAty with a bundle of client,
 * building, stage, date, progress and floor. initBundle stores ids and floor counts, and
 * initComponent injects the API, builds the floor list and can preselect a floor. Choosing a floor
 * calls setLayer, which resets the stage radios and requests that floor's progress into
 * resultObject. The jump methods then read resultObject and either open the order page directly or
 * first confirm, through AddProgrammeDialog and LayerProgressFinish, that lower floors be marked
 * finished.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.FloorsProgressOneResultBean;
import com.dalrevex.gouliao.common.beans.ProgressFinishResultBean;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.common.ui.dialog.SelectItemDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammeorder.WorksProgrammeOrderAty;
import com.dalrevex.gouliao.newsolution.widget.SpinnerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 施工计划详情
 */
public class WorksProgrammeDetailAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Injected in initComponent and used for both the floor-progress query and the progress-finish
     * request.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.llayt_programme_update_time)
    LinearLayout programmeUpdateTime;//设置选择时间
    @BindView(R.id.tv_programme_update_time)
    TextView tvProgrammeUpdateTime;//时间显示
    @BindView(R.id.rlyt_selector_floors)
    RelativeLayout rlyt_selector_floors;//楼层选择
    @BindView(R.id.csp_selector_floors)
    SpinnerLayout csp_selector_floors;//自定义选择按钮

    @BindView(R.id.rb_subject)
    RadioButton subject;//主体
    @BindView(R.id.rb_twice)
    RadioButton twice;//二次结构
    @BindView(R.id.rb_decorate)
    RadioButton decorate;//装修
    @BindView(R.id.rb_basis)
    RadioButton basis;//基础
    @BindView(R.id.rlyt_subject)
    RelativeLayout rlytSubject;//主体
    @BindView(R.id.rlyt_twice)
    RelativeLayout rlytTwice;//二次结构
    @BindView(R.id.rlyt_decorate)
    RelativeLayout rlytDecorate;//装饰
    @BindView(R.id.rlyt_basis)
    RelativeLayout rlytBasis;//基础

    /**
     * Only seeds the date dialog, so the dialog opens on the day the screen was set up.
     */
    private Calendar mCalendar;//日历
    /**
     * clientName comes from the logged-in user and the rest from the start bundle. All of them are
     * forwarded unchanged in every order-page bundle.
     */
    private String clientName,clientId,groupId,buildingID,buildName;
    /**
     * Epoch milliseconds sent as updateTime. It starts at the setup time and is replaced whenever
     * a picked date parses.
     */
    private long updateTime;
    /**
     * Start-bundle counts that build the floor list and decide which floor counts as the lowest in
     * the jump methods.
     */
    private int groundNumber;
    private int undergroundNumber;
    /**
     * Set by the jump methods: 0 basis, 1 subject, 2 twice, 3 decorate. It is static;
     * LayerProgressFinish reads it once when called, before its request is sent.
     */
    private static int CONSTRUCTION_TYPE;
    /**
     * Cleared when selectorFloorsProgressOne starts and assigned by a successful response. The
     * jump methods read it and do nothing while it is null.
     */
    private FloorsProgressOneResultBean.ResultObject resultObject;
    /**
     * Labels shown by the floor dialog, in order: the foundation label, basements from deepest up,
     * then floors above ground.
     */
    private ArrayList<String> numberList;
    /**
     * Upper floor that the subject flow passes to progressFinish. It is -1 for floor 1 when
     * basements exist, and otherwise layerNum minus one.
     */
    private int oldLayer;
    /**
     * Floor number taken from the latest progress response, copied by each jump method before it
     * is forwarded.
     */
    private int layerNum;
    /**
     * Optional floor from the start bundle as an integer string, where "0" selects the foundation.
     */
    private String jumpLayer;
    /**
     * Floor parsed by setLayer from the selected label and sent with the progress query.
     */
    private int layer;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_worksprogramme_detail);
    }

    @Override
    public void initListener() {
        // Clicks from the date row, the floor selector and the four stage rows all reach onClick.
        // The radio buttons themselves get this listener only later, in setLayer, once a floor is
        // chosen.
        super.initListener();

        programmeUpdateTime.setOnClickListener(this);
        csp_selector_floors.setOnClickListener(this);
        rlyt_selector_floors.setOnClickListener(this);

        rlytSubject.setOnClickListener(this);
        rlytTwice.setOnClickListener(this);
        rlytDecorate.setOnClickListener(this);
        rlytBasis.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Read before the switch so that each stage-row case can refuse to proceed while no floor
        // label is shown.
        final String textFloor = csp_selector_floors.getText().toString().trim();
        switch (v.getId()) {
            //点击更改时间
            case R.id.llayt_programme_update_time:
                // The dialog is shown before the listener is attached. The picked day is combined
                // with the current clock time, so updateTime becomes that day at the present time
                // of day.
                initChangeTimeDialog().setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
                    @Override
                    public void onClick(int year, String month, String day) {
                        String selectorData = String.valueOf(year)+"-"+month+"-"+day;
                        String Hms;
                        long currentTimeSelector = System.currentTimeMillis();
                        Date dataSelector = new Date(currentTimeSelector);
                        SimpleDateFormat time_Hms = new SimpleDateFormat("HH-mm-ss", Locale.CHINA);
                        Hms = time_Hms.format(dataSelector);
                        String updateData = selectorData+"-"+Hms;

                        // Single-digit month or day strings still parse, because the dash
                        // separators delimit every numeric field.
                        SimpleDateFormat sdr =new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
                        try {
                            Date mDate=sdr.parse(updateData);
                            // If parsing fails, updateTime keeps its previous value while the
                            // label below still shows the picked day.
                            updateTime=mDate.getTime(); //时间戳
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        tvProgrammeUpdateTime.setText("");
                        tvProgrammeUpdateTime.setText(selectorData);

                    }
                });
                break;


            case R.id.rlyt_selector_floors:
            case R.id.csp_selector_floors:
                // The dialog lists numberList. A pick writes the label into the selector and, when
                // that label is non-empty, reloads that floor's progress through setLayer.
                SelectItemDialog  selectItemDialog = new SelectItemDialog(this);
                selectItemDialog.setHint("楼 层").setDataList(numberList).show();
                selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
                    @Override
                    public void onSelectedItem(String selectedValue) {
                        csp_selector_floors.setText(selectedValue);
                        // Reads the text back from the selector, so setLayer parses whatever the
                        // selector actually holds.
                        String layerText = csp_selector_floors.getText();
                        if (layerText != null && !layerText.isEmpty()) {
                            setLayer(layerText);
                        }
                    }
                });
                break;


            case R.id.rlyt_subject:
                // Every stage row applies the same two guards: a floor must be shown and at least
                // one stage radio must be checked. The row then acts only if its own radio is the
                // checked one.
                if (textFloor == null || textFloor.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }

                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                if (subject.isChecked()) {
                    subjectJump();
                }
                break;

            // Radio clicks skip the guards. These listeners exist only after setLayer has run, and
            // the jump methods still return early while resultObject is null.
            case R.id.rb_subject:
                subjectJump();
                break;

            case R.id.rlyt_twice:
                if (textFloor == null || textFloor.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }

                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                // Tapping this row while a different stage is checked passes the guards but does
                // nothing.
                if (twice.isChecked()) {
                    twiceJump();
                }
                break;

            case R.id.rb_twice:
                twiceJump();
                break;

            case R.id.rlyt_decorate:
                if (textFloor == null || textFloor.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }

                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                if (decorate.isChecked()) {
                    decorateJump();
                }
                break;

            case R.id.rb_decorate:
                decorateJump();
                break;

            case R.id.rlyt_basis:
                if (textFloor == null || textFloor.isEmpty()) {
                    ToastUtils.showShort("请选择更新楼层");
                    return;
                }

                if (!subject.isChecked() && !twice.isChecked() && !decorate.isChecked() && !basis.isChecked()) {
                    ToastUtils.showShort("请选择施工阶段");
                    return;
                }
                if (basis.isChecked()) {
                    basisJump();
                }
                break;

            case R.id.rb_basis:
                basisJump();
                break;

            default:
                break;
        }
    }

    //施工下单--主体
    private void subjectJump() {
        // resultObject is null between a floor change and its response, so a tap in that window is
        // ignored without any message.
        if (resultObject == null) {
            return;
        }
        // basis is not touched here, because setLayer has already unchecked it for every
        // non-foundation floor.
        subject.setChecked(true);
        twice.setChecked(false);
        decorate.setChecked(false);

        // Set before the detail scan, which matches entries against it, and later read by
        // LayerProgressFinish.
        CONSTRUCTION_TYPE = 1;
        int suProgress = 0;
        int lastIsFinish;
        lastIsFinish = resultObject.getLastIsFinish();//检测是否完成

        //获取楼层范围
        layerNum = resultObject.getProgress().getLayerNum();

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> subjectDetailList = resultObject.getProgress().getDetail();
        if (subjectDetailList.size() > 0) {
            // When several detail entries share the type the last one wins, and with no match the
            // progress stays 0.
            for (int i = 0; i < subjectDetailList.size(); i++) {
                int constructionType = subjectDetailList.get(i).getConstructionType();
                if (constructionType == CONSTRUCTION_TYPE) {
                    suProgress = subjectDetailList.get(i).getProgress();
                }
            }
        } else {
            suProgress = 0;
        }

        // lastIsFinish 0 means lower floors are unfinished. Floor 1 without basements and the
        // deepest basement open the order page directly, floor 0 does nothing, and other floors
        // prompt. With two basements, layerNum 5 prompts with oldLayer 4, layerNum -1 prompts with
        // oldLayer -2, and layerNum -2 opens the page directly.
        if (lastIsFinish == 0) {
            //所选楼层未完成
            if (layerNum == 1) {
                //一楼
                if (undergroundNumber == 0) {
                    //没有地下室
                    Bundle bundle = new Bundle();
                    bundle.putString("clientName", clientName);
                    bundle.putString("clientId", clientId);
                    bundle.putString("groupId", groupId);
                    bundle.putString("buildingID", buildingID);
                    bundle.putString("buildName", buildName);
                    bundle.putInt("constructionType", CONSTRUCTION_TYPE);
                    bundle.putLong("updateTime", updateTime);
                    bundle.putInt("progress", suProgress);
                    bundle.putInt("layerNum", layerNum);
                    IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);

                } else {
                    //有地下室
                    oldLayer = -1;
                    String msg = String.valueOf(layerNum) + "楼以下主体未完工，\n默认"+ String.valueOf(layerNum) + "楼以下主体进度100%？";
                    // The floor below floor 1 is basement -1, not the foundation at 0, so upLayer
                    // is -1 here.
                    initDialog(msg,oldLayer,layerNum,suProgress);
                }

            } else {

                if (layerNum == 0) {
                    //基础

                } else if (layerNum == -undergroundNumber) {
                    //最底层
                    Bundle bundle = new Bundle();
                    bundle.putString("clientName", clientName);
                    bundle.putString("clientId", clientId);
                    bundle.putString("groupId", groupId);
                    bundle.putString("buildingID", buildingID);
                    bundle.putString("buildName", buildName);
                    bundle.putInt("constructionType", CONSTRUCTION_TYPE);
                    bundle.putLong("updateTime", updateTime);
                    bundle.putInt("progress", suProgress);
                    bundle.putInt("layerNum", layerNum);
                    IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);

                } else {
                    oldLayer = layerNum - 1;
                    String msg = String.valueOf(layerNum) + "楼以下主体未完工，\n默认"+ String.valueOf(layerNum) + "楼以下主体进度100%？";
                    initDialog(msg,oldLayer,layerNum,suProgress);
                }

            }
        } else {
            //已完成
            Bundle bundle = new Bundle();
            bundle.putString("clientName", clientName);
            bundle.putString("clientId", clientId);
            bundle.putString("groupId", groupId);
            bundle.putString("buildingID", buildingID);
            bundle.putString("buildName", buildName);
            bundle.putInt("constructionType", CONSTRUCTION_TYPE);
            bundle.putLong("updateTime", updateTime);
            bundle.putInt("progress", suProgress);
            bundle.putInt("layerNum", layerNum);
            IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);

        }

    }

    //施工下单--二次结构
    private void twiceJump() {
        if (resultObject == null) {
            return;
        }
        subject.setChecked(false);
        twice.setChecked(true);
        decorate.setChecked(false);

        // Type 2 selects this stage's progress from the detail list and is later read by
        // LayerProgressFinish if the prompt is confirmed.
        CONSTRUCTION_TYPE = 2;
        int twProgress = 0;
        int m_twProgress = 0;

        //获取楼层范围
        layerNum = resultObject.getProgress().getLayerNum();

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> twiceDetailList = resultObject.getProgress().getDetail();
        if (twiceDetailList.size() > 0) {
            for (int i = 0; i < twiceDetailList.size(); i++) {
                int constructionType = twiceDetailList.get(i).getConstructionType();

                if (constructionType == CONSTRUCTION_TYPE) {
                    twProgress = twiceDetailList.get(i).getProgress();
                }

                // Type 1 is the subject stage. Its progress decides whether the main structure
                // must first be confirmed as complete.
                if (constructionType == 1) {
                    //主体
                    m_twProgress = twiceDetailList.get(i).getProgress();
                }

            }
        } else {
            twProgress = 0;
        }

        // A missing subject entry leaves m_twProgress at 0, so the prompt appears. The prompt
        // passes layerNum as upLayer, so the chosen floor is included, unlike the subject flow,
        // which stops one floor below.
        if (m_twProgress < 100) {
            String msg;
            //主体未完成，向导二次结构
            if (undergroundNumber == 0) {
                //没有地下室
                if (layerNum == 1) {
                    msg = String.valueOf(layerNum) + "楼主体未完工，\n默认"+ String.valueOf(layerNum) + "楼主体进度100%？";

                } else {
                    msg = String.valueOf(layerNum) + "楼及以下主体未完工，\n默认"+ String.valueOf(layerNum) + "楼及以下主体进度100%？";
                }

            } else {
                //有地下室
                if (layerNum == -undergroundNumber) {
                    msg = String.valueOf(layerNum) + "楼主体未完工，\n默认"+ String.valueOf(layerNum) + "楼主体进度100%？";
                } else {
                    msg = String.valueOf(layerNum) + "楼及以下主体未完工，\n默认"+ String.valueOf(layerNum) + "楼及以下主体进度100%？";
                }

            }

            initDialog(msg,layerNum,layerNum,twProgress);

        } else {
            //主体已完成，向导二次结构下单页面
            Bundle bundle = new Bundle();
            bundle.putString("clientName", clientName);
            bundle.putString("clientId", clientId);
            bundle.putString("groupId", groupId);
            bundle.putString("buildingID", buildingID);
            bundle.putString("buildName", buildName);
            bundle.putInt("constructionType", CONSTRUCTION_TYPE);
            bundle.putLong("updateTime", updateTime);
            bundle.putInt("progress", twProgress);
            bundle.putInt("layerNum", layerNum);
            IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);

        }

    }

    //施工下单--装修
    private void decorateJump() {
        if (resultObject == null) {
            return;
        }
        subject.setChecked(false);
        twice.setChecked(false);
        decorate.setChecked(true);

        // Type 3 follows the same rule as twiceJump: subject progress under 100 prompts with
        // upLayer equal to layerNum, and otherwise the order page opens with the decoration
        // progress.
        CONSTRUCTION_TYPE = 3;
        int deProgress = 0;
        int m_deProgress = 0;

        //获取楼层范围
        layerNum = resultObject.getProgress().getLayerNum();

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> decorateDetailList = resultObject.getProgress().getDetail();
        if (decorateDetailList.size() > 0) {
            for (int i = 0; i < decorateDetailList.size(); i++) {
                int constructionType = decorateDetailList.get(i).getConstructionType();

                if (constructionType == CONSTRUCTION_TYPE) {
                    deProgress = decorateDetailList.get(i).getProgress();
                }

                if (constructionType == 1) {
                    //主体
                    m_deProgress = decorateDetailList.get(i).getProgress();
                }

            }
        } else {
            deProgress = 0;
        }


        // If there is no type 1 entry, m_deProgress stays 0 and the prompt is always shown.
        if (m_deProgress < 100) {
            String msg;
            //主体未完成，向导装修
            if (undergroundNumber == 0) {
                //没有地下室
                if (layerNum == 1) {
                    msg = String.valueOf(layerNum) + "楼主体未完工，\n默认"+ String.valueOf(layerNum) + "楼主体进度100%？";
                } else {
                    msg = String.valueOf(layerNum) + "楼及以下主体未完工，\n默认"+ String.valueOf(layerNum) + "楼及以下主体进度100%？";
                }


            } else {
                //有地下室
                if (layerNum == -undergroundNumber) {
                    msg = String.valueOf(layerNum) + "楼主体未完工，\n默认"+ String.valueOf(layerNum) + "楼主体进度100%？";
                } else {
                    msg = String.valueOf(layerNum) + "楼及以下主体未完工，\n默认"+ String.valueOf(layerNum) + "楼及以下主体进度100%？";
                }

            }

            initDialog(msg,layerNum,layerNum,deProgress);

        } else {
            //主体已完成，向导装修下单页面
            Bundle bundle = new Bundle();
            bundle.putString("clientName", clientName);
            bundle.putString("clientId", clientId);
            bundle.putString("groupId", groupId);
            bundle.putString("buildingID", buildingID);
            bundle.putString("buildName", buildName);
            bundle.putInt("constructionType", CONSTRUCTION_TYPE);
            bundle.putLong("updateTime", updateTime);
            bundle.putInt("progress", deProgress);
            bundle.putInt("layerNum", layerNum);
            IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);

        }

    }

    //施工下单--基础
    private void basisJump() {
        if (resultObject == null) {
            return;
        }

        // Type 0 never prompts. It only looks up its own progress and always opens the order page,
        // leaving the radios as setLayer set them.
        CONSTRUCTION_TYPE = 0;

        //获取楼层范围
        layerNum = resultObject.getProgress().getLayerNum();
        int baProgress = 0;

        List<FloorsProgressOneResultBean.ResultObject.Progress.Detail> basisDetailList = resultObject.getProgress().getDetail();
        if (basisDetailList.size() > 0) {
            for (int i = 0; i < basisDetailList.size(); i++) {
                int constructionType = basisDetailList.get(i).getConstructionType();

                if (constructionType == CONSTRUCTION_TYPE) {
                    baProgress = basisDetailList.get(i).getProgress();
                }

            }
        } else {
            baProgress = 0;
        }

        //向导基础下单页面
        Bundle bundle = new Bundle();
        bundle.putString("clientName", clientName);
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingID", buildingID);
        bundle.putString("buildName", buildName);
        bundle.putInt("constructionType", CONSTRUCTION_TYPE);
        bundle.putLong("updateTime", updateTime);
        bundle.putInt("progress", baProgress);
        bundle.putInt("layerNum", layerNum);
        IntentUtils.showActivity(this, WorksProgrammeOrderAty.class, bundle);

    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // clientName is taken from the logged-in user, not from the bundle. Absent int keys read
        // as 0, meaning no basements and no floors above ground.
        clientName = getUser_2().getUserName();
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingID = bundle.getString("buildingID");
        buildName = bundle.getString("buildName");
        groundNumber = bundle.getInt("groundNumber");
        undergroundNumber = bundle.getInt("undergroundNumber");
        jumpLayer = bundle.getString("jumpLayer");

    }

    @Override
    public void initComponent() {
        // Injection runs first because the jump-layer branch at the end calls setLayer, which
        // needs mGouLiaoApi.
        DaggerWorksProgrammeDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        super.initComponent();

        mCalendar = Calendar.getInstance();

        /*****  时间选择器  *****/
        long currentTimeDefault = System.currentTimeMillis();
        // The shown date and updateTime start at setup time, so an untouched date row still sends
        // a valid timestamp.
        updateTime = currentTimeDefault;
        Date data = new Date(updateTime);
        SimpleDateFormat time_yMd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String yMd = time_yMd.format(data);
        tvProgrammeUpdateTime.setText(yMd);

        /*****  楼层选择器  *****/
        //存放楼层
        numberList = new ArrayList<>();

        //基础
        numberList.add(0, "基础");

        //地下室
        if (undergroundNumber > 0) {
            String underground;
            for (int j = -undergroundNumber; j <= -1; j++) {
                // Leading spaces pad shorter numbers so the labels line up. With two basements
                // this adds "  -2  层" then "  -1  层", while labels from -10 down get no padding.
                if (j > -10) {
                    underground = "  " + String.valueOf(j) +"  层";
                } else {
                    underground = String.valueOf(j) + "  层";
                }

                numberList.add(underground);

            }

        }

        //地上楼层
        String ground;
        for (int i = 1; i <= groundNumber; i++) {
            // Floors 1 to 9 get three leading spaces and floors from 10 up get one, giving labels
            // such as "   3  层" and " 12  层".
            if (i > 9) {
                ground = " " + String.valueOf(i) + "  层";
            } else {
                ground = "   " + String.valueOf(i)+ "  层";
            }

            numberList.add(ground);
        }

        //默认跳转到指定层
        if (jumpLayer != null && !jumpLayer.isEmpty()) {
            // jumpLayer must be an integer string or parseInt throws. The value 0 selects the
            // foundation label, and any other value a label such as "3层", which setLayer parses
            // back to 3.
            int jLayer = Integer.parseInt(jumpLayer);
            if (jLayer == 0) {
                csp_selector_floors.setText("基础");
            } else {
                csp_selector_floors.setText(jLayer+"层");
            }

            String mLayer = csp_selector_floors.getText().toString().trim();
            // The else branch disables all four radios when the selector reads back empty.
            if (mLayer != null && !mLayer.isEmpty()) {
                setLayer(mLayer);
            } else {
                subject.setClickable(false);
                twice.setClickable(false);
                decorate.setClickable(false);
                basis.setClickable(false);
            }

        }


    }

    private void setLayer(String layerText) {
        String[] layers;
        // The foundation label checks and enables only basis. Any other label unchecks all four
        // radios and enables subject, twice and decorate. Both paths then restart the progress
        // query, which clears resultObject until the response arrives.
        if (layerText.equals("基础")) {
            layer = 0;
            //只选中基础
            subject.setChecked(false);
            twice.setChecked(false);
            decorate.setChecked(false);
            basis.setChecked(true);

            subject.setClickable(false);
            twice.setClickable(false);
            decorate.setClickable(false);
            basis.setClickable(true);
            basis.setOnClickListener(this);


            selectorFloorsProgressOne(clientId, buildingID,groupId,layer);

        } else {
            // Splitting on the unit character leaves the number first. "  -2  层" trims to "-2  层",
            // splits to "-2  " and parses as -2. A label without a leading integer makes parseInt
            // throw.
            layers = layerText.toString().trim().split("层");
            for (int i = 0; i < layers.length; i++) {
                layer = Integer.parseInt(layers[0].trim());
            }
            basis.setChecked(false);
            subject.setChecked(false);
            twice.setChecked(false);
            decorate.setChecked(false);

            basis.setClickable(false);
            subject.setClickable(true);
            twice.setClickable(true);
            decorate.setClickable(true);
            subject.setOnClickListener(this);
            twice.setOnClickListener(this);
            decorate.setOnClickListener(this);

            selectorFloorsProgressOne(clientId, buildingID,groupId,layer);

        }

    }

    //向导施工下单提示
    private void initDialog(String text,final int upLayer,final int layerNum,final int progress) {
        // Cancel only closes the dialog. Confirm sends progressFinish and, on success, opens the
        // order page.
        new AddProgrammeDialog(WorksProgrammeDetailAty.this, "提示", text, "取消", "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                LayerProgressFinish(clientId,groupId,buildingID,upLayer,layerNum,progress);
            }
        }).show();
    }


    /*****  时间选择器  *****/
    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(WorksProgrammeDetailAty.this);
        // Calendar months are zero-based, hence the plus one.
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(mCalendar.get(Calendar.MONTH) + 1), String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeTimeDialog.show();
        return changeTimeDialog;
    }

    /**
     * 查询楼层进度
     */
    private void selectorFloorsProgressOne(final String clientId, final String buildingID, final String groupId, final int layer) {
        // Results are handled on the main thread. Null responses and non-zero status are dropped,
        // and a non-zero status shows its info text. resultObject is cleared before the request,
        // so failures leave it null and show a generic message.
        resultObject = null;
        // observeOn moves the filter and both callbacks to the main thread, where the messages are
        // shown and resultObject is written.
        mGouLiaoApi.floorsProgressOne(clientId, buildingID,groupId,layer)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressOneResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressOneResultBean floorsProgressOneResultBean) {
                        if (floorsProgressOneResultBean == null) {
                            return false;
                        }

                        boolean isSuccess = floorsProgressOneResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(floorsProgressOneResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<FloorsProgressOneResultBean>() {
                               @Override
                               public void call(FloorsProgressOneResultBean floorsProgressOneResultBean) {

                                   // The result is only stored and nothing on screen is refreshed;
                                   // the next stage tap reads it.
                                   resultObject = floorsProgressOneResultBean.getResultObject();

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        }
                );

    }

    /**
     * Opens the order page with the layerNum and progress captured when the dialog was built.
     * CONSTRUCTION_TYPE is read when this method is called.
     */
    private void LayerProgressFinish(final String clientId, final String groupId, final String buildingID, final int upLayer, final int layerNum, final int mProgress) {
        // Captured now, so a stage tap made while the request is pending does not change the type
        // sent to the order page.
        final int constructionType = CONSTRUCTION_TYPE;
        mGouLiaoApi.progressFinish(clientId, groupId,buildingID,upLayer)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressFinishResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressFinishResultBean progressFinishResultBean) {

                        boolean isSuccess;
                        // A status of 0 or an info of exactly "Success" counts as success. Any
                        // other response is dropped without a message, whereas a thrown error
                        // shows the generic failure text.
                        if (progressFinishResultBean.getStatus() == 0) {
                            isSuccess = true;
                        }else if ("Success".equals(progressFinishResultBean.getInfo())) {
                            isSuccess = true;
                        }else {
                            isSuccess =false;
                        }

                        return isSuccess;
                    }
                })
                .subscribe(new Action1<ProgressFinishResultBean>() {
                            @Override
                            public void call(ProgressFinishResultBean progressFinishResultBean) {

                                // Uses the same keys as the direct jumps, so the order page
                                // receives the same bundle shape on either path.
                                Bundle bundle = new Bundle();
                                bundle.putString("clientName", clientName);
                                bundle.putString("clientId", clientId);
                                bundle.putString("groupId", groupId);
                                bundle.putString("buildingID", buildingID);
                                bundle.putString("buildName", buildName);
                                bundle.putInt("constructionType", constructionType);
                                bundle.putLong("updateTime", updateTime);
                                bundle.putInt("progress", mProgress);
                                bundle.putInt("layerNum", layerNum);
                                IntentUtils.showActivity(WorksProgrammeDetailAty.this, WorksProgrammeOrderAty.class, bundle);


                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        }
                );

    }

}
