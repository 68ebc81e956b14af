// Stand-in for the chat SDK's EMConnectionListener (not served by any reachable registry).
// The in-process client tells its connection listeners when a login succeeds.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    /**
     * @param error one of the {@link EMError} codes
     */
    void onDisconnected(int error);
}
