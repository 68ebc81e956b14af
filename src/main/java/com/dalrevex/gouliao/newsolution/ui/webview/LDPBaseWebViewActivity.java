package com.dalrevex.gouliao.newsolution.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.photo.MultiImageSelectorActivity;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.ui.dialog.ChangeAllTimeDialog;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.jsbridge.DEVBuildingCtrl;
import com.dalrevex.gouliao.newsolution.jsbridge.LDJSActivityInterface;
import com.dalrevex.gouliao.newsolution.jsbridge.LDJSCallbackContext;
import com.dalrevex.gouliao.newsolution.jsbridge.LDJSParams;
import com.dalrevex.gouliao.newsolution.jsbridge.LDJSPlugin;
import com.dalrevex.gouliao.newsolution.jsbridge.XZWebViewCallBack;

import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts a local or remote web page and lets its scripts call native plugins. A page calls
 * {@code LDJSBridgeNative.exec(pluginName, method, callbackId, argsJson)}; the plugin registered
 * under pluginName runs the method, and its answer comes back through
 * LDJSBridge.callbackFromNative(callbackId, result). This host registers DEVBuildingCtrl (photos,
 * photo viewer, date, contacts, date and time).
 */
public class LDPBaseWebViewActivity extends BaseExtActivity implements LDJSActivityInterface {

    /** Intent key of the page to load: a local file path or an http(s)/file URL. */
    public static final String EXTRA_URL = "WebViewLoadUrl";
    /** Name under which the bridge object is exposed to the page's scripts. */
    public static final String JS_INTERFACE_NAME = "LDJSBridgeNative";

    protected static final int REQUEST_TAKE_PHOTO = 3001;
    protected static final int REQUEST_APP_CONTACTS = 3002;
    /** Most photos one getDevicePhoto call may pick. */
    private static final int MAX_PHOTO_COUNT = 9;

    protected WebView mWebView;
    protected TextView mTitleView;
    protected String mGroupID;
    protected String mClientID;

