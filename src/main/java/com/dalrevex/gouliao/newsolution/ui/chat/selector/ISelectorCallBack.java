/*
 * Serializable callback that receives the chosen target's ID, chat type and title.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.content.Context;

import java.io.Serializable;

public interface ISelectorCallBack extends Serializable {
    <T> void callback(Context context, String toID, int chatType, String title);
}
