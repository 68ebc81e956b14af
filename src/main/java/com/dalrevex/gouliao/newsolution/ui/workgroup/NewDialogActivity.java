/*
 * Screen with three buttons, each opening a picker dialog whose choice is written into a matching
 * text view. btn_week shows a week range in tv_text, btn_week_a a date and time in tv_text_a, and
 * btn_week_b a date in tv_text_b. Every dialog takes its starting values from the shared
 * mCalendar, which initComponent creates. The week dialog moves that calendar, so it affects what
 * the other two dialogs show first.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.dialog.ChangeAllTimeDialog;
import com.dalrevex.gouliao.common.ui.dialog.ChangeStringDialog;
import com.dalrevex.gouliao.common.ui.dialog.ChangeYMDDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.util.Calendar;
import java.util.Date;

public class NewDialogActivity extends BaseExtActivity implements View.OnClickListener {
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.btn_week)
    Button btn_week;
    @BindView(R.id.tv_text_a)
    TextView tv_text_a;
    @BindView(R.id.btn_week_a)
    Button btn_week_a;
    @BindView(R.id.tv_text_b)
    TextView tv_text_b;
    @BindView(R.id.btn_week_b)
    Button btn_week_b;
    /**
     * Null until initComponent runs, so the click handlers depend on it having run.
     * initChangeStringDialog leaves it on the Sunday of the current week.
     */
    private Calendar mCalendar;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_dialog);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_week.setOnClickListener(this);
        btn_week_a.setOnClickListener(this);
        btn_week_b.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        //初始化Calendar对象
        mCalendar = Calendar.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_week:
                // Each show method builds and displays its dialog before attaching the listener.
                // The listener only fires on a later user action, so it is attached in time.
                showDialog();
                break;
            case R.id.btn_week_a:
                showAllDialog();
                break;
            case R.id.btn_week_b:
                showYMDDialog();

                break;
            default:
                break;
        }
    }

    private void showYMDDialog() {
        initChangeYMDDialog().setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {

            @Override
            public void onClick(String year, String month, String day) {

                // Parts are joined exactly as the dialog supplies them, separated by hyphens, with
                // no padding added.
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-").append(month)
                    .append("-").append(day);


                //选择的时间
                String dataStr = sb.toString();
                tv_text_b.setText(dataStr);
            }
        });
    }

    private void showDialog() {
        initChangeStringDialog().setWeekListener(new ChangeStringDialog.OnWeekListener() {

            @Override
            public void onClick(String startData, String endData) {

                // tv_text gets three lines: the "start 至 end" range, then the start date at
                // 00:00:00, then the end date at 23:59:59. The last two pass through millis and
                // are formatted by getFormatIntoSecond.
                StringBuilder sbData = new StringBuilder();
                sbData.append(startData).append(" 至 ").append(endData);

                StringBuilder sbStart = new StringBuilder();
                sbStart.append(startData).append(" 00:00:00");

                StringBuilder sbEnd = new StringBuilder();
                sbEnd.append(endData).append(" 23:59:59");

                String statrStr_a = sbStart.toString();
                String endStr_a = sbEnd.toString();

                // DateUtils.parse must accept these date-and-time strings. The result is used
                // directly.
                long statrTime = DateUtils.parse(statrStr_a).getTime();
                long endTime = DateUtils.parse(endStr_a).getTime();

                String statrTimeStr = DateUtils.getFormatIntoSecond(statrTime);
                String endTimeStr = DateUtils.getFormatIntoSecond(endTime);
                //选择的时间
                String dataStr = sbData.toString();

                StringBuilder sbFinal = new StringBuilder();
                sbFinal.append(dataStr).append("\n").append(statrTimeStr).append("\n").append(endTimeStr);

                tv_text.setText(sbFinal.toString());
            }
        });
    }

    private void showAllDialog() {
        initChangeAllTimeDialog().setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {

            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {

                // The dialog picks only down to the minute, so the seconds come from the current
                // clock.
                long currentTime = DateUtils.getTimeInMillis();
                String second = DateUtils.getDate(currentTime, DateUtils.FORMAT_s);

                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-").append(month)
                    .append("-").append(day)
                    .append(" ").append(hour)
                    .append(":").append(minute)
                    .append(":").append(second);


                StringBuilder sbFinal = new StringBuilder();
                //选择的时间
                String dataStr = sb.toString();

                // The built string is parsed to millis and formatted again. tv_text_a shows the
                // raw string on the first line and the formatted one on the second.
                long dataTime = DateUtils.parse(dataStr).getTime();
                String timeStr = DateUtils.getFormatIntoSecond(dataTime);

                sbFinal.append(dataStr).append("\n").append(timeStr);

                tv_text_a.setText(sbFinal.toString());
            }
        });
    }

    /**
     * 星期
     */
    private ChangeStringDialog initChangeStringDialog() {
        //设置星期一为一周开始的第一天
        mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, setting DAY_OF_WEEK to MONDAY and then SUNDAY
        // stays within the same Monday-to-Sunday week. Starting from a Wednesday, the calendar
        // moves back two days for the start, then to the Sunday four days after that Wednesday for
        // the end.
        mCalendar.setMinimalDaysInFirstWeek(7);
        mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date startData = mCalendar.getTime();
        mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date endData = mCalendar.getTime();

        // Both ends are formatted as year-month-day and shown in the dialog as "start 至 end".
        String startStr = DateUtils.parse(startData, DateUtils.FORMAT_YMD);
        String endStr = DateUtils.parse(endData, DateUtils.FORMAT_YMD);

        StringBuilder sb = new StringBuilder();
        sb.append(startStr).append(" 至 ").append(endStr);
        //选择的时间
        String dataStr = sb.toString();

        ChangeStringDialog changeStringDialog = new ChangeStringDialog(this);
        changeStringDialog.setDate(dataStr);
        changeStringDialog.show();
        return changeStringDialog;
    }

    private ChangeAllTimeDialog initChangeAllTimeDialog() {
        ChangeAllTimeDialog changeAllTimeDialog = new ChangeAllTimeDialog(this);
        // Calendar.MONTH is zero-based, so 1 is added: the value 0 becomes "1". No field is
        // zero-padded.
        changeAllTimeDialog.setDate(String.valueOf(mCalendar.get(Calendar.YEAR)),
            String.valueOf((mCalendar.get(Calendar.MONTH) + 1)),
            String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)),
            String.valueOf(mCalendar.get(Calendar.HOUR_OF_DAY)),
            String.valueOf(mCalendar.get(Calendar.MINUTE)));
        changeAllTimeDialog.show();
        return changeAllTimeDialog;
    }

    private ChangeYMDDialog initChangeYMDDialog() {
        ChangeYMDDialog changeYMDDialog = new ChangeYMDDialog(this);
        Window dialogWindow = changeYMDDialog.getWindow();
        // Anchors the dialog to the bottom of the screen and applies the dialog_bottom_style
        // animations.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        changeYMDDialog.setLimitType("");
        changeYMDDialog.setNodeTime(11111111111L);
        // The month is shifted by one here too, so the dialog receives one-based months.
        changeYMDDialog.setDate(String.valueOf(mCalendar.get(Calendar.YEAR)),
            String.valueOf(mCalendar.get(Calendar.MONTH) + 1),
            String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeYMDDialog.show();
        return changeYMDDialog;
    }

}
