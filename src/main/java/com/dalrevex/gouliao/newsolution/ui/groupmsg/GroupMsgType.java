/*
 * Enumerates the categories of group business messages, each tied to a fixed int code, and turns a
 * code back into its constant through findByValue.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg;

/**********************************************************
 * @描 述：群业务类信息枚举类
 ***********************************************************/
public enum GroupMsgType {

    ALL(0),//全部消息
    APPLY(1),//审批
    PROGRESS(2),//施工进度
    QULITY(3),//质量报告
    WEATHER(4),//天气推送
    NOTICE(5),//公告
    BACKUP(6),//进度备注
    SINGIN(7),//签到
    SYS(8),//通知
    DISOLVE(9),//解散群
    CONSTRUCTION(10),//项目施工日志
    DAILYRECORD(11);//日常记录

    /**
     * Fixed code for each constant, set once by the constructor and returned by getValue.
     */
    private final int value;

    GroupMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps codes 1 through 11 to their constants with an explicit switch rather than reading the
     * value field, so a new constant needs a case here too. 0, which is the code of ALL, and any
     * other value return null, so callers must check for null.
     */
    public static GroupMsgType findByValue(int value) {
        switch (value) {
            case 1:
                return APPLY;
            case 2:
                return PROGRESS;
            case 3:
                return QULITY;
            case 4:
                return WEATHER;
            case 5:
                return NOTICE;
            case 6:
                return BACKUP;
            case 7:
                return SINGIN;
            case 8:
                return SYS;
            case 9:
                return DISOLVE;
            case 10:
                return CONSTRUCTION;
            case 11:
                return DAILYRECORD;
            default:
                return null;
        }
    }

}
