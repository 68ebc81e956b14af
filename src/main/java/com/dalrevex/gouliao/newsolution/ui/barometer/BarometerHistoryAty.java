/*
 * Shows a group's weather history on three surfaces. There is a totals panel with a day count per
 * weather type, a month calendar paged in a ViewPager, and a list of weather types for the chosen
 * month with each type's days in a grid. initComponent reads clientId and groupId, builds both
 * adapters and the calendar pages, and must run before asyncRetrive, which sends the totals and
 * month requests through the HTTP proxy. findTotalBaromber and findBaromber take the result beans
 * and write them into the views. changeDate keeps mdate in step with the calendar, and the arrow
 * buttons page the calendar and ask for month data again using mdate.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.BaromberHistoryBean;
import com.dalrevex.gouliao.common.service.entity.BaromberMonthBean;
import com.dalrevex.gouliao.common.ui.calendar.CalendarView;
import com.dalrevex.gouliao.common.ui.calendar.CalendarViewBuilder;
import com.dalrevex.gouliao.common.ui.calendar.CalendarViewPagerLisenter;
import com.dalrevex.gouliao.common.ui.calendar.CustomDate;
import com.dalrevex.gouliao.common.ui.calendar.CustomViewPagerAdapter;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.common.ui.widget.MyListView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;

public class BarometerHistoryAty extends BaseExtActivity implements View.OnClickListener,CalendarView.CallBack {
    @BindView(R.id.xlv_listView)
    MyListView mListView;
    /**
     * Grid of the most recently bound list row. It is reassigned in every convert call, so it
     * never refers to more than one row.
     */
    private MyGridView mDay;
    private BaseQuickAdapter<BaromberMonthBean.BaromberList> baseQuickAdapter;
    /**
     * Replaced by a new adapter for each bound row, so it ends up holding the adapter of the last
     * row converted.
     */
    private BaseQuickAdapter<BaromberMonthBean.DayMap> baseQuickAdapter1;
    @BindView(R.id.iv_Left)
    ImageView mLeft;
    @BindView(R.id.iv_Right)
    ImageView mRight;
    @BindView(R.id.tv_date1)
    TextView mDate;
    @BindView(R.id.tv_date)
    TextView mTotalDays;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_sunny)
    TextView sunny;
    @BindView(R.id.tv_yin)
    TextView yin;
    @BindView(R.id.tv_rain)
    TextView rain;
    @BindView(R.id.tv_snow)
    TextView snow;
    @BindView(R.id.tv_fog)
    TextView fog;
    @BindView(R.id.tv_cloudy)
    TextView cloudy;
    @BindView(R.id.tv_wind)
    TextView wind;
    @BindView(R.id.tv_frost)
    TextView frost;
    @BindView(R.id.tv_haze)
    TextView haze;
    @BindView(R.id.tv_other)
    TextView other;
    /**
     * Calendar pages created in initComponent and handed to the pager adapter in setViewPager.
     */
    private CalendarView[] views;
    /**
     * Month key sent with the month request, built in changeDate as year, "-", month with no
     * padding. Month 3 gives a key ending in "-3", not "-03". It stays null until changeDate first
     * runs.
     */
    private String mdate;
    private int clientId;
    private String groupId;
    //日历
    private   CalendarViewBuilder builder = new CalendarViewBuilder();

    @Override
    public void initListener() {
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barometer_history);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Sent to the server as a string by appending "" to the int.
        clientId = getUser_2().getClientId();
        // Comes from the "groupId" intent extra and is passed unchanged to both requests, even
        // when that is null.
        groupId = getIntent().getStringExtra("groupId");
        baseQuickAdapter= new BaseQuickAdapter<BaromberMonthBean.BaromberList>(this, R.layout.item_barometer_history) {
            @Override
            public void convert(BaseViewHolder helper, BaromberMonthBean.BaromberList item) {

                // Shows the count followed by the day suffix, the same suffix the totals panel
                // uses.
                helper.setText(R.id.tv_number,item.getCount() + "天");
                // Weather codes 0 to 9 map to drawables a to j and to labels. The order is the
                // same as type0 to type9 in findTotalBaromber. Any other code falls through with
                // neither the icon nor the label set.
                switch (item.getWeatherType()){
                    case 0:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_a);
                        helper.setText(R.id.tv_weather,"晴");
                         break;
                    case 1:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_b);
                        helper.setText(R.id.tv_weather,"阴");
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_c);
                        helper.setText(R.id.tv_weather,"雨");
                        break;
                    case 3:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_d);
                        helper.setText(R.id.tv_weather,"雪");
                        break;
                    case 4:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_e);
                        helper.setText(R.id.tv_weather,"雾");
                        break;
                    case 5:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_f);
                        helper.setText(R.id.tv_weather,"多云");
                        break;
                    case 6:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_g);
                        helper.setText(R.id.tv_weather,"风");
                        break;
                    case 7:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_h);
                        helper.setText(R.id.tv_weather,"霜冻");
                        break;
                    case 8:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_i);
                        helper.setText(R.id.tv_weather,"霾");
                        break;
                    case 9:
                        helper.setImageResource(R.id.iv_weather,R.drawable.ic_barometer_j);
                        helper.setText(R.id.tv_weather,"其它");
                        break;
                }

                 mDay = (MyGridView) helper.getView(R.id.gv_day);
                // Each row gets its own day-grid adapter, filled with that row's DayMap list right
                // after it is attached.
                baseQuickAdapter1= new BaseQuickAdapter<BaromberMonthBean.DayMap>(BarometerHistoryAty.this, R.layout.item_day) {

                    @Override
                    public void convert(BaseViewHolder helper, BaromberMonthBean.DayMap item) {

                        // The day cell's text comes from getImg.
                        helper.setText(R.id.tv_date,item.getImg());

                    }
                };

                    mDay.setAdapter(baseQuickAdapter1);
                baseQuickAdapter1.setDatas(item.getDayMap());
            }
        };
        mListView.setAdapter(baseQuickAdapter);
              //日历
         views = builder.createMassCalendarViews(this, 5, this);
        // Must follow the line above, because setViewPager hands views to the pager adapter.
        setViewPager();
    }
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
    @Override
    protected void asyncRetrive() {
        // Totals first, then the current month's list. Each request carries clientId as text and
        // groupId.
        ProxyUtils.getHttpProxy().findTotalBaromber(this,clientId+"",groupId);
        monthData();
    }
