/*
 * Declares the client's server calls as one interface of void methods, each marked with
 * @HttpRequest, which lists request parameter keys and names a refreshMethod and a resultClass. In
 * every method the keys match, in count and order, the parameters that follow the first one, so
 * the list gives the wire names for those values even where the Java parameter names differ. The
 * first parameter is an Object tag in all methods but findNoticeList, which takes a NoticeListAty.
 * No method returns anything, so the annotation's refreshMethod string and resultClass are the
 * only result details declared here; many calls share getData or getResult and differ only in
 * resultClass.
 */
package com.dalrevex.gouliao.common.service.api;

import com.hyphenate.easeui.bean.BaseBean;
import com.dalrevex.gouliao.common.base.annotation.HttpRequest;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.service.entity.AdministratorBean;
import com.dalrevex.gouliao.common.service.entity.AllWorkGroup;
import com.dalrevex.gouliao.common.service.entity.BaromberBean;
import com.dalrevex.gouliao.common.service.entity.BaromberHistoryBean;
import com.dalrevex.gouliao.common.service.entity.BaromberMonthBean;
import com.dalrevex.gouliao.common.service.entity.BaseStatus;
import com.dalrevex.gouliao.common.service.entity.BuildingBean;
import com.dalrevex.gouliao.common.service.entity.CodeBean;
import com.dalrevex.gouliao.common.service.entity.Contact;
import com.dalrevex.gouliao.common.service.entity.ContactsBean;
import com.dalrevex.gouliao.common.service.entity.CopyToMeBean;
import com.dalrevex.gouliao.common.service.entity.FeedBackListBean;
import com.dalrevex.gouliao.common.service.entity.FeedbackBean;
import com.dalrevex.gouliao.common.service.entity.FindAboutusBean;
import com.dalrevex.gouliao.common.service.entity.FloorListBean;
import com.dalrevex.gouliao.common.service.entity.GroupBaseBean;
import com.dalrevex.gouliao.common.service.entity.GroupMember;
import com.dalrevex.gouliao.common.service.entity.GroupMemberList;
import com.dalrevex.gouliao.common.service.entity.IndustyListBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.MemberCodeBean;
import com.dalrevex.gouliao.common.service.entity.Memo;
import com.dalrevex.gouliao.common.service.entity.MemoDetail;
import com.dalrevex.gouliao.common.service.entity.MessageInfoBean;
import com.dalrevex.gouliao.common.service.entity.MessageInfoList;
import com.dalrevex.gouliao.common.service.entity.MsgDetail;
import com.dalrevex.gouliao.common.service.entity.MyApplyListBean;
import com.dalrevex.gouliao.common.service.entity.NoticeBean;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.common.service.entity.ProgressHistoryBean;
import com.dalrevex.gouliao.common.service.entity.ProjectBean;
import com.dalrevex.gouliao.common.service.entity.ProjectBeans;
import com.dalrevex.gouliao.common.service.entity.ProjectProgressBean;
import com.dalrevex.gouliao.common.service.entity.ProjectTypeListBean;
import com.dalrevex.gouliao.common.service.entity.SignInInfoListBean;
import com.dalrevex.gouliao.common.service.entity.SignInListBean;
import com.dalrevex.gouliao.common.service.entity.SignInfoBean;
import com.dalrevex.gouliao.common.service.entity.TempChat;
import com.dalrevex.gouliao.common.service.entity.TempGroup;
import com.dalrevex.gouliao.common.service.entity.TopGroupBean;
import com.dalrevex.gouliao.common.service.entity.UpdateBuild;
import com.dalrevex.gouliao.common.service.entity.UserListBean;
import com.dalrevex.gouliao.common.service.entity.VersionUpdate;
import com.dalrevex.gouliao.common.service.entity.WaitApporveBean;
import com.dalrevex.gouliao.common.service.entity.WorkGroup;
import com.dalrevex.gouliao.common.service.entity.WorkGroupImproveBean;
import com.dalrevex.gouliao.newsolution.ui.announcement.NoticeListAty;

import org.json.JSONObject;

/**
 * When a signature changes, its annotation must change with it: adding a parameter without a key
 * at the same position, or reordering either side, breaks the count-and-order match that every
 * method here keeps.
 */
public interface IHttpService {

    /**
     * The keys loginName and password take userName and password in that order; the result class
     * LoginUser is also declared by updateClient and findOneUser.
     */
    @HttpRequest(arguments = {"loginName", "password"}, refreshMethod = "getData", resultClass = LoginUser.class)
    void login(Object tag, String userName, String password);

