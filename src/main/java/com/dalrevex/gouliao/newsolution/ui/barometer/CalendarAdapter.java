/*
 * Lays out one month as a grid of whole week rows, each cell a day of the shown month or a blank.
 * The constructor works out the shown year and month and two counts, the leading blanks and the
 * days in the month, and every position lookup (getCount, dayAt, getItem, getView) goes through
 * those two counts. Each day cell finds its weather entry by comparing the entry's text day, month
 * and year with the shown date. selectDay is the only state that changes after construction: a tap
 * stores the day, redraws the grid so the highlight moves, then reports the day to the callback.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.BtGetCurrentMouthBean;

import java.util.Calendar;
import java.util.List;

/**
 * 气压计月历：每格一天，显示日期、天气图标和最低/最高温度；前导空格补齐到月初的星期。
 */
public class CalendarAdapter extends BaseAdapter {

    /**
     * Receives only the tapped day of the month as decimal text, e.g. "15"; the caller gets no
     * year or month.
     */
    public interface ItemClickCallBack {
        void itemCallBack(String pos);
    }

    private Context mContext;
    private Resources res;
    private LayoutInflater inflater;
    private int showYear;
    private int showMonth;
    /**
     * Starts as day_c and is replaced on each tap; it is compared with the day number alone, so
     * the same number is highlighted in whatever month is shown.
     */
    private int selectDay;
    /**
     * Cells before the 1st of the month (Sunday first).
     */
    private int leadingBlanks;
    private int daysOfMonth;
    private BtGetCurrentMouthBean.ResultObjectBean.CityInfoBean cityInfo;
    private List<BtGetCurrentMouthBean.ResultObjectBean.WeatherBean> weathers;
    private ItemClickCallBack itemClickCallBack;

