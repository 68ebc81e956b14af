/*
 * Relative server endpoint paths, grouped by feature: weather, buildings, contacts and heartbeat,
 * groups and their members, admins, permissions and applications, assistants, messages, SMS and
 * tasks. Every path has no leading slash, which fits how Rest builds a URL: the server base, then
 * "/web-1.0/app/", then the path.
 */
package com.dalrevex.gouliao.newsolution.components.okhttp;

public class AppConfig {
    //一启动
    //天气
    public final static String URL_CITY_CODE = "weather/citycode";

    //楼宇表
    public final static String URL_BUILDING_LIST = "building/list";

    //心跳  首次联网   离线绑定设备
    public final static String URL_CONTACTER_ACKSEND = "contacter/heartbeat";
    public final static String URL_CONTACTER_ACKSEND_JUDGESTATES = "contacter/status";

    /**
     * This path is used to sync all organizations and employees in one request.
     */
    public final static String URL_CONTACTER_SOME = "contacter/some";//同步所有机构/员工

    //分组
    public final static String URL_GROUP_ONE = "group/one";
    public final static String URL_GROUP_LIST = "group/list";
    public final static String URL_GROUP_CREATE = "group/create";
    /**
     * "group/position/update" only refreshes a group's position, while URL_GROUP_UPDATE_CREATE
     * below points to the general "group/update".
     */
    public final static String URL_GROUP_UPDATE = "group/position/update";  //群位置刷新
    public final static String URL_GROUP_UPDATE_CREATE = "group/update";
    public final static String URL_GROUP_SLOGAN = "group/slogan/list";

    public final static String URL_CERT_APPLY = "group/cert/apply";
    public final static String URL_GROUP_QUIT = "group/quit";
    public final static String URL_DISSMISS = "group/dismiss";
    public final static String URL_INVITE_ADD = "group/invite/add";
    public final static String URL_ADMIN_APPLY = "group/admin/apply";

    //权限
    public final static String URL_SETTING_UPDATE = "group/setting/update";  //设置
    public final static String URL_PERMISSION_APPLY = "group/permission/apply";  //权限申请
    public final static String URL_PERMISSION_ADD = "group/permission/add";  //权限添加
    public final static String URL_PERMISSION_REMOVE = "group/permission/remove";  //权限删除
    public final static String URL_ADMIN_FORWARD = "group/admin/forward";

    //权限消息
    public final static String URL_GROUP_DISMISS_INFO = "group/dismiss/info";  //解散群的消息
    public final static String URL_GROUP_DISMISS_AGREE = "group/dismiss/agree";  //同意解散群的消息
    public final static String URL_GROUP_DISMISS_REJECT = "group/dismiss/reject";  //拒绝解散群的消息

    /**
     * This list path ends in "/disorder", so it differs from URL_GROUP_MEMBER, which is plain
     * "group/member/list".
     */
    public final static String URL_GROUP_MEMBER_LIST = "group/member/list/disorder";  //群员列表
    public final static String URL_GROUP_REMOVE = "group/member/remove"; //删除成员
    /**
     * Holds the same string as URL_CONTACTER_SELECTPERSONCHAT_GROUPLIST; changing one constant
     * does not change the other.
     */
    public final static String URL_GROUP_MEMBER = "group/member/list"; //组织架构列表
    public final static String URL_GROUP_INVITE = "group/member/invite"; //邀请成员

    public final static String URL_GROUP_APPLY_MEMBER_REMOVE = "group/apply/member/remove"; //申请成员删除
    public final static String URL_GROUP_APPLY_ADMIN_REMOVE = "group/apply/admin/remove"; //申请管理员员删除
    public final static String URL_GROUP_APPLY_LIST = "group/apply/member/list"; //通用申请成员列表
    public final static String URL_GROUP_MEMBER_AGREE = "group/apply/member/agree"; //通用申请成员同意
    public final static String URL_GROUP_DISAGRESS = "group/apply/member/disagree"; //通用申请成员拒绝

