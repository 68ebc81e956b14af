/*
 * Shows an approval's audit steps as a list with one row per entry. Each row has the auditor's
 * avatar and name, a status text from ApprovalHelper, the entry's content and time, and a down
 * arrow linking it to the next row.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.ApprovalHelper;

import java.util.List;

public class LocusAdapter extends BaseQuickAdapter<OrderDetailBean.AuditsList> {


    private Context mContext;

    public LocusAdapter(List<OrderDetailBean.AuditsList> data, Context context) {
        super(R.layout.item_locus, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.AuditsList item) {
        CircleImageView civAvatar = helper.getView(R.id.civ_avatar);
        // The avatar URL goes through the size helper first. The round options supply a default
        // avatar drawable and a loading background.
        ImageLoaderHelper.loadImage(
                ImageSizeConvertHelper.getAvatarImageUrl(item.getClient().getImg()),
                civAvatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);

        TextView textView = helper.getView(R.id.tv_status);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        tvUserName.setText(item.getClient().getUserName());
		ImageView ivArrowDown = helper.getView(R.id.iv_arrow_down);
		// Rows are recycled, so both branches set visibility. With three entries, positions 0 and
		// 1 show the arrow and position 2, the last, hides it.
		if (getData().size() - 1 == helper.getLayoutPosition()) {
			ivArrowDown.setVisibility(View.GONE);
		} else {
			ivArrowDown.setVisibility(View.VISIBLE);
		}
		// The helper receives the status TextView along with the status and returns the text shown
		// in it.
		String message = ApprovalHelper.convertTextColor(item.getAuditStatus(), textView);
        textView.setText(message);
        TextView tvAuditsattStatus = helper.getView(R.id.tv_content);
        tvAuditsattStatus.setText(item.getAuditsattStatus());
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(item.getAuditTime());
    }
}
