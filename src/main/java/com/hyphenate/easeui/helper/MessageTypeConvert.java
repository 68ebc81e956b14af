/*
 * Maps a numeric business message type to the bean class that its content is parsed into;
 * MessageConverter.convertContentToJson relies on it. Several codes share one class through
 * fall-through cases, for example 2001 through 2005 all give GroupMessage and 4001 through 4006
 * give AdminMessage. There is no fallback class: any code not listed throws
 * UnsupportedOperationException rather than returning null, so every caller has to either pass a
 * listed code or handle that exception.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.easeui.bean.messagecontent.ActivityMessage;
import com.hyphenate.easeui.bean.messagecontent.AdminMessage;
import com.hyphenate.easeui.bean.messagecontent.AnnouncementMessage;
import com.hyphenate.easeui.bean.messagecontent.ApprovalCreateMessage;
import com.hyphenate.easeui.bean.messagecontent.BarometerMessage;
import com.hyphenate.easeui.bean.messagecontent.BusinessCard;
import com.hyphenate.easeui.bean.messagecontent.FriendApply;
import com.hyphenate.easeui.bean.messagecontent.GroupDisbandMessage;
import com.hyphenate.easeui.bean.messagecontent.GroupMessage;
import com.hyphenate.easeui.bean.messagecontent.MemoMessage;
import com.hyphenate.easeui.bean.messagecontent.ProjectProgressMessage;
import com.hyphenate.easeui.bean.messagecontent.SelectorChatMessage;
import com.hyphenate.easeui.bean.messagecontent.SignInMessage;

public class MessageTypeConvert {



    /**
     * 构找信息转换
     */
    public static Class<?> getMessageType(int messageType) {
        // Raw Class type is used here; the method still returns it as Class<?>.
        Class clz;
        switch (messageType) {
            case 2001: //创建群组消息
            case 2002: //修改群组消息
            case 2003: //添加群成员消息
            case 2004: //删除群成员消息
            // Listed with 2001–2004, so type 2005 is also parsed as GroupMessage.
            case 2005: //被踢除消息
                {
                clz = GroupMessage.class;
                break;
                }
            case 2006:
                {
                clz=GroupDisbandMessage.class;
                break;
                }
            case 3001:
            case 3002:
            case 3003:
                {
                clz = SelectorChatMessage.class;
                break;
                }
            case 4001: //清空消息
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 4006:
                {
                clz = AdminMessage.class;
                break;
                }

            // Types 5001 to 5004 each map to a separate class, so they have no fall-through.
            case 5001 :
                clz=BarometerMessage.class;
                break;
            case 5002:
                clz=ProjectProgressMessage.class;
                break;
            case 5003:
                clz=AnnouncementMessage.class;
                break;
            case 5004:
                clz=SignInMessage.class;
                break;

            case 7002: //审批回调
            case 7003: //审批回调
            case 7004: //审批回调
            case 7005:
            // Case order has no effect; 7001 sits after 7002–7005 but all five pick
            // ApprovalCreateMessage.
            case 7001: {
                clz = ApprovalCreateMessage.class;
                break;
            }

            case 8001: //创建回调
            // Types 8001, 8004, 8005 and 8006 share MemoMessage, while 8002 and 8003 each get
            // their own class below.
            case 8006:
            case 8004: //查看回调
            case 8005:{
                clz=MemoMessage.class;
                break;
            }
            case 8003:{
                clz = BusinessCard.class;
                break;
            }
            case 8002:{
                clz = ActivityMessage.class;
                break;
            }
            case 9003: //申请加好友回调
            case 9004: //同意加好友回调
            case 9005: //加好友回调
            {
                clz = FriendApply.class;
                break;
            }
            // Reached by any unlisted code, e.g. 2007, 3004, 9300 or 10001, which all throw here.
            default:
                throw new UnsupportedOperationException("未支持类型");
        }
        return clz;
    }
}
