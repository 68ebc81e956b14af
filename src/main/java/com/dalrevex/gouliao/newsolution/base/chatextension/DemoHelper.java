package com.dalrevex.gouliao.newsolution.base.chatextension;

import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the chat session: whether a chat user is signed in, who it is, signing out,
 * and the listeners told when the contact list and the black list are synced with the chat
 * server (that happens each time the chat connection comes up).
 * The chat user name is the app's client id. The chat SDK forgets its session when the process
 * ends, so a session counts as signed in while the app's login flag (SettingPrefUtil.getIsLogin,
 * set by Splash/Login after chat login, cleared by logout) is set, and its user is then the saved
 * client id.
 */
public class DemoHelper {

    private static DemoHelper sInstance;

    private final List<DataSyncListener> mSyncContactListeners = new CopyOnWriteArrayList<>();
    private final List<DataSyncListener> mSyncBlackListListeners = new CopyOnWriteArrayList<>();

    /**
     * Told when a sync finished.
     */
    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }

    private DemoHelper() {
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                notifySyncListeners(mSyncContactListeners, true);
                notifySyncListeners(mSyncBlackListListeners, true);
            }

            @Override
            public void onDisconnected(int error) {
            }
        });
    }

    public static synchronized DemoHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DemoHelper();
        }
        return sInstance;
    }

    /**
     * True when a chat user is signed in, in this process or in an earlier one.
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore() || SettingPrefUtil.getIsLogin();
    }

    /**
     * The signed-in chat user's client id, or -1 when nobody is signed in.
     */
    public int getCurrent() {
        String current = EMClient.getInstance().getCurrentUser();
        if (current != null) {
            try {
                return Integer.parseInt(current);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return SettingPrefUtil.getIsLogin() ? SettingPrefUtil.getClientId() : -1;
    }

    /**
     * Signs the chat user out and clears the session flag; then tells callback (may be null).
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                SettingPrefUtil.setIsLogin(false);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    public void addSyncContactListener(DataSyncListener listener) {
        if (listener != null && !mSyncContactListeners.contains(listener)) {
            mSyncContactListeners.add(listener);
        }
    }

    public void removeSyncContactListener(DataSyncListener listener) {
        mSyncContactListeners.remove(listener);
    }

    public void addSyncBlackListListener(DataSyncListener listener) {
        if (listener != null && !mSyncBlackListListeners.contains(listener)) {
            mSyncBlackListListeners.add(listener);
        }
    }

    public void removeSyncBlackListListener(DataSyncListener listener) {
        mSyncBlackListListeners.remove(listener);
    }

    private static void notifySyncListeners(List<DataSyncListener> listeners, boolean success) {
        for (DataSyncListener listener : listeners) {
            listener.onSyncComplete(success);
        }
    }
}
