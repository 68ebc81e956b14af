/*
 * Looks up a chat's cached title entry by chat id in SettingPrefChatUtil. When nothing is cached,
 * it posts a local broadcast on RECEIVER_BROADCAST_MAIN with operate_type "selector_chat_tip".
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;

public class SelectorCacheHelper {
    /**
     * 获取群名片标题
     *
     * @param selectorChatId
     * @return
     */
    public static SettingPrefChatUtil.SelectorCache getSelectorCache(String selectorChatId, Context context) {
        SettingPrefChatUtil.SelectorCache selectorCache = SettingPrefChatUtil.getSelectorCacheList(selectorChatId);
        // The broadcast does not wait, so the caller still gets null this time and must handle it.
        if (selectorCache == null) {
            //需要获取群名片
            Intent intent = new Intent(Constant.RECEIVER_BROADCAST_MAIN);
            intent.putExtra("operate_type", "selector_chat_tip");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        return selectorCache;
    }
}
