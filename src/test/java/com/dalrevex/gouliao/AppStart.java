package com.dalrevex.gouliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevex.gouliao.backend.BackendServer;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The start: the app's host here is Robolectric, and the start plays the host's part: the device (touch, camera,
 * microphone, speaker, permission prompts, address book, QR decoder, the page script of a WebView) and the server's
 * operator. It starts
 * the backend stand-in, boots the app with its application class and the manifest's launcher activity, then reads
 * commands from standard input, one a line (see the README's start section). Activities that the app starts are
 * created and shown in turn, knowing their caller when started for a result; results go back to it. After each
 * command it prints the new toast, each intent that no app activity takes (dial, SMS, share, capture), each script
 * sent to a page and each sound played.
 * Run it with the README's start command (main below); it is not a test (surefire does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStart.Page.class, AppStart.Microphone.class})
public class AppStart {

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(AppStart.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println("failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private static final List<String> notes = new ArrayList<>();
    private final DeviceContacts contacts = new DeviceContacts();
    private final DeviceMedia media = new DeviceMedia();
    private BackendServer server;
    private String photo;
    private int toasts;

    @Test
    public void run() throws Exception {
        server = BackendServer.start();
        try {
            ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
            ProviderInfo mediaInfo = new ProviderInfo();
            mediaInfo.authority = MediaStore.AUTHORITY;
            media.attachInfo(RuntimeEnvironment.getApplication(), mediaInfo);
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
            installCamera();
            ShadowMediaPlayer.setMediaInfoProvider(AppStart::play);
            launchLauncher();
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            System.out.println("ready: " + top().getClass().getName());
            report();
            String line;
            while ((line = in.readLine()) != null) {
                String[] w = line.trim().split(" ", 2);
                if (w[0].isEmpty()) continue;
                if (w[0].equals("quit")) break;
                try {
                    command(w[0], w.length > 1 ? w[1].trim() : "");
                    settle();
                    report();
                    System.out.println("ok: " + (stack.isEmpty() ? "(no activity)" : top().getClass().getName()));
                } catch (Exception e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    System.out.println("error: " + cause);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void command(String name, String rest) throws Exception {
        String[] last = rest.split(" (?=\\S+$)");
        switch (name) {
            case "screen":
                System.out.println(top().getClass().getName());
                for (View root : roots()) list(root, "  ");
                break;
            case "tap":
                touch(find(rest), 0);
                break;
            case "hold":
                String what = rest;
                long hold = ViewConfiguration.getLongPressTimeout() * 2;
                if (last.length == 2 && last[1].matches("\\d+s")) {
                    hold = Long.parseLong(last[1].replace("s", "")) * 1000;
                    what = last[0];
                }
                String[] row = what.split(" (?=\\d+$)");
                touch(row.length == 2 ? row(find(row[0]), Integer.parseInt(row[1])) : find(what), hold);
                break;
            case "type":
                String[] t = rest.split(" ", 2);
                ((EditText) find(t[0])).setText(t.length > 1 ? t[1] : "");
                break;
            case "item":
                View list = find(last[0]);
                int n = Integer.parseInt(last[1]);
                if (list instanceof AdapterView && !(list instanceof AbsListView)) {
                    AdapterView<?> a = (AdapterView<?>) list;
                    a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getAdapter().getItemId(n));
                } else {
                    touch(row(list, n), 0);
                }
                break;
            case "wheel":
                wheel(find(last[0]), Integer.parseInt(last[1]));
                break;
            case "slide":
                slide((AbsSeekBar) find(last[0]), Integer.parseInt(last[1]));
                break;
            case "back":
                Dialog d = dialog();
                if (d != null) d.onBackPressed(); else top().onBackPressed();
                break;
            case "shot":
                View root = roots().get(0);
                Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(rest)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            case "server":
                String[] call = rest.split(" ");
                Object result = invoke(server.services(), call, false);
                System.out.println("server: " + (result != null && result.getClass().isArray()
                        ? Arrays.deepToString(new Object[]{result}).replaceAll("^\\[|\\]$", "") : result));
                break;
            case "js":
                List<View> pages = new ArrayList<>();
                collect(top().getWindow().getDecorView(), "", 0, 3, pages);
                Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf((WebView) pages.get(0)), "javascriptInterfaces");
                invoke(new ArrayList<>(bridges.values()), rest.split(" "), true);
                break;
            case "photo":
                if (!Files.isReadable(Paths.get(rest))) throw new IllegalArgumentException("no picture " + rest);
                photo = rest;
                break;
            case "contact":
                contacts.rows.add(new String[]{last[0], last[1]});
                break;
            case "scan":
                ((ZXingScannerView.ResultHandler) top()).handleResult(new Result(rest, null, null, null));
                break;
            case "restart":
                for (Dialog open; (open = dialog()) != null; ) open.dismiss();
                for (int k = stack.size() - 1; k >= 0; k--) {
                    stack.get(k).get().finish();
                    stack.get(k).pause().stop().destroy();
                }
                stack.clear();
                requests.clear();
                launchLauncher();
                break;
            default:
                throw new IllegalArgumentException("unknown command " + name);
        }
    }

    /** Prints what the last command brought: a new toast, the intents that went out, the scripts sent to a page, the sounds played. */
    private void report() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        for (String note : notes) System.out.println(note);
        notes.clear();
    }

    /** The speaker: a file plays for as long as its recording ran (see Microphone); it is noted once it has begun. */
    private static ShadowMediaPlayer.MediaInfo play(org.robolectric.shadows.util.DataSource source) {
        File file = new File((String) ReflectionHelpers.getField(source, "dataSource"));
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) Math.max(0, file.length() - 6) * 20, 0);
        boolean[] heard = {false};
        info.scheduleEventAtOffset(1, (player, shadow) -> {
            if (heard[0]) return;
            heard[0] = true;
            AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
            notes.add("sound: " + file.getName() + ", " + info.duration / 1000 + " s, " + (audio.isSpeakerphoneOn() ? "speaker" : "earpiece"));
        });
        return info;
    }

    /** The page side of a web view: each script the app sends to a page is noted, whichever command caused it. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            if (url.startsWith("javascript:")) notes.add("js: " + url);
            super.loadUrl(url);
        }

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            notes.add("js: " + script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** The microphone: a recording holds as much AMR-NB as the recorder ran, in no-data frames of 20 ms (silence). */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            super.stop();
            byte[] frames = new byte[(int) (SystemClock.uptimeMillis() - started) / 20];
            Arrays.fill(frames, (byte) 0x7C);
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes("US-ASCII"));
                out.write(frames);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Calls the public method of the given name and argument count on the first target that has one (on a page's
     * bridge, only the methods the page may call); "_" in an argument stands for a space.
     */
    private static Object invoke(List<Object> targets, String[] call, boolean bridge) throws Exception {
        for (Object target : targets) {
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(call[0]) || m.getParameterCount() != call.length - 1
                        || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                        || bridge && !m.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] types = m.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++) {
                    String arg = call[i + 1].replace('_', ' ');
                    Class<?> type = types[i];
                    args[i] = type == int.class || type == Integer.class ? Integer.valueOf(arg)
                            : type == long.class || type == Long.class ? Long.valueOf(arg)
                            : type == double.class || type == Double.class ? Double.valueOf(arg)
                            : type == boolean.class || type == Boolean.class ? Boolean.valueOf(arg) : type.cast(arg);
                }
                m.setAccessible(true);
                Object result = m.invoke(target, args);
                return m.getReturnType() == void.class ? "done" : result;
            }
        }
        throw new IllegalArgumentException("no method " + call[0] + " with " + (call.length - 1) + " arguments");
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launchLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        launch(main.setComponent(new ComponentName(main.getPackage(), found.get(0).activityInfo.name)), null);
    }

    private void launch(Intent intent, Intent request) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (request != null && !stack.isEmpty()) shadowOf(controller.get()).setCallingActivity(top().getComponentName());
        stack.add(controller.setup());
        requests.add(request);
    }

    /**
     * An activity started: the app's own is opened; a permission prompt is accepted; an intent that no activity of
     * the app takes goes out to the device: it is noted, and a capture is answered as a camera app does (the
     * picture of the last photo command, else cancelled).
     */
    private void started(ShadowActivity.IntentForResult next) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            String[] asked = next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(top().getApplication()).grantPermissions(asked);
            shadowOf(top()).receiveResult(next.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
            return;
        }
        if (next.intent.getComponent() == null) {
            ResolveInfo in = top().getPackageManager().resolveActivity(next.intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (in != null && in.activityInfo.packageName.equals(top().getPackageName())) {
                next.intent.setComponent(new ComponentName(in.activityInfo.packageName, in.activityInfo.name));
            }
        }
        if (next.intent.getComponent() != null) {
            stack.get(stack.size() - 1).pause();
            launch(next.intent, next.requestCode >= 0 ? next.intent : null);
            return;
        }
        notes.add("intent: " + describe(next.intent));
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction()) || next.requestCode < 0) return;
        Intent data = new Intent();
        Uri output = next.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (photo != null && output != null) {
            File file = "file".equals(output.getScheme()) ? new File(output.getPath()) : media.rows.get(output.getLastPathSegment());
            Files.copy(Paths.get(photo), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else if (photo != null) {
            data.putExtra("data", BitmapFactory.decodeFile(photo));
        }
        shadowOf(top()).receiveResult(next.intent, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        photo = null;
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getDataString() != null) text.append(' ').append(intent.getDataString());
        if (intent.getType() != null) text.append(' ').append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(' ').append(key).append('=')
                        .append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text.toString();
    }

    /**
     * Runs the main looper (with its clock) and waits for background work, starting and finishing activities and
     * answering permission prompts as a user who accepts them.
     */
    private void settle() throws Exception {
        int quiet = 0;
        for (int i = 0; i < 60 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            boolean changed = false;
            // what the top activity started comes first: an activity that starts the next and finishes
            // (the splash) leaves the one it started behind
            ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                started(next);
                changed = true;
            }
            for (int k = stack.size() - 1; k >= 0; k--) {
                Activity a = stack.get(k).get();
                if (a.isFinishing()) {
                    ShadowActivity s = shadowOf(a);
                    stack.remove(k).pause().stop().destroy();
                    Intent request = requests.remove(k);
                    if (request != null && k > 0) {
                        shadowOf(stack.get(k - 1).get()).receiveResult(request, s.getResultCode(), s.getResultIntent());
                    }
                    if (k == stack.size() && k > 0) stack.get(k - 1).restart().resume();
                    changed = true;
                }
            }
            Thread.sleep(40);
            quiet = changed || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    /** The front dialog: the latest one showing whose activity is still there (a finished one's dialogs go with it). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context owner = d.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (d.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) return d;
        }
        return null;
    }

    /** The windows to search, the front one first: a showing popup, a showing dialog, the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) roots.add(p.getContentView().getRootView());
        Dialog d = dialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /**
     * A shown view by its id name, else by its exact visible text, else by its class's simple name; "NAME#N" is the
     * N-th (from 0) shown view of that name, the front window first.
     */
    private View find(String name) {
        String[] at = name.split("#(?=\\d+$)");
        int id = top().getResources().getIdentifier(at[0], "id", top().getPackageName());
        List<View> found = new ArrayList<>();
        for (int how = 0; how < 3 && found.isEmpty(); how++) {
            for (View root : roots()) collect(root, at[0], id, how, found);
        }
        int n = at.length > 1 ? Integer.parseInt(at[1]) : 0;
        if (found.size() > n) return found.get(n);
        throw new IllegalArgumentException("no view " + name);
    }

    private static void collect(View v, String name, int id, int how, List<View> found) {
        if (!v.isShown()) return;
        if (how == 0 ? id != 0 && v.getId() == id
                : how == 1 ? v instanceof TextView && ((TextView) v).getText().toString().equals(name)
                : how == 2 ? v.getClass().getSimpleName().equals(name) : v instanceof WebView) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, id, how, found);
        }
    }

    /** Row n of a list, scrolled on screen and laid out there, or the n-th child of another view group. */
    private View row(View list, int n) {
        if (!(list instanceof AbsListView || list instanceof RecyclerView)) return ((ViewGroup) list).getChildAt(n);
        for (int i = 0; i < 10; i++) {
            View row = shownRow(list, n);
            if (row != null && spot(row) != null && row == shownRow(list, n)) return row;
            if (list instanceof AbsListView) ((AbsListView) list).setSelection(n); else ((RecyclerView) list).scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new IllegalArgumentException("no row " + n);
    }

    private static View shownRow(View list, int n) {
        if (list instanceof AbsListView) return ((AbsListView) list).getChildAt(n - ((AbsListView) list).getFirstVisiblePosition());
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
        return h == null ? null : h.itemView;
    }

    /**
     * Where a finger touches the view: the centre of its shown part in its window, after scrolling it on screen;
     * null when no part of it is on screen.
     */
    private float[] spot(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && !r.isEmpty() ? new float[]{r.exactCenterX(), r.exactCenterY()} : null;
    }

    /** A finger down on the view's centre, held for holdMillis (a long press when long enough), then up. */
    private void touch(View v, long holdMillis) throws InterruptedException {
        float[] at = spot(v);
        if (at == null) throw new IllegalArgumentException("no view on screen: " + v);
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        send(window, down, down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        if (holdMillis > 0) {
            // as long on the wall clock as on the looper's: the app may measure the press with either
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
            Thread.sleep(holdMillis);
        }
        send(window, down, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** A slow drag: down at `from`, moves of a few pixels, 100 ms apart, while keepGoing says so, a stop, then up. */
    private void drag(View v, float[] from, float dx, float dy, java.util.function.BooleanSupplier keepGoing) {
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        long time = down;
        float x = from[0];
        float y = from[1];
        send(window, down, time, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < 2000 && keepGoing.getAsBoolean(); i++) {
            x += dx;
            y += dy;
            send(window, down, time += 100, MotionEvent.ACTION_MOVE, x, y);
        }
        send(window, down, time += 300, MotionEvent.ACTION_MOVE, x, y);
        send(window, down, time + 100, MotionEvent.ACTION_UP, x, y);
    }

    /** Turns a wheel view by dragging it until item n is at its centre; the wheel settles as the finger lifts. */
    private void wheel(View wheel, int n) throws Exception {
        Method current = wheel.getClass().getMethod("getCurrentItem");
        int now = (Integer) current.invoke(wheel);
        if (now == n) return;
        drag(wheel, spot(wheel), 0, n > now ? -4 : 4, () -> {
            try {
                return (Integer) current.invoke(wheel) != n;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Drags a seek bar's thumb from where it is to progress n. */
    private void slide(AbsSeekBar bar, int n) {
        spot(bar);
        int[] window = new int[2];
        bar.getLocationInWindow(window);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        int range = bar.getMax() - bar.getMin();
        float from = window[0] + bar.getPaddingLeft() + width * (bar.getProgress() - bar.getMin()) / (float) range;
        float to = window[0] + bar.getPaddingLeft() + width * (n - bar.getMin()) / (float) range;
        float step = (to - from) / 10;
        int[] left = {10};
        drag(bar, new float[]{from, window[1] + bar.getHeight() / 2f}, step, 0, () -> left[0]-- > 0);
    }

    private static void send(View window, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    private void list(View v, String indent) {
        if (!v.isShown()) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
                id = "#" + v.getId();
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) list(g.getChildAt(i), indent);
        }
    }

    /** The device's address book: the phone numbers that the contact command added, as the contacts provider answers. */
    static final class DeviceContacts extends DeviceProvider {
        final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < rows.size(); i++) {
                Object[] values = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    values[c] = columns[c].equals(Phone.DISPLAY_NAME) ? rows.get(i)[0]
                            : columns[c].equals(Phone.NUMBER) ? rows.get(i)[1]
                            : columns[c].equals(Phone.PHOTO_ID) ? 0 : i + 1;
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /** The device's camera app, which image captures resolve to. */
    public static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The device's media store: a picture file per entry (the camera writes to one the app inserted), newest first. */
    public static final class DeviceMedia extends DeviceProvider {
        final Map<String, File> rows = new LinkedHashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                File file = File.createTempFile("IMG_", ".jpg");
                String id = String.valueOf(rows.size() + 1);
                rows.put(id, file);
                return Uri.withAppendedPath(uri, id);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> ids = new ArrayList<>(rows.keySet());
            Collections.reverse(ids);
            for (String id : ids) {
                File file = rows.get(id);
                if (file.length() > 0 && (uri.getLastPathSegment().equals(id) || uri.getLastPathSegment().equals("media"))) {
                    Object[] values = new Object[projection.length];
                    for (int c = 0; c < values.length; c++) {
                        values[c] = projection[c].equals(MediaStore.Images.Media.DATA) ? file.getPath()
                                : projection[c].equals(MediaStore.Images.Media.SIZE) ? file.length() : id;
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        /** The scan that the system asks for when a capture is handed a file: the file becomes an entry, so the camera writes to it. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            String id = String.valueOf(rows.size() + 1);
            rows.put(id, new File(arg));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
            return out;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            File file = rows.remove(uri.getLastPathSegment());
            return file != null && file.delete() ? 1 : 0;
        }
    }

    /** What a device's provider does where the app asks nothing of it. */
    abstract static class DeviceProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
