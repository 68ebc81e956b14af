/*
 * Selector for forwarding one message. It allows groups, friends and recent chats but only a
 * single pick. On selection it returns the target plus the stored message ID to the calling
 * activity as a RESULT_OK intent, then finishes that activity.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ForwardMsgSelector extends AbsSelector {
    private static final String TAG = ForwardMsgSelector.class.getSimpleName();
    private String mForwardMsgID; //需要转发的消息ID

    /**
     * from goes into the inherited fromClass; msgID is read back only when doneSelect builds the
     * result.
     */
    public ForwardMsgSelector(Class from, String msgID) {
        fromClass = from;
        mForwardMsgID = msgID;
    }

    @Override
    public boolean canSelectGroup() {
        return true;
    }

    @Override
    public boolean canSelectFriend() {
        return true;
    }

    @Override
    public boolean canSelectRecentChat() {
        return true;
    }

    @Override
    public boolean canSelectMulti() {
        return false;
    }

    @Override
    public <T> void doneSelect(Context context, String toID, int chatType, String toName) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("extra_forwardto_id", toID);
        resultBundle.putString("extra_msg_id", mForwardMsgID);
        resultBundle.putInt("extra_forwardto_type", chatType);
        resultBundle.putString("extra_forwardto_title", toName);
        Intent result = new Intent();
        result.putExtras(resultBundle);

        // With a non-Activity context no result is set and nothing finishes, so the selection is
        // dropped.
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK, result);
            ((Activity) context).finish();
        }
    }
}
