/*
 * Resends stored ACKs whose receivers are online, queued on ACKMSGManager's pool when its Handler
 * gets ACKMSG_TAG. realSendACK first queues the memory cache for storage, then reads the database
 * 50 rows at a time. Each page is parsed from messageBody, checked against the server's
 * contact-status endpoint with a blocking call, and the remaining beans are published through
 * sendACKMessage. An exception within a page is printed and the next page follows; one thrown
 * elsewhere ends the pass.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import com.dalrevex.gouliao.BuildConfig;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ACKManageDefine;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ResponseStateResultBean;
import com.xiaoleilu.hutool.util.CollectionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * description: Ack在线检测，分页读取数据库中的ACK消息并重新发送
 */

public class AckSendTask implements Runnable {
    @Override
    public void run() {
        try {
            realSendACK();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    private void realSendACK() {
        // Queues the cached ACKs for writing; that write runs as a separate pool task.
        ACKMSGManager.getInstance().saveAllACKCacheMsg();//检测内存中还有没有没写道内存中的ACK消息

        int pageCount = 0;
        boolean hasMoreData = true;
        while (hasMoreData ) {
            // Offset is 50 * pageCount: page 0 reads rows 0 to 49, and page 2 starts at 100. A
            // full page of 50 asks for another, so 100 stored rows take three reads, the last
            // returning none.
            ArrayList<ACKModule> ackMessageBeenList = DbCache.readPageAckMsgsfromDb(50, 50 * pageCount);
            if (ackMessageBeenList.size() == 50)
            {
                hasMoreData = true;
            }
            else {
                hasMoreData = false;
            }
            // Per-page try: a failed status check or publish skips only this page, and pageCount
            // still advances.
            try {

               ArrayList<ACKMessageBean> sendMessagelist = filderOffLineClient(ackMessageBeenList);
               for (ACKMessageBean beanTmp:sendMessagelist)
               {
                   if (beanTmp!=null)
                    ACKMSGManager.getInstance().sendACKMessage(beanTmp,null);

               }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pageCount++;
        }
    }

    /**
     * 查询用户在线状态，返回待发送的消息
     * @param ackMudoleMessageBeenList
     */
    private ArrayList<ACKMessageBean> filderOffLineClient(ArrayList<ACKModule> ackMudoleMessageBeenList) {
        ArrayList<ACKMessageBean> onLineMsgList =new ArrayList<>();
        ArrayList<ACKMessageBean> ackMessageBeenList= new ArrayList<>();
        // An empty input returns an empty list without a server call.
        if (!CollectionUtil.isEmpty(ackMudoleMessageBeenList))
        {
            for (int i=0;i<ackMudoleMessageBeenList.size();i++)
            {
                ackMessageBeenList.add(GsonUtils.parseJson(ackMudoleMessageBeenList.get(i).messageBody,ACKMessageBean.class));
            }
            //调用web用户检测接口
            String strJson="";
            strJson = GsonUtils.toJson(ackMessageBeenList);
            ResponseStateResultBean responseStateResultBean = new  ResponseStateResultBean();


            Request request = new Request.Builder()
                    .url(BuildConfig.SERVER + "/messaging-1.0/app/contacter/status")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson))
                    .build();
            try {
                Call call = Rest.API.client.newCall(request);
                // The whole page of parsed beans is posted as JSON, and this call blocks the pool
                // thread until the reply arrives.
                Response response = call.execute();
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    responseStateResultBean = GsonUtils.parseJson(string, ResponseStateResultBean.class);
                    String relutStr = responseStateResultBean.getInfo();
                    // Only an info of "success" enables filtering; a non-2xx reply, another info
                    // value or an IOException falls through to returning every parsed bean
                    // unfiltered.
                    if (relutStr.equals(ACKManageDefine.SUCCESS))
                    {
                        // ACKs to offline receivers are not resent this round.
                        ArrayList<String> offLine = removeOffLineUser(responseStateResultBean.getResultObject().getQueryList());
                        // Example: with ToIDs A and B, where B is reported with status 0, only A's
                        // ACK is kept.
                        for (ACKMessageBean bean : ackMessageBeenList) {
                            if (bean != null && !offLine.contains(bean.ToID)) {
                                onLineMsgList.add(bean);
                            }
                        }
                        return onLineMsgList;
                    }
                } else {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Fallback: all parsed beans are returned, null ones included; realSendACK skips the
            // nulls.
            onLineMsgList =ackMessageBeenList;

        }
        return onLineMsgList;
    }
    /**
     * 提取离线用户
     */
    private ArrayList<String> removeOffLineUser(List<ResponseStateResultBean.ResultObjectBean.QueryListBean> queryList) {
        // Status 0 marks a client offline, and every other status counts as online. An empty query
        // list yields an empty list.
        ArrayList<String > removeOffLineUserList = new ArrayList<>();
        for (int i=0;i<queryList.size();i++)
        {
            if (queryList.get(i).getStatus()==0)
            {
                removeOffLineUserList.add(queryList.get(i).getClientID());
            }
        }
        return removeOffLineUserList;
    }
}
