/*
 * Lazily created process-wide holder for one chat message and one StringBean of unread-member
 * data; setters overwrite the held value, and getters return null until a value is set.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.unreadmanage.myutils.StringBean;

public class NewMustArriveBeanManager {
    private static NewMustArriveBeanManager instance = null;
    private EMMessage mEMMessage;
    private StringBean json;

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized NewMustArriveBeanManager getInstance() {
        if (instance == null)
            instance = new NewMustArriveBeanManager();
        return instance;
    }

    public EMMessage getmEMMessage() {
        return mEMMessage;
    }

    public void setmEMMessage(EMMessage mEMMessage) {
        this.mEMMessage = mEMMessage;
    }

    public void setmUnreadMember(StringBean json) {
        this.json = json;
    }

    public StringBean getmUnreadMember() {
        return json;
    }
}
