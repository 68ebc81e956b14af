/*
 * Runs the read-receipt (ACK) flow over YunBa MQTT: when a chat message belongs to the
 * conversation open on screen, an ACK request is built, cached in memory and published to the
 * original sender; incoming ACKs are answered or stored. One lazily created instance owns a
 * five-thread pool, a Handler and the ACK timer. Cached ACKs live in MemoryCache and are flushed
 * to DbCache by AckSaveTask; AckSendTask, queued when the Handler gets ACKMSG_TAG, reads them back
 * and republishes those whose receivers are online. Each client registers the MD5 of its client ID
 * as its YunBa alias, and every publish here targets such an alias.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.unreadmanage.SendACKMsgCallBack;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.UnionApplication;
import com.alrilin.shinelibrary.utils.Md5Utils;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.ui.chat.group.GroupChatAty;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.SelectPersonAty;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ACKManageDefine;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.Content;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.runnable.XZTimer;
import com.xiaoleilu.hutool.util.CollectionUtil;
import com.xiaoleilu.hutool.util.StrUtil;

import io.yunba.android.manager.YunBaManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * description: 相关的消息操作
 */

public class ACKMSGManager implements SendACKMsgCallBack {
    /**
     * Synchronized lazy creation. The first call runs the constructor, which builds a Handler with
     * no Looper argument and so must happen on a thread that has a Looper; it also registers the
     * YunBa alias when InstanceManager has a user.
     */
    public static synchronized ACKMSGManager getInstance() {
        if (instance == null) {
            instance = new ACKMSGManager();
            return instance;
        } else {
            return instance;
        }
    }
    public void releaseInstance() {
    }
    /**
     * Records which screen is in front; onReceivedMessage sends ACKs only while this equals
     * GROUPCHATACTIVITYTAG or SELECTACTIVITYTAG. The stored tag is returned.
     */
    public String setNowActiveConversation(String activityTag) {
        this.currentConversation = activityTag;
        return currentConversation;
    }
    public ExecutorService getExecutor() {
        return executor;
    }
    public Handler getSendACKhandler() {
        return sendACKhandler;
    }
    /**
     * 外部调用接口
     *
     * @param messageExtBean
     */
    public static void staticOnReceivedMessage(MessageExtBean messageExtBean) {
        // This entry point goes to onReInChatGroupRoom, so it skips the currentConversation tag
        // check and only compares the open chat's username with the message conversation.
        ACKMSGManager.getInstance().onReInChatGroupRoom(messageExtBean);
    }
    /**
     * 普通消息接收逻辑
     *
     * @param mes
     */
    public void onReceivedMessage(MessageExtBean mes) {
        System.out.println("收到普通消息的localId=" + mes.getLocalID());
        Log.i("ACKM", Thread.currentThread().getId() + Thread.currentThread().getName());
        int businessType = mes.getBusinessType();
        // SELECTOR checks SelectPersonAty and GROUP checks GroupChatAty. The && order reads
        // activityInstance only after the type and tag match. Any other business type never sends
        // an ACK.
        if ((businessType==MessageConstant.BusinessType.SELECTOR && currentConversation.equals(ACKManageDefine.SELECTACTIVITYTAG)&&SelectPersonAty.activityInstance.getToChatUsername().equals(mes.getConversation()))||(businessType==MessageConstant.BusinessType.GROUP&& currentConversation.equals(ACKManageDefine.GROUPCHATACTIVITYTAG)&& GroupChatAty.activityInstance.getToChatUsername().equals(mes.getConversation())))
        {
            String groupId = "";
                groupId =   mes.getConversation();

            //开始时下发
            final  String finalGroupId = groupId;
            // Build, cache, then publish: the cache entry is keyed by the LocalID made in
            // produceACKMessage, so AckSendTask can resend the same ACK later while it stays
            // stored.
            ACKMessageBean ackMessageBean = produceACKMessage(mes, finalGroupId);//本质作用是创建消息
            saveACKMessage(ackMessageBean, mes);//存储消息列表
            sendACKMessage(ackMessageBean, mes);//发送消息
        }
    }
    /**
     * 更换到对应的聊天界面之后触发逻辑
     *
     * @param mes
     */
    public void onReInChatGroupRoom(MessageExtBean mes) {
        System.out.println("进入聊天界面");

        int businessType = mes.getBusinessType();
        // Same test as onReceivedMessage except that currentConversation is not checked, for
        // messages handled when a chat screen is entered again.
        if ((businessType==MessageConstant.BusinessType.SELECTOR &&SelectPersonAty.activityInstance.getToChatUsername().equals(mes.getConversation()))||(businessType==MessageConstant.BusinessType.GROUP&&GroupChatAty.activityInstance.getToChatUsername().equals(mes.getConversation())))            {
            // businessType 是群聊还是单聊
            String groupId = "";
                groupId =   mes.getConversation();

            final  String finalGroupId = groupId;
            mes.getLocalID();
            //2产生并发送ACKmsg
            ACKMessageBean ackMessageBean = produceACKMessage(mes, finalGroupId);
            saveACKMessage(ackMessageBean, mes);
            sendACKMessage(ackMessageBean, mes);
        }
    }
    /**
     * 生成 ACK 消息
     *
     * @param messageExtBean 消息实体
     * @return
     */
    public ACKMessageBean produceACKMessage(MessageExtBean messageExtBean, String groupOrSingleID) {
        // The receiver's clock; it becomes the outgoing Timestamp and part of the LocalID hash,
        // while Content.timestamp keeps the original message's time.
        long timestamp = System.currentTimeMillis();
        ACKMessageBean mACKMessageBean = new ACKMessageBean();
        mACKMessageBean.Content = new Content();
        mACKMessageBean.Content.messageID = messageExtBean.getMessageID();
        mACKMessageBean.Content.localID = messageExtBean.getLocalID();
        mACKMessageBean.Content.timestamp = messageExtBean.getTimestamp();
        String currentClientID ="";
        // If the user lookup throws, currentClientID stays empty and readID, FromID, FromName and
        // LocalID are left unset in the bean.
        try {
             currentClientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if (!currentClientID.equals(""))
            mACKMessageBean.Content.readID =String.valueOf(InstanceManager.getInstance().getUser().getClientId()) ;
        mACKMessageBean.Content.conversationID = groupOrSingleID;
        mACKMessageBean.BusinessType = messageExtBean.getBusinessType();
        if (!currentClientID.equals("")) {
            mACKMessageBean.FromID = currentClientID;
            mACKMessageBean.FromName =InstanceManager.getInstance().getUser().getUserName();
        }
        mACKMessageBean.Conversation = groupOrSingleID;
        mACKMessageBean.MessageType = ACKManageDefine.ACKMSG_TYPE;
        // The request is addressed to whoever sent the original message; sendACKMessage turns ToID
        // into that client's alias.
        mACKMessageBean.ToID = messageExtBean.getFromID();
        mACKMessageBean.MessageID = messageExtBean.getMessageID();
        if (!currentClientID.equals(""))
            mACKMessageBean.LocalID = Md5Utils.encode(groupOrSingleID + currentClientID + timestamp);
        mACKMessageBean.Timestamp = timestamp;
        Log.e(" ", "收到消息生成的第一次ACK msg is  " + GsonUtils.toJson(mACKMessageBean));
        return mACKMessageBean;
    }
    /**
     * 消息发送
     *
     * @param ackMessageBean
     * @param messageExtBean
     */
    public void sendACKMessage(ACKMessageBean ackMessageBean, MessageExtBean messageExtBean) {
        // A null bean is only logged; nothing is published.
        if (ackMessageBean == null) {
            Log.e("mACKMessageBean", "发送的ACK为空请检查");
        } else {
            Log.i("mACKMessageBean", "发送ACK消息" + ackMessageBean.toString());
            String alias = "";
            // Requests (11001) go to the MD5 of ToID, the original sender; any other type, such as
            // the 11002 reply built in getACKMsg, goes to the MD5 of FromID, the reader who sent
            // the request. Both match the alias each client sets in initYunBaConfig.
            if (ackMessageBean.MessageType == ACKManageDefine.ACKMSG_TYPE) {
                alias = Md5Utils.encode(ackMessageBean.ToID );
            } else {
                alias = Md5Utils.encode(ackMessageBean.FromID);
            }

            String msg = GsonUtils.toJson(ackMessageBean);
            // Publishing is asynchronous; both callbacks only log, and nothing in this method
            // retries a failed publish.
            YunBaManager.publishToAlias(UnionApplication.getContext(), alias, msg, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    System.out.println("发送成功");
                    Log.i("Yunba send ACK", "onSuccess: ");
                }
                @Override
                public void onFailure(IMqttToken arg0, Throwable arg1) {
                    System.out.println("发送失败" + arg1.getMessage());
                    Log.i("Yunba send ACK", "onFailed: ");
                }
            });
        }
    }
    /**
     * 保存ACK数据
     *
     * @param ackMessageBean
     * @param mes
     */
    public void saveACKMessage(ACKMessageBean ackMessageBean, MessageExtBean mes) {
        // A null bean stores nothing.
        if (ackMessageBean != null) {
            Log.i("ACKM", "saveACKMessage: ");
            ACKModule ackModule = new ACKModule();
            ackModule.fromID = ackMessageBean.FromID;
            // Every newly cached ACK starts as UNREAD.
            ackModule.status = ACKManageDefine.ACKMSG_STATUS_UNREAD;
            ackModule.messageBody = GsonUtils.toJson(ackMessageBean);
            ackModule.localId = ackMessageBean.LocalID;
            ackModule.conversation = ackMessageBean.Conversation;
            // The key map gets the LocalID before the size check, so it is recorded whichever
            // branch follows.
            MemoryCache.getACKMsgkeyMap().put(ackModule.localId, ackModule.localId);
            // Below 100 entries the module is added. Otherwise everything is flushed to the
            // database, the later half of the keys is dropped, and then the module is added.
            if (MemoryCache.getMapSize() < ACKManageDefine.MAPMAXSIZE) {
                MemoryCache.getACKMap().put(ackModule.localId,ackModule);
            } else {
                //超过限制存储并清除后半部
                saveAllACKCacheMsg();
                ArrayList<String> listTmp = new ArrayList<String>();//避免ConcurrentModificationException 异常
                Iterator<Map.Entry<String,ACKModule>> iter = MemoryCache.getACKMap().entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String,ACKModule> entry = iter.next();
                    String vkey = entry.getKey();
                    listTmp.add(vkey);
                }
                //删除一半数据
                for (int i = listTmp.size() - 1; i > (listTmp.size() - 1) / 2; i--) {
                    MemoryCache.getACKMap().remove(listTmp.get(i));
                }
                MemoryCache.getACKMap().put(ackModule.localId, ackModule);
            }
        }
    }
    /**
     * 把缓存中的所有消息存入数据库
     */
    public void saveAllACKCacheMsg() {
        System.out.println("存储所有消息");
        // The snapshot is built under the manager's lock, and the list, not the map, is handed to
        // AckSaveTask on the pool, so later map changes do not alter the batch. An empty cache
        // queues nothing.
        synchronized (this) {
            ArrayList<ACKModule> listTmp = new ArrayList<ACKModule>();//避免ConcurrentModificationException 异常
            Iterator<Map.Entry<String,ACKModule>> iter = MemoryCache.getACKMap().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String,ACKModule> entry = iter.next();
                String key = entry.getKey();
                ACKModule ackModule = entry.getValue();
                listTmp.add(ackModule);
            }
            if (CollectionUtil.isNotEmpty(listTmp)) {
                Runnable worker = new AckSaveTask(listTmp);
                executor.execute(worker);
            }
        }
    }
    /**
     * 响应ACK消息并更新数据表
     *
     * @param ackMessageBean
     */
    public void getACKMsg(ACKMessageBean ackMessageBean) {
        // Null input is ignored, and a MessageType other than 11001 or 11002 matches neither
        // branch and does nothing.
        if (ackMessageBean != null) {
            if (ackMessageBean.MessageType == ACKManageDefine.ACKMSG_TYPE) {
                Log.e(" ", "收到第一次 ACK 消息的localId= " + ackMessageBean.Content.localID);
                // 1本身已读未读列表更新
                Runnable worker = new UnreadSendTask(ackMessageBean);
                executor.execute(worker);
                // 2通知未读列表处理消息
                ackMessageBean.MessageType = ACKManageDefine.ACKMSG_TYPE_RETURN;
                //另外发送ACK消息
                sendACKMessage(ackMessageBean, null);
                UnreadMsgManage.getInstance().updateUnreadList(GsonUtils.toJson(ackMessageBean));
            } else if (ackMessageBean.MessageType == ACKManageDefine.ACKMSG_TYPE_RETURN) {
                Log.e(" ", "收到第二次 ACK 消息的localId= " + ackMessageBean.Content.localID);
                // A reply received by the original sender is written straight to the database,
                // bypassing MemoryCache.
                ACKModule ackModule = new ACKModule();
                ackModule.localId = ackMessageBean.LocalID;
                ackModule.messageBody = GsonUtils.toJson(ackMessageBean);
                ackModule.status = ACKManageDefine.ACKMSG_STATUS_UNREAD;
                ackModule.fromID = ackMessageBean.FromID;
                //返回结果直接存
                DbCache.saveOneACKModule(ackModule);
            }
        }
    }
    /**
     * ACK 请求第一步开始初始化
     */
    public void initYunBaConfig() {
        // Without a user nothing is registered. The alias is the MD5 of the client ID, the same
        // value other clients compute from FromID or ToID in sendACKMessage, so ACKs addressed to
        // this client reach it.
        if (InstanceManager.getInstance().getUser()!=null)
        {
        String alias = Md5Utils.encode(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        if (StrUtil.isEmpty(alias)) {
            Log.e("ACKM", "aliasIS Empty");
        } else {
            YunBaManager.setAlias(UnionApplication.getContext(), alias, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Log.i("Yunba setAlias", "onSuccess: ");
                }

                @Override
                public void onFailure(IMqttToken arg0, Throwable arg1) {
                    Log.i("Yunba setAlias", "onFailed: ");

                }
            });
        }
        }
    }
    @Override
    public void sendACKMsg(String localID) {
    }
    private static ACKMSGManager instance = null;//定义任务管理类静态实例
    /**
     * Created in initHandler and passed to XZTimer in startTimer; on ACKMSG_TAG it queues an
     * AckSendTask.
     */
    private Handler sendACKhandler;
    /**
     * Starts empty, so onReceivedMessage sends nothing until setNowActiveConversation stores a
     * matching tag.
     */
    private String currentConversation = "";
    private XZTimer ackTimer;
    private XZTimer heartBeatTimer; // 发送心跳的监听
    private ArrayList<String> clientIdList = new ArrayList<>();
    /**
     * Five-thread pool shared by AckSaveTask, AckSendTask and UnreadSendTask, so database writes,
     * resend passes and unread updates can run at the same time.
     */
    private ExecutorService executor = null;
    private String nowAvlibaleClientID;
    /**
     * Reads the client ID only when a user exists, then creates the pool, the Handler and the
     * YunBa alias.
     */
    private ACKMSGManager() {
        if (InstanceManager.getInstance().getUser()!=null)
        {
        nowAvlibaleClientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        }
        executor = Executors.newFixedThreadPool(5);
        initHandler();
        initYunBaConfig();
    }
    private void initHandler() {
        synchronized (this) {
            // A Handler built without a Looper argument binds to the current thread's Looper, so
            // handleMessage runs on the thread that first called getInstance; the ACK work itself
            // is pushed to the pool.
            sendACKhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case ACKManageDefine.ACKMSG_TAG:
                            Log.i("ACKM", "定时 120s 开始发送未发送的数据");
                            Runnable worker = new AckSendTask();
                            executor.execute(worker);
                            break;
                        // The heartbeat code is only logged.
                        case ACKManageDefine.HEARTBEAT_TAG:
                            Log.i("ACKM", "发送心跳了！！！！");
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }
    public void startTimer() {
        // Calls finshTimer on any previous timer before the reference is replaced; the period
        // passed is 30 * 1000 = 30000 ms.
        stopTimer();
        ackTimer = new XZTimer(30 * 1000, getSendACKhandler());
        // Each start runs the new XZTimer on a new thread.
        new Thread(ackTimer).start();
    }
    public void stopTimer() {
        if (ackTimer != null) {
            ackTimer.finshTimer();
        }
        if (heartBeatTimer != null) {
            heartBeatTimer.finshTimer();
        }
    }
}
