/*
 * Shows one works-programme record read from the launch bundle: its finish date, summary,
 * temperature, and a weather icon and label. setRootView sets the layout, the binder fills the
 * annotated view fields, initBundle stores the record in item, and initComponent then writes the
 * record into the views. For this reason item must be set before initComponent runs. The weather
 * code picks the icon by exact match on the round codes from 100 to 800, and it picks the label
 * from a finer list of codes.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 查看日志
 */
public class LookSummaryOrderAty extends BaseExtActivity {


    /**
     * These fields are filled by LookSummaryOrderAty$$ViewBinder from these ids, so all six ids
     * must exist in the layout.
     */
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_time_date)
    TextView tvTimeDate;

    @BindView(R.id.tv_summary)
    TextView tvSummary;

    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;


    /**
     * Holds the record shown on screen; it is null until initBundle runs, and initComponent
     * dereferences it.
     */
    private WorksProgrammeListResultBean.ResultObject item;

    @Override
    protected View getHeaderView() {
        // findViewById returns null until setRootView has set the layout.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look_summary_order);
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // The bundle must be non-null and hold a value of this type under "item". A missing key
        // leaves item null, and a value of another type throws ClassCastException here.
        item = (WorksProgrammeListResultBean.ResultObject) savedInstanceState.get("item");

    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Sets fixed header text; the screen only displays the record.
        title.setText("详情");
        // getFinishTime is taken as milliseconds since the epoch, which is what Date expects.
        long finishTime = item.getFinishTime();
        Date d = new Date(finishTime);
        // The date is formatted in the device's default time zone: 0 ms becomes 1970/01/01 in UTC
        // or any zone east of it, and 1969/12/31 in zones west of it.
        SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String data = sdf_data.format(d);
        tvTimeDate.setText(data);

        // The summary is shown as returned, and a null summary shows as empty text.
        tvSummary.setText(item.getSummary());
        tv_temperature.setText(item.getTmpDay());
        // The same code drives both switches below, and each switch matches only exact values.
        int condShow = item.getCondShow();

        // Only the eight round codes from 100 to 800 set an icon. A code such as 306 matches
        // nothing here, so the image view keeps whatever it showed before.
        switch (condShow) {
            case 100:
                // For example, condShow 100 sets ic_clear here and sets the matching label in the
                // next switch.
                iv_weather.setImageResource(R.drawable.ic_clear);
                break;
            case 200:
                iv_weather.setImageResource(R.drawable.ic_cloudness);
                break;
            case 300:
                iv_weather.setImageResource(R.drawable.ic_rain);
                break;
            case 400:
                iv_weather.setImageResource(R.drawable.ic_snow);
                break;
            case 500:
                iv_weather.setImageResource(R.drawable.ic_cloudy);
                break;
            case 600:
                iv_weather.setImageResource(R.drawable.ic_wind);
                break;
            case 700:
                iv_weather.setImageResource(R.drawable.ic_fog);
                break;
            case 800:
                iv_weather.setImageResource(R.drawable.ic_haze);
                break;

        }




        // This switch covers the round codes and their finer variants. For 306 only the label
        // changes, and a code that appears in no case, such as 900, leaves both the label and the
        // icon as they were.
        switch (condShow) {

            // Variants are grouped after each round code; for example, 301 to 314 follow 300.
            case 100:
                tv_weather.setText("晴");
                break;
            case 200:
                tv_weather.setText("阴");
                break;
            case 201:
                tv_weather.setText("沙尘暴");
                break;
            case 202:
                tv_weather.setText("强沙尘暴");
                break;
            case 203:
                tv_weather.setText("未知");
                break;
            case 300:
                tv_weather.setText("雨");
                break;
            case 301:
                tv_weather.setText("阵雨");
                break;
            case 302:
                tv_weather.setText("强阵雨");
                break;
            case 303:
                tv_weather.setText("雷阵雨");
                break;
            case 304:
                tv_weather.setText("强雷阵雨");
                break;
            case 305:
                tv_weather.setText("雷阵雨伴有冰雹");
                break;
            case 306:
                tv_weather.setText("小雨");
                break;
            case 307:
                tv_weather.setText("中雨");
                break;
            case 308:
                tv_weather.setText("大雨");
                break;
            case 309:
                tv_weather.setText("极端降雨");
                break;
            case 310:
                tv_weather.setText("毛毛雨/细雨");
                break;
            case 311:
                tv_weather.setText("暴雨");
                break;
            case 312:
                tv_weather.setText("大暴雨");
                break;
            case 313:
                tv_weather.setText("特大暴雨");
                break;
            case 314:
                tv_weather.setText("阵雨");
                break;
            case 400:
                tv_weather.setText("雪");
                break;
            case 401:
                tv_weather.setText("小雪");
                break;
            case 402:
                tv_weather.setText("中雪");
                break;
            case 403:
                tv_weather.setText("大雪");
                break;
            case 404:
                tv_weather.setText("暴雪");
                break;
            case 405:
                tv_weather.setText("雨夹雪");
                break;
            case 406:
                tv_weather.setText("雨雪天气");
                break;
            case 407:
                tv_weather.setText("阵雨夹雪");
                break;
            case 408:
                tv_weather.setText("阵雪");
                break;
            case 500:
                tv_weather.setText("多云");
                break;
            case 501:
                tv_weather.setText("少云");
                break;
            case 502:
                tv_weather.setText("晴间多云");
                break;
            case 600:
                tv_weather.setText("风");
                break;
            case 601:
                tv_weather.setText("平静");
                break;
            case 602:
                tv_weather.setText("微风");
                break;
            case 603:
                tv_weather.setText("和风");
                break;
            case 604:
                tv_weather.setText("清风");
                break;
            case 605:
                tv_weather.setText("强风");
                break;
            case 606:
                tv_weather.setText("疾风");
                break;
            case 607:
                tv_weather.setText("大风");
                break;
            case 608:
                tv_weather.setText("烈风");
                break;
            case 609:
                tv_weather.setText("风暴");
                break;
            case 610:
                tv_weather.setText("狂暴风");
                break;
            case 611:
                tv_weather.setText("飓风");
                break;
            case 612:
                tv_weather.setText("龙卷风");
                break;
            case 613:
                tv_weather.setText("热带风暴");
                break;
            case 700:
                tv_weather.setText("雾");
                break;
            case 701:
                tv_weather.setText("薄雾");
                break;
            case 800:
                tv_weather.setText("霾");
                break;
            case 801:
                tv_weather.setText("扬沙");
                break;
            case 802:
                tv_weather.setText("浮尘");
                break;

        }
    }
}
