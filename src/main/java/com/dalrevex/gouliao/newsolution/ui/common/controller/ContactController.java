/*
 * Passes DemoHelper's sync callbacks to one ContactAllSyncListener on the UI thread. The
 * constructor registers the contact and black-list listeners with DemoHelper, so the owner calls
 * removeAllListener when done. Each callback posts to the activity's UI thread through
 * runOnUiThread before calling the matching method. If the owner's listener is null, events are
 * dropped.
 */
package com.dalrevex.gouliao.newsolution.ui.common.controller;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.base.chatextension.DemoHelper;

public class ContactController {
    private Activity mActivity;
    private ContactSyncListener mContactSyncListener;
    private BlackListSyncListener mBlackListSyncListener;
    private ContactInfoSyncListener mContactInfoSyncListener;
    private ContactAllSyncListener mContactAllSyncListener;

    public interface ContactAllSyncListener {
        void contactSync(boolean result);

        void blackListSync();

        void contactInfoSync(boolean success);
    }

    public ContactController(Activity activity, ContactAllSyncListener contactAllSyncListener) {
        mActivity = activity;
        mContactAllSyncListener = contactAllSyncListener;

        // Contact listener
        mContactSyncListener = new ContactSyncListener();
        DemoHelper.getInstance().addSyncContactListener(mContactSyncListener);

        // Black list listener
        mBlackListSyncListener = new BlackListSyncListener();
        DemoHelper.getInstance().addSyncBlackListListener(mBlackListSyncListener);

        // Contact info listener
        mContactInfoSyncListener = new ContactInfoSyncListener();
    }

    /**
     * Unregisters from DemoHelper and nulls each field, so a second call does nothing.
     */
    public void removeAllListener() {
        if (mContactSyncListener != null) {
            DemoHelper.getInstance().removeSyncContactListener(mContactSyncListener);
            mContactSyncListener = null;
        }

        if (mBlackListSyncListener != null) {
            DemoHelper.getInstance().removeSyncBlackListListener(mBlackListSyncListener);
            mBlackListSyncListener = null;
        }

        if(mContactInfoSyncListener != null) {
            mContactInfoSyncListener = null;
        }
    }

    /**
     * Reports contact sync results. The owner's listener is checked for null inside the Runnable,
     * at the moment it runs.
     */
    class ContactSyncListener implements DemoHelper.DataSyncListener {
        @Override
        public void onSyncComplete(final boolean success) {
            // The result is posted to the activity's UI thread before it reaches the owner.
            // success is final so the Runnable can capture it.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContactAllSyncListener != null) {
                        mContactAllSyncListener.contactSync(success);
                    }
                    if (success) {
                    }
                }

            });
        }
    }

    class BlackListSyncListener implements DemoHelper.DataSyncListener {

        @Override
        public void onSyncComplete(boolean syncSuccess) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mContactAllSyncListener != null) {
                        mContactAllSyncListener.blackListSync();
                    }
                }
            });
        }

    }

    class ContactInfoSyncListener implements DemoHelper.DataSyncListener {

        @Override
        public void onSyncComplete(final boolean success) {
            // Passes the flag unchanged to contactInfoSync on the UI thread.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mContactAllSyncListener != null) {
                        mContactAllSyncListener.contactInfoSync(success);
                    }
                }
            });
        }
    }
}
