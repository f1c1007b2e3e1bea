// Device stand-in for the start: runs the app under Robolectric and does the device's part, no more.
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisazo.govindadas.rest.ApiClient;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import schoolapi.SchoolApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app from typed commands. run() starts the API server, points the app at it through a
 * system property and launches the launcher activity. Then, for each line of standard input, it
 * performs the action, settles, and prints the top activity's views, any dialog on it and any new
 * toast. settle() keeps advancing Robolectric's main looper by the real time elapsed, opens
 * activities the app started into the stack list and removes finished ones, until the HTTP
 * dispatcher, app threads and looper are all idle. Opening pauses and stops the activity below;
 * finishing the top restarts and resumes the one beneath. Actions look up views by id name or text
 * in the showing dialog, or else in the top activity. A Miss or a bad number is printed and the
 * loop goes on, while any other error ends the run as a crash.
 */
public class Device {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The app's run; its name does not end in Test, so surefire leaves it alone. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp", shadows = TaskShadow.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            new Device().run();
        }
    }

    /** finishAffinity() closes every activity of the task, as on a device, not just the calling one. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        static boolean closeTask;

        @Implementation
        protected void finishAffinity() {
            // Only raises a flag, and dropFinished then finishes every activity in the stack list,
            // including any above the caller, whatever their affinity; on Android, finishAffinity
            // finishes the caller and only those below it in the task with the same affinity.
            closeTask = true;
            super.finishAffinity();
        }
    }

    /** The action names a view, row or item that is not on the screen. */
    private static class Miss extends RuntimeException {
        Miss(String message) {
            super(message);
        }
    }

    private final PrintStream screen = System.out;
    private final SchoolApiServer server = new SchoolApiServer(SchoolApiServer.DATA);
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private long clock = wallClock();
    private int toasts;

    private void run() throws Exception {
        System.setOut(System.err);   // the app's own println goes to the log, as on a device
        server.start();
        try {
            System.setProperty("school.api.url", server.url());
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle();
            print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                screen.println("> " + line);
                try {
                    act(line.trim());
                } catch (Miss | NumberFormatException e) {
                    screen.println("! " + e.getMessage());
                }
                settle();
                if (stack.isEmpty()) {
                    screen.println("the app closed");
                    return;
                }
                print();
            }
        } catch (Throwable t) {
            screen.println("crash: " + t);
            t.printStackTrace();
            throw new AssertionError("the app crashed");
        } finally {
            server.stop();
            System.setOut(screen);
        }
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] idAndText = rest.split(" ", 2);
        String text = idAndText.length > 1 ? idAndText[1] : "";
        switch (words[0]) {
            case "type" -> find(idAndText[0], EditText.class).setText(text.replace("@otp", otp()));
            case "done" -> find(rest, EditText.class).onEditorAction(EditorInfo.IME_ACTION_DONE);
            case "tap" -> tap(find(rest, View.class));
            case "row" -> row(Integer.parseInt(rest));
            case "pick" -> pick(find(idAndText[0], Spinner.class), text);
            case "pull" -> pull();
            case "back" -> back();
            // Advances only Robolectric's looper clock, not real time, so app threads and HTTP
            // calls get no extra time from it; the settle that follows still waits for them.
            case "wait" -> looper.idleFor(Duration.ofMillis(Math.max(0, (long) (Double.parseDouble(rest) * 1000))));
            default -> throw new Miss("unknown action: " + line);
        }
    }

    /** Runs the looper and the clock until the app's HTTP client and threads are done and nothing is due. */
    private void settle() throws Exception {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        do {
            Thread.sleep(10);
            long now = wallClock();
            looper.idleFor(Duration.ofMillis(now - clock));
            clock = now;
            startActivities();
            dropFinished();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 || appThreadRunning() || !looper.isIdle());
    }

    /** Whether a thread of the app's own (a Thread subclass in its package) is still running. */
    public static boolean appThreadRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getClass().getName().startsWith("com.prisazo.")) {
                return true;
            }
        }
        return false;
    }

    private void startActivities() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) open(intent);
            else screen.println("intent: " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
        }
    }

    private void open(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = top();
        if (below != null) below.pause();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) below.stop();
    }

    private void dropFinished() {
        if (TaskShadow.closeTask) {
            TaskShadow.closeTask = false;
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) stack.remove(i).destroy();
        }
        ActivityController<? extends Activity> top = top();
        if (top != null && top.get().isFinishing()) {
            stack.remove(top);
            top.pause().stop().destroy();
            if (top() != null) top().restart().resume();   // restart() runs onRestart and onStart
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && activityOf(d.getContext()) == top().get()) return d;
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The window that takes the user's input: an open dialog is modal, as on a device. */
    private View window() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().get().getWindow().getDecorView();
    }

    private static List<View> visible(View root) {
        List<View> views = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return views;
        views.add(root);
        if (root instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) views.addAll(visible(group.getChildAt(i)));
        }
        return views;
    }

    /** The visible view of that type with that id name, or else with that text. */
    private <T extends View> T find(String idOrText, Class<T> type) {
        List<View> views = visible(window());
        for (View v : views) {
            if (type.isInstance(v) && idOrText.equals(idName(v))) return type.cast(v);
        }
        for (View v : views) {
            if (type.isInstance(v) && v instanceof TextView t && t.getText().toString().equalsIgnoreCase(idOrText)) {
                return type.cast(v);
            }
        }
        throw new Miss("no " + (type == View.class ? "view" : type.getSimpleName()) + " " + idOrText);
    }

    /** The code of the last SMS: the phone that receives it is the device's part. */
    private String otp() {
        Matcher m = Pattern.compile("(\\d{6})\\D*$").matcher(String.valueOf(server.lastSms()));
        return m.find() ? m.group(1) : "";
    }

    /** A tap reaches the nearest clickable view; in a list it is a tap on that row. */
    private void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View parent ? parent : null) {
            if (p.getParent() instanceof RecyclerView list) {
                touch(list, p);
                return;
            }
            if (p.isClickable()) {
                if (p.isEnabled()) p.performClick();
                return;
            }
            if (p.getParent() instanceof AbsListView list) {
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** A finger down and up at the row's centre, sent to the RecyclerView, whose touch listeners see it. */
    private void touch(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void row(int n) throws Exception {
        for (View v : visible(window())) {
            if (v instanceof RecyclerView list) {
                if (list.getAdapter() == null || n < 0 || n >= list.getAdapter().getItemCount()) throw new Miss("no row " + n);
                list.scrollToPosition(n);
                settle();
                touch(list, list.findViewHolderForAdapterPosition(n).itemView);
                return;
            }
            if (v instanceof AbsListView list) {
                if (n < 0 || n >= list.getCount()) throw new Miss("no row " + n);
                list.setSelection(n);
                settle();
                list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                return;
            }
        }
        throw new Miss("no list");
    }

    private void pick(Spinner spinner, String item) {
        int count = spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equalsIgnoreCase(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        if (!item.matches("\\d+") || Integer.parseInt(item) >= count) throw new Miss("no item " + item);
        spinner.setSelection(Integer.parseInt(item));
    }

    private void pull() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (View v : visible(window())) {
            // Calls the refresh listener directly instead of making a swipe, so the refreshing
            // indicator is not turned on first, unlike a real pull on SwipeRefreshLayout.
            if (v instanceof SwipeRefreshLayout && listener.get(v) != null) {
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
                return;
            }
        }
        throw new Miss("nothing to pull");
    }

    /** Back goes to an open dialog first, which is cancelled when it is cancelable. */
    private void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else top().get().onBackPressed();
    }

    private void print() {
        Activity activity = top().get();
        screen.println("[" + activity.getClass().getSimpleName() + "] " + activity.getTitle());
        printTree(activity.getWindow().getDecorView(), "  ");
        Dialog d = dialog();
        if (d != null) {
            screen.println("  dialog:");
            printTree(d.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.shownToastCount() > toasts) screen.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        toasts = ShadowToast.shownToastCount();
    }

    private void printTree(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String line = describe(v);
        if (line != null) screen.println(indent + line);
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            printRows((ViewGroup) v, indent + "  ");
        } else if (v instanceof ViewGroup group && !(v instanceof Spinner)) {
            for (int i = 0; i < group.getChildCount(); i++) printTree(group.getChildAt(i), indent);
        }
    }

    /** One line for a view with an id or text, or null; framework ids are shown only with text. */
    private static String describe(View v) {
        String id = idName(v);
        boolean framework = (v.getId() >>> 24) == 0x01;
        String name = id == null ? "" : id + ": ";
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            return (id == null ? "list" : id) + ":" + (((ViewGroup) v).getChildCount() == 0 ? " (empty)" : "");
        }
        if (v instanceof Spinner s) {
            return name + "<" + (s.getSelectedItem() == null ? "" : s.getSelectedItem()) + ">";
        }
        if (v instanceof TextView t) {
            String text = t.getText().toString();
            if (t.getTransformationMethod() instanceof PasswordTransformationMethod) text = "*".repeat(text.length());
            if (v instanceof EditText && text.isEmpty()) return name + "[" + (t.getHint() == null ? "" : t.getHint()) + "]";
            if (text.isEmpty() && (id == null || framework)) return null;
            return name + "\"" + text + "\"";
        }
        if (id == null || framework || v instanceof ViewGroup) return null;
        return v instanceof ImageView ? id + " (image)" : id;
    }

    private void printRows(ViewGroup list, String indent) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int n = list instanceof RecyclerView r ? r.getChildAdapterPosition(row) : ((AbsListView) list).getFirstVisiblePosition() + i;
            if (row.getVisibility() != View.VISIBLE || n < 0) continue;
            List<String> texts = new ArrayList<>();
            for (View v : visible(row)) {
                if (v instanceof TextView t && t.getText().length() > 0) texts.add(t.getText().toString());
            }
            screen.println(indent + "row " + n + ": " + String.join(" | ", texts));
        }
    }

    /** The id's entry name without its package, or null for none or a generated one. */
    private static String idName(View v) {
        int id = v.getId();
        return id == View.NO_ID || (id >>> 24) == 0 ? null : v.getResources().getResourceEntryName(id);
    }

    /** Real time: Robolectric's clock stands in for System.currentTimeMillis() in the app's classes. */
    private static long wallClock() {
        return Instant.now().toEpochMilli();
    }
}
