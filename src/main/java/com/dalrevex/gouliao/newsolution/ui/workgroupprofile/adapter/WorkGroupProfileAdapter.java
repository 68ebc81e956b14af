/*
 * Feeds a grid of group member avatars followed by one or two action cells. Positions 0 to size−1
 * show members. Position size is an add-member cell. When adminLevel is 20, position size+1 is a
 * remove-member cell. Each click starts another screen with a Bundle carrying the group id; the
 * add cell also turns the stored id strings into contact beans, so the selection screen receives
 * the existing members.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.SelectorPMemberActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName WorkGroupProfileAdapter
 * @Description 工作群成员自定义适配器
 */

public class WorkGroupProfileAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<GroupMemberBean> urlList;
    /**
     * Member ids kept as strings; the add cell parses them to int when building the selection
     * list.
     */
    private ArrayList<String> clientIdList;
    private String groupId;
    private int clientId;
    private int adminLevel;

    public WorkGroupProfileAdapter(Context context, List<GroupMemberBean> imgUrlList, int mClientId, ArrayList<String> clientList, String mGroupId, int adminLevel) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.urlList = imgUrlList;
        this.clientId = mClientId;
        this.groupId = mGroupId;
        this.clientIdList = clientList;
        this.adminLevel = adminLevel;
    }

    @Override
    public int getCount() {
        // 管理级别为 20 时多出移除成员键
        return urlList == null ? 0 : adminLevel == 20 ? urlList.size() + 2 : urlList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        int i = position;
        // Positions past the members, which are the action cells, are clamped to the last member,
        // so they return that member's bean.
        if (position >= urlList.size()) {
            i = urlList.size() - 1;
        }
        return urlList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since rows have no stable key of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycling: a new view is inflated only when none is handed in, and its holder is stored
        // as the view's tag so later calls skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_all_member, null);
            viewHolder.civAvatar = convertView.findViewById(R.id.civ_avatar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Created fresh on each getView and captured by the click listeners below, so repeated
        // taps on the same cell keep putting keys into the same bundle.
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // The cell right after the last member is the add-member button.
        if (position == urlList.size()) {   //成员之后一项，是新增成员键
            viewHolder.civAvatar.setImageResource(R.drawable.ic_add_item);
            viewHolder.civAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectType",1);
                    ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList = new ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>();
                    // Null or empty ids are skipped; Integer.valueOf throws NumberFormatException
                    // on any other non-numeric string.
                    if (clientIdList != null && clientIdList.size() > 0){
                        for(String clientID : clientIdList){
                            if(clientID!=null && !clientID.isEmpty()){
                                ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
                                contacterListBean.setClientId(Integer.valueOf(clientID));
                                contacterList.add(contacterListBean);
                            }
                        }
                    }
                    // Each bean carries only its client id, which is enough for the selection
                    // screen to tell which contacts already belong to the group.
                    bundle.putSerializable("selectList",contacterList);
                    bundle.putString("groupId",groupId);
                    IntentUtils.showActivity(mContext, SelectContactsGroupActivity.class, bundle);
                }
            });
        } else if (position == (urlList.size() + 1)) {   //新增成员键之后一项，是移除成员键
            // The remove button is drawn only at admin level 20, the same level that makes
            // getCount include this position.
            if (adminLevel == 20) {
                viewHolder.civAvatar.setImageResource(R.drawable.ic_remove_item);
                viewHolder.civAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remove screen receives the "REMOVE_ITEM" type, the client id and the
                        // group id.
                        bundle.putString("EXTRA_TRANS_TYPE", "REMOVE_ITEM");
                        bundle.putInt("EXTRA_TRANS_USER_ID", clientId);
                        bundle.putString("groupId", groupId);
                        intent.setClass(mContext, SelectorPMemberActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.civAvatar.setVisibility(View.GONE);
            }
        } else {
            // Member avatar: a round image, with the default avatar and a loading background as
            // placeholders.
            ImageLoaderHelper.loadImage(
                    ImageSizeConvertHelper.getAvatarImageUrl(urlList.get(position).getImg()),
                    viewHolder.civAvatar,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                    null
            );
            viewHolder.civAvatar.setOnClickListener(new View.OnClickListener() {

                // Each member avatar opens the same member screen with the group id, client id and
                // admin level; which member was tapped is not passed.
                @Override
                public void onClick(View v) {
                    bundle.putString("mGroupId", groupId);
                    bundle.putInt("mClientId", clientId);
                    bundle.putInt("adminLevel", adminLevel);
                    IntentUtils.showActivity(mContext, WorkGroupMemberActivity.class, bundle);
                }
            });
        }

        return convertView;
    }


    /**
     * Caches the single avatar view so recycled cells avoid a second lookup.
     */
    private class ViewHolder {
        CircleImageView civAvatar;
    }

}