    /**
     * A lone key may be written without braces, since Java accepts a single value for an
     * array-typed annotation element; the same form appears on every other one-key method below.
     */
    @HttpRequest(arguments = "contactsId", refreshMethod = "getData", resultClass = Contact.class)
    void findContacts(Object tag, String contactsId);

    /**
     * The keys pair loginName with the current name and newLoginName with the replacement, and
     * only a BaseBean is declared as the result.
     */
    @HttpRequest(arguments = {"loginName", "newLoginName"}, refreshMethod = "updateLoginName", resultClass = BaseBean.class)
    void updateLoginName(Object tag, String loginName, String newLoginName);

    /**
     * clientId, newLoginName and type pair in order with the three String parameters; the result
     * is a BaseBean like updateLoginName's.
     */
    @HttpRequest(arguments = {"clientId", "newLoginName", "type"}, refreshMethod = "findLoginName", resultClass = BaseBean.class)
    void findLoginName(Object tag, String clientId, String newLoginName, String type);

    /**
     * newPaw and reNewPaw are both sent as given; nothing in this declaration compares them, so
     * any check that they agree must happen elsewhere.
     */
    @HttpRequest(arguments = {"loginName", "newPaw", "reNewPaw"}, refreshMethod = "updateClientPaw", resultClass = BaseBean.class)
    void updateClientPaw(Object tag, String loginName, String newPaw, String reNewPaw);

    /**
     * Nine keys match the nine values after tag; clientId is an int here while other client ids in
     * this interface are Strings, so callers pass a number such as 42 rather than "42".
     */
    @HttpRequest(arguments = {
            "clientId",
            "userName",
            "sex",
            "age",
            "province",
            "city",
            "district",
            "companyOccupation",
            "tradeName"
    }, refreshMethod = "getData", resultClass = LoginUser.class)
    void updateClient(Object tag, int clientId, String userName, String sex, String age,
                      String province, String city, String district, String companyOccupation, String tradeName);//修改个人信息

    /**
     * The keys list the password before the login name, matching the parameter order, and the
     * result is left as a raw JSONObject instead of a bean.
     */
    @HttpRequest(arguments = {"clientPasswrod", "clientLoginName"}, refreshMethod = "clientLogin", resultClass = JSONObject.class)
    void clientLogin(Object tag, String clientPasswrod, String clientLoginName);

    /**
     * weatherType, temperature and dayTime are all Strings, so the signature enforces no numeric
     * range or date format on them.
     */
    @HttpRequest(arguments = {"clientId", "groupId", "weatherType", "temperature", "dayTime"}, refreshMethod = "addBaromber", resultClass = BaseBean.class)
    void addBaromber(Object tag, String clientId, String groupId, String weatherType, String temperature, String dayTime);

    /**
     * Sends the same three keys as findBaromberList below; the two differ only in refreshMethod
     * and in resultClass, BaromberMonthBean here and BaromberBean there.
     */
    @HttpRequest(arguments = {"clientId", "groupId", "dayTime"}, refreshMethod = "findBaromber", resultClass = BaromberMonthBean.class)
    void findBaromber(Object tag, String clientId, String groupId, String dayTime);

    /**
     * Same clientId, groupId and dayTime keys as findBaromber, mapped to BaromberBean.
     */
    @HttpRequest(arguments = {"clientId", "groupId", "dayTime"}, refreshMethod = "findBaromberList", resultClass = BaromberBean.class)
    void findBaromberList(Object tag, String clientId, String groupId, String dayTime);

    /**
     * Drops dayTime and keys only on clientId and groupId, so it is not limited to one day or
     * month; the result is BaromberHistoryBean.
     */
    @HttpRequest(arguments = {"clientId", "groupId"}, refreshMethod = "findTotalBaromber", resultClass = BaromberHistoryBean.class)
    void findTotalBaromber(Object tag, String clientId, String groupId);

    /**
     * Filters by toClientId alone; viewMessageInfoList sends the same id plus a type key and maps
     * to MsgDetail.
     */
    @HttpRequest(arguments = "toClientId", refreshMethod = "findMessageInfoList", resultClass = MessageInfoList.class)
    void findMessageInfoList(Object tag, String toClientId);

