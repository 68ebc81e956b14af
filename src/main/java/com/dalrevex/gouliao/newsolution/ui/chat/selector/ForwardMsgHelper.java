/*
 * Prepares a message for forwarding. It maps the message type to a type code, attaches
 * pass-through attributes through AttributeHelper according to the target chat type, and then sets
 * the SDK chat type. chatType 0 is sent as a single chat and takes its title from the local
 * contact store. Types 1 and 2 both become group chats, and only type 2 carries the caller's
 * toName as title.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.app.Activity;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.bean.MessageConstant;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.ui.chat.helper.AttributeHelper;

public class ForwardMsgHelper {
    private Activity mActivity;

    public ForwardMsgHelper(Activity activity) {
        mActivity = activity;
    }

    public void setAttrsBeforeForward(EMMessage message, int chatType, String toName) {
        // A null message is ignored, so neither attributes nor chat type change.
        if (message == null) return;

        String content = "";
        // Type codes for AttributeHelper are BasicMSG.TXT, VOICE and PIC. Only text fills
        // content. Any other type throws before anything is set.
        int msgType;
        if (message.getType() == EMMessage.Type.TXT) {
            msgType = MessageConstant.BasicMSG.TXT;
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            content = body.getMessage();
        } else if (message.getType() == EMMessage.Type.VOICE) {
            msgType = MessageConstant.BasicMSG.VOICE;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            msgType = MessageConstant.BasicMSG.PIC;
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }

        String title = "";
        // This branch needs the constructor's activity to be a BaseExtActivity and message.getTo()
        // to parse as an integer, else the cast or Integer.valueOf throws; a missing contact
        // leaves title empty.
        if (chatType == 0) {
            BaseExtActivity activity = (BaseExtActivity) mActivity;
            ContactData contact = activity.getContactStorage().getContact(Integer.valueOf(message.getTo()));
            if(contact!=null){
                title = contact.getDisplayName();
            }
            //增加透传的属性
            AttributeHelper.getInstance(mActivity, message)
                    .setTitle(title)
                    .setContent(content)
                    .setAttributes(msgType, 0)
                    .execute();
        } else if (chatType == 1) {
            //增加透传的属性
            AttributeHelper.getInstance(mActivity, message)
                    .setContent(content)
                    .setAttributes(msgType, 1)
                    .execute();
        } else if (chatType == 2) {
            AttributeHelper.getInstance(mActivity, message)
                    .setContent(content)
                    .setTitle(toName)
                    .setAttributes(msgType, 2)
                    .execute();
        }

        // Any chatType other than 1 or 2 falls to single Chat, including values that added no
        // attributes above.
        switch (chatType) {
            case 1:
            case 2:
                message.setChatType(EMMessage.ChatType.GroupChat);
                break;
            case 0:
            default:
                message.setChatType(EMMessage.ChatType.Chat);
                break;
        }
    }
}
