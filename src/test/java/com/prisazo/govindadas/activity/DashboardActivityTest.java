/*
 * Robolectric tests of the dashboard screen, run against the replacement school API server. Most
 * tests sign in through the login screen with a mobile number and the OTP the server last sent,
 * then open the dashboard from the intent that login started. Helpers read tile titles from the
 * list's adapter, scroll a row into view, and tap it with a synthetic touch. Each step that can
 * start requests is followed by SchoolApi.settle, so responses and main-looper work finish before
 * any assertion runs. The checks cover student and staff tile lists, badge counts and their
 * database cache, offline reuse of that cache, refresh, logout, profile switching, exit on back
 * press and the hour-difference helper.
 */
package com.prisazo.govindadas.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisazo.govindadas.Adapter.DashboardAdapter;
import com.prisazo.govindadas.R;
import com.prisazo.govindadas.SchoolApi;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.model.DashboardList;
import com.prisazo.govindadas.rest.ApiClient;
import com.prisazo.govindadas.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Twelve titles in display order. The list's row 0 is a header, so title i sits at row i+1:
     * Message Center is row 2, Time Table row 5, Exam Time Table row 6, Circular row 8 and Logout
     * row 12, which is STANDARD_5_TILES.size().
     */
    private static final List<String> STANDARD_5_TILES = Arrays.asList("Profile", "Message Center", "Assignments",
            "Attendance", "Time Table", "Exam Time Table", "Report Card", "Circular", "Calendar", "Gallery",
            "Feedback", "Logout");

    @Before
    public void setUp() throws Exception {
        // start builds the server only while the static field is null, so every test in the run
        // shares one server instance.
        SchoolApi.start();
    }

    /** Signs in by mobile number and OTP on the login screen and opens the dashboard it starts. */
    private DashboardActivity signIn(String phone) throws Exception {
        // The same button first asks for an OTP and then submits it. The settle between the two
        // clicks lets the SMS reach the server, so that otp() can read the code from the last six
        // characters of that SMS.
        LoginActivityNew login = Robolectric.setupActivity(LoginActivityNew.class);
        ((EditText) login.findViewById(R.id.inputMobile)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        SchoolApi.settle();
        ((EditText) login.findViewById(R.id.inputOTP)).setText(SchoolApi.otp());
        login.findViewById(R.id.btn_login).performClick();
        SchoolApi.settle();
        // Robolectric only records activities that are started and never launches them, so the
        // dashboard intent the login recorded is built here by hand.
        return open(shadowOf(login).getNextStartedActivity());
    }

    private DashboardActivity open(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume. The settle that follows lets
        // the dashboard's own requests complete before the caller inspects any tiles.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        SchoolApi.settle();
        return activity;
    }

    private List<String> titles(DashboardActivity activity) {
        // The cast to DashboardAdapter is needed for getTitle, which plain RecyclerView adapters
        // lack.
        DashboardAdapter adapter = (DashboardAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        List<String> titles = new ArrayList<>();
        // The item count includes the header row, so the loop stops one short and reads title
        // indices only. With the twelve standard-5 titles, the adapter reports 13 items.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            titles.add(adapter.getTitle(i));
        }
        return titles;
    }

    private View row(DashboardActivity activity, int n) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView has a view holder only for positions that are laid out. Scrolling first
        // and then settling lets layout run, so findViewHolderForAdapterPosition does not return
        // null for rows further down.
        list.scrollToPosition(n);
        SchoolApi.settle();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** A finger down and up at the centre of dashboard row n (row 0 is the header). */
    private void tap(DashboardActivity activity, int n) throws Exception {
        View row = row(activity, n);
        // The row's left and top are in the RecyclerView's coordinates, and that is where the
        // events are dispatched, so the centre computed here hits that row.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down event and an up event at the same point and time go to the list itself rather
        // than calling performClick on the row, so the list's own touch handling decides which
        // item was tapped.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            activity.findViewById(R.id.recycler_view).dispatchTouchEvent(event);
            event.recycle();
        }
        SchoolApi.settle();
    }

    private DashboardList cached(String uid) {
        // The test expects exactly one cached dashboard row per student uid. The JSON stored in
        // the dashboradItem column (spelled as in the table) is decoded back into a DashboardList.
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).selectDashItem(uid);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        DashboardList list = new Gson().fromJson(c.getString(c.getColumnIndex("dashboradItem")), DashboardList.class);
        c.close();
        return list;
    }

    @Test
    public void showsStudentTilesWithServerCountsAndCachesThem() throws Exception {
        // This number signs in as student 2051. Row 2 (Message Center) shows a count of 1, while
        // row 3 (Assignments) has no count and hides its badge.
        DashboardActivity online = signIn("9876500001");
        assertEquals(STANDARD_5_TILES, titles(online));
        TextView badge = row(online, 2).findViewById(R.id.tvDashboardCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        assertEquals(View.GONE, row(online, 3).findViewById(R.id.tvDashboardCount).getVisibility());
        DashboardList cache = cached("2051");
        assertEquals(STANDARD_5_TILES, cache.getDashboardTitle());
        assertEquals(1, cache.getDashboardItemList().get("Exam Time Table").getDashboardCount());
        assertEquals(1, cache.getDashboardItemList().get("Circular").getDashboardCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app takes the device as offline. The second dashboard
        // must then rebuild its tiles and badges from the cache row that the online run wrote.
        shadowOf(cm).setActiveNetworkInfo(null);
        DashboardActivity offline = open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        assertEquals(STANDARD_5_TILES, titles(offline));
        assertEquals("1", ((TextView) row(offline, 2).findViewById(R.id.tvDashboardCount)).getText().toString());

        // Tapping Message Center while offline still opens it, and it also resets that tile's
        // count in the cached list to 0.
        tap(offline, 2);
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, cached("2051").getDashboardItemList().get("Message Center").getDashboardCount());

        // Row 5 is Time Table. Its intent carries the standard, division and name of the active
        // student profile.
        tap(offline, 5);
        Intent timeTable = shadowOf(offline).getNextStartedActivity();
        assertEquals(TimeTableActivity.class.getName(), timeTable.getComponent().getClassName());
        assertEquals("5", timeTable.getStringExtra("standard"));
        assertEquals("A", timeTable.getStringExtra("division"));
        assertEquals("Isha Kelkarni", timeTable.getStringExtra("studentName"));
    }

    @Test
    public void sendsTheNewestStoredIdsSoSeenItemsAreNotCounted() throws Exception {
        // A stored circular list for 2051 whose newest id is 7 is written before sign-in. The
        // dashboard sends that id, so the Circular badge (row 8) stays hidden, while Exam Time
        // Table (row 6) still counts 1.
        ContentValues seen = new ContentValues();
        seen.put("studentuid", "2051");
        seen.put("circularlist", "[{\"circular_id\":\"7\"}]");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("circular", null, seen);
        DashboardActivity activity = signIn("9876500001");
        assertEquals(View.GONE, row(activity, 8).findViewById(R.id.tvDashboardCount).getVisibility());
        assertEquals("1", ((TextView) row(activity, 6).findViewById(R.id.tvDashboardCount)).getText().toString());
    }

    @Test
    public void keepsTheCacheOnAnErrorStatusAndRefetchesWhenItsTimeIsUnreadable() throws Exception {
        signIn("9876500001");
        DashboardList cache = cached("2051");
        // The cache is rewritten with an Exam Time Table count of 5 and a stored time in a form
        // the test name calls unreadable, so the two later opens can tell the cached count apart
        // from the server's count of 1.
        cache.getDashboardItemList().get("Exam Time Table").setDashboardCount(5);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).updateDashBoardItem("2051", new Gson().toJson(
                new DashboardList("2051", cache.getDashboardItemList(), cache.getDashboardTitle(), "17.12.2026, 09:30:00")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class);

        // Clearing ApiClient's static retrofit field makes the client be built again. That is when
        // the changed school.api.url takes effect, here pointing at a path that answers with an
        // error status.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        System.setProperty("school.api.url", SchoolApi.server.url().replace("api/", "moved/"));
        try {
            DashboardActivity failed = open(intent);
            // On the error status the dashboard keeps showing the cached count of 5.
            assertEquals("5", ((TextView) row(failed, 6).findViewById(R.id.tvDashboardCount)).getText().toString());
        } finally {
            // The field is cleared once more and the URL restored, so the next client is built
            // against the real path even if an assertion above failed.
            retrofit.set(null, null);
            System.setProperty("school.api.url", SchoolApi.server.url());
        }
        // With the server reachable again and the cached time unreadable, the dashboard fetches
        // again and shows the server's count of 1 instead of the cached 5.
        DashboardActivity fetched = open(intent);
        assertEquals("1", ((TextView) row(fetched, 6).findViewById(R.id.tvDashboardCount)).getText().toString());
    }

    @Test
    public void staffDashboardOpensInternalUsageList() throws Exception {
        // This number signs in as staff, whose dashboard has six tiles; row 2 is Internal usage.
        DashboardActivity staff = signIn("9876500041");
        assertEquals(Arrays.asList("Profile", "Internal usage", "Time Table", "Calendar", "Feedback", "Logout"),
                titles(staff));

        // Internal usage starts a new DashboardActivity flagged with ISSTAFFINTERNAL and finishes
        // the current one. Opening that intent shows the internal tiles.
        tap(staff, 2);
        Intent internal = shadowOf(staff).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), internal.getComponent().getClassName());
        assertTrue(internal.getBooleanExtra(DashboardActivity.ISSTAFFINTERNAL, false));
        assertTrue(staff.isFinishing());
        assertEquals(Arrays.asList("Message Center", "Attendance", "Assignments", "Workdone", "Staff Time Table",
                "Student Details"), titles(open(internal)));
    }

    @Test
    public void refreshDownloadsProfilesAgainOrSaysItCouldNot() throws Exception {
        DashboardActivity activity = signIn("9876500001");
        // Refresh works from the parent phone numbers kept in prefs. With these two numbers
        // nothing comes back, so the screen only shows a toast and neither restarts nor finishes.
        PrefUtils.putString("student_Father_Phone", "9000000001");
        PrefUtils.putString("student_MotherPhone", "9000000002");
        activity.onRefresh();
        SchoolApi.settle();
        assertEquals("Sorry! couldn't refresh", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        PrefUtils.putString("student_Father_Phone", "9876500001");
        DatabaseHelper db = new DatabaseHelper(activity);
        // With the father's phone set back to the sign-in number and sibling 2101 deleted, refresh
        // must download 2101 again and then restart the dashboard.
        db.deleteProfile("2101");
        activity.onRefresh();
        SchoolApi.settle();
        assertEquals(1, db.checkStudentProfile("2101").getCount());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutDeletesProfilesAndClearsPrefs() throws Exception {
        DashboardActivity activity = signIn("9876500001");
        // Row 12 is the Logout tile, which asks for confirmation in an AlertDialog before doing
        // anything.
        tap(activity, STANDARD_5_TILES.size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SchoolApi.settle();

        assertEquals(0, new DatabaseHelper(activity).selectAllProfile().getCount());
        // Because the default is "x", reading "" shows that logintype now holds an empty string
        // and was not removed.
        assertEquals("", PrefUtils.getString("logintype", "x"));
        // The default here is true, so a false result means islogin was explicitly stored as
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("islogin", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarSwitchesToSiblingOrListsProfiles() throws Exception {
        // A parent login with two profiles shows the other sibling's text on the toolbar. Clicking
        // it switches the prefs to 2101 (standard 11) and restarts the dashboard.
        DashboardActivity parent = signIn("9876500001");
        TextView other = parent.findViewById(R.id.toolbar_student_photo_name);
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals("RK", other.getText().toString());
        other.performClick();
        assertEquals("2101", PrefUtils.getString("STUDENTUID", ""));
        assertEquals("11", PrefUtils.getString("student_Standard", ""));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(parent).getNextStartedActivity().getComponent().getClassName());

        // For this number the toolbar opens a list of profiles instead. The entry is found by its
        // name rather than a fixed index, and picking it switches to student 2051 with logintype
        // "student".
        DashboardActivity staff = signIn("9876500051");
        staff.findViewById(R.id.toolbar_student_photo_name).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        int isha = Arrays.asList(shadowOf(list).getItems()).indexOf("Isha Kelkarni");
        shadowOf(list).clickOnItem(isha);
        assertEquals("2051", PrefUtils.getString("STUDENTUID", ""));
        assertEquals("student", PrefUtils.getString("logintype", ""));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(staff).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        DashboardActivity activity = signIn("9876500001");
        activity.onBackPressed();
        // The first press only shows a toast.
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing the main looper's clock by three seconds ends the window, so the next press
        // counts as a first press again. Only the third press, which falls within that second
        // press's window, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void printDifferenceGivesWholeHoursWithoutSign() {
        // buildActivity without setup runs no lifecycle methods, so no requests start and no
        // settle is needed. 90 minutes gives 1 in either argument order, and 59 minutes gives 0,
        // so the result is a whole number of hours, rounded down and without sign.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).get();
        Date start = new Date(0);
        assertEquals(1L, (long) activity.printDifference(start, new Date(90 * 60000)));
        assertEquals(1L, (long) activity.printDifference(new Date(90 * 60000), start));
        assertEquals(0L, (long) activity.printDifference(start, new Date(59 * 60000)));
    }
}
