package com.dalrevex.gouliao.common.service.http;

/**
 * Handler behind ProxyUtils.getHttpProxyNoDialog: the same request and refresh-method dispatch as
 * {@link HttpProxyInvocation}, without the progress dialog (for loads that run in the background
 * of a screen, such as paging and search).
 */
public class HttpProxyInvocationNoDialog extends HttpProxyInvocation {

    public HttpProxyInvocationNoDialog() {
    }

    @Override
    protected boolean showsDialog() {
        return false;
    }
}
