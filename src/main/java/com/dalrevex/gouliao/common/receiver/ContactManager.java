/*
 * Broadcast receiver that does nothing on a broadcast; getContact likewise does nothing with its
 * context.
 */
package com.dalrevex.gouliao.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ContactManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void getContact(Context context) {
    }
}
