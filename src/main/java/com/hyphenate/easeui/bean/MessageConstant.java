/*
 * Groups the numeric codes exchanged in messages into nested classes by feature: chat, work group,
 * admin, approval, friend, memo, work report, construction log, quality checks and system notices.
 * It also holds small enumerations for device type, business type, friend-apply status and
 * approval display. Codes are read as MessageConstant.Group.NAME, and no code here branches on
 * them. Most groups use int codes, but SystemMsg uses String values, so comparing against it needs
 * equals rather than ==.
 */
package com.hyphenate.easeui.bean;

/**
 * 消息常量
 */
public class MessageConstant {



    /**
     * These nested classes are inner (non-static) classes. Their constants still resolve
     * statically because they are compile-time constants, but on Java versions before 16 a static
     * member that is not a constant could not be added here.
     */
    public class BasicMSG { //基础聊天
        public static final int TXT = 1001;//文字消息
        public static final int VOICE = 1002;//语音
        public static final int PIC = 1003;//图片
    }

    public class WorkGroupMSG { //工作组
        /**
         * Work-group codes run from 2001 to 2009, but the welcome codes 8009 and 8010 sit in the
         * 8000 block shared with MemoMsg and FunctionMsg.
         */
        public static final int JOIN = 2001;//加入
        public static final int PULL = 2002;//邀请
        public static final int QUIT = 2003;//退出
        public static final int KICKED = 2004;//踢出
        public static final int REFUSED = 2005;//管理员拒绝
        public static final int DISBAND = 2006;//解散
        public static final int APPLY = 2007;//申请管理员
        public static final int GROUP_DISSOLVE_SUC = 2008;//小组结束成功
        public static final int GROUP_DISSOLVE_FAIL = 2009;//小组结束失败
        public static final int WELCOME_GROUP_ADMIN = 8009;//欢迎信息
        public static final int WELCOME_GROUP_USER = 8010;//欢迎信息
    }
    
    public class AdminMsg {//消息-->>管理员 
        public static final int AGREE = 4001; //---同意
        public static final int  ASSIGN_ADMIN = 4002; //-----分配主管理员
        public static final int CANCEL_ADMIN_PERM = 4003; //----取消管理员权限
        public static final int APPLY_ADMIN = 4004;//----申请成为管理员
        public static final int TRANS_ADMIN = 4005;//----转让管理员
        public static final int APPLY_ADMIN_FAIL = 4006;//----申请成为管理员被拒绝
    }
    
    public class SelectorChatMsg { //切换聊天
        /**
         * PULL, QUIT and KICKED reuse names from WorkGroupMSG with different values (PULL is 3001
         * here versus 2002 there), so the enclosing class must always be written out.
         */
        public static final int PULL = 3001;//邀请
        public static final int QUIT = 3002;//退出
        public static final int KICKED = 3003;//踢出
    }

    public class ApprovalMsg { //审批流消息
        public static final int NEW = 7001; //与表单编号无关，只标识为发出的新流程消息
        public static final int  CARBON_COPY = 7002;//抄送消息
        public static final int DISAGREE = 7003; //不同意消息
        public static final int  AGREE = 7004;//同意消息
        public static final int AGREE_AND_FORWARDED = 7005;//同意且转发
    }

    public class FriendMsg { //加好友相关
        public static final int APPLY = 9003;
        public static final int REFUSE = 9004;
        public static final int PASS = 9005;
        public static final int NEW_GOOD_FRIENDS = 9006;

    }

    public class MemoMsg {  //备忘录
        /**
         * The 8000 block is spread over three groups: 8001, 8004, 8005 and 8006 here, 8002, 8003
         * and 8008 in FunctionMsg, and 8009 and 8010 in WorkGroupMSG. A new 8000 code must be
         * checked against all of them.
         */
        public static final int CREATE = 8001;    //新建
        public static final int SHARE = 8004;     //备忘录新建，提醒他人
        public static final int ALERT = 8005;     //小微发出的收到备忘录提醒的消息
        public static final int SHARE_ALERT = 8006; //小微发出的个人新建备忘录消息

    }