    /**
     * The parameters userType and niceName sit at the positions of the keys appType and userName;
     * refreshMethod is the same string updateClientPaw uses, and the result stays a raw
     * JSONObject.
     */
    @HttpRequest(arguments = {"loginName", "password", "appType", "img", "userName"}, refreshMethod = "updateClientPaw", resultClass = JSONObject.class)
    void register(Object tag, String loginName, String password, String userType,
                          String img, String niceName);  /* 用户注册 */

    /**
     * 查询用户职位
     *
     * @param clientCode
     */
    @HttpRequest(arguments = {"clientId"}, refreshMethod = "getData", resultClass = MemberCodeBean.class)
    void memberCode( Object tag, String clientCode);

    /**
     * 发送验证码
     *
     * @param clientPasswrod
     * @param clientLoginName
     */
    @HttpRequest(arguments = {"loginName", "type"}, refreshMethod = "sendCode", resultClass = CodeBean.class)
    void sendCode( Object tag, String clientPasswrod, String clientLoginName);

    /**
     * 查询用户个人信息
     *
     * @param clientCode
     */
    @HttpRequest(arguments = {"clientId"}, refreshMethod = "getData", resultClass = LoginUser.class)
    void findOneUser( Object tag, String clientCode);


    /***
     * 工作圈组页   一圈一组查询
     */
    @HttpRequest(arguments = {"userId", "serachName", "isTop"}, refreshMethod = "getData", resultClass = WorkGroup.class)
    void findGroupMsgList(Object tag, String createClientId, String serachName, String topType);


    /***
     * 工作圈组页   一圈所有组查询
     */
    @HttpRequest(arguments = {"userId", "serachName", "isTop", "newGroupId"}, refreshMethod = "getData", resultClass = TempChat.class)
    void viewGroupMsgList(Object tag, String createClientId, String serachName, String topType, String newGroupIds);

    /**
     * The empty arguments array matches a method that takes only the tag; the explicit public
     * modifier adds nothing, since interface methods are public anyway.
     */
    @HttpRequest(arguments = {}, refreshMethod = "getVersion", resultClass = VersionUpdate.class)
    public void findVersion(Object tag);

    /**
     * 删除组
     */
    @HttpRequest(arguments = {"groupId", "groupCreateUId"}, refreshMethod = "getData", resultClass = BaseBean.class)
    void removeGroupMsg(Object tag, String groupId, String groupCreateUId);


    /**
     * 修改群组人员
     *
     * @param tag
     * @param groupId
     * @param clientIds
     */
    @HttpRequest(arguments = {"groupId", "clientIds"}, refreshMethod = "getData", resultClass = BaseBean.class)
    void editGroupMsg(Object tag, String groupId, String clientIds);

    /**
     * 建组   存储群组
     * {"clientIds","address","groupCreateUId","newGroupId"}
     */
    @HttpRequest(arguments = {"clientIds", "address", "groupCreateUId", "newGroupId"}, refreshMethod = "getData", resultClass = TempGroup.class)
    void saveGroupMsg(Object tag, String clientGroupId, String createClientCode, String createClientId, String SaveGroupId);

    /**
     * Keys groupId, groupCreateUId, newClientId and type pair by position with createClientId,
     * serachName, clientIds and groupTypeName, so serachName carries the value under
     * groupCreateUId.
     */
    @HttpRequest(arguments = {"groupId", "groupCreateUId", "newClientId", "type"}, refreshMethod = "forwardGroupMsg", resultClass = BaseBean.class)
    void forwardGroupMsg(Object tag, String createClientId, String serachName, String clientIds, String groupTypeName);

    /**
     * 群内人员查询
     *
     * @param groupId
     */
    @HttpRequest(arguments = {"groupId"}, refreshMethod = "getData", resultClass = GroupMember.class)
    void findGroupMemberList(Object tag, String groupId);

    /**
     * 置顶群组
     *
     * @param tag
     * @param groupId
     * @param isTop
     */
    @HttpRequest(arguments = {"groupId", "gmsId", "isTop"}, refreshMethod = "topGroupMsg", resultClass = TopGroupBean.class)
    void topGroupMsg(Object tag, String groupId, String clientId, String isTop);  //置顶组

    /**
     * 消息免扰
     *
     * @param tag
     * @param groupId
     * @param gmsId
     * @param isMute
     */
    @HttpRequest(arguments = {"groupId", "gmsId", "isMute"}, refreshMethod = "isMuteGroupMsg", resultClass = BaseBean.class)

    void isMuteGroupMsg(Object tag, String groupId, String gmsId, String isMute);

