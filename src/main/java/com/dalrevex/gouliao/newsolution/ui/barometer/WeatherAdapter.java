/*
 * Binds a list of hourly weather entries to RecyclerView rows. Each row shows the hour as HH:00, a
 * weather icon chosen from a condition code, the wind description and force, and a LineView chart
 * point. The chart receives the entry's temperature plus those of the entries before and after it,
 * so each row draws its own part of the segments to its neighbours. The list is held by reference,
 * not copied.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.BtGetCurrentBean;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<BtGetCurrentBean.ResultObjectBean.WeatherBean.HourlyWeatherBean> dataList;
    private ExecutorService singleThreadExecutor;

    public WeatherAdapter(Context context, List<BtGetCurrentBean.ResultObjectBean.WeatherBean.HourlyWeatherBean> hourly_weather) {
        this.mContext = context;
        this.dataList = hourly_weather;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.layout_pup_item, parent, false);
        MyViewHolder mv = new MyViewHolder(convertView);
        return mv;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String currentDataHour = dataList.get(position).getHour();
        // Integer.valueOf throws on a non-numeric hour; single digits get a leading zero, so "9"
        // shows 09:00 and "14" shows 14:00.
        if (Integer.valueOf(currentDataHour) >= 10) {
            holder.tv_date_hour.setText(currentDataHour + ":" + "00");
        } else {
            holder.tv_date_hour.setText("0" + currentDataHour + ":" + "00");
        }

        int cond_show = dataList.get(position).getCondShow();

        // Codes other than these clear the image, so a recycled holder does not keep its old icon.
        switch (cond_show) {
            case 100://晴天
                holder.image_wear.setImageResource(R.drawable.ic_clear);
                break;

            case 200://阴天
                holder.image_wear.setImageResource(R.drawable.ic_cloudness);
                break;

            case 300://雨
                holder.image_wear.setImageResource(R.drawable.ic_rain);
                break;

            case 400://雪天
                holder.image_wear.setImageResource(R.drawable.ic_snow);
                break;

            case 500://多云(少云)
                holder.image_wear.setImageResource(R.drawable.ic_cloudy);
                break;

            case 600://风沙尘
                holder.image_wear.setImageResource(R.drawable.ic_wind);
                break;

            case 700://雾
                holder.image_wear.setImageResource(R.drawable.ic_fog);
                break;

            case 800://霾
                holder.image_wear.setImageResource(R.drawable.ic_haze);
                break;

            default:
                holder.image_wear.setImageDrawable(null);
                break;
        }
        holder.tv_wind.setText(dataList.get(position).getWindDes());
        // Shown as an upper bound, so a wind force of 3 reads <3级.
        holder.tv_rand.setText("<" + dataList.get(position).getWindSc() + "级");
        holder.line_view.setSingleThreadExecutor(singleThreadExecutor);


        // Clearing first matters because holders are reused: without it, a first or last row could
        // keep a neighbour value from the row it showed before. The 12F text size that follows is
        // taken by LineView as pixels.
        holder.line_view.clear();

        // 设置文字尺寸
        holder.line_view.setTextSize(12F);

        holder.line_view.setToday(dataList.get(position).getTmpNow());


        // Position 0 has no previous entry and the last position has no next one, so those rows
        // draw only one segment; a one-entry list draws just the dot.
        if (position >= 1) {
            holder.line_view.setYesterday(dataList.get(position - 1).getTmpNow());

        }

        if (position < dataList.size() - 1) {
            holder.line_view.setTomorrow(dataList.get(position + 1).getTmpNow());

        }

        // None of the setters redraw, so the view is invalidated once after all its values are in
        // place.
        holder.line_view.invalidate();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date_hour;
        ImageView image_wear;
        TextView tv_wind;
        TextView tv_rand;
        LineView line_view;

        public MyViewHolder(View itemView) {
            super(itemView);


            tv_date_hour = (TextView) itemView.findViewById(R.id.tv_date_hour);

            image_wear = (ImageView) itemView.findViewById(R.id.image_wear);

            tv_wind = (TextView) itemView.findViewById(R.id.tv_wind);

            tv_rand = (TextView) itemView.findViewById(R.id.tv_rand);

            line_view = (LineView) itemView.findViewById(R.id.line_view);

        }
    }
}
