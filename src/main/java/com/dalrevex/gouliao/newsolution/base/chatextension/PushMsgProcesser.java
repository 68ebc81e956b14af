/*
 * Turns an incoming chat message into one line of notification text. The SDK message is converted
 * to an extension bean and then to a stored message record; the record's business type and the
 * bean's message type together choose the text. Sender names come from the ACache entry stored
 * under "clientID_" plus the sender id. getNotifyText is the only public entry, and getUserName is
 * its lookup helper.
 */
package com.dalrevex.gouliao.newsolution.base.chatextension;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageConversationBean;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.bean.messagecontent.SelectorChatMessage;
import com.hyphenate.easeui.helper.BusinessTextHelper;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.entity.SubMsgText;

/**
 * 描述：新消息消息内容解析
 */

public class PushMsgProcesser {

    /**
     * Builds the notification text for an incoming message. The SYSTEM and SELECTOR business types
     * set a first text from the stored JSON content. The type switch below then replaces it for
     * TXT, VOICE, PIC and 8003. Any other type keeps the business text, or "" when neither business
     * type matched.
     */
    public static String  getNotifyText(Context context, EMMessage message) {
        String ticket = "";
        // The bean supplies the message type for the switch and the content that the TXT branch
        // parses, while the record derived from it supplies the business type and the sender and
        // receiver ids.
        MessageExtBean xzMsg= MessageConverter.getInstance(message).convertMessage();

        MessageData localMsgData = InstanceManager.getInstance().getMessageDataStorage().convertTo(xzMsg);
        int businessType = localMsgData.getBusinessType();
        if (businessType == MessageConstant.BusinessType.SYSTEM) {

            // Group business messages use the detail string the bean has already prepared. Other
            // system messages keep their text in a JSON object, which is parsed to read its
            // content field.
            if (BusinessTextHelper.isNewGroupBizMsg(localMsgData.getMessageType())) {
                ticket = xzMsg.getShowDetailStr();
            } else {
                MessageConversationBean.ResultObjectBean.ContentBean contentBean = GsonUtils.parseJson(localMsgData.getContent(), MessageConversationBean.ResultObjectBean.ContentBean.class);
                ticket =contentBean.getContent();
            }
        }else if(businessType == MessageConstant.BusinessType.SELECTOR){
            SelectorChatMessage selectorChatMessage = GsonUtils.parseJson(localMsgData.getContent(), SelectorChatMessage.class);
            ticket = selectorChatMessage.getContent();

        }
        // The switch reads the bean's type, while the check above reads the record's business
        // type. For TXT, VOICE, PIC and 8003, any business text set above is overwritten here.
        switch (xzMsg.getMessageType()) {// 根据消息类型设置透传标题
            case MessageConstant.BasicMSG.TXT:
                // 文本消息
                if (EaseAtMessageHelper.get().hasAtMeMsg( localMsgData.getToID())) {
                    ticket = "有人在群里面@了你" ;
                }else {
                    // Example: content whose text field is "hi", from a cached sender named Ann,
                    // gives "Ann: hi". With no cached name, the generic fallback is used and the
                    // parsed text is dropped.
                    SubMsgText subMsgText = GsonUtils.parseJson(xzMsg.getContent().toString(), SubMsgText.class);
                    String userName = getUserName(context, localMsgData.getFromID());
                    if (!TextUtils.isEmpty(userName)) {
                        ticket = userName + ": " + subMsgText.text;
                    }else{
                        ticket ="您收到一条消息";
                    }
                }
                break;
            case MessageConstant.BasicMSG.VOICE:
                // 语音消息
                String userName = getUserName(context, localMsgData.getFromID());
                if (!TextUtils.isEmpty(userName)) {
                    ticket = userName + ": " + "发送了一条语音";
                }else{
                    ticket ="您收到一条消息";
                }
                break;
            case MessageConstant.BasicMSG.PIC:
                // 图片消息
                String userName_imag = getUserName(context,  localMsgData.getFromID());
                if (!TextUtils.isEmpty(userName_imag)) {
                    ticket = userName_imag + ": " + "发送了一张图片";
                }else{
                    ticket ="您收到一条消息";
                }
                break;
            case 8003:
                // 文本消息体直接作为透传内容
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                String userName_recall = getUserName(context,  localMsgData.getFromID());
                if (!TextUtils.isEmpty(userName_recall)) {
                    ticket = userName_recall + ": " + txtBody.getMessage();
                }else{
                    ticket ="您收到一条消息";
                }
                break;
            default:
                break;
        }
        return ticket;
    }
    /**
     * Returns null when nothing is cached for the id. Callers test the result with
     * TextUtils.isEmpty, so null and empty names both lead to the generic fallback text.
     */
    private static String getUserName(Context context, String clientId) {
         //通过client_id从缓存中获取UserName
        ContacterListResultBean.ResultObjectBean.ContacterListBean bean = (ContacterListResultBean.ResultObjectBean.ContacterListBean) ACache.get(context).getAsObject("clientID_" + clientId);
        if (bean == null) {
            return null;
        }
        String userName = bean.getUserName();
        return userName;
    }
}
