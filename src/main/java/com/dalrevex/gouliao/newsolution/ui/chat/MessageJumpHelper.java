/*
 * Routes a tapped chat message or conversation-list row to the screen that shows its details,
 * choosing the target activity and its extras from the message type, business type or sender. The
 * EMMessage overload converts the SDK message to a MessageExtBean and hands it to the typed
 * overload, while the conversation-item and MessageData overloads read their own payloads. Every
 * launch uses the static activity stored by getInstance, so getInstance must be called with the
 * current activity before any jump. Several branches open QualityWebViewActivity on an index.html
 * page kept under the app's internal files directory, adding extras only when that page's folder
 * exists.
 */
package com.dalrevex.gouliao.newsolution.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.bean.messagecontent.AnnouncementMessage;
import com.hyphenate.easeui.bean.messagecontent.BarometerMessage;
import com.hyphenate.easeui.bean.messagecontent.BusinessCard;
import com.hyphenate.easeui.bean.messagecontent.MemoMessage;
import com.hyphenate.easeui.bean.messagecontent.ProjectProgressMessage;
import com.hyphenate.easeui.bean.messagecontent.SelectorChatMessage;
import com.hyphenate.easeui.bean.messagecontent.SignInMessage;
import com.hyphenate.easeui.helper.BusinessTextHelper;
import com.hyphenate.easeui.helper.MessageConverter;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.base.utils.Utils;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.entity.SubMsgAudit;
import com.dalrevex.gouliao.newsolution.entity.SubMsgBackUp;
import com.dalrevex.gouliao.newsolution.entity.SubMsgBaromber;
import com.dalrevex.gouliao.newsolution.entity.SubMsgCheckIn;
import com.dalrevex.gouliao.newsolution.entity.SubMsgConstructionLog;
import com.dalrevex.gouliao.newsolution.entity.SubMsgEvent;
import com.dalrevex.gouliao.newsolution.entity.SubMsgGroup;
import com.dalrevex.gouliao.newsolution.entity.SubMsgGroupAdmin;
import com.dalrevex.gouliao.newsolution.entity.SubMsgGroupDismiss;
import com.dalrevex.gouliao.newsolution.entity.SubMsgMemo;
import com.dalrevex.gouliao.newsolution.entity.SubMsgProgress;
import com.dalrevex.gouliao.newsolution.entity.SubMsgQuality;
import com.dalrevex.gouliao.newsolution.entity.SubMsgWorkReport;
import com.dalrevex.gouliao.newsolution.ui.announcement.NoticeListAty;
import com.dalrevex.gouliao.newsolution.ui.barometer.BarometerAty;
import com.dalrevex.gouliao.newsolution.ui.chat.group.GroupChatAty;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.SelectPersonAty;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.SelectorCacheHelper;
import com.dalrevex.gouliao.newsolution.ui.chat.single.PrivateChatAty;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewGoodFriendsActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.ContactDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.GroupBizMsgActivity;
import com.dalrevex.gouliao.newsolution.ui.memo.MemoDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.message.MembersApplyAty;
import com.dalrevex.gouliao.newsolution.ui.message.assistmsg.AssistMessageAty;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.MustArriveActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.RemarkFloorDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;
import com.dalrevex.gouliao.newsolution.ui.signin.SigninActivity;
import com.dalrevex.gouliao.newsolution.ui.signin.SignintatisticsAty;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.GroupApplyListActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.VoteDismissActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MessageJumpHelper {

    /**
     * Launch context for every jump in this class; it is static and replaced on each getInstance
     * call, so screens always start from the activity passed most recently.
     */
    private static Activity mActivity;
    /**
     * Created once, on the first getInstance call; the instance holds no fields of its own, and
     * all state lives in the static fields around it.
     */
    public static MessageJumpHelper mInstance;
    /**
     * Contact storage taken from the same activity as mActivity and refreshed together with it.
     */
    private static ContactStorage mContactStorage;

    /**
     * Intent extra key under which the web-view branches and jumpToApproval pass the local page
     * path to QualityWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    public static MessageJumpHelper getInstance(Activity activity) {
        // Lazy creation of the shared instance; later calls reuse it and only rebind the static
        // activity and storage below.
        if (mInstance == null) {
            mInstance = new MessageJumpHelper();
        }
        mActivity = activity;
        // The activity must be a BaseExtActivity; any other Activity makes this cast throw
        // ClassCastException, and by then mActivity has already been replaced.
        mContactStorage = ((BaseExtActivity) activity).getContactStorage();
        return mInstance;
    }


    /**
     * EMMessage 跳转
     */
    public void jumpTo(EMMessage message) {
        // The converter reads the SDK message into a typed bean; a null result is only logged, so
        // nothing opens for a message it cannot read.
        MessageExtBean messageExtBean = MessageConverter.getInstance(message).convertMessage();
        if (messageExtBean == null) {
            Logger.e("MessageExtBean is null");
        } else {
            // Delegates to the typed overload, which throws UnsupportedOperationException for
            // types it does not list, so that exception can surface from this call.
            jumpTo(messageExtBean);
        }
    }

    /**
     * 消息扩展bean 类跳转
     */
    public void jumpTo(@NonNull MessageExtBean messageExtBean) {
        // Content is converted per type through MessageConverter. Types TXT, VOICE, PIC and 7001
        // open nothing. Any type not listed throws, so callers must pass only these types.
        Bundle bundle = new Bundle();
        // The type picks the branch; content is the raw payload, turned into a typed object
        // separately inside each branch.
        int messageType = messageExtBean.getMessageType();
        Object content = messageExtBean.getContent();
        switch (messageType) {
            case MessageConstant.BasicMSG.TXT:    // 自定义文字消息
            case MessageConstant.BasicMSG.VOICE:   // 自定义音频信息
            case MessageConstant.BasicMSG.PIC: // 自定义图片信息
                break;
            case 3001: // 选调单人
            case 3002:
            case 3003: {     // 选调多人  选调临时组
                // The converter turns the raw content into a SelectorChatMessage for whichever of
                // the three selector types arrived.
                SelectorChatMessage selectorChatMessage = MessageConverter.getInstance().convertContentToJson(content, messageType);
                // The selector group must already be cached locally under this group ID; without a
                // cached entry the branch breaks and nothing opens.
                SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(selectorChatMessage.getGroupID(), mActivity);
                if (selectorCache == null) {
                    break;
                }
                bundle.putString("groupName", selectorCache.getGroupName());
                // chatType 1 marks a group-style chat, and current_id is the logged-in client ID
                // from preferences.
                bundle.putInt("chatType", 1);
                bundle.putInt("current_id", SettingPrefUtil.getClientId());
                // client_id takes the group ID stored in the cache while groupId takes the one
                // from the message, so both sources reach the selector screen.
                bundle.putString("client_id", selectorCache.getGroupId());
                bundle.putString("groupId", selectorChatMessage.getGroupID());
                IntentUtils.showActivity(mActivity, SelectPersonAty.class, bundle);
                break;
            }
            case 5001: {   // 晴雨表
                // Guards against a quick second tap opening the barometer screen twice; a tap
                // inside the double-click window is ignored and the branch just breaks.
                if (!Utils.isFastDoubleClick()) {
                    BarometerMessage barometerMessage = MessageConverter.getInstance().convertContentToJson(content, messageType);
                    Intent intent = new Intent(mActivity, BarometerAty.class);
                    intent.putExtra("groupId", barometerMessage.getGroupID());
                    intent.putExtra("cityCode", barometerMessage.getCityCode());
                    intent.putExtra("timestamp", barometerMessage.getTimestamp());
                    mActivity.startActivity(intent);
                }
                break;
            }
            case 5002: {  // 工程进展
                ProjectProgressMessage projectProgressMessage = MessageConverter.getInstance().convertContentToJson(content, messageType);
                // The client ID is sent as a string here, taken from preferences rather than from
                // the message.
                bundle.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
                bundle.putString("groupId", projectProgressMessage.getGroupID());
                bundle.putString("buildingId", projectProgressMessage.getBuildingID());
                bundle.putString("buildName", projectProgressMessage.getBuildingName());
                // The layer arrives as a string and is parsed to an int; for example "12" becomes
                // 12, while a non-numeric or null layer throws NumberFormatException and no screen
                // opens.
                bundle.putInt("layerNum", Integer.valueOf(projectProgressMessage.getLayer()));
                // Ground and underground floor counts are passed straight from the message as
                // ints.
                bundle.putInt("landFloors", projectProgressMessage.getGroundNumber());
                bundle.putInt("undergroundFloors", projectProgressMessage.getUndergroundNumber());
                IntentUtils.showActivity(mActivity, FloorStatusAty.class, bundle);
                break;
            }
            case 5003: {      // 工程公告
                AnnouncementMessage announcementMessage = MessageConverter.getInstance().convertContentToJson(content, messageType);
                // The notice list needs only the group ID, passed as a single extra.
                IntentUtils.showActivity(mActivity, NoticeListAty.class, "groupId", announcementMessage.getGroupID());
                break;
            }
            case 5004: {        // 签到
                SignInMessage signInMessage = MessageConverter.getInstance().convertContentToJson(content, messageType);
                // The sign-in sender's ID is parsed and compared with the logged-in user: with
                // clientID "42" and a current user of 42 the user's own sign-in page opens; any
                // other ID opens the statistics screen for that sender.
                if (Integer.valueOf(signInMessage.getClientID()) == InstanceManager.getInstance().getUser().getClientId()) {
                    IntentUtils.showActivity(mActivity, SigninActivity.class, "groupId", signInMessage.getGroupID());
                } else {
                    bundle.putString("clientId", signInMessage.getClientID());
                    bundle.putString("groupId", signInMessage.getGroupID());
                    IntentUtils.showActivity(mActivity, SignintatisticsAty.class, bundle);
                }
                break;
            }
            case 7001:

                break;
            case 8003: {  // 名片
                // Business-card content is expected as a Map; it is serialised back to JSON and
                // parsed into a BusinessCard, and content of any other type makes this cast throw
                // ClassCastException.
                Map mapContent = (Map) content;
                String jsonContent = GsonUtils.toJson(mapContent);
                BusinessCard businessCard = GsonUtils.parseJson(jsonContent, BusinessCard.class);
                String friendID = String.valueOf(businessCard.getClientID());
                String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                // IDs are compared as strings: a card of the current user opens the user's own
                // profile page, and any other card opens the contact detail screen with clientID
                // as the viewer and friendID as the card owner.
                if (clientID.equals(friendID)) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(mActivity, CompleteInfoActivity.class, bundle);
                } else {
                    bundle.putString("clientID", clientID);
                    bundle.putString("friendID", friendID);
                    IntentUtils.showActivity(mActivity, NewContactDetailAty.class, bundle);
                }
                break;
            }
            case 8001:
            case 8004:
            case 8005:
            case 8006: { // 备忘录
                // Memo types 8001 and 8004 to 8006 all open one detail screen, keyed by group ID
                // and memo ID.
                MemoMessage memoMessage = MessageConverter.getInstance().convertContentToJson(content, messageType);
                bundle.putString("groupId", memoMessage.getGroupID());
                bundle.putString("memoId", memoMessage.getMemoID());
                IntentUtils.showActivity(mActivity, MemoDetailActivity.class, bundle);
                break;
            }
            default:
                throw new UnsupportedOperationException("未知操作");
        }
    }

    /**
     * MessageConversationTempBean.ResultObjectBean 跳转
     */
    public void jumpTo(@NonNull MessageConversationTempBean.ResultObjectBean item) {
        // Used only by the business-card branch; the other branches build bundles of their own.
        Bundle mBundle = new Bundle();
        int messageType = item.getMessageType();
        // Unlike the MessageExtBean overload, most branches here cast content straight to a SubMsg
        // type, so content of the wrong class for its type throws ClassCastException.
        Object content = item.getContent();
        switch (messageType) {
            case MessageConstant.BasicMSG.TXT:    // 自定义文字消息
            case MessageConstant.BasicMSG.VOICE:   // 自定义音频信息
            case MessageConstant.BasicMSG.PIC: // 自定义图片信息
                break;
            case 3001: // 选调单人
            case 3002:  // 选调多人
            case 3003: {     // 选调多人  选调临时组
                SelectorChatMessage selectorChatMessage = MessageConverter.getInstance().convertContentToJson(content, messageType);
                // Same cached-selector lookup as in the MessageExtBean overload; without a cache
                // entry nothing opens.
                SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(selectorChatMessage.getGroupID(), mActivity);
                if (selectorCache == null) {
                    break;
                }
                Bundle mBundle1 = new Bundle();
                mBundle1.putString("groupName", selectorCache.getGroupName());
                mBundle1.putInt("chatType", 1);
                mBundle1.putInt("current_id", SettingPrefUtil.getClientId());
                mBundle1.putString("client_id", selectorCache.getGroupId());
                mBundle1.putString("groupId", selectorChatMessage.getGroupID());
                IntentUtils.showActivity(mActivity, SelectPersonAty.class, mBundle1);
                break;
            }
            case 5001: {   // 晴雨表
                // Same double-tap guard as the other overload; the three extras come from casting
                // content to SubMsgBaromber each time.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, BarometerAty.class);
                    intent.putExtra("groupId", ((SubMsgBaromber) content).groupID);
                    intent.putExtra("cityCode", ((SubMsgBaromber) content).cityCode);
                    intent.putExtra("timestamp", ((SubMsgBaromber) content).timestamp);
                    mActivity.startActivity(intent);
                }
                break;
            }
            case 5002: {  // 工程进展
                SubMsgProgress subMsgProgress = (SubMsgProgress) content;
                Bundle bundle = new Bundle();
                bundle.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
                bundle.putString("groupId", subMsgProgress.groupID);
                bundle.putString("buildingId", subMsgProgress.buildingID);
                bundle.putString("buildName", subMsgProgress.buildingName);
                // The layer is parsed the same way as above: "12" becomes 12, and a non-numeric
                // value throws NumberFormatException.
                bundle.putInt("layerNum", Integer.valueOf(subMsgProgress.layer));
                bundle.putInt("landFloors", subMsgProgress.groundNumber);
                bundle.putInt("undergroundFloors", subMsgProgress.undergroundNumber);
                IntentUtils.showActivity(mActivity, FloorStatusAty.class, bundle);
                break;
            }
            case 5003: {      // 工程公告
                SubMsgEvent subMsgEvent = (SubMsgEvent) content;
                // Announcements open as a local web page in this overload, unlike the notice list
                // opened by the MessageExtBean overload; the page lives at
                // filesDir/announcement/index.html.
                String absoluteAnnouPath = mActivity.getFilesDir().getAbsolutePath();
                Intent annouIntent = new Intent(mActivity, QualityWebViewActivity.class);
                File file = new File(absoluteAnnouPath + "/" + "announcement");
                // When the announcement folder is missing the intent still starts, but without the
                // page path or any of the IDs.
                if (file.exists()) {
                    String announcementPath = absoluteAnnouPath + "/announcement/index.html";
                    annouIntent.putExtra(EXTRA_URL, announcementPath);
                    annouIntent.putExtra("groupID", subMsgEvent.groupID);
                    // The client ID here is the logged-in user's, converted to a string.
                    annouIntent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    annouIntent.putExtra("noticeID", subMsgEvent.noticeID);
                    annouIntent.putExtra("isLocation", false);
                }
                mActivity.startActivity(annouIntent);
                break;
            }
            case 5004: {        // 签到
                SubMsgCheckIn signInMessage = (SubMsgCheckIn) content;
                // As in the other overload, the sender's parsed ID decides between the user's own
                // sign-in page and the statistics screen for another sender.
                if (Integer.valueOf(signInMessage.clientID) == InstanceManager.getInstance().getUser().getClientId()) {
                    IntentUtils.showActivity(mActivity, SigninActivity.class, "groupId", signInMessage.groupID);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("clientId", signInMessage.clientID);
                    bundle.putString("groupId", signInMessage.groupID);
                    IntentUtils.showActivity(mActivity, SignintatisticsAty.class, bundle);
                }
                break;
            }
            case 8003: {  // 名片
                Map mapContent = (Map) content;
                String jsonContent = GsonUtils.toJson(mapContent);
                BusinessCard businessCard = GsonUtils.parseJson(jsonContent, BusinessCard.class);
                ContacterListResultBean mContacterListResultBean = (ContacterListResultBean) ACache.get(mActivity).getAsObject("GroupContactsCache");
                if (mContacterListResultBean != null) {
                    mContacterListResultBean.getResultObject().getContacterList();
                }
                String friendID = String.valueOf(businessCard.getClientID());
                String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                // Same split as the other overload: the user's own card opens the profile page,
                // and any other card opens the contact detail screen.
                if (clientID.equals(friendID)) {
                    mBundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(mActivity, CompleteInfoActivity.class, mBundle);
                } else {
                    mBundle.putString("clientID", clientID);
                    mBundle.putString("friendID", friendID);
                    IntentUtils.showActivity(mActivity, NewContactDetailAty.class, mBundle);
                }
                break;
            }
            case 8001:
            case 8004:
            case 8005:
            case 8006: { // 备忘录
                // Memo types share one detail screen keyed by group ID and memo ID.
                SubMsgMemo subMsgMemo = (SubMsgMemo) content;
                Bundle bundle = new Bundle();
                bundle.putString("groupId", subMsgMemo.groupID);
                bundle.putString("memoId", subMsgMemo.memoID);
                IntentUtils.showActivity(mActivity, MemoDetailActivity.class, bundle);
                break;
            }
            case 2006: {  //解散审批
                SubMsgGroupDismiss subMsgGroupDismiss = (SubMsgGroupDismiss) content;

                Bundle dismissBd = new Bundle();
                dismissBd.putString("groupID", subMsgGroupDismiss.groupID);
                dismissBd.putString("requestID", subMsgGroupDismiss.requestID);
                dismissBd.putString("dismissID", subMsgGroupDismiss.dismissID);
                // Besides the three IDs from the payload, the vote screen gets the conversation
                // item's own message ID.
                dismissBd.putString("messageID", item.getMessageID());
                IntentUtils.showActivity(mActivity, VoteDismissActivity.class, dismissBd);
                break;
            }
            case 2007: { // 工作组审批（工作组申请入组）
                // Group applications go through convertFromObjectContent rather than a plain cast,
                // so content need not already be a SubMsgGroup.
                SubMsgGroup subMsgGroup = MessageConverter.getInstance().convertFromObjectContent(content, SubMsgGroup.class);
                Bundle bundle = new Bundle();
                // Type "0" selects the member-application list; the admin branch below uses "1" or
                // "2".
                bundle.putString("type", "0");
                bundle.putString("groupId", subMsgGroup.groupID);
                bundle.putInt("mClientId", InstanceManager.getInstance().getUser().getClientId());
                IntentUtils.showActivity(mActivity, GroupApplyListActivity.class, bundle);
                break;
            }
            case 4004: { // 工作组审批（管理员）
                SubMsgGroupAdmin subMsgGroupAdmin = MessageConverter.getInstance().convertFromObjectContent(content, SubMsgGroupAdmin.class);
                Bundle b = new Bundle();
                // A level admin gets type "1" and any other admin gets type "2", passed as strings
                // to the same application list screen.
                b.putString("type", subMsgGroupAdmin.isLevelAdmin() ? "1" : "2");
                b.putString("groupId", subMsgGroupAdmin.groupID);
                b.putInt("mClientId", InstanceManager.getInstance().getUser().getClientId());
                IntentUtils.showActivity(mActivity, GroupApplyListActivity.class, b);
                break;
            }
            case 7001: // 我的审批 - 5种审批跳转都是
            case 7002:
            case 7003:
            case 7004:
            case 7005: {
                // All five approval types share one approval page built by jumpToApproval, with
                // content cast to SubMsgAudit.
                jumpToApproval((SubMsgAudit) content);
                break;
            }
            case 5005:{  // 楼层备注
                SubMsgBackUp subMsgBackUp = (SubMsgBackUp) content;
                Bundle bundle = new Bundle();
                // The floor remark screen gets the logged-in user's ID and the layer parsed to an
                // int, so a non-numeric layer throws NumberFormatException.
                bundle.putString("clientId", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                bundle.putString("groupId", subMsgBackUp.groupID);
                bundle.putString("backupId", subMsgBackUp.backupID);
                bundle.putInt("layer", Integer.valueOf(subMsgBackUp.layer));
                IntentUtils.showActivity(mActivity, RemarkFloorDetailActivity.class, bundle);
                break;
            }

            case 9100: // 施工日志
            case 9101: {
                // h5文件的路径
                SubMsgConstructionLog subMsgConstructionLog = (SubMsgConstructionLog) content;
                // The construction log page lives at filesDir/construction/index.html; if that
                // folder is missing the intent starts with no extras.
                String absoluteCommentFilePath = mActivity.getFilesDir().getAbsolutePath();
                Intent commentIntent = new Intent(mActivity, QualityWebViewActivity.class);
                File file1 = new File(absoluteCommentFilePath + "/" + "construction");
                if (file1.exists()) {
                    String commentPath = absoluteCommentFilePath + "/construction/index.html";
                    commentIntent.putExtra(EXTRA_URL, commentPath);
                    commentIntent.putExtra("groupID", subMsgConstructionLog.groupID);
                    // cityCode is sent as an empty string for construction logs.
                    commentIntent.putExtra("cityCode", "");
                    commentIntent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    commentIntent.putExtra("constructionLogID", subMsgConstructionLog.constructionLogID);
                    commentIntent.putExtra("isLocation", false);
                }
                mActivity.startActivity(commentIntent);
                break;
            }
            case 9200:
            case 9201:
            case 9202:
            case 9203: {
                SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) content;
                // Work reports open filesDir/report/index.html, with the same rule that a missing
                // folder leaves the intent without extras.
                String absolutePostPath = mActivity.getFilesDir().getAbsolutePath();
                Intent workReportIntent = new Intent(mActivity, QualityWebViewActivity.class);
                File file8 = new File(absolutePostPath + "/" + "report");
                if (file8.exists()) {
                    String postPath = absolutePostPath + "/report/index.html";
                    workReportIntent.putExtra(EXTRA_URL, postPath);
                    workReportIntent.putExtra("groupID", subMsgWorkReport.groupID);
                    workReportIntent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    // Types 9200 and 9201 carry a report: reportID and its type come from
                    // recordInfo, and minutesID is empty. Types 9202 and 9203 carry minutes:
                    // reportID is empty, reportIDType is 0 and minutesID comes from mintunesInfo.
                    // Each pair therefore needs its own nested object to be non-null.
                    if (messageType == 9200
                            || messageType == 9201) {
                        workReportIntent.putExtra("reportID", subMsgWorkReport.recordInfo.reportID);
                        workReportIntent.putExtra("reportIDType", subMsgWorkReport.recordInfo.type);
                        workReportIntent.putExtra("minutesID", "");
                    } else {
                        workReportIntent.putExtra("reportID", "");
                        workReportIntent.putExtra("reportIDType", 0);
                        workReportIntent.putExtra("minutesID", subMsgWorkReport.mintunesInfo.minutesID);
                    }

                    workReportIntent.putExtra("isLocation", false);
                }
                mActivity.startActivity(workReportIntent);

                break;
            }

            case 10001:
            case 10002:
            case 10003:
            case 10004:
            case 10005:
            case 10006: { // 检查消息（工程质量下发通知/安全下发通知）
                // Quality and safety notices 10001 to 10006 share the page at
                // filesDir/safety/index.html.
                SubMsgQuality subMsgQuality = (SubMsgQuality) content;
                String absoluteQulityPath = mActivity.getFilesDir().getAbsolutePath();
                Intent qualityIntent = new Intent(mActivity, QualityWebViewActivity.class);
                File file7 = new File(absoluteQulityPath + "/" + "safety");
                if (file7.exists()) {
                    String safetyPath = absoluteQulityPath + "/safety/index.html";
                    qualityIntent.putExtra(EXTRA_URL, safetyPath);
                    qualityIntent.putExtra("groupID", subMsgQuality.getGroupID());
                    // Here the client ID comes from the message payload, not from the logged-in
                    // user as in the other web-view branches.
                    qualityIntent.putExtra("clientID", subMsgQuality.getClientID());
                    qualityIntent.putExtra("rectifyID", subMsgQuality.getRectifyID());
                    qualityIntent.putExtra("isLocation", false);
                }
                mActivity.startActivity(qualityIntent);

                break;
            }
            default:
                // Types not listed are ignored here, unlike in the MessageExtBean overload.
                break;
        }
    }

    /**
     * 跳转联系人详情
     *
     * @param clientId    备选clientId （用于 contactData == null 的时候）
     */
    public void jumpToContactDetail(ContactData contactData, int clientId) {
        // With no contact record, or one without a contact ID, the detail screen gets the fallback
        // clientId, contact ID "-1" and is_friend false. Otherwise it gets the record's contact ID
        // and client ID with is_friend true. The key is spelled "contactd" as it stands.
        Bundle bundle = new Bundle();
        boolean isFriend;
        if (contactData == null || contactData.getContactId() == null) {
            isFriend = false;
            bundle.putInt("clientId", clientId);
            bundle.putString("contactd", "-1");
            bundle.putBoolean("is_friend", isFriend);
        } else {
            isFriend = true;
            bundle.putString("contactd", contactData.getContactId());
            bundle.putInt("clientId", contactData.getClientId());
            bundle.putBoolean("is_friend", isFriend);
        }
        IntentUtils.showActivity(mActivity, ContactDetailActivity.class, bundle);
    }

    /**
     * 跳转联系人详情
     *
     * @param clientId    备选clientId （用于 contactData == null 的时候）
     */
    public void jumpToContactDetail(ContacterListResultBean.ResultObjectBean.ContacterListBean contactData, int clientId) {
        Bundle bundle = new Bundle();
        boolean isFriend;
        // A client ID of zero or below counts as no contact, giving the fallback clientId, "-1"
        // and is_friend false. Otherwise contactd holds the same client ID as a string, so a
        // contact with ID 57 sends "57" and 57.
        if (contactData == null || contactData.getClientId() <= 0) {
            isFriend = false;
            bundle.putInt("clientId", clientId);
            bundle.putString("contactd", "-1");
            bundle.putBoolean("is_friend", isFriend);
        } else {
            isFriend = true;
            bundle.putString("contactd", String.valueOf(contactData.getClientId()));
            bundle.putInt("clientId", contactData.getClientId());
            bundle.putBoolean("is_friend", isFriend);
        }
        IntentUtils.showActivity(mActivity, ContactDetailActivity.class, bundle);
    }


    /**
     * 会话列表消息跳转
     */
    public void jumpTo(@NonNull MessageData messageData, BaseExtActivity baseExtActivity) {
        // One bundle is shared by every branch of this method, including both launches the system
        // branch can make.
        Bundle bundle = new Bundle();
        switch (messageData.getBusinessType()) {
            case MessageConstant.BusinessType.SINGLE:
                // In a single chat the peer is whichever side is not the current user: a received
                // message opens with the sender's ID and name, and a sent one opens with the
                // receiver's ID and the conversation title.
                String hostIDTmp = String.valueOf(SettingPrefUtil.getClientId());
                String fromsId = messageData.getFromID();
                String fromName = messageData.getFromName();
                if (!fromsId.equals(hostIDTmp)) {
                    bundle.putString("client_id", fromsId);
                    bundle.putString("nick_name", fromName);
                } else {
                    bundle.putString("client_id", messageData.getToID());
                    bundle.putString("nick_name", messageData.getTitle());
                }
                // chatType 0 marks a private chat, against 1 for the group and selector launches.
                bundle.putInt("chatType", 0);
                IntentUtils.showActivity(mActivity, PrivateChatAty.class, bundle);
                break;
            case MessageConstant.BusinessType.GROUP:
                // Group chats are resolved from the contact list cached under
                // "GroupContactsCache"; without that cache nothing opens.
                ContacterListResultBean mContacterListResultBean = (ContacterListResultBean) ACache.get(mActivity).getAsObject("GroupContactsCache");
                if (mContacterListResultBean == null) {
                    break;
                }
                List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupData = mContacterListResultBean.getResultObject().getGroupList();
                // Linear search for the group whose ID equals the conversation ID. The first match
                // opens the group chat and the inner break stops the loop; if no group matches,
                // nothing opens.
                for (int i = 0; i < groupData.size(); i++) {
                    if (groupData.get(i).getGroupId().equals(messageData.getConversation())) {
                        bundle.putString("groupName", groupData.get(i).getGroupName());
                        bundle.putInt("current_id", SettingPrefUtil.getClientId());
                        bundle.putString("client_id", groupData.get(i).getGroupId());
                        bundle.putInt("chatType", 1);
                        IntentUtils.showActivity(mActivity, GroupChatAty.class, bundle);
                        break;
                    }
                }
                break;
            case MessageConstant.BusinessType.SELECTOR: {
                String groupID;
                switch (messageData.getMessageType()) {
                    case 3001: // 选调单人
                    case 3002:  // 选调多人
                    case 3003: {
                        // For the three selector types the group ID is parsed from the JSON
                        // content; any other selector message uses its receiver ID.
                        SelectorChatMessage selectorChatMessage = GsonUtils.parseJson(messageData.getContent(), SelectorChatMessage.class);
                        groupID = selectorChatMessage.getGroupID();
                        break;
                    }
                    default:
                        groupID = messageData.getToID();
                        break;
                }
                // Opens only when this group has a cached selector entry. Here client_id gets the
                // message's group ID and groupId the cached one, the other way round from the
                // selector branches of the jumpTo overloads above, and manager is set to true.
                SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(groupID, mActivity);
                if (selectorCache != null) {
                    bundle.putString("groupName", selectorCache.getGroupName());
                    bundle.putBoolean("manager", true);
                    bundle.putInt("chatType", 1);
                    bundle.putInt("current_id", SettingPrefUtil.getClientId());
                    bundle.putString("client_id", groupID);
                    bundle.putString("groupId", selectorCache.getGroupId());
                    IntentUtils.showActivity(mActivity, SelectPersonAty.class, bundle);
                }
                break;
            }
            case MessageConstant.BusinessType.SYSTEM: { // 小助手和审批的类型
                String fromId = messageData.getFromID();
                int messageType = Integer.valueOf(messageData.getMessageType());
                // The sender ID selects the system screen: "10000" is the assistant, "9999"
                // approvals and "9990" friend and group applications; other senders open nothing
                // in this switch.
                switch (fromId) {
                    case "10000": { //  小助手 - 会话列表页面
                        bundle.putString("conversation_id", messageData.getConversation());
                        IntentUtils.showActivityWithFlag(mActivity, AssistMessageAty.class, bundle);
                        break;
                    }
                    case "9999": { // 审批 - 会话列表页面
                        // The approval list receives the parsed message type so jumpToVerify can
                        // pick its operate type.
                        jumpToVerify(messageType, messageData.getConversation());
                        break;
                    }
                    case "9990": { // 好友申请，群组申请通知
                        // Friend and group application notices get their own bundle with the
                        // message ID and conversation ID.
                        String messageID = messageData.getMessageID();
                        String conversation = messageData.getConversation();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("messageID", messageID);
                        mBundle.putString("conversationID", conversation);
                        IntentUtils.showActivity(mActivity, NewGoodFriendsActivity.class, mBundle);
                        break;
                    }

                    default:
                        break;
                }
                // This check runs after the sender switch whichever sender matched, so one tap can
                // start a second activity, and it writes into the same bundle used above.
                if (BusinessTextHelper.isNewGroupBizMsg(messageType)) { // 上班打卡/必达消息
                    switch (messageType) {
                        // Types 9300 to 9302 open the must-arrive screen with only the
                        // conversation ID.
                        case 9300:
                        case 9301:
                        case 9302:{
                            bundle.putString("conversationID", messageData.getConversation());
                            IntentUtils.showActivity(mActivity, MustArriveActivity.class, bundle);
                            break;
                        }
                        default:
                            // Other group business types open the business message screen, taking
                            // the group's name from the conversation title, its ID from the sender
                            // ID and its icon from the conversation icon.
                            bundle.putString("conversation_id", messageData.getConversation());
                            bundle.putString("group_name", messageData.getTitle());
                            bundle.putString("group_id", messageData.getFromID());
                            bundle.putString("group_icon", messageData.getIconImg());
                            IntentUtils.showActivity(mActivity, GroupBizMsgActivity.class, bundle);
                            break;
                    }

                }


                break;
            }
            default:
                // Any business type other than single, group, selector or system throws
                // UnsupportedOperationException.
                throw new UnsupportedOperationException("未知消息");
        }
    }

    /**
     * 跳转至审批界面
     */
    private void jumpToVerify(int messageType, String conversationId) {
        // The approval list always gets the conversation ID; operate_type 1 is added only for
        // types 9003 to 9005, and every other type leaves it unset.
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversationId);
        switch (messageType) {
            case 9003:
            case 9004:
            case 9005: {
                bundle.putInt("operate_type", 1);
                break;
            }
        }
        // Launched through showActivityWithFlag, as is the assistant list.
        IntentUtils.showActivityWithFlag(mActivity, MembersApplyAty.class, bundle);

    }


    public void jumpToApproval(SubMsgAudit content) {

        // Reads the group, client and application IDs from the audit payload; applyID travels
        // under the extra key "approveID".
        String groupID = content.groupID;
        String clientID = content.clientID;
        String applyID = content.applyID;

        // The approval page lives at filesDir/approval/index.html.
        String absoluteApprovalPath = mActivity.getFilesDir().getAbsolutePath();
        Intent intent = new Intent(mActivity, QualityWebViewActivity.class);
        File file = new File(absoluteApprovalPath + "/" + "approval");
        // If the approval folder is missing the web view still starts, with none of these extras.
        if (file.exists()) {
            String approvalPath = absoluteApprovalPath + "/approval/index.html";
            intent.putExtra(EXTRA_URL, approvalPath);
            intent.putExtra("groupID", groupID);
            intent.putExtra("clientID", clientID);
            intent.putExtra("approveID", applyID);
            intent.putExtra("isLocation", false);
        }
        mActivity.startActivity(intent);
    }
}
