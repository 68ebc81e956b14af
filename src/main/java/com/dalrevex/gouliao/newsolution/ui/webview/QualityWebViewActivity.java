/*
 * Hosts the work-group web pages and answers their bridge calls: each public method receives the
 * calling plugin's callback and replies with a JSON object through webViewObject or webGoToBack.
 * Record ids come from the launch bundle kept by initBundle. Date pickers and confirm dialogs
 * answer from their listeners. Member and material pickers start another screen and park the
 * callback in mPending under a request code until onActivityResult builds the answer. Location
 * requests reuse one lazily made helper whose listener answers once and then unhooks itself. Once
 * getJumpBack stores a callback, the back key is forwarded to the page until getGoToBack closes
 * the screen.
 */
package com.dalrevex.gouliao.newsolution.ui.webview;

import android.content.Intent;
import android.os.Bundle;

import com.alrilin.shinelibrary.dialog.MessageDialog;
import com.baidu.location.BDLocation;
import com.dalrevex.gouliao.common.ui.dialog.ChangeAllTimeDialog;
import com.dalrevex.gouliao.common.ui.dialog.ChangeHourTimeDialog;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.newsolution.base.helper.BaiduLocationHelper;
import com.dalrevex.gouliao.newsolution.jsbridge.LDPAppInfo;
import com.dalrevex.gouliao.newsolution.jsbridge.LDPAppStorageInfo;
import com.dalrevex.gouliao.newsolution.jsbridge.LDPAppViewsInfo;
import com.dalrevex.gouliao.newsolution.jsbridge.XZWebViewCallBack;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.mine.MyMaterialListAty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web host of the work-group modules (safety/quality, announcements, approvals, construction logs,
 * work reports), opened with the local index.html path under EXTRA_URL plus the ids of the record
 * to show (groupID, clientID, rectifyID/noticeID/approveID/constructionLogID/reportID...,
 * isLocation). Besides DEVBuildingCtrl it serves LDPAppInfo, LDPAppStorageInfo and LDPAppViewsInfo;
 * results go back through the calling plugin's webViewObject / webGoToBack / webViewCallBack.
 */
