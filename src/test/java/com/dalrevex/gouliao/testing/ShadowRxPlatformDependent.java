package com.dalrevex.gouliao.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host fix for RxJava 1 under Robolectric: rx.internal.util.PlatformDependent reads
 * android.os.Build$VERSION through the system class loader, where android-all's Build is not
 * instrumented and its static initializer fails on a native call; the Error escapes and every
 * Schedulers use (Schedulers.io() in GouLiaoApi, timers, ...) then fails. This shadow answers
 * "not Android" (0), so RxJava takes its plain-JVM path. Use it with
 * {@code @Config(shadows = ShadowRxPlatformDependent.class, instrumentedPackages = "rx.internal.util")}
 * or the same two keys in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
