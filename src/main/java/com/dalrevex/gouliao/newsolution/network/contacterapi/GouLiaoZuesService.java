/*
 * Declares the Retrofit endpoints as JSON POSTs relative to the base URL set by the API class.
 * Each one takes a ready-made RequestBody and returns an RxJava Observable of the decoded reply.
 * Two paths are shared: message/conversation/get serves getConversation and getFriendConversation,
 * and message/del serves delMessage and deleteMessage. Each pair differs only in the type its
 * response is decoded into, so a change on the server side of one path affects both methods.
 */
package com.dalrevex.gouliao.newsolution.network.contacterapi;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.easeui.bean.messagecontent.FriendVerifyMessage;
import com.dalrevex.gouliao.common.beans.DeleteMessageResultBean;
import com.dalrevex.gouliao.common.beans.MessageLatestBean;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.common.beans.NewContactRedPointResultBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds a proxy from these annotations; each call runs when its Observable is
 * subscribed, on the scheduler the API class applies.
 */
public interface GouLiaoZuesService {

    //分页获取最近联系人列表
    @POST("message/latestlist")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<MessageLatestBean> latestList (@Body RequestBody body);

    //标记消息为已读
    @POST("message/read")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<MessageResultBean> messageRead(@Body RequestBody body);

    //获取最近联系人的具体消息
    @POST("message/conversation/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MessageConversationTempBean> getConversation(@Body RequestBody body);

    //获取某种特定类型的群消息
    @POST("message/conversation/get/type")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MessageConversationTempBean> getGroupMsgByType(@Body RequestBody body);

    //获取好友请求消息
    @POST("message/conversation/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FriendVerifyMessage> getFriendConversation(@Body RequestBody body);

    //删除消息
    @POST("message/del")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<MessageResultBean> delMessage(@Body RequestBody body);

    /**
     * 删除最近联系人的具体消息
     */
    @POST("message/del")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<DeleteMessageResultBean> deleteMessage(@Body RequestBody body);

    /**
     * 新的朋友是否显示小红点
     */
    @POST("message/contact/laster")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<NewContactRedPointResultBean> newContactRedPoint(@Body RequestBody body);

}
