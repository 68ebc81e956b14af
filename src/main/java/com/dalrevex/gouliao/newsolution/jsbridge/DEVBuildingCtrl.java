/*
 * Bridges web page requests to the hosting LDPBaseWebViewActivity. execute matches the method
 * name, stores the caller's callback context and asks the activity to take a photo, show enlarged
 * photos, pick a date, pick contacts or show a time roller. The activity answers later through an
 * XZWebViewCallBack method, which builds a JSONObject and passes it to the stored context's
 * success. All requests share one callbackContext field, so a reply always goes to the most recent
 * recognized request. A new request made before the earlier callback arrives takes over that
 * earlier reply.
 */
package com.dalrevex.gouliao.newsolution.jsbridge;

import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.ui.webview.LDPBaseWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DEVBuildingCtrl extends LDJSPlugin implements XZWebViewCallBack{
    public static final String TAG = "DEVBuildingCtrl";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";

    public static String platform;                            // Device OS

    /**
     * Only the recognized execute branches set this, so an unknown method name leaves the previous
     * reply target in place.
     */
    private LDJSCallbackContext callbackContext;

    /**
     * Holds the last selection passed to webContactPerson.
     */
    private List<LoginUser.ResultObjectEntity.ClientEntity> mSelectedClient;

    /**
     * Holds the image paths from the most recent webViewCallBack. It is null until the first photo
     * callback, and getDevicePhotoView reuses it as the list to view.
     */
    private List<String>jsonStrList;
    /**
     * Holds the date parts from the last webViewDeviceDate call.
     */
    private List<String>hourStrList;

    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String realMethod, LDJSParams args, HashMap<String, Object> dic_params, LDJSCallbackContext callbackContext) throws JSONException {
        /**
         * @method 拍照
         */
        if (realMethod.equals("getDevicePhoto")) {
            this.callbackContext = callbackContext;
            LDPBaseWebViewActivity activity = (LDPBaseWebViewActivity) activityInterface.getActivity();
            activity.takePhoto(this);

        /**
         * @method 查看放大的图片
         * @params index:当前点击的图片位置
         */
        } else if (realMethod.equals("getDevicePhotoView")) {
            this.callbackContext = callbackContext;
            // index stays null when the "index" key is absent, and Integer.valueOf then throws.
            // The page must send an integer-valued index such as "2".
            String index = null;
            for (Map.Entry<String, Object> entry : dic_params.entrySet()) {
                String key = entry.getKey();
                if (key.equals("index")) {
                    index = entry.getValue().toString();
                }
            }
            LDPBaseWebViewActivity activity = (LDPBaseWebViewActivity) activityInterface.getActivity();
            // The viewer gets jsonStrList from the last photo callback, not image data sent with
            // this request.
            activity.photoViewer(jsonStrList, Integer.valueOf(index));

        } else if (realMethod.equals("getDeviceDate")) {
            this.callbackContext = callbackContext;
            LDPBaseWebViewActivity activity = (LDPBaseWebViewActivity) activityInterface.getActivity();
            activity.deviceDate(this);
        } else if (realMethod.equals("getAppContacts")) {
            this.callbackContext = callbackContext;
            LDPBaseWebViewActivity activity = (LDPBaseWebViewActivity) activityInterface.getActivity();
            activity.appContancts(this);
        }else if (realMethod.equals("getDateRoller")) {
            this.callbackContext = callbackContext;
            LDPBaseWebViewActivity activity = (LDPBaseWebViewActivity) activityInterface.getActivity();
            activity.timeSelection(this);
        }else {
            // false tells the caller this plugin does not handle the name. callbackContext is left
            // as it was.
            return false;
        }
        return true;
    }

    /**
     * 返回图片的路径
     * result:1成功 0失败
     * imgs:照相机选取的图片路径
     */
    @Override
    public void webViewCallBack(List<String> jsonStr) {
        // Keeps the same list reference that was passed in, so later getDevicePhotoView calls view
        // exactly these paths.
        jsonStrList = jsonStr;
        JSONObject rJSONObject = new JSONObject();
        JSONArray ja = new JSONArray();
        try {
            // Example: ["a.jpg","b.jpg"] gives {"imgs":["a.jpg","b.jpg"],"result":1}.
            if (jsonStr != null && jsonStr.size() > 0) {
                for (int i = 0; i < jsonStr.size(); i++) {
                    ja.put(jsonStr.get(i));
                }
                rJSONObject.put("imgs",ja);
                rJSONObject.put("result",1);
            }else {
                // org.json's put with a null value removes the key, so a null or empty list sends
                // only {"result":0}.
                rJSONObject.put("imgs", null);
                rJSONObject.put("result",0);
            }
            callbackContext.success(rJSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webViewDeviceDate(List<String>jsonStrList) {
        hourStrList = jsonStrList;
        JSONObject rJSONObject = new JSONObject();
        try {
            String year = null;
            String month = null;
            String day = null;
            String hour = null;
            String minute = null;
            // Entries are read by position: 0 year, 1 month, 2 day, 3 hour, 4 minute, and entries
            // past index 4 are ignored. Missing positions stay null and put drops their keys, so a
            // three-entry list yields only result, year, month and day. A null or empty list sends
            // an empty object with no result key.
            if (jsonStrList != null && jsonStrList.size() > 0) {
                for (int i = 0; i < jsonStrList.size(); i++) {
                    if(i == 0){
                        year = jsonStrList.get(0);
                    }else if(i ==1){
                        month = jsonStrList.get(1);
                    }else if(i ==2){
                        day = jsonStrList.get(2);
                    }else if(i ==3){
                        hour = jsonStrList.get(3);
                    }else if(i ==4){
                        minute = jsonStrList.get(4);
                    }
                }
                rJSONObject.put("result",1);
                rJSONObject.put("year",year);
                rJSONObject.put("month",month);
                rJSONObject.put("day",day);
                rJSONObject.put("hour",hour);
                rJSONObject.put("minute",minute);
            }
            callbackContext.success(rJSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void webViewObject(JSONObject object) {

    }

    @Override
    public void webGoToBack(int type) {

    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCurrentSelectedClient) {
        mSelectedClient = mCurrentSelectedClient;
        JSONObject rJSONObject = new JSONObject();
        JSONArray ja = new JSONArray();
        try {
            // Each client becomes one {"userId","avatarUrl","userName"} object in the "user"
            // array, with result 1. An empty or null selection sends an empty object.
            if (mSelectedClient != null && mSelectedClient.size() > 0) {
                for (int i = 0; i < mSelectedClient.size(); i++) {
                    JSONObject jONObject = new JSONObject();
                    jONObject.put("userId", mSelectedClient.get(i).getClientId());
                    jONObject.put("avatarUrl", mSelectedClient.get(i).getImg());
                    jONObject.put("userName", mSelectedClient.get(i).getUserName());
                    ja.put(jONObject);
                }
                rJSONObject.put("result",1);
                rJSONObject.put("user",ja);
            }
            callbackContext.success(rJSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the OS name.
     */
    public String getPlatform() {
        String platform;
        // isAmazonDevice is an exact, case-sensitive match of the manufacturer against "Amazon".
        // Any other spelling gives the Android value.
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
