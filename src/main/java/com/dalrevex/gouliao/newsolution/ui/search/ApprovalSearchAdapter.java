/*
 * Binds each approval search result into an item_approval row. The applicant's avatar is loaded
 * from a sized URL. The title joins the applicant name with the apply type through ApprovalHelper,
 * and the creation date and product name fill the time and description lines. The search keyword
 * is stored through setSearchKeyword before each request.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.view.View;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.SearchApprovalBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.ApprovalHelper;

import java.util.List;

/**
 * 审批
 */
public class ApprovalSearchAdapter extends BaseQuickAdapter<SearchApprovalBean.ResultObjectBean.PageBean> {

    private String mSearchKeyword;

    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }

    public ApprovalSearchAdapter(List<SearchApprovalBean.ResultObjectBean.PageBean> workGroupList) {
        super(R.layout.item_approval, workGroupList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchApprovalBean.ResultObjectBean.PageBean item) {
        CircleImageView civAvatar = (CircleImageView) helper.getView(R.id.civ_avatar);
        // getClient() is read for both the avatar and the title, so every item must carry a
        // client.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getClient().getImg()), civAvatar);

        helper.setText(R.id.tv_approval_title, ApprovalHelper.getStringType(item.getClient().getUserName(), item.getApplyType()));
        helper.setText(R.id.tv_approval_time, item.getCreateDate());
        helper.setText(R.id.tv_description, item.getProduceName());
        // The status icon is always hidden in search results, whatever the item's state.
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
    }
}
