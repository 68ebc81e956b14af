// Stand-in for the chat SDK's EMError codes (not served by any reachable registry).
// The callers compare USER_REMOVED and USER_LOGIN_ANOTHER_DEVICE; the others are the codes this
// stand-in reports.
package com.hyphenate;

public class EMError {

    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int SERVER_NOT_REACHABLE = 300;

    private EMError() {
    }
}