    public class FunctionMsg{ //功能提醒
        public static final int BAROMETER = 5001; //晴雨表
        public static final int PROJECT_PROGRESS = 5002;//项目进度
        public static final int ANNOUNCEMENT = 5003;//工作组公告
        public static final int SIGN_IN = 5004;//签到
        public static final int BACK_UP = 5005;//工作组备份通知
        public static final int ACTIVITY = 8002;  //活动通知
        public static final int BUSINESS_CARD = 8003; //名片格式
        public static final int WELCOME_MSG = 8008;//欢迎信息
    }
    public class DeviceType{ //设备类型
        /**
         * Small values starting at 0, unlike the four-digit message codes, so they overlap
         * numerically with BusinessType and FriendApplyStatus values.
         */
        public static final int IPHONE = 0;  //iphone
        public static final int IPAD = 1; //ipad
        public static final int ADNROID = 2; //android
        public static final int PC = 3;   //pc
    }
    
    public class BusinessType { //业务消息类型
        public static final int SINGLE = 0;
        public static final int GROUP = 1;
        public static final int SELECTOR = 2;
        public static final int SYSTEM = 3;
    }
    
    public class FriendApplyStatus { //好友申请状态
        public static final int INITIAL_STATE=0;//未申请状态
        public static final int NOT_PROCESSED = 1;//等待处理状态
        /**
         * AGREE is 2 here, unlike AdminMsg.AGREE 4001 and ApprovalMsg.AGREE 7004, so the group
         * name decides which meaning applies.
         */
        public static final int AGREE = 2;//同意
        public static final int REJECT = 3;//拒绝
        public static final int PROCESSED = 4;//对方同意
    }

    public class  ApprovalSendType{ //审批详情显示类型
        public static final  int SEND_TYPE_OWN = 0; //主要信息
        public static final  int SEND_TYPE_APPROVER = 1; //审批信息
        public static final  int SEND_TYPE_CARBONCOPY = 2; // 抄送人信息
    }

    public class ApprovalDetailType{ //审批详情显示类型
        public static final  int DETAIL_TYPE = 0; //可以显示草稿
        public static final  int PIC_TYPE = 1; //不能显示草稿
    }
    
    public class WorkReportMsg{ //工作汇报
    	/**
    	 * 工作日报发表日志9200
    	 * 工作日报评论日志9201
    	 * 分步时间表发表日志9202
    	 * 分步时间表评论日志9203
    	 */
    	public static final int DADILYRECORD_POST = 9200; 
    	public static final int DADILYRECORD_COMMENT = 9201; 
    	public static final int MINTUNES_POST = 9202; 
    	public static final int MINTUNES_COMMENT = 9203; 
    }
    public class MustarrviedMsg{ //必达消息
    	public static final int MUSTARRVIED_POST = 9300; 
    	public static final int MUSTARRVIED_UPDATE = 9301; 
    	public static final int MUSTARRVIED_COMMENT = 9302; 
    }
    
    public class ConstructionLogMsg{ //施工日志
    	/**
    	 * 发表日志9100
    	 * 评论日志9101
    	 */
    	public static final int CONSTRUCTIONLOG_POST = 9100; 
    	public static final int CONSTRUCTIONLOG_COMMENT = 9101; 
    }
    
    public class SystemMsg{
    	/**
    	 * These are Strings, not ints. SYSTEM_MESSAGE "10000" sits next to the int QualityMsg
    	 * codes 10001 to 10006, but matching it needs a string comparison.
    	 */
    	public static final String SYSTEM_MESSAGE ="10000"; 	
    	/**
    	 * 验证通告消息类型
    	 */
    	public static final String VERIFY_MESSAGE ="9999"; 
    	public static final String SYSTEM_FRIEND ="9990"; //新的好友消息
    	
         public static final String CONSCTRUNIONLOG_MESSAGE="9989";//施工日志
    }
    
    public class QualityMsg{ //质量检查
    	public static final int QULITY_SEND = 10001; //检查单下发
    	public static final int QULITY_SEND_CC = 10002; //检查单抄送
    	public static final int QULITY_REPLY = 10003; //检查单回复
    	public static final int QULITY_REJECT = 10004; //检查单拒绝
    	public static final int QULITY_AGREE = 10005; //检查单同意
    	public static final int QULITY_AGREE_CC = 10006; //检查单同意抄送
    }
}
