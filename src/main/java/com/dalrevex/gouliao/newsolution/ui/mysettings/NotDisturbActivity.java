/*
 * Lets the signed-in user turn a do-not-disturb period on or off and pick its start and end times,
 * keeping the choices locally per client id and sending them to the server. initComponent restores
 * the saved switch state and calls obtainTime to show the stored times. The toggle listener and
 * the two time pickers then push changes through updateSetting, which posts to the server and
 * hears back through onResultSuccess or onFailed. Times are kept as HH:MM text for display and
 * storage, and as minutes since midnight for the request, in the shared fields muteStartTime,
 * muteEndTime, startTime and endTime.
 */
package com.dalrevex.gouliao.newsolution.ui.mysettings;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 勿扰模式
 */

public class NotDisturbActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    /**
     * Passed as the action tag of the post; the callbacks here do not look at it.
     */
    private static final String ACTION_NOTDISTURB = "勿扰模式";

    @BindView(R.id.iv_switch)
    CommonItem ivSwitch;
    @BindView(R.id.llyt_disturb)
    LinearLayout llytDisturb;
    @BindView(R.id.llyt_time)
    LinearLayout llytTime;
    @BindView(R.id.rlyt_start_time)
    RelativeLayout rlytStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rlyt_end_time)
    RelativeLayout rlytEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Minutes since midnight as text, the form sent to the server; filled by obtainTime and by the
     * pickers.
     */
    private String muteStartTime;
    private String muteEndTime;
    /**
     * HH:MM text as shown and as stored under StartTime_ or EndTime_ plus the client id.
     */
    private String startTime;
    private String endTime;

    /**
     * Suffix of every local key, so each account keeps its own settings.
     */
    private String clientID;

    private ProgressDialog mProgressDialog;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_disturb);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivSwitch.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChanged) {
                // The new state is saved locally before the server call and stays saved whether
                // that call succeeds or fails.
                Remember.putBoolean("ND_" + clientID, isChanged);
                if (isChanged) {
                    //开
                    llytTime.setVisibility(View.VISIBLE);
                    // Request 1 makes obtainTime send the setting: turning on sends the stored
                    // range, turning off sends 0 and 0.
                    obtainTime(1, true);
                } else {
                    //关
                    llytTime.setVisibility(View.GONE);
                    obtainTime(1, false);
                }
            }
        });

        rlytStartTime.setOnClickListener(this);
        rlytEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_start_time:
                showStartTimeDialog();
                break;
            case R.id.rlyt_end_time:
                showEndTimeDialog();
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // clientID must be set before any key is built, so this comes ahead of the reads below.
        clientID = String.valueOf(getUser_2().getClientId());

        mProgressDialog = new ProgressDialog(this);
        //从本地获取上次关闭时的状态
        boolean notDisturbStatus = Remember.getBoolean("ND_" + clientID, false);
        // With no saved value the default false keeps the switch off and the time rows hidden.
        if (notDisturbStatus) {
            //开启勿扰模式
            ivSwitch.setCheck(true);
            llytTime.setVisibility(View.VISIBLE);
            obtainTime(0, true);
        } else {
            //关闭
            ivSwitch.setCheck(false);
            llytTime.setVisibility(View.GONE);
            obtainTime(0, false);
        }
    }

    // request 1 sends the setting to the server, 0 only refreshes the displayed times
    private void obtainTime(int request, boolean isChanged) {
        // Defaults apply when nothing is stored: 22:00 and 08:00. Stored values come only from the
        // pickers in two-digit HH:MM form, so each split gives two parts.
        startTime = Remember.getString("StartTime_" + clientID, "22:00");
        endTime = Remember.getString("EndTime_" + clientID, "08:00");

        String[] startTimeSplit = startTime.split(":");
        // Converts to minutes since midnight. For example, 22:00 gives 22*60+0 = 1320 and 08:00
        // gives 480, so a range may end earlier in the day than it starts.
        muteStartTime = String.valueOf(Integer.valueOf(startTimeSplit[0]) * 60 + Integer.valueOf(startTimeSplit[1]));

        String[] endTimeSplit = endTime.split(":");
        muteEndTime = String.valueOf(Integer.valueOf(endTimeSplit[0]) * 60 + Integer.valueOf(endTimeSplit[1]));

        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        if (request == 1) {
            if (isChanged) {
                updateSetting(true, muteStartTime, muteEndTime);
            } else {
                // When switching off, the range is sent as 0 and 0 rather than the stored times,
                // which stay saved locally.
                updateSetting(false, "0", "0");
            }
        }
    }

    private void updateSetting(boolean isChanged, String muteStartTime, String muteEndTime) {
        // The dialog is shown before the network check, so the no-network branch must dismiss it
        // itself.
        mProgressDialog.show();
        if (NetUtil.isHasNet(this)) {
            // The server receives the mute flag as 1 or 0.
            int i = isChanged ? 1 : 0;
            UpdateSettingBean mUpdateSettingBean = new UpdateSettingBean();
            mUpdateSettingBean.setClientID(clientID);
            mUpdateSettingBean.setIsMute(i);
            mUpdateSettingBean.setMuteStart(muteStartTime);
            mUpdateSettingBean.setMuteEnd(muteEndTime);
            // Posts the bean and expects a BaseBean reply; the result arrives through
            // onResultSuccess or onFailed on this activity.
            Rest.API.post("contacter/client/update/setting", mUpdateSettingBean, BaseBean.class, ACTION_NOTDISTURB, this);
        } else {
            mProgressDialog.dismiss();
            ToastUtils.showShort("网络错误");
        }
    }

    @Override
    public void onResultSuccess(Object o, String action) {
        // The reply body is not examined; any success only closes the dialog.
        mProgressDialog.dismiss();
    }

    @Override
    public void onFailed(int code, String msg, String action) {
        mProgressDialog.dismiss();
        ToastUtils.showShort("设置失败");
    }


    /**
     * 显示开始时间dialog
     */
    public void showStartTimeDialog() {
        Calendar c = Calendar.getInstance();
        // The picker opens at the current clock time in 24-hour mode, not at the saved start time.
        TimePickerDialog startTimeDialog = new TimePickerDialog(NotDisturbActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        view.setClickable(false);

                        makeString(hourOfDay, minute);
                        // Stores minutes since midnight, e.g. 7:05 gives 425, while makeString
                        // builds the text 07:05.
                        muteStartTime = String.valueOf(hourOfDay * 60 + minute);
                        startTime = hourStr + ":" + minuteStr;
                        Remember.putString("StartTime_" + clientID, startTime);
                        tvStartTime.setText(startTime);

                        // Sends the new start together with the end value already held, with the
                        // mute flag set.
                        updateSetting(true, muteStartTime, muteEndTime);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        startTimeDialog.setCanceledOnTouchOutside(true);
        startTimeDialog.setCancelable(true);
        startTimeDialog.show();
    }

    /**
     * 显示结束时间dialog
     */
    public void showEndTimeDialog() {
        Calendar c = Calendar.getInstance();
        TimePickerDialog endTimeDialog = new TimePickerDialog(NotDisturbActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        view.setEnabled(false);

                        makeString(hourOfDay, minute);
                        muteEndTime = String.valueOf(hourOfDay * 60 + minute);
                        endTime = hourStr + ":" + minuteStr;
                        Remember.putString("EndTime_" + clientID, endTime);
                        tvEndTime.setText(endTime);

                        // Mirrors the start picker: sends the held start value together with the
                        // new end.
                        updateSetting(true, muteStartTime, muteEndTime);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        endTimeDialog.setCanceledOnTouchOutside(true);
        endTimeDialog.setCancelable(true);
        endTimeDialog.show();
    }

    /**
     * Two-digit parts left by the last makeString call and read right after it by the picker
     * callbacks.
     */
    private String hourStr;
    private String minuteStr;

    /**
     * Pads each part to two digits: 9 becomes 09, and 10 stays 10.
     */
    private void makeString(int hourOfDay, int minute) {
        if (hourOfDay > 9) {
            hourStr = String.valueOf(hourOfDay);
        } else {
            hourStr = "0" + String.valueOf(hourOfDay);
        }
        if (minute > 9) {
            minuteStr = String.valueOf(minute);
        } else {
            minuteStr = "0" + String.valueOf(minute);
        }
    }

    /**
     * Request body for the settings post: the client id, isMute as 1 or 0, and start and end in
     * minutes as text.
     */
    class UpdateSettingBean implements Serializable {

        private String clientID;
        private int isMute;
        private String muteStart;
        private String muteEnd;

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public int getIsMute() {
            return isMute;
        }

        public void setIsMute(int isMute) {
            this.isMute = isMute;
        }

        public String getMuteStart() {
            return muteStart;
        }

        public void setMuteStart(String muteStart) {
            this.muteStart = muteStart;
        }

        public String getMuteEnd() {
            return muteEnd;
        }

        public void setMuteEnd(String muteEnd) {
            this.muteEnd = muteEnd;
        }
    }
}
