/*
 * Holds app-wide values in static fields of a class that cannot be instantiated. Server endpoints
 * are built when the class loads by joining BuildConfig.SERVER with fixed path segments, so each
 * endpoint string is set once the class is initialized. Request codes, intent extra keys,
 * broadcast action names and user-facing message texts are final. Display metrics, storage paths
 * and selected-city values are mutable public statics that start empty or zero and keep those
 * defaults until some code assigns them.
 */
package com.dalrevex.gouliao.newsolution.base.constant;

import com.dalrevex.gouliao.BuildConfig;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 全局变量
 */
public class Constant {

    /**
     * 基准总地址
     */
    public final static String BASE_URL_OLD = BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/";
    /**
     * Uses the same prefix as BASE_URL_OLD without the appActions/ segment, and keeps the trailing
     * slash so a path can be appended directly.
     */
    public final static String BASE_URL = BuildConfig.SERVER + "/gouliaoweb-1.0/app/";
    /**
     * Holds the same text as BASE_URL minus the trailing slash, so anything appended to it must
     * begin with a slash.
     */
    public final static String BASE_URL_QUALITY = BuildConfig.SERVER + "/gouliaoweb-1.0/app";
    /**
     * Points at a separate service root on the same server, ending in a slash like BASE_URL.
     */
    public final static String BASE_URL_ZUES = BuildConfig.SERVER + "/zues/";

    //登录状态
    public final static String LOGINSTATUS = "login";
    //分页size
    public final static int SIZE = 10;

    /**
     * Request codes must differ from one another so results can be told apart; 0x2711 to 0x2716
     * are 10001 to 10006 in decimal, and this one is 1.
     */
    public final static int TAKE_PHOTO_REQUEST_CODE = 0X00000001;
    public final static int REQUEST_SELECT_CITY = 0x2711;
    public final static int REQUEST_SELECT_IMAGE = 0x2712;
    public final static int SELECT_CITY_REQUEST_CODE = 0X2713;
    /**
     * Takes 0x2716 although it is declared before 0x2714 and 0x2715, so check every value here
     * before adding a new code.
     */
    public final static int SELECT_PROJECT_TYPE = 0X2716;
    public final static int SELECT_APPROVER_REQUEST_CODE = 0X2714;
    public final static int SELECT_CARBON_COPY_REQUEST_CODE = 0X2715;

    public final static String USER = "user";
    public final static String MANAGER = "manager";

    public static final String BUILDING_MSG = "创建中...";
    public static final String LOADING_MSG = "加载中...";
    public static final String OPERATE_MSG = "操作中...";
    /**
     * Prefixes are joined with an identifier to form per-item keys, for example
     * SYSTEM_MSG_TOP_PREFIX + "42" gives "is_top_sysmsg_42".
     */
    public static final String SYSTEM_MSG_TOP_PREFIX = "is_top_sysmsg_";
    public static final String SYSTEM_MSG_SETTOP_TIME_PREFIX = "set_top_time_sysmsg_";
    public static final String SYSTEM_MSG_MUTE_PREFIX = "is_mute_sysmsg_";
    /**
     * The value begins with set_top_time_ followed by must_, so keys built from it stay distinct
     * from those of SYSTEM_MSG_SETTOP_TIME_PREFIX, which continues with sysmsg_.
     */
    public static final String SYSTEM_MSG_MUTE_TIME_MUST = "set_top_time_must_";
    public static final String SYSTEM_MSG_MUTE_MUST = "is_mute_must_";
    public static final String LOGIN_MSG = "登陆中...";
    public static final String SAVING_MSG = "保存中...";
    public static final String REQUEST_ERROR_MSG = "请求失败,请稍后再试";
    public static final String SAVE_ERROR_MSG = "保存失败";
    public static final String SUBMIT_MSG = "提交中...";
    public static final String PUBLISH_MSG = "发布中...";
    public static final String SEND_VERIFICATION_CODE_MSG = "验证码已发送,请注意查收!";

    public static final String SHARETITLE = "协筑网";
    public static final String SHARETARGET = "http://fir.im/j6yd";
    public static final String SHARECONTENT = "我在使用协筑APP应用：协作筑建精品 建筑业的专属应用";
    /**
     * Endpoints built on BASE_URL_OLD append an action name, for example ADDMEMO resolves to
     * SERVER + "/gouliaoweb-1.0/app/appActions/addMemo".
     */
    public static final String ADDMEMO = BASE_URL_OLD + "addMemo";
    public static final String UPDATEPROJECTTYPECLONE = BASE_URL_OLD + "updateProjectTypeClone";
    public static final String UPDATE_MEMO = BASE_URL_OLD + "updateMemo";

