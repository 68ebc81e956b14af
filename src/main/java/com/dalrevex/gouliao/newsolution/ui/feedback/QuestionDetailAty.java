/*
 * Loads one feedback entry by id and fills in the time, the text, the image grid and the reply
 * count. initBundle reads the id, asyncRetrive sends findOpinion with it, and
 * findOpinion(FeedBackListBean) fills the views. The loaded images are kept in mImages so the
 * reply click can pass them on together with the same id.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.FeedBackListBean;
import com.dalrevex.gouliao.common.service.entity.FeedbackBean;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;

import java.util.ArrayList;
import java.util.List;


/**
 * One feedback entry of the user (extra "opinionId", from FeedBackAdapter): when it was sent, the
 * text, the pictures and how many replies it has; "查看回复" opens FeedBackDetailAty with the
 * entry's id and pictures.
 */
public class QuestionDetailAty extends BaseExtActivity {

    private TextView mTvQuestionTime;
    private TextView mTvQuestionContent;
    private MyGridView mGvQuestionImages;
    private TextView mTvReplyCount;

    /**
     * Null when the screen was opened without a bundle; it is still sent to the server and passed
     * on as it is.
     */
    private String mOpinionId;
    /**
     * Declared as ArrayList because it goes into the bundle through putSerializable. It stays
     * empty until a load succeeds, so a reply click before that passes no images.
     */
    private final ArrayList<FeedbackBean.ImgList> mImages = new ArrayList<>();
    private BaseQuickAdapter<FeedbackBean.ImgList> mImageAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_detail);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mTvQuestionTime = (TextView) findViewById(R.id.tv_question_time);
        mTvQuestionContent = (TextView) findViewById(R.id.tv_question_content);
        mGvQuestionImages = (MyGridView) findViewById(R.id.gv_question_images);
        mTvReplyCount = (TextView) findViewById(R.id.tv_reply_count);
        findViewById(R.id.tv_reply).setOnClickListener(v -> replyClick());
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mOpinionId = bundle == null ? null : bundle.getString("opinionId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Each cell loads the item's image through getNormalImageUrl into iv_question_image.
        mImageAdapter = new BaseQuickAdapter<FeedbackBean.ImgList>(this, R.layout.item_question_image) {
            @Override
            public void convert(BaseViewHolder helper, FeedbackBean.ImgList item) {
                helper.setImageByUrl(R.id.iv_question_image, ImageSizeConvertHelper.getNormalImageUrl(item.getImg()));
            }
        };
        mGvQuestionImages.setAdapter(mImageAdapter);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        ProxyUtils.getHttpProxy().findOpinion(this, mOpinionId);
    }

    protected void findOpinion(FeedBackListBean bean) {
        // On a missing result or opinion only the response's info text is shown; the views and the
        // image list keep what they had.
        if (bean.getResultObject() == null || bean.getResultObject().getOpinion() == null) {
            baseShowMessage(bean.getInfo());
            return;
        }
        FeedBackListBean.Opinion opinion = bean.getResultObject().getOpinion();
        mTvQuestionTime.setText(opinion.getCreateDate());
        mTvQuestionContent.setText(opinion.getContent());
        mImages.clear();
        if (opinion.getImgList() != null) {
            mImages.addAll(opinion.getImgList());
        }
        // The adapter gets its own copy, so later changes to mImages do not alter the grid's data
        // until the next load.
        mImageAdapter.setDatas(new ArrayList<>(mImages));
        mImageAdapter.notifyDataSetChanged();
        List<FeedBackListBean.ReplyList> replies = opinion.getReplyList();
        // A null reply list counts as zero. For example, 0 gives "暂无回复" and 3 gives "共3条回复".
        int count = replies == null ? 0 : replies.size();
        mTvReplyCount.setText(count == 0 ? "暂无回复" : "共" + count + "条回复");
    }

    void replyClick() {
        Bundle bundle = new Bundle();
        bundle.putString("opinionId", mOpinionId);
        bundle.putSerializable("list", mImages);
        IntentUtils.showActivity(this, FeedBackDetailAty.class, bundle);
    }
}
