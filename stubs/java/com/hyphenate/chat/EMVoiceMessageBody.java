// Stand-in for the chat SDK's EMVoiceMessageBody (not served by any reachable registry).
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;
    /** Length in seconds. */
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + localUrl + "," + length + "s";
    }
}