    /**
     * 查询群人员
     *
     * @param groupId
     * @param typeName
     */
    @HttpRequest(arguments = {"groupId", "type"}, refreshMethod = "getData", resultClass = GroupMemberList.class)
    void findGroupMemberListByType(Object tag, String groupId, String typeName);

    /**
     * 退出群
     *
     * @param groupId
     * @param gmsId
     */
    @HttpRequest(arguments = {"groupId", "gmsId"}, refreshMethod = "exitTempGroup", resultClass = BaseBean.class)
    void outGroupMsgItem(Object tag, String groupId, String gmsId);

    /**
     * The applyId parameter lines up with the messageId key; getResult is also the refreshMethod
     * of deleteMemo, forwardApply, getAuditCount, removeMessage and setApplyStatus.
     */
    @HttpRequest(arguments = {"messageId", "status"}, refreshMethod = "getResult", resultClass = BaseBean.class)
    void updateMessageInfo(Object tag, String applyId, String status);  /* 修改状态 */

    /**
     * Parameters name, toString and tag2 line up with type, start and length, so the last two
     * carry paging values as Strings, for example "0" and "10"; the result is IndustyListBean.
     */
    @HttpRequest(arguments = {"type", "start", "length"}, refreshMethod = "getList", resultClass = IndustyListBean.class)
    void findAboutusList(Object tag, String name, String toString, String tag2);

    /**
     * 工作圈组页   项目类型获取
     */
    @HttpRequest(arguments = {}, refreshMethod = "getProjectDepTypeList", resultClass = ProjectTypeListBean.class)
    void projectDepTypeList(Object tag);


    /**
     * Eight keys over eight Strings pair by position: createClientId→groupId,
     * serachName→createClientId, topType→buildingName, loginTyleTwo→groundLayer,
     * loginTyle→underGroundLayer, loginTyleThere→startDate, beginTime→successDate and
     * endTime→buildingTypeName.
     */
    @HttpRequest(arguments = {"groupId", "createClientId", "buildingName", "groundLayer", "underGroundLayer", "startDate", "successDate", "buildingTypeName"},
            refreshMethod = "addProjectProgress", resultClass = ProjectBeans.class)

    /** 工作圈组页   创建项目  */
    void addProjectProgress(Object tag, String createClientId, String serachName, String topType, String loginTyleTwo, String loginTyle, String loginTyleThere, String beginTime, String endTime);

    /**
     * Keys groupId and type match the parameter names directly; the result is ProjectProgressBean.
     */
    @HttpRequest(arguments = {"groupId", "type"}, refreshMethod = "getProjectProgressList", resultClass = ProjectProgressBean.class)
    void findProjectProgressList(Object tag, String groupId, String type) ;

    /**
     * 查询楼层实施进度条
     */
    @HttpRequest(arguments = {"projectProgressId"}, refreshMethod = "findCountLayer", resultClass = UpdateBuild.class)
    void findCountLayer(Object tag, String groupId);

    /**
     * 工作圈组页   楼层查询
     */
    @HttpRequest(arguments = {"projectProgressId", "type", "num", "isReverse"}, refreshMethod = "findLayerProgressList", resultClass = FloorListBean.class)
    void findLayerProgressList(Object tag, String projectProgressId, String type, String num, String isReverse);

    /**
     * Sends userId and friendId with matching parameter names; only a BaseBean comes back.
     */
    @HttpRequest(arguments = {"userId", "friendId"}, refreshMethod = "getAddContactsMessage", resultClass = BaseBean.class)
    void addContactsMessage(Object tag, String userId, String friendId);

    /**
     * Uses the same groupId, clientIds and type keys as addGroupMember and outGroupMsg; clientIds
     * is a single String, so several ids must already be packed into one value by the caller.
     */
    @HttpRequest(arguments = {"groupId", "clientIds", "type"}, refreshMethod = "addGroupAdmin", resultClass = BaseBean.class)
    void addGroupAdmin(Object tag, String groupId, String clientIds, String type);

    /**
     * Same key set as addGroupAdmin, distinguished only by its refreshMethod name.
     */
    @HttpRequest(arguments = {"groupId", "clientIds", "type"}, refreshMethod = "getddGroupMemberData", resultClass = BaseBean.class)
    void addGroupMember(Object tag, String groupId, String clientIds, String type);

    /**
     * Nine String keys pair one-to-one with the parameters, including isOperation and status,
     * which are sent as text rather than booleans or numbers.
     */
    @HttpRequest(arguments = {"type", "content", "name", "clientId", "toClientId", "groupId", "applyId", "isOperation",
            "status"}, refreshMethod = "addMessageInfo", resultClass = BaseBean.class)
    void addMessageInfo(Object tag, String type, String content, String name, String clientId, String toClientId,
                        String groupId, String applyId, String isOperation, String status);

