/*
 * Sets up a Retrofit client for the "/zues/" path under the configured server and wraps each
 * message endpoint in a public method. Each method fills a small request bean, turns it into a
 * JSON string with GsonUtils, posts it as a UTF-8 body through the service interface, and returns
 * an Observable set to subscribe on the io scheduler. The Gson field here is given only to the
 * response converter, so it shapes how replies are decoded, while request bodies are encoded by
 * GsonUtils instead. The service proxy is created once in the constructor and shared by all
 * request methods. Nothing is sent until a caller subscribes.
 */
package com.dalrevex.gouliao.newsolution.network.contacterapi;

import com.dalrevex.gouliao.BuildConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.easeui.bean.messagecontent.FriendVerifyMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.common.beans.DeleteMessageResultBean;
import com.dalrevex.gouliao.common.beans.MessageLatestBean;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.common.beans.NewContactRedPointResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GouLiaoZuesApi {

    /**
     * Assigned once in the constructor and read by every request method, so it is never null after
     * construction.
     */
    private GouLiaoZuesService mForumService;

    /**
     * Used only for decoding responses. The 'T' and 'Z' are quoted literals, so a trailing Z is
     * matched as text and not read as a time-zone offset.
     */
    final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create();

    /**
     * The OkHttpClient comes from the caller, so timeouts and interceptors are whatever that
     * client carries, not the private builder below.
     */
    public GouLiaoZuesApi(OkHttpClient okHttpClient) {
        Retrofit retrofit = provideApiService(okHttpClient);
        mForumService = retrofit.create(GouLiaoZuesService.class);
    }

    /**
     * The base URL ends in a slash, so relative paths such as "message/read" resolve to SERVER +
     * "/zues/message/read". Each call builds a new Retrofit instance.
     */
    public Retrofit provideApiService(OkHttpClient mOkHttpClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.SERVER + "/zues/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).client
                        (mOkHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Connect and read timeouts are 60 seconds each (60 * 1000 ms). BASIC level logs request and
     * response lines only.
     */
    private OkHttpClient okHttpClient(){
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // request bodies carry passwords and tokens, so they are not logged
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            return new OkHttpClient.Builder()
                    .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(logging)
                    .build();
    }

    /**
     * 分页获取最近联系人列表
     */
    public Observable<MessageLatestBean> latestList(int clientID, int page, int count, String token) {
        // page and count are passed through unchecked; their meaning and valid ranges are left to
        // the server.
        LatestList requestBean = new LatestList();
        requestBean.clientID = clientID;
        requestBean.page = page;
        requestBean.count = count;
        requestBean.token = token;
        // The JSON is built here at call time, so later changes to the arguments do not alter the
        // body that is sent.
        String jsonStr = GsonUtils.toJson(requestBean);
        // The charset in the media type makes the string be encoded as UTF-8, which keeps Chinese
        // text intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return mForumService.latestList(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Field names become JSON keys exactly as written, for example
     * {"clientID":1,"page":1,"count":20,"token":"..."}, so renaming a field changes the request.
     */
    public class LatestList{
        public int clientID;
        public int page;
        public int count;
        public String token;
    }

    /**
     * The lists are placed in the bean as given and serialized immediately, so mutating them after
     * this returns has no effect on the request.
     */
    public Observable<MessageResultBean> messageRead(int clientID, ArrayList<String> messageIDs, ArrayList<String> conversations, String token) {
        MessageReadBean requestBean = new MessageReadBean();
        requestBean.clientID = clientID;
        requestBean.messageIDs = messageIDs;
        requestBean.conversations = conversations;
        requestBean.token = token;
        String jsonStr = GsonUtils.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return mForumService.messageRead(body)
                .subscribeOn(Schedulers.io());
    }

    public class MessageReadBean{
        public int clientID;
        public ArrayList<String> conversations;
        public ArrayList<String> messageIDs;
        public String token;
    }


    /**
     * 获取最近联系人的具体消息
     */
    public Observable<MessageConversationTempBean> getConversation(String conversations, int page, int count, String token) {
        // Unlike the read and delete requests, conversations here is a single String, not a list.
        GetConversationBean requestBean = new GetConversationBean();
        requestBean.conversations = conversations;
        requestBean.page = page;
        requestBean.count = count;
        requestBean.token = token;
        String jsonStr = GsonUtils.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return mForumService.getConversation(body)
                .subscribeOn(Schedulers.io());
    }

    /**获取某种特定类型的群消息*/
    public Observable<MessageConversationTempBean> getGroupMsgByType(String conversations, int page, int count, String token, int type) {
        // Same body as getConversation plus a type field, posted to a separate path.
        GetGroupMsgByTypeBean requestBean = new GetGroupMsgByTypeBean();
        requestBean.conversations = conversations;
        requestBean.page = page;
        requestBean.count = count;
        requestBean.token = token;
        requestBean.type = type;
        String jsonStr = GsonUtils.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return mForumService.getGroupMsgByType(body)
                .subscribeOn(Schedulers.io());
    }

    public Observable<FriendVerifyMessage> getFriendConversation(String conversations, int page, int count, String token) {
        // Reuses GetConversationBean and posts to the same path as getConversation; only the
        // response type differs, decoded as FriendVerifyMessage.
        GetConversationBean requestBean = new GetConversationBean();
        requestBean.conversations = conversations;
        requestBean.page = page;
        requestBean.count = count;
        requestBean.token = token;
        String jsonStr = GsonUtils.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return mForumService.getFriendConversation(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Shared by getConversation and getFriendConversation, so changing it changes both requests.
     */
    public class GetConversationBean{
        public String conversations;
        public int page;
        public int count;
        public String token;
    }

    public class GetGroupMsgByTypeBean{
        public String conversations;
        public int page;
        public int count;
        public String token;
        public int type;
    }


    /**
     * Same body shape as messageRead, posted to message/del and decoded as MessageResultBean.
     */
    public Observable<MessageResultBean> delMessage(int clientID, ArrayList<String> messageIDs, ArrayList<String> conversations, String token) {
        DelMessageBean requestBean = new DelMessageBean();
        requestBean.clientID = clientID;
        requestBean.messageIDs = messageIDs;
        requestBean.conversations = conversations;
        requestBean.token = token;
        String jsonStr = GsonUtils.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return mForumService.delMessage(body)
                .subscribeOn(Schedulers.io());
    }

    public class DelMessageBean{
        public int clientID;
        public ArrayList<String> conversations;
        public ArrayList<String> messageIDs;
        public String token;
    }

    /**
     * 删除最近联系人的具体消息
     */
    public Observable<DeleteMessageResultBean> deleteMessage(String clientID,
                                                                         String token,
                                                                         List<String> messageIDs,
                                                                         List<String> conversations){
        // Posts to the same path as delMessage but clientID is a String, so it is written as a
        // JSON string (for example "5" rather than 5), and the reply is decoded as
        // DeleteMessageResultBean.
        DeleteMessageBean requestBean = new DeleteMessageBean();
        requestBean.clientID=clientID;
        requestBean.token=token;
        requestBean.messageIDs=messageIDs;
        requestBean.conversations=conversations;

        String jsonStr = GsonUtils.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return mForumService.deleteMessage(body)
                .subscribeOn(Schedulers.io());
    }

    public class DeleteMessageBean{
        public String clientID;
        public String token;
        public List<String> messageIDs;
        public List<String> conversations;
    }

    /**
     * 新的朋友是否显示小红点
     */
    public Observable<NewContactRedPointResultBean> newContactRedPoint(String clientID){
        // The body holds only clientID and carries no token.
        NewContactRedPointBean newContactRedPointBean=new NewContactRedPointBean();
        newContactRedPointBean.clientID=clientID;
        String jsonStr=GsonUtils.toJson(newContactRedPointBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return mForumService.newContactRedPoint(body)
                .subscribeOn(Schedulers.io());
    }

    public class NewContactRedPointBean{
        public String clientID;
    }
}
