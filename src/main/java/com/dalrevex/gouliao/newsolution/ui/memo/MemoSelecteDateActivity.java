/*
 * Lets the user pick a calendar day and an hour and minute, then hands them back as the activity
 * result. initComponent fills a ViewPager with five calendar views, reads the launch extras and
 * sets the labels according to type. The calendar callbacks clickDate and changeDate store the day
 * as year, month and day strings. The time dialog checks the pick against the current clock and
 * writes it into the reminder item. Submit joins date and time, parses them with "yyyy-MM-dd
 * HH:mm", and returns either milliseconds (type "1") or the joined text.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.calendar.CalendarView;
import com.dalrevex.gouliao.common.ui.calendar.CalendarViewBuilder;
import com.dalrevex.gouliao.common.ui.calendar.CalendarViewPagerLisenter;
import com.dalrevex.gouliao.common.ui.calendar.CustomDate;
import com.dalrevex.gouliao.common.ui.calendar.CustomViewPagerAdapter;
import com.dalrevex.gouliao.common.ui.dialog.ChangeHourTimeDialog;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.signin.SignDetailsAty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日程
 */

public class MemoSelecteDateActivity extends BaseExtActivity implements View.OnClickListener,
        CalendarView.CallBack,
        AdapterView.OnItemClickListener {

    /**
     * Key for an incoming time string, which is read into mSelectValue.
     */
    public static final String EXTRA_TRANS_TIME = "EXTRA_TRANS_TIME";
    /**
     * Key under which the joined "date time" text is returned when type is not "1".
     */
    public static final String EXTRA_SELECT_VALUE_STRING = "EXTRA_SELECT_VALUE_STRING";
    /**
     * Static, so one value is shared by every instance. Each initComponent overwrites it, and it
     * is true only when the "WebViewCommonActivity" extra equals "MemoCateActivity".
     */
    public static boolean isLimit = false;

    @BindView(R.id.item_reminder_time)
    CommonItem mItemReminderTime;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_Left)
    ImageView mIvLeft;
    @BindView(R.id.iv_Right)
    ImageView mIvRight;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_date)
    TextView mDate;
    private CalendarView[] views;
    /**
     * Captured once in initComponent, so the time dialog opens preset to the hour and minute of
     * that moment, not to the clock when it is opened.
     */
    private Calendar mCalendar;
    private CalendarViewBuilder builder = new CalendarViewBuilder();
    private String mSelectValue;
    private SimpleDateFormat sdf;
    /**
     * Holds the parsed milliseconds of the last submit. A ParseException leaves the earlier value,
     * initially 0.
     */
    private long timeStamp;
    /**
     * The year, month and day strings stay null until a calendar callback fires. isSelectedToday
     * treats a null year as today.
     */
    private String mYear;
    private String mMonth;
    private String mDay;
    private String type;
    /**
     * Starts true and is replaced by the flag of each clickDate. When it is false, every time
     * chosen in the dialog is rejected.
     */
    private boolean isSelectTime = true;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memo_selecte_date);
    }

    @Override
    public void initComponent() {

        mCalendar = Calendar.getInstance();

        views = builder.createMassCalendarViews(this, 5,this);
        String pattern = "yyyy-MM-dd HH:mm";
        sdf = new SimpleDateFormat(pattern);
        setViewPager();
        List<String> listSixty = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String strMunite;
            if (i < 9) {
                strMunite = "0" + i;
            } else {
                strMunite = String.valueOf(i);
            }
            listSixty.add(strMunite);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to "" when the extras lack the key, and stays null when there are no
            // extras.
            mSelectValue = bundle.getString(EXTRA_TRANS_TIME, "");
        }

        if (getIntent().getStringExtra("WebViewCommonActivity") != null
                && getIntent().getStringExtra("WebViewCommonActivity").equals("MemoCateActivity")) {
            //来自备忘录分类页
            isLimit = true;
        } else {
            isLimit = false;
        }

        // Null when the activity was started without extras. Only "1" switches the labels and the
        // result to timestamp mode.
        type = bundle != null ? bundle.getString("type") : null;

        super.initComponent();

        if ("1".equals(type)) {
            tv_hour.setText("请选择时间");
            mItemReminderTime.setText("请选择具体时间");
        }else {
            tv_hour.setText("备忘");
            mItemReminderTime.setText("提醒时间");
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {

        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mItemReminderTime.setOnClickListener(this);

        super.initListener();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Left:
                // Both arrows move one page relative to the current item, the same as a swipe.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.iv_Right:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.item_reminder_time:
                // A date flagged as past rejects every time. Otherwise, when the chosen date is
                // today, the hour, and for the current hour the minute, is compared with the
                // current clock.
                initChangeTimeDialog().setBirthdayListener(new ChangeHourTimeDialog.OnBirthListener() {
                    @Override
                    public void onClick(String options1, String option2) {
                        if (!isSelectTime) {
                            ToastUtils.showShort("您选择的日期小于当前日期");
                        }else {
                            // Example: today at 14:30, choosing "13" is rejected here. Choosing
                            // "14" with "20" passes this check but is then rejected because 20 <
                            // 30, while "14" with "45" is stored as "14:45". On any other day
                            // every pick is stored.
                            if (isSelectedToday() && Integer.parseInt(options1) < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                                ToastUtils.showShort("您选择的时间小于当前时间");
                            } else {
                                if (isSelectedToday() && options1.equals(String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))) {
                                    if (Integer.parseInt(option2) < Calendar.getInstance().get(Calendar.MINUTE)) {
                                        ToastUtils.showShort("您选择的时间小于当前时间");
                                    } else {
                                        mItemReminderTime.setValueText(options1 + ":" + option2);
                                    }
                                } else {
                                    mItemReminderTime.setValueText(options1 + ":" + option2);
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.btn_submit:
                // The time comes back from the item's value text, so an empty string means no time
                // was chosen yet.
                String time = mItemReminderTime.getValueText().getText().toString();
                if (time.isEmpty()) {
                    baseShowMessage("请选择具体时间");
                } else {
                    // Month and day are unpadded, e.g. month 3, day 7 and time "08:05" give "…-3-7
                    // 08:05". SimpleDateFormat still accepts single digits for MM and dd when
                    // parsing.
                    String result = mYear + "-" + mMonth + "-" + mDay + " " + time;
                    try {
                        // The format has no zone set, so the text is read in the device's default
                        // time zone.
                        timeStamp = sdf.parse(result).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Type "1" returns only the milliseconds under "timeStamp". Any other type
                    // returns only the text under EXTRA_SELECT_VALUE_STRING.
                    if ("1".equals(type)) {
                        bundle.putLong("timeStamp", timeStamp);
                    } else {
                        bundle.putString(EXTRA_SELECT_VALUE_STRING, result);
                    }
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化时间选择Dialog
     */
    private ChangeHourTimeDialog initChangeTimeDialog() {
        // Creates and shows a fresh dialog on each tap. The caller attaches the listener on the
        // returned dialog after it is already visible.
        ChangeHourTimeDialog changeHourTimeDialog = new ChangeHourTimeDialog(this);
        changeHourTimeDialog.setDate(String.valueOf(mCalendar.get(Calendar.HOUR_OF_DAY)), String.valueOf(mCalendar.
                get(Calendar.MINUTE)));
        changeHourTimeDialog.show();
        return changeHourTimeDialog;
    }

    private void setViewPager() {
        CustomViewPagerAdapter<CalendarView> viewPagerAdapter = new CustomViewPagerAdapter<>(views);
        viewPager.setAdapter(viewPagerAdapter);
        // Paging starts at item 498, and the arrow buttons move relative to it. The page-change
        // listener gets the same adapter that holds the five views.
        viewPager.setCurrentItem(498);
        viewPager.setOnPageChangeListener(new CalendarViewPagerLisenter(viewPagerAdapter));
    }

    private boolean isSelectedToday() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 before it is compared with mMonth. Before any
        // date callback the year is null, and the pick counts as today, so the checks against the
        // current time still apply.
        return mYear == null || (mYear.equals(String.valueOf(now.get(Calendar.YEAR)))
                && String.valueOf(now.get(Calendar.MONTH) + 1).equals(mMonth)
                && String.valueOf(now.get(Calendar.DAY_OF_MONTH)).equals(mDay));
    }

    @Override
    public void clickDate(CustomDate date, boolean flag) {
        if (date != null) {
            isSelectTime = flag;
            mYear = String.valueOf(date.getYear());
            mMonth = String.valueOf(date.getMonth());
            mDay = String.valueOf(date.getDay());
        }
    }

    @Override
    public void onMesureCellHeight(int cellSpace) {

    }

    @Override
    public void changeDate(CustomDate date) {
        if (date != null) {
            mYear = String.valueOf(date.getYear());
            mMonth = String.valueOf(date.getMonth());
            mDay = String.valueOf(date.getDay());
            mDate.setText(date.year + "年" + date.month + "月");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntentUtils.showActivity(this, SignDetailsAty.class);
    }
}
