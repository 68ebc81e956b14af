/*
 * Binds user pages into search result rows. Each row shows the user's avatar as a round image,
 * with default and loading drawables, and the user name with the part matching the current keyword
 * drawn in a highlight color. The keyword is set apart from the data, so it must be set before
 * rows bind for the highlight to apply.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.graphics.Color;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.UserListBean;
import com.dalrevex.gouliao.common.ui.widget.MyTextView;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class UserSearchAdapter extends BaseQuickAdapter<UserListBean.Page> {

    private String mSearchKeyword;

    public void setSearchKeyword(String mSearchKeyword) {
        this.mSearchKeyword = mSearchKeyword;
    }

    public UserSearchAdapter(List<UserListBean.Page> workGroupList) {
        super(R.layout.item_searchlist, workGroupList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean.Page item) {
        CircleImageView civAvatar = helper.getView(R.id.iv_head);
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()),civAvatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),null);
        MyTextView groupName = helper.getView(R.id.tv_keyword);
        // Reads mSearchKeyword at bind time, so rows already on screen keep the old highlight
        // until they are bound again.
        groupName.setSpecifiedTextsColor(item.getUserName(), mSearchKeyword, Color.parseColor("#D26C5C"));
    }

}
