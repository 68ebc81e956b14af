package com.hyphenate.easeui.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.helper.MessageConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Two sides of @-mentions:
 * - typing: the members picked for "@name " in the input box (id and name) until the text is sent;
 * - receiving: the group conversations holding a text message whose at-list names the signed-in
 *   user, kept (also in preferences once EaseUI has a context) until the user opens the chat or
 *   deletes the conversation.
 */
public class EaseAtMessageHelper {

    private static final String PREF_FILE = "ease_at_message";
    private static final String KEY_AT_ME_GROUPS = "at_me_groups";
    private static final int TYPE_TEXT = 1001;

    private static EaseAtMessageHelper instance;

    /** Picked members by id, in picking order: id -> name. */
    private final Map<String, String> atUsers = new LinkedHashMap<>();
    private final Set<String> atMeGroups = new HashSet<>();
    private boolean loaded;

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    private EaseAtMessageHelper() {
    }

    /**
     * Records a member picked for an "@name " mention in the text being typed.
     */
    public synchronized void addAtUser(String userId, String userName) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
            atUsers.put(userId, userName);
        }
    }

    /**
     * Ids of the picked members whose "@name" is still in the text, in picking order.
     */
    public synchronized List<String> getAtMessageUserIds(String content) {
        List<String> ids = new ArrayList<>();
        if (content == null) {
            return ids;
        }
        for (Map.Entry<String, String> user : atUsers.entrySet()) {
            if (content.contains("@" + user.getValue())) {
                ids.add(user.getKey());
            }
        }
        return ids;
    }

    /**
     * Forgets the picked members, after the text is sent.
     */
    public synchronized void cleanToAtUserList() {
        atUsers.clear();
    }

    /**
     * Whether this is a received group text message whose at-list holds the signed-in user's id.
     */
    public boolean isAtMeMsg(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        if (message == null || me == null || message.direct() != EMMessage.Direct.RECEIVE
                || message.getChatType() != EMMessage.ChatType.GroupChat || message.getType() != EMMessage.Type.TXT) {
            return false;
        }
        TextContent textContent = textContentOf(message);
        if (textContent == null || TextUtils.isEmpty(textContent.getAtList())) {
            return false;
        }
        for (String id : textContent.getAtList().split(TextContent.SEPARATOR)) {
            if (me.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    private static TextContent textContentOf(EMMessage message) {
        MessageExtBean ext;
        try {
            ext = MessageConverter.getInstance(message).convertMessage();
        } catch (RuntimeException badPayload) {
            return null;
        }
        if (ext == null || ext.getMessageType() != TYPE_TEXT || ext.getContent() == null) {
            return null;
        }
        Object content = ext.getContent();
        try {
            if (content instanceof String) {
                return GsonUtils.parseJson((String) content, TextContent.class);
            }
            return GsonUtils.parseJson(GsonUtils.toJson(content), TextContent.class);
        } catch (RuntimeException notTextContent) {
            return null;
        }
    }

    /**
     * Marks the groups of the messages that mention the signed-in user.
     */
    public void parseMessages(List<EMMessage> messages) {
        if (messages == null) {
            return;
        }
        boolean changed = false;
        for (EMMessage message : messages) {
            if (isAtMeMsg(message)) {
                synchronized (this) {
                    load();
                    changed |= atMeGroups.add(message.getTo());
                }
            }
        }
        if (changed) {
            save();
        }
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        load();
        return groupId != null && atMeGroups.contains(groupId);
    }

    public void removeAtMeGroup(String groupId) {
        boolean changed;
        synchronized (this) {
            load();
            changed = atMeGroups.remove(groupId);
        }
        if (changed) {
            save();
        }
    }

    public synchronized Set<String> getAtMeGroups() {
        load();
        return Collections.unmodifiableSet(new HashSet<>(atMeGroups));
    }

    private SharedPreferences prefs() {
        Context context = EaseUI.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private void load() {
        if (loaded) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            atMeGroups.addAll(prefs.getStringSet(KEY_AT_ME_GROUPS, Collections.<String>emptySet()));
            loaded = true;
        }
    }

    private synchronized void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putStringSet(KEY_AT_ME_GROUPS, new HashSet<>(atMeGroups)).apply();
        }
    }
}
