// Stand-in for the chat SDK's HyphenateException (not served by any reachable registry).
// Thrown by the EMMessage attribute getters that have no default value when the attribute is
// missing or of another type.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
