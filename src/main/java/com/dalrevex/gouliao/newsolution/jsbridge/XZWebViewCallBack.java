package com.dalrevex.gouliao.newsolution.jsbridge;

import com.dalrevex.gouliao.common.service.entity.LoginUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How the web-view host answers a plugin call once the user has finished on the native screen it
 * opened (photos, a date, contacts, a result object, going back).
 */
public interface XZWebViewCallBack {

    /** Photos taken or chosen (their paths or URLs). */
    void webViewCallBack(List<String> jsonStr);

    /** A picked date or time, in the parts the picker gives. */
    void webViewDeviceDate(List<String> hourStr);

    /** Contacts picked. */
    void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCurrentSelectedClient);

    /** A result the host built itself. */
    void webViewObject(JSONObject object);

    /** The back action the page asked for. */
    void webGoToBack(int type);
}