    public final static String ADDPROJECTTYPE = BASE_URL_OLD + "addProjectType";
    public final static String ADDLAYERTYPE = BASE_URL_OLD + "addLayerType";
    public final static String BASE_ADDNOTICE = BASE_URL_OLD + "addNotice";
    //发送意见
    public final static String BASE_ADDOPINION = BASE_URL_OLD + "addOpinion";
    //添加签到
    public final static String BASE_ADDSIGNINFO = BASE_URL_OLD + "addSignInfo";
    public final static String ADD_AUTHENTICATION = BASE_URL_OLD + "addAuthentication";
    public final static String FINDCLIENTPAW = BASE_URL_OLD + "findClientPaw";
    //更新群资料
    public final static String UPDATE_GROUP_MSG = BASE_URL_OLD + "updateGroupMsg";

    public final static String ABOUT_URL = BASE_URL_OLD + "viewReadMe";
    /**
     * Ends with "opinionId=", so the caller appends the id value; appending "7" yields a URL
     * ending in "viewHot?opinionId=7".
     */
    public final static String FEEDBACK_URL = BASE_URL_OLD + "viewHot?opinionId=";
    public final static String SHARE_URL = BASE_URL_OLD + "shareLink";

    public final static String SHARE_URL_NEW = "http://download.site.example/";
    public final static String SHARE_URL_XIEZHU = "https://hotapp.cn/984733";
    public final static String EXTRA_MSG_ID = "extra_msg_id";
    public final static String APPLYID = "applyId";

    /**
     * Broadcast action strings; a sender and its receiver must use the same exact string.
     */
    public final static String CONTACTADD = "com.dalrevex.contactadd"; //电话录入广播
    public final static String CONTACTDELETE = "com.dalrevex.contactdelete"; //删除电话录入广播
    /**
     * The value is "contactd" as written, and any lookup must use that exact key.
     */
    public final static String CONTACTID = "contactd"; //单个页面录入的联系人id
    public final static String NEW_GROUP_MSG = "com.dalrevex.newgroupmsg";
    public final static String NEW_CONTACT_NOTIFY = "com.dalrevex.new_contact_notify";

    /**
     * Keys for tip and refresh signals, each a distinct literal string.
     */
    public final static String DELETE_MESSAGE_TIP = "delete_message_tip";
    public final static String CONTACT_TIP = "contact_tip";
    public final static String MINE_TIP = "mine_tip";
    public final static String WORK_GROUP_TIP = "work_group_tip";
    public final static String REFRESH_VERIFY_TIP = "refresh_verify_tip";
    public final static String MESSAGE_TIP = "message_tip";
    public final static String REFRESH_MSG_TITLE_TIP = "refresh_msg_title_tip";
    public final static String EXTRA_SELECTOR = "extra_selector";
    public final static String SELECTOR_CHAT_TIP = "selector_chat_tip";
    public final static String NOTIFY_SET_TOP = "com.dalrevex.refresh.notify.set.top"; //提醒置顶广播
    public final static String REFRESH_BUILDING_LIST_DATA = "com.dalrevex.refresh.building.list"; //刷新建筑目录列表页
    public final static String REFRESH_WORKGROUP_DATA = "com.dalrevex.refresh.workgroup.data";
    public final static String REFRESH_CONTACT_DATA = "com.dalrevex.refresh.contact.data";
    public final static String REFRESH_FLOOR_REMAKE_DATA = "com.dalrevex.refresh.floor.remake";
    public final static String REFRESH_FLOOR_REMAKE_SHARE_DATA = "com.dalrevex.refresh.floor.remake.share";
    public final static String REFRESH_FLOOR_STATUS_DATA = "com.dalrevex.refresh.floor.status";
    public final static String GLOBAL_DATA_INDUSTRY = "global_data_industry";
    public final static String TRANS_WORK_GROUP_PAGE_VALUE = "work_group_page";
    /**
     * The value "group_id" differs from the "groupId" used by GROUPID and EXTRA_TRANS_GROUP_ID, so
     * an extra stored under one of these keys is not found under the other.
     */
    public final static String EXTRA_GROUP_ID = "group_id";
    public final static String TRANS_WORK_GROUP_PUSH_VALUE = "work_group_push";
    public final static String EXTRA_TRANS_CHAT_GROUP_ID = "chatgroupId";

