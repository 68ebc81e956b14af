// Stand-in for the chat SDK's EMCallBack (the SDK is served by no reachable registry).
// Written from the app's calls: login, logout and message sending report through it.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    /**
     * @param code one of the {@link EMError} codes
     */
    void onError(int code, String message);

    void onProgress(int progress, String status);
}
