package com.hyphenate.easeui.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;

import java.util.List;

/**
 * Entry point of the chat UI: the application context, the chat settings and the listener that
 * records @-mentions of the signed-in user in arriving messages. init is idempotent; the chat
 * screens call it, and an Application may call it first.
 */
public class EaseUI {

    /** The preferences file and key that SettingPrefChatUtil writes the speaker setting to. */
    static final String CHAT_PREF_FILE = "setting_chat_pref";
    static final String KEY_MSG_SPEAKER = "isMsgSpeaker";

    private static final EaseUI INSTANCE = new EaseUI();

    private Context appContext;
    private EaseSettingsProvider settingsProvider = new DefaultSettingsProvider();
    private EMMessageListener atMessageListener;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /**
     * Binds to the application once; a new application (a fresh start in the same process, as a
     * test host makes) binds again, so the settings read that application's preferences.
     */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext) {
            return;
        }
        if (atMessageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(atMessageListener);
        }
        appContext = app;
        atMessageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                EaseAtMessageHelper.get().parseMessages(messages);
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(atMessageListener);
    }

    /**
     * The application context, or null before init.
     */
    public Context getContext() {
        return appContext;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider == null ? new DefaultSettingsProvider() : settingsProvider;
    }

    /**
     * Chat settings the chat UI asks for.
     */
    public interface EaseSettingsProvider {
        /**
         * Whether voice messages play through the loudspeaker (false: the earpiece).
         */
        boolean isSpeakerOpened();
    }

    /**
     * Reads the speaker setting the voice play-mode toggle stores (SettingPrefChatUtil
     * "isMsgSpeaker", default on).
     */
    private class DefaultSettingsProvider implements EaseSettingsProvider {
        @Override
        public boolean isSpeakerOpened() {
            if (appContext == null) {
                return true;
            }
            SharedPreferences prefs = appContext.getSharedPreferences(CHAT_PREF_FILE, Context.MODE_PRIVATE);
            return prefs.getBoolean(KEY_MSG_SPEAKER, true);
        }
    }
}