    public final static String EXTRA_SERVICE_ID = "extra_service_id";
    public final static String EXTRA_SERVICE_NAME = "extra_service_name";
    public final static String EXTRA_SERVICE_DESC = "extra_service_desc";
    public final static String EXTRA_OPERATE_TYPE = "operate_type";
    public final static String EXTRA_SERVICE_LOGO_RESID = "extra_service_logo_resid";
    public final static String EXTRA_FORWARD_TO_ID = "extra_forwardto_id";
    public final static String EXTRA_FORWARD_TO_TYPE = "extra_forwardto_type";
    public final static String EXTRA_FORWARD_TO_TITLE = "extra_forwardto_title";
    /**
     * Shares its string with REFRESH_FLOOR_REMAKE_SHARE_DATA, so anything matching on one of the
     * two constants also matches the other.
     */
    public final static String SKIP_TO_READ_OR_UNREAD_MEMBERLIST = "com.dalrevex.refresh.floor.remake.share";
    public final static String EXTRA_FRIEND_LIST = "extra_friend_list";

    public final static String MSGBROADCAST = "com.dalrevex.msg";
    public final static String GROUPID = "groupId";
    /**
     * Has the same value as GROUPID, so the two names can be used interchangeably when reading or
     * writing the extra.
     */
    public final static String EXTRA_TRANS_GROUP_ID = "groupId";

    /**
     * The pattern produces a 17-character string of digits, from the four-digit year down to three
     * millisecond digits; the field is not final and can be reassigned.
     */
    public static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINESE);
    /**
     * 通用缓存路径
     */
    public static String BASE_PATH = "";
    /**
     * Storage paths default to empty strings, so code that reads them before they are assigned
     * gets an empty path.
     */
    public static String CACHE_PATH = "";
    public static String FILES_PATH = "";
    public static String IMAGE_CACHE_PATH = "";
    public static String WORK_GROUP_AVATAR_PATH = "";
    public static String USER_AVATAR_PATH = "";
    public static String CROP_IMAGE_PATH = "";
    public static String DB_PATH = "";

    public static String EXTERNAL_FILE_PATH = "";
    public static String EXTERNAL_BASE_PATH = "";

    /**
     * 接收广播
     */
    public static String RECEIVER_BROADCAST_MAIN = "com.alrilin.gouliao.update_main";
    /**
     * These action names use a different package prefix from the com.dalrevex actions above, so a
     * receiver must register the exact string.
     */
    public static String RECEIVER_BROADCAST_VERIFY = "com.alrilin.gouliao.update_main_verify";
    public static String RECEIVER_BROADCAST_MESSAGE = "com.alrilin.gouliao.update_main_message";
    public static String RECEIVER_BROADCAST_DATA_SYNC = "com.alrilin.gouliao.data_sync";
    public static String EXTRA_UPDATE_MAIN_TIP = "extra_update_main_tip";
    /**
     * The selected city and county start empty until something assigns them.
     */
    public static String SELECT_CITY_VALUE = "";
    public static String SELECT_COUNTY_VALUE = "";
    /**
     * Display metrics default to 0 until assigned, so any size derived from them before then is 0.
     */
    public static int HEIGHT = 0;
    public static int WIDTH = 0;
    public static float DENSITY = 0;
    public static float STATUS_BAR_HEIGHT = 0;
    public static float DEFAULT_BAR_HEIGHT = 0;
    public static float DEFAULT_BAR_HEIGHT_CHAT = 0;
    public static String APP_NAME = "";

    /**
     * Names of the fields that carry the update download address and the update notes.
     */
    public final static String APK_DOWNLOAD_URL = "url";
    public final static String APK_UPDATE_CONTENT = "updateMessage";

    /**
     * 当前用户昵称
     */
    public static String currentNickName = "";

    /**
     * A relative path with no leading slash, meant to be joined onto a base directory.
     */
    public static final String IMAGE_SAVE_PATH_STR = "xiezhu/image";

    /**
     * Both fixed prompt texts embed the same support phone number, so a change to it has to be
     * made in each string.
     */
    public static final String MARKEDWORDS = "请您输入以下信息，平台客服将于48小时内联系您并完成手机号码的修改，或者您可以直客服电话：010-55550100";
    public static final String MARKEDWORDS_TIP = "您的修改手机号码申请我们已经收到并正在受理中。 我们会及时审核处理，请您耐心等待！如有疑问请致电：010-55550100";


    //    默认头像
        public static String USER_DEFAULT_AVATAR = "http://img.cdn.example/image/455ba09a85fddb600ce683276b1bcefd.jpg";
    /**
     * 裁剪图保存路径:
     */
    public static String CROP_CACHE_IMAGE = "";
    /**
     * 上传图片缓存路径
     */
    public static String UPLOAD_CACHE_IMAGE = "";

    /**
     * The private constructor blocks instantiation, so every member is reached statically through
     * the class name.
     */
    private Constant() {
    }

}
