/*
 * Shows a month calendar of weather for one city and group, lets the user step between months, and
 * opens a popup with the weather of a tapped day. initComponent injects the API through Dagger,
 * reads the cityCode, groupId and optional timestamp extras, sets the year, month and day fields,
 * then getCurrentMouth fetches the month and installs a CalendarAdapter in the grid. The adapter
 * reports a tapped day to itemCallBack, which fetches that day with getCurrentWeather, or reads
 * the cached day when offline, and showAuthPopWindow renders it. The year_c, month_c, day_c,
 * weather and cityInfo fields are the state shared between these steps.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.BtGetCurrentBean;
import com.dalrevex.gouliao.common.beans.BtGetCurrentMouthBean;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.tools.NetworkUtils;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.Utils;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;

/**
 * 气压计 新方案
 */


public class BarometerAty extends BaseExtActivity implements View.OnClickListener, CalendarAdapter.ItemClickCallBack {

    /**
     * Butterknife fills these fields from the layout; BarometerAty$$ViewBinder assigns and clears
     * them by these same ids.
     */
    @BindView(R.id.tv_history)
    TextView mHistory;
    @BindView(R.id.im_help)
    ImageView imHelp;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.iv_Left)
    ImageView mLeft;
    @BindView(R.id.iv_Right)
    ImageView mRight;
    @BindView(R.id.tv_date)
    TextView mDate;

    /**
     * Set only when no timestamp extra was passed.
     */
    private String currentDate;
    /**
     * The selected date; month_c stays in 1..12 and every request sends these values.
     */
    private int day_c;
    private int month_c;
    private int year_c;
    private static int jumpMonth = 0;
    private static int jumpYear = 0;
    private PopupWindow popWindow;
    private Context mContext;
    private String groupId;
    private String cityCode;
    private int clientId;
    /**
     * Epoch milliseconds from the launching intent; 0 means the extra was absent.
     */
    private long timestamp;
    private BtGetCurrentBean.ResultObjectBean.WeatherBean weather;
    private BtGetCurrentBean.ResultObjectBean.CityInfoBean cityInfo;
    private RecyclerView recycle_list;
    /**
     * The local hour (0-23), captured once in initComponent and used as the scroll position of the
     * hourly list.
     */
    private int hour;
    private CalendarAdapter calV;
    private List<BtGetCurrentMouthBean.ResultObjectBean.WeatherBean> mWeather;
    private BtGetCurrentMouthBean.ResultObjectBean.CityInfoBean mCityInfo;
    /**
     * Set true before a day request; decides whether the fetched day is written to the cache.
     */
    private boolean clickFause;

    @Inject
    GouLiaoApi mGouLiaoApi;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the day request so onDestroy can unsubscribe it.
     */
    private Subscription mWeatherSubscription;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barometer);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initComponent() {
        // Injection must run before mGouLiaoApi is used; getCurrentMouth at the end of this method
        // relies on it.
        DaggerBatComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        clientId = getUser_2().getClientId();
        cityCode = getIntent().getStringExtra("cityCode");
        groupId = getIntent().getStringExtra("groupId");
        // 0 is the default when the intent carries no timestamp, which selects today below.
        timestamp = getIntent().getLongExtra("timestamp",0);
        // The yyyy-MM-dd pattern makes split("-") yield [year, month, day]; parseInt drops leading
        // zeros, so a month part "03" becomes 3.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        if (timestamp != 0) {
            // DateFormat.format accepts a Number and treats it as epoch milliseconds.
            String sDateTime = sdf.format(timestamp);
            year_c = Integer.parseInt(sDateTime.split("-")[0]);
            month_c = Integer.parseInt(sDateTime.split("-")[1]);
            day_c = Integer.parseInt(sDateTime.split("-")[2]);
        } else {
            currentDate = sdf.format(date);
            year_c = Integer.parseInt(currentDate.split("-")[0]);
            month_c = Integer.parseInt(currentDate.split("-")[1]);
            day_c = Integer.parseInt(currentDate.split("-")[2]);
        }
        // Header reads as year年month月, the same format used when stepping months.
        mDate.setText(year_c + "年" + month_c + "月");
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        hour = t.hour; // 0-23
        // Loads the calendar for the initial month.
        getCurrentMouth();
    }

    @Override
    public void initListener() {

        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        imHelp.setOnClickListener(this);
        imSearch.setOnClickListener(this);
        mHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_Left:
                // Stepping back from month 1 gives 0, which wraps to 12 of the previous year;
                // day_c is kept and passed on to the new adapter.
                month_c = month_c - 1;
                if (month_c < 1) {
                    month_c = 12;
                    year_c = year_c - 1;
                }
                mDate.setText(year_c + "年" + month_c + "月");
                getCurrentMouth();
                break;
            case R.id.iv_Right:
                // Stepping forward from 12 gives 13, which wraps to 1 of the next year.
                month_c = month_c + 1;
                if (month_c > 12) {
                    month_c = 1;
                    year_c = year_c + 1;
                }
                mDate.setText(year_c + "年" + month_c + "月");
                getCurrentMouth();
                break;
            case R.id.im_help://帮助
                intent = new Intent(this, WeatherHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_history://历史记录
                // History receives only groupId, while search below also gets cityCode.
                intent = new Intent(this, BarometerHistoryAty.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.im_search://搜索
                intent = new Intent(this, SearchWeatherActivity.class);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前选中
     *
     * @param pos
     */
    @Override
    public void itemCallBack(String pos) {
        // A tap is ignored when Utils.isFastDoubleClick reports a rapid repeat.
        if (!Utils.isFastDoubleClick()) {
            clickFause = true;
            // pos is the day of month as text; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            day_c = Integer.valueOf(pos);

            // Offline, the popup shows the last day that getCurrentWeather cached, which can be a
            // different day from the one tapped.
            if (!NetworkUtils.isNetworkAvailable(this)){//没网缓存数据
                weather = (BtGetCurrentBean.ResultObjectBean.WeatherBean) ACache.get(this).getAsObject("weatherCache");
                showAuthPopWindow();
            }else {
                getCurrentWeather(year_c, month_c, day_c,clickFause);
            }

        }
    }

    /**
     * Builds a full-screen focusable popup that shows either the weather panel (rl_main) or the
     * no-data panel (relative_no), depending on whether weather is set. While it is open the
     * activity window is dimmed to alpha 0.5. Its fields are filled only after showAtLocation has
     * been called.
     */
    private void showAuthPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.layout_pup_weather, null);

        //处理popWindow 显示内容
        popWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        LinearLayout rl_main = ((LinearLayout) contentView.findViewById(R.id.rl_main));
        LinearLayout relative_no = ((LinearLayout) contentView.findViewById(R.id.relative_no));
        TextView tvDate = (TextView) contentView.findViewById(R.id.tv_current_date);
        TextView tvWeek = (TextView) contentView.findViewById(R.id.tv_week);
        ImageView imDelete = (ImageView) contentView.findViewById(R.id.im_delete);
        ImageView imWeatherSign = (ImageView) contentView.findViewById(R.id.im_weather_sign);
        TextView tvTemp = (TextView) contentView.findViewById(R.id.tv_temp);
        TextView tvWeather = (TextView) contentView.findViewById(R.id.tv_weather);
        TextView tvWindSpeed = (TextView) contentView.findViewById(R.id.tv_wind_speed);
        TextView tvPrecipitation = (TextView) contentView.findViewById(R.id.tv_precipitation);
        TextView tv_hint = (TextView) contentView.findViewById(R.id.tv_hint);
        ImageView im_no_delete = (ImageView) contentView.findViewById(R.id.im_no_delete);
        TextView tv = (TextView) contentView.findViewById(R.id.tv);
        TextView tvNoData = (TextView) contentView.findViewById(R.id.tv_no);
        ImageView im_left = (ImageView) contentView.findViewById(R.id.im_left);
        ImageView im_right = (ImageView) contentView.findViewById(R.id.im_right);
        //设置背景颜色变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity behind the popup; the dismiss listener below restores it.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popWindow.setOutsideTouchable(true);
        //消失
        popWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // Covers dismissals that bypass dismissPopWindow, such as outside taps, so the window
        // never stays dimmed.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popWindow.setOutsideTouchable(true);
        // 设置好参数之后再show
        popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        if (weather != null && !"".equals(weather)) {
            rl_main.setVisibility(View.VISIBLE);
            relative_no.setVisibility(View.GONE);
            // A condition code without a case in setCondDayText leaves the layout's default text.
            int condDay = weather.getCondDay();
            setCondDayText(condDay, tvWeather);
            // postTime is treated as epoch milliseconds to work out the weekday.
            Date date = new Date(Long.valueOf(weather.getPostTime()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Example: a Wednesday has DAY_OF_WEEK 4, which becomes 3 and shows 星期三; Saturday's 7
            // becomes 6.
            int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Calendar 的星期日为 1，减一后为 0
            if (intWeek == 0) {
                intWeek = 7;
            }
            if (intWeek == 1) {
                tvWeek.setText("星期一");
            } else if (intWeek == 2) {
                tvWeek.setText("星期二");
            } else if (intWeek == 3) {
                tvWeek.setText("星期三");
            } else if (intWeek == 4) {
                tvWeek.setText("星期四");
            } else if (intWeek == 5) {
                tvWeek.setText("星期五");
            } else if (intWeek == 6) {
                tvWeek.setText("星期六");
            } else if (intWeek == 7) {
                tvWeek.setText("星期日");
            }
            tvDate.setText(weather.getYear() + "/" + weather.getMonth() + "/" + weather.getDay());
            // The city prefix comes from cityInfo of the last successful day request and is left
            // out when cityInfo is null.
            tvTemp.setText((cityInfo != null ? cityInfo.getCity() + "市" : "") + weather.getTmpMin() + "℃/" + weather.getTmpMax() + "℃");
            tvWindSpeed.setText("风力" + weather.getWindSc() + "级(" + weather.getWindDes() + ")");
            // The alert label is visible only when the alert text is non-empty.
            if (!TextUtils.isEmpty(weather.getAlert())) {
                tv.setVisibility(View.VISIBLE);
                tv_hint.setText(weather.getAlert());
            } else {
                tv.setVisibility(View.GONE);
            }
            tvPrecipitation.setText("过去10小时内降水量<" + weather.getPcpn() + "mm");
            int condShow = weather.getCondShow();
            // The icon is picked by the exact group code (100, 200 ... 800); any other code leaves
            // the layout's default image.
            switch (condShow) {
                case 100:
                    imWeatherSign.setImageResource(R.drawable.ic_big_clear);
                    break;
                case 200:
                    imWeatherSign.setImageResource(R.drawable.ic_big_cloudness);
                    break;
                case 300:
                    imWeatherSign.setImageResource(R.drawable.ic_big_rain);
                    break;
                case 400:
                    imWeatherSign.setImageResource(R.drawable.ic_big_snow);
                    break;
                case 500:
                    imWeatherSign.setImageResource(R.drawable.ic_big_cloudy);
                    break;
                case 600:
                    imWeatherSign.setImageResource(R.drawable.ic_big_wind);
                    break;
                case 700:
                    imWeatherSign.setImageResource(R.drawable.ic_big_fog);
                    break;
                case 800:
                    imWeatherSign.setImageResource(R.drawable.ic_big_haze);
                    break;
                default:
                    break;
            }
            recycle_list = (RecyclerView) contentView.findViewById(R.id.recycle_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle_list.setLayoutManager(linearLayoutManager);
            // With no hourly entries, the list and its arrow buttons are hidden and a no-data text
            // is shown instead.
            if (weather.getHourlyWeather() == null || weather.getHourlyWeather().size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                im_left.setVisibility(View.GONE);
                im_right.setVisibility(View.GONE);
                recycle_list.setVisibility(View.GONE);
            } else {
                WeatherAdapter adapter = new WeatherAdapter(this, weather.getHourlyWeather());
                recycle_list.setAdapter(adapter);
                recycle_list.setItemAnimator(new DefaultItemAnimator());
                adapter.notifyDataSetChanged();
                // Brings the entry at index hour into view, for example index 14 during the 14:00
                // hour.
                recycle_list.scrollToPosition(hour);
                tvNoData.setVisibility(View.GONE);
                im_left.setVisibility(View.VISIBLE);
                im_right.setVisibility(View.VISIBLE);
                recycle_list.setVisibility(View.VISIBLE);
            }
        } else {
            rl_main.setVisibility(View.GONE);
            relative_no.setVisibility(View.VISIBLE);
        }

        // Both close buttons, on the data panel and on the no-data panel, go through
        // dismissPopWindow.
        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
            }
        });
        im_no_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
            }
        });


    }

    /**
     * Maps a day condition code to its Chinese label; codes are grouped by hundreds, such as 3xx
     * for rain and 6xx for wind. Both 301 and 314 show 阵雨, and a code with no case leaves
     * tvWeather unchanged.
     */
    private void setCondDayText(int condDay, TextView tvWeather) {
        switch (condDay) {
            case 100:
                tvWeather.setText("晴");
                break;
            case 200:
                tvWeather.setText("阴");
                break;
            case 201:
                tvWeather.setText("沙尘暴");
                break;
            case 202:
                tvWeather.setText("强沙尘暴");
                break;
            case 203:
                tvWeather.setText("未知");
                break;
            case 300:
                tvWeather.setText("雨");
                break;
            case 301:
                tvWeather.setText("阵雨");
                break;
            case 302:
                tvWeather.setText("强阵雨");
                break;
            case 303:
                tvWeather.setText("雷阵雨");
                break;
            case 304:
                tvWeather.setText("强雷阵雨");
                break;
            case 305:
                tvWeather.setText("雷阵雨伴有冰雹");
                break;
            case 306:
                tvWeather.setText("小雨");
                break;
            case 307:
                tvWeather.setText("中雨");
                break;
            case 308:
                tvWeather.setText("大雨");
                break;
            case 309:
                tvWeather.setText("极端降雨");
                break;
            case 310:
                tvWeather.setText("毛毛雨/细雨");
                break;
            case 311:
                tvWeather.setText("暴雨");
                break;
            case 312:
                tvWeather.setText("大暴雨");
                break;
            case 313:
                tvWeather.setText("特大暴雨");
                break;
            case 314:
                tvWeather.setText("阵雨");
                break;
            case 400:
                tvWeather.setText("雪");
                break;
            case 401:
                tvWeather.setText("小雪");
                break;
            case 402:
                tvWeather.setText("中雪");
                break;
            case 403:
                tvWeather.setText("大雪");
                break;
            case 404:
                tvWeather.setText("暴雪");
                break;
            case 405:
                tvWeather.setText("雨夹雪");
                break;
            case 406:
                tvWeather.setText("雨雪天气");
                break;
            case 407:
                tvWeather.setText("阵雨夹雪");
                break;
            case 408:
                tvWeather.setText("阵雪");
                break;
            case 500:
                tvWeather.setText("多云");
                break;
            case 501:
                tvWeather.setText("少云");
                break;
            case 502:
                tvWeather.setText("晴间多云");
                break;
            case 600:
                tvWeather.setText("风");
                break;
            case 601:
                tvWeather.setText("平静");
                break;
            case 602:
                tvWeather.setText("微风");
                break;
            case 603:
                tvWeather.setText("和风");
                break;
            case 604:
                tvWeather.setText("清风");
                break;
            case 605:
                tvWeather.setText("强风");
                break;
            case 606:
                tvWeather.setText("疾风");
                break;
            case 607:
                tvWeather.setText("大风");
                break;
            case 608:
                tvWeather.setText("烈风");
                break;
            case 609:
                tvWeather.setText("风暴");
                break;
            case 610:
                tvWeather.setText("狂暴风");
                break;
            case 611:
                tvWeather.setText("飓风");
                break;
            case 612:
                tvWeather.setText("龙卷风");
                break;
            case 613:
                tvWeather.setText("热带风暴");
                break;
            case 700:
                tvWeather.setText("雾");
                break;
            case 701:
                tvWeather.setText("薄雾");
                break;
            case 800:
                tvWeather.setText("霾");
                break;
            case 801:
                tvWeather.setText("扬沙");
                break;
            case 802:
                tvWeather.setText("浮尘");
                break;
        }
    }

    private void dismissPopWindow() {
        // Clearing popWindow makes a second call a no-op. The dismiss listener also resets alpha,
        // so alpha is set to 1f twice.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pending day request so its callbacks cannot open a popup after the activity is
        // gone.
        if (mWeatherSubscription != null) {
            mWeatherSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fetches one day's weather and opens the popup with it. The parameters shadow the fields of
     * the same names. The second API argument is always an empty string. observeOn(mainThread) is
     * needed because the filter and the subscriber both touch the progress dialog and the views.
     */
    private void getCurrentWeather(int year_c, int month_c, int day_c,boolean clickFause) {
        mProgressDialog.show();
        // The dialog is shown first and dismissed at once when offline, so no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mProgressDialog.dismiss();
            ToastUtils.showShort("当前网络不可用");
            return;
        }
        mWeatherSubscription = mGouLiaoApi.getCtWeather(String.valueOf(clientId), "", String.valueOf(year_c), String.valueOf(month_c), String.valueOf(day_c), cityCode, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BtGetCurrentBean, Boolean>() {//过滤数据
                    @Override
                    public Boolean call(BtGetCurrentBean mBtGetCurrentBean) {
                        // Closing the dialog here covers every response that arrives, including
                        // rejected ones; the error handler closes it separately.
                        mProgressDialog.dismiss();
                        if (mBtGetCurrentBean == null) {
                            return false;
                        }
                        // Only status 0 reaches the subscriber; any other status shows 暂无数据 and is
                        // dropped.
                        boolean isSuccess = mBtGetCurrentBean.getStatus() == 0 ? true : false;
                        if (!isSuccess) {
                            ToastUtils.showShort("暂无数据");
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BtGetCurrentBean>() {
                    @Override
                    public void call(BtGetCurrentBean mBtGetCityCodeBean) {
                        BtGetCurrentBean.ResultObjectBean mResultObject = mBtGetCityCodeBean.getResultObject();
                        cityInfo = mResultObject.getCityInfo();
                        weather = mResultObject.getWeather();
                        // This cache entry is what itemCallBack reads when the network is
                        // unavailable.
                        if (clickFause){
                            ACache.get(BarometerAty.this).put("weatherCache", weather);
                        }
                        // Called after weather and cityInfo are assigned, because the popup reads
                        // both fields.
                        showAuthPopWindow();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Fetches weather for the whole month in year_c and month_c and replaces the grid's adapter
     * with one built from the result. A failed status shows the server's info text, not a fixed
     * message. The subscription is not stored.
     */
    private void getCurrentMouth() {
        mProgressDialog.show();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mProgressDialog.dismiss();
            ToastUtils.showShort("当前网络不可用");
            return;
        }
        mGouLiaoApi.getCtMWeather(String.valueOf(clientId), "", String.valueOf(year_c), String.valueOf(month_c), cityCode, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BtGetCurrentMouthBean, Boolean>() {//过滤数据
                    @Override
                    public Boolean call(BtGetCurrentMouthBean mBtGetCurrentMouthBean) {
                        mProgressDialog.dismiss();
                        if (mBtGetCurrentMouthBean == null) {
                            return false;
                        }
                        boolean isSuccess = mBtGetCurrentMouthBean.getStatus() == 0 ? true : false;
                        if (!isSuccess) {
                            baseShowMessage(mBtGetCurrentMouthBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BtGetCurrentMouthBean>() {
                    @Override
                    public void call(BtGetCurrentMouthBean mBtGetCurrentMouthBean) {
                        mCityInfo = mBtGetCurrentMouthBean.getResultObject().getCityInfo();
                        mWeather = mBtGetCurrentMouthBean.getResultObject().getWeather();
                        // Each month builds a new adapter from the current date fields, with day_c
                        // as the selected day. The callback is registered after setAdapter, which
                        // is fine because taps arrive only later.
                        calV = new CalendarAdapter(BarometerAty.this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, mCityInfo, mWeather);
                        gridview.setAdapter(calV);
                        calV.setItemClickCallBack(BarometerAty.this);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
