/*
 * Stores app-wide account and settings values in a private SharedPreferences file named "config":
 * login and auto-login flags, login details and ids, apply ids, do-not-disturb times, update
 * flags, phone numbers, UI location strings and per-user avatar paths. Nearly every value is a
 * pair of static accessors around one key, written with apply so the write is queued and the call
 * returns at once. registerSharedPre must run before any other call, because every method
 * dereferences the static preferences field that it sets.
 */
package com.dalrevex.gouliao.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.StringUtils;

import java.io.Serializable;

public class SettingPrefUtil {
    private static final String CONFIG_FILE = "config";
    /**
     * Null until registerSharedPre runs; this file is separate from the chat settings file, so
     * clearing either leaves the other intact.
     */
    private static SharedPreferences mSharedPreferences;

    private SettingPrefUtil() {
    }

    public static void registerSharedPre(Context context) {
        mSharedPreferences = context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    public static void clear() {
        // commit writes synchronously, so the file is empty on disk when this returns; per-group
        // apply times and avatar caches go too, since they live in this file.
        mSharedPreferences.edit().clear().commit();
    }

    public static String getRegistrationID() {
        return mSharedPreferences.getString("registrationID", "");
    }

    public static void setRegistrationID(String registrationID) {
        mSharedPreferences.edit().putString("registrationID", registrationID).apply();
    }

    public static void setCarbonCopyApplyId(String carbonCopyApplyId) {
        mSharedPreferences.edit().putString("carbonCopyApplyId", carbonCopyApplyId).apply();
    }

    public static String getCarbonCopyApplyId() {
        return mSharedPreferences.getString("carbonCopyApplyId", "");
    }

    public static void setMyRequestApplyId(String myRequestApplyId) {
        mSharedPreferences.edit().putString("myRequestApplyId", myRequestApplyId).apply();
    }

    public static String getMyRequestApplyId() {
        return mSharedPreferences.getString("myRequestApplyId", "");
    }

    public static void setWaitApprovalApplyId(String waitApprovalApplyId) {
        mSharedPreferences.edit().putString("waitApprovalApplyId", waitApprovalApplyId).apply();
    }

    public static String getWaitApprovalApplyId() {
        return mSharedPreferences.getString("waitApprovalApplyId", "");
    }

    public static void setNotDisturbStatus(boolean status) {
        // Stored under the generic key "status", which getNotDisturbStatus reads with default
        // false, so do-not-disturb is off until set.
        mSharedPreferences.edit().putBoolean("status", status).apply();
    }

    public static boolean getNotDisturbStatus() {
        return mSharedPreferences.getBoolean("status", false);
    }

    /**
     * Start and end times are kept as plain strings and no format is checked here, so readers must
     * parse them the same way writers formatted them.
     */
    public static void setStartTimeStr(String startTimeStr) {
        mSharedPreferences.edit().putString("startTimeStr", startTimeStr).apply();
    }

    public static String getStartTimeStr() {
        return mSharedPreferences.getString("startTimeStr", "");
    }

    public static void setEndTimeStr(String endTimeStr) {
        mSharedPreferences.edit().putString("endTimeStr", endTimeStr).apply();
    }

    public static String getEndTimeStr() {
        return mSharedPreferences.getString("endTimeStr", "");
    }

    public static void setVersionUpdateStatus(boolean updateStatus) {
        mSharedPreferences.edit().putBoolean("updateStatus", updateStatus).apply();
    }

    public static boolean getVersionUpdateStatus() {
        return mSharedPreferences.getBoolean("updateStatus", false);
    }


    public static String getPassword() {
        return mSharedPreferences.getString("password", "");
    }

    public static void setPassword(String password) {
        mSharedPreferences.edit().putString("password", password).apply();
    }

    public static String getLastLoginName() {
        return mSharedPreferences.getString("lastLoginName", "");
    }

    public static void setLastLoginName(String lastLoginName) {
        mSharedPreferences.edit().putString("lastLoginName", lastLoginName).apply();
    }

    public static int getClientId() {
        // -1 marks that no client id has been saved yet, so callers can test for it before using
        // the id.
        return mSharedPreferences.getInt("clientId", -1);
    }

    public static void setClientId(int clientId) {
        mSharedPreferences.edit().putInt("clientId", clientId).apply();
    }

    public static void setGouLiaoSign(String gouLiaoSign) {
        mSharedPreferences.edit().putString("loginSign", gouLiaoSign).apply();
    }

    public static void setIsVersionUpdate(boolean isVersionUpdate) {
        mSharedPreferences.edit().putBoolean("isVersionUpdate", isVersionUpdate).apply();
    }

    /**
     * This flag and updateStatus use separate keys with opposite defaults: isVersionUpdate starts
     * true, updateStatus starts false.
     */
    public static boolean getIsVersionUpdate() {
        return mSharedPreferences.getBoolean("isVersionUpdate", true);
    }

    public static void setMessageTip(int messageTip) {
        mSharedPreferences.edit().putInt("messageTip", messageTip).apply();
    }

    public static int getMessageTip() {
        return mSharedPreferences.getInt("messageTip", 0);
    }

    public static void setContactPhone(String contactPhone) {
        mSharedPreferences.edit().putString("contactPhone", contactPhone).apply();
    }

    public static String getContactPhone() {
        return mSharedPreferences.getString("contactPhone", "");
    }

    public static void setUploadImageToken(String token) {
        mSharedPreferences.edit().putString("uploadImageToken", token).apply();
    }

    public static String getUploadImageToken() {
        return mSharedPreferences.getString("uploadImageToken", "");
    }

    public static void setMineTipRecord(String mineTipRecord) {
        mSharedPreferences.edit().putString("mineTipRecord", mineTipRecord).apply();
    }

    public static String getMineTipRecord() {
        return mSharedPreferences.getString("mineTipRecord", "");
    }

    public static void setLoginStatus(boolean isLogin) {
        // loginStatus and isLogin (set by setIsLogin) are separate keys, both defaulting to false;
        // writing one does not change what the other getter returns.
        mSharedPreferences.edit().putBoolean("loginStatus", isLogin).apply();
    }

    public static boolean getLoginStatus() {
        return mSharedPreferences.getBoolean("loginStatus", false);
    }

    public static void setCurrentActivity(String currentActivity) {
        // Activity and fragment names are whatever strings callers pass; nothing here resets them
        // except clear().
        mSharedPreferences.edit().putString("currentActivity", currentActivity).apply();
    }

    public static String getCurrentActivity() {
        return mSharedPreferences.getString("currentActivity", "");
    }

    public static void setCurrentFragment(String currentFragment) {
        mSharedPreferences.edit().putString("currentFragment", currentFragment).apply();
    }

    public static String getCurrentFragment() {
        return mSharedPreferences.getString("currentFragment", "");
    }

    public static void setIsAutoLogin(boolean isAutoLogin) {
        mSharedPreferences.edit().putBoolean("isAutoLogin", isAutoLogin).apply();
    }

    public static boolean getIsAutoLogin() {
        return mSharedPreferences.getBoolean("isAutoLogin", false);
    }


    public static void setWorkGroupSelected(String workGroupSelected) {
        mSharedPreferences.edit().putString("workGroupSelected", workGroupSelected).apply();
    }

    public static String getWorkGroupSelected() {
        return mSharedPreferences.getString("workGroupSelected", "");
    }

    public static void setIsEnterGuide(boolean isEnterGuide) {
        mSharedPreferences.edit().putBoolean("isEnterGuide", isEnterGuide).apply();
    }

    public static boolean getIsEnterGuide() {
        return mSharedPreferences.getBoolean("isEnterGuide", false);
    }


    public static void setWorkGroupApply(String groupId, String applyTime) {
        // The group id itself is the key, with no prefix, so these entries sit beside the named
        // keys in this file; getWorkGroupApply returns an empty string for a group never stored.
        mSharedPreferences.edit().putString(groupId, applyTime).apply();
    }

    public static String getWorkGroupApply(String groupId) {
        return mSharedPreferences.getString(groupId, "");
    }


    public static void setCustomerServicePhone(String customerServicePhone) {
        mSharedPreferences.edit().putString("customerServicePhone", customerServicePhone).apply();
    }

    public static String getCustomerServicePhone() {
        return mSharedPreferences.getString("customerServicePhone", "");
    }

    public static void setIsLogin(boolean isLogin) {
        mSharedPreferences.edit().putBoolean("isLogin", isLogin).apply();
    }

    public static boolean getIsLogin() {
        return mSharedPreferences.getBoolean("isLogin", false);
    }

    public static UserAvatarCache getAvatarCache(int clientId) {
        // The key is the prefix plus the id in decimal, e.g. clientId 42 reads
        // "userAvatarCache_42". Nothing stored returns null, unlike the chat selector cache, so
        // callers must check for null.
        String avatarCache = mSharedPreferences.getString("userAvatarCache_" + String.valueOf(clientId), "");
        if (StringUtils.checkEmpty(avatarCache)) {
            return null;
        }
        return GsonUtils.parseJson(avatarCache, UserAvatarCache.class);
    }

    public static void setUserAvatar(UserAvatarCache userAvatar) {
        String strUserAvatar = GsonUtils.toJson(userAvatar);
        // The key comes from the object's own String client id, so an entry saved with "42" is
        // found by getAvatarCache(42); userAvatar must not be null, since getClientId is called on
        // it, and a later write for the same id replaces the earlier one.
        mSharedPreferences.edit().putString("userAvatarCache_" + userAvatar.getClientId(), strUserAvatar).apply();
    }

    /**
     * JSON-stored pair of a client id and an avatar path; the id is a String while getAvatarCache
     * takes an int, so it must hold that int's decimal form for the entry to be found.
     */
    public static class UserAvatarCache implements Serializable {
        private static final long serialVersionUID = 61322248434253L;

        private String mClientId;
        private String mAvatarPath;

        public String getClientId() {
            return mClientId;
        }

        public void setClientId(String clientId) {
            mClientId = clientId;
        }

        public String getAvatarPath() {
            return mAvatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            mAvatarPath = avatarPath;
        }
    }
}
