// Stand-in for the share SDK's UMImage (not served by any reachable registry): the image
// a share carries, here an app drawable.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
