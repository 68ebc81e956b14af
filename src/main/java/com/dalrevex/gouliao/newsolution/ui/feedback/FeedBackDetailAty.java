/*
 * Shows one feedback entry and its replies. initComponent reads "opinionId" and an image item
 * "list" from the intent, loads the user's avatar, and attaches a reply adapter to the list view.
 * asyncRetrive asks the HTTP proxy for that opinion by id, and findOpinion fills in the time,
 * content and reply rows from a FeedBackListBean. The jump button finishes MyFeedBackListAty
 * through ActivityStack and then finishes this activity.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.FeedBackListBean;
import com.dalrevex.gouliao.common.service.entity.FeedbackBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailAty extends BaseExtActivity {

    /**
     * Reply rows use panel_feedback_right; their data is only set in findOpinion, so the list is
     * empty until then.
     */
    private BaseQuickAdapter<FeedBackListBean.ReplyList> Adapter;
    @BindView(R.id.listView)
    ListView listView;
    //id
    private String opinionId;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_count)
    TextView mContent;
    @BindView(R.id.iv_imge)
    CircleImageView mImge;


    @OnClick(R.id.tv_jump_feed_back_list)
    void tvJumpFeedBackList() {
        // Closes the list screen held in ActivityStack before closing this one.
        ActivityStack.getInstance().finishActivity(MyFeedBackListAty.class);
        finish();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back_detail_aty);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        opinionId = getIntent().getStringExtra("opinionId");
        // The "list" extra must be present: the loop below needs it, and a missing extra leaves
        // list null and throws NullPointerException.
        List<FeedbackBean.ImgList> list = (List<FeedbackBean.ImgList>) getIntent().getSerializableExtra("list");
        ArrayList<String> imgs = new ArrayList<>();
        // Collects each image item's URL string into imgs.
        for (FeedbackBean.ImgList item :
                list) {
            imgs.add(item.getImg());
        }
        // Loads the current user's avatar, converted to avatar size, into the header image.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(getUser_2().getImg()), mImge);
        Adapter = new BaseQuickAdapter<FeedBackListBean.ReplyList>(FeedBackDetailAty.this, R.layout.panel_feedback_right) {
            @Override
            public void convert(BaseViewHolder helper, FeedBackListBean.ReplyList item) {
                helper.setText(R.id.tv_content, item.getContent());
                helper.setImageResource(R.id.iv_imge, R.drawable.ic_gouliao_avatar);
            }
        };
        listView.setAdapter(Adapter);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        // Passes this activity and the opinion id read in initComponent to the proxy's
        // findOpinion.
        ProxyUtils.getHttpProxy().findOpinion(this, opinionId);
    }


    protected void findOpinion(FeedBackListBean bean) {
        // Reads through resultObject and opinion without null checks, so both must be present in
        // the bean.
        mTime.setText(bean.getResultObject().getOpinion().getCreateDate());
        mContent.setText(bean.getResultObject().getOpinion().getContent());
        // Replaces the reply rows with the opinion's reply list and refreshes the list view.
        Adapter.setDatas(bean.getResultObject().getOpinion().getReplyList());
        Adapter.notifyDataSetChanged();
    }
}
