/*
 * Binds each building record to one list row, showing its name, a red dot for unread items, four
 * stage progress bars and a completion status worked out from the finish time and today's date.
 * The list is held by reference and read on every bind, so the caller owns its order and contents.
 * Row clicks go through a single listener. Each row's root view carries its position as a tag, and
 * onClick passes that position to whatever RecyclerViewOnItemClickListener was set, doing nothing
 * when none was.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.BuildingListResultBean;
import com.dalrevex.gouliao.newsolution.widget.TimeFixedProgress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 建筑列表适配器
 */
public class BuildListAdapter extends RecyclerView.Adapter<BuildListAdapter.BuildListHolder> implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference and read on each bind, so the caller's changes show up on the next bind.
     */
    private List<BuildingListResultBean.ResultObject> buildingList;
    /**
     * Null until setRecyclerViewOnItemClickListener is called, so clicks before then do nothing.
     */
    private RecyclerViewOnItemClickListener onItemClickListener = null;

    public BuildListAdapter(Context context, List<BuildingListResultBean.ResultObject> buildingList) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.buildingList = buildingList;
    }

    @Override
    public BuildListAdapter.BuildListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_building_list, parent, false);
        BuildListHolder viewHolder = new BuildListHolder(convertView);
        // One adapter-wide handler serves every row and tells rows apart by the position tag set
        // in onBindViewHolder.
        convertView.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BuildListAdapter.BuildListHolder holder, final int position) {

        //设置tag
        holder.itemView.setTag(position);
        // Only the last row hides its divider; the else branch shows it again on a recycled holder
        // that was the last row before.
        if (position == buildingList.size() - 1) {
            holder.divider_line.setVisibility(View.GONE);
        } else {
            holder.divider_line.setVisibility(View.VISIBLE);
        }

        BuildingListResultBean.ResultObject buildingListBean = buildingList.get(position);

        int baseProgress = buildingListBean.getBaseProgress();
        int mainBodyProgress = buildingListBean.getMainBodyProgress();
        int secondProgress = buildingListBean.getSecondProgress();
        int ornamentProgress = buildingListBean.getOrnamentProgress();

        // Visibility is set in both branches so a recycled row never keeps a stale dot.
        if (buildingListBean.getUnreadNum() > 0) {
            holder.tv_red_draw.setVisibility(View.VISIBLE);
        } else {
            holder.tv_red_draw.setVisibility(View.GONE);
        }

        //设置左边标题 文字

        String buildName = buildingListBean.getBuildName();
        // An eight-character name shows its first six characters plus "...".
        if (buildName.length() > 6) {
            String subBuildName = buildName.substring(0, 6) + "...";
            holder.tv_name_building.setText(subBuildName);
        } else {
            holder.tv_name_building.setText(buildName);
        }

        try {
            long currentTime = System.currentTimeMillis();
            Date data = new Date(currentTime);
            SimpleDateFormat time_yMd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Zero time fields parsed with the longer pattern give midnight at the start of today
            // in the device's time zone.
            String currentTimeStr = time_yMd.format(data) + "-00-00-00";
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
            long createTimeDefault = sdr.parse(currentTimeStr).getTime();
            // 完工时间减去今天零点的毫秒数, 除以一天的毫秒数(取整), 即为距离完工的天数
            int day = (int) ((buildingListBean.getFinishTime() - createTimeDefault) / (1000 * 3600 * 24));
            // There are three cases. If all four stages are at 100, the row shows the finished
            // label whatever the date. Otherwise a positive whole-day count gives the
            // remaining-days text, and zero or less gives the overdue label. The division
            // truncates toward zero, so a finish time 2.5 days after midnight gives 2, while one
            // later today gives 0 and shows as overdue.
            if ((baseProgress == 100) && (mainBodyProgress == 100) && (secondProgress == 100) && (ornamentProgress == 100)) {
                String completed_status = "已完工";
                holder.completed_status.setTextColor(mContext.getResources().getColor(R.color.programme_order_delete_text_color));
                holder.completed_status.setText(completed_status);
            } else if (day > 0) {
                String completed_status = "距离完工还剩：" + day + " 天 ";
                ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.secondary_important_text));
                ForegroundColorSpan gcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.programme_order_delete_text_color));
                holder.completed_status.setText(completed_status);
                // Trimming drops the trailing space, so 12 days gives "距离完工还剩：12 天", which is 11
                // characters.
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.completed_status.getText().toString().trim());
                int i = holder.completed_status.getText().toString().trim().length();
                // Indices 0 to 7 cover the fixed prefix with its full-width colon, and 7 to the
                // end cover the count and unit, each in its own color. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                builder.setSpan(fcs, 0, 7, 33);
                builder.setSpan(gcs, 7, i, 33);
                holder.completed_status.setText(builder);
            } else {
                String completed_status = "已超期";
                holder.completed_status.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                holder.completed_status.setText(completed_status);
            }

        } catch (Exception e) {
            // A failure is only logged, and the progress bars below are still bound.
            e.printStackTrace();
        }
        holder.basis_progressbar.setProgress(baseProgress);
        holder.subject_progressbar.setProgress(mainBodyProgress);
        holder.twice_progressbar.setProgress(secondProgress);
        holder.decorate_progressbar.setProgress(ornamentProgress);


    }

    @Override
    public int getItemCount() {
        return buildingList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClickListener(v, (Integer) v.getTag());
        }
    }

    public class BuildListHolder extends RecyclerView.ViewHolder {

        public View itemView;
        //建筑名称
        public TextView tv_name_building;
        //完工状态
        public TextView completed_status;
        //地基进度
        public TimeFixedProgress basis_progressbar;
        //主体进度
        public TimeFixedProgress subject_progressbar;
        //二结进度
        public TimeFixedProgress twice_progressbar;
        //装饰进度
        public TimeFixedProgress decorate_progressbar;
        //红点
        public TextView tv_red_draw;
        public View divider_line;

        public BuildListHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // Each cast assumes the item layout holds these ids with these widget types.
            tv_red_draw = (TextView) itemView.findViewById(R.id.tv_red_draw);
            tv_name_building = (TextView) itemView.findViewById(R.id.tv_name_building);
            completed_status = (TextView) itemView.findViewById(R.id.completed_status);
            basis_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.basis_progressbar);
            subject_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.subject_progressbar);
            twice_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.twice_progressbar);
            decorate_progressbar = (TimeFixedProgress) itemView.findViewById(R.id.decorate_progressbar);
            divider_line = itemView.findViewById(R.id.divider_line);

        }
    }

    //自定点击事件接口
    public interface RecyclerViewOnItemClickListener {
        public void onItemClickListener(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
