/*
 * Shared constants for the ACK flow: screen tags compared with the active conversation, Handler
 * message codes, the 11001 request and 11002 reply MessageType values, READ/UNREAD status strings,
 * the server success marker and the 100-entry memory-cache limit.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication;

public class ACKManageDefine {
    public final static  String GROUPCHATACTIVITYTAG ="GroupChatAty";
    public final static  String SELECTACTIVITYTAG ="SelectPersonAty";

    //参数信息
    //=====开始系统设置======
    // 定时发送ACK的消息标记
    public static final int ACKMSG_TAG = 1000;
    //发送心跳标记
    public static final int HEARTBEAT_TAG = 10001;
    /**
     * 10 * 1000 gives 10000 milliseconds.
     */
    public static final int ACKMSG_TIMEDeLAY = 10 * 1000;

    //EXTRA 字段定义：ACK 响应类消息
    //ACK 消息：ACK请求：消息类型为：11001
    public static final int ACKMSG_TYPE = 11001;
    //ACK 消息：ACK响应：消息类型为：11002
    public static final int ACKMSG_TYPE_RETURN = 11002;
    // 消息已读的状态
    public static final String ACKMSG_STATUS_READ = "READ";
    // 消息未读的状态
    public static final String ACKMSG_STATUS_UNREAD = "UNREAD";

    public static final String SUCCESS = "success";

    public static final String DATANAME_OF_BUDDLE = "arraylist";
    //设置最大缓存缓存条数
    public static final int MAPMAXSIZE =100;
}
