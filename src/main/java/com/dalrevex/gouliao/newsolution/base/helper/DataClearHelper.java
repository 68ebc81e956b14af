/*
 * Signs out locally by clearing the contact, user and group storages and then marking both login
 * flags false. If one clear throws, the rest are skipped, but the flags are still reset.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;

public class DataClearHelper {
    public void signOut() {
        try {
            InstanceManager.getInstance().getContactStorage().clearData();
            InstanceManager.getInstance().getUserStorage().clearData();
            InstanceManager.getInstance().getGroupDataStorage().clearData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SettingPrefUtil.setLoginStatus(false);
        SettingPrefUtil.setIsLogin(false);
    }
}
