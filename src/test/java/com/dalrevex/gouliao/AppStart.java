package com.dalrevex.gouliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrevex.gouliao.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app's host here is Robolectric. It starts the backend stand-in, boots the app with its
 * application class and the manifest's launcher activity, then reads commands from standard input, one a line:
 * screen, tap ID, type ID TEXT, item ID N, back, shot FILE.png, quit. Activities that the app starts are
 * created and shown in turn; results go back to the activity that asked for them.
 * Run it with the README's start command (main below); it is not a test (surefire does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            launch(main.setComponent(new ComponentName(main.getPackage(), found.get(0).activityInfo.name)), null);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            System.out.println("ready: " + top().getClass().getName());
            String line;
            while ((line = in.readLine()) != null) {
                String[] w = line.trim().split(" ", 3);
                if (w[0].isEmpty()) continue;
                if (w[0].equals("quit")) break;
                try {
                    command(w);
                    settle();
                    System.out.println("ok: " + (stack.isEmpty() ? "(no activity)" : top().getClass().getName()));
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "screen":
                System.out.println(top().getClass().getName());
                for (View root : roots()) list(root, "  ");
                break;
            case "tap":
                find(w[1]).performClick();
                break;
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "item":
                item(find(w[1]), Integer.parseInt(w[2]));
                break;
            case "back":
                Dialog d = dialog();
                if (d != null) d.onBackPressed(); else top().onBackPressed();
                break;
            case "shot":
                View root = roots().get(0);
                Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent, Intent request) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requests.add(request);
    }

    /** Runs the main looper (with its clock) and waits for background work, starting and finishing activities. */
    private void settle() throws Exception {
        int quiet = 0;
        for (int i = 0; i < 60 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            boolean changed = false;
            // what the top activity started comes first: an activity that starts the next and finishes
            // (the splash) leaves the one it started behind
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() != null) {
                    stack.get(stack.size() - 1).pause();
                    launch(next.intent, next.requestCode >= 0 ? next.intent : null);
                    changed = true;
                }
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

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The windows to search, the front one first: a showing popup, a showing dialog, the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) roots.add(p.getContentView());
        Dialog d = dialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View find(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        for (View root : roots()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + name);
    }

    private void item(View list, int n) {
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getAdapter().getItemId(n));
            return;
        }
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null) {
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            h = rv.findViewHolderForAdapterPosition(n);
        }
        h.itemView.performClick();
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
}