    /**
     * layerTypeId and userId are sent together, pairing in the declared order.
     */
    @HttpRequest(arguments = {"layerTypeId", "userId"}, refreshMethod = "addPraise", resultClass = BaseBean.class)
    void addPraise(Object tag, String layerTypeId, String userId);

    /**
     * Both applyClientId and applyId are sent; the parameter names equal the keys.
     */
    @HttpRequest(arguments = {"applyClientId", "applyId"}, refreshMethod = "getDeleteApplyResult", resultClass = BaseBean.class)
    void deleteApply(Object tag, String applyClientId, String applyId);

    /**
     * One key, contactsId, the same one findContacts and updateContacts use.
     */
    @HttpRequest(arguments = "contactsId", refreshMethod = "getDeleteContacts", resultClass = BaseBean.class)
    void deleteContacts(Object tag, String contactsId);

    /**
     * A memo is identified by memoId plus clientId and groupId; updateMemo sends the same three
     * keys followed by content.
     */
    @HttpRequest(arguments = {"memoId", "clientId", "groupId"}, refreshMethod = "getResult", resultClass = BaseBean.class)
    void deleteMemo(Object tag, String memoId, String clientId, String groupId);

    /**
     * Deletes by one messageId, while deleteMessages below keys on clientId and has its own
     * refreshMethod.
     */
    @HttpRequest(arguments = "messageId", refreshMethod = "deleteMsg", resultClass = BaseBean.class)
    void deleteMessage(Object tag, String messageId);

    /**
     * Keys on clientId alone, unlike deleteMessage's messageId.
     */
    @HttpRequest(arguments = "clientId", refreshMethod = "deleteMsgs", resultClass = BaseBean.class)
    void deleteMessages(Object tag, String clientId);

    /**
     * Sends clientId together with noticeId, in that order.
     */
    @HttpRequest(arguments = {"clientId", "noticeId"}, refreshMethod = "deleteNotice", resultClass = BaseBean.class)
    void deleteNotice(Object tag, String clientId, String noticeId);

    /**
     * Keys on opinionId, the same single key findOpinion uses.
     */
    @HttpRequest(arguments = "opinionId", refreshMethod = "deleteOpinion", resultClass = BaseBean.class)
    void deleteOpinion(Object tag, String opinionId);

    /**
     * One type key selects what is fetched; the result is FindAboutusBean.
     */
    @HttpRequest(arguments = "type", refreshMethod = "findAboutus", resultClass = FindAboutusBean.class)
    void findAboutus(Object tag, String type);

    /**
     * Search text plus start and length paging, all as Strings; the result is AllWorkGroup.
     */
    @HttpRequest(arguments = {"serachName", "start", "length"}, refreshMethod = "getData", resultClass = AllWorkGroup.class)
    void findAllGroupMsgList(Object tag, String serachName, String start, String length);

    /**
     * One type key; the result is BuildingBean.
     */
    @HttpRequest(arguments = "type", refreshMethod = "findBuildingTypeList", resultClass = BuildingBean.class)
    void findBuildingTypeList(Object tag, String type);

    /**
     * Shares groupId, clientId and createDate with findSignInfoList but adds start and length
     * paging and maps to SignInInfoListBean.
     */
    @HttpRequest(arguments = {"groupId", "clientId", "createDate", "start", "length"}, refreshMethod = "findByTime", resultClass = SignInInfoListBean.class)
    void findByTime(Object tag, String groupId, String clientId, String createDate, String start, String length);

    /**
     * Paging keys come between clientId and userName, so the parameter order must follow the key
     * order exactly.
     */
    @HttpRequest(arguments = {"clientId", "start", "length", "userName"}, refreshMethod = "findClientList", resultClass = UserListBean.class)
    void findClientList(Object tag, String clientId, String start, String length, String userName);

    /**
     * The key is spelled searchName here while the group list calls use serachName; each key is
     * sent as written in its own list.
     */
    @HttpRequest(arguments = {"userId", "searchName"}, refreshMethod = "getContactsList", resultClass = ContactsBean.class)
    void findContactsList(Object tag, String userId, String searchName);