    /** Plugins by the name the page uses (their class's simple name). */
    private final Map<String, LDJSPlugin> mPlugins = new LinkedHashMap<>();
    /** The plugin waiting for the result of a screen this host started. */
    private XZWebViewCallBack mPhotoCallBack;
    private XZWebViewCallBack mContactCallBack;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ldp_webview);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mGroupID = bundle.getString("groupID");
            mClientID = bundle.getString("clientID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mTitleView = (TextView) findViewById(R.id.webview_title);
        mWebView = (WebView) findViewById(R.id.webview_content);
        findViewById(R.id.webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameOrigin(url)) {
                    view.loadUrl(url);
                    return true;
                }
                Uri uri = Uri.parse(url);
                if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null && !title.startsWith("file:") && !title.endsWith(".html")) {
                    mTitleView.setText(title);
                }
            }
        });
        mWebView.addJavascriptInterface(new JsBridge(), JS_INTERFACE_NAME);

        registerPlugins();

        String url = toLoadableUrl(getIntent().getStringExtra(EXTRA_URL));
        if (url != null) {
            mWebView.loadUrl(url);
        } else {
            ToastUtils.showShort("页面不存在");
        }
    }

    /**
     * Registers the plugins this host serves. Subclasses add theirs after calling super.
     */
    protected void registerPlugins() {
        addPlugin(new DEVBuildingCtrl());
    }

    protected final void addPlugin(LDJSPlugin plugin) {
        plugin.privateInitialize(this, mWebView);
        mPlugins.put(plugin.getClass().getSimpleName(), plugin);
    }

    /** True when url has the scheme, host and port of the page this host was started with. */
    private boolean isSameOrigin(String url) {
        String start = toLoadableUrl(getIntent().getStringExtra(EXTRA_URL));
        if (start == null || url == null) {
            return false;
        }
        Uri a = Uri.parse(start);
        Uri b = Uri.parse(url);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && (a.getHost() == null ? b.getHost() == null : a.getHost().equalsIgnoreCase(b.getHost()))
                && a.getPort() == b.getPort();
    }

    /**
     * A plain path becomes a file:// URL; URLs with a scheme are kept. Null or blank gives null.
     */
    static String toLoadableUrl(String path) {
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        String trimmed = path.trim();
        if (trimmed.contains("://")) {
            return trimmed;
        }
        return Uri.fromFile(new File(trimmed)).toString();
    }

    /**
     * Runs one page call on the UI thread. Returns false when no plugin of that name exists, the
     * plugin rejects the method, or the arguments are not a JSON array.
     */
    boolean dispatch(String pluginName, String method, String callbackId, String argsJson) {
        LDJSPlugin plugin = mPlugins.get(pluginName);
        if (plugin == null) {
            return false;
        }
        try {
            LDJSParams params = new LDJSParams(argsJson);
            return plugin.execute(method, params, params.toParamMap(),
                    new LDJSCallbackContext(callbackId, mWebView));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public void exec(final String pluginName, final String method, final String callbackId, final String argsJson) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatch(pluginName, method, callbackId, argsJson);
                }
            });
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 拍照/选图: opens the image selector (camera shown); the chosen paths go to
     * callBack.webViewCallBack, an empty list when the user backs out.
     */
    public void takePhoto(XZWebViewCallBack callBack) {
        mPhotoCallBack = callBack;
        ImageSelectorHelper.getInstance(this)
                .setRequestCode(REQUEST_TAKE_PHOTO)
                .executeMultiImage(MAX_PHOTO_COUNT, new ArrayList<String>());
    }

    /**
     * 查看大图: shows the photo at index with the system image viewer. Local paths and URLs are
     * both accepted.
     */
    public void photoViewer(List<String> photos, int index) {
        if (photos == null || index < 0 || index >= photos.size()) {
            ToastUtils.showShort("图片不存在");
            return;
        }
        String photo = photos.get(index);
        Uri uri = photo.contains("://") ? Uri.parse(photo) : Uri.fromFile(new File(photo));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showShort("无法查看图片");
        }
    }

    /**
     * 选择日期: year, month, day go to callBack.webViewDeviceDate.
     */
    public void deviceDate(final XZWebViewCallBack callBack) {
        Calendar calendar = Calendar.getInstance();
        ChangeTimeDialog dialog = new ChangeTimeDialog(this);
        dialog.setDate(calendar.get(Calendar.YEAR), String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        dialog.show();
        dialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                callBack.webViewDeviceDate(Arrays.asList(String.valueOf(year), month, day));
            }
        });
    }

    /**
     * 选择日期和时间: year, month, day, hour, minute go to callBack.webViewDeviceDate.
     */
    public void timeSelection(final XZWebViewCallBack callBack) {
        ChangeAllTimeDialog dialog = newDateTimeDialog("", 0);
        dialog.setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                callBack.webViewDeviceDate(Arrays.asList(year, month, day, hour, minute));
            }
        });
    }

    /**
     * Shows the date-and-time dialog on the current time. limitType "" sets no limit; "true" makes
     * nodeTime the latest time allowed, any other value the earliest.
     */
    protected ChangeAllTimeDialog newDateTimeDialog(String limitType, long nodeTime) {
        Calendar calendar = Calendar.getInstance();
        ChangeAllTimeDialog dialog = new ChangeAllTimeDialog(this);
        dialog.setLimitType(limitType == null ? "" : limitType);
        dialog.setNodeTime(nodeTime);
        dialog.setDate(String.valueOf(calendar.get(Calendar.YEAR)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)),
                String.valueOf(calendar.get(Calendar.MINUTE)));
        dialog.show();
        return dialog;
    }

    /**
     * 选择联系人: picks members of the page's group; they go to callBack.webContactPerson.
     */
    public void appContancts(XZWebViewCallBack callBack) {
        mContactCallBack = callBack;
        startActivityForResult(memberPickerIntent("联系人", "more", new ArrayList<String>()),
                REQUEST_APP_CONTACTS);
    }

    /**
     * Intent of the group member picker. type "only" picks one member (result "selectIDs"), any
     * other type several (result "selectIDsList"); removeIDs are left out of the list.
     */
    protected Intent memberPickerIntent(String title, String type, ArrayList<String> removeIDs) {
        Intent intent = new Intent(this, SelectMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("clientId", mClientID);
        bundle.putString("groupId", mGroupID);
        bundle.putStringArrayList("removeIDList", removeIDs == null ? new ArrayList<String>() : removeIDs);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The member ids a picker result carries: the single "selectIDs" or the list "selectIDsList".
     */
    protected static ArrayList<String> selectedIDs(Intent data) {
        ArrayList<String> ids = new ArrayList<>();
        if (data == null) {
            return ids;
        }
        ArrayList<String> list = data.getStringArrayListExtra("selectIDsList");
        if (list != null) {
            ids.addAll(list);
        }
        String single = data.getStringExtra("selectIDs");
        if (single != null && !single.isEmpty()) {
            ids.add(single);
        }
        return ids;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && mPhotoCallBack != null) {
            XZWebViewCallBack callBack = mPhotoCallBack;
            mPhotoCallBack = null;
            List<String> paths = null;
            if (resultCode == RESULT_OK && data != null) {
                paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            }
            callBack.webViewCallBack(paths == null ? new ArrayList<String>() : paths);
        } else if (requestCode == REQUEST_APP_CONTACTS && mContactCallBack != null) {
            XZWebViewCallBack callBack = mContactCallBack;
            mContactCallBack = null;
            ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients = new ArrayList<>();
            if (resultCode == RESULT_OK) {
                for (String id : selectedIDs(data)) {
                    try {
                        LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
                        client.setClientId(Integer.parseInt(id));
                        clients.add(client);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            callBack.webContactPerson(clients);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
