// Stand-in for the push SDK's YunBaManager (not served by any reachable registry).
// Both ends are this process: the alias set with setAlias is the signed-in user's, and a message
// published to that alias is handed to the app's receive side the way the push SDK does it, as a
// broadcast to this app with action MESSAGE_RECEIVED_ACTION and the extras "topic" (the alias) and
// "message". A message to any other alias is kept and handed over once that alias is set. The
// action listeners (paho's, the real library) hear success, or failure for an empty alias.
package io.yunba.android.manager;

import android.content.Context;
import android.content.Intent;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunBaManager {

    public static final String MESSAGE_RECEIVED_ACTION = "io.yunba.android.MESSAGE_RECEIVED_ACTION";
    public static final String MQTT_TOPIC = "topic";
    public static final String MQTT_MSG = "message";

    private static String alias;
    /** Messages for aliases not set yet, oldest first. */
    private static final Map<String, List<String>> pending = new HashMap<>();

    private YunBaManager() {
    }

    /**
     * Makes this the signed-in user's alias and hands over the messages kept for it.
     */
    public static void setAlias(Context context, String newAlias, IMqttActionListener listener) {
        if (newAlias == null || newAlias.isEmpty()) {
            fail(listener, "alias is empty");
            return;
        }
        List<String> kept;
        synchronized (YunBaManager.class) {
            alias = newAlias;
            kept = pending.remove(newAlias);
        }
        succeed(listener);
        if (kept != null) {
            for (String message : kept) {
                deliver(context, newAlias, message);
            }
        }
    }

    public static void publishToAlias(Context context, String toAlias, String message, IMqttActionListener listener) {
        if (toAlias == null || toAlias.isEmpty()) {
            fail(listener, "alias is empty");
            return;
        }
        boolean here;
        synchronized (YunBaManager.class) {
            here = toAlias.equals(alias);
            if (!here) {
                List<String> kept = pending.get(toAlias);
                if (kept == null) {
                    kept = new ArrayList<>();
                    pending.put(toAlias, kept);
                }
                kept.add(message);
            }
        }
        succeed(listener);
        if (here) {
            deliver(context, toAlias, message);
        }
    }

    private static void deliver(Context context, String topic, String message) {
        Intent intent = new Intent(MESSAGE_RECEIVED_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MQTT_TOPIC, topic);
        intent.putExtra(MQTT_MSG, message);
        context.sendBroadcast(intent);
    }

    private static void succeed(IMqttActionListener listener) {
        if (listener != null) {
            listener.onSuccess(new MqttToken("yunba"));
        }
    }

    private static void fail(IMqttActionListener listener, String why) {
        if (listener != null) {
            listener.onFailure(new MqttToken("yunba"), new IllegalArgumentException(why));
        }
    }
}
