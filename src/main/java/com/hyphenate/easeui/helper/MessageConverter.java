/*
 * Turns chat message payloads into typed beans through one shared instance. convertMessage reads
 * the Base64 "messageBody" attribute of the message most recently passed to getInstance(EMMessage)
 * and parses it into a MessageExtBean. The other two methods cast a loose content object to Map,
 * write it as JSON and read it back as a chosen class.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.utils.Base64Utils;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.GsonUtils;

import java.util.Map;

public class MessageConverter
{
    private static MessageConverter mInstance = null;
    /**
     * Static and shared by every caller, so each getInstance(message) call replaces the message
     * that the next convertMessage call will read.
     */
    private static EMMessage mEMMessage;
    /*
     *创建方式
     */
    public synchronized static MessageConverter getInstance(EMMessage message) {

        if (mInstance == null) {
            mInstance = new MessageConverter();
        }
        mEMMessage = message;
        return mInstance;
    }

    public synchronized static MessageConverter getInstance() {

        if (mInstance == null) {
            mInstance = new MessageConverter();

        }
        return mInstance;
    }




    /**
     * 类型转换
     */
    public MessageExtBean convertMessage() {
        MessageExtBean messageExtBean= null;
        try {
            // If the attribute lookup throws HyphenateException, the stack trace is printed and
            // the method returns null.
            String strJson=Base64Utils.decode(mEMMessage.getStringAttribute("messageBody"));

            messageExtBean=GsonUtils.parseJson(strJson,MessageExtBean.class);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return messageExtBean;
    }

    /**
     * 类型转换
     */
    public <T> T convertContentToJson(Object content,int messageType) {
        // Content must be a Map or this cast throws ClassCastException; for example, an
        // unsupported type such as 2007 makes getMessageType throw UnsupportedOperationException
        // before any parsing.
        Map map= (Map) content;
        String json=GsonUtils.toJson(map);
        return  GsonUtils.parseJson(json, MessageTypeConvert.getMessageType(messageType));
    }


    /**
     * 类型转换
     */
    public <T> T convertFromObjectContent(Object content,Class<?> clz) {
        Map map= (Map) content;
        String json=GsonUtils.toJson(map);
        return  GsonUtils.parseJson(json, clz);
    }

}
