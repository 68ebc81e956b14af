/*
 * Binds work group pages into the same row layout as the user results. The group image loads into
 * the round avatar view, and the group name is drawn with the part matching the keyword
 * highlighted. The keyword comes from setSearchKeyword and is read on every bind.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.graphics.Color;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.AllWorkGroup;
import com.dalrevex.gouliao.common.ui.widget.MyTextView;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class WorkGroupSearchAdapter extends BaseQuickAdapter<AllWorkGroup.Page> {

    private String mSearchKeyword;

    public void setSearchKeyword(String mSearchKeyword) {
        this.mSearchKeyword = mSearchKeyword;
    }

    public WorkGroupSearchAdapter(List<AllWorkGroup.Page> workGroupList) {
        super(R.layout.item_searchlist, workGroupList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllWorkGroup.Page item) {
        CircleImageView civAvatar = helper.getView(R.id.iv_head);
        // Uses the two-argument loader with no default or loading drawables, unlike the user list.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getGroupImg()),civAvatar);
        MyTextView groupName = helper.getView(R.id.tv_keyword);
        groupName.setSpecifiedTextsColor(item.getGroupName(), mSearchKeyword, Color.parseColor("#D26C5C"));

    }

}