    /**
     * layerProgressId, start, length and type pair in order; the result is ProgressHistoryBean.
     */
    @HttpRequest(arguments = {"layerProgressId", "start", "length", "type"}, refreshMethod = "findLayerTypeList", resultClass = ProgressHistoryBean.class)
    void findLayerTypeList(Object tag, String layerProgressId, String start, String length, String type);

    /**
     * Fetches one memo by memoId into MemoDetail, while the list calls map to Memo.
     */
    @HttpRequest(arguments = "memoId", refreshMethod = "getData", resultClass = MemoDetail.class)
    void findMemo(Object tag, String memoId);

    /**
     * Overload with three keys; Java picks between it and the five-key version below by argument
     * count, and both share refreshMethod getData and resultClass Memo.
     */
    @HttpRequest(arguments = {"groupId", "start", "length"}, refreshMethod = "getData", resultClass = Memo.class)
    void findMemoList(Object tag, String groupId, String start, String length);

    /**
     * Adds clientId and content after the paging keys; the extra two values go last in both the
     * keys and the parameters.
     */
    @HttpRequest(arguments = {"groupId", "start", "length", "clientId", "content"}, refreshMethod = "getData", resultClass = Memo.class)
    void findMemoList(Object tag, String groupId, String start, String length, String clientId, String content);

    /**
     * The first parameter is a NoticeListAty rather than an Object tag and clientId is typed
     * Object; the four keys pair with the four values after the activity.
     */
    @HttpRequest(arguments = {"clientId", "groupId", "start", "length"}, refreshMethod = "findNoticeList", resultClass = NoticeBean.class)
    void findNoticeList(NoticeListAty activity, Object clientId, String groupId, String start, String length);

    /**
     * Keyed by opinionId; the result class FeedBackListBean differs from findOpinionList's
     * FeedbackBean.
     */
    @HttpRequest(arguments = "opinionId", refreshMethod = "findOpinion", resultClass = FeedBackListBean.class)
    void findOpinion(Object tag, String opinionId);

    /**
     * clientId, start, length and type pair in order; the result is FeedbackBean.
     */
    @HttpRequest(arguments = {"clientId", "start", "length", "type"}, refreshMethod = "findOpinionList", resultClass = FeedbackBean.class)
    void findOpinionList(Object tag, String clientId, String start, String length, String type);

    /**
     * One loginName key, the same one sendMessage uses.
     */
    @HttpRequest(arguments = "loginName", refreshMethod = "findPhone", resultClass = BaseBean.class)
    void findPhone(Object tag, String loginName);

    /**
     * Keyed by projectProgressId, yet only a BaseBean is declared as the result.
     */
    @HttpRequest(arguments = "projectProgressId", refreshMethod = "findProjectProgress", resultClass = BaseBean.class)
    void findProjectProgress(Object tag, String projectProgressId);

    /**
     * shareClientIds is one String, so several ids travel packed into a single value; the result
     * class is Memo, as in both findMemoList overloads.
     */
    @HttpRequest(arguments = {"groupId", "start", "length", "shareClientIds"}, refreshMethod = "getData", resultClass = Memo.class)
    void findShareMemoList(Object tag, String groupId, String start, String length, String shareClientIds);

    /**
     * groupId and signInfoId pair in order; the result is SignInfoBean.
     */
    @HttpRequest(arguments = {"groupId", "signInfoId"}, refreshMethod = "findSignInfo", resultClass = SignInfoBean.class)
    void findSignInfo(Object tag, String groupId, String signInfoId);

    /**
     * Same first three keys as findByTime without paging; the result is SignInListBean.
     */
    @HttpRequest(arguments = {"groupId", "clientId", "createDate"}, refreshMethod = "findSignInfoList", resultClass = SignInListBean.class)
    void findSignInfoList(Object tag, String groupId, String clientId, String createDate);

    /**
     * The last key is written oldAuditClientID while the parameter is oldAuditClientId; the key
     * text in the list is what pairs with the fifth value.
     */
    @HttpRequest(arguments = {"auditClientId", "applyId", "forwardClientIds", "auditsattStatus", "oldAuditClientID"}, refreshMethod = "getResult", resultClass = BaseBean.class)
    void forwardApply(Object tag, String auditClientId, String applyId, String forwardClientIds, String auditsattStatus, String oldAuditClientId);

    /**
     * clientId and groupCreateUId pair in order; the result is GroupBaseBean.
     */
    @HttpRequest(arguments = {"clientId", "groupCreateUId"}, refreshMethod = "friendGroupList", resultClass = GroupBaseBean.class)
    void friendGroupList(Object tag, String clientId, String groupCreateUId);

