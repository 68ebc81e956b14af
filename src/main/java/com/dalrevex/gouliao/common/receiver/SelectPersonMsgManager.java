/*
 * Broadcast receiver whose onReceive body is empty, so it ignores every broadcast it gets.
 */
package com.dalrevex.gouliao.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SelectPersonMsgManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
