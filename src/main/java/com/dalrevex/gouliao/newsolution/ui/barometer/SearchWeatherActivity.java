/*
 * Lets the user choose a start and end date in a popup, then pages the hourly historical weather
 * for the intent's city into a pull-to-refresh list, and shows one day's detail in a second popup
 * when a row is clicked. initComponent injects the API, reads cityCode and groupId, sets verTime
 * to today and builds the date wheel; the first window focus then opens the query popup.
 * getCheckHourWeather requests count rows per page, sharing page, isLoading and isHasMore with the
 * scroll listener and onRefresh. itemCallBack leads to getListItemWeather, which stores cityInfo
 * and weather and then calls showAuthPopWindow to draw them.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.BtGetCurrentBean;
import com.dalrevex.gouliao.common.beans.BtGetHourResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.datepicker.JudgeDate;
import com.dalrevex.gouliao.newsolution.base.datepicker.ScreenInfo;
import com.dalrevex.gouliao.newsolution.base.datepicker.WheelMain;
import com.dalrevex.gouliao.newsolution.base.tools.NetworkUtils;
import com.dalrevex.gouliao.newsolution.base.utils.Utils;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;

public class SearchWeatherActivity extends BaseExtActivity implements View.OnClickListener, CheckWAdapter.ItemClickCallBack, PullRefreshLayout.OnRefreshListener {

    @Inject
    GouLiaoApi mGouLiaoApi;

    @BindView(R.id.linear_title)
    LinearLayout linear_title;
    @BindView(R.id.pullRefresh_layout)
    PullRefreshLayout pullRefresh_layout;   //下拉刷新
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.im_search)
    ImageView im_search;
    @BindView(R.id.iv_home_slider)
    ImageView ivHomeSlider;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;
    @BindView(R.id.relative_noWeather)
    RelativeLayout relative_noWeather;
    @BindView(R.id.im_delete)
    ImageView im_delete;

    /**
     * Parses verTime back into a Calendar in selectDate; sdf uses the same pattern for the query
     * fields.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The query popup; showWeatherPopup replaces it on each call and dismissPopwindow nulls it
     * after dismissing.
     */
    private PopupWindow popupWindow;
    /**
     * selectDate inflates a new one on each call; showWeatherPopup adds it into ll_pop and every
     * close path removes it again, because a view that already has a parent cannot be added to
     * another.
     */
    private View timePickerview;    //时间选择器View
    /**
     * Today's date built from Calendar ints, so month and day are not zero-padded; the "current"
     * button copies it into a date field.
     */
    private String verTime;
    private WheelMain wheelMain;    //时间选择器功能类
    private PopupWindow popWindow;  //当前天气弹窗

    /**
     * While true, each gain of window focus reopens the query popup; every dismiss path and the
     * back slider clear it, so it fires only until the first popup closes.
     */
    private boolean weatherHasFocus = true;
    /**
     * True when the next picked date goes into the start field and false for the end field; each
     * pick flips it, so start and end fill in turn.
     */
    private boolean hourSelect = true;

    private Context mContext;
    private String cityCode;
    private int clientID;
    private String groupId;
    private ProgressDialog mProgressDialog;
    private Subscription mWeatherSubscription;
    private BtGetCurrentBean.ResultObjectBean.CityInfoBean cityInfo;
    private BtGetCurrentBean.ResultObjectBean.WeatherBean weather;

    /**
     * Page size sent to the API; the full-page test in the subscriber uses the literal 15, so the
     * two must stay equal.
     */
    private int count = 15; //每页数量
    /**
     * Zero-based page index: raised after each full page and reset to 0 by onRefresh.
     */
    private int page = 0;//页码
    /**
     * Keeps the scroll listener from starting a second page request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Epoch milliseconds of local midnight on the chosen dates, kept so that paging and pull
     * refresh repeat the same range.
     */
    private long startTime, endTime; //开始时间戳  结束时间戳
    private BtGetHourResultBean.ResultObjectBean.CityInfoBean mCityInfoBean;
    private List<BtGetHourResultBean.ResultObjectBean.WeatherBean> mWeather;
    private LinearLayoutManager layoutManager;
    /**
     * True only after a page came back with 15 or more rows.
     */
    private boolean isHasMore;
    /**
     * Makes the relative_noWeather banner appear once, after the first successful response.
     */
    private boolean isFirst = true;
    private CheckWAdapter mCheckWAdapter;
    /**
     * Collects every row loaded since page 0; its size is the insert position handed to
     * setDataList for later pages.
     */
    private List<BtGetHourResultBean.ResultObjectBean.WeatherBean> weatherList = null;
    private SimpleDateFormat sdf;
    /**
     * Local hour of day (0 to 23) when the activity started, used to scroll the hourly list in the
     * detail popup.
     */
    private int hour;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.search_weather_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_weather);
        // mContext is later cast to CheckWAdapter.ItemClickCallBack, which works only because it
        // is this activity.
        mContext = this;
    }

    @Override
    public void initListener() {
        super.initListener();
        im_search.setOnClickListener(this);
        ivHomeSlider.setOnClickListener(this);
        im_delete.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        // Injection has to run before super.initComponent and before any use of mGouLiaoApi.
        DaggerBatComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));

        Intent intent = getIntent();
        // cityCode and groupId come straight from the intent and are sent as they are, null if the
        // extra is absent.
        cityCode = intent.getStringExtra("cityCode");
        clientID = getUser_2().getClientId();
        groupId = intent.getStringExtra("groupId");

        String pattern = "yyyy-MM-dd";
        sdf = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        String CurrentTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        verTime = CurrentTime; //选择器时间
        // Time.hour is the local hour, 0 to 23.
        Time t = new Time();
        t.setToNow();
        hour = t.hour;

        // Must run before the first focus change, so that timePickerview and wheelMain exist when
        // the query popup opens.
        selectDate();//时间选择器初始化init
        initView();
    }

    /**
     * Sets up pull refresh with a single blue spinner colour, a vertical list, and the listener
     * that loads the next page.
     */
    private void initView() {
        pullRefresh_layout.setOnRefreshListener(this);
        int[] color = {mContext.getResources().getColor(R.color.blue_light)};
        pullRefresh_layout.setColorSchemeColors(color);
        layoutManager = new LinearLayoutManager(this);
        recycle_view.setLayoutManager(layoutManager);

        recycle_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager m = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = m.findLastCompletelyVisibleItemPosition();             //得到最后显示的item的位置
                // Loads the next page only when all of these hold: the last adapter row is fully
                // visible, scrolling has stopped, no request is in flight, and the previous page
                // was full. isLoading is cleared when a non-null response reaches the filter or the
                // request fails.
                if (mCheckWAdapter != null && !isLoading && isHasMore && mCheckWAdapter.getItemCount() == lastVisibleItem + 1)                               //判断是否滑动到了最后一个item
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Set before the call so that further idle events while the request is
                        // pending are ignored. Example: after page 0 returned 15 rows, page is 1
                        // and the adapter holds 15 rows; once row 14 is fully visible, 14 + 1 ==
                        // 15 and page 1 is requested.
                        isLoading = true;
                        getCheckHourWeather(startTime, endTime);  //刷新数据
                    }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * A PopupWindow needs the activity window to be attached, which is not yet true during
     * initComponent; focus is the first point where showing it works.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && weatherHasFocus) {
            //显示PopupWindow
            showWeatherPopup(timePickerview);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_slider:
                // Cleared before finish so that a later focus change cannot open the query popup
                // again.
                weatherHasFocus = false;
                finish();
                break;
            case R.id.im_search: //查询

                // Builds a fresh picker view with no parent, and a wheel starting at verTime, for
                // the new popup.
                selectDate();//时间选择器初始化init
                showWeatherPopup(timePickerview);
                break;
            case R.id.im_delete: //关闭提示框
                relative_noWeather.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new full-size focusable query popup on each call. It has start and end date fields,
     * an inline panel (linear_hour) that hosts popView, and buttons to query, close and pick; the
     * activity behind it is dimmed.
     */
    private void showWeatherPopup(View popView) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_pup_checkweather, null);
        //点击空白区域PopupWindow消失
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ImageView im_delete_dialog = (ImageView) contentView.findViewById(R.id.im_delete_dialog);
        //选择 开始 结束历史天气时间
        TextView tv_start_hour = (TextView) contentView.findViewById(R.id.tv_start_hour);  //开始
        TextView tv_end_hour = (TextView) contentView.findViewById(R.id.tv_end_hour);      //结束
        TextView tv_check = (TextView) contentView.findViewById(R.id.tv_check);            //查询
        LinearLayout linear_hour = contentView.findViewById(R.id.linear_hour);
        LinearLayout ll_pop = contentView.findViewById(R.id.ll_pop);
        TextView tvCurrent = contentView.findViewById(R.id.tv_current);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        // popView must have no parent at this point; the onDismiss listener and the close and
        // query buttons each remove it again.
        ll_pop.addView(popView);
        // Dims the activity behind the popup. Alpha returns to 1 when the popup is dismissed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reverses the setup above: frees popView, restores full alpha and stops focus
                // from reopening the popup.
                ll_pop.removeView(popView);
                WindowManager.LayoutParams paramsA = getWindow().getAttributes();
                paramsA.alpha = 1f;
                getWindow().setAttributes(paramsA);
                weatherHasFocus = false;
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        im_delete_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup, and closes the activity as well if no successful hourly
                // response has set mWeather yet.
                ll_pop.removeView(popView);
                dismissPopwindow();
                if (mWeather == null || "".equals(mWeather)) {
                    finish();
                }
            }
        });
        //开始时间选择窗
        tv_start_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the inline date wheel, and hourSelect records which field gets the pick.
                linear_hour.setVisibility(View.VISIBLE);
                hourSelect = true;
            }
        });
        //结束时间选择窗
        tv_end_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_hour.setVisibility(View.VISIBLE);
                hourSelect = false;
            }
        });
        //查询
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields hold yyyy-MM-dd text from verTime or wheelMain.getTime, and sdf turns
                // each into local-midnight milliseconds. Example: the same day in both fields
                // gives startTime == endTime, which passes the order check.
                String startHour = tv_start_hour.getText().toString();
                String endHour = tv_end_hour.getText().toString();
                if (TextUtils.isEmpty(startHour)) {
                    ToastUtils.showShort("开始时间不能为空");
                } else if (TextUtils.isEmpty(endHour)) {
                    ToastUtils.showShort("结束时间不能为空");
                } else {
                    try {
                        startTime = sdf.parse(startHour).getTime();
                        endTime = sdf.parse(endHour).getTime();
                        if(startTime > endTime){
                            ToastUtils.showShort("您选择的时间不正确");
                            return;
                        }
                    } catch (ParseException e) {
                        // If a parse fails, whichever value was not yet assigned keeps its
                        // previous value (0 before any query), and the request still goes ahead.
                        e.printStackTrace();
                    }
                    ll_pop.removeView(popView);
                    dismissPopwindow();
                    // The refresh spinner stays on until the filter, the subscriber or the error
                    // handler turns it off.
                    pullRefresh_layout.setRefreshing(true);
                    getCheckHourWeather(startTime, endTime);
                }
            }
        });
        tvCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes today into the field named by hourSelect, then points hourSelect at the
                // other field.
                if (hourSelect) {
                    tv_start_hour.setText(verTime);
                    hourSelect = false;
                } else if (!hourSelect) {
                    tv_end_hour.setText(verTime);
                    hourSelect = true;
                }
                linear_hour.setVisibility(View.GONE);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the inline wheel without changing either field.
                linear_hour.setVisibility(View.GONE);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the "current" button, but takes the date now shown on the wheel.
                if (hourSelect) {
                    tv_start_hour.setText(wheelMain.getTime());
                    hourSelect = false;
                } else if (!hourSelect) {
                    tv_end_hour.setText(wheelMain.getTime());
                    hourSelect = true;
                }
                linear_hour.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 按整点检索历史天气
     * startTime 开始时间
     * endTime   结束时间
     */
    private void getCheckHourWeather(long startTime, long endTime) {
        // The progress dialog appears before the network check, so both branches must dismiss it.
        // observeOn moves the filter, the subscriber and the error handler onto the main thread,
        // where they change views.
        mProgressDialog.show();
        relative_noWeather.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mProgressDialog.dismiss();
            ToastUtils.showShort("当前网络不可用");
        } else {
            // Sends the client id as a string, an empty second argument, the city code, the
            // millisecond range, the page size and the current page. Only status 0 passes the
            // filter.
            mGouLiaoApi.getCtHourWeather(String.valueOf(clientID) , "", cityCode, startTime, endTime, count, page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<BtGetHourResultBean, Boolean>() {
                        @Override
                        public Boolean call(BtGetHourResultBean mBtGetHourResultBean) {
                            mProgressDialog.dismiss();
                            if (mBtGetHourResultBean == null) {
                                return false;
                            }
                            boolean isSuccess = mBtGetHourResultBean.getStatus() == 0;
                            isLoading = false;
                            if (!isSuccess) {
                                pullRefresh_layout.setRefreshing(false);
                                baseShowMessage(mBtGetHourResultBean.getInfo());
                            }
                            return isSuccess;
                        }
                    })
                    .subscribe(new Action1<BtGetHourResultBean>() {
                        @Override
                        public void call(BtGetHourResultBean mBtGetHourResultBean) {
                            pullRefresh_layout.setVisibility(View.VISIBLE);
                            pullRefresh_layout.setRefreshing(false);
                            // The banner appears after the first successful response, even when it
                            // has no rows; im_delete hides it.
                            if (isFirst) {
                                relative_noWeather.setVisibility(View.VISIBLE);
                                isFirst = false;
                            }

                            mCityInfoBean = mBtGetHourResultBean.getResultObject().getCityInfo();
                            mWeather = mBtGetHourResultBean.getResultObject().getWeather();
                            // An empty page stops paging. On page 0 the title row gives way to the
                            // empty-state view; on later pages only a toast appears.
                            if (mWeather == null || mWeather.size() == 0) {
                                isHasMore = false;
                                if (page != 0) {
                                    ToastUtils.showShort("暂无更多");
                                } else {
                                    linear_title.setVisibility(View.GONE);
                                    relative_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                linear_title.setVisibility(View.VISIBLE);
                                relative_no_data.setVisibility(View.GONE);
                                // Page 0 resets weatherList and sets a new adapter over this
                                // response's list. Later pages call setDataList before addAll, so
                                // weatherList.size() is the position of the first new row; after
                                // one full page that is 15.
                                if (page == 0) {
                                    weatherList = new ArrayList<>();
                                    mCheckWAdapter = new CheckWAdapter(mContext, mWeather);
                                    recycle_view.setAdapter(mCheckWAdapter);
                                    mCheckWAdapter.notifyDataSetChanged();
                                } else {
                                    mCheckWAdapter.setDataList(weatherList.size(), mWeather);
                                }
                                // The callback is set again on every success because page 0
                                // creates a new adapter.
                                mCheckWAdapter.setItemClickCallBack((CheckWAdapter.ItemClickCallBack) mContext);
                                weatherList.addAll(mWeather);
                                // Example: 15 rows keep paging on and move page to the next index;
                                // 7 rows stop paging and leave page as it is.
                                if (mWeather.size() > 0 && mWeather.size() < 15) {
                                    isHasMore = false;
                                } else {
                                    isHasMore = true;
                                    page++;
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwablse) {
                            // On failure the whole list is hidden and isLoading is cleared, so
                            // paging can be tried again.
                            mProgressDialog.dismiss();
                            isLoading = false;
                            pullRefresh_layout.setRefreshing(false);
                            pullRefresh_layout.setVisibility(View.GONE);
                            baseShowMessage("请求失败,请稍后再试");
                        }
                    });
        }
    }

    /**
     * 时间选择器
     */
    private void selectDate() {
        // Builds a new picker view and WheelMain sized to the screen height. The wheel starts at
        // verTime if JudgeDate accepts it as yyyy-MM-dd; otherwise the Calendar keeps the current
        // time.
        timePickerview = LayoutInflater.from(this).inflate(R.layout.layout_timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timePickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(verTime, "yyyy-MM-dd")) {
            try {
                calendar.setTime(dateFormat.parse(verTime));
            } catch (ParseException e) {
                // On a parse failure the wheel starts at the current date.
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // month is the zero-based Calendar value, passed on unchanged.
        wheelMain.initDateTimePicker(year, month, day);
    }


    //取消时间选择器
    private void dismissPopwindow() {
        // Acts only while the popup is showing. Nulling it makes later calls do nothing until
        // showWeatherPopup builds a new one; alpha and weatherHasFocus are also reset here,
        // alongside the onDismiss listener.
        if (popupWindow != null) {
            // 隐藏窗口（如果正在显示）
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
                WindowManager.LayoutParams paramsA = getWindow().getAttributes();
                paramsA.alpha = 1f;
                getWindow().setAttributes(paramsA);
                weatherHasFocus = false;
            }
        }
    }

    /**
     * 点击查看当前按日天气
     *
     * @param year  当前按日的年
     * @param month 月
     * @param day   日
     */
    @Override
    public void itemCallBack(String year, String month, String day) {
        // Utils.isFastDoubleClick drops rapid repeat taps, so a double tap sends only one request.
        if (Utils.isFastDoubleClick()) {
            // 防止连续多次点击
        } else {
            // Integer.valueOf throws NumberFormatException for non-numeric text, and nothing here
            // catches it.
            int year_c = Integer.valueOf(year);
            int month_c = Integer.valueOf(month);
            int day_c = Integer.valueOf(day);
            getListItemWeather(year_c, month_c, day_c);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels only the day-detail request kept in mWeatherSubscription.
        if (mWeatherSubscription != null) {
            mWeatherSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reloads from page 0 over the last range (0 to 0 if no query was made yet); the page 0
        // response replaces the adapter.
        page = 0;
        getCheckHourWeather(startTime, endTime);
    }

    /**
     * 列表天气接口
     *
     * @param year_c
     * @param month_c
     * @param day_c
     */
    private void getListItemWeather(int year_c, int month_c, int day_c) {
        // The filter always dismisses the dialog. It drops a null response silently and shows a
        // toast for a non-zero status; only status 0 reaches the subscriber, which stores the city
        // and weather and then opens the detail popup.
        mProgressDialog.show();
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mProgressDialog.dismiss();
            Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            // Year, month and day go as decimal strings, together with cityCode and groupId. Each
            // call overwrites the kept Subscription, so onDestroy cancels only the latest request.
            mWeatherSubscription = mGouLiaoApi.getCtWeather(String.valueOf(clientID), "", String.valueOf(year_c), String.valueOf(month_c), String.valueOf(day_c), cityCode, groupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<BtGetCurrentBean, Boolean>() {
                        @Override
                        public Boolean call(BtGetCurrentBean mBtGetCurrentBean) {
                            boolean isSuccess = false;
                            mProgressDialog.dismiss();

                            if (mBtGetCurrentBean != null) {
                                isSuccess = mBtGetCurrentBean.getStatus() == 0;
                                if (!isSuccess) {
                                    ToastUtils.showShort("暂无数据");
                                }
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
    }

    /**
     * 当前天气window
     */
    private void showAuthPopWindow() {
        // Draws the cityInfo and weather fields set by getListItemWeather into a new full-size
        // popup. A null weather shows the relative_no panel instead of the details.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_pup_weather, null);
        //点击空白区域PopupWindow
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        LinearLayout rl_main = contentView.findViewById(R.id.rl_main);
        LinearLayout relative_no = contentView.findViewById(R.id.relative_no);
        TextView tvDate = contentView.findViewById(R.id.tv_current_date);  //当前时间
        TextView tvWeek = contentView.findViewById(R.id.tv_week);          //星期
        ImageView imDelete = contentView.findViewById(R.id.im_delete);        //删除
        ImageView imWeatherSign = contentView.findViewById(R.id.im_weather_sign);   //图标
        TextView tvTemp = contentView.findViewById(R.id.tv_temp);          //今日温度
        TextView tvWeather = contentView.findViewById(R.id.tv_weather);    //当前天气
        TextView tvWindSpeed = contentView.findViewById(R.id.tv_wind_speed);    //风速
        TextView tvPrecipitation = contentView.findViewById(R.id.tv_precipitation); //降雨
        TextView tv_hint = contentView.findViewById(R.id.tv_hint);          //提示

        ImageView im_no_delete = contentView.findViewById(R.id.im_no_delete);   //删除
        TextView tv = contentView.findViewById(R.id.tv);                   //空提示
        TextView tvNoData = contentView.findViewById(R.id.tv_no);          //空提示

        ImageView im_left = contentView.findViewById(R.id.im_left);
        ImageView im_right = contentView.findViewById(R.id.im_right);

        if (weather == null || "".equals(weather)) {
            rl_main.setVisibility(View.GONE);
            relative_no.setVisibility(View.VISIBLE);
        } else {
            rl_main.setVisibility(View.VISIBLE);
            relative_no.setVisibility(View.GONE);
            int condDay = weather.getCondDay();
            setCondDayText(condDay, tvWeather);
            // getPostTime is taken as epoch milliseconds, and the weekday is worked out from it in
            // local time.
            Date date = new Date(Long.valueOf(weather.getPostTime()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 for
            // Sunday to 6 for Saturday; for example, Wednesday (4) becomes 3.
            int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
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
            } else if (intWeek == 0) { //周日
                tvWeek.setText("星期日");
            }
            //当前日期
            tvDate.setText(weather.getYear() + "/" + weather.getMonth() + "/" + weather.getDay());
            //当前温度
            tvTemp.setText(cityInfo.getCity() + weather.getTmpMin() + "℃/" + weather.getTmpMax() + "℃");
            //当前风力
            tvWindSpeed.setText("风力" + weather.getWindSc() + "级(" + weather.getWindDes() + ")");
            //提示信息
            if (!TextUtils.isEmpty(weather.getAlert())) {
                tv.setVisibility(View.VISIBLE);
                tv_hint.setText(weather.getAlert());
            } else {
                tv.setVisibility(View.GONE);
            }

            //当前降雨量
            tvPrecipitation.setText("过去10小时内降水量<" + weather.getPcpn() + "mm");
            tvPrecipitation.setText("过去10小时降水量<" + weather.getPcpn() + "mm");
            //天气图标
            int condShow = weather.getCondShow();
            // Codes without a case leave the image set in the layout.
            switch (condShow) {
                case 100://晴
                    imWeatherSign.setImageResource(R.drawable.ic_big_clear);
                    break;
                case 200://阴
                    imWeatherSign.setImageResource(R.drawable.ic_big_cloudness);
                    break;
                case 300://雨
                    imWeatherSign.setImageResource(R.drawable.ic_big_rain);
                    break;
                case 400://雪
                    imWeatherSign.setImageResource(R.drawable.ic_big_snow);
                    break;
                case 500://多云
                    imWeatherSign.setImageResource(R.drawable.ic_big_cloudy);
                    break;
                case 600://风
                    imWeatherSign.setImageResource(R.drawable.ic_big_wind);
                    break;
                case 700://雾
                    imWeatherSign.setImageResource(R.drawable.ic_big_fog);
                    break;
                case 800://霾
                    imWeatherSign.setImageResource(R.drawable.ic_big_haze);
                    break;
            }
            //逐小时天气
            RecyclerView recycle_list = contentView.findViewById(R.id.recycle_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //横向
            recycle_list.setLayoutManager(linearLayoutManager);
            // With no hourly entries, the list and its arrows are hidden and the empty notice is
            // shown.
            if (weather.getHourlyWeather() == null || weather.getHourlyWeather().size() == 0) {
                tvNoData.setVisibility(View.VISIBLE); //无小时数据
                im_left.setVisibility(View.GONE);
                im_right.setVisibility(View.GONE);
                recycle_list.setVisibility(View.GONE);
            } else {
                WeatherAdapter adapter = new WeatherAdapter(this, weather.getHourlyWeather());
                recycle_list.setAdapter(adapter);
                recycle_list.setItemAnimator(new DefaultItemAnimator());
                adapter.notifyDataSetChanged();
                // Brings position hour into view; an activity started at 14:xx scrolls to index
                // 14.
                recycle_list.scrollToPosition(hour);
                tvNoData.setVisibility(View.GONE);
                im_left.setVisibility(View.VISIBLE);
                im_right.setVisibility(View.VISIBLE);
                recycle_list.setVisibility(View.VISIBLE);
            }

        }
        //删除当前时间
        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWeatherPopWindow();
            }
        });

        //无数据，删除提示框
        im_no_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWeatherPopWindow();
            }
        });

        // Same dimming as the query popup; the onDismiss listener below restores full alpha.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams paramsA = getWindow().getAttributes();
                paramsA.alpha = 1f;
                getWindow().setAttributes(paramsA);
            }
        });
        popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * 天气白天
     *
     * @param condDay
     * @param tvWeather
     */
    private void setCondDayText(int condDay, TextView tvWeather) {
        // Codes without a case leave tvWeather with its layout text.
        switch (condDay) {
            case 100://晴
                tvWeather.setText("晴");
                break;
            case 200://阴
                tvWeather.setText("阴");
                break;
            case 201://沙尘暴
                tvWeather.setText("沙尘暴");
                break;
            case 202://强沙尘暴
                tvWeather.setText("强沙尘暴");
                break;
            case 203://未知
                tvWeather.setText("未知");
                break;
            case 300://雨
                tvWeather.setText("雨");
                break;
            case 301://阵雨
                tvWeather.setText("阵雨");
                break;
            case 302://强阵雨
                tvWeather.setText("强阵雨");
                break;
            case 303://雷阵雨
                tvWeather.setText("雷阵雨");
                break;
            case 304://强雷阵雨
                tvWeather.setText("强雷阵雨");
                break;
            case 305://雷阵雨伴有冰雹
                tvWeather.setText("雷阵雨伴有冰雹");
                break;
            case 306://小雨
                tvWeather.setText("小雨");
                break;
            case 307://中雨
                tvWeather.setText("中雨");
                break;
            case 308://大雨
                tvWeather.setText("大雨");
                break;
            case 309://极端降雨
                tvWeather.setText("极端降雨");
                break;
            case 310://毛毛雨/细雨
                tvWeather.setText("毛毛雨/细雨");
                break;
            case 311://暴雨
                tvWeather.setText("暴雨");
                break;
            case 312://大暴雨
                tvWeather.setText("大暴雨");
                break;
            case 313://特大暴雨
                tvWeather.setText("特大暴雨");
                break;
            case 314://阵雨
                tvWeather.setText("阵雨");
                break;
            case 400://雪
                tvWeather.setText("雪");
                break;
            case 401://小雪
                tvWeather.setText("小雪");
                break;
            case 402://中雪
                tvWeather.setText("中雪");
                break;
            case 403://大雪
                tvWeather.setText("大雪");
                break;
            case 404://暴雪
                tvWeather.setText("暴雪");
                break;
            case 405://雨夹雪
                tvWeather.setText("雨夹雪");
                break;
            case 406://雨雪天气
                tvWeather.setText("雨雪天气");
                break;
            case 407://阵雨夹雪
                tvWeather.setText("阵雨夹雪");
                break;
            case 408://阵雪
                tvWeather.setText("阵雪");
                break;
            case 501://多云
                tvWeather.setText("多云");
                break;
            case 502://少云
                tvWeather.setText("少云");
                break;
            case 503://晴间多云
                tvWeather.setText("晴间多云");
                break;
            case 600://风
                tvWeather.setText("风");
                break;
            case 601://平静
                tvWeather.setText("平静");
                break;
            case 602://微风
                tvWeather.setText("微风");
                break;
            case 603://和风
                tvWeather.setText("和风");
                break;
            case 604://清风
                tvWeather.setText("清风");
                break;
            case 605://强风
                tvWeather.setText("强风");
                break;
            case 606://疾风
                tvWeather.setText("疾风");
                break;
            case 607://大风
                tvWeather.setText("大风");
                break;
            case 608://烈风
                tvWeather.setText("烈风");
                break;
            case 609://风暴
                tvWeather.setText("风暴");
                break;
            case 610://狂暴风
                tvWeather.setText("狂暴风");
                break;
            case 611://飓风
                tvWeather.setText("飓风");
                break;
            case 612://龙卷风
                tvWeather.setText("龙卷风");
                break;
            case 613://热带风暴
                tvWeather.setText("热带风暴");
                break;
            case 700://雾
                tvWeather.setText("雾");
                break;
            case 701://薄雾
                tvWeather.setText("薄雾");
                break;
            case 800://霾
                tvWeather.setText("霾");
                break;
            case 801://扬沙
                tvWeather.setText("扬沙");
                break;
            case 802://浮尘
                tvWeather.setText("浮尘");
                break;
        }
    }


    /**
     * Acts only while the detail popup is showing: it dismisses the popup, nulls it, restores
     * alpha and clears weatherHasFocus.
     */
    private void dismissWeatherPopWindow() {
        if (popWindow != null) {
            // 隐藏窗口（如果正在显示）
            if (popWindow.isShowing()) {
                popWindow.dismiss();
                popWindow = null;
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                weatherHasFocus = false;
            }
        }
    }
}
