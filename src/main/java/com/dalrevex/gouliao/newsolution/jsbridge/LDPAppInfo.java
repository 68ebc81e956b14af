/*
 * Routes web page calls to the hosting QualityWebViewActivity. execute stores the caller's
 * callback context and casts the host. For each recognized name it then starts a photo, date,
 * member, viewer, navigation, location or approval action on the activity. Results return through
 * the XZWebViewCallBack methods, which answer the stored context, so only the latest request gets
 * the reply. Two fields carry state between calls. indexType is set by getCoreID and read by
 * getCalender. jsonStrList is filled by photo callbacks or setDevicePhotoView and shown by the
 * viewer.
 */
package com.dalrevex.gouliao.newsolution.jsbridge;

import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LDPAppInfo extends LDJSPlugin implements XZWebViewCallBack{
    public static final String TAG = "LDPAppInfo";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";

    public static String platform;                            // Device OS

    /**
     * Replaced on every execute call before dispatch, including calls with unknown method names.
     */
    private LDJSCallbackContext callbackContext;
    /**
     * Stays one list instance that is refilled with clear plus add. Its contents reflect the last
     * photo callback or the last imgArr that parsed.
     */
    private List<String>jsonStrList = new ArrayList<>();
    /**
     * Survives between calls, so getCalender acts on whatever value the previous getCoreID left.
     */
    private String indexType;

    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String realMethod, LDJSParams args, HashMap<String, Object> dic_params, LDJSCallbackContext callbackContext) throws JSONException {
        // Both steps run before the name is matched. The host must therefore be a
        // QualityWebViewActivity for every call, and even a false return replaces the reply
        // target.
        this.callbackContext = callbackContext;
        QualityWebViewActivity activity = (QualityWebViewActivity) activityInterface.getActivity();

        if (realMethod.equals("getCoreID")) {
            // indexType is a field and persists across calls. If no getCoreID call has supplied
            // "type", it is null and nothing opens. Unknown types open nothing but still return
            // true.
            for (Map.Entry<String, Object> entry : dic_params.entrySet()) {
                String key = entry.getKey();
                if (key.equals("type")) {
                    indexType = entry.getValue().toString();
                }
            }
            if("SAFETY".equals(indexType)){
                activity.CoreViewer(this);
            }else if("ANNOUNCEMENT".equals(indexType)){
                activity.CoreNotice(this);
            }else if("APPROVAL".equals(indexType)){
                activity.CoreApprovel(this);
            }else if("CONSTRUCTION".equals(indexType)){
                activity.CoreConstruction(this);
            }else if("WORK".equals(indexType)){
                activity.CoreWorkReport(this);
            }
        }else if (realMethod.equals("getDateRoller")) {
            String index = null;
            for (Map.Entry<String, Object> entry : dic_params.entrySet()) {
                String key = entry.getKey();
                if (key.equals("type")) {
                    index = entry.getValue().toString();
                }
            }
            // "type" must be an integer string here. If it is absent, index is null and
            // Integer.valueOf throws.
            activity.dateRoller(this,Integer.valueOf(index));
        } else if (realMethod.equals("getCalender")) {
            // The choice depends on an earlier getCoreID. After type APPROVAL it opens dateRoller
            // with the value 2; otherwise it opens the calendar.
            if("APPROVAL".equals(indexType)) {
                activity.dateRoller(this,2);
            }else {
                activity.dateCalender(this);
            }
        }else if (realMethod.equals("getDevicePhoto")) {
            activity.takePhoto(this);
        }else if (realMethod.equals("getRectifyClientID")) {
            activity.rectifyMember(this,"0");
        }else if (realMethod.equals("getVerifyClientID")) {
            activity.rectifyMember(this,"1");
        }else if (realMethod.equals("getApprRectifyClientID")) {
            String removeID = null;
            List<String>idList = new ArrayList<>();
            for (Map.Entry<String, Object> entry : dic_params.entrySet()) {
                String key = entry.getKey();

                // removeID arrives as JSON array text, and each element is turned into its string
                // form, so [12,"ab"] gives ids "12" and "ab". If parsing fails, idList stays empty
                // and the activity is still called.
                if (key.equals("removeID")) {
                    removeID = entry.getValue().toString();
                    try {
                        JSONArray jsonArray = new JSONArray(removeID);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String clientID = jsonArray.get(i).toString();
                            idList.add(clientID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            activity.getRectifyClientID(this,idList);
        }else if (realMethod.equals("getCcClientIDS")) {
            String removeID = null;
            List<String>idList = new ArrayList<>();
            for (Map.Entry<String, Object> entry : dic_params.entrySet()) {
                String key = entry.getKey();

                // Parses removeID the same way as getApprRectifyClientID, but the list goes to
                // getClientIDS.
                if (key.equals("removeID")) {
                    removeID = entry.getValue().toString();
                    try {
                        JSONArray jsonArray = new JSONArray(removeID);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String clientID = jsonArray.get(i).toString();
                            idList.add(clientID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            activity.getClientIDS(this,idList);
        }else if (realMethod.equals("setDevicePhotoView")) {
            String index = null;
            try {
                // Both keys are read before the viewer opens, so HashMap iteration order does not
                // matter. Without imgArr, the previous jsonStrList contents are shown again.
                for (Map.Entry<String, Object> entry : dic_params.entrySet()) {
                    String key = entry.getKey();
                    if (key.equals("index")) {
                        index = entry.getValue().toString().trim();
                    }
                    if (key.equals("imgArr")) {
                        String jsonStr = entry.getValue().toString();
                        JSONArray jsonArray = new JSONArray(jsonStr);
                        // The list is cleared only after the array text parses. Malformed imgArr
                        // therefore throws JSONException, skips the viewer and keeps the old
                        // entries.
                        jsonStrList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String imUrl = jsonArray.get(i).toString();
                            jsonStrList.add(imUrl);
                        }
                    }
                }
                // A missing index makes Integer.valueOf throw NumberFormatException, which this
                // JSONException handler does not catch.
                activity.photoViewer(jsonStrList,Integer.valueOf(index));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(realMethod.equals("setJumpBack")){
            activity.getJumpBack(this);
        }else if(realMethod.equals("gotoBack")){
            activity.getGoToBack(this);
        }else if(realMethod.equals("setPeopleDetails")){
            String clientId = null;
            String userName = null;
            String img = null;
            List<String>idList = new ArrayList<>();
            for (Map.Entry<String, Object> entry : dic_params.entrySet()) {
                String key = entry.getKey();
                switch (key){
                    case "clientID":
                        clientId = entry.getValue().toString();
                        break;
                    case "userName":
                        userName = entry.getValue().toString();
                        break;
                    case "img":
                        img = entry.getValue().toString();
                        break;
                }
            }
            // Only clientId is passed to the activity, and it is null when the "clientID" key is
            // absent.
            activity.getPeopleDetail(this,clientId);
        } else if (realMethod.equals("getMaterialList")) {
            activity.getMaterial(this);
        } else if (realMethod.equals("getPosition")) {
            activity.getPositionDetail(this);
        } else if (realMethod.equals("getLocation")) {
            activity.getLocationDetail(this);
        } else if (realMethod.equals("apprAgree")) {
            activity.getApprAgreeDialog(this);
        } else if (realMethod.equals("apprDisAgree")) {
            activity.getApprDisAgreeDialog(this);
        }else {
            return false;
        }
        return true;
    }

    @Override
    public void webViewCallBack(List<String> jsonStr) {
        // Refills the shared list instead of replacing it, so null input leaves it empty.
        jsonStrList.clear();
        if (jsonStr != null) {
            jsonStrList.addAll(jsonStr);
        }
        JSONObject rJSONObject = new JSONObject();
        JSONArray ja = new JSONArray();
        try {
            // No result flag is sent here. A non-empty list sends {"imgs":[...]}, and null or
            // empty input sends {}.
            if (jsonStr != null && jsonStr.size() > 0) {
                for (int i = 0; i < jsonStr.size(); i++) {
                    ja.put(jsonStr.get(i));
                }
                rJSONObject.put("imgs",ja);
            }
            callbackContext.success(rJSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webViewDeviceDate(List<String> hourStr) {
    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCurrentSelectedClient) {
    }

    @Override
    public void webViewObject(JSONObject object) {
        // Forwards the activity's object unchanged to the latest stored callback context.
        callbackContext.success(object);
    }

    @Override
    public void webGoToBack(int type) {
        // Replies with the integer exactly as the activity supplied it.
        callbackContext.success(type);
    }

    /**
     * Get the OS name.
     */
    public String getPlatform() {
        String platform;
        // The manufacturer match against "Amazon" is exact and case-sensitive.
        if (isAmazonDevice()) {
            platform = AMAZON_PLATFORM;
        } else {
            platform = ANDROID_PLATFORM;
        }
        return platform;
    }

    /**
     * Get the device model.
     */
    public String getModel() {
        String model = android.os.Build.MODEL;
        return model;
    }

    /**
     * Function to check if the device is manufactured by Amazon
     */
    public boolean isAmazonDevice() {
        // 获取设备制造商
        return android.os.Build.MANUFACTURER.equals(AMAZON_DEVICE);
    }
}