    /**
     * Uses the shared getResult refreshMethod but declares MessageInfoBean rather than BaseBean.
     */
    @HttpRequest(arguments = {"groupId", "auditClientId"}, refreshMethod = "getResult", resultClass = MessageInfoBean.class)
    void getAuditCount(Object tag, String groupId, String auditClientId);

    /**
     * Six keys: paging sits between groupId and auditClientId, then applyType and auditStatus; the
     * result is WaitApporveBean.
     */
    @HttpRequest(arguments = {"groupId", "start", "length", "auditClientId", "applyType", "auditStatus"}, refreshMethod = "getApprovalData", resultClass = WaitApporveBean.class)
    void getAuditStatus(Object tag, String groupId, String start, String length, String auditClientId, String applyType, String auditStatus);

    /**
     * materialName comes after the paging keys; the result is MyApplyListBean.
     */
    @HttpRequest(arguments = {"clientId", "start", "length", "materialName"}, refreshMethod = "getData", resultClass = MyApplyListBean.class)
    void getMyApplyList(Object tag, String clientId, String start, String length, String materialName);

    /**
     * Seven keys, starting with userId and swapping auditClientId for applyClientId compared with
     * getAuditStatus; the result is CopyToMeBean.
     */
    @HttpRequest(arguments = {"userId", "groupId", "start", "length", "applyClientId", "applyType", "auditStatus"}, refreshMethod = "getCopyToMeData", resultClass = CopyToMeBean.class)
    void getMyAuditStatus(Object tag, String userId, String groupId, String start, String length, String applyClientId, String applyType, String auditStatus);

    /**
     * type is an int here, one of only two int parameters in the interface.
     */
    @HttpRequest(arguments = {"groupId", "type", "clientIds"}, refreshMethod = "getRemoveChatList", resultClass = BaseBean.class)
    void getRemoveChatList(Object tag, String groupId, int type, String clientIds);

    /**
     * Same clientId, groupId and type keys as groupAdminType; this one declares only a BaseBean.
     */
    @HttpRequest(arguments = {"clientId", "groupId", "type"}, refreshMethod = "groupAdminApply", resultClass = BaseBean.class)
    void groupAdminApply(Object tag, String clientId, String groupId, String type);

    /**
     * Same keys as groupAdminApply, mapped to AdministratorBean.
     */
    @HttpRequest(arguments = {"clientId", "groupId", "type"}, refreshMethod = "groupAdminType", resultClass = AdministratorBean.class)
    void groupAdminType(Object tag, String clientId, String groupId, String type);

    /**
     * toClientId, clientId and groupId pair in order.
     */
    @HttpRequest(arguments = {"toClientId", "clientId", "groupId"}, refreshMethod = "inviteGroupMessage", resultClass = BaseBean.class)
    void inviteGroupMessage(Object tag, String toClientId, String clientId, String groupId);

    /**
     * Same key set as addGroupAdmin and addGroupMember, but its refreshMethod is the shared
     * getData.
     */
    @HttpRequest(arguments = {"groupId", "clientIds", "type"}, refreshMethod = "getData", resultClass = BaseBean.class)
    void outGroupMsg(Object tag, String groupId, String clientIds, String type);

    /**
     * No keys; ownerTypeList, projectTypeList and projectDepTypeList all map to
     * ProjectTypeListBean and differ only in refreshMethod.
     */
    @HttpRequest(arguments = {}, refreshMethod = "getOwnerTypeList", resultClass = ProjectTypeListBean.class)
    void ownerTypeList(Object tag);

    /**
     * Ten keys: the eight of addProjectProgress followed by projectProgressId and projectType,
     * with parameter names equal to the keys; the result is ProjectBean, not ProjectBeans.
     */
    @HttpRequest(arguments = {"groupId", "createClientId", "buildingName", "groundLayer", "underGroundLayer",
            "startDate", "successDate", "buildingTypeName", "projectProgressId", "projectType"}, refreshMethod = "projectProgressClone", resultClass = ProjectBean.class)
    void projectProgressClone(Object tag, String groupId, String createClientId, String buildingName, String groundLayer,
                              String underGroundLayer, String startDate, String successDate, String buildingTypeName,
                              String projectProgressId, String projectType);

    /**
     * Takes only the tag; see ownerTypeList for how the three type-list calls differ.
     */
    @HttpRequest(arguments = {}, refreshMethod = "getProjectTypeList", resultClass = ProjectTypeListBean.class)
    void projectTypeList(Object tag);

