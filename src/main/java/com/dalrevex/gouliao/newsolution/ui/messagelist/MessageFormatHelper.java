package com.dalrevex.gouliao.newsolution.ui.messagelist;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.bean.MessageConstant;

public class MessageFormatHelper {

    public String messageCountFormat(int count){
        // A count of 3 gives "[3]条" on one line.
        return String.format("[%d]条", count);
    }

    private void getContentFormatByMessageType(int body) {



    }

    /**
     * Text messages show their body, while VOICE and PIC messages show a tag. Messages not
     * from me are prefixed with conversationName and a full-width colon. Any other non-text format
     * throws UnsupportedOperationException.
     */
    public static String messageTypeFormat(boolean bFromMe, int messageFormate, String conversationName, EMMessage eLast) {
        String content=null;
        if (eLast.getType()== EMMessage.Type.TXT){
            EMTextMessageBody body=(EMTextMessageBody)eLast.getBody();
            if (bFromMe){
                content=body.getMessage();
            }else{
                content=String.format("%s：%s", conversationName, body.getMessage());
            }
        }else{
            switch (messageFormate){

                // 语音消息
                case MessageConstant.BasicMSG.VOICE:
                    if (bFromMe){
                        content="[语音]";
                    }else{
                        content=String.format("%s：[语音]", conversationName);
                    }
                    break;

                // 图片消息
                case MessageConstant.BasicMSG.PIC:
                    if (bFromMe){
                        content="[图片]";
                    }else{
                        content=String.format("%s：[图片]", conversationName);
                    }
                    break;
                default:
                    throw new UnsupportedOperationException("不支持!");
            }
        }
        return content;
    }
}
