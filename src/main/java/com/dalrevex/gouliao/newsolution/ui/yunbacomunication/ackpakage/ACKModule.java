package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

/**
 * description: ACK操作  ，消息处理映射
 */

public class ACKModule {
 public String localId;//映射关系id，存储主键
 /**
  * Every module built in ACKMSGManager sets this to ACKMSG_STATUS_UNREAD.
  */
 public  String status; //记录的状态，是否已读
 public   String messageBody; //消息的主体，汇总信息
 public   String fromID;//用于快速查找用户未接收的消息列表
 public   String conversation;//映射消息的接收者
}