public class QualityWebViewActivity extends LDPBaseWebViewActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult picks the answer shape by them,
     * so the two single-member codes (3101, 3102) must stay distinct from the multi-member and
     * material ones.
     */
    private static final int REQUEST_RECTIFY_MEMBER = 3101;
    private static final int REQUEST_APPR_MEMBER = 3102;
    private static final int REQUEST_CC_MEMBERS = 3103;
    private static final int REQUEST_SELECT_MEMBER = 3104;
    private static final int REQUEST_MATERIAL = 3105;

    /**
     * Starts as an empty Bundle so coreObject and getPeopleDetail can read fallback values without
     * initBundle; only a non-null bundle replaces it.
     */
    private Bundle mExtras = new Bundle();
    /** Plugins waiting for a screen started for them, by request code. */
    private final Map<Integer, XZWebViewCallBack> mPending = new HashMap<>();
    /** The type the page gave with the member request now open, echoed in the answer. */
    private final Map<Integer, String> mPendingType = new HashMap<>();
    /** Set by setJumpBack: the back key is handed to the page instead of closing the screen. */
    private XZWebViewCallBack mJumpBackCallBack;
    /**
     * Created on the first locate call and reused after that; onDestroy detaches its listener.
     */
    private BaiduLocationHelper mLocationHelper;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A null bundle keeps the empty default, so lookups answer their fallbacks ("" or false)
        // instead of failing.
        if (bundle != null) {
            mExtras = bundle;
        }
    }

    @Override
    protected void registerPlugins() {
        super.registerPlugins();
        addPlugin(new LDPAppInfo());
        addPlugin(new LDPAppStorageInfo());
        addPlugin(new LDPAppViewsInfo());
    }

    /**
     * The ids the page was opened with: groupID, clientID, isLocation and the given keys, with the
     * module type and result 1.
     */
    JSONObject coreObject(String type, String... keys) {
        JSONObject object = new JSONObject();
        try {
            object.put("result", 1);
            object.put("type", type);
            object.put("groupID", mExtras.getString("groupID", ""));
            object.put("clientID", mExtras.getString("clientID", ""));
            object.put("isLocation", mExtras.getBoolean("isLocation", false));
            for (String key : keys) {
                // mExtras.get returns the value in its stored type, so a number or boolean extra
                // is sent as such; a missing key becomes "" so the page finds every requested key.
                // Example: coreObject("WORK", "reportID", "reportIDType", "minutesID") with only
                // reportID set gives reportIDType "" and minutesID "".
                Object value = mExtras.get(key);
                object.put(key, value == null ? "" : value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /** 安全质量: the rectification record to open. */
    public void CoreViewer(XZWebViewCallBack callBack) {
        callBack.webViewObject(coreObject("SAFETY", "rectifyID"));
    }

    /** 公告 */
    public void CoreNotice(XZWebViewCallBack callBack) {
        callBack.webViewObject(coreObject("ANNOUNCEMENT", "noticeID"));
    }

    /** 审批 */
    public void CoreApprovel(XZWebViewCallBack callBack) {
        callBack.webViewObject(coreObject("APPROVAL", "approveID"));
    }

    /** 施工日志 */
    public void CoreConstruction(XZWebViewCallBack callBack) {
        // cityCode is also read from the launch extras, and only the construction log asks for it.
        callBack.webViewObject(coreObject("CONSTRUCTION", "constructionLogID", "cityCode"));
    }

    /** 工作汇报/会议纪要 */
    public void CoreWorkReport(XZWebViewCallBack callBack) {
        callBack.webViewObject(coreObject("WORK", "reportID", "reportIDType", "minutesID"));
    }

    /**
     * Builds the date answer shared by all pickers; org.json's put with a null value removes the
     * key, so fields passed as null are simply absent from the reply (a time-only pick has no
     * year, month or day).
     */
    private static JSONObject dateObject(String year, String month, String day, String hour, String minute) {
        JSONObject object = new JSONObject();
        try {
            object.put("result", 1);
            object.put("year", year);
            object.put("month", month);
            object.put("day", day);
            object.put("hour", hour);
            object.put("minute", minute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 日期滚轮: type 1 picks a time of day, 2 a date and time, any other a date.
     */
    public void dateRoller(final XZWebViewCallBack callBack, int type) {
        if (type == 1) {
            // Type 1 presets the dialog to the current hour and minute, e.g. 14 and 5;
            // String.valueOf gives "5", not "05".
            Calendar calendar = Calendar.getInstance();
            ChangeHourTimeDialog dialog = new ChangeHourTimeDialog(this);
            dialog.setDate(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)),
                    String.valueOf(calendar.get(Calendar.MINUTE)));
            dialog.show();
            // The listener is attached after show(); the page hears back only through it, with
            // hour and minute set and no date keys.
            dialog.setBirthdayListener(new ChangeHourTimeDialog.OnBirthListener() {
                @Override
                public void onClick(String hour, String minute) {
                    callBack.webViewObject(dateObject(null, null, null, hour, minute));
                }
            });
        } else if (type == 2) {
            // nodeType "" with node 0 asks for a date-and-time dialog with no limit on the picked
            // time.
            newDateTimeDialog("", 0).setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day, String hour, String minute) {
                    callBack.webViewObject(dateObject(year, month, day, hour, minute));
                }
            });
        } else {
            // Any other type, including 0, falls through to the plain date picker.
            dateCalender(callBack);
        }
    }

    /** 日历: picks a date. */
    public void dateCalender(final XZWebViewCallBack callBack) {
        Calendar calendar = Calendar.getInstance();
        ChangeTimeDialog dialog = new ChangeTimeDialog(this);
        // Calendar.MONTH is zero-based, so 1 is added: in March the dialog is preset to "3". The
        // year is passed as an int, unlike month and day.
        dialog.setDate(calendar.get(Calendar.YEAR), String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        dialog.show();
        dialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                // The int year is turned into a string so the reply has the same field types as
                // the other pickers; hour and minute are left out.
                callBack.webViewObject(dateObject(String.valueOf(year), month, day, null, null));
            }
        });
    }

    /**
     * 时间选择 (LDPAppViewsInfo.timer): nodeType "" sets no limit, "true" makes node the latest time
     * allowed, anything else the earliest. accurate "day" answers the date only.
     */
    public void selectDateDialog(final XZWebViewCallBack callBack, final String type, final String accurate,
                                 String nodeType, long node) {
        newDateTimeDialog(nodeType, node).setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                // With accurate "day", hour and minute are passed as null, so dateObject leaves
                // those keys out; any other value, including null, keeps them.
                boolean dayOnly = "day".equals(accurate);
                JSONObject object = dateObject(year, month, day, dayOnly ? null : hour, dayOnly ? null : minute);
                try {
                    // The caller's type is echoed back unchanged next to the date fields.
                    object.put("type", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.webViewObject(object);
            }
        });
    }

    /**
     * Parks the callback, and the type to echo, under requestCode before the picker starts. Only
     * one pending request per code is kept: a later one under the same code replaces the earlier
     * entry.
     */
    private void pickMembers(XZWebViewCallBack callBack, int requestCode, String title, String type,
                             String answerType, List<String> removeIDs) {
        mPending.put(requestCode, callBack);
        mPendingType.put(requestCode, answerType);
        // A fresh ArrayList is built from removeIDs (empty for null) because the callers may pass
        // any List and the intent builder takes an ArrayList.
        ArrayList<String> remove = removeIDs == null ? new ArrayList<String>() : new ArrayList<>(removeIDs);
        startActivityForResult(memberPickerIntent(title, type, remove), requestCode);
    }

    /** 整改人 (type "0") / 复查人 (type "1"): one group member. */
    public void rectifyMember(XZWebViewCallBack callBack, String type) {
        // "1" gives the title 复查人 and any other value, null included, 整改人; the raw type is echoed
        // as the answer's type.
        pickMembers(callBack, REQUEST_RECTIFY_MEMBER, "1".equals(type) ? "复查人" : "整改人", "only", type, null);
    }

    /** 审批人: one group member, not one of removeIDs. */
    public void getRectifyClientID(XZWebViewCallBack callBack, List<String> removeIDs) {
        pickMembers(callBack, REQUEST_APPR_MEMBER, "审批人", "only", "approver", removeIDs);
    }

    /** 抄送人: several group members, none of removeIDs. */
    public void getClientIDS(XZWebViewCallBack callBack, List<String> removeIDs) {
        pickMembers(callBack, REQUEST_CC_MEMBERS, "抄送人", "more", "cc", removeIDs);
    }

    /** 选择成员 (LDPAppViewsInfo.member): type "only" picks one, any other several. */
    public void selectMember(XZWebViewCallBack callBack, String title, String type, ArrayList<String> removeIDs) {
        // type serves both as the picker mode and as the echoed answer type. REQUEST_SELECT_MEMBER
        // is not a single-member code, so the answer always carries clientIDS as an array, even
        // for "only".
        pickMembers(callBack, REQUEST_SELECT_MEMBER, title, type, type, removeIDs);
    }

    /** setJumpBack: from now on the back key is reported to the page (webGoToBack(1)). */
    public void getJumpBack(XZWebViewCallBack callBack) {
        // Only the latest callback is kept. It stays set until getGoToBack clears it, so every
        // back press until then goes to the page and the screen stays open.
        mJumpBackCallBack = callBack;
    }

    /** gotoBack: the page is done; the screen closes. */
    public void getGoToBack(XZWebViewCallBack callBack) {
        // Cleared first, so a back press arriving while the screen closes takes the default path.
        mJumpBackCallBack = null;
        callBack.webGoToBack(1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While a page holds the back key, the press is only reported; the page must call gotoBack
        // to close the screen.
        if (mJumpBackCallBack != null) {
            mJumpBackCallBack.webGoToBack(1);
        } else {
            super.onBackPressed();
        }
    }

    /** 人员详情 */
    public void getPeopleDetail(XZWebViewCallBack callBack, String clientId) {
        // A null or empty id opens nothing, and the callback gets no answer.
        if (clientId == null || clientId.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, NewContactDetailAty.class);
        intent.putExtra("friendID", clientId);
        // The viewer's own clientID from the launch extras goes along with the friendID of the
        // person shown.
        intent.putExtra("clientID", mExtras.getString("clientID", ""));
        startActivity(intent);
    }

    /** 材料: one specification picked from the user's material list. */
    public void getMaterial(XZWebViewCallBack callBack) {
        // Material has no entry in mPendingType, so onActivityResult gets a null type here and
        // takes the material branch by request code.
        mPending.put(REQUEST_MATERIAL, callBack);
        Intent intent = new Intent(this, MyMaterialListAty.class);
        // clickType 1 asks the list for a pick, read back as materialName, specificationName and
        // units.
        intent.putExtra("clickType", 1);
        startActivityForResult(intent, REQUEST_MATERIAL);
    }

    /** 位置: the coordinates of the next location fix. */
    public void getPositionDetail(XZWebViewCallBack callBack) {
        locate(callBack, false);
    }

    /** 定位: the coordinates, address and city of the next location fix. */
    public void getLocationDetail(XZWebViewCallBack callBack) {
        locate(callBack, true);
    }

    /**
     * Each call replaces the helper's listener, so when requests overlap only the last caller gets
     * the fix. The listener removes itself on the first fix, so each request gets a single answer.
     */
    private void locate(final XZWebViewCallBack callBack, final boolean withAddress) {
        if (mLocationHelper == null) {
            mLocationHelper = new BaiduLocationHelper(this);
        }
        mLocationHelper.setLocationListener(new BaiduLocationHelper.ILocationListener() {
            @Override
            public void showLocation(BDLocation location) {
                mLocationHelper.setLocationListener(null);
                JSONObject object = new JSONObject();
                try {
                    object.put("result", 1);
                    object.put("latitude", location.getLatitude());
                    object.put("longitude", location.getLongitude());
                    if (withAddress) {
                        // Address and city are added only for getLocationDetail; a null value from
                        // the fix leaves that key out.
                        object.put("address", location.getAddrStr());
                        object.put("city", location.getCity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.webViewObject(object);
            }
        });
    }

    /** 同意审批: result 1 when confirmed, 0 when cancelled. */
    public void getApprAgreeDialog(XZWebViewCallBack callBack) {
        confirm(callBack, "确定同意该审批吗？");
    }

    /** 驳回审批: result 1 when confirmed, 0 when cancelled. */
    public void getApprDisAgreeDialog(XZWebViewCallBack callBack) {
        confirm(callBack, "确定驳回该审批吗？");
    }

    private void confirm(final XZWebViewCallBack callBack, String message) {
        // The left button (取消) answers result 0 and the right (确定) result 1.
        new AddProgrammeDialog(this, "提示", message, "取消", "确定", new MessageDialog.Listener() {
            @Override
            public void onLeftClick() {
                callBack.webViewObject(resultObject(0));
            }

            @Override
            public void onRightClick() {
                callBack.webViewObject(resultObject(1));
            }
        }).show();
    }

    private static JSONObject resultObject(int result) {
        JSONObject object = new JSONObject();
        try {
            object.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both maps drop this code before anything else, so an answer is delivered at most once
        // per request. Codes this class did not park go to super unchanged.
        XZWebViewCallBack callBack = mPending.remove(requestCode);
        String type = mPendingType.remove(requestCode);
        if (callBack == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // A cancelled screen or missing data gives {result:0}, with no type or ids, for every
            // kind of request.
            if (resultCode != RESULT_OK || data == null) {
                object.put("result", 0);
            } else if (requestCode == REQUEST_MATERIAL) {
                object.put("result", 1);
                object.put("materialName", data.getStringExtra("materialName"));
                object.put("specificationName", data.getStringExtra("specificationName"));
                object.put("units", data.getStringExtra("units"));
            } else {
                // An empty selection still answers with the type, but with result 0.
                ArrayList<String> ids = selectedIDs(data);
                object.put("result", ids.isEmpty() ? 0 : 1);
                object.put("type", type);
                if (requestCode == REQUEST_RECTIFY_MEMBER || requestCode == REQUEST_APPR_MEMBER) {
                    // Single-member requests answer clientID with the first id ("" when none); the
                    // others answer clientIDS as a JSON array, e.g. ["a","b"].
                    object.put("clientID", ids.isEmpty() ? "" : ids.get(0));
                } else {
                    object.put("clientIDS", new JSONArray(ids));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callBack.webViewObject(object);
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener keeps a late fix from calling back into the page of a destroyed
        // screen.
        if (mLocationHelper != null) {
            mLocationHelper.setLocationListener(null);
        }
        super.onDestroy();
    }
}