    /**
     * year_c/month_c are the shown month (month 1 to 12); jumpMonth/jumpYear move it further.
     */
    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c,
                           BtGetCurrentMouthBean.ResultObjectBean.CityInfoBean cityInfo,
                           List<BtGetCurrentMouthBean.ResultObjectBean.WeatherBean> weathers) {
        this.mContext = context;
        this.res = res;
        this.inflater = LayoutInflater.from(context);
        this.cityInfo = cityInfo;
        this.weathers = weathers;
        // Worked example: month_c 11 with jumpMonth 3 gives 14, then floorDiv(13, 12) = 1 adds a
        // year and floorMod(13, 12) + 1 = 2 gives February; month_c 1 with jumpMonth -1 gives 0,
        // then floorDiv(-1, 12) = -1 and floorMod(-1, 12) + 1 = 12 give December of the year
        // before.
        int month = month_c + jumpMonth;
        int year = year_c + jumpYear;
        // Carry whole years out of the month count so that month ends in 1..12.
        year += Math.floorDiv(month - 1, 12);
        month = Math.floorMod(month - 1, 12) + 1;
        this.showYear = year;
        this.showMonth = month;
        Calendar calendar = Calendar.getInstance();
        // Drops the fields that getInstance() filled from the current time, so the calendar holds
        // exactly the first of the shown month.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this is 0 when the month starts on
        // a Sunday and 6 when it starts on a Saturday.
        leadingBlanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Counts the real days of the shown month, leap years included, e.g. 29 for February of a
        // leap year.
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.selectDay = day_c;
    }

    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    @Override
    public int getCount() {
        // Example: 6 blanks plus 31 days make 37 cells, and (37 + 6) / 7 * 7 = 42; exactly 35
        // cells stay 35, with no empty extra row.
        int cells = leadingBlanks + daysOfMonth;
        // Fill the last week row.
        return (cells + 6) / 7 * 7;
    }

    /**
     * The day of the month in this cell, or 0 for a blank cell.
     */
    private int dayAt(int position) {
        // With 3 leading blanks, positions 0 to 2 give days of 0 or below and position 3 gives day
        // 1; the padding cells after the last day give more than daysOfMonth. Both kinds map to 0.
        int day = position - leadingBlanks + 1;
        return day >= 1 && day <= daysOfMonth ? day : 0;
    }

    @Override
    public Object getItem(int position) {
        // Blank cells give null, and so does a day that has no matching entry.
        int day = dayAt(position);
        return day == 0 ? null : findWeather(day);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The server's weather entry for this day of the shown month, or null.
     */
    private BtGetCurrentMouthBean.ResultObjectBean.WeatherBean findWeather(int day) {
        if (weathers == null) {
            return null;
        }
        // The first matching entry wins, and null entries are passed over; getView calls this once
        // for each day cell it binds.
        for (BtGetCurrentMouthBean.ResultObjectBean.WeatherBean bean : weathers) {
            if (bean == null) {
                continue;
            }
            // The day has to parse and match, but a null month or year is not checked, so day-only
            // entries match in any shown month; a month or year that is present but not a number
            // never matches.
            if (sameNumber(bean.getDay(), day)
                    && (bean.getMonth() == null || sameNumber(bean.getMonth(), showMonth))
                    && (bean.getYear() == null || sameNumber(bean.getYear(), showYear))) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Text is trimmed and parsed, so " 07" matches 7, while null or non-numeric text counts as a
     * mismatch instead of throwing.
     */
    private static boolean sameNumber(String text, int value) {
        if (text == null) {
            return false;
        }
        try {
            return Integer.parseInt(text.trim()) == value;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int iconFor(int condShow) {
        // The hundreds digit picks the icon, e.g. 305 → 3 → rain; codes from 0 to 99, codes of 900
        // and above, and negative codes fall to default and get no icon.
        switch (condShow / 100) {
            case 1:
                return R.drawable.ic_clear;
            case 2:
                return R.drawable.ic_cloudness;
            case 3:
                return R.drawable.ic_rain;
            case 4:
                return R.drawable.ic_snow;
            case 5:
                return R.drawable.ic_cloudy;
            case 6:
                return R.drawable.ic_wind;
            case 7:
                return R.drawable.ic_fog;
            case 8:
                return R.drawable.ic_haze;
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view keeps its holder in its tag, so each cell is inflated and looked up only
        // once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_barometer_calendar, parent, false);
            holder = new ViewHolder();
            holder.tvDay = (TextView) convertView.findViewById(R.id.tv_calendar_day);
            holder.ivWeather = (ImageView) convertView.findViewById(R.id.iv_calendar_weather);
            holder.tvTemp = (TextView) convertView.findViewById(R.id.tv_calendar_temp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final int day = dayAt(position);
        // A recycled view may have shown a day, so each thing a day cell sets is reset here.
        // setOnClickListener(null) leaves the clickable flag as it was, which is why that flag is
        // cleared separately.
        if (day == 0) {
            holder.tvDay.setText("");
            holder.tvTemp.setText("");
            holder.ivWeather.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(res.getColor(R.color.transparent));
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            return convertView;
        }
        holder.tvDay.setText(String.valueOf(day));
        BtGetCurrentMouthBean.ResultObjectBean.WeatherBean weather = findWeather(day);
        // 0 stands for no entry or an unknown code; INVISIBLE rather than GONE keeps the icon's
        // space, so the cells stay aligned.
        int icon = weather == null ? 0 : iconFor(weather.getCondShow());
        if (icon != 0) {
            holder.ivWeather.setImageResource(icon);
            holder.ivWeather.setVisibility(View.VISIBLE);
        } else {
            holder.ivWeather.setVisibility(View.INVISIBLE);
        }
        // Joins whatever the entry holds, e.g. "12" and "20" give "12/20℃".
        holder.tvTemp.setText(weather == null ? "" : weather.getTmpMin() + "/" + weather.getTmpMax() + "℃");
        convertView.setBackgroundColor(res.getColor(day == selectDay ? R.color.blue_light : R.color.white));
        // A new listener is made on every bind and captures this cell's day, so a recycled view
        // never reports the day it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectDay is set before notifyDataSetChanged so the redraw moves the highlight;
                // the callback runs after the grid has been asked to redraw.
                selectDay = day;
                notifyDataSetChanged();
                if (itemClickCallBack != null) {
                    itemClickCallBack.itemCallBack(String.valueOf(day));
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView tvDay;
        ImageView ivWeather;
        TextView tvTemp;
    }
}
