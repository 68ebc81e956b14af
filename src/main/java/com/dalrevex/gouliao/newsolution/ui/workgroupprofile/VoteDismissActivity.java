/*
 * Screen where a member votes on a pending dissolution of a work group. initBundle takes clientId
 * from the current user and four ids from the bundle. initComponent posts group/dismiss/info, and
 * onResultSuccess fills in the reason and vote counts and shows or hides the vote controls by the
 * returned status. btn_agree and btn_against post the same ids to the agree or reject endpoint,
 * and success on either closes the screen. Every request passes this activity as callback with a
 * string tag, which onResultSuccess and onFailed use to tell responses apart.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddContactBean;
import com.dalrevex.gouliao.common.beans.GroupBaseBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

/**
 * 解散项目部投票 页面
 */
public class VoteDismissActivity extends BaseExtActivity implements HttpRequestCallback, View.OnClickListener {

    @BindView(R.id.iv_dissolution)
    ImageView iv_dissolution;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_dissolution_reason)
    TextView tv_dissolution_reason;
    @BindView(R.id.tv_total_people)
    TextView tv_total_people;
    @BindView(R.id.tv_agree_people)
    TextView tv_agree_people;
    @BindView(R.id.tv_against_people)
    TextView tv_against_people;
    @BindView(R.id.btn_agree)
    Button btn_agree;
    @BindView(R.id.btn_against)
    Button btn_against;
    @BindView(R.id.im_pic)
    ImageView im_pic;
    @BindView(R.id.linear_agree)
    LinearLayout linear_agree;


    private Context mContext;
    /**
     * The voter's id, sent as a string in every request body.
     */
    private int clientId;
    private String groupID;
    private HttpRequestCallback mHttpRequestCallback;
    private String requestID;
    private String dismissID;
    private String messageID;

    @Override
    protected View getHeaderView() {
        return this.findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_vote_dismiss);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_agree.setOnClickListener(this);
        btn_against.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mHttpRequestCallback = this;
        mContext = this;
        // The info request reads clientId, groupID and dismissID, so initBundle must already have
        // filled them.
        getDissolveInfo();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Unlike the other ids, clientId comes from the logged-in user rather than the bundle.
        clientId = getUser_2().getClientId();
        groupID = bundle.getString("groupID");//项目部ID
        requestID = bundle.getString("requestID");
        dismissID = bundle.getString("dismissID");//解散ID
        messageID = bundle.getString("messageID");//消息ID
    }

    @Override
    public void onClick(View view) {
        // Any other id reaches default and is ignored.
        switch (view.getId()) {
            case R.id.btn_agree://同意
                getAgree();
                break;
            case R.id.btn_against://不同意
                getNotAgree();
                break;
            default:
                break;
        }
    }

    /**
     * 不同意
     */
    private void getNotAgree() {
        // The request body matches getAgree's; only the endpoint and the tag "不同意" differ.
        AddContactBean mAddContactBean = new AddContactBean();
        mAddContactBean.setClientID(String.valueOf(clientId));
        mAddContactBean.setGroupID(groupID);
        mAddContactBean.setMessageID(messageID);
        mAddContactBean.setRequestID(requestID);
        mAddContactBean.setDismissID(dismissID);
        // GroupBaseBean is the response type, but success handling only looks at the tag and
        // finishes.
        Rest.API.post("group/dismiss/reject", mAddContactBean, GroupBaseBean.class, "不同意", this);
    }

    /**
     * 同意
     */
    private void getAgree() {
        AddContactBean mAddContactBean = new AddContactBean();
        mAddContactBean.setClientID(String.valueOf(clientId));
        mAddContactBean.setGroupID(groupID);
        mAddContactBean.setMessageID(messageID);
        mAddContactBean.setRequestID(requestID);
        mAddContactBean.setDismissID(dismissID);
        Rest.API.post("group/dismiss/agree", mAddContactBean, GroupBaseBean.class, "同意", this);
    }

    /**
     * 投票详情
     */
    private void getDissolveInfo() {
        AddContactBean mAddContactBean = new AddContactBean();
        mAddContactBean.setClientID(String.valueOf(clientId));
        mAddContactBean.setGroupID(groupID);
        mAddContactBean.setDismissID(dismissID);
        // The info request omits messageID and requestID, and its reply is parsed as
        // AddContactBean, the same type as the request body.
        Rest.API.post("group/dismiss/info", mAddContactBean, AddContactBean.class, "信息", this);
    }

    @Override
    public void onResultSuccess(Object result, String tag) {
        // Dispatch is by the tag given at post time. An unmatched tag is ignored.
        if ("信息".equals(tag)) {
            AddContactBean mAddContactBean = (AddContactBean) result;
            // The useful fields sit in the nested result object, not in the top-level reply.
            AddContactBean mInviteDissolveBean = mAddContactBean.getResultObject();
            // Status 1 shows the vote buttons. Status 2 hides them and shows a stamp picked by
            // dismissStatus: 0 or 1 gives the agree image, 2 gives the failure image. Status 3
            // only hides the buttons, and status 4 toasts the server's info. Any other status
            // leaves visibility unchanged.
            if (mInviteDissolveBean.getStatus() == 1){
                linear_agree.setVisibility(View.VISIBLE);
            }else if (mInviteDissolveBean.getStatus() == 2){
                linear_agree.setVisibility(View.GONE);
                im_pic.setVisibility(View.VISIBLE);
                if (mInviteDissolveBean.getDismissStatus() == 0 || mInviteDissolveBean.getDismissStatus() == 1){
                    if (mInviteDissolveBean.getStatus() == 2){
                        im_pic.setImageResource(R.drawable.ic_agree_pic);
                    }else if(mInviteDissolveBean.getStatus() == 3){
                        im_pic.setImageResource(R.drawable.ic_not_agree);
                    }
                }else if (mInviteDissolveBean.getDismissStatus() == 2){
                    im_pic.setImageResource(R.drawable.ic_dissolve_fail);
                }
            }else if (mInviteDissolveBean.getStatus() == 3){
                linear_agree.setVisibility(View.GONE);
            }else if (mInviteDissolveBean.getStatus() == 4){
                ToastUtils.showShort(mInviteDissolveBean.getInfo());
            }
            // These fields are filled for every status, including 4.
            tv_group_name.setText("解散："+mInviteDissolveBean.getGroupName());
            tv_dissolution_reason.setText(mInviteDissolveBean.getDismissMsg());
            // Appending "" turns the counts into text; allNum 12 shows "12".
            tv_total_people.setText(mInviteDissolveBean.getAllNum()+"");
            tv_agree_people.setText(mInviteDissolveBean.getAgree()+"");
            tv_against_people.setText(mInviteDissolveBean.getDisAgree()+"");

        } else if ("同意".equals(tag)) {
            // A successful vote in either direction closes the screen without refreshing the
            // counts.
            finish();
        } else if ("不同意".equals(tag)) {
            finish();
        }
    }

    @Override
    public void onFailed(int errorCode, String result, String tag) {
        // For all three tags the server's message is toasted and the screen stays open, so the
        // user can vote again after a failed agree or reject.
        if ("信息".equals(tag)) {
            ToastUtils.showShort(result);
        } else if ("同意".equals(tag)) {
            ToastUtils.showShort(result);
        } else if ("不同意".equals(tag)) {
            ToastUtils.showShort(result);
        }
    }
}
