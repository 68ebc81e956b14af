/*
 * Posts a request with type 0 to the server's findAboutus endpoint whenever a broadcast arrives.
 * It parses the JSON reply with Gson and saves the returned phone number as the customer service
 * phone in settings. The request is asynchronous, so onReceive returns before the reply is
 * handled.
 */
package com.dalrevex.gouliao.common.receiver;

import com.dalrevex.gouliao.BuildConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dalrevex.gouliao.common.service.entity.FindAboutusBean;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;

public class AppInfoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        loadAppInfo(context);
    }

    private void loadAppInfo(final Context context){
        AsyncHttpClient asyncRetrive = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("type", "0");
        asyncRetrive.post(context,BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/findAboutus",params,new AsyncHttpResponseHandler(){
            @Override
            protected void handleSuccessMessage(int statusCode, String responseBody) {
                super.handleSuccessMessage(statusCode, responseBody);
                try {
                    // Any exception from parsing or from a missing result object is caught and
                    // dropped, so the stored phone stays as it was.
                    FindAboutusBean bean = new Gson().fromJson(responseBody,FindAboutusBean.class);
                    // The stored number is overwritten only when the reply holds an aboutus
                    // section.
                    if(bean.getResultObject().getAboutus()!=null){
                        SettingPrefUtil.setCustomerServicePhone(bean.getResultObject().getAboutus().getTell());
                    }
                }catch (Exception  e){

                }

            }

        });
    }
}
