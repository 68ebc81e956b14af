/*
 * Declares the server calls as Retrofit methods. Retrofit builds an implementation in which every
 * method sends a POST, turns its arguments into url-encoded fields, multipart parts or a ready
 * JSON body, and parses the reply into the declared result type with the converter of the Retrofit
 * instance that created it. Each returned rx Observable is cold: nothing is sent until it is
 * subscribed, and each further subscription sends the request again. Annotation mistakes here are
 * reported when the method is first used, not at build time, unless that instance validates
 * eagerly.
 */
package com.dalrevex.gouliao.newsolution.network.api;

import com.dalrevex.gouliao.common.beans.AddBuildingResultBean;
import com.dalrevex.gouliao.common.beans.AddWorksProgrammeResultBean;
import com.dalrevex.gouliao.common.beans.AddWorkstageResultBean;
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
import com.dalrevex.gouliao.common.beans.SomeContactDetailResultBean;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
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
import com.hyphenate.easeui.bean.BaseBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.components.okhttp.AppConfig;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit endpoints behind GouLiaoApi: one method per call GouLiaoApi makes, with the parameter
 * and result types it passes. Paths are relative to GouLiaoApi's base URL ".../gouliaoweb-1.0/app/".
 *
 * Path rule (the same for every method; the request's encoding picks the family):
 * - Form calls (a form map, single form fields, or multipart) go to "appActions/&lt;method name&gt;".
 *   That is the form-posting action family of this base: IHttpService posts its forms to
 *   ".../gouliaoweb-1.0/app/appActions/&lt;method&gt;", 22 of these names equal IHttpService method
 *   names with the same keys (login, memberCode, sendCode, findVersion, updateClient, ...), and
 *   Constant holds appActions URLs for addAuthentication, findClientPaw, updateGroupMsg and addNotice.
 *   A form call without fields posts an empty body (no @FormUrlEncoded, which needs a field).
 * - JSON-body calls use the AppConfig constant that names the call (buildingList, getCityCode,
 *   groupAdminInfo, groupPermissionApply, inviteAddGroup, sendInviteSms, groupMemberList), else
 *   the method's own name directly under the base (e.g. "contacterLogin").
 */
public interface GouLiaoService {

    @FormUrlEncoded
    @POST("appActions/login")
    Observable<LoginUser> login(@FieldMap Map<String, String> params);

    @POST("obtainPhoneContacts")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<PhoneContactsResultBean> obtainPhoneContacts(@Body RequestBody body);

    /**
     * Parses into LoginUser, as login, register, updateClient and findUser do, so a change to that
     * bean affects how all of these replies are read.
     */
    @POST("contacterLogin")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LoginUser> contacterLogin(@Body RequestBody body);

    @FormUrlEncoded
    @POST("appActions/findVersion")
    Observable<VersionUpdate> findVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findAboutus")
    Observable<FindAboutusBean> findAboutus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findAboutusList")
    Observable<IndustyListBean> findAboutusList(@FieldMap Map<String, String> params);

    /**
     * Both updateClient overloads post to the same action, and Java picks between them by argument
     * types: a Map alone sends a form, while a List plus a Map sends multipart.
     */
    @FormUrlEncoded
    @POST("appActions/updateClient")
    Observable<LoginUser> updateClient(@FieldMap Map<String, String> params);

    @Multipart
    @POST("appActions/updateClient")
    Observable<LoginUser> updateClient(@Part List<MultipartBody.Part> files, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("appActions/findContactsList")
    Observable<ContactsBean> findContactsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/memberCode")
    Observable<MemberCodeBean> memberCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findGroupMsgList")
    Observable<WorkGroup> findGroupMsgList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/viewGroupMsgInfo")
    Observable<WorkGroupProfileBean> viewGroupMsgInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/updateGroupMsg")
    Observable<BaseBean> updateGroupMsg(@FieldMap Map<String, String> params);

    /**
     * Multipart twin of the form call above, on the same path and built like the updateClient
     * pair, so one action takes edits with or without files.
     */
    @Multipart
    @POST("appActions/updateGroupMsg")
    Observable<BaseBean> updateGroupMsg(@Part List<MultipartBody.Part> files, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("appActions/addGroupMsg")
    Observable<BaseBean> addGroupMsg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addApplyDetail")
    Observable<BaseBean> addApplyDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/sendCode")
    Observable<CodeBean> sendCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/register")
    Observable<LoginUser> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addGroupMember")
    Observable<BaseBean> addGroupMember(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/viewAuthentication")
    Observable<WorkGroupImproveBean> viewAuthentication(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addAuthentication")
    Observable<BaseBean> addAuthentication(@FieldMap Map<String, String> params);

    /**
     * The three list calls below take no arguments and all parse into ProjectTypeListBean. They
     * differ only in path and share one reply shape.
     */
    @POST("appActions/projectTypeList")
    Observable<ProjectTypeListBean> projectTypeList();

    @POST("appActions/ownerTypeList")
    Observable<ProjectTypeListBean> ownerTypeList();

    @POST("appActions/projectDepTypeList")
    Observable<ProjectTypeListBean> projectDepTypeList();

    @FormUrlEncoded
    @POST("appActions/findClientPaw")
    Observable<BaseBean> findClientPaw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/updateClientPaw")
    Observable<BaseBean> updateClientPaw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/updateLoginName")
    Observable<BaseBean> updateLoginName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findLoginName")
    Observable<BaseBean> findLoginName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/viewApplyDetail")
    Observable<OrderDetailBean> viewApplyDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/searchAudits")
    Observable<SearchApprovalBean> searchAudits(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addNotice")
    Observable<BaseBean> addNotice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/deleteContact")
    Observable<BaseBean> deleteContact(@Field("contactsId") int clientId);

    /**
     * Sends clientId as a form field and parses the reply into LoginUser, the same bean that login
     * returns.
     */
    @FormUrlEncoded
    @POST("appActions/findUser")
    Observable<LoginUser> findUser(@Field("clientId") int clientId);

    /**
     * Same field as findUser, but the reply is parsed into Contact instead.
     */
    @FormUrlEncoded
    @POST("appActions/findContact")
    Observable<Contact> findContact(@Field("clientId") int clientId);

    @FormUrlEncoded
    @POST("appActions/addContact")
    Observable<BaseBean> addContact(@Field("userId") int clientId, @Field("friendId") int friendId, @Field("applyMsg") String applyMsg);

    @FormUrlEncoded
    @POST("appActions/contactAgree")
    Observable<BaseBean> contactAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/contactReject")
    Observable<BaseBean> contactReject(@FieldMap Map<String, String> params);

    /**
     * Request, agree and reject for the JSON contact flow are three separate paths, so the action
     * is picked by which method is called.
     */
    @POST("contacterApplyRequest")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> contacterApplyRequest(@Body RequestBody body);

    @POST("contacterApplyAgree")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> contacterApplyAgree(@Body RequestBody body);

    @POST("contacterApplyReject")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> contacterApplyReject(@Body RequestBody body);

    /**
     * The path comes from an AppConfig constant, which must be a compile-time String to sit in the
     * annotation. It is resolved against the base URL like a link: a plain relative name lands
     * under .../gouliaoweb-1.0/app/, a leading slash would drop the gouliaoweb-1.0/app/ segments,
     * and a full URL would replace the base entirely. The same applies to every AppConfig path
     * below.
     */
    @POST(AppConfig.URL_GROUP_ADMIN_INFO)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<GroupAdminInfoResultBean> groupAdminInfo(@Body RequestBody body);

    @POST(AppConfig.URL_PERMISSION_APPLY)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> groupPermissionApply(@Body RequestBody body);

    /**
     * A literal name resolves under the base, so .../gouliaoweb-1.0/app/ plus addBuilding gives
     * .../gouliaoweb-1.0/app/addBuilding. The base's trailing slash is what keeps app/ in the
     * result.
     */
    @POST("addBuilding")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AddBuildingResultBean> addBuilding(@Body RequestBody body);

    @POST(AppConfig.URL_BUILDING_LIST)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BuildingListResultBean> buildingList(@Body RequestBody body);

    @POST("addProgress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AddWorksProgrammeResultBean> addProgress(@Body RequestBody body);

    /**
     * progressList, searchLayer and searchAll all parse into WorksProgrammeListResultBean, so a
     * change to that bean changes how all three replies are read.
     */
    @POST("progressList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<WorksProgrammeListResultBean> progressList(@Body RequestBody body);

    @POST("addWorkstage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AddWorkstageResultBean> addWorkstage(@Body RequestBody body);

    @POST("getWorkstage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<GetWorkstageResultBean> getWorkstage(@Body RequestBody body);

    @POST("sendRecycleACKMsg")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> sendRecycleACKMsg(@Body RequestBody body);

    @POST("addZan")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ZanResultBean> addZan(@Body RequestBody body);

    @POST("addComment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommentResultBean> addComment(@Body RequestBody body);

    @POST("floorsProgressAll")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FloorsProgressAllResultBean> floorsProgressAll(@Body RequestBody body);

    @POST("floorsProgressOne")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FloorsProgressOneResultBean> floorsProgressOne(@Body RequestBody body);

    @POST("progressAnalysis")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ProgressAnalysisResultBean> progressAnalysis(@Body RequestBody body);

    @POST("progressFinish")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ProgressFinishResultBean> progressFinish(@Body RequestBody body);

    @POST("searchLayer")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<WorksProgrammeListResultBean> searchLayer(@Body RequestBody body);

    @POST("searchAll")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<WorksProgrammeListResultBean> searchAll(@Body RequestBody body);

    @POST("obtainProgressCount")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ProgressCountResultBean> obtainProgressCount(@Body RequestBody body);

    @POST("deleteProgress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> deleteProgress(@Body RequestBody body);

    @POST("showRemakeList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<RemakeListResultBean> showRemakeList(@Body RequestBody body);

    @POST("showRemakeInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<RemakeInfoResultBean> showRemakeInfo(@Body RequestBody body);

    @POST("createRemake")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> createRemake(@Body RequestBody body);

    @POST("showMaterialList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MaterialListResultBean> showMaterialList(@Body RequestBody body);

    @POST("deleteSpecification")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> deleteSpecification(@Body RequestBody body);

    @POST("contacterList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ContacterListResultBean> contacterList(@Body RequestBody body);

    /**
     * This result type comes from the easeui bean package, as BaseBean does, so it is defined
     * alongside the chat UI code rather than with the app's common beans.
     */
    @POST(AppConfig.URL_GROUP_MEMBER_LIST)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<GroupMemberListResultBean> groupMemberList(@Body RequestBody body);

    /**
     * The method name and the constant's name differ, so search for AppConfig.URL_SMS, not
     * sendInviteSms, to find or change this path.
     */
    @POST(AppConfig.URL_SMS)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> sendInviteSms(@Body RequestBody body);

    @POST("selfQRCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SelfQRCodeResultBean> selfQRCode(@Body RequestBody body);

    @POST("oneContactDetail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<OneContactDetailResultBean> oneContactDetail(@Body RequestBody body);

    @POST("someContactDetail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SomeContactDetailResultBean> someContactDetail(@Body RequestBody body);

    @POST("settingUpdateContacter")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> settingUpdateContacter(@Body RequestBody body);

    @POST(AppConfig.URL_INVITE_ADD)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean> inviteAddGroup(@Body RequestBody body);

    @POST("obtainPandora")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<PandoraResultBean> obtainPandora(@Body RequestBody body);

    /**
     * Of the four weather calls, only getCityCode takes its path from AppConfig. The other three
     * use literal names, and each of the four parses into its own result bean.
     */
    @POST(AppConfig.URL_CITY_CODE)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BtGetCityCodeBean> getCityCode(@Body RequestBody body);

    @POST("getCurrentWeather")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BtGetCurrentBean> getCurrentWeather(@Body RequestBody body);

    @POST("getCurrentMWeather")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BtGetCurrentMouthBean> getCurrentMWeather(@Body RequestBody body);

    @POST("getCtHourWeather")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BtGetHourResultBean> getCtHourWeather(@Body RequestBody body);

    @FormUrlEncoded
    @POST("appActions/viewGroupMsgList")
    Observable<TempChat> viewGroupMsgList(@FieldMap Map<String, String> params);

    /**
     * Agree and reject are separate paths rather than one call with a flag, so the method called
     * decides the outcome. The dissolve and admin pairs below, and contactAgree with
     * contactReject, follow the same pattern.
     */
    @FormUrlEncoded
    @POST("appActions/groupApplyAgree")
    Observable<BaseBean> groupApplyAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupApplyReject")
    Observable<BaseBean> groupApplyReject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupDissolveAgree")
    Observable<BaseBean> groupDissolveAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupDissolveReject")
    Observable<BaseBean> groupDissolveReject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupAdminAgree")
    Observable<BaseBean> groupAdminAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupAdminReject")
    Observable<BaseBean> groupAdminReject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupInvite")
    Observable<BaseBean> groupInvite(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupRequest")
    Observable<BaseBean> groupRequest(@FieldMap Map<String, String> params);

    /**
     * This is the only method here whose reply is parsed into TempGroup.
     */
    @FormUrlEncoded
    @POST("appActions/saveGroupMsg")
    Observable<TempGroup> saveGroupMsg(@FieldMap Map<String, String> params);

}
