// Stand-in for the share SDK's log helper com.umeng.socialize.utils.Log (not served by any
// reachable registry): writes to the Android log.
package com.umeng.socialize.utils;

public class Log {

    private static final String TAG = "share";

    private Log() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
