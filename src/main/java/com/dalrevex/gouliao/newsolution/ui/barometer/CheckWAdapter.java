/*
 * RecyclerView adapter for daily weather rows showing date, min/max temperature, rainfall and wind
 * scale. Rows alternate between two backgrounds, and at most one value per row is highlighted when
 * it crosses a threshold. A tap on a row reports its year, month and day through
 * ItemClickCallBack. setDataList inserts new items into the same list the adapter reads from and
 * notifies only the inserted range.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.BtGetHourResultBean;

import java.util.List;

public class CheckWAdapter extends RecyclerView.Adapter<CheckWAdapter.ViewHolder>  {

    public interface ItemClickCallBack {
        void itemCallBack(String year, String month, String day);
    }
    /**
     * Must be set through setItemClickCallBack before any row is tapped, because onClick calls it
     * without checking for null.
     */
    public ItemClickCallBack itemClickCallBack;
    /**
     * The caller's list is held by reference, so setDataList also grows the caller's list.
     */
    private List<BtGetHourResultBean.ResultObjectBean.WeatherBean> weatherList;

    private Context context;
    private LayoutInflater inflater;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public CheckWAdapter(Context mContext, List<BtGetHourResultBean.ResultObjectBean.WeatherBean> mWeather) {
        context = mContext;
        weatherList = mWeather;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return weatherList == null ? 0 : weatherList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same row layout. The false flag leaves attaching the view to
        // the RecyclerView.
        View view = inflater.inflate(R.layout.item_search_weather, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BtGetHourResultBean.ResultObjectBean.WeatherBean dataItem = weatherList.get(position);
        // A null item skips binding altogether.
        if (dataItem == null || "".equals(dataItem)) {
            return;
        }
        // Even positions are white and odd positions use text_bg, giving striped rows.
        if (position % 2 == 0) {
            holder.linear_bg.setBackgroundResource(R.color.white);
        } else {
            holder.linear_bg.setBackgroundResource(R.color.text_bg);
        }

        // Each value stays 0 if it cannot be parsed.
        int tmpMin = 0;
        int tmpMax = 0;
        int windSc = 0;
        float pcpn = 0;
        // All four values are parsed in one try block, so the first failure leaves the rest at 0.
        // For example, a non-numeric tmpMax keeps tmpMin but leaves tmpMax, windSc and pcpn at 0.
        try {
            tmpMin = Integer.valueOf(dataItem.getTmpMin());
            tmpMax = Integer.valueOf(dataItem.getTmpMax());
            windSc = Integer.valueOf(dataItem.getWindSc());
            pcpn = Float.valueOf(dataItem.getPcpn());

        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        // Holders are reused, so an earlier highlight has to be cleared before the rules below
        // run.
        holder.tv_degree.setBackgroundResource(0);
        holder.tv_wind.setBackgroundResource(0);
        holder.tv_rainfall.setBackgroundResource(0);
        // Only the first matching rule highlights. With tmpMin -2 and windSc 5, only the
        // temperature cell is marked.
        if (tmpMin < 0 || tmpMax >= 35) {
            holder.tv_degree.setBackgroundResource(R.drawable.item_w_select);
        } else if (windSc >= 4) {
            holder.tv_wind.setBackgroundResource(R.drawable.item_w_select);
        } else if (pcpn >= 10) {
            holder.tv_rainfall.setBackgroundResource(R.drawable.item_w_select);
        }

        // 渲染布局
        holder.tv_date.setText(dataItem.getYear() + "-" + dataItem.getMonth()
                + "-" + dataItem.getDay());
        // Shows the raw strings, not the parsed ints, followed by the degree Celsius sign.
        holder.tv_degree.setText(dataItem.getTmpMin() + "/"
                + dataItem.getTmpMax() + "\u2103");
        holder.tv_rainfall.setText(dataItem.getPcpn() + "mm");
        holder.tv_wind.setText(dataItem.getWindSc() + "级");

        // 设置点击事件
        holder.linear_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallBack.itemCallBack(dataItem.getYear(),dataItem.getMonth(),dataItem.getDay());
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linear_bg;
        public TextView tv_date;
        public TextView tv_degree;
        public TextView tv_rainfall;
        public TextView tv_wind;

        public ViewHolder(View itemView) {
            super(itemView);
            linear_bg = (LinearLayout) itemView.findViewById(R.id.linear_bg);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_degree = (TextView) itemView.findViewById(R.id.tv_degree);
            tv_rainfall = (TextView) itemView.findViewById(R.id.tv_rainfall);
            tv_wind = (TextView) itemView.findViewById(R.id.tv_wind);
        }
    }
    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack){
        this.itemClickCallBack=itemClickCallBack;
    }
    /**
     * Position must be between 0 and the current size for List.addAll. Only the inserted range is
     * notified, so existing rows keep their bound views.
     */
    public void setDataList(int position,List<BtGetHourResultBean.ResultObjectBean.WeatherBean> dataList) {

        weatherList.addAll(position,dataList);

        notifyItemRangeInserted(position, dataList.size());//插入了一组数据
    }
}