protected void monthData(){
    // Sends whatever mdate holds at the moment of the call. That is the value changeDate last set,
    // or null if it has not run yet.
    ProxyUtils.getHttpProxy().findBaromber(this,clientId+"",groupId,mdate);
}
//统计气压
    protected void findTotalBaromber(BaromberHistoryBean bean){
          mTotalDays.setText(bean.getResultObject().getBaromber().getCount());
        // Each counter reads typeN in the same order as the switch in the row adapter: 0 clear, 1
        // overcast, up to 9 other.
        sunny.setText("晴" +bean.getResultObject().getBaromber().getType0() + "天");
        yin.setText("阴" +bean.getResultObject().getBaromber().getType1() + "天");
        rain.setText("雨" +bean.getResultObject().getBaromber().getType2() + "天");
        snow.setText("雪" +bean.getResultObject().getBaromber().getType3() + "天");
        fog.setText("雾" +bean.getResultObject().getBaromber().getType4() + "天");
        cloudy.setText("多云" +bean.getResultObject().getBaromber().getType5() + "天");
        wind.setText("风" +bean.getResultObject().getBaromber().getType6() + "天");
        frost.setText("霜冻" +bean.getResultObject().getBaromber().getType7() + "天");
        haze.setText("霾" +bean.getResultObject().getBaromber().getType8() + "天");
        other.setText("其它" +bean.getResultObject().getBaromber().getType9() + "天");

    }
    //历史气压
    protected void findBaromber(BaromberMonthBean bean){
            // Replaces the whole month list. Every row rebuilds its own day grid on convert.
            baseQuickAdapter.setDatas((bean.getResultObject().getBaromberList()));
    }
    //日历
    private void setViewPager() {
        CustomViewPagerAdapter<CalendarView> viewPagerAdapter = new CustomViewPagerAdapter<>(views);
        viewPager.setAdapter(viewPagerAdapter);
        // The pager opens at index 498. The arrow buttons step from there one page at a time.
        viewPager.setCurrentItem(498);

        // Page changes go to CalendarViewPagerLisenter, which is given the same adapter the pager
        // uses.
        viewPager.setOnPageChangeListener(new CalendarViewPagerLisenter(viewPagerAdapter));
    }
    @Override
    public void clickDate(CustomDate date,boolean flag ) {
    }

    @Override
    public void onMesureCellHeight(int cellSpace) {
                       //此处可得到日历单元格的高度 = cellSpace , 方便设定自定义view 的长宽
    }

    /**
     * Called through the CalendarView callback. It keeps the request key and the month label in
     * step.
     */
    @Override
    public void changeDate(CustomDate date) {
        mdate=date.year+"-"+date.month;
        mDate.setText(date.year + "年" + date.month + "月");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_Left:
                // Moves one page back, then requests month data with the current mdate. Right does
                // the same, one page forward.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                monthData();
                break;
            case R.id.iv_Right:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                monthData();
                break;
            default:
                break;
        }
    }



}
