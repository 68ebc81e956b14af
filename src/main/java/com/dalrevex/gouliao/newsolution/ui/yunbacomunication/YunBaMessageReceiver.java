package com.dalrevex.gouliao.newsolution.ui.yunbacomunication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKMSGManager;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKMessageBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.bean.MessageExtBean;

import io.yunba.android.manager.YunBaManager;

/**
 * The receive side of the push channel (YunBa): a message published to this user's alias arrives
 * as a broadcast with action YunBaManager.MESSAGE_RECEIVED_ACTION and the JSON in the extra
 * YunBaManager.MQTT_MSG. Read receipts (MessageType 11001 from a reader, 11002 the sender's
 * answer) go to ACKMSGManager.getACKMsg; any other message is a chat message
 * (MessageExtBean JSON) and goes to ACKMSGManager.onReceivedMessage, which answers it with an ACK
 * while its chat is open.
 */
public class YunBaMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "YunBaMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!YunBaManager.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra(YunBaManager.MQTT_MSG);
        JsonObject json;
        try {
            JsonElement parsed = new JsonParser().parse(message == null ? "" : message);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            json = null;
        }
        if (json == null) {
            Log.e(TAG, "not a message: " + message);
            return;
        }
        JsonElement type = json.get("MessageType");
        int messageType = type != null && type.isJsonPrimitive() && type.getAsJsonPrimitive().isNumber() ? type.getAsInt() : 0;
        if (messageType == ACKManageDefine.ACKMSG_TYPE || messageType == ACKManageDefine.ACKMSG_TYPE_RETURN) {
            ACKMSGManager.getInstance().getACKMsg(GsonUtils.<ACKMessageBean>parseJson(message, ACKMessageBean.class));
        } else {
            MessageExtBean ext = GsonUtils.parseJson(message, MessageExtBean.class);
            if (ext != null && ext.getConversation() != null) {
                ACKMSGManager.getInstance().onReceivedMessage(ext);
            }
        }
    }
}
