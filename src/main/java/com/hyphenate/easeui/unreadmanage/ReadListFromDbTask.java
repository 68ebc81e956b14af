package com.hyphenate.easeui.unreadmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads who has and hasn't read one sent message and posts it to the handler as Bundle
 * "UnreadEntityJson": the readers' member JSONs joined by "::", then "___", then the others'
 * (e.g. "A::B___C"). An untracked message gives "___".
 */
public class ReadListFromDbTask implements Runnable {

    public static final String KEY_JSON = "UnreadEntityJson";

    private final String localID;
    private final Handler handler;

    public ReadListFromDbTask(String localID, Handler handler) {
        this.localID = localID;
        this.handler = handler;
    }

    @Override
    public void run() {
        UnreadMsgManage manage = UnreadMsgManage.getInstance();
        UnreadEntity entity = manage.getUnreadEntity(localID);
        List<String> read = new ArrayList<>();
        List<String> unread = new ArrayList<>();
        if (entity != null) {
            synchronized (entity) {
                read.addAll(entity.readIds);
            }
            unread.addAll(entity.getUnreadIds());
        }
        String json = TextUtils.join("::", manage.memberJsons(read)) + "___" + TextUtils.join("::", manage.memberJsons(unread));
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JSON, json);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
