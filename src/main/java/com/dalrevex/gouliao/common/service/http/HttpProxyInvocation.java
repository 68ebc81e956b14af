/*
 * Turns each call on the proxied service interface into one asynchronous form POST on a shared
 * OkHttp client, then hands the parsed answer back on the main thread. invoke builds the request
 * and starts the dialog. The OkHttp callback parses the answer off the main thread and posts
 * either the refresh call or the failure toast. A one-slot array carries the dialog between these
 * steps, and the proxied call returns null at once.
 */
package com.dalrevex.gouliao.common.service.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dalrevex.gouliao.common.base.annotation.HttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Handler behind the IHttpService proxy (ProxyUtils.getHttpProxy). A call
 * {@code service.name(tag, a1, a2, ...)} posts the values a1, a2, ... as form fields named by the
 * method's {@link HttpRequest#arguments()} to {@code baseURL + name}, parses the answer into
 * {@link HttpRequest#resultClass()} with Gson (a JSONObject result class gets an org.json object),
 * and then calls the tag's method named {@link HttpRequest#refreshMethod()} with that result on the
 * main thread; the method may be private or inherited. While the request runs, a progress dialog is
 * shown on the tag when it is an Activity or a Fragment. When the request or parsing fails, the
 * refresh method is not called and a short failure message is shown.
 */
public class HttpProxyInvocation implements InvocationHandler {

    private static final String TAG = "HttpProxyInvocation";
    private static final String LOADING_MESSAGE = "加载中...";
    private static final String FAILURE_MESSAGE = "请求失败,请稍后再试";

    /**
     * One client is shared by every instance and call, so connections are pooled. A stalled
     * connect or read ends after 30 s as an IOException in onFailure.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    public HttpProxyInvocation() {
    }

    /**
     * Whether a progress dialog is shown while a request runs.
     */
    protected boolean showsDialog() {
        // Subclasses return false here. dialog[0] then stays null, and dismiss does nothing.
        return true;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return invokeObjectMethod(proxy, method, args);
        }
        HttpRequest request = method.getAnnotation(HttpRequest.class);
        if (request == null) {
            throw new UnsupportedOperationException(method.getName() + " has no @HttpRequest");
        }
        // The first argument is the tag that receives the result, not a form value. With no
        // arguments there is no tag, so the request is still sent but no dialog, toast or refresh
        // follows.
        final Object tag = (args != null && args.length > 0) ? args[0] : null;

        FormBody.Builder form = new FormBody.Builder();
        String[] names = request.arguments();
        // Pairs names with the arguments after the tag and stops at the shorter list. With
        // arguments {"id","page"} and args (tag, 7), count is min(2, 1) = 1, so only id=7 is
        // posted. A null value drops its field.
        int count = args == null ? 0 : Math.min(names.length, args.length - 1);
        for (int i = 0; i < count; i++) {
            Object value = args[i + 1];
            if (value != null) {
                form.add(names[i], String.valueOf(value));
            }
        }
        // The Java method name is the endpoint path, so renaming a service method changes the URL
        // it posts to.
        String url = request.baseURL() + method.getName();
        final Class<?> resultClass = request.resultClass();
        final String refreshMethod = request.refreshMethod();

        // A single-element array lets the anonymous Runnables share the dialog. It stays null when
        // no dialog is shown or the activity is finishing.
        final ProgressDialog[] dialog = new ProgressDialog[1];
        // On the main thread the dialog is made right here. From another thread it is posted
        // before the call is enqueued, so it runs before the later result post on the same handler
        // reads dialog[0].
        if (showsDialog()) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    dialog[0] = showProgress(tag);
                }
            });
        }

        Request httpRequest = new Request.Builder().url(url).post(form.build()).build();
        // Both callbacks below run on OkHttp's threads, not on the main thread.
        sClient.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "request failed: " + call.request().url(), e);
                deliverFailure(tag, dialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Object result;
                try {
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "HTTP " + response.code() + " for " + call.request().url());
                        deliverFailure(tag, dialog);
                        return;
                    }
                    // A malformed body throws into the catch below and counts as a failure, so the
                    // refresh method is not called.
                    result = parse(response.body().string(), resultClass);
                } catch (Exception e) {
                    Log.w(TAG, "cannot read the answer of " + call.request().url(), e);
                    deliverFailure(tag, dialog);
                    return;
                } finally {
                    // Closes the response on every path, including the early returns, so the
                    // connection is released.
                    response.close();
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(dialog[0]);
                        callRefreshMethod(tag, refreshMethod, result, resultClass);
                    }
                });
            }
        });
        return null;
    }

    private Object parse(String json, Class<?> resultClass) throws Exception {
        if (resultClass == JSONObject.class) {
            return new JSONObject(json);
        }
        if (resultClass == String.class) {
            return json;
        }
        // Gson returns null for an empty body, and that null is passed on to the refresh method.
        return mGson.fromJson(json, resultClass);
    }

    private void deliverFailure(final Object tag, final ProgressDialog[] dialog) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss(dialog[0]);
                // No toast when the tag is neither a Context nor a fragment with an activity, for
                // example a detached fragment.
                Context context = contextOf(tag);
                if (context != null) {
                    Toast.makeText(context, FAILURE_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Calls {@code tag.<name>(result)}: the one-argument method of that name, declared on the tag's
     * class or a superclass, whose parameter accepts the result class.
     */
    private static void callRefreshMethod(Object tag, String name, Object result, Class<?> resultClass) {
        if (tag == null) {
            return;
        }
        Method target = findRefreshMethod(tag.getClass(), name, resultClass);
        // A refreshMethod name or parameter type that matches nothing fails silently apart from
        // this warning.
        if (target == null) {
            Log.w(TAG, tag.getClass().getName() + " has no method " + name + "(" + resultClass.getSimpleName() + ")");
            return;
        }
        try {
            target.setAccessible(true);
            target.invoke(tag, result);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Exceptions from inside the refresh method are unwrapped and rethrown on the main
            // thread, so they surface as the real error rather than an InvocationTargetException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /**
     * Walks from the tag's class up to, but not including, Object, and returns the first match, so
     * a subclass method wins. For result class WorkGroup, refresh(WorkGroup) or refresh(BaseBean)
     * match, but refresh(TempChat) does not.
     */
    static Method findRefreshMethod(Class<?> type, String name, Class<?> resultClass) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isAssignableFrom(resultClass)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static ProgressDialog showProgress(Object tag) {
        Activity activity = activityOf(tag);
        // A finishing activity gets no dialog, because its window may be gone before the dialog
        // could be dismissed.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(LOADING_MESSAGE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of a destroyed activity is already gone
                Log.w(TAG, "dialog window already gone", e);
            }
        }
    }

    private static Activity activityOf(Object tag) {
        if (tag instanceof Activity) {
            return (Activity) tag;
        }
        if (tag instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) tag).getActivity();
        }
        if (tag instanceof android.app.Fragment) {
            return ((android.app.Fragment) tag).getActivity();
        }
        return null;
    }

    private static Context contextOf(Object tag) {
        if (tag instanceof Context) {
            return (Context) tag;
        }
        return activityOf(tag);
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, so the dialog is up before invoke returns. From any
        // other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private Object invokeObjectMethod(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        // Identity semantics: a proxy equals only itself, and hashCode agrees with that.
        if (name.equals("equals")) {
            return proxy == args[0];
        }
        if (name.equals("hashCode")) {
            return System.identityHashCode(proxy);
        }
        return getClass().getSimpleName() + " proxy";
    }
}
