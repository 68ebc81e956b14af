package com.dalrevex.gouliao.newsolution.ui.common.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Forwards local broadcasts for contact and group changes to one listener.
 */
public class ChatController {
    private Context mContext;
    private LocalBroadcastManager mBroadcastManager;
    private ChatSyncLisener mChatSyncLisener;
    private BroadcastReceiver mBroadcastReceiver;

    public interface ChatSyncLisener {
        void chatChanged(Intent intent);
    }


    public ChatController(Context context, ChatSyncLisener chatSyncLisener) {
        mContext = context;
        mChatSyncLisener = chatSyncLisener;
    }

    /**
     * Each call builds and registers a new receiver in place of the one registered before, so
     * chatChanged fires once per broadcast. The owning screen calls unregisterBroadcastReceiver
     * when it closes.
     */
    public void registerBroadcastReceiver() {
        unregisterBroadcastReceiver();
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Without a listener, the broadcast is dropped.
                if (mChatSyncLisener != null) {
                    mChatSyncLisener.chatChanged(intent);
                }
            }
        };
        // LocalBroadcastManager only delivers broadcasts sent inside this app process.
        mBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver that registerBroadcastReceiver registered, if any.
     */
    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            mBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }
}
