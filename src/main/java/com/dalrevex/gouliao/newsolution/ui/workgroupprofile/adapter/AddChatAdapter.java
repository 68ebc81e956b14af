/*
 * Shows client entities as rows with an avatar, a name and a checkbox, and hides any row whose
 * client id, as a string, appears in the exclusion list passed to the constructor. The checked
 * state lives in isCheckMap, keyed by the entity object rather than by position, so it survives
 * view recycling. Each bind restores the checkbox from the map, and the row's listener writes user
 * changes back into it. Callers read the selection through getCheckMap.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：   添加群成员适配器
 */
public class AddChatAdapter extends RecyclerView.Adapter<AddChatAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> datasList;
    /**
     * Ids to hide, compared as strings, so a client whose id is 42 is hidden only if "42" is in
     * this list.
     */
    private ArrayList<String> clientList;
    private HashMap<Integer, CheckBox> mCheckBoxListHash = new HashMap<>();
    /**
     * Entries appear only once the user toggles a row, and unticking stores false rather than
     * removing the key.
     */
    private Map<Object, Boolean> isCheckMap = new HashMap<>();

    public AddChatAdapter(Context context, ArrayList<LoginUser.ResultObjectEntity.ClientEntity> datas, ArrayList<String> clients) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.datasList = datas;
        this.clientList = clients;
    }

    /**
     * Returns the live map, not a copy; callers must test each value, since a key can map to
     * false.
     */
    public Map<Object, Boolean> getCheckMap() {
        return isCheckMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_approver, parent, false);
        AddChatAdapter.ViewHolder mv = new AddChatAdapter.ViewHolder(convertView);
        return mv;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LoginUser.ResultObjectEntity.ClientEntity clientEntity = datasList.get(position);
        if (clientEntity != null && !"".equals(clientEntity)) {
            // Converts the id to its decimal text so it can be matched against the string list,
            // e.g. 42 becomes "42".
            String clientId = String.valueOf(clientEntity.getClientId());
            if (clientList.contains(clientId)) {
                // An excluded member keeps its adapter position; only its row layout is hidden.
                holder.relative_app.setVisibility(View.GONE);

            } else {
                holder.relative_app.setVisibility(View.VISIBLE);
                holder.chk_approver.setVisibility(View.VISIBLE);
                holder.tv_approver.setText(clientEntity.getUserName());
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(clientEntity.getImg()),
                        holder.iv_avatar,
                        ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                                R.drawable.bg_image_loading), null);
                mCheckBoxListHash.put(clientEntity.getClientId(), holder.chk_approver);

            }


            // Detach first: a recycled holder still holds the previous entity's listener, and
            // setChecked would fire it and store this row's state under the old entity.
            holder.chk_approver.setOnCheckedChangeListener(null);
            // Missing and false entries both count as unchecked, which avoids unboxing a null.
            holder.chk_approver.setChecked(Boolean.TRUE.equals(isCheckMap.get(clientEntity)));
            holder.chk_approver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isCheckMap.put(clientEntity, true);
                    } else {
                        isCheckMap.put(clientEntity, false);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datasList == null ? 0 : datasList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relative_app;
        CircleImageView iv_avatar;
        TextView tv_approver;
        CheckBox chk_approver;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_app = itemView.findViewById(R.id.relative_app);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_approver = itemView.findViewById(R.id.tv_approver);
            chk_approver = itemView.findViewById(R.id.chk_approver);

        }


    }
}
