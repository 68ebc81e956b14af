/*
 * Builds IHttpService implementations as JDK dynamic proxies. Every interface call is routed
 * either to a shared HttpProxyInvocation or to a shared HttpProxyInvocationNoDialog, depending on
 * which getter is used.
 */
package com.dalrevex.gouliao.common.base.tools;

import com.dalrevex.gouliao.common.service.api.IHttpService;
import com.dalrevex.gouliao.common.service.http.HttpProxyInvocation;
import com.dalrevex.gouliao.common.service.http.HttpProxyInvocationNoDialog;

import java.lang.reflect.Proxy;

public class ProxyUtils {
    /**
     * Both handlers are created once when the class loads and are shared by every proxy returned,
     * so any state they hold is shared too.
     */
    private static HttpProxyInvocation mProxyHandler = new HttpProxyInvocation();
    private static HttpProxyInvocationNoDialog mProxyInvocationNoDialog = new HttpProxyInvocationNoDialog();

    public static IHttpService getHttpProxy() {

        // Each call creates a new proxy object, using the handler's class loader to define the
        // proxy class.
        return (IHttpService) Proxy.newProxyInstance(mProxyHandler.getClass().getClassLoader(), new Class[]{IHttpService.class}, mProxyHandler);
    }

    public static IHttpService getHttpProxyNoDialog() {

        return (IHttpService) Proxy.newProxyInstance(mProxyInvocationNoDialog.getClass().getClassLoader(), new Class[]{IHttpService.class}, mProxyInvocationNoDialog);
    }
}
