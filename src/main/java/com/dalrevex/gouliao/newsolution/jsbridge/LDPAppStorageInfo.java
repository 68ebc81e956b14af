/*
 * A plugin that claims only the getCoreID method. That call stores the callback context, starts no
 * activity action and returns true. Its XZWebViewCallBack methods still answer the stored context.
 * Photo paths are copied into jsonStrList and sent as an "imgs" array. Objects or integers from
 * the activity are forwarded unchanged.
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

public class LDPAppStorageInfo extends LDJSPlugin implements XZWebViewCallBack{
    public static final String TAG = "LDPAppStorageInfo";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";

    public static String platform;                            // Device OS

    private LDJSCallbackContext callbackContext;
    private List<String>jsonStrList = new ArrayList<>();

    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String realMethod, LDJSParams args, HashMap<String, Object> dic_params, LDJSCallbackContext callbackContext) throws JSONException {
        // Both steps run before the name check. Any call therefore needs a QualityWebViewActivity
        // host, and the reply target is replaced even when false is returned.
        this.callbackContext = callbackContext;
        QualityWebViewActivity activity = (QualityWebViewActivity) activityInterface.getActivity();

        // getCoreID reads nothing from dic_params and returns true without calling the activity.
        if (realMethod.equals("getCoreID")) {

        } else {
            return false;
        }
        return true;
    }

    @Override
    public void webViewCallBack(List<String> jsonStr) {
        // Keeps the same list instance and refills it, so null input leaves it empty.
        jsonStrList.clear();
        if (jsonStr != null) {
            jsonStrList.addAll(jsonStr);
        }
        JSONObject rJSONObject = new JSONObject();
        JSONArray ja = new JSONArray();
        try {
            // Non-empty input sends {"imgs":[...]}. Null or empty input sends {} with no result
            // flag.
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
        // The manufacturer check against "Amazon" is exact and case-sensitive.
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
