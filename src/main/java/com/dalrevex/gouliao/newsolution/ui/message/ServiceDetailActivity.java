/*
 * Shows a system assistant's details and lets the user switch its do-not-disturb setting.
 * initBundle sets the logo, the group id and the assistant id. initComponent posts to
 * sysassistant/mute/info. initListener posts to sysassistant/mute/update each time the toggle
 * changes. Both replies come back to this activity as the HttpRequestCallback and are told apart
 * by their action string. A successful info reply fills the name, the description and the toggle
 * state.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.RequestServiceInfo;
import com.dalrevex.gouliao.common.beans.RequestServiceMuteInfo;
import com.dalrevex.gouliao.common.beans.ServiceInfoResultBean;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

/**
 * 系统助手
 */
public class ServiceDetailActivity extends BaseExtActivity implements HttpRequestCallback {
    @BindView(R.id.iv_home_message)
    ImageView mBackBtn;
    @BindView(R.id.iv_service_logo)
    ImageView mServiceLogIV;
    @BindView(R.id.tv_service_name)
    TextView mServiceNameTV;
    @BindView(R.id.tv_service_id)
    TextView mServiceIDTV;
    @BindView(R.id.tv_service_desc)
    TextView mServiceDescTV;

    @BindView(R.id.ci_chat_disturb)
    CommonItem ci_chat_disturb;

    @BindView(R.id.share_btn)
    Button mShareBtn;

    /**
     * Each request carries one of these tags, and onResultSuccess uses it to decide which bean
     * type the result is cast to.
     */
    private static final String ACTION_INFO = "action_get_info";
    private static final String ACTION_UPDATE_MUTE_INFO = "action_update_mute_info";

    private Context mContext;
    private String assistantID;
    private String groupID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.share_btn)
    void share(){
        ToastUtils.showShort("分享的接口数据不全，分享需求不明确");
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        groupID = bundle.getString("group_id");

        // Bound views are used here, so binding must already be done when initBundle runs. For an
        // assistant id of 42 the id label reads ID:42.
        mServiceLogIV.setImageResource(bundle.getInt("extra_service_logo_resid"));
        assistantID = bundle.getString("extra_service_id");

        mServiceIDTV.setText("ID:" + assistantID);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        RequestServiceInfo requestServiceInfo = new RequestServiceInfo();
        requestServiceInfo.setGroupID(groupID);
        // The client id is sent as a string. groupID and assistantID come from initBundle and are
        // still null if it has not run.
        requestServiceInfo.setClientID(String.valueOf(getUser_2().getClientId()));
        requestServiceInfo.setAssistantID(assistantID);
        // The reply arrives in onResultSuccess tagged ACTION_INFO and parsed as
        // ServiceInfoResultBean, or it arrives in onFailed.
        Rest.API.post("sysassistant/mute/info", requestServiceInfo, ServiceInfoResultBean.class, ACTION_INFO, this);

    }

    @Override
    public void initListener() {
        super.initListener();
        ci_chat_disturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChanged) {
                RequestServiceMuteInfo requestServiceMuteInfo = new RequestServiceMuteInfo();
                requestServiceMuteInfo.setGroupID(groupID);
                requestServiceMuteInfo.setClientID(String.valueOf(getUser_2().getClientId()));
                requestServiceMuteInfo.setAssistantID(assistantID);
                // isMute comes from the toggle's current state, 1 when checked and 0 otherwise,
                // not from the isChanged argument.
                requestServiceMuteInfo.setIsMute(ci_chat_disturb.getCheck() ? 1 : 0);
                Rest.API.post("sysassistant/mute/update", requestServiceMuteInfo, BaseBean.class, ACTION_UPDATE_MUTE_INFO, ServiceDetailActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.service_layout);
    }

    @Override
    public void onResultSuccess(Object result, String action) {
        // ACTION_INFO results are cast to ServiceInfoResultBean and ACTION_UPDATE_MUTE_INFO
        // results to BaseBean; a tag mismatch would cause a ClassCastException.
        if (ACTION_INFO.equals(action)) {
            ServiceInfoResultBean baseBean = (ServiceInfoResultBean) result;
            ServiceInfoResultBean.ResultObjectBean resultObjectBean = baseBean.getResultObject();
            showView(resultObjectBean);
        } else if (ACTION_UPDATE_MUTE_INFO.equals(action)) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean.getStatus() != 0) {

            }
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // A failure from either request is shown as a toast and leaves the views as they were.
        ToastUtils.showShort(message);
    }

    private void showView(ServiceInfoResultBean.ResultObjectBean resultObjectBean) {
        mServiceNameTV.setText(resultObjectBean.getAssistanName());
        mServiceDescTV.setText(resultObjectBean.getAssistantInfo());
        // An isMute of 1 checks the toggle; any other value unchecks it.
        ci_chat_disturb.setCheck(resultObjectBean.getIsMute() == 1);
    }
}