    /**
     * Keyed by projectProgressId, the same key findCountLayer and findProjectProgress use.
     */
    @HttpRequest(arguments = "projectProgressId", refreshMethod = "removeLayerProgress", resultClass = BaseBean.class)
    void removeLayerProgress(Object tag, String projectProgressId);

    /**
     * clientId and type pair in order; refreshMethod is the shared getResult.
     */
    @HttpRequest(arguments = {"clientId", "type"}, refreshMethod = "getResult", resultClass = BaseBean.class)
    void removeMessage(Object tag, String clientId, String type);

    /**
     * One loginName key; the result is a BaseBean.
     */
    @HttpRequest(arguments = "loginName", refreshMethod = "sendMessage", resultClass = BaseBean.class)
    void sendMessage(Object tag, String loginName);

    /**
     * The only method declaring BaseStatus; auditStatus and auditsattStatus are two separate keys
     * sent side by side.
     */
    @HttpRequest(arguments = {"auditClientId", "applyId", "auditStatus", "auditsattStatus"}, refreshMethod = "getResult", resultClass = BaseStatus.class)
    void setApplyStatus(Object tag, String auditClientId, String applyId, String auditStatus, String auditsattStatus);

    /**
     * contactsId and newRemark pair in order.
     */
    @HttpRequest(arguments = {"contactsId", "newRemark"}, refreshMethod = "updateContacts", resultClass = BaseBean.class)
    void updateContacts(Object tag, String contactsId, String newRemark);

    /**
     * Sends isTop and isMute in one call, whereas groups use topGroupMsg and isMuteGroupMsg
     * separately.
     */
    @HttpRequest(arguments = {"contactsId", "isTop", "isMute"}, refreshMethod = "updateContactsTop", resultClass = BaseBean.class)
    void updateContactsTop(Object tag, String contactsId, String isTop, String isMute);

    /**
     * groupId, gmsId and name pair in order.
     */
    @HttpRequest(arguments = {"groupId", "gmsId", "name"}, refreshMethod = "updateGroupMember", resultClass = BaseBean.class)
    void updateGroupMember(Object tag, String groupId, String gmsId, String name);

    /**
     * Same three identifying keys as deleteMemo with content appended last.
     */
    @HttpRequest(arguments = {"memoId", "clientId", "groupId", "content"}, refreshMethod = "getUpdateResult", resultClass = BaseBean.class)
    void updateMemo(Object tag, String memoId, String clientId, String groupId, String content);

    /**
     * One aboutusId key; the result is a raw JSONObject.
     */
    @HttpRequest(arguments = "aboutusId", refreshMethod = "getData", resultClass = JSONObject.class)
    void viewActivity(Object tag, String aboutusId);

    /**
     * applyId and userId pair in order; the result is OrderDetailBean.
     */
    @HttpRequest(arguments = {"applyId", "userId"}, refreshMethod = "getData", resultClass = OrderDetailBean.class)
    void viewApplyDetail(Object tag, String applyId, String userId);

    /**
     * One groupId key; the result is WorkGroupImproveBean.
     */
    @HttpRequest(arguments = "groupId", refreshMethod = "viewAuthentication", resultClass = WorkGroupImproveBean.class)
    void viewAuthentication(Object tag, String groupId);

    /**
     * The result class WorkGroupProfileBean is imported from the common.beans package, not
     * service.entity.
     */
    @HttpRequest(arguments = {"groupId", "userId"}, refreshMethod = "getWorkGroupProfile", resultClass = WorkGroupProfileBean.class)
    void viewGroupMsgInfo(Object tag, String groupId, String userId);

    /**
     * Two-key overload of viewGroupMsgList mapped to BaseBean; the four-key overload maps to
     * TempChat, and Java picks by argument count.
     */
    @HttpRequest(arguments = {"userId", "serachName"}, refreshMethod = "getData", resultClass = BaseBean.class)
    void viewGroupMsgList(Object tag, String userId, String serachName);

    /**
     * toClientId plus type; the result is MsgDetail.
     */
    @HttpRequest(arguments = {"toClientId", "type"}, refreshMethod = "getViewMessageInfoList", resultClass = MsgDetail.class)
    void viewMessageInfoList(Object tag, String toClientId, String type);

    /**
     * version is sent as a String, so no format is checked here.
     */
    @HttpRequest(arguments = "version", refreshMethod = "viewReadMe", resultClass = BaseBean.class)
    void viewReadMe(Object tag, String version);
}
