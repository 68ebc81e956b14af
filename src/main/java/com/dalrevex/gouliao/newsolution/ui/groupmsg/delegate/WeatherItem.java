/*
 * Renders weather-warning messages of type 5001 as rows and opens the barometer screen on tap.
 * convert turns the content into a SubMsgBaromber once and caches it on the message. It fills the
 * city, temperature, wind, precipitation, content and time from that object. It also maps the
 * weatherType code to an icon through getResFromType.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.entity.SubMsgBaromber;
import com.dalrevex.gouliao.newsolution.ui.barometer.BarometerAty;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * 天气预警
 */
public class WeatherItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public WeatherItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_weather;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        switch (item.getMessageType()) {
            case 5001:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
        final SubMsgBaromber baromber;
        // A Map content is round-tripped through JSON into SubMsgBaromber and stored back, so
        // later binds skip the conversion.
        if (messageData.getContent() instanceof SubMsgBaromber) {
            baromber = (SubMsgBaromber) messageData.getContent();
        } else {
            Map map = (Map) messageData.getContent();
            String json = GsonUtils.toJson(map);
            baromber = GsonUtils.parseJson(json, SubMsgBaromber.class);
            messageData.setContent(baromber);
        }

        holder.setText(R.id.city_tv, baromber.cityName);
        // Units are appended as literal text; e.g. temperature 25 shows 25C, and windSc 3 shows 风力
        // 3级.
        holder.setText(R.id.temperature_tv, baromber.temperature + "C");
        holder.setText(R.id.wind_power_tv, "风力 " + baromber.windSc + "级");
        holder.setText(R.id.water_tv, "过去24小时降水" + baromber.pcpn + "MM");
        holder.setText(R.id.content_tv, baromber.content);
        // The time shown comes from the payload's postTime, not from the message timestamp.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(baromber.postTime)));
        // getResFromType yields 0 for unknown codes, and that value goes straight to
        // setImageResource.
        holder.setImageResource(R.id.weather_type_iv, getResFromType(baromber.weatherType));

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BarometerAty.class);
                intent.putExtra("groupId", baromber.groupID);
                intent.putExtra("cityCode", baromber.cityCode);
                // The payload's own timestamp field, not postTime, is passed on together with the
                // group ID and city code.
                intent.putExtra("timestamp", baromber.timestamp);
                mContext.startActivity(intent);
            }
        });
    }

//    100晴 200多云 300雨 400雪 500阴 600风 700雾 800霾
    private int getResFromType(int weatherType) {
        // Starts at 0 and stays 0 unless the code is exactly one of the eight listed hundreds;
        // e.g. 250 or 101 yields 0.
        int resId = 0;
        switch (weatherType) {
            case 100:
                resId = R.drawable.ic_big_clear;
                break;
            case 200:
                resId = R.drawable.ic_big_cloudness;
                break;
            case 300:
                resId = R.drawable.ic_big_rain;
                break;
            case 400:
                resId = R.drawable.ic_big_snow;
                break;
            case 500:
                resId = R.drawable.ic_big_cloudy;
                break;
            case 600:
                resId = R.drawable.ic_big_wind;
                break;
            case 700:
                resId = R.drawable.ic_big_fog;
                break;
            case 800:
                resId = R.drawable.ic_big_haze;
                break;
            default:
                break;
        }

        return resId;
    }
}
