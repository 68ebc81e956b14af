/*
 * Settings screen for the system assistant conversation, whose ID is fixed at "10000". It first
 * shows the pin and mute flags saved under the Remember keys SA_isTop and SA_isMute. If the
 * network is up, it then requests the server's description and flags and shows those instead. Each
 * toggle change updates its field and Remember, then posts both flags to the settings update
 * endpoint. All requests share this activity as callback, and an action string tells
 * onResultSuccess and onFailed which request replied. A successful pin change also writes ACache
 * entries and sends a local broadcast with the pin state and a timestamp.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.GpasOneBean;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

/**
 * Description: 系统小筑手页面
 */
public class SystemAssistantAty extends BaseExtActivity implements HttpRequestCallback {

    @BindView(R.id.tv_system_id)
    TextView tv_system_id;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.ci_stick)
    CommonItem ci_stick;
    @BindView(R.id.ci_disturb)
    CommonItem ci_disturb;

    /**
     * Flags are 1 for on and 0 for off; both are always sent together, so each field must track
     * the current toggle state.
     */
    private int isTop;
    private int isMute;
    private String clientId;
    private String gpasID;

    /**
     * Action tags passed with each request and compared by equals() in the callbacks; they must
     * stay distinct from each other.
     */
    private static final String ACTION_SYSTEM_ASSISTANT = "系统小筑手";
    private static final String ACTION_TOP = "置顶";
    private static final String ACTION_MUTE = "免打扰";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_assistant);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // Requires getUser_2() to return a logged-in user; the client id is sent as a string.
        clientId = String.valueOf(getUser_2().getClientId());
        gpasID = "10000";

        tv_system_id.setText("ID:" + gpasID);

        // Locally saved flags show first, so the toggles have a value offline or before the server
        // replies.
        isTop = Remember.getInt("SA_isTop", 0);
        isMute = Remember.getInt("SA_isMute", 0);
        ci_stick.setCheck(isTop == 1);
        ci_disturb.setCheck(isMute == 1);

        if (NetUtil.isHasNet(this)) {
            //查询系统小筑手
            GpasOneBean mGpasOneBean = new GpasOneBean();
            mGpasOneBean.setGpasID(gpasID);
            mGpasOneBean.setClientID(clientId);
            // The reply arrives in onResultSuccess tagged ACTION_SYSTEM_ASSISTANT, and showView
            // then overwrites the fields and toggles with the server's values.
            Rest.API.post("sysassistant/gpas/one", mGpasOneBean, GpasOneBean.class, ACTION_SYSTEM_ASSISTANT, this);
        } else {
            // Without a network, the screen keeps the locally saved flags and has no description.
            ToastUtils.showShort("网络错误");
        }

        ci_stick.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {//置顶
            @Override
            public void valueChanged(boolean isOpen) {
                // This local variable shadows the field, so the next line qualifies the field
                // explicitly.
                int isTop = isOpen ? 1 : 0;
                SystemAssistantAty.this.isTop = isTop;
                Remember.putInt("SA_isTop", isTop);
                // Sends the new pin flag with the current mute field, so the server gets the full
                // setting.
                SystemAssistantTop(isTop, isMute);
            }
        });
        ci_disturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {//免打扰
            @Override
            public void valueChanged(boolean isOpen) {
                int isMute = isOpen ? 1 : 0;
                SystemAssistantAty.this.isMute = isMute;
                Remember.putInt("SA_isMute", isMute);
                // isTop here is the field, since the local in this listener is isMute.
                SystemAssistantMute(isTop, isMute);
            }
        });
    }

    /**
     * 置顶
     *
     * @param isTop 1置顶 0取消置顶
     */
    private void SystemAssistantTop(int isTop, int isMute) {
        GpasOneBean mGpasOneBean = new GpasOneBean();
        mGpasOneBean.setClientID(clientId);
        mGpasOneBean.setGpasID(gpasID);
        mGpasOneBean.setIsTop(isTop);
        mGpasOneBean.setIsMute(isMute);
        Rest.API.post("sysassistant/gpas/setting/update", mGpasOneBean, GpasOneBean.class, ACTION_TOP, this);
    }

    /**
     * 免打扰
     *
     * @param isMute 1免打扰 0消息提醒
     */
    private void SystemAssistantMute(int isTop, int isMute) {
        GpasOneBean mGpasOneBean = new GpasOneBean();
        mGpasOneBean.setClientID(clientId);
        mGpasOneBean.setGpasID(gpasID);
        mGpasOneBean.setIsTop(isTop);
        mGpasOneBean.setIsMute(isMute);
        Rest.API.post("sysassistant/gpas/setting/update", mGpasOneBean, GpasOneBean.class, ACTION_MUTE, this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // Each action here is registered with GpasOneBean.class, so the cast matches the response
        // type.
        GpasOneBean mGpasOneBean = (GpasOneBean) obj;
        if (ACTION_SYSTEM_ASSISTANT.equals(action)) {
            showView(mGpasOneBean);
        } else if (ACTION_TOP.equals(action)) {
            // The toast reflects the toggle's state at reply time, not the value that was sent.
            if (ci_stick.getCheck()) {
                ToastUtils.showShort("置顶成功");
            } else {
                ToastUtils.showShort("取消置顶");
            }
            // Stores the pin state as 1/0 under a key that includes the assistant id, for example
            // is_top_sysmsg_10000.
            ACache.get(this).put("is_top_sysmsg_" + gpasID, ci_stick.getCheck() ? 1 : 0);
            // The same timestamp goes to the cache and the broadcast, so listeners and the cache
            // agree on when the pin was set.
            long time = System.currentTimeMillis();
            ACache.get(this).put("set_top_time_sysmsg_" + gpasID, time);
            Intent intent = new Intent("com.dalrevex.refresh.notify.set.top");
            intent.putExtra("biz_id", gpasID);
            // Uses the isTop field, which the toggle listener set before the request.
            intent.putExtra("is_top", isTop);
            intent.putExtra("set_top_time", time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else if (ACTION_MUTE.equals(action)) {
            if (ci_disturb.getCheck()) {
                ToastUtils.showShort("设置免打扰");
            } else {
                ToastUtils.showShort("取消免打扰");
            }
            // The mute branch caches only the state; it sends no broadcast and stores no time.
            ACache.get(this).put("is_mute_sysmsg_" + gpasID, ci_disturb.getCheck() ? 1 : 0);
        }
    }

    /**
     * Reads flags from the nested result object and updates the fields before the toggles, so
     * later toggle posts carry the server values. It does not write them back to Remember.
     */
    private void showView(GpasOneBean mGpasOneBean) {
        GpasOneBean result = mGpasOneBean.getResultObject();
        String desStr = result.getDesStr();
        isTop = result.getIsTop();//1置顶，0，不置顶
        isMute = result.getIsMute();//1免打扰，0消息提醒
        tv_des.setText(desStr);
        ci_stick.setCheck(isTop == 1);//1置顶，0，不置顶
        ci_disturb.setCheck(isMute == 1);//1免打扰，0消息提醒
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, String action) {
        if (ACTION_SYSTEM_ASSISTANT.equals(action)) {
            ToastUtils.showShort("详情获取失败");
        } else if (ACTION_TOP.equals(action)) {
            ToastUtils.showShort("置顶设置失败");
        } else if (ACTION_MUTE.equals(action)) {
            ToastUtils.showShort("免打扰设置失败");
        }
    }
}
