/*
 * Robolectric tests of the staff screens, run against the replacement school API server: the class
 * list per category, the workdone list, and attendance taking. setUp writes staff login prefs for
 * staff 3001, so the screens act for staff without going through the login screen. Helpers build
 * the class intent, cut the network, open attendance for a standard, pick a subject in the
 * spinner, read the present/absent/total footer, and walk the send dialogs. The online runs fill
 * the database, and the offline runs read a database filled by an online run or by the test
 * itself.
 */
package com.prisazo.govindadas.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.SchoolApi;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.utils.DateUtil;
import com.prisazo.govindadas.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {

    @Before
    public void setUp() throws Exception {
        SchoolApi.start();
        PrefUtils.putString("logintype", "staff");
        PrefUtils.putString("staffid", "3001");
    }

    /**
     * Every class intent uses the category Attendance and the same standardid, "3". Only the
     * standard and the division vary.
     */
    private static Intent classIntent(String standard, String division) {
        return new Intent().putExtra("categoryname", "Attendance").putExtra("standard", standard)
                .putExtra("standardid", "3").putExtra("division", division);
    }

    private static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screens take the device as offline and work from the
        // database.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * The settle lets the roster and subject requests made during setup finish.
     */
    private static AddCollegeAttendanceActivity openAttendance(String standard) throws Exception {
        AddCollegeAttendanceActivity activity = Robolectric.buildActivity(AddCollegeAttendanceActivity.class,
                classIntent(standard, "A")).setup().get();
        SchoolApi.settle();
        return activity;
    }

    private static void pickSubject(AddCollegeAttendanceActivity activity, String subject) throws Exception {
        Spinner spinner = activity.findViewById(R.id.searchableSpinnerSubject);
        // Every item equal to the subject is selected in turn. If none matches, the selection
        // stays as it was. The settle then lets the roster load that the selection starts finish.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(subject)) {
                spinner.setSelection(i);
            }
        }
        SchoolApi.settle();
    }

    private static String footer(AddCollegeAttendanceActivity a) {
        // The result reads as present/absent/total, for example "3/0/3" for three students all
        // present.
        return ((TextView) a.findViewById(R.id.tvPresentStudent)).getText() + "/"
                + ((TextView) a.findViewById(R.id.tvAbsentStudent)).getText() + "/"
                + ((TextView) a.findViewById(R.id.totlaWorkingDays)).getText();
    }

    /** Taps submit, then the absent list's send view, then YES; returns the absent list. */
    private static ListView send(AddCollegeAttendanceActivity activity) throws Exception {
        // Submit opens an AlertDialog listing the absent students. The list view is kept before
        // the dialogs change, so the caller can read it after sending.
        activity.findViewById(R.id.submitPressed).performClick();
        Dialog absentList = ShadowAlertDialog.getLatestAlertDialog();
        ListView absent = absentList.findViewById(R.id.list_slidermenu);
        absentList.findViewById(R.id.cancel_alert_dailog).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SchoolApi.settle();
        return absent;
    }

    @Test
    public void categoryScreenListsStandardsAndOpensAttendanceOrWorkdone() throws Exception {
        String[] categories = {"Attendance", "Workdone", "Student Details"};
        // This array runs parallel to categories; null means that tapping a class under Student
        // Details starts no activity.
        String[] opened = {AddCollegeAttendanceActivity.class.getName(), WorkdoneActivity.class.getName(), null};
        for (int c = 0; c < categories.length; c++) {
            // A fresh StaffActivity is built for each category. Its title and its three class
            // entries come from the server.
            StaffActivity activity = Robolectric.buildActivity(StaffActivity.class,
                    new Intent().putExtra("categoryname", categories[c])).setup().get();
            SchoolApi.settle();
            assertEquals(categories[c], activity.getTitle());
            ListView list = activity.findViewById(R.id.listViewStandard);
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("11 A (3 students)", list.getAdapter().getItem(0));

            // performItemClick at position 0 selects the "11 A" entry, which is what the opened
            // screen's standard and division extras must match.
            list.performItemClick(null, 0, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (opened[c] == null) {
                assertNull(next);
            } else {
                assertEquals(opened[c], next.getComponent().getClassName());
                assertEquals("11", next.getStringExtra("standard"));
                assertEquals("A", next.getStringExtra("division"));
            }
        }
    }

    @Test
    public void workdoneIsFetchedCachedListedWithDraftsAndShownOffline() throws Exception {
        // A draft for 11 A with an empty stream is stored before opening. The online list then
        // holds 3 items, the draft first and marked as a draft, and one fetched workdone is cached
        // for 11, A and "".
        ContentValues draft = new ContentValues();
        draft.put("standard", "11");
        draft.put("division", "A");
        draft.put("stream", "");
        draft.put("workdone_name", "Unsent notes");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("workdonedraft", null, draft);
        Intent intent = new Intent().putExtra("standard", "11").putExtra("division", "A");

        WorkdoneActivity online = Robolectric.buildActivity(WorkdoneActivity.class, intent).setup().get();
        SchoolApi.settle();
        RecyclerView list = online.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvDraft).getVisibility());
        assertEquals("Unsent notes", ((TextView) first.findViewById(R.id.tvWorkdoneName)).getText().toString());
        assertEquals(1, online.databaseHelper.selectWorkdones("11", "A", "").getCount());

        networkOff();
        // No settle is needed offline, because the list is built from the cached workdone and the
        // stored draft. Position 1 holds the cached workdone.
        WorkdoneActivity offline = Robolectric.buildActivity(WorkdoneActivity.class, intent).setup().get();
        list = offline.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View workdone = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Laws of motion", ((TextView) workdone.findViewById(R.id.tvWorkdoneName)).getText().toString());
    }

    @Test
    public void workdoneShowsBlankWhenClassHasNone() throws Exception {
        // Standard 12 has no workdone, so the blank text shows and the list is hidden, both online
        // and offline.
        Intent intent = new Intent().putExtra("standard", "12").putExtra("division", "A");
        WorkdoneActivity online = Robolectric.buildActivity(WorkdoneActivity.class, intent).setup().get();
        SchoolApi.settle();
        assertEquals(View.VISIBLE, online.findViewById(R.id.tvblank).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.recycler_view).getVisibility());

        networkOff();
        WorkdoneActivity offline = Robolectric.buildActivity(WorkdoneActivity.class, intent).setup().get();
        assertEquals("No Workdone available.", ((TextView) offline.findViewById(R.id.tvblank)).getText().toString());
    }

    @Test
    public void attendanceMarksAbsentPreviewsAndSends() throws Exception {
        AddCollegeAttendanceActivity activity = openAttendance("11");
        // The toolbar search button swaps the title for the search view.
        activity.findViewById(R.id.toolbar_search_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_search).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_title).getVisibility());
        Spinner subjects = activity.findViewById(R.id.searchableSpinnerSubject);
        assertEquals(4, subjects.getAdapter().getCount());
        assertEquals("Chemistry", subjects.getAdapter().getItem(0));

        // Picking Physics loads a roster of three students, all present. Tapping the student at
        // position 1 marks that student absent, so the footer goes from "3/0/3" to "2/1/3".
        pickSubject(activity, "Physics");
        RecyclerView roster = activity.findViewById(R.id.recycler_view);
        assertEquals(3, roster.getAdapter().getItemCount());
        assertEquals("3/0/3", footer(activity));
        roster.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2/1/3", footer(activity));

        // The absent list holds only that student. After the success toast the screen returns to
        // StaffActivity and finishes.
        ListView absent = send(activity);
        assertEquals(1, absent.getAdapter().getCount());
        assertEquals("Tanvi Morankar", absent.getAdapter().getItem(0));
        assertEquals("Successfully added", ShadowToast.getTextOfLatestToast());
        assertEquals(StaffActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Opening the same class and subject again shows the sent status, one absent out of three.
        AddCollegeAttendanceActivity again = openAttendance("11");
        pickSubject(again, "Physics");
        assertEquals("2/1/3", footer(again));
    }

    @Test
    public void attendanceOfAnEmptyClassIsRefusedByTheServer() throws Exception {
        // Standard 9 is sent without marking anyone absent. The server answers with an error, yet
        // the screen still returns to StaffActivity.
        AddCollegeAttendanceActivity activity = openAttendance("9");
        send(activity);
        assertEquals("Server error", ShadowToast.getTextOfLatestToast());
        assertEquals(StaffActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void attendanceOfflineTakesRosterAndSavedStatusFromDatabase() throws Exception {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String[] names = {"Rohan Kelkarni", "Tanvi Morankar", "Yash Pendkar"};
        String[] rolls = {"1", "2", "10"};
        // The three students are written straight into the student table, with column names
        // exactly as the table spells them, so the roster can be built offline.
        for (int i = 0; i < names.length; i++) {
            ContentValues row = new ContentValues();
            row.put("standard", "11");
            row.put("division", "A");
            row.put("rollnum", rolls[i]);
            row.put("name", names[i]);
            row.put("attendancestaus", "1");
            db.insert("student", null, row);
        }
        Calendar today = Calendar.getInstance();
        ContentValues saved = new ContentValues();
        // The date is today's, built as day/month/year and passed through the same formatter the
        // requests use. Calendar.MONTH counts from 0, hence the +1.
        saved.put("attendancedate", DateUtil.FormatDatePostRequest(today.get(Calendar.DAY_OF_MONTH) + "/"
                + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR)));
        saved.put("standard", "11");
        saved.put("division", "A");
        saved.put("status", 1);
        // The value pairs roll numbers with statuses: rolls 1 and 10 have 1 and roll 2 has 0. That
        // gives two present and one absent, the "2/1/3" asserted below.
        saved.put("attendacestatus", "1-1,2-0,10-1");
        db.insert("offlineattendance", null, saved);

        networkOff();
        AddCollegeAttendanceActivity activity = openAttendance("11");
        RecyclerView roster = activity.findViewById(R.id.recycler_view);
        assertEquals(3, roster.getAdapter().getItemCount());
        assertEquals("2/1/3", footer(activity));
    }
}
