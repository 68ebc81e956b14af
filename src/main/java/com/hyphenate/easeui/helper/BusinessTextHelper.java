package com.hyphenate.easeui.helper;

public class BusinessTextHelper {

    /**
     * 业务类型中的文本消息
     */
    public static boolean isBusinessText(int msgType) {
        boolean isText = false;
        switch (msgType) {
            case 2001: //创建群组消息
            case 2002: //修改群组
            case 2003: //添加群成员
            case 2004: //删除群成员

            case 3001:
            case 3002:
            case 3003:

            case 4001: //管理员清空消息
            case 8009: //群成员删除
            case 8010: //群成员添加

            case 9005: //已添加

            {
                isText = true;
                break;
            }
        }
        return isText;
    }

    /**
     * Same set as isBusinessText plus the approval types 7002 to 7005; keep the two lists in step
     * when a type is added.
     */
    public static boolean isText(int msgType) {
        boolean isText = false;
        switch (msgType) {
            case 2001: //创建群组消息
            case 2002: //修改群组
            case 2003: //添加群成员
            case 2004: //删除群成员
            case 3001:
            case 3002:
            case 3003:
            case 4001: //管理员清空消息
            case 7002: //审批完成
            case 7003: //审批撤销
            case 7004: //退回
            case 7005: //催办
            case 8009: //群成员删除
            case 8010: //群成员添加

            case 9005: //已添加

            {
                isText = true;
                break;
            }
        }
        return isText;
    }


    /**
     * 系统消息
     */

    public static boolean isSystemMsg(String fromID, int msgType) {
        // The result is true when either the sender matches one of the two fixed ids or the type
        // is listed; the second switch never resets a true set by the first.
        boolean isSystem = false;
        // Switching on a null String throws NullPointerException, so fromID must not be null.
        switch (fromID)
        {
            case "10000":
            case "9999":
                isSystem = true;
                break;
            default:
                break;
        }
        // Unlike isText, this list leaves out 3001 to 3003.
        switch (msgType)
        {

            case 2001:  //创建群组消息
            case 2002: //修改群组
            case 2003: //添加群成员
            case 2004: //删除群成员
            case 4001: //管理员清空消息
            case 7002: //审批完成
            case 7003: //审批撤销
            case 7004: //退回
            case 7005: //催办
            case 8009: //群成员删除
            case 8010: //群成员添加

            case 9005: //已添加

            {
                isSystem = true;
                break;
            }
        }
        return isSystem;
    }

    /**
     * 管理员消息
     * 管理员设置 (设置或取消管理员、转让群主)
     */

    public static boolean isMustarrviedMsg(int msgType) {
        boolean isText = false;
        switch (msgType) {
            case 9300: //设置管理员
            case 9301: //取消管理员
            case 9302: //转让群主
            {
                isText = true;
                break;
            }
        }
        return isText;
    }

    /**
     * 是否属于群消息
     */
    public static boolean isNewGroupBizMsg(int msgType) {
        // Not a superset of isText: 2004, 3001 to 3003 and 9005 are absent, so a type can count as
        // text yet not as a group business message.
        boolean isGroupBizMsg = false;
        switch (msgType) {
            case 2001://创建群
            case 2002://设置群公告
            case 2003://邀请成员到群里
            case 2006://销毁群
            case 2007://群字段修改
            case 2009://设置成员备注
            case 4001://群主管理员清除所有消息
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 4006://退出群
            case 5001://群电量
            case 5002://群考勤
            case 5003://公告提醒
            case 5004://签到
            case 5005://群活跃度
            case 7001://OA申请
            case 7002://OA申请通过
            case 7003://OA申请撤回
            case 7004://OA申请拒绝
            case 7005://OA申请催办
            case 8001://备忘录创建
            case 8002://备忘录转发活动
            case 8004://备忘录查看次数
            case 8005://备忘录体验会员
            case 8006://备忘录转发会员日报
            case 8009://圈子中踢出成员
            case 8010://圈子中添加成员
            case 9100://直播
            case 9101://直播结束
            case 9200://系统用户被删除
            case 9201://通知圈子已添加成员
            case 9202://系统用户置顶
            case 9203://系统用户取消置顶
            case 9300://设置管理员
            case 9301://取消管理员
            case 9302://转让群主
            case 10001://修改圈子角色
            case 10002://删除圈子成员角色
            case 10003://移除群成员消息
            case 10004://服务通知--初始化服务中心
            case 10005://服务通知--转让管理员
            case 10006: //服务成员

            {
                isGroupBizMsg = true;
                break;
            }
        }
        return isGroupBizMsg;
    }
}
