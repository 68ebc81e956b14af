/*
 * Persists chat settings in a private SharedPreferences file: four message alert flags, a disabled
 * list for contacts and another for groups, a per-group selector cache and a raw conversation
 * string. Lists and cache objects are stored as JSON strings through GsonUtils and rebuilt on
 * every read, so a caller that changes a returned object must write it back to keep the change.
 * registerSharedPre must run first, since every other method uses the static preferences field,
 * which stays null until then and makes any call throw NullPointerException.
 */
package com.dalrevex.gouliao.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ListUtils;
import com.alrilin.shinelibrary.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SettingPrefChatUtil {
    private static final String CONFIG_FILE = "setting_chat_pref";
    /**
     * Null until registerSharedPre runs; a repeat call just reassigns it to the same named file.
     */
    private static SharedPreferences mSharedPreferences;

    private SettingPrefChatUtil() {
    }

    public static void registerSharedPre(Context context) {
        mSharedPreferences = context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    public static void clear() {
        // Uses commit rather than apply, so the wipe is on disk before returning; only keys in
        // this chat file are removed, not those in the "config" file.
        mSharedPreferences.edit().clear().commit();
    }

    public static boolean getIsMsgSpeaker() {
        // All four alert flags default to true, so after a fresh install or clear() every alert is
        // allowed.
        return mSharedPreferences.getBoolean("isMsgSpeaker", true);
    }

    public static void setIsMsgSpeaker(boolean isMsgSpeaker) {
        mSharedPreferences.edit().putBoolean("isMsgSpeaker", isMsgSpeaker).apply();
    }

    public static boolean getIsMsgVibrateAllowed() {
        return mSharedPreferences.getBoolean("isMsgVibrateAllowed", true);
    }

    public static void setIsMsgVibrateAllowed(boolean isMsgVibrateAllowed) {
        mSharedPreferences.edit().putBoolean("isMsgVibrateAllowed", isMsgVibrateAllowed).apply();
    }

    public static boolean getIsMsgSoundAllowed() {
        return mSharedPreferences.getBoolean("isMsgSoundAllowed", true);
    }

    public static void setIsMsgSoundAllowed(boolean isMsgSoundAllowed) {
        mSharedPreferences.edit().putBoolean("isMsgSoundAllowed", isMsgSoundAllowed).apply();
    }

    public static boolean getIsMsgNotifyAllowed() {
        return mSharedPreferences.getBoolean("isMsgNotifyAllowed", true);
    }

    public static void setIsMsgNotifyAllowed(boolean isMsgNotifyAllowed) {
        mSharedPreferences.edit().putBoolean("isMsgNotifyAllowed", isMsgNotifyAllowed).apply();
    }

    /**
     * An absent or empty stored string gives a new empty ArrayList, so callers can add to the
     * result without a null check; otherwise the JSON array is parsed with a TypeToken, which
     * keeps the DisabledId element type that List.class alone would lose to erasure.
     */
    public static List<DisabledId> getDisabledIdList() {
        List<DisabledId> list;
        String strDisabledIdList = mSharedPreferences.getString("disabledIdList", "");
        if (StringUtils.checkEmpty(strDisabledIdList)) {
            list = new ArrayList<>();
        } else {
            Type listType = new TypeToken<List<DisabledId>>() {
            }.getType();
            list = GsonUtils.parseJsonArray(strDisabledIdList, listType);
        }

        return list;
    }

    /**
     * Replaces the whole stored list, so callers read, modify and write back the full list; an
     * empty list is stored as an empty string, which getDisabledIdList reads back as a new empty
     * list.
     */
    public static void setDisabledIdList(List<DisabledId> disabledIdList) {
        String strDisabledIdList = "";
        if (ListUtils.isEmpty(disabledIdList)) {
            strDisabledIdList = "";
        } else {
            strDisabledIdList = GsonUtils.toJson(disabledIdList);
        }

        mSharedPreferences.edit().putString("disabledIdList", strDisabledIdList).apply();
    }

    /**
     * Same read path as getDisabledIdList but under its own key, so the two lists never mix.
     */
    public static List<DisabledId> getDisabledGroupIdList() {
        List<DisabledId> list;
        String strDisabledGroupIdList = mSharedPreferences.getString("disabledGroupIdList", "");
        if (StringUtils.checkEmpty(strDisabledGroupIdList)) {
            list = new ArrayList<>();
        } else {
            Type listType = new TypeToken<List<DisabledId>>() {
            }.getType();
            list = GsonUtils.parseJsonArray(strDisabledGroupIdList, listType);
        }

        return list;
    }

    public static void setDisabledGroupIdList(List<DisabledId> disabledGroupIdList) {
        String strDisabledGroupIdList = "";
        if (ListUtils.isEmpty(disabledGroupIdList)) {
            strDisabledGroupIdList = "";
        } else {
            strDisabledGroupIdList = GsonUtils.toJson(disabledGroupIdList);
        }

        mSharedPreferences.edit().putString("disabledGroupIdList", strDisabledGroupIdList).apply();
    }

    /**
     * The key is the prefix plus the group id, e.g. group "g7" reads "selectorCacheList_g7", and a
     * null id becomes "selectorCacheList_null" by string concatenation. With nothing stored it
     * returns a new SelectorCache with all fields null rather than null.
     */
    public static SelectorCache getSelectorCacheList(String groupId) {
        String strSelectorCache = mSharedPreferences.getString("selectorCacheList_" + groupId, "");
        if (StringUtils.checkEmpty(strSelectorCache)) {
            return new SelectorCache();
        }

        return GsonUtils.parseJson(strSelectorCache, SelectorCache.class);
    }

    public static void setSelectorCacheList(String groupId, SelectorCache selectorCache) {
        // The groupId argument, not the object's own mGroupId, picks the key, and the whole object
        // overwrites any earlier entry for that group.
        String strSelectorCache = GsonUtils.toJson(selectorCache);
        mSharedPreferences.edit().putString("selectorCacheList_" + groupId, strSelectorCache).apply();
    }

    public static String getSysAssistConvs() {
        // Unlike the other getters here this defaults to null, so callers must handle null when
        // nothing was saved.
        return mSharedPreferences.getString("SysAssist_Convs", null);
    }

    public static void setSysAssistConvs(String conversation) {
        mSharedPreferences.edit().putString("SysAssist_Convs", conversation).apply();
    }

    /**
     * Per-group record of a selected chat id plus the group's id, name and icon, stored as JSON by
     * setSelectorCacheList.
     */
    public static class SelectorCache implements Serializable {
        private static final long serialVersionUID = 692333248434253L;

        private String mSelectorChatId;
        private String mGroupId;
        private String mGroupName;
        private String mIconImg;

        public String getSelectorChatId() {
            return mSelectorChatId;
        }

        public void setSelectorChatId(String selectorChatId) {
            mSelectorChatId = selectorChatId;
        }

        public String getGroupId() {
            return mGroupId;
        }

        public void setGroupId(String groupId) {
            mGroupId = groupId;
        }

        public String getGroupName() {
            return mGroupName;
        }

        public void setGroupName(String groupName) {
            mGroupName = groupName;
        }

        public String getmIconImg() {
            return mIconImg;
        }

        public void setmIconImg(String mIconImg) {
            this.mIconImg = mIconImg;
        }
    }
    /**
     * One entry in either disabled list: an id and its disabled flag, stored inside the JSON array
     * under disabledIdList or disabledGroupIdList.
     */
    public static class DisabledId implements Serializable {
        private static final long serialVersionUID = 6977432348434253L;

        private String mId;
        private boolean mIsDisabled;

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }

        public boolean isIsDisabled() {
            return mIsDisabled;
        }

        public void setIsDisabled(boolean isDisabled) {
            mIsDisabled = isDisabled;
        }
    }
}
