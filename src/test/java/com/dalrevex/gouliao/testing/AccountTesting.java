package com.dalrevex.gouliao.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.Md5Utils;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared set-up of the account area's tests: accounts made through the app's own GouLiaoApi
 * against the started backend stand-in, the stored session the screens read, starting a screen
 * with the intent its caller builds, and waiting for the app's background requests.
 */
public final class AccountTesting {

    private AccountTesting() {
    }

    public static GouLiaoApi api() {
        return UnionApplication.getApplicationComponent().getGouLiaoApi();
    }

    /** Registers an account the way CompleteRegisterPresenter does. */
    public static LoginUser.ResultObjectEntity.ClientEntity register(String mobile, String password, String nick) {
        LoginUser user = api().register(mobile, password, nick, "").toBlocking().first();
        assertEquals(user.getInfo(), 0, (int) user.getStatus());
        return user.getResultObject().getClient();
    }

    /** Logs in by password and stores the session as LoginPresenter does (saveLoginRecord). */
    public static LoginUser.ResultObjectEntity.ClientEntity signIn(String mobile, String password) {
        LoginUser user = api().contacterLogin(mobile, Md5Utils.encode(password), "", "", "").toBlocking().first();
        assertEquals(user.getInfo(), 0, (int) user.getStatus());
        UnionApplication.getApplicationComponent().getUserStorage().saveLoginRecord(user.getResultObject().getClient());
        return user.getResultObject().getClient();
    }

    /** Creates, starts and resumes a screen with the intent its caller builds. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent.setClass(RuntimeEnvironment.getApplication(), type));
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (background
     * requests answer), at most 10 s.
     */
    public static void await(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < deadline) {
                // the app's own delays (a 500 ms "back" after a save) run on the paused clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for: " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /** The next activity the screen started, waited for. */
    public static Intent awaitStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        await("an activity started from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }
}
