/*
 * Base for a serializable selection rule: subclasses say which lists (groups, friends, recent
 * chats) a picker may offer and whether several picks are allowed, then receive the chosen target
 * in doneSelect.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.content.Context;

import java.io.Serializable;

public abstract class AbsSelector implements Serializable {
    private static final String TAG = AbsSelector.class.getSimpleName();

    protected AbsSelector() {
    }

    public Class fromClass;  //本次选择动作的发起Activity.Class

    public abstract boolean canSelectGroup();      //是否允许选择群列表

    public abstract boolean canSelectFriend();     //是否允许选择好友列表

    public abstract boolean canSelectRecentChat(); //是否允许选择最近聊天列表

    public abstract boolean canSelectMulti();      //是否允许选择多项

    public abstract <T> void doneSelect(Context context, String toID, int chatType, String toName);  //就是返回的结果

}