    /**
     * Admin-level applications use the "adminlevel" segment, not the "admin" segment that
     * URL_ADMIN_APPLY uses.
     */
    public final static String URL_GROUP_ADMIN_LIST = "group/apply/adminlevel/list"; //通用申请管理员列表
    public final static String URL_GROUP_ADMIN_AGREE = "group/apply/adminlevel/agree"; //申请管理员同意
    public final static String URL_GROUP_ADMIN_DISAGRESS = "group/apply/adminlevel/disagree"; //申请管理员拒绝

    public final static String URL_GROUP_ADD_ADMIN = "group/adminlevel/add"; //添加管理员
    public final static String URL_GROUP_ADMIN_REMOVE = "group/adminlevel/remove"; //删除管理员
    public final static String URL_GROUP_ADMIN_INFO = "group/admin/info"; //管理员信息


    public final static String URL_GROUP_PERMISSION = "group/permission/list"; //权限列表
    /**
     * The agree and disagree paths spell the segment "premission", while the list path between
     * them uses "permission"; each string must match its endpoint exactly as written.
     */
    public final static String URL_GROUP_PERMISS_AGREE = "group/apply/premission/agree"; //权限同意
    public final static String URL_GROUP_PERMISS_LIST = "group/apply/permission/list"; //权限列表
    public final static String URL_GROUP_PERMISS_DISAGRESS = "group/apply/premission/disagree"; //权限拒绝

    public final static String URL_UPDATE_VERIFI = "group/update/addIsFreeVerifi";
    //拉取成员
    public final static String URL_CONTACTER_SELECTPERSONCHAT_GROUPLIST = "group/member/list";

    //同步
    public final static String URL_CONTACTER_REPORT = "contacter/report"; //获取上次同步的表的时间

    //免打扰
    public final static String URL_NOTDISTURB_UPDATE_SETTING = "contacter/client/update/setting";

    /**
     * This path sits under "contacter/device/" and is separate from the do-not-disturb setting
     * path above.
     */
    public final static String URL_CONTACTER_DEVICE_UPDATE = "contacter/device/update";

    //消息
    public final static String URL_MESSAGE_SEND = "message/send";

    //短信发送
    public final static String URL_SMS = "group/invite/sms";

    //小助手的接口
    public final static String URL_SYSASSISTANT_GPAS_LIST = "sysassistant/gpas/list";  //群组助手列表
    public final static String URL_SYSASSISTANT_GPAS_ONE = "sysassistant/gpas/one";  //群组助手单个设置请求
    public final static String URL_GROUP_SETTING_UPDATE = "sysassistant/gpas/setting/update";  //群组助手免打扰单个设置

    /**
     * System-service mute settings live under "sysassistant/mute/", while group-assistant settings
     * use "sysassistant/gpas/".
     */
    public final static String URL_SERVICE_UPDATE_DISTURB = "sysassistant/mute/update";  //系统服务免打扰设置
    public final static String URL_SERVICE_INFO = "sysassistant/mute/info";      //系统服务免打扰信息

    //任务
    public final static String URL_MUSTARRIVE_REPLY_REQUEST = "mustarrive/unreadcomment/list";
    public final static String URL_MUSTARRIVE_REPLY_SHOW_REQUEST = "mustarrive/comment/add";
    public final static String URL_MUSTARRIVE_CLEAN_REPLY = "mustarrive/unreadcomment/clean";
    //任务列表
    public final static String URL_MUSTARRIVE_LISTDATA = "mustarrive/list";
    //任务查询
    public final static String URL_MUSTARRIVE_SEARCH = "mustarrive/search";
    //申请处理
    public final static String URL_MUSTARRIVE_CONFIRM = "mustarrive/confirm";

    /**
     * The single-task fetch uses "info", not the "one" suffix that the group and assistant lookups
     * use.
     */
    public final static String URL_MUSTARRIVE_ONE = "mustarrive/info";
    public final static String URL_MUSTARRIVE_DELETE = "mustarrive/del";
    public final static String URL_MUSTARRIVE_RESEND = "mustarrive/retry";
}
