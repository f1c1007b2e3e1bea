/*
 * Static helpers here switch between locally stored student and staff profiles.
 * setToolBarSiblingProfile picks one profile other than the active one and shows it on the toolbar
 * through showProfile, as a photo or as initials. It stores that profile's uid, its login type and
 * the total profile count as view tags, which a shared click listener later reads to either open
 * the full list or switch directly. showProfileListSwitchSibling offers that list in a dialog.
 * Both paths end in switchSiblingOtherCategory for a student, or in a staff-type dashboard
 * restart. The "logintype" and "STUDENTUID" preferences decide which profile counts as active.
 */
package com.prisazo.govindadas.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pkmmte.view.CircularImageView;
import com.prisazo.govindadas.R;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.model.Student;
import com.prisazo.govindadas.utils.PrefUtils;
import com.prisazo.govindadas.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Shows another stored profile on the toolbar views and sets the switch rules of
     * DashboardActivity: more than 2 profiles open the list, else a tap switches to the one shown.
     */
    public static void setToolBarSiblingProfile(final Context context, CircularImageView toolbarProfile, TextView toolbarStudentPhotoName) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        Cursor staff = databaseHelper.selectStaffProfile();
        // The default " " never equals "student", so a missing preference takes the staff path.
        boolean isStudent = PrefUtils.getString("logintype", " ").equalsIgnoreCase("student");
        // A student sees the other stored students, excluding its own uid; staff sees every stored
        // student.
        Cursor c = isStudent
                ? databaseHelper.selectAllStudentProfile(PrefUtils.getString("STUDENTUID", ""))
                : databaseHelper.selectAllProfile();
        int profileCount = 0;
        try {
            toolbarProfile.setVisibility(View.GONE);
            toolbarStudentPhotoName.setVisibility(View.GONE);
            // extra counts the signed-in student's own profile, which selectAllStudentProfile
            // leaves out; a staff login adds nothing.
            int extra = isStudent ? 1 : 0;
            if (c.moveToFirst()) {
                // Example: a student with 2 other students and 1 staff row stored gives 2 + 1 + 1
                // = 4, which is over 2, so a tap opens the list.
                profileCount = c.getCount() + extra + staff.getCount();
                showProfile(context, toolbarProfile, toolbarStudentPhotoName, c.getString(c.getColumnIndex("studentuid")), "student",
                        c.getString(c.getColumnIndex("stdphotoid")), c.getString(c.getColumnIndex("stdname")));
            } else if (extra == 1 && staff.moveToFirst()) {
                // Example: 1 stored staff row gives 1 + 1 = 2, so a tap switches straight to staff
                // instead of opening the list.
                profileCount = 1 + staff.getCount();
                showProfile(context, toolbarProfile, toolbarStudentPhotoName, staff.getString(staff.getColumnIndex("staffid")), "staff",
                        staff.getString(staff.getColumnIndex("staffphoto")), staff.getString(staff.getColumnIndex("staffname")));
            }
            // The count goes on the default tag while the uid and login type use keyed tags, so
            // the listener can read all three from whichever view was tapped.
            toolbarProfile.setTag(profileCount);
            toolbarStudentPhotoName.setTag(profileCount);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyed tags read in the branches below exist whenever this runs. The
                    // views only turn visible, and so tappable, after showProfile has set those
                    // tags.
                    if (Integer.parseInt(v.getTag().toString()) > 2) {
                        showProfileListSwitchSibling(PrefUtils.getString("STUDENTUID", ""), (Activity) context);
                    } else if (v.getTag(R.string.LOGINTYPE).toString().equalsIgnoreCase("staff")) {
                        // Switching to staff only rewrites the login type before opening the
                        // dashboard. Unlike the student switch, this activity is not finished.
                        PrefUtils.putString("logintype", "staff");
                        context.startActivity(new Intent(context, DashboardActivity.class));
                    } else {
                        switchSiblingOtherCategory(v.getTag(R.string.STUDENTINACTIVEUID).toString(), (Activity) context);
                    }
                }
            };
            toolbarProfile.setOnClickListener(listener);
            toolbarStudentPhotoName.setOnClickListener(listener);
        } catch (Exception e) {
            System.out.println("Message: " + e.getMessage());
        } finally {
            staff.close();
            c.close();
        }
    }

    private static void showProfile(Context context, CircularImageView toolbarProfile, TextView toolbarStudentPhotoName,
                                    String uid, String loginType, String photoId, String name) {
        toolbarProfile.setTag(R.string.STUDENTINACTIVEUID, uid);
        toolbarStudentPhotoName.setTag(R.string.STUDENTINACTIVEUID, uid);
        toolbarProfile.setTag(R.string.LOGINTYPE, loginType);
        toolbarStudentPhotoName.setTag(R.string.LOGINTYPE, loginType);
        // A null or empty photo id shows initials from StringUtil.textProfile on a rounded
        // background instead of loading an image.
        if (photoId == null || photoId.equals("")) {
            toolbarStudentPhotoName.setVisibility(View.VISIBLE);
            toolbarStudentPhotoName.setText(StringUtil.textProfile(name));
            toolbarStudentPhotoName.setBackgroundResource(R.drawable.rounded_background_textview);
        } else {
            // Student paths lose their "../", as in DashboardActivity; staff paths keep it.
            if (loginType.equals("student")) {
                // Example: "../img 1.jpg" for a student becomes "img 1.jpg" here, then
                // "img%201.jpg" in the URL.
                photoId = photoId.replace("../", "");
            }
            toolbarProfile.setVisibility(View.VISIBLE);
            // Spaces become %20 so the file name forms a valid URL path; the placeholder shows
            // while Picasso loads.
            Picasso.with(context).load("http://ams.college.example/upload_image/profile/" + photoId.replaceAll(" ", "%20"))
                    .placeholder(R.drawable.default_profile).into(toolbarProfile);
        }
    }

    /**
     * Makes the stored student uid the active profile and reopens the dashboard.
     */
    public static void switchSiblingOtherCategory(String uid, Activity activity) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        Cursor cursor = databaseHelper.checkStudentProfile(uid);
        // An unknown uid leaves the current profile untouched but still restarts the dashboard.
        if (cursor.moveToFirst()) {
            // The profile column holds the Student that DatabaseHelper serialized with Gson, so it
            // parses back to the same type.
            Student student = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("profile")), Student.class);
            LoginActivityNew.addStudent(student);
        }
        cursor.close();
        // finish after startActivity keeps this screen from being left behind the new dashboard.
        activity.startActivity(new Intent(activity, DashboardActivity.class));
        activity.finish();
    }

    /**
     * Lists the stored profiles other than the active one and switches to the one picked.
     */
    public static void showProfileListSwitchSibling(String uid, final Activity activity) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        boolean isStudent = PrefUtils.getString("logintype", " ").equalsIgnoreCase("student");
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<String> uids = new ArrayList<>();
        // A staff login lists every student; a student login skips its own uid.
        Cursor c = databaseHelper.selectAllProfile();
        while (c.moveToNext()) {
            String studentUid = c.getString(c.getColumnIndex("studentuid"));
            if (!isStudent || !studentUid.equals(uid)) {
                names.add(c.getString(c.getColumnIndex("stdname")));
                uids.add(studentUid);
            }
        }
        c.close();
        Cursor staff = databaseHelper.selectStaffProfile();
        // Staff rows are added only for a student login, with a null uid marking them as the staff
        // choice. isStudent is checked first, so a staff login never moves this cursor.
        while (isStudent && staff.moveToNext()) {
            names.add(staff.getString(staff.getColumnIndex("staffname")));
            uids.add(null);
        }
        staff.close();
        // names and uids are filled in step, so the tapped index picks the same profile in both
        // lists.
        new AlertDialog.Builder(activity)
                .setTitle("Switch Profile")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (uids.get(which) == null) {
                            PrefUtils.putString("logintype", "staff");
                            activity.startActivity(new Intent(activity, DashboardActivity.class));
                        } else {
                            switchSiblingOtherCategory(uids.get(which), activity);
                        }
                    }
                })
                .show();
    }
}
