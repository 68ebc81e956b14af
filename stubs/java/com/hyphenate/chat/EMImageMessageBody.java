// Stand-in for the chat SDK's EMImageMessageBody (not served by any reachable registry).
// Nothing is uploaded or scaled in process, so the image file itself serves as its thumbnail.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String thumbnailLocalPath() {
        return localUrl;
    }

    @Override
    public String toString() {
        return "image:" + localUrl;
    }
}
