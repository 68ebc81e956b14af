/*
 * Binds a list of layer progress records to RecyclerView rows and reports taps to one listener.
 * onCreateViewHolder inflates a row, and FloorStatusListHolder looks up its views.
 * onBindViewHolder picks the label and the visible progress texts by layer number, reads each
 * percentage through progressOf and sets the unread dot. Click handlers are set on every bind and
 * call the listener set by setIAction, if any.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.FloorsProgressAllResultBean;

import java.util.ArrayList;

/**
 * One row per layer of a building (FloorStatusActivity builds the rows: four Detail entries each,
 * constructionType 0..3 in that order, layer 0 last). Layer 0 is the foundation and shows only the
 * foundation progress; every other layer shows main structure, secondary structure and decoration.
 * Tapping the layer name asks for the action sheet (clickLayer), tapping the progress part opens
 * the layer's feed (clickProgress).
 */
public class FloorStatusListAdapter extends RecyclerView.Adapter<FloorStatusListAdapter.FloorStatusListHolder> {

    /** What a row reports back to the screen. */
    public interface IActionOnclick {
        /**
         * Receives the record bound to the row, and its holder, when the layer label is tapped.
         */
        void clickLayer(FloorsProgressAllResultBean.ResultObject resultObject, FloorStatusListHolder holder);

        void clickProgress(FloorsProgressAllResultBean.ResultObject resultObject, FloorStatusListHolder holder);
    }

    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes show up on the next bind; null
     * gives an empty list.
     */
    private final ArrayList<FloorsProgressAllResultBean.ResultObject> floorsList;
    private final String buildingName;
    /**
     * Null until setIAction is called; taps before then are ignored.
     */
    private IActionOnclick iAction;

    /**
     * @param bundle the building the rows belong to (clientId, groupId, buildingName, buildingId,
     *               landFloors, undergroundFloors)
     */
    public FloorStatusListAdapter(Context context, ArrayList<FloorsProgressAllResultBean.ResultObject> floorsList, Bundle bundle) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.floorsList = floorsList;
        // A null bundle or a missing name leaves buildingName null, and the foundation row then
        // reads only 基础.
        buildingName = bundle == null ? null : bundle.getString("buildingName");
    }

    public void setIAction(IActionOnclick iAction) {
        this.iAction = iAction;
    }

    @Override
    public FloorStatusListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FloorStatusListHolder(inflater.inflate(R.layout.item_floor_status_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final FloorStatusListHolder holder, int position) {
        final FloorsProgressAllResultBean.ResultObject layer = floorsList.get(position);
        int layerNum = layer.getLayerNum();
        // Every visibility is set in both branches because a recycled holder keeps the visibility
        // of the row it showed before.
        if (layerNum == 0) {
            holder.tv_floor_layer.setText(buildingName == null ? "基础" : buildingName + " 基础");
            holder.tv_floor_basis.setVisibility(View.VISIBLE);
            holder.tv_floor_subject.setVisibility(View.GONE);
            holder.tv_floor_twice.setVisibility(View.GONE);
            holder.tv_floor_decorate.setVisibility(View.GONE);
        } else {
            // Any non-zero number is printed as is, so layer 3 reads 3层 and layer -2 reads -2层.
            holder.tv_floor_layer.setText(layerNum + "层");
            holder.tv_floor_basis.setVisibility(View.GONE);
            holder.tv_floor_subject.setVisibility(View.VISIBLE);
            holder.tv_floor_twice.setVisibility(View.VISIBLE);
            holder.tv_floor_decorate.setVisibility(View.VISIBLE);
        }
        // All four texts are set even when hidden. For a layer whose Detail has type 1 at 40, the
        // main-structure text reads 主体 40%.
        holder.tv_floor_basis.setText("基础工程 " + progressOf(layer, 0) + "%");
        holder.tv_floor_subject.setText("主体 " + progressOf(layer, 1) + "%");
        holder.tv_floor_twice.setText("二结 " + progressOf(layer, 2) + "%");
        holder.tv_floor_decorate.setText("装饰 " + progressOf(layer, 3) + "%");
        // Any unread remark, progress or like/comment on the layer shows the dot.
        boolean unread = layer.getBackInfoUnread() > 0 || layer.getNewProgressUnread() > 0 || layer.getNewZanOrPost() > 0;
        holder.iv_floor_unread.setVisibility(unread ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind so each one captures the layer now in this row, not
        // one bound earlier.
        holder.tv_floor_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iAction != null) {
                    iAction.clickLayer(layer, holder);
                }
            }
        });
        holder.llyt_floor_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iAction != null) {
                    iAction.clickProgress(layer, holder);
                }
            }
        });
    }

    /**
     * Returns the progress of the first Detail with the given type, or 0 if Detail is null or no
     * entry matches. With entries of types 0 and 1 only, type 3 yields 0.
     */
    private static int progressOf(FloorsProgressAllResultBean.ResultObject layer, int constructionType) {
        if (layer.getDetail() == null) {
            return 0;
        }
        for (FloorsProgressAllResultBean.ResultObject.Detail detail : layer.getDetail()) {
            if (detail.getConstructionType() == constructionType) {
                return detail.getProgress();
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return floorsList == null ? 0 : floorsList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    public static class FloorStatusListHolder extends RecyclerView.ViewHolder {
        public TextView tv_floor_layer;
        public ImageView iv_floor_unread;
        public LinearLayout llyt_floor_progress;
        public TextView tv_floor_basis;
        public TextView tv_floor_subject;
        public TextView tv_floor_twice;
        public TextView tv_floor_decorate;

        public FloorStatusListHolder(View itemView) {
            super(itemView);
            tv_floor_layer = (TextView) itemView.findViewById(R.id.tv_floor_layer);
            iv_floor_unread = (ImageView) itemView.findViewById(R.id.iv_floor_unread);
            llyt_floor_progress = (LinearLayout) itemView.findViewById(R.id.llyt_floor_progress);
            tv_floor_basis = (TextView) itemView.findViewById(R.id.tv_floor_basis);
            tv_floor_subject = (TextView) itemView.findViewById(R.id.tv_floor_subject);
            tv_floor_twice = (TextView) itemView.findViewById(R.id.tv_floor_twice);
            tv_floor_decorate = (TextView) itemView.findViewById(R.id.tv_floor_decorate);
        }
    }
}
