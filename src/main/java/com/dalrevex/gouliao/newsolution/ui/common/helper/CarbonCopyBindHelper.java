/*
 * Manages the carbon-copy recipients for an application. mDatas is the one list shared with the
 * adapter from initCarbonCopyData, so requestAction updates it in place and notifies the adapter.
 * initCarbonCopyData must therefore run before any requestAction call, which needs the adapter.
 * showSelectedCarbonCopy opens CarbonCopySelectActivity for a result with request code 10005 and
 * passes the current list along. The host passes the returned Intent back to requestAction, and
 * getClientIds or getClientIdList turn the final list into ids.
 */
package com.dalrevex.gouliao.newsolution.ui.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.other.CarbonCopySelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请时，抄送人帮助类
 */
public class CarbonCopyBindHelper {
    private Activity mActivity;
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mDatas;

    public CarbonCopyBindHelper(Activity activity) {
        mDatas = new ArrayList<>();
        mActivity = activity;
    }

    public ArrayList<LoginUser.ResultObjectEntity.ClientEntity> getCarbonCopyList() {
        return mDatas;
    }

    /**
     * +号后的处理事情
     */
    public void requestAction(Intent data) {
        Bundle bundle = data.getExtras();
        if(bundle != null) {
            // The cast to ArrayList makes the call resolve to the ArrayList overload below. A
            // result with no extras changes nothing.
            ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clientEntityArrayList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle.getSerializable("EXTRA_SELECT_MULTIPLE_PERSON");
            requestAction(clientEntityArrayList);
        }
    }

    public void requestAction(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clientEntityArrayList) {
        // mDatas is cleared and refilled rather than replaced. This keeps the list given to the
        // adapter in initCarbonCopyData, and the one returned by getCarbonCopyList, the same
        // object.
        mDatas.clear();
        mDatas.addAll(clientEntityArrayList);
        mCarbonCopyAdapter.notifyDataSetChanged();
    }

    public void requestAction(List<LoginUser.ResultObjectEntity.ClientEntity> clientEntityArrayList) {
        mDatas.clear();
        mDatas.addAll(clientEntityArrayList);
        mCarbonCopyAdapter.notifyDataSetChanged();
    }

    public BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> initCarbonCopyData() {
        // Each row shows the recipient's name and a round avatar from the sized avatar URL, with a
        // default avatar drawable and a loading background.
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(mActivity, R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                RelativeLayout rlApprover = (RelativeLayout) helper.getView(R.id.relative_app);

                rlApprover.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_approver, item.getUserName());
                CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), ivAvatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            }
        };
        mCarbonCopyAdapter.setDatas(mDatas);
        return mCarbonCopyAdapter;
    }

    public void showSelectedCarbonCopy(LoginUser.ResultObjectEntity.ClientEntity approverClient, String groupId) {
        ArrayList<String> clientIds = new ArrayList<>();
        // The approver's id goes into the filter list, so with no approver the list is sent empty.
        if(approverClient != null) {
            clientIds.add(String.valueOf(approverClient.getClientId()));
        }
        //抄送别人

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_VIEW_TIP", "\u9009\u62e9\u6284\u9001\u4eba\uff1a");
        bundle.putString("EXTRA_VIEW_TITLE", "\u6284\u9001\u4eba");
        bundle.putStringArrayList("EXTRA_FILTER_DISPLAY_PERSON", clientIds);
        // The current recipient list object itself is put in the bundle as a Serializable.
        bundle.putSerializable("EXTRA_TRANS_MULTIPLE_PERSON", mDatas);

        bundle.putString("groupId", groupId);

        IntentUtils.showActivityForResult(mActivity, CarbonCopySelectActivity.class, 10005, bundle);
    }

    public String getClientIds() {
        StringBuilder sbClientIds = new StringBuilder();
        for(LoginUser.ResultObjectEntity.ClientEntity client : mDatas) {
            String clientId = String.valueOf(client.getClientId());
            sbClientIds.append(clientId).append(",");
        }
        String clientIds = "";
        if(sbClientIds.length() != 0) {
            // Drops the trailing comma: ids 3 and 7 build "3,7," and return "3,7", and an empty
            // list returns "".
            clientIds = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
        }
        return clientIds;
    }

    public ArrayList<String> getClientIdList() {
        ArrayList<String> clientIds = new ArrayList();
        for(LoginUser.ResultObjectEntity.ClientEntity clientEntity : mDatas) {
            clientIds.add(String.valueOf(clientEntity.getClientId()));
        }
        return clientIds;
    }
}
