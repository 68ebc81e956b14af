/*
 * Handles two web page calls on a QualityWebViewActivity host. "timer" opens a date dialog built
 * from four request values, and "member" opens a member picker with a list of ids to leave out.
 * The activity returns the choice through webViewObject or webGoToBack. Those pass it to the
 * callback context stored by the latest execute call. The list, date and contact callbacks do
 * nothing here.
 */
package com.dalrevex.gouliao.newsolution.jsbridge;

import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.ui.webview.QualityWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LDPAppViewsInfo extends LDJSPlugin implements XZWebViewCallBack{
    public static final String TAG = "LDPAppStorageInfo";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";

    public static String platform;                            // Device OS

    private LDJSCallbackContext callbackContext;
    /**
     * Reused across member calls, and refilled only when the removeID text parses.
     */
    private ArrayList<String>removeIDList = new ArrayList<>();
    private List<String>jsonStrList = new ArrayList<>();

    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String realMethod, LDJSParams args, HashMap<String, Object> dic_params, LDJSCallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        QualityWebViewActivity activity = (QualityWebViewActivity) activityInterface.getActivity();

        if (realMethod.equals("timer")) {
            // All four keys are required, because a missing one makes get return null and toString
            // throw. "node" must also be a whole number for Long.valueOf, so "30" becomes 30L.
            String type = dic_params.get("type").toString();
            String accurate = dic_params.get("accurate").toString();
            String interMax = dic_params.get("nodeType").toString();
            long max = Long.valueOf(dic_params.get("node").toString());
            activity.selectDateDialog(this, type, accurate, interMax, max);
        } else if (realMethod.equals("member")) {
            String title = dic_params.get("title").toString();
            String type = dic_params.get("type").toString();
            // removeID is JSON array text, for example ["7","9"].
            String removeIDS = dic_params.get("removeID").toString();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(removeIDS);
                // The clear runs only after parsing succeeds. Malformed removeID text therefore
                // passes the list left by the previous member call.
                removeIDList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String clientID = jsonArray.get(i).toString();
                    removeIDList.add(clientID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The field itself is passed, and the next member call clears and refills it.
            activity.selectMember(this,title,type,removeIDList);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void webViewCallBack(List<String> jsonStr) {
    }

    @Override
    public void webViewDeviceDate(List<String> hourStr) {

    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCurrentSelectedClient) {

    }

    @Override
    public void webViewObject(JSONObject object) {
        // Forwards the object unchanged to the latest stored context.
        callbackContext.success(object);
    }

    @Override
    public void webGoToBack(int type) {
        callbackContext.success(type);
    }

    /**
     * Get the OS name.
     */
    public String getPlatform() {
        String platform;
        if (isAmazonDevice()) {
            // The manufacturer match against "Amazon" is exact and case-sensitive.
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
