/*
 * Checks how web modules published on BackendServer reach the device and run. Opening the main
 * screen fetches each published module, unzips it under the app's files folder and stores its
 * version in Remember under "version_" plus the module name. The work tab then loads that local
 * index.html into QualityWebViewActivity. The first test plays the page's own bridge call by
 * reading it from the HTML and invoking the registered JavaScript interface by reflection, then
 * parses the JSON the native side hands back. The other two tests use the stored version to show
 * which modules are fetched again, and that a failed unzip leaves the version unset until the next
 * start.
 */
package com.dalrevex.gouliao.newsolution.ui.webview;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.WebService;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.ui.main.ControlDownloadUtils;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web modules (quality/safety, announcements, approvals, ...): the main screen fetches the
 * published ones and unzips them under the files folder, the work tab opens them in
 * QualityWebViewActivity, and the page's bridge calls reach the native plugins and are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest {

    private BackendServer server;
    private String groupId;
    /**
     * Id of the first account, which creates the group and logs in; the bridge answer must carry
     * it as clientID.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        int[] ids = WorkGroupTesting.accounts("甲", "乙");
        me = ids[0];
        groupId = WorkGroupTesting.createGroup(ids[0], "一号楼项目部", ids[1]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void safetyPageFetchedAtStartOpensFromWorkTabAndItsBridgeCallIsAnswered() throws Exception {
        // Publishing must come before openMain, because the fetch runs when the main screen opens.
        WebService.of(server).publish("safety", 1);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        // The version is polled rather than the file, since the test treats the stored version as
        // the sign that the module is unzipped.
        await("the safety module unzipped", () -> Remember.getInt("version_safety", 0) == 1);
        File page = new File(main.getFilesDir(), "safety/index.html");
        assertTrue(page.isFile());
        // No approval module was published, so no folder for it may appear.
        assertFalse("only published modules", new File(main.getFilesDir(), "approval").exists());

        QualityWebViewActivity web = start(QualityWebViewActivity.class,
                StartTesting.openWorkEntry(main, R.id.wgi_manager));
        ShadowWebView webView = shadowOf((WebView) web.findViewById(R.id.webview_content));
        // The web view loads the unzipped file's own file URL, not a server address.
        assertEquals(Uri.fromFile(page).toString(), webView.getLastLoadedUrl());

        // the page's script runs LDJSBridgeNative.exec(plugin, method, callbackId, JSON args)
        Matcher call = Pattern.compile("LDJSBridge\\.call\\('(\\w+)', '(\\w+)', (\\[.*?\\]),")
                .matcher(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        assertTrue(call.find());
        Object bridge = webView.getJavascriptInterface(LDPBaseWebViewActivity.JS_INTERFACE_NAME);
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        // The interface object is reached only through reflection here, and setAccessible lets the
        // call through whatever the declaring class's access.
        exec.setAccessible(true);
        // "cb1" is the callback id, which the native answer must echo back.
        exec.invoke(bridge, call.group(1), call.group(2), "cb1", call.group(3));
        // Runs the queued main-thread work, so the answer is loaded before it is read.
        idle();

        String js = webView.getLastLoadedUrl();
        String prefix = "javascript:LDJSBridge.callbackFromNative(\"cb1\",";
        assertTrue(js, js.startsWith(prefix));
        // The answer arrives as a loaded javascript: URL; the JSON lies between the prefix and the
        // last ')'. For example, javascript:LDJSBridge.callbackFromNative("cb1",{"type":"SAFETY"})
        // yields {"type":"SAFETY"}.
        JSONObject ids = new JSONObject(js.substring(prefix.length(), js.lastIndexOf(')')));
        assertEquals("SAFETY", ids.getString("type"));
        assertEquals(groupId, ids.getString("groupID"));
        assertEquals(String.valueOf(me), ids.getString("clientID"));
        // rectifyID must be present as an empty string, not missing, or getString would throw.
        assertEquals("", ids.getString("rectifyID"));
    }

    @Test
    public void onlyModulesWithANewerVersionAreFetchedAgain() throws Exception {
        WebService.of(server).publish("safety", 1);
        WebService.of(server).publish("announcement", 1);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        await("both modules", () -> Remember.getInt("version_announcement", 0) == 1);
        File safety = new File(main.getFilesDir(), "safety/index.html");
        File notice = new File(main.getFilesDir(), "announcement/index.html");
        // Both unzipped pages are overwritten with markers, so a fetch of either module shows as
        // its file changing.
        Files.write(safety.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        Files.write(notice.toPath(), "old".getBytes(StandardCharsets.UTF_8));

        // Only the announcement gets a newer version; safety's published version still equals the
        // stored one.
        WebService.of(server).publish("announcement", 2);
        StartTesting.openMain("13900000001", "secret1");
        // safety comes first in the list, so a fetch of it would have landed before this one
        await("announcement 2", () -> Remember.getInt("version_announcement", 0) == 2);
        // The server's page text replaced the "old" marker, so the newer module was unzipped over
        // the old folder.
        assertTrue(new String(Files.readAllBytes(notice.toPath()), StandardCharsets.UTF_8).contains("ANNOUNCEMENT"));
        // The marker survives, so a module whose stored version matches is not fetched again.
        assertEquals("kept", new String(Files.readAllBytes(safety.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aModuleThatFailsToUnzipIsFetchedAgainAtTheNextStartNotAtOnce() throws Exception {
        WebService.of(server).publish("safety", 1);
        // a file where the module's folder goes makes the unzip fail
        final File files = RuntimeEnvironment.getApplication().getFilesDir();
        File blocker = new File(files, "safety");
        // A plain file named like the module's folder stands where the folder would be created.
        Files.write(blocker.toPath(), "not a folder".getBytes(StandardCharsets.UTF_8));
        StartTesting.openMain("13900000001", "secret1");
        // The zip is downloaded and the download task list is empty, so the failed task has ended
        // rather than being queued again in this start.
        await("the failed module let go", () -> new File(files, "safety.zip").exists()
                && ControlDownloadUtils.getInstance().getDownTaskList().isEmpty());
        // A failed unzip records no version, which is what makes the next start try again.
        assertEquals(0, Remember.getInt("version_safety", 0));

        assertTrue(blocker.delete());
        StartTesting.openMain("13900000001", "secret1");
        // With the file gone, the next start fetches and unzips the module and stores version 1.
        await("safety 1 at the next start", () -> Remember.getInt("version_safety", 0) == 1);
    }
}
