// Stand-in for the chat SDK's EMLog (not served by any reachable registry): writes to the
// Android log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    private EMLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
