/*
 * Wraps a Retrofit client for the app's server so callers get RxJava Observables instead of
 * building HTTP requests themselves. The constructor builds one Retrofit instance and keeps the
 * GouLiaoService proxy it generates. Each request method packs its arguments into the form that
 * proxy method takes and returns the proxy's Observable with subscribeOn(Schedulers.io()) applied.
 * Arguments travel in four shapes: a map of named string fields, a JSON RequestBody made by
 * GsonUtils.toJson from one of the nested bean classes, multipart parts for file uploads, or plain
 * scalars passed straight through. Apart from the service reference set in the constructor, no
 * state is shared, and nothing is sent until a caller subscribes.
 */
package com.dalrevex.gouliao.newsolution.network.api;

import com.dalrevex.gouliao.BuildConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.Md5Utils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.beans.AddBuildingResultBean;
import com.dalrevex.gouliao.common.beans.AddWorksProgrammeResultBean;
import com.dalrevex.gouliao.common.beans.AddWorkstageResultBean;
import com.dalrevex.gouliao.common.beans.AddressbookListBean;
import com.dalrevex.gouliao.common.beans.BtGetCityCodeBean;
import com.dalrevex.gouliao.common.beans.BtGetCurrentBean;
import com.dalrevex.gouliao.common.beans.BtGetCurrentMouthBean;
import com.dalrevex.gouliao.common.beans.BtGetHourResultBean;
import com.dalrevex.gouliao.common.beans.BuildingListResultBean;
import com.dalrevex.gouliao.common.beans.CommentResultBean;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.FloorsProgressAllResultBean;
import com.dalrevex.gouliao.common.beans.FloorsProgressOneResultBean;
import com.dalrevex.gouliao.common.beans.GetWorkstageResultBean;
import com.dalrevex.gouliao.common.beans.GroupAdminInfoResultBean;
import com.dalrevex.gouliao.common.beans.GroupListRequestBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.common.beans.MaterialListResultBean;
import com.dalrevex.gouliao.common.beans.OneContactDetailResultBean;
import com.dalrevex.gouliao.common.beans.PandoraResultBean;
import com.dalrevex.gouliao.common.beans.PhoneContactsResultBean;
import com.dalrevex.gouliao.common.beans.ProgressAnalysisResultBean;
import com.dalrevex.gouliao.common.beans.ProgressCountResultBean;
import com.dalrevex.gouliao.common.beans.ProgressFinishResultBean;
import com.dalrevex.gouliao.common.beans.RemakeInfoResultBean;
import com.dalrevex.gouliao.common.beans.RemakeListResultBean;
import com.dalrevex.gouliao.common.beans.SelfQRCodeResultBean;
import com.dalrevex.gouliao.common.beans.SomeContactDetailRequestListBean;
import com.dalrevex.gouliao.common.beans.SomeContactDetailResultBean;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
import com.dalrevex.gouliao.common.beans.WorkstageList;
import com.dalrevex.gouliao.common.beans.ZanResultBean;
import com.dalrevex.gouliao.common.service.entity.CodeBean;
import com.dalrevex.gouliao.common.service.entity.Contact;
import com.dalrevex.gouliao.common.service.entity.ContactsBean;
import com.dalrevex.gouliao.common.service.entity.FindAboutusBean;
import com.dalrevex.gouliao.common.service.entity.IndustyListBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.MemberCodeBean;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.common.service.entity.ProjectTypeListBean;
import com.dalrevex.gouliao.common.service.entity.SearchApprovalBean;
import com.dalrevex.gouliao.common.service.entity.TempChat;
import com.dalrevex.gouliao.common.service.entity.TempGroup;
import com.dalrevex.gouliao.common.service.entity.VersionUpdate;
import com.dalrevex.gouliao.common.service.entity.WorkGroup;
import com.dalrevex.gouliao.common.service.entity.WorkGroupImproveBean;
import com.dalrevex.gouliao.newsolution.base.helper.RequestBodyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GouLiaoApi {

    /**
     * Converter Gson handed to GsonConverterFactory in provideApiService, so Retrofit decodes
     * responses with this date pattern and writes null fields instead of dropping them. The JSON
     * bodies built below go through GsonUtils.toJson instead, so these settings do not shape those
     * bodies. Field initialisers run before the constructor body, so the field is ready when the
     * constructor calls provideApiService; GsonConverterFactory.create throws NullPointerException
     * if it is given null.
     */
    final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create();

    /**
     * Retrofit proxy for GouLiaoService, assigned in the constructor and used by every request
     * method, so an instance is usable only once construction has finished.
     */
    private GouLiaoService mForumService;

    /**
     * A null okHttpClient is allowed: provideApiService then falls back to the default client from
     * okHttpClient(). A client supplied by the caller is used as is, with its own timeouts and
     * interceptors, and none of the defaults below are added to it.
     */
    public GouLiaoApi(OkHttpClient okHttpClient) {
        Retrofit retrofit = provideApiService(okHttpClient);
        // retrofit.create turns the GouLiaoService interface into a proxy; each call on that proxy
        // yields a new Observable tied to one HTTP request.
        mForumService = retrofit.create(GouLiaoService.class);
    }

    /**
     * Public, so other code can get a Retrofit with the same base URL, call adapter and converter.
     * Each call creates a fresh Retrofit. When mOkHttpClient is null it also creates a fresh
     * default OkHttpClient, so repeated calls made that way share no connection pool.
     */
    public Retrofit provideApiService(OkHttpClient mOkHttpClient) {
        // Retrofit requires the base URL to end in a slash, which this one does. Endpoint paths in
        // GouLiaoService that have no leading slash resolve under /gouliaoweb-1.0/app/ on
        // BuildConfig.SERVER. If the combined string is not a valid http or https URL, baseUrl
        // throws IllegalArgumentException and the constructor fails with it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.SERVER + "/gouliaoweb-1.0/app/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(mOkHttpClient != null ? mOkHttpClient : okHttpClient())
                .build();
        // The Retrofit returned here already has the RxJava 1 call adapter, so service methods can
        // return rx.Observable, and the Gson converter, so response bodies decode into the bean
        // types.
        return retrofit;
    }

    /**
     * Builds the default client, used only when the constructor receives null. Both timeouts are
     * 60 * 1000 ms, which is 60 seconds: one limits opening the connection, the other limits each
     * wait for response data. No write timeout is set, so OkHttp's own default applies to sending
     * bodies, which matters for the large multipart uploads below.
     */
    private OkHttpClient okHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // request bodies carry passwords and tokens, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // addInterceptor registers an application interceptor, so each logical call is logged
        // once, even when OkHttp follows a redirect or retries underneath.
        return new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .build();
    }

    /**
     * 登录
     *
     * @param LoginName          登录名
     * @param password           密码
     * @param huanXinID          环信ID
     * @param jPushID            推送ID
     * @param AuthorizationCode  授权
     */
    public Observable<LoginUser> login(String LoginName,
                                       String password,
                                       String huanXinID,
                                       String jPushID,
                                       String AuthorizationCode) {
        // Sends the five credentials as separate named string fields. The password goes out
        // exactly as the caller passes it, while register and updateClientPaw first run passwords
        // through Md5Utils.encode, so the caller of this method decides its encoding. The key here
        // is huanxinId, but contacterLogin's bean field is huanxinID; keys are sent verbatim, so
        // each keeps its own spelling.
        HashMap<String, String> params = new HashMap<>();

        params.put("loginName", LoginName);
        params.put("password", password);
        params.put("huanxinId", huanXinID);
        params.put("jPushID", jPushID);
        params.put("authorizationCode", AuthorizationCode);
        // RxJavaCallAdapterFactory.create() runs the call on the subscribing thread, so
        // subscribeOn(Schedulers.io()) is what moves the blocking HTTP work onto RxJava's IO pool.
        // Results and errors also arrive on that IO thread, so UI code has to add its own
        // observeOn. The same ending closes every request method in this class.
        return mForumService.login(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取加为好友手机通讯录
     *
     * @param clientID        客户端ID
     * @param phoneNum        手机号码
     * @param addressbookList 本地通讯录列表
     */
    public Observable<PhoneContactsResultBean> obtainPhoneContacts(String clientID,
                                                                   String phoneNum,
                                                                   List<AddressbookListBean> addressbookList) {
        // PhoneContactsBean is a non-static inner class, so it is created through this GouLiaoApi
        // instance. Its three fields make up the whole payload handed to GsonUtils.toJson, with
        // the local address book list carried inside that one object rather than sent as separate
        // fields.
        PhoneContactsBean phoneContactsBean = new PhoneContactsBean();
        phoneContactsBean.clientID = clientID;
        phoneContactsBean.phoneNum = phoneNum;
        phoneContactsBean.addressbookList = addressbookList;
        String strJson = GsonUtils.toJson(phoneContactsBean);

        // RequestBody.create(MediaType, String) encodes the string with the charset named in the
        // media type, here UTF-8, so non-ASCII names from the address book are sent intact. Every
        // JSON method below builds its body the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.obtainPhoneContacts(body)
                .subscribeOn(Schedulers.io());

    }

    /**
     * 登录
     *
     * @param LoginName          登录名
     * @param password           密码
     * @param huanXinID          环信ID
     * @param jPushID            推送ID
     * @param AuthorizationCode  授权
     */
    public Observable<LoginUser> contacterLogin(String LoginName,
                                                String password,
                                                String huanXinID,
                                                String jPushID,
                                                String AuthorizationCode) {
        // Takes the same five inputs as login but sends them as one JSON object to a different
        // endpoint, contacterLogin. The payload is built from LoginUserBean, so that bean's
        // fields, not these parameter names, describe what the server receives.
        LoginUserBean mLoginUserBean = new LoginUserBean();
        mLoginUserBean.loginName = LoginName;
        mLoginUserBean.password = password;
        mLoginUserBean.huanxinID = huanXinID;
        mLoginUserBean.jPushID = jPushID;
        mLoginUserBean.authorizationCode = AuthorizationCode;

        // Serialisation happens on the calling thread, before subscribeOn takes effect. Only the
        // HTTP exchange itself moves to the IO pool, so a very large bean costs time on whichever
        // thread calls this method.
        String strJson = GsonUtils.toJson(mLoginUserBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.contacterLogin(body)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 版本更新
     */
    public Observable<VersionUpdate> versionUpdate(String type) {
        // type is passed through untouched, with no check on the client side; the call sends only
        // this one field.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        return mForumService.findVersion(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 关于我们
     */
    public Observable<FindAboutusBean> findAboutUs(String type) {
        // Same single-field shape as versionUpdate, but it reaches findAboutus and decodes into
        // FindAboutusBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        return mForumService.findAboutus(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 行业列表
     */
    public Observable<IndustyListBean> findAboutUsList(String type) {
        // Despite the findAboutUs prefix, this calls findAboutusList and decodes into
        // IndustyListBean, so its response shape differs from findAboutUs even though it sends the
        // same type field.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        return mForumService.findAboutusList(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Copies each UserEnum entry into the field map under the constant's name, since an enum's
     * toString returns name() and UserEnum does not override it. Example: clientId 7 with {sex →
     * "1", city → "2"} sends clientId=7, sex=1, city=2. clientId is put first and no constant has
     * that name, so no entry can replace it. A null transParams throws NullPointerException at
     * keySet().
     */
    public Observable<LoginUser> updateClient(int clientId, HashMap<UserEnum, String> transParams) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        for (UserEnum key : transParams.keySet()) {
            params.put(key.toString(), transParams.get(key));
        }

        return mForumService.updateClient(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Single-field variant of the method above. key can be any string, not only a UserEnum name,
     * and a key of "clientId" would replace the id put on the line before it, because HashMap
     * keeps the last value for a duplicate key.
     */
    public Observable<LoginUser> updateClient(int clientId, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        params.put(key, value);
        return mForumService.updateClient(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uploads the files named in fileParems as multipart parts, which RequestBodyHelper builds
     * under fileKey, together with clientId as a text part. It goes through the multipart overload
     * of updateClient, so the result has the same LoginUser shape as a plain field update.
     */
    public Observable<LoginUser> upload(int clientId, List<String> fileParems, String fileKey) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        List<MultipartBody.Part> multipartBodyParts = RequestBodyHelper.filesToMultipartBodyParts(fileParems, fileKey);

        // A part map needs each text field as its own RequestBody, so the loop wraps every value
        // with media type multipart/form-data. Only clientId is present now, but a field added to
        // params is carried along without touching the loop.
        Map<String, RequestBody> requestBody = new HashMap<>();
        for (String key : params.keySet()) {
            String value = params.get(key);
            requestBody.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), value));
        }
        return mForumService.updateClient(multipartBodyParts, requestBody)
                .subscribeOn(Schedulers.io());
    }

    /**
     * clientId travels under the key userId here, as in several other lookups, while updateClient
     * sends it as clientId. The key is chosen per endpoint, and the value is the same decimal
     * string in each case.
     */
    public Observable<ContactsBean> getContactsList(int clientId, String userName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(clientId));
        params.put("searchName", userName);
        return mForumService.findContactsList(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * One-field lookup; String.valueOf turns the int id into its decimal text, so 42 is sent as
     * "42".
     */
    public Observable<MemberCodeBean> getMemberCode(int clientId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        return mForumService.memberCode(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * isTop arrives as a String here and is put without conversion, whereas viewGroupMsgList takes
     * an int and converts it; both reach the server as text. The search key string "serachName" is
     * sent verbatim and matches the one viewGroupMsgList uses.
     */
    public Observable<WorkGroup> getWorkGroupList(int clientId, String searchName, String isTop) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(clientId));
        params.put("serachName", searchName);
        params.put("isTop", isTop);
        return mForumService.findGroupMsgList(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * clientId goes as userId, and the group is addressed by groupId, not by the groupMsgId key
     * used when the group is updated.
     */
    public Observable<WorkGroupProfileBean> getWorkGroupInfo(int clientId, String groupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(clientId));
        params.put("groupId", groupId);
        return mForumService.viewGroupMsgInfo(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Chooses the request form by file count. With no files it sends the plain fields through
     * updateGroupMsg(Map); otherwise it turns the files into parts, wraps every text field as a
     * RequestBody and uses the multipart overload. Example: an empty list only renames the group,
     * while a list with one path renames it and uploads that image in the same request. fileParems
     * must not be null, since size() is called on it.
     */
    public Observable<BaseBean> updateWorkGroupInfo(int clientId, String groupId, String groupName, List<String> fileParems, String fileKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupCreateUId", String.valueOf(clientId));
        params.put("groupMsgId", groupId);
        params.put("groupName", groupName);
        // Both branches assign this and apply subscribeOn inside the branch, so the single return
        // always hands back an Observable that is already scheduled.
        Observable<BaseBean> observable;
        if (fileParems.size() == 0) {
            observable = mForumService.updateGroupMsg(params).subscribeOn(Schedulers.io());
        } else {
            List<MultipartBody.Part> multipartBodyParts = RequestBodyHelper.filesToMultipartBodyParts(fileParems, fileKey);

            // The same wrapping loop as in upload, here carrying the three group fields next to
            // the image parts so that the rename and the upload travel in one request.
            Map<String, RequestBody> requestBody = new HashMap<>();
            for (String key : params.keySet()) {
                String value = params.get(key);
                requestBody.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), value));
            }
            observable = mForumService.updateGroupMsg(multipartBodyParts, requestBody).subscribeOn(Schedulers.io());
        }
        return observable;
    }

    /**
     * projectAddress is sent as address and districts as district. fileImg is added only when
     * StringUtils.checkEmpty(imgUrl) returns false; otherwise the server receives no fileImg key
     * at all rather than an empty one.
     */
    public Observable<BaseBean> addGroupMsg(int clientId, String groupName, String projectAddress, String imgUrl, String province, String city, String districts) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupCreateUId", String.valueOf(clientId));
        params.put("groupName", groupName);
        params.put("address", projectAddress);
        params.put("province", province);
        params.put("city", city);
        params.put("district", districts);
        if (!StringUtils.checkEmpty(imgUrl)) {
            params.put("fileImg", imgUrl);
        }
        return mForumService.addGroupMsg(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Forwards a field map built by the caller unchanged, so the caller owns every key and value
     * in it.
     */
    public Observable<BaseBean> addApplyDetail(int clientId, Map<String, String> params) {
        return mForumService.addApplyDetail(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The phone number goes out under loginName, the same key that login and register use for it;
     * type is passed through as given.
     */
    public Observable<CodeBean> getVerificationCode(String mobile, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", mobile);
        params.put("type", type);
        return mForumService.sendCode(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * password passes through Md5Utils.encode before it is sent, and appType is fixed to
     * "android", so callers supply only the raw password and the profile details. Unlike
     * addGroupMsg, fileImg is put without any emptiness check.
     */
    public Observable<LoginUser> register(String mobile, String password, String nickName, String fileImage) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", mobile);
        params.put("password", Md5Utils.encode(password));
        params.put("appType", "android");
        params.put("userName", nickName);
        params.put("fileImg", fileImage);
        return mForumService.register(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * clientIds is a single string, so if several ids are meant, the caller joins them before this
     * call; the method does not split or inspect it.
     */
    public Observable<BaseBean> addGroupMember(String groupId, String clientIds, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("clientIds", clientIds);
        params.put("type", type);
        return mForumService.addGroupMember(params).subscribeOn(Schedulers.io());
    }

    /**
     * Sends only groupId and decodes the stored details into WorkGroupImproveBean.
     */
    public Observable<WorkGroupImproveBean> viewAuthentication(String groupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        return mForumService.viewAuthentication(params).subscribeOn(Schedulers.io());
    }

    /**
     * json is text that is already serialised and travels as the field jsonStr, not as a JSON
     * request body. The image reference uses the key fileImage, which differs from the fileImg key
     * used by addGroupMsg and register.
     */
    public Observable<BaseBean> addAuthentication(String json, String imgUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("jsonStr", json);
        params.put("fileImage", imgUrl);
        return mForumService.addAuthentication(params).subscribeOn(Schedulers.io());
    }

    /**
     * Takes no arguments. This lookup and the two after it differ only in the service method they
     * call, and all three decode into ProjectTypeListBean.
     */
    public Observable<ProjectTypeListBean> projectTypeList() {
        return mForumService.projectTypeList().subscribeOn(Schedulers.io());
    }

    public Observable<ProjectTypeListBean> ownerTypeList() {
        return mForumService.ownerTypeList().subscribeOn(Schedulers.io());
    }

    public Observable<ProjectTypeListBean> projectDepTypeList() {
        return mForumService.projectDepTypeList().subscribeOn(Schedulers.io());
    }

    /**
     * Passes the caller's map straight through, like addApplyDetail and addNotice, so key names
     * are the caller's responsibility.
     */
    public Observable<BaseBean> findClientPaw(HashMap<String, String> saveData) {
        return mForumService.findClientPaw(saveData).subscribeOn(Schedulers.io());
    }

    /**
     * No check that newPassword equals confirmPassword happens here. Both values are sent, each
     * passed through Md5Utils.encode on its own.
     */
    public Observable<BaseBean> updateClientPaw(String mobile, String newPassword, String confirmPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", mobile);
        params.put("newPaw", Md5Utils.encode(newPassword));
        params.put("reNewPaw", Md5Utils.encode(confirmPassword));
        return mForumService.updateClientPaw(params).subscribeOn(Schedulers.io());
    }

    /**
     * Identifies the account by its current loginName and sends the replacement as newLoginName.
     */
    public Observable<BaseBean> updateLoginName(String mobile, String newMobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", mobile);
        params.put("newLoginName", newMobile);
        return mForumService.updateLoginName(params).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike updateLoginName, the user is identified by clientId rather than by the current
     * loginName, and an extra type field is sent with it.
     */
    public Observable<BaseBean> findLoginName(int clientId, String newMobile, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        params.put("newLoginName", newMobile);
        params.put("type", type);
        return mForumService.findLoginName(params).subscribeOn(Schedulers.io());
    }

    /**
     * clientId travels as userId, alongside the applyId being viewed.
     */
    public Observable<OrderDetailBean> viewApplyDetail(int clientId, String applyId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(clientId));
        params.put("applyId", applyId);
        return mForumService.viewApplyDetail(params).subscribeOn(Schedulers.io());
    }

    /**
     * Both ints are turned into decimal strings, so type 2 is sent as "2". queryName is passed as
     * given, and an empty string is sent as an empty field.
     */
    public Observable<SearchApprovalBean> searchAudits(int clientId, String groupId, String queryName, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("queryName", queryName);
        params.put("type", String.valueOf(type));
        return mForumService.searchAudits(params).subscribeOn(Schedulers.io());
    }

    /**
     * Caller-built map forwarded unchanged.
     */
    public Observable<BaseBean> addNotice(HashMap<String, String> params) {
        return mForumService.addNotice(params).subscribeOn(Schedulers.io());
    }

    /**
     * The int goes straight to the service method, whose parameter annotations decide how it is
     * encoded in the request.
     */
    public Observable<BaseBean> deleteContact(int clientId) {
        return mForumService.deleteContact(clientId).subscribeOn(Schedulers.io());
    }

    public Observable<LoginUser> findUser(int clientId) {
        return mForumService.findUser(clientId).subscribeOn(Schedulers.io());
    }

    public Observable<Contact> findContact(int clientId) {
        return mForumService.findContact(clientId).subscribeOn(Schedulers.io());
    }

    /**
     * Int-based counterpart of contacterApplyRequest: the same three pieces of data, passed as
     * scalars to a different endpoint.
     */
    public Observable<BaseBean> addContact(int clientId, int friendId, String applyMsg) {
        return mForumService.addContact(clientId, friendId, applyMsg).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the message and request ids under messageID and requestID, with capital ID, while the
     * two user ids use userId and friendId.
     */
    public Observable<BaseBean> contactAgree(int clientId, int friendId, String messageId, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(clientId));
        params.put("friendId", String.valueOf(friendId));
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        return mForumService.contactAgree(params).subscribeOn(Schedulers.io());
    }

    /**
     * The same four fields as contactAgree, and only the endpoint differs; a field added to one
     * usually has to be added to the other too.
     */
    public Observable<BaseBean> contactReject(int clientId, int friendId, String messageId, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(clientId));
        params.put("friendId", String.valueOf(friendId));
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        return mForumService.contactReject(params).subscribeOn(Schedulers.io());
    }


    /**
     * updateClient(int, HashMap) sends these constant names verbatim as field keys, so renaming a
     * constant renames the server field it updates, and adding one makes a new field updatable.
     */
    public enum UserEnum {
        userName, sex,age, province, city, district,companyOccupation,tradeName
    }

    /**
     * 联系人发送验证
     *
     * @param userID         用户ID
     * @param friendID       好友ID
     * @param applyMsg       验证信息
     */
    public Observable<BaseBean> contacterApplyRequest(String userID,
                                       String friendID,
                                       String applyMsg) {
        // JSON counterpart of addContact: the ids are strings here and ints there, and the two
        // reach different endpoints.
        ContacterApplyRequestBean contacterApplyRequestBean=new ContacterApplyRequestBean();
        contacterApplyRequestBean.userID=userID;
        contacterApplyRequestBean.friendID=friendID;
        contacterApplyRequestBean.applyMsg=applyMsg;
        String strJson = GsonUtils.toJson(contacterApplyRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.contacterApplyRequest(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 被联系人验证通过
     *
     * @param userID       用户ID
     * @param friendID     好友ID
     * @param requestID    请求ID
     * @param messageID    消息ID
     */
    public Observable<BaseBean> contacterApplyAgree(String userID,
                                     String friendID,
                                     String requestID,
                                     String messageID) {
        // JSON counterpart of contactAgree, taking string ids inside one object instead of
        // separate string fields.
        ContacterApplyAgreeBean contacterApplyAgreeBean=new ContacterApplyAgreeBean();
        contacterApplyAgreeBean.userID=userID;
        contacterApplyAgreeBean.friendID=friendID;
        contacterApplyAgreeBean.requestID=requestID;
        contacterApplyAgreeBean.messageID=messageID;
        String strJson = GsonUtils.toJson(contacterApplyAgreeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.contacterApplyAgree(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 被联系人验证拒绝
     *
     * @param userID       用户ID
     * @param friendID     好友ID
     * @param requestID    请求ID
     * @param messageID    消息ID
     */
    public Observable<BaseBean> contacterApplyReject(String userID,
                                      String friendID,
                                      String requestID,
                                      String messageID) {
        // Built the same way as contacterApplyAgree, using a separate bean class with the same
        // four fields, and sent to the reject endpoint.
        ContacterApplyRejectBean contacterApplyRejectBean=new ContacterApplyRejectBean();
        contacterApplyRejectBean.userID=userID;
        contacterApplyRejectBean.friendID=friendID;
        contacterApplyRejectBean.requestID=requestID;
        contacterApplyRejectBean.messageID=messageID;
        String strJson = GsonUtils.toJson(contacterApplyRejectBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.contacterApplyReject(body)
                .subscribeOn(Schedulers.io());
    }


    /**
     *  查询用户在群中的管理可操作类型
     * @param clientID       用户ID
     * @param groupID        群ID
     */
    public Observable<GroupAdminInfoResultBean> groupAdminInfo(String clientID,
                                                               String groupID) {
        // Both ids are strings here, whereas the map-based group methods take clientId as an int
        // and convert it.
        GroupAdminInfoBean groupAdminInfoBean=new GroupAdminInfoBean();
        groupAdminInfoBean.clientID=clientID;
        groupAdminInfoBean.groupID=groupID;
        String strJson = GsonUtils.toJson(groupAdminInfoBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.groupAdminInfo(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     *  申请操作权限
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param permissionType  权限类型
     */
    public Observable<BaseBean> groupPermissionApply(String clientID,
                                                       String groupID,
                                                       int permissionType) {
        // permissionType stays an int in the bean instead of being turned into a string as the
        // map-based methods do.
        GroupPermissionApplyBean groupPermissionApplyBean=new GroupPermissionApplyBean();
        groupPermissionApplyBean.clientID=clientID;
        groupPermissionApplyBean.groupID=groupID;
        groupPermissionApplyBean.permissionType=permissionType;
        String strJson = GsonUtils.toJson(groupPermissionApplyBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.groupPermissionApply(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     *  添加楼栋
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildName       楼栋名称
     * @param groundNumber    地上层数
     * @param undergroundNumber 地下层数
     * @param finishTime 完工时间
     */
    public Observable<AddBuildingResultBean> addBuilding(String clientID,
                                                         String groupID,
                                                         String buildName,
                                                         int groundNumber,
                                                         int undergroundNumber,
                                                         long finishTime) {
        // The floor counts and finishTime are copied as given. No range or sign check happens
        // here, so a negative count is sent unchanged.
        AddBuildingBean addBuildingBean=new AddBuildingBean();
        addBuildingBean.clientID=clientID;
        addBuildingBean.groupID=groupID;
        addBuildingBean.buildName=buildName;
        addBuildingBean.groundNumber=groundNumber;
        addBuildingBean.undergroundNumber=undergroundNumber;
        addBuildingBean.finishTime=finishTime;
        String strJson = GsonUtils.toJson(addBuildingBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.addBuilding(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     *  楼栋列表
     * @param clientID        用户ID
     * @param groupID         群ID
     */
    public Observable<BuildingListResultBean> buildingList(String clientID,
                                                         String groupID) {
        // Lists the buildings of one group for one user; the two ids are the whole payload.
        BuildingListBean buildingListBean=new BuildingListBean();
        buildingListBean.clientID=clientID;
        buildingListBean.groupID=groupID;
        String strJson = GsonUtils.toJson(buildingListBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.buildingList(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 上传施工进度
     * @param clientID        用户ID
     * @param clientName      用户名称
     * @param groupID         群ID
     * @param finishTime      完成时间
     * @param buildingID      楼栋ID
     * @param layer           楼层
     * @param constructionType   施工类型
     * @param progress    进度
     * @param summary 说明
     * @param imgs  工程照片文件key
     * @param workstageList  勾选的工序及其说明，null 时不发送
     */
    public Observable<AddWorksProgrammeResultBean> addProgress(String clientID,
                                                     String clientName,
                                                     String groupID,
                                                     long finishTime,
                                                     String buildingID,
                                                     int layer,
                                                     int constructionType,
                                                     int progress,
                                                     String summary,
                                                     String imgs,
                                                     List<WorkstageList> workstageList) {
        // imgs is one String, while createRemake's img is a List<String>, so these two endpoints
        // take image keys in different shapes. workstageList is handed over as the list object,
        // with no copy taken, and serialisation happens before this method returns.
        AddProgressBean addProgressBean=new AddProgressBean();
        addProgressBean.clientID=clientID;
        addProgressBean.clientName=clientName;
        addProgressBean.groupID=groupID;
        addProgressBean.finishTime=finishTime;
        addProgressBean.buildingID=buildingID;
        addProgressBean.layer=layer;
        addProgressBean.constructionType=constructionType;
        addProgressBean.progress=progress;
        addProgressBean.summary=summary;
        addProgressBean.imgs=imgs;
        addProgressBean.workstageList=workstageList;
        String strJson = GsonUtils.toJson(addProgressBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.addProgress(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 施工历史
     * @param clientID        用户ID
     * @param buildingID      楼栋ID
     */
    public Observable<WorksProgrammeListResultBean> progressList(String clientID,
                                                                 String buildingID) {
        // Unlike the other building-level calls, this one sends no groupID, only the user and the
        // building.
        ProgressListBean progressListBean=new ProgressListBean();
        progressListBean.clientID=clientID;
        progressListBean.buildingID=buildingID;
        String strJson = GsonUtils.toJson(progressListBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.progressList(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 添加施工方
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param workstageName   施工方名称
     * @param workstageinfo   施工内容
     */
    public Observable<AddWorkstageResultBean> addWorkstage(String clientID,
                                                           String groupID,
                                                           String workstageName,
                                                           String workstageinfo) {
        // Name and description are sent as given; the result type carries whatever the server
        // returns for the new entry.
        AddWorkstageBean addWorkstageBean=new AddWorkstageBean();
        addWorkstageBean.clientID=clientID;
        addWorkstageBean.groupID=groupID;
        addWorkstageBean.workstageName=workstageName;
        addWorkstageBean.workstageinfo=workstageinfo;
        String strJson = GsonUtils.toJson(addWorkstageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.addWorkstage(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取施工方
     * @param clientID        用户ID
     * @param type            类型
     */
    public Observable<GetWorkstageResultBean> getWorkstage(String clientID,
                                                          int type) {
        // type is an int kept numeric in the bean and passed through without validation.
        GetWorkstageBean getWorkstageBean=new GetWorkstageBean();
        getWorkstageBean.clientID=clientID;
        getWorkstageBean.type=type;
        String strJson = GsonUtils.toJson(getWorkstageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.getWorkstage(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     *  消息回执
     * @param client         用户ID
     */
    public Observable<BaseBean> sendRecycleACKMsg(String client) {
        // The bean field here is named client, not clientID as in the other beans, so its payload
        // key differs.
        SendRecycleACKMsgBean sendRecycleACKMsgBean=new SendRecycleACKMsgBean();
        sendRecycleACKMsgBean.client=client;
        String strJson = GsonUtils.toJson(sendRecycleACKMsgBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.sendRecycleACKMsg(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 点赞
     * @param pushClientID    点赞用户ID
     * @param groupID         群ID
     * @param progressID      进度ID
     * @param clientID        被点赞用户ID
     * @param clientName  被点赞用户名称
     */
    public Observable<ZanResultBean> addZan(String pushClientID, String groupID, String progressID, String clientID,
                                            String clientName) {
        // pushClientID is the user giving the like and clientID is the user receiving it. That
        // reverses the usual meaning of clientID as the acting user in the other beans.
        ZanBean zanBean=new ZanBean();
        zanBean.pushClientID=pushClientID;
        zanBean.groupID=groupID;
        zanBean.progressID=progressID;
        zanBean.clientID=clientID;
        zanBean.clientName=clientName;
        String strJson = GsonUtils.toJson(zanBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.addZan(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 评论
     * @param clientID        评论用户ID
     * @param groupID         群ID
     * @param progressID      施工进度ID
     * @param type            类型
     * @param fromID          评论用户id
     * @param toID            被评论用户id
     * @param fromName        评论用户名称
     * @param toName          被评论用户名称
     * @param content         评论内容
     * @param creatTime   评论时间
     */
    public Observable<CommentResultBean> addComment(String clientID,
                                                    String groupID,
                                                    String progressID,
                                                    int type,
                                                    String fromID,
                                                    String toID,
                                                    String fromName,
                                                    String toName,
                                                    String content,
                                                    long creatTime) {
        // creatTime comes from the caller rather than from the clock here. fromID is set
        // separately from clientID even though both name the commenting user.
        Comment comment=new Comment();
        comment.clientID=clientID;
        comment.groupID=groupID;
        comment.progressID=progressID;
        comment.type=type;
        comment.fromID=fromID;
        comment.toID=toID;
        comment.fromName=fromName;
        comment.toName=toName;
        comment.content=content;
        comment.creatTime=creatTime;
        String strJson = GsonUtils.toJson(comment);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.addComment(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 楼层列表
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     */
    public Observable<FloorsProgressAllResultBean> floorsProgressAll(String clientID,
                                                    String groupID,
                                                    String buildingID) {
        // Asks for the floor progress of every floor of one building; layer is not part of this
        // request.
        FloorsProgressAllBean floorsProgressAllBean=new FloorsProgressAllBean();
        floorsProgressAllBean.clientID=clientID;
        floorsProgressAllBean.groupID=groupID;
        floorsProgressAllBean.buildingID=buildingID;
        String strJson = GsonUtils.toJson(floorsProgressAllBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.floorsProgressAll(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 楼层详情
     * @param clientID        用户ID
     * @param buildingID      楼栋ID
     * @param groupID         群ID
     * @param layer           施工楼层
     */
    public Observable<FloorsProgressOneResultBean> floorsProgressOne(String clientID,
                                                             String buildingID,
                                                             String groupID,
                                                             int layer ) {
        // Same ids as floorsProgressAll plus layer. The fields are assigned in a different order,
        // which does not matter because a JSON object's members are matched by name.
        FloorsProgressOneBean floorsProgressOneBean=new FloorsProgressOneBean();
        floorsProgressOneBean.clientID=clientID;
        floorsProgressOneBean.buildingID=buildingID;
        floorsProgressOneBean.groupID=groupID;
        floorsProgressOneBean.layer=layer;
        String strJson = GsonUtils.toJson(floorsProgressOneBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.floorsProgressOne(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 进度分析
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     * @param startTime       开始时间
     * @param endTime         结束时间
     */
    public Observable<ProgressAnalysisResultBean> progressAnalysis(String clientID,
                                                           String groupID,
                                                           String buildingID,
                                                                   long startTime,
                                                                   long endTime ) {
        // startTime and endTime are copied unchanged; nothing here checks that the start comes
        // before the end.
        ProgressAnalysisBean progressAnalysisBean=new ProgressAnalysisBean();
        progressAnalysisBean.clientID=clientID;
        progressAnalysisBean.groupID=groupID;
        progressAnalysisBean.buildingID=buildingID;
        progressAnalysisBean.startTime=startTime;
        progressAnalysisBean.endTime=endTime;
        String strJson = GsonUtils.toJson(progressAnalysisBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.progressAnalysis(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 施工完成
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     * @param layer           楼层
     */
    public Observable<ProgressFinishResultBean> progressFinish(String clientID,
                                                               String groupID,
                                                               String buildingID,
                                                               int layer) {
        // Marks one floor as finished and addresses it by group, building and layer.
        ProgressFinishBean progressFinishBean=new ProgressFinishBean();
        progressFinishBean.clientID=clientID;
        progressFinishBean.groupID=groupID;
        progressFinishBean.buildingID=buildingID;
        progressFinishBean.layer=layer;
        String strJson = GsonUtils.toJson(progressFinishBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.progressFinish(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 搜索楼层
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     * @param layer           楼层
     */
    public Observable<WorksProgrammeListResultBean> searchLayer(String clientID,
                                                           String groupID,
                                                           String buildingID,
                                                                int layer) {
        // Returns WorksProgrammeListResultBean, the same type as progressList and searchAll, so
        // one result handler can serve all three searches.
        SearchLayerBean searchLayerBean=new SearchLayerBean();
        searchLayerBean.clientID=clientID;
        searchLayerBean.groupID=groupID;
        searchLayerBean.buildingID=buildingID;
        searchLayerBean.layer=layer;
        String strJson = GsonUtils.toJson(searchLayerBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.searchLayer(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 搜索所有内容
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     * @param queryString     搜索关键字
     */
    public Observable<WorksProgrammeListResultBean> searchAll(String clientID,
                                                           String groupID,
                                                           String buildingID,
                                                              String queryString) {
        // queryString is sent as given. An empty string becomes an empty search term rather than
        // being left out.
        SearchAllBean searchAllBean=new SearchAllBean();
        searchAllBean.clientID=clientID;
        searchAllBean.groupID=groupID;
        searchAllBean.buildingID=buildingID;
        searchAllBean.queryString=queryString;
        String strJson = GsonUtils.toJson(searchAllBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.searchAll(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 进度统计
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     */
    public Observable<ProgressCountResultBean> obtainProgressCount(String clientID,
                                                         String groupID,
                                                         String buildingID) {
        // Same three ids as deleteProgress, but built with a ProgressCountBean and sent to the
        // count endpoint.
        ProgressCountBean progressCountBean=new ProgressCountBean();
        progressCountBean.clientID=clientID;
        progressCountBean.groupID=groupID;
        progressCountBean.buildingID=buildingID;
        String strJson = GsonUtils.toJson(progressCountBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.obtainProgressCount(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除楼栋
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     */
    public Observable<BaseBean> deleteProgress(String clientID,
                                               String groupID,
                                               String buildingID) {
        // The local name is the one used in obtainProgressCount, but the object is a
        // DeleteProgressBean and it goes to deleteProgress.
        DeleteProgressBean progressCountBean=new DeleteProgressBean();
        progressCountBean.clientID=clientID;
        progressCountBean.groupID=groupID;
        progressCountBean.buildingID=buildingID;
        String strJson = GsonUtils.toJson(progressCountBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.deleteProgress(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 整改单列表
     * @param clientID        用户ID
     * @param groupID         群ID
     * @param buildingID      楼栋ID
     * @param layer           楼层
     * @param  type           分类
     */
    public Observable<RemakeListResultBean> showRemakeList(String clientID,
                                                       String groupID,
                                                       String buildingID,
                                                           int layer,
                                                           int type) {
        // layer and type narrow the list; both are ints passed through without range checks.
        RemakeListBean remakeListBean=new RemakeListBean();
        remakeListBean.clientID=clientID;
        remakeListBean.groupID=groupID;
        remakeListBean.buildingID=buildingID;
        remakeListBean.layer=layer;
        remakeListBean.type=type;
        String strJson = GsonUtils.toJson(remakeListBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.showRemakeList(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 整改单详情
     * @param clientID        用户ID
     * @param backupID        整改单ID
     */
    public Observable<RemakeInfoResultBean> showRemakeInfo(String clientID,
                                                       String backupID) {
        // The item is addressed only by backupID, with no group or building id.
        RemakeInfoBean remakeInfoBean=new RemakeInfoBean();
        remakeInfoBean.clientID=clientID;
        remakeInfoBean.backupID=backupID;
        String strJson = GsonUtils.toJson(remakeInfoBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.showRemakeInfo(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 下发整改单
     *  @param clientID        用户ID
     *  @param groupID         群ID
     *  @param buildingID      楼栋ID
     *  @param layer           楼层
     *  @param detail          备注
     *  @param img        图片文件key
     *  @param shareList       推送列表
     */
    public Observable<BaseBean> createRemake(String clientID,
                                           String groupID,
                                           String buildingID,
                                             int layer,
                                             String detail,
                                             List<String> img ,
                                             List<String> shareList) {
        // img and shareList are passed as list references, with no copy taken. Since serialisation
        // runs before this method returns, later changes to them do not affect this request.
        CreateRemakeBean createRemakeBean=new CreateRemakeBean();
        createRemakeBean.clientID=clientID;
        createRemakeBean.groupID=groupID;
        createRemakeBean.buildingID=buildingID;
        createRemakeBean.layer=layer;
        createRemakeBean.detail=detail;
        createRemakeBean.img=img;
        createRemakeBean.shareList=shareList;
        String strJson = GsonUtils.toJson(createRemakeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.createRemake(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 材料列表
     * @param  clientID        用户ID
     */
    public Observable<MaterialListResultBean> showMaterialList(String clientID) {
        // A one-field request whose only input is the user id.
        MaterialListBean materialListBean=new MaterialListBean();
        materialListBean.clientID=clientID;
        String strJson = GsonUtils.toJson(materialListBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.showMaterialList(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除材料具体规格
     * @param  clientID        用户ID
     * @param materialID 材料ID
     * @param specificationName 具体规格
     */
    public Observable<BaseBean> deleteSpecification(String clientID,
                                                    String materialID,
                                                    String specificationName) {
        // The specification is identified by its name string under one materialID, not by an id of
        // its own.
        DeleteSpecificationBean deleteSpecificationBean=new DeleteSpecificationBean();
        deleteSpecificationBean.clientID=clientID;
        deleteSpecificationBean.materialID=materialID;
        deleteSpecificationBean.specificationName=specificationName;
        String strJson = GsonUtils.toJson(deleteSpecificationBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.deleteSpecification(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 联系人列表
     * @param  clientID        用户ID
     * @param lastUpdateTime 最大更新时间
     */
    public Observable<ContacterListResultBean> contacterList(String clientID,
                                                             long lastUpdateTime) {
        // lastUpdateTime is sent as the long the caller passes, without adjustment.
        ContacterListBean contacterListBean=new ContacterListBean();
        contacterListBean.clientID=clientID;
        contacterListBean.lastUpdateTime=lastUpdateTime;
        String strJson = GsonUtils.toJson(contacterListBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.contacterList(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 批量查询群成员详细信息
     * @param  groupList        群列表
     */
    public Observable<GroupMemberListResultBean> groupMemberList(List<GroupListRequestBean> groupList) {
        // Wrapping the list in a bean makes the body a JSON object that holds the list, rather
        // than a bare array.
        GroupMemberListBean groupMemberListBean=new GroupMemberListBean();
        groupMemberListBean.groupList=groupList;
        String strJson = GsonUtils.toJson(groupMemberListBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.groupMemberList(body)
                .subscribeOn(Schedulers.io());
    }
    /**
     * 发送短信邀请
     * @param  userName        用户名
     * @param  smsList         短信接收号码列表
     */
    public Observable<BaseBean> sendInviteSms(String userName,ArrayList<String> smsList) {
       // The parameter is declared as ArrayList, matching the bean field, so callers holding
       // another List implementation must copy it into one first.
       ContacterInviteSmsBean mContacterInviteSmsBean =new ContacterInviteSmsBean();
       mContacterInviteSmsBean.userName=userName;
       mContacterInviteSmsBean.smsList=smsList;
        String strJson = GsonUtils.toJson(mContacterInviteSmsBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.sendInviteSms(body)
                .subscribeOn(Schedulers.io());
    }
    /**
     * 拿二维码
     * @param  clientID        个人clientID
     */
    public Observable<SelfQRCodeResultBean> selfQRCode(String clientID) {
       // Requests the caller's own code image; clientID is the only input.
       SelfQRCodeBean selfQRCodeBean =new SelfQRCodeBean();
       selfQRCodeBean.clientID=clientID;
        String strJson = GsonUtils.toJson(selfQRCodeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.selfQRCode(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取单个联系人详细信息
     * @param  clientID        个人clientID
     * @param  friendID        朋友ID
     */
    public Observable<OneContactDetailResultBean> oneContactDetail(String clientID,
                                                                   String friendID) {
        // Looks up one friend; someContactDetail below handles many at once.
        OneContactDetailBean oneContactDetailBean =new OneContactDetailBean();
        oneContactDetailBean.clientID=clientID;
        oneContactDetailBean.friendID=friendID;
        String strJson = GsonUtils.toJson(oneContactDetailBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.oneContactDetail(body)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取多个联系人详细信息
     * @param  requestList   请求列表
     */
    public Observable<SomeContactDetailResultBean> someContactDetail(List<SomeContactDetailRequestListBean> requestList) {
        // Uses the same wrapping as groupMemberList: the request list travels inside an object
        // under requestList.
        SomeContactDetailBean someContactDetailBean =new SomeContactDetailBean();
        someContactDetailBean.requestList=requestList;
        String strJson = GsonUtils.toJson(someContactDetailBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.someContactDetail(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改联系人的设置
     * @param  contactsID     联系人关系ID
     * @param  isTop          是否置顶
     * @param  isMute         是否免打扰
     * @param  newRemark      新备注
     *
     */
    public Observable<BaseBean> settingUpdateContacter(String contactsID, int isTop, int isMute, String newRemark) {
        // isTop and isMute are ints, while getWorkGroupList takes isTop as a string; newRemark is
        // sent even when it is unchanged.
        SettingUpdateBean settingUpdateBean =new SettingUpdateBean();
        settingUpdateBean.contactsID=contactsID;
        settingUpdateBean.isTop=isTop;
        settingUpdateBean.isMute=isMute;
        settingUpdateBean.newRemark=newRemark;
        String strJson = GsonUtils.toJson(settingUpdateBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.settingUpdateContacter(body)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 群邀群加
     * @param  clientID     用户ID
     * @param  inviteID          受邀者ID
     * @param  groupIDList         添加的群id
     *
     */
    public Observable<BaseBean> inviteAddGroup(String clientID, String inviteID, List<String> groupIDList) {
        // groupIDList goes as a list, so several groups are handled in one request, unlike
        // addGroupMember, which takes one groupId.
        GroupInviteAddBean groupInviteAddBean =new GroupInviteAddBean();
        groupInviteAddBean.clientID=clientID;
        groupInviteAddBean.inviteID=inviteID;
        groupInviteAddBean.groupIDList=groupIDList;
        String strJson = GsonUtils.toJson(groupInviteAddBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.inviteAddGroup(body)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取潘多拉信息
     * @param  clientID     用户ID
     * @param  clientType   用户类型
     */
    public Observable<PandoraResultBean> obtainPandora(String clientID, int clientType) {
        // clientType is an int passed through unchanged next to the user id.
        PandoraBean pandoraBean=new PandoraBean();
        pandoraBean.clientID=clientID;
        pandoraBean.clientType=clientType;
        String strJson = GsonUtils.toJson(pandoraBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.obtainPandora(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取城市代码
     * @param  clientID     用户ID
     * @param  token        密钥
     * @param  province     省
     * @param  city         市
     * @param  districts  区
     */
    public Observable<BtGetCityCodeBean> getCityCode(String clientID,String token,String province,String city,String districts) {
        // token travels inside the JSON body, not as a header. The default OkHttp client built in
        // this class adds no authorisation header of its own.
        CityCodeBean cityCodeBean=new CityCodeBean();
        cityCodeBean.clientID=clientID;
        cityCodeBean.token=token;
        cityCodeBean.province=province;
        cityCodeBean.city=city;
        cityCodeBean.districts=districts;
        String strJson = GsonUtils.toJson(cityCodeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.getCityCode(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取城市当天天气
     * @param  clientID     用户ID
     * @param  token        密钥
     * @param  year         年
     * @param  month        月
     * @param  day          日
     * @param  cityCode     城市编码
     * @param  groupID     群ID
     */
    public Observable<BtGetCurrentBean> getCtWeather(String clientID, String token, String year, String month, String day, String cityCode, String groupID) {
        // The date parts are strings sent exactly as given, so month "3" and month "03" produce
        // different bodies; no formatting or padding happens here.
        CityCurrentBean cityCurrentBean=new CityCurrentBean();
        cityCurrentBean.clientID=clientID;
        cityCurrentBean.token=token;
        cityCurrentBean.year=year;
        cityCurrentBean.month=month;
        cityCurrentBean.day=day;
        cityCurrentBean.cityCode=cityCode;
        cityCurrentBean.groupID=groupID;
        String strJson = GsonUtils.toJson(cityCurrentBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.getCurrentWeather(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取城市一个月的天气
     * @param  clientID     用户ID
     * @param  token        密钥
     * @param  year         年
     * @param  month        月
     * @param  cityCode     城市编码
     * @param  groupId     群ID
     */
    public Observable<BtGetCurrentMouthBean> getCtMWeather(String clientID, String token, String year, String month,
                                                           String cityCode, String groupId) {
        // The parameter groupId is stored in the bean field groupID, matching the daily call
        // above.
        CurrentMouthBean mCurrentMouthBean=new CurrentMouthBean();
        mCurrentMouthBean.clientID=clientID;
        mCurrentMouthBean.token=token;
        mCurrentMouthBean.year=year;
        mCurrentMouthBean.month=month;
        mCurrentMouthBean.cityCode=cityCode;
        mCurrentMouthBean.groupID=groupId;
        String strJson = GsonUtils.toJson(mCurrentMouthBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.getCurrentMWeather(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取城市逐小时天气
     * @param  clientID     用户ID
     * @param  token        密钥
     * @param  count         每页条数
     * @param  page        页码
     * @param  cityCode     城市编码
     * @param  startTime     搜索开始时间
     * @param  endTime     搜索结束时间
     */
    public Observable<BtGetHourResultBean> getCtHourWeather(String clientID, String token, String cityCode,long startTime, long endTime, int count, int page) {
        // count is the page size and page the page number. The parameter list places cityCode and
        // the time range before them, so positional callers must keep that order.
        HourWeatherBean mHourWeatherBean=new HourWeatherBean();
        mHourWeatherBean.clientID=clientID;
        mHourWeatherBean.token=token;
        // cityCode is private in HourWeatherBean, yet this assignment compiles because an outer
        // class can reach private members of its nested classes.
        mHourWeatherBean.cityCode=cityCode;
        mHourWeatherBean.startTime=startTime;
        mHourWeatherBean.endTime=endTime;
        mHourWeatherBean.count=count;
        mHourWeatherBean.page=page;
        String strJson = GsonUtils.toJson(mHourWeatherBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strJson);
        return mForumService.getCtHourWeather(body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Image-only overload: fileImg is sent as a string field through the map form of
     * updateGroupMsg, and the group name is not touched.
     */
    public Observable<BaseBean> updateWorkGroupInfo(int clientId, String groupId, String fileImg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupCreateUId", String.valueOf(clientId));
        params.put("groupMsgId",groupId);
        params.put("fileImg",fileImg);
        return mForumService.updateGroupMsg(params).subscribeOn(Schedulers.io());
    }

    /**
     * isTop arrives as an int and goes through String.valueOf, so 1 is sent as "1". The group is
     * addressed as newGroupId here.
     */
    public Observable<TempChat> viewGroupMsgList(int clientId, String searchName, int isTop, String groupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(clientId));
        params.put("serachName", searchName);
        params.put("isTop", String.valueOf(isTop));
        params.put("newGroupId", groupId);
        return mForumService.viewGroupMsgList(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * clientId is sent as applyClientId, and type is fixed to "0", so callers cannot choose
     * another type through this method.
     */
    public Observable<BaseBean> groupApplyAgree(int clientId, String groupId, String messageId, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyClientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        params.put("type", "0");
        return mForumService.groupApplyAgree(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Mirrors groupApplyAgree field for field, including the fixed type "0"; only the endpoint
     * differs.
     */
    public Observable<BaseBean> groupApplyReject(int clientId, String groupId, String messageId, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyClientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        params.put("type", "0");
        return mForumService.groupApplyReject(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * clientId is sent under the key gmsId here, unlike the applyClientId and clientId keys used
     * by the other group replies.
     */
    public Observable<BaseBean> groupDissolveAgree(int clientId, String groupId, String messageId, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gmsId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        return mForumService.groupDissolveAgree(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Mirrors groupDissolveAgree field for field and sends no type field.
     */
    public Observable<BaseBean> groupDissolveReject(int clientId, String groupId, String messageId, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gmsId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        return mForumService.groupDissolveReject(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the apply replies, type here comes from the caller and is converted with
     * String.valueOf.
     */
    public Observable<BaseBean> groupAdminAgree(int clientId, String groupId, String messageId, String requestId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        params.put("type", String.valueOf(type));
        return mForumService.groupAdminAgree(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same fields and conversion as groupAdminAgree, sent to the reject endpoint.
     */
    public Observable<BaseBean> groupAdminReject(int clientId, String groupId, String messageId, String requestId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("messageID", messageId);
        params.put("requestID", requestId);
        params.put("type", String.valueOf(type));
        return mForumService.groupAdminReject(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Overload with no message or request ids, reaching the same groupAdminAgree endpoint; those
     * two keys are absent from the request rather than sent empty.
     */
    public Observable<BaseBean> groupAdminAgree(int clientId, String groupId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("type", String.valueOf(type));
        return mForumService.groupAdminAgree(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The inviting user's int id goes as inviteClientID, while the invitees arrive as one string,
     * applyClientIds, which the caller has already assembled.
     */
    public Observable<BaseBean> groupInvite(int clientId, String applyClientIds, String groupId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inviteClientID", String.valueOf(clientId));
        params.put("applyClientIds", applyClientIds);
        params.put("groupId", groupId);
        params.put("type", String.valueOf(type));
        return mForumService.groupInvite(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * clientId becomes applyClientId, the key the apply replies above also use for it.
     */
    public Observable<BaseBean> groupRequest(int clientId, String groupId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyClientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("type", String.valueOf(type));
        return mForumService.groupRequest(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Every argument is already a String, including groupCreateUId, which other group methods
     * build from an int. groupImg is put even when it is null or empty.
     */
    public Observable<TempGroup> saveGroupMsg(String clientIds, String address, String groupCreateUId, String newGroupId, String groupImg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientIds", clientIds);
        params.put("address", address);
        params.put("groupCreateUId", groupCreateUId);
        params.put("newGroupId", newGroupId);
        params.put("groupImg", groupImg);
        return mForumService.saveGroupMsg(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The request beans from here on are non-static inner classes, so code outside GouLiaoApi can
     * create one only through an instance (api.new ContacterApplyRequestBean()). Each is filled by
     * the matching method above and then handed to GsonUtils.toJson as the whole request.
     */
    public class ContacterApplyRequestBean{
        public String userID;
        public String friendID;
        public String applyMsg;
    }

    /**
     * Same field set as ContacterApplyRejectBean below; the two stay separate classes, so a change
     * to one does not reach the other.
     */
    public class ContacterApplyAgreeBean{
        public String userID;
        public String friendID;
        public String requestID;
        public String messageID;
    }

    public class ContacterApplyRejectBean{
        public String userID;
        public String friendID;
        public String requestID;
        public String messageID;
    }
    /**
     * Backs contacterLogin only; login sends the same values as map fields with the key huanxinId.
     */
    public class LoginUserBean{
        public String loginName;
        public String password;
        public String huanxinID;
        public String jPushID;
        public String authorizationCode;
    }
    /**
     * addressbookList holds the caller's list reference; it is read when obtainPhoneContacts
     * serialises it.
     */
    public class PhoneContactsBean{
        public String clientID;
        public String phoneNum;
        public List<AddressbookListBean> addressbookList;
    }
    public class GroupAdminInfoBean{
        public String clientID;//用户ID
        public String groupID;//群ID
    }

    public class GroupPermissionApplyBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public int permissionType;//权限类型
    }

    /**
     * finishTime is a long set from the caller's value, with no unit conversion in this class.
     */
    public class AddBuildingBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildName;//楼栋名称
        public int groundNumber;//地上层数
        public int undergroundNumber;//地下层数
        public long finishTime; //楼栋完工时间
    }
    public class BuildingListBean{
        public String clientID;//用户ID
        public String groupID;//群ID
    }


    /**
     * The widest bean here: eleven fields, every one set by addProgress, including imgs as a
     * single string and workstageList as a list.
     */
    public class AddProgressBean{
        public String clientID;//用户ID
        public String clientName;//用户名称
        public String groupID;//群ID
        public long finishTime;//完成时间
        public String buildingID;//楼栋ID
        public int layer; //楼层
        public int constructionType;//施工类型
        public int progress;//进度
        public String summary;//说明
        public String imgs;//工程照片文件key
        public List<WorkstageList> workstageList;//工序
    }

    public class ProgressListBean{
        public String clientID;//用户ID
        public String buildingID;//楼栋ID
    }


    public class AddWorkstageBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String workstageName;//施工方名称
        public String workstageinfo;//施工内容
    }

    public class GetWorkstageBean{
        public String clientID;//用户ID
        public int type;//类型
    }

    /**
     * The only bean whose id field is called client rather than clientID.
     */
    public class SendRecycleACKMsgBean{
        public String client;
    }


    public class ZanBean{
        public String pushClientID;//点赞用户ID
        public String groupID;//群ID
        public String progressID;//进度ID
        public String clientID;//被点赞用户ID
        public String clientName;//被点赞用户名称
    }


    /**
     * Named Comment, without the Bean suffix the other request classes carry; creatTime is the
     * caller-supplied time of the comment.
     */
    public class Comment{
        public String clientID;//评论用户ID
        public String groupID;//群ID
        public String progressID;//施工进度ID
        public int type;//类型
        public String fromID;//评论用户id
        public String toID;//被评论用户id
        public String fromName;//评论用户名称
        public String toName;//被评论用户名称
        public String content;//评论内容
        public long creatTime;
    }

    public class FloorsProgressAllBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
    }


    public class FloorsProgressOneBean{
        public String clientID;//用户ID
        public String buildingID;//楼栋ID
        public String groupID;//群ID
        public int layer;//施工楼层
    }


    public class ProgressAnalysisBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
        public long startTime;//开始时间
        public long endTime;//结束时间
    }



    /**
     * Shares its field set with SearchLayerBean; the two stay separate classes used by different
     * methods.
     */
    public class ProgressFinishBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
        public int layer;//楼层
    }


    public class SearchLayerBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
        public int layer;//楼层
    }


    public class SearchAllBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
        public String queryString;//搜索关键字
    }


    public class ProgressCountBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
    }

    public class DeleteProgressBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
    }


    /**
     * type here is the category filter passed from showRemakeList as an int.
     */
    public class RemakeListBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
        public int layer;//楼层
        public int type;//分类
    }

    public class RemakeInfoBean{
        public String clientID;//用户ID
        public String backupID;//整改单ID
    }


    /**
     * img and shareList are the two list fields; both keep the references createRemake receives.
     */
    public class CreateRemakeBean{
        public String clientID;//用户ID
        public String groupID;//群ID
        public String buildingID;//楼栋ID
        public int layer;//楼层
        public String detail;//备注
        public List<String> img;//图片文件key
        public List<String> shareList;// 推送列表
    }

    public class MaterialListBean{
        public String clientID;//用户ID
    }

    public class DeleteSpecificationBean{
        public String clientID;//用户ID
        public String materialID;//材料ID
        public String specificationName;//具体规格
    }

    public class ContacterListBean{
        public String clientID;//用户ID
        public long lastUpdateTime;//最大更新时间
    }

    /**
     * A single-list wrapper, so the JSON body is an object with one member holding the group list.
     */
    public class GroupMemberListBean{
        public List<GroupListRequestBean> groupList;
    }

    /**
     * smsList is typed ArrayList, which is why sendInviteSms requires an ArrayList argument.
     */
    public class ContacterInviteSmsBean{
        public String userName;
        public ArrayList<String> smsList;
    }

    public class SelfQRCodeBean{
        public String clientID;
    }


    public class OneContactDetailBean{
        public String clientID;//个人clientID
        public String friendID;//朋友ID
    }

    /**
     * Like GroupMemberListBean, it only wraps a list so that the body is an object.
     */
    public class SomeContactDetailBean{
        public List<SomeContactDetailRequestListBean> requestList;

    }

    /**
     * isTop and isMute are ints here, not booleans, and are sent as whatever numbers the caller
     * chose.
     */
    public class SettingUpdateBean{
        public String contactsID;//联系人关系ID
        public int isTop;//是否置顶
        public int isMute;//是否免打扰
        public String newRemark;//新备注
    }


    public class GroupInviteAddBean{
        public String clientID;//用户ID
        public String inviteID;//受邀者ID
        public List<String> groupIDList;//添加的群id
    }

    public class PandoraBean{
        public String clientID;//用户ID
        public int clientType;//用户类型
    }

    /**
     * token sits in the body next to the location strings, as in the other weather beans.
     */
    public class CityCodeBean{
        public String clientID;//用户ID
        public String token;//密钥
        public String province;//省
        public String city;//市
        public String districts;//区
    }


    /**
     * The date parts are strings, so their formatting is entirely the caller's.
     */
    public class CityCurrentBean{
        public String clientID;//用户ID
        public String token;//密钥
        public String year;//年
        public String month;//月
        public String day;//日
        public String cityCode;//城市编码
        public String groupID;//群ID
    }


    public class CurrentMouthBean{
        public String clientID;//用户ID
        public String token;//密钥
        public String year;//年
        public String month;//月
        public String cityCode;//城市编码
        public String groupID;//群ID
    }

    /**
     * cityCode is the one private field among these beans, and getCtHourWeather can still set it
     * from the outer class.
     */
    public class HourWeatherBean{
        public String clientID;//用户ID
        public String token;//密钥
        public int count;//每页条数
        public int page;//页码
        private String cityCode;//城市编码
        public long startTime;//搜索开始时间
        public long endTime;//搜索结束时间
    }

}
