/*
 * Shows the home list of tiles for a logged-in student or staff user and opens the matching screen
 * when a tile is tapped. setRecyclerViewData picks the titles and a parallel icon array by the
 * login type stored in preferences. For students it also reloads per-tile counts from a JSON
 * snapshot cached in the local database. When that snapshot is missing or too old, getAllId
 * gathers the newest cached ids on a worker thread and hands off to getDashBoardItem on the main
 * thread. That method asks the server which tiles exist and how many items are new, then rewrites
 * the snapshot. Swipe-to-refresh reloads the user's profiles by phone number and restarts the
 * activity.
 */
package com.prisazo.govindadas.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisazo.govindadas.Adapter.DashboardAdapter;
import com.prisazo.govindadas.R;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.database.DatabaseManager;
import com.prisazo.govindadas.fragment.AllStandardFragment;
import com.prisazo.govindadas.listener.ClickListener;
import com.prisazo.govindadas.model.Assignment;
import com.prisazo.govindadas.model.Circular;
import com.prisazo.govindadas.model.Dashboard;
import com.prisazo.govindadas.model.DashboardList;
import com.prisazo.govindadas.model.DashboardPost;
import com.prisazo.govindadas.model.DashboardResponse;
import com.prisazo.govindadas.model.Dashboard_item;
import com.prisazo.govindadas.model.Exam;
import com.prisazo.govindadas.model.LoginUserDetailsResponse;
import com.prisazo.govindadas.model.RefreshDashboardPost;
import com.prisazo.govindadas.model.Result;
import com.prisazo.govindadas.model.Staff;
import com.prisazo.govindadas.model.Student;
import com.prisazo.govindadas.rest.ApiClient;
import com.prisazo.govindadas.rest.ApiInterface;
import com.prisazo.govindadas.utils.MainApplication;
import com.prisazo.govindadas.utils.NetworkUtil;
import com.prisazo.govindadas.utils.PrefUtils;
import com.prisazo.govindadas.utils.RecyclerTouchListener;
import com.prisazo.govindadas.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Two listener interfaces are implemented: the view click handler is empty, and the refresh
 * handler drives refreshPage.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout profile;
    private LinearLayout message;
    private LinearLayout assignment;
    private LinearLayout attendance;
    private LinearLayout timetable;
    private LinearLayout examtimetable;
    private LinearLayout reportcard;
    private LinearLayout circular;
    private LinearLayout fee;
    private LinearLayout gallery;
    private LinearLayout feedback;
    private LinearLayout logout;
    /**
     * Intent extra key. When it is true, staff see the internal tile set (messages, attendance,
     * assignments, workdone, staff timetable, student details) instead of the normal staff tiles.
     */
    public static final String ISSTAFFINTERNAL = "staffinternal";
    /**
     * A static field initializer reads the preference once, when the class is first loaded, so
     * later changes to that preference do not update this value.
     */
    public static final String BASE_url = PrefUtils.getString("student_profile_path", "");
    /**
     * Tile titles in display order. When tiles are built without a cached snapshot, each index
     * lines up with the same index in icon.
     */
    ArrayList<String> titles = new ArrayList<>();
    /**
     * The fixed student tile order. getDashBoardItem matches the server's response entries to
     * these titles by position, so the response has to follow this order.
     */
    ArrayList<String> defaultDashboradtitles = new ArrayList<>();
    /**
     * Drawable ids parallel to titles. The student array has 13 entries for the 13 default titles,
     * and Calendar reuses the timetable icon.
     */
    int[] icon = null;
    int[] counter = null;
    /**
     * These six ids hold the newest locally cached item of each kind and are sent in
     * DashboardPost; a kind with nothing cached keeps "0". workdoneId is not assigned anywhere in
     * this class, so it is always sent as "0".
     */
    private String  message_id="0";//message id
    private String assignmentId="0";//assignment id
    private String workdoneId="0";//workdone id
    private String examId="0";//exam id
    private String circularId="0";//circular id
    private String resultId="0";//result id
    /**
     * Cached dashboard snapshot for the current student. It stays null until a cached row is read,
     * and whether it is set decides if titles and counts come from the cache or from the defaults.
     */
    DashboardList dashboardList=null;
    TextView toolbarStudentPhotoName;
    String standardName, divisionName, studentUID;
    /**
     * Stored in onCreate so that the static checkPermission has an activity to pass to the
     * permission request.
     */
    private static Activity activity;
    /**
     * Static helper shared with the worker thread in getAllId and with the network callbacks; it
     * is reassigned on every onCreate.
     */
    static DatabaseHelper databaseHelper;
    private static final int REQUEST_WRITE_STORAGE = 112;
    RecyclerView recyclerView;
    ImageView toolbar_back_button;
    private ImageView toolbarserach;
    private CircularImageView toolbarProfile;
    DashboardAdapter dashboardAdapter;
    private TextView tvProfileName;
    private SwipeRefreshLayout swipeView;
    private CircularImageView imgProfilePic;
    private static DialogInterface dialog;
    Fragment fragment;
    Intent i;
    /**
     * Static map from tile title to its icon, title and new-item count. The adapter reads it,
     * while tile taps and server responses change it. Because it is static, every instance of this
     * activity shares it, including the one started by the Internal usage tile.
     */
    public static HashMap<String, Dashboard_item> dashboard_items = new HashMap<>();
    /**
     * Number of switchable profiles, computed in setToolBarSiblingProfile. A value above two makes
     * a toolbar tap open a chooser instead of switching directly.
     */
    private int profileCount=0;
    LinearLayout classlayout;
    /**
     * True only when the activity was started with the ISSTAFFINTERNAL extra; onRestart resets it
     * after rebuilding the tiles.
     */
    private Boolean isStaffInternal=false;
    ProgressDialog loading = null;
    /**
     * Set by the first back press and cleared three seconds later; a second press inside that
     * window closes the task.
     */
    private Boolean exit = false;
    /**
     * Wires the toolbar, swipe refresh and list, then builds the tiles once. Any exception during
     * setup is swallowed, leaving whatever views were already configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        try {
            activity=this;
            // The extra is optional. Without extras the flag stays false and the normal staff or
            // student tiles are shown.
            if(getIntent().getExtras()!=null){
                isStaffInternal=getIntent().getExtras().getBoolean(ISSTAFFINTERNAL);
            }
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
            toolbar_back_button = findViewById(R.id.toolbar_back_button);
            // The back, search and photo views start hidden. setToolBarSiblingProfile later shows
            // either the photo or the initials view when a profile row exists.
            toolbar_back_button.setVisibility(View.GONE);
            toolbarserach = toolbar.findViewById(R.id.toolbar_serach);
            toolbarserach.setVisibility(View.GONE);
            toolbarProfile = toolbar.findViewById(R.id.toolbar_student_photo_id);
            toolbarProfile.setVisibility(View.GONE);
            toolbarStudentPhotoName=toolbar.findViewById(R.id.toolbar_student_photo_name);

            swipeView = findViewById(R.id.swipe_view);
            swipeView.setOnRefreshListener(this);
            swipeView.setColorSchemeColors(Color.GRAY,
                    Color.GREEN,
                    Color.BLUE,
                    Color.RED,
                    Color.CYAN);
            // The trigger distance is in pixels, so a refresh starts after a very short pull.
            swipeView.setDistanceToTriggerSync(20);
            swipeView.setSize(SwipeRefreshLayout.DEFAULT);
            recyclerView = findViewById(R.id.recycler_view);
            // The database has to be ready before setRecyclerViewData runs, because that method
            // queries it for the cached snapshot and for stored profiles.
            DatabaseManager.initializeInstance(new DatabaseHelper(this));
            databaseHelper = new DatabaseHelper(this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // Tiles are built before the touch listener is attached. Taps are routed by list
            // position through OnRecyclerViewButtonClicked rather than through per-item click
            // handlers; long presses do nothing.
            setRecyclerViewData();
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    OnRecyclerViewButtonClicked(position);
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            }));
            toolbar_title.setVisibility(View.VISIBLE);

        }
        catch (Exception e){
             e.getStackTrace();
             e.getMessage();
        }
    }

    /**
     * Rebuilds the tiles and the toolbar on return from another screen, so cleared counts and
     * profile switches appear. The rebuild runs before isStaffInternal is reset. As a result, the
     * first return after entering internal mode still shows the internal tiles, and later returns
     * show the normal staff tiles.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        setRecyclerViewData();
        isStaffInternal=false;
        Log.d("lifecycle","onRestart invoked");
    }

    /**
     * Rebuilds the toolbar profile, titles, icons and tile map, installs a fresh adapter, and for
     * students decides whether to refresh from the server. The order matters: titles and icon must
     * be set before setDefaultDashBoardItem indexes them in step. The adapter must be created
     * after that call, because for cached students the static map is replaced by the cached one.
     */
    private void setRecyclerViewData()
    {
        try {
            setToolBarSiblingProfile(this);
            if(PrefUtils.getString("logintype", "student").equals("student")){
                // The snapshot row is keyed by the current student uid. Only its first row is
                // read, and the JSON is turned back into a DashboardList holding titles, items and
                // the time it was saved.
                Cursor cursor = databaseHelper.selectDashItem(PrefUtils.getString("STUDENTUID",""));
                if (cursor.getCount() >= 1) {
                    cursor.moveToFirst();
                    Gson gson = new Gson();
                    Type type = new TypeToken<DashboardList>() {}.getType();
                    String source=cursor.getString(cursor.getColumnIndex("dashboradItem"));
                    dashboardList = gson.fromJson(source, type);
                }
                cursor.close();
                // This must run after the snapshot is loaded, because a cached title list replaces
                // the 13 default titles.
                setItemTitleStudent();
                icon=new int[]{ R.drawable.icons8_person_profile_40,R.drawable.icons8_message_40, R.drawable.icons8_assignment_40, R.drawable.icons8_attendance_40,
                        R.drawable.icons8_timetable_40, R.drawable.icons8_exam_timetable_40,
                        R.drawable.icons8_reportcard_40,R.drawable.icons8_circular_40,
                        R.drawable.icons8_fee_40,R.drawable.icons8_timetable_40,R.drawable.icons8_gallery_40,
                        R.drawable.icons8_feedback_40,R.drawable.icons8_logout40};
            }
            else {
                // Internal staff mode uses its own fixed six titles and six icons, index for
                // index.
                if (isStaffInternal) {
                    titles.clear();
                    titles.add("Message Center");
                    titles.add("Attendance");
                    titles.add("Assignments");
                    titles.add("Workdone");
                    titles.add("Staff Time Table");
                    titles.add("Student Details");
                    icon = new int[]{R.drawable.icons8_message_40,R.drawable.icons8_attendance_40,
                            R.drawable.icons8_assignment_40,R.drawable.icons8_workdone_40,
                            R.drawable.icons8_timetable_40, R.drawable.icons8_feedback_40};
                } else {
                    setItemTitleStaff();
                    icon = new int[]{R.drawable.icons8_person_profile_40,R.drawable.icons8_attendance_40,
                            R.drawable.icons8_timetable_40, R.drawable.icons8_exam_timetable_40,
                            R.drawable.icons8_feedback_40,R.drawable.icons8_logout40};
                }
            }
            // Fills dashboard_items from titles and icon, or, for students with a snapshot, from
            // the snapshot's own map.
            setDefaultDashBoardItem();
            dashboardAdapter=new DashboardAdapter(DashboardActivity.this,dashboard_items,titles);
            recyclerView.setAdapter(dashboardAdapter);
            if(PrefUtils.getString("logintype","student").equals("student")) {
                // With no snapshot there are no counts yet, so the server is asked right away.
                if(dashboardList==null){
                    getAllId();
                }
                else {
                    try {
                        // The snapshot time was written with DateFormat.getDateTimeInstance(), and
                        // the current time is formatted the same way before both are reparsed with
                        // a fixed pattern. Whether this parse succeeds depends on the device
                        // locale's default date-time format. If this pattern parses both strings,
                        // the hour difference is discarded and getAllId runs every time.
                        DateFormat dateFormatOld = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");
                        printDifference(dateFormatOld.parse(DateFormat.getDateTimeInstance().format(new java.util.Date())),
                                dateFormatOld.parse(dashboardList.getDashBoardTime()));
                        getAllId();
                    }
                    catch (Exception e)
                    {
                        // Reached when the first pattern fails. With this pattern the fetch runs
                        // only when the cache is at least one whole hour old: a gap of 90 minutes
                        // gives diff 1 and refetches, while 59 minutes gives 0 and keeps the
                        // cache. A time that this pattern can't parse either counts as old.
                        DateFormat dateFormatOld = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
                        long diff = 1;
                        try {
                            diff = printDifference(dateFormatOld.parse(DateFormat.getDateTimeInstance().format(new java.util.Date())),
                                    dateFormatOld.parse(dashboardList.getDashBoardTime()));
                        } catch (ParseException pe) {
                            pe.getMessage();
                        }
                        if(diff>=1){
                            getAllId();
                        }
                    }
                }

            }
        }
        catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Looks up the tapped tile's title and opens the matching screen. The adapter position is
     * reduced by one before the lookup, so touch position 1 maps to title index 0. Any exception,
     * including a title with no entry in dashboard_items while a snapshot is loaded, is swallowed
     * and nothing opens.
     */
    private void OnRecyclerViewButtonClicked(int position)
    {
        int pos=position-1;
        try {

            // For students with a snapshot, opening a tile sets its count to zero and the whole
            // snapshot is written back, so the cleared count survives a restart. Without a
            // snapshot nothing is saved.
            if(PrefUtils.getString("logintype", "student").equals("student") && dashboardList!=null) {
                dashboard_items.get(dashboardAdapter.getTitle(pos)).setDashboardCount(0);
                dashboardList.setDashboardItemList(dashboard_items);
                Gson gson = new Gson();
                databaseHelper.updateDashBoardItem(PrefUtils.getString("STUDENTUID", ""), gson.toJson(dashboardList));
            }
            // Each case must match a title string exactly as it is built in setItemTitleStudent,
            // setItemTitleStaff or the internal list. A title with no case does nothing.
            switch (dashboardAdapter.getTitle(pos)){
                case "Profile":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, ProfileActivity.class);
                        i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                        i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                        // standardid is a fixed 1 for most student screens; Fee Details passes 8
                        // instead.
                        i.putExtra("standardid", 1);
                        i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        startActivity(i);
                    }
                    else {
                        i = new Intent(this, ProfileStaffActivity.class);
                        startActivity(i);
                    }
                    break;
                }
                case "Message Center":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, MessageCenterActivity.class);
                        i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                        i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                        i.putExtra("standardid", 1);
                        i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        startActivity(i);
                    }
                    else{
                        // The default "admin" is lowercase and matches neither check. So when the
                        // section preference is unset, the staff message screen opens rather than
                        // StaffActivity.
                        String stafftype=PrefUtils.getString("staffsection","admin");
                        if(stafftype.equals("Admin")||stafftype.equals("SuperAdmin")){
                            i=new Intent(this, StaffActivity.class);
                            i.putExtra("categoryname","Message Center");
                            startActivity(i);
                        }
                        else {
                            i = new Intent(this, MessageCenterActivitystaff.class);
                            startActivity(i);
                        }
                    }
                    break;
                }
                // Starts a new instance of this activity with the internal flag and finishes the
                // current one. The new instance reads the extra in onCreate and builds the
                // internal tile set.
                case "Internal usage":{
                    Intent intent = new Intent(MainApplication.getContext(), DashboardActivity.class);
                    intent.putExtra(DashboardActivity.ISSTAFFINTERNAL, true);
                    startActivity(intent);
                    finish();
                    break;

                }
                case "Attendance":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        // Standards 11 and 12, compared ignoring case, open the college attendance
                        // screen with stream and name. Every other standard, including the default
                        // 1 when the preference is unset, opens the single-student attendance
                        // screen.
                        if(PrefUtils.getString("student_Standard","1").equalsIgnoreCase("11")||PrefUtils.getString("student_Standard","1").equalsIgnoreCase("12")) {
                            i = new Intent(this, CollegeAttendenceActivity.class);
                            i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                            i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                            i.putExtra("stream", PrefUtils.getString("student_Stream","Null"));
                            i.putExtra("standardid", 1);
                            i.putExtra("studentName", PrefUtils.getString("student_Name", ""));
                            i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        }
                        else {
                            i = new Intent(this, Admin_singleStudentAttendenceActivity.class);
                            i.putExtra("categoryname", "Attendance");
                        }
                        startActivity(i);
                    }
                    else{
                        i=new Intent(this, StaffActivity.class);
                        i.putExtra("categoryname","Attendance");
                        startActivity(i);
                    }
                    break;
                }
                case "Student Details":{
                    i=new Intent(this, StaffActivity.class);
                    i.putExtra("categoryname","Student Details");
                    startActivity(i);
                    break;
                }
                case "Calendar":{
                    i = new Intent(this, EventsActivity.class);
                    i.putExtra("categoryname", "Student Details");
                    startActivity(i);
                    break;
                }
                case "Time Table":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, TimeTableActivity.class);
                        i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                        i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                        i.putExtra("standardid", 1);
                        i.putExtra("studentName", PrefUtils.getString("student_Name", ""));
                        i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        startActivity(i);
                    }
                    else {
                        // For staff the fragment field is assigned, but the screen that opens is
                        // StaffActivity, chosen by category name.
                        fragment = AllStandardFragment.newInstance("Time Table");
                        i=new Intent(this, StaffActivity.class);
                        i.putExtra("categoryname","Time Table");
                        startActivity(i);
                    }
                    break;
                }
                case "Assignments":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, AssignmentActivity.class);
                        i.putExtra("categoryname", "Assignments");
                        startActivity(i);
                    }
                    else{
                        i=new Intent(this, StaffActivity.class);
                        i.putExtra("categoryname","Assignments");
                        startActivity(i);
                    }
                    break;
                }
                case "Workdone":{
                    i=new Intent(this, StaffActivity.class);
                    i.putExtra("categoryname","Workdone");
                    startActivity(i);
                    break;
                }
                case "Exam Time Table":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, ExamActivity.class);
                        i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                        i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                        i.putExtra("standardid", 1);
                        i.putExtra("studentName", PrefUtils.getString("student_Name", ""));
                        i.putExtra("categoryname", "Exam Time Table");
                        i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        startActivity(i);
                    }
                    else {
                        // For staff, this case and the Report Card, Circular and Fee Details cases
                        // only assign the fragment field; no screen is started from here.
                        fragment = AllStandardFragment.newInstance("Exam Time Table");
                    }
                    break;
                }
                case "Staff Time Table":{
                    i=new Intent(this, StaffTimeTableActivity.class);
                    startActivity(i);
                    break;
                }
                case "Report Card":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, ReportCardActivity.class);
                        i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                        i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                        i.putExtra("standardid", 1);
                        i.putExtra("studentName", PrefUtils.getString("student_Name", ""));
                        i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        i.putExtra("categoryname", "Report Card");
                        startActivity(i);
                    }
                    else{
                        fragment=AllStandardFragment.newInstance("Report Card");
                    }
                    break;
                }
                case "Circular":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, CircularActivity.class);
                        i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                        i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                        i.putExtra("standardid", 1);
                        i.putExtra("studentName", PrefUtils.getString("student_Name", ""));
                        i.putExtra("categoryname", "Circular");
                        i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        startActivity(i);
                    }
                    else {
                        fragment = AllStandardFragment.newInstance("Circular");
                    }
                    break;
                }
                case "Fee Details":{
                    if(PrefUtils.getString("logintype","student").equals("student")) {
                        i = new Intent(this, FeeDetailsActivity.class);
                        i.putExtra("standard", PrefUtils.getString("student_Standard","Null"));
                        i.putExtra("division", PrefUtils.getString("student_Division","Null"));
                        i.putExtra("standardid", 8);
                        i.putExtra("categoryname", "Fee Details");
                        i.putExtra("studentid", PrefUtils.getString("STUDENTUID", "ERG1A1"));
                        startActivity(i);
                    }
                    else {
                        fragment = AllStandardFragment.newInstance("Fee Details");
                    }
                    break;
                }
                case "Gallery":{
                    i = new Intent(this, PhotoAlbumActivity.class);
                    startActivity(i);
                    break;
                }
                case "Feedback":{
                    i = new Intent(this, FeedbackActivity.class);
                    startActivity(i);
                    break;
                }
                // Asks for confirmation first; all clearing happens in the YES handler.
                case "Logout":{
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirm Logout");
                    builder.setMessage("Are you sure you want logout this app?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Both deletes run. Clearing preferences and tables and closing the
                            // task happen only when at least one profile row was removed, so with
                            // no stored profile the dialog simply closes.
                            int r = databaseHelper.deleteProfile(PrefUtils.getString("STUDENTUID", "Null"));
                            int res = databaseHelper.deleteStaffProfile();
                            if (r >= 1 || res >= 1) {
                                Toast.makeText(DashboardActivity.this, "Successfully profile has been deleted.", Toast.LENGTH_SHORT).show();
                                PrefUtils.putString("student_Name", "");
                                PrefUtils.putString("student_rollNumber", "");
                                PrefUtils.putString("student_regNumber", "");
                                PrefUtils.putString("student_DateOfBirth", "");
                                PrefUtils.putString("student_Standard", "");
                                PrefUtils.putString("student_Division", "");
                                PrefUtils.putString("student_Stream", "");
                                PrefUtils.putString("student_PhotoId", "");
                                PrefUtils.putString("student_MotherName", "");
                                PrefUtils.putString("student_FatherName", "");
                                PrefUtils.putString("student_Father_Phone", "");
                                PrefUtils.putString("student_Pincode", "");
                                PrefUtils.putString("student_City", "");
                                PrefUtils.putString("student_MotherPhone", "");
                                PrefUtils.putString("studentSex" , "");
                                PrefUtils.putString("studentDateOfBirth", "");
                                PrefUtils.putBoolean("islogin", false);
                                PrefUtils.putString("logintype", "");
                                databaseHelper.deleteAllProfile();
                                PrefUtils.putString("satffname", "");
                                PrefUtils.putString("satffrfid", "");
                                PrefUtils.putString("satffdob", "");
                                PrefUtils.putString("satfsex", "");
                                PrefUtils.putString("satfqua", "");
                                PrefUtils.putString("satffexp", "");
                                PrefUtils.putString("satffdes", "");
                                PrefUtils.putString("satffphone", "");
                                PrefUtils.putString("satffadd", "");
                                PrefUtils.putString("satffsattus", "");
                                PrefUtils.putBoolean("isguestuser", false);
                                PrefUtils.putString("stafftype", "");
                                PrefUtils.putString("logintype", "");
                                databaseHelper.deleteStaffProfile();
                                databaseHelper.deleteAllDashBoardItem();
                                // Closes this activity and every activity below it in the same
                                // task.
                                finishAffinity();
                            }

                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                    break;
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shows one stored profile on the toolbar as a photo or as initials, and sets what a tap on it
     * does. Both cursors are opened before the try block so the finally block can close them on
     * every path. profileCount counts reachable profiles. For a student with one row from
     * selectAllStudentProfile and no staff row, the count is 1 + 1 + 0 = 2 and a tap switches
     * directly; two such rows give 3 and open the chooser.
     */
    private void setToolBarSiblingProfile(final Context mContext){
        Cursor cursor = databaseHelper.selectStaffProfile();
        Cursor c = databaseHelper.selectAllStudentProfile(PrefUtils.getString("STUDENTUID",""));
        try {
            /*This code for sibling profile in all fregment*/
            toolbarProfile.setVisibility(View.GONE);
            if(PrefUtils.getString("logintype",
                    " ").equalsIgnoreCase("student")){
                // When any student row exists, the first one is shown; a staff profile is shown
                // only when there is no student row.
                if (c.getCount() >= 1) {
                    profileCount=c.getCount()+1+cursor.getCount();
                    c.moveToFirst();
                    //get student profile
                    String stdUid = c.getString(c.getColumnIndex("studentuid"));
                    toolbarStudentPhotoName.setTag(R.string.STUDENTINACTIVEUID,stdUid);
                    toolbarProfile.setTag(R.string.STUDENTINACTIVEUID,stdUid);
                    toolbarStudentPhotoName.setTag(R.string.LOGINTYPE,"student");
                    toolbarProfile.setTag(R.string.LOGINTYPE,"student");
                    String inactiveStudentPhotoId = c.getString(c.getColumnIndex("stdphotoid"));
                    // When there is no photo path, initials taken from the name are shown on a
                    // rounded background instead of the image.
                    if(inactiveStudentPhotoId == null || inactiveStudentPhotoId.equals("")) {
                        toolbarProfile.setVisibility(View.GONE);
                        toolbarStudentPhotoName.setVisibility(View.VISIBLE);
                        String studentname=c.getString(c.getColumnIndex("stdname"));
                        toolbarStudentPhotoName.setText(StringUtil.textProfile(studentname));
                        toolbarStudentPhotoName.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.rounded_background_textview));
                    } else {
                        // The stored path drops "../", and its spaces are percent-encoded before
                        // it is appended to the fixed profile image folder. The placeholder shows
                        // until the image loads.
                        inactiveStudentPhotoId=inactiveStudentPhotoId.replace("../","");
                        inactiveStudentPhotoId = inactiveStudentPhotoId.replaceAll(" ", "%20");
                        toolbarProfile.setVisibility(View.VISIBLE);
                        toolbarStudentPhotoName.setVisibility(View.GONE);
                        String photoId = "http://ams.college.example/upload_image/profile/"+inactiveStudentPhotoId;
                        Picasso.with(this).load(photoId).placeholder(R.drawable.default_profile)
                                .into(toolbarProfile); }
                }
                else{
                    if (cursor.getCount() >= 1) {
                        profileCount=c.getCount()+1+cursor.getCount();
                        cursor.moveToFirst();
                        //get staff profile
                        String staffUid = cursor.getString(cursor.getColumnIndex("staffid"));
                        toolbarStudentPhotoName.setTag(R.string.STUDENTINACTIVEUID,staffUid);
                        toolbarProfile.setTag(R.string.STUDENTINACTIVEUID,staffUid);
                        toolbarStudentPhotoName.setTag(R.string.LOGINTYPE,"staff");
                        toolbarProfile.setTag(R.string.LOGINTYPE,"staff");
                        String staffPhotoId = cursor.getString(cursor.getColumnIndex("staffphoto"));
                        if(staffPhotoId == null || staffPhotoId.equals("")) {
                            toolbarProfile.setVisibility(View.GONE);
                            toolbarStudentPhotoName.setVisibility(View.VISIBLE);
                            String staffName=cursor.getString(cursor.getColumnIndex("staffname"));
                            toolbarStudentPhotoName.setText(StringUtil.textProfile(staffName));
                            toolbarStudentPhotoName.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.rounded_background_textview));
                        } else {
                            // Staff photo paths only have their spaces encoded; "../" is not
                            // stripped here.
                            staffPhotoId = staffPhotoId.replaceAll(" ", "%20");
                            toolbarProfile.setVisibility(View.VISIBLE);
                            toolbarStudentPhotoName.setVisibility(View.GONE);
                            String photoId = "http://ams.college.example/upload_image/profile/"+staffPhotoId;
                            Picasso.with(this).load(photoId).placeholder(R.drawable.default_profile)
                                    .into(toolbarProfile); }
                    }
                    cursor.close();
                }
            }
            else {
                // For staff the student cursor is swapped for one over every stored student
                // profile, and the count leaves out the extra 1 used for students. For example,
                // one student row and one staff row give 2.
                c.close();
                c = databaseHelper.selectAllProfile();
                if (c.getCount() >= 1) {
                    profileCount=c.getCount()+cursor.getCount();
                    c.moveToFirst();
                    //get student profile
                    String stdUid = c.getString(c.getColumnIndex("studentuid"));
                    toolbarStudentPhotoName.setTag(R.string.STUDENTINACTIVEUID,stdUid);
                    toolbarProfile.setTag(R.string.STUDENTINACTIVEUID,stdUid);
                    toolbarStudentPhotoName.setTag(R.string.LOGINTYPE,"student");
                    toolbarProfile.setTag(R.string.LOGINTYPE,"student");
                    String inactiveStudentPhotoId = c.getString(c.getColumnIndex("stdphotoid"));
                    if(inactiveStudentPhotoId==null || inactiveStudentPhotoId.equals(""))
                    {
                        toolbarProfile.setVisibility(View.GONE);
                        toolbarStudentPhotoName.setVisibility(View.VISIBLE);
                        String studentname=c.getString(c.getColumnIndex("stdname"));
                        toolbarStudentPhotoName.setText(StringUtil.textProfile(studentname));
                        toolbarStudentPhotoName.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.rounded_background_textview));
                    }
                    else
                    {
                        inactiveStudentPhotoId=inactiveStudentPhotoId.replace("../","");
                        inactiveStudentPhotoId=inactiveStudentPhotoId.replaceAll(" ", "%20");
                        toolbarProfile.setVisibility(View.VISIBLE);
                        toolbarStudentPhotoName.setVisibility(View.GONE);
                        String photoId = "http://ams.college.example/upload_image/profile/"+inactiveStudentPhotoId;
                        Picasso.with(this).load(photoId).placeholder(R.drawable.default_profile)
                                .into(toolbarProfile);
                    }
                }
            }
            // The unkeyed tag holds the count that both listeners read; the keyed tags set above
            // are not affected.
            toolbarStudentPhotoName.setTag(profileCount);
            toolbarProfile.setTag(profileCount);
            toolbarProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With more than two reachable profiles a chooser is shown. Otherwise a staff
                    // tag switches the login type to staff and starts a new dashboard while this
                    // one stays open, and a student tag switches straight to that uid.
                    if (Integer.parseInt(v.getTag().toString()) > 2) {
                        ProfileActivity.showProfileListSwitchSibling(PrefUtils.getString("STUDENTUID", ""), DashboardActivity.this);
                    } else {
                        if (v.getTag(R.string.LOGINTYPE).toString().equalsIgnoreCase("staff")) {
                            PrefUtils.putString("logintype","staff");
                            Intent intent=new Intent(mContext,DashboardActivity.class);
                            startActivity(intent);
                        } else {
                            String key = v.getTag(R.string.STUDENTINACTIVEUID).toString();
                            ProfileActivity.switchSiblingOtherCategory(key, DashboardActivity.this);
                        }
                    }
                }
            });

            // The initials view behaves the same way; it is shown in place of the photo when no
            // photo path exists.
            toolbarStudentPhotoName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(v.getTag().toString()) > 2) {
                        ProfileActivity.showProfileListSwitchSibling(PrefUtils.getString("STUDENTUID", ""), DashboardActivity.this);
                    } else {
                        if (v.getTag(R.string.LOGINTYPE).toString().equalsIgnoreCase("staff")) {
                            PrefUtils.putString("logintype","staff");
                            Intent intent=new Intent(mContext,DashboardActivity.class);
                            startActivity(intent);
                        } else {
                            String key = v.getTag(R.string.STUDENTINACTIVEUID).toString();
                            ProfileActivity.switchSiblingOtherCategory(key, DashboardActivity.this);
                        }
                    }
                }
            });
        }
        catch (Exception e){
            e.getMessage();
        }
        finally {
            // Runs on every path, including after an exception, so neither cursor is left open by
            // this method.
            cursor.close();
            c.close();
        }

    }

    /**
     * Public with a single View parameter, the shape Android expects for click handlers named in
     * XML layouts. It does nothing while no dialog is stored.
     */
    public void OnAlertDailogCancelButtonPressed(View v) {
        if (DashboardActivity.dialog != null) {
            DashboardActivity.dialog.dismiss();
        }
    }

    /**
     * Staff always get fresh zero-count items built from titles and icon by index. Students get
     * the same when no snapshot exists; otherwise the static map is replaced by the snapshot's
     * map, so cached counts and removed tiles carry over. The index loops need icon to have at
     * least as many entries as titles.
     */
    private void setDefaultDashBoardItem()
    {
        if(PrefUtils.getString("logintype","student").equalsIgnoreCase("staff"))
        {
            dashboard_items.clear();
            for(int i=0;i<titles.size();i++)
            {

                Dashboard_item dashboard_item=new Dashboard_item(icon[i],titles.get(i),0);
                dashboard_items.put(titles.get(i),dashboard_item);
            }
        }
        else
        {
            dashboard_items.clear();
            if(dashboardList == null)
            {
                for(int i=0;i<titles.size();i++)
                {
                    Dashboard_item dashboard_item=new Dashboard_item(icon[i],titles.get(i),0);
                    dashboard_items.put(titles.get(i),dashboard_item);
                }
            }
            else
                dashboard_items=dashboardList.getDashboardItemList();
        }
    }
    /**
     * Rebuilds the default student order on every call, then chooses between it and the snapshot's
     * title list. When the defaults are used, titles becomes the same list object as
     * defaultDashboradtitles. A later titles.clear() therefore empties the defaults too, until
     * this method refills them.
     */
    private void setItemTitleStudent()
    {
        titles.clear();
        defaultDashboradtitles.clear();
        defaultDashboradtitles.add("Profile");
        defaultDashboradtitles.add("Message Center");
        defaultDashboradtitles.add("Assignments");
        defaultDashboradtitles.add("Attendance");
        defaultDashboradtitles.add("Time Table");
        defaultDashboradtitles.add("Exam Time Table");
        defaultDashboradtitles.add("Report Card");
        defaultDashboradtitles.add("Circular");
        defaultDashboradtitles.add("Fee Details");
        defaultDashboradtitles.add("Calendar");
        defaultDashboradtitles.add("Gallery");
        defaultDashboradtitles.add("Feedback");
        defaultDashboradtitles.add("Logout");
        if(dashboardList == null)
        {
            titles=defaultDashboradtitles;
        }
        else
            titles=dashboardList.getDashboardTitle();
    }

    /**
     * The staff title order has to match the six-entry staff icon array built in
     * setRecyclerViewData.
     */
    private void setItemTitleStaff()
    {
        titles.clear();
        titles.add("Profile");
        titles.add("Internal usage");
        titles.add("Time Table");
        titles.add("Calendar");
        titles.add("Feedback");
        titles.add("Logout");
    }

    /**
     * Returns the whole hours between the two dates with the sign removed, so argument order does
     * not matter and any remainder is dropped. For example, a gap of -5,400,000 ms (minus 90
     * minutes) gives hours -1, which is returned as 1.
     */
    public Long printDifference(java.util.Date startDate, java.util.Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();
        long hours = different / (60 * 60 * 1000);
        return Long.parseLong(String.valueOf(hours).replace("-", ""));
    }

    /**
     * Formats the current time with the default-locale date-time format and reparses it with a
     * hyphenated pattern. When the two formats disagree the parse fails and null is returned.
     */
    public java.util.Date getTodayDate() {
            try {
                DateFormat dateFormatOld = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
                java.util.Date currentDate=dateFormatOld.parse(DateFormat.getDateTimeInstance().format(new java.util.Date()));
                return currentDate;
            } catch (Exception e) {
                return null;
            }
    }


    /**
     * Posts the student's uid, standard, division and newest cached ids to the dashboard endpoint,
     * and applies the answer in the main-thread callback. Without a network connection nothing
     * happens and the cached tiles stay as they are.
     */
    private void getDashBoardItem(){
        if (NetworkUtil.isNetworkAvailable(DashboardActivity.this)) {

            //Creating a rest adapter
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            String student_uid=PrefUtils.getString("STUDENTUID","");
            String student_std= PrefUtils.getString("student_Standard","");
            String student_div= PrefUtils.getString("student_Division","");
            Call<DashboardResponse> call = apiService.dashboard(new DashboardPost(student_uid,student_std,student_div,message_id
                            ,assignmentId,workdoneId,circularId,examId,resultId));
           call.enqueue(new Callback<DashboardResponse>() {
                @Override
                public void onResponse(Call<DashboardResponse> call, retrofit2.Response<DashboardResponse> response) {
                    // A null or empty response leaves both the tiles and the snapshot untouched.
                    if(response.body()!=null && response.body().getDashboard().size()>=1){
                        ArrayList<String> arrayList=new ArrayList<>();
                        // Entry i of the response belongs to defaultDashboradtitles at position i.
                        // For example, if entry 2 has exists 0, Assignments is dropped from the
                        // map and left out of the new order. Any other value keeps Assignments and
                        // sets its count to getNewCount.
                        for(int i=0;i<response.body().getDashboard().size();i++){
                            Dashboard dashboard=response.body().getDashboard().get(i);
                            String val=dashboard.getExists().toString();
                            if(val.equals("0")){
                                    if(dashboard_items.containsKey(defaultDashboradtitles.get(i))) {
                                        dashboard_items.remove(defaultDashboradtitles.get(i));
                                    }
                                dashboard_items.remove(defaultDashboradtitles.get(i));
                            }
                            else{
                                arrayList.add(defaultDashboradtitles.get(i));
                                // A kept title that is missing from the map is skipped without
                                // stopping the loop.
                                try {
                                    dashboard_items.get(defaultDashboradtitles.get(i)).setDashboardCount(dashboard.getNewCount());
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        }
                        // Logout is appended after the server-driven tiles, so in this path it is
                        // the last tile.
                        arrayList.add("Logout");
                        try {
                            Gson gson = new Gson();
                            // The adapter receives the pruned map and the new title order before
                            // the snapshot is saved.
                            dashboardAdapter.resetData(dashboard_items, arrayList);
                            dashboardAdapter.notifyDataSetChanged();

                            //Insert dashboard data into local database
                            String dashboardUid = PrefUtils.getString("STUDENTUID", "");
                            // The save time uses the same default-locale format that
                            // setRecyclerViewData reparses to judge the snapshot's age in hours.
                            DashboardList dashboardPostData = new DashboardList(dashboardUid, dashboard_items, arrayList, DateFormat.getDateTimeInstance().format(new java.util.Date()));
                            Cursor cursor = databaseHelper.selectDashItem(dashboardUid);
                                // Inserts when no row exists for this uid and updates the existing
                                // row otherwise.
                                if (cursor.getCount() == 0) {
                                    databaseHelper.insertDashBoardItem(dashboardUid, gson.toJson(dashboardPostData));
                                } else {
                                    databaseHelper.updateDashBoardItem(dashboardUid, gson.toJson(dashboardPostData));
                                }
                            cursor.close();
                        }
                        catch (Exception e){
                            e.getMessage();
                        }
                    }
                }

                // Failures are only logged; the tiles keep their current counts.
                @Override
                public void onFailure(Call<DashboardResponse> call, Throwable t) {
                    Log.e("ContentValues", t.toString());
                }
            });
    }
    }

    /**
     * Collects the newest cached id of each kind for the current student off the main thread, then
     * returns control so getDashBoardItem runs on the main thread. For staff nothing happens.
     */
    private void getAllId(){
        if(PrefUtils.getString("logintype", "student").equals("student")) {
            standardName = PrefUtils.getString("student_Standard","Null");
            studentUID = PrefUtils.getString("STUDENTUID","Null");
            divisionName = PrefUtils.getString("student_Division","Null");

            //Update detail fetching to background without lock the UI
            new Thread() {
                Gson gson = new Gson();

                @Override
                public void run() {
                    try {
                        // message_id ends up with the value from the last row the cursor returns,
                        // because each row overwrites it.
                        Cursor cursor = databaseHelper.selectLastMessages(PrefUtils.getString("student_Standard","Null"), PrefUtils.getString("student_Division","Null"));
                        if (cursor != null) {
                            for (int i = 0; i < cursor.getCount(); i++) {
                                // move to the next row
                                cursor.moveToPosition(i);
                                String msId = cursor.getString(cursor.getColumnIndex("message_id"));
                                message_id=msId;
                            }
                            cursor.close();
                        }
                        System.out.println("Last inserted  id2 " + message_id);

                        // Each list is stored as one JSON array in the first row. Sorting with the
                        // model's comparator and taking the last element picks the greatest entry
                        // by that comparator. An empty array makes get(-1) throw, which jumps to
                        // the failure message with the ids read so far.
                        Cursor assignmentCursor = databaseHelper.selectAssignments(standardName, divisionName);
                        if (assignmentCursor.getCount() >= 1) {
                            assignmentCursor.moveToFirst();
                            Type type = new TypeToken<ArrayList<Assignment>>() {
                            }.getType();
                            String source = assignmentCursor.getString(assignmentCursor.getColumnIndex("assignments"));
                            List<Assignment> assignments = gson.fromJson(source, type);
                            Collections.sort(assignments, Assignment.COMPARE_BY_ASSIGNMENTID);
                            Assignment assignment=assignments.get(assignments.size() - 1);
                            assignmentId=assignment.getAssignmentId();
                        }
                        assignmentCursor.close();
                        System.out.println("Last inserted  id3 " + assignmentId);
                        System.out.println("Last inserted  id4 " + workdoneId);
                        Cursor examCursor = databaseHelper.selectExams(standardName, divisionName);
                        if (examCursor.getCount() >= 1) {
                            examCursor.moveToFirst();
                            Type type = new TypeToken<ArrayList<Exam>>() {
                            }.getType();
                            String source = examCursor.getString(examCursor.getColumnIndex("exams"));
                            List<Exam> exams = gson.fromJson(source, type);
                            Collections.sort(exams, Exam.COMPARE_BY_EXAMID);
                            Exam exam=exams.get(exams.size() - 1);
                            examId=exam.getExamId();
                        }
                        examCursor.close();
                        // Circulars and results are looked up by student uid rather than by
                        // standard and division.
                        Cursor circularCursor = databaseHelper.selectCircular(studentUID);
                        if (circularCursor.getCount() >= 1) {
                            circularCursor.moveToFirst();
                            Type type = new TypeToken<ArrayList<Circular>>() {
                            }.getType();
                            String source = circularCursor.getString(circularCursor.getColumnIndex("circularlist"));
                            List<Circular> circulars = gson.fromJson(source, type);
                            Collections.sort(circulars, Circular.COMPARE_BY_CIRCULARID);
                            Circular circular=circulars.get(circulars.size() - 1);
                            circularId=circular.getCircularId();
                        }
                        circularCursor.close();
                        Cursor resultCursor = databaseHelper.selectResults(studentUID);
                        if (resultCursor.getCount() >= 1) {
                            resultCursor.moveToFirst();
                            Type type = new TypeToken<ArrayList<Result>>() {
                            }.getType();
                            String source = resultCursor.getString(resultCursor.getColumnIndex("results"));
                            List<Result> results = gson.fromJson(source, type);
                            Collections.sort(results, Result.COMPARE_BY_RESULTID);
                            Result result=results.get(results.size() - 1);
                            // resultId takes the exam date of the greatest result, not a numeric
                            // id.
                            resultId=result.getExamDate();
                        }
                        resultCursor.close();
                        // The success path posts 1 to the handler below, and the failure path
                        // posts 0.
                        Message m = handler.obtainMessage();
                        Bundle b = new Bundle();
                        b.putLong("message", 1);
                        m.setData(b);
                        handler.sendMessage(m);
                    } catch (Exception e) {
                        Message m = handler.obtainMessage();
                        Bundle b = new Bundle();
                        b.putLong("message", 0);
                        m.setData(b);
                        handler.sendMessage(m);
                    }
                }

                // These field initializers run while the Thread object is being built, on the
                // calling UI thread, so this Handler is bound to the main looper and its messages
                // arrive there. The value posted (1 on success, 0 on failure) is not read: either
                // way the dashboard is fetched with the ids read so far.
                private final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getDashBoardItem();
                    }
                };
            }.start();
        }


    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Being static, it can be called without an instance, but it depends on the activity stored in
     * onCreate. The request is made only when write storage is not yet granted, using request code
     * 112.
     */
    public static void checkPermission()
    {
        int permission = ContextCompat.checkSelfPermission(MainApplication.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE
            );
        }
    }


    /**
     * For example, a first press at 0 s shows the toast and sets exit. A second press at 2 s
     * closes the task, while a press at 4 s starts the cycle again, because the posted runnable
     * cleared exit at 3 s.
     */
    @Override
    public void onBackPressed() {
        if (exit) {
            finishAffinity(); // finish activity
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }
    }
    /**
     * Without a network the spinner is stopped at once and nothing is requested.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            swipeView.setRefreshing(false);
        } else {
            swipeView.setRefreshing(true);
            refreshPage("");
        }
    }

    /**
     * Replaces the swipe spinner with a progress dialog and asks the server for the user's
     * profiles by phone number. When the answer is accepted, each returned student and staff
     * profile is stored through LoginActivityNew. The activity is then restarted so the tiles and
     * toolbar are rebuilt from the new data.
     */
    private void refreshPage(String requestedType) {
        swipeView.setRefreshing(false);
        loading = new ProgressDialog(this);
        loading.setTitle("Refreshing...");
        loading.setMessage("Please wait...");
        loading.show();
        // The back key can cancel the dialog, but a touch outside it cannot.
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(false);
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            String phone="";
            // The default here is "staff" rather than "student", so an unset login type sends the
            // staff phones. Both numbers are joined with a hyphen; for example, two empty
            // preferences give "-".
            if(PrefUtils.getString("logintype","staff").equalsIgnoreCase("staff"))
                phone=PrefUtils.getString("satffphone","")+"-"+PrefUtils.getString("staffphone1","");
            else
                phone=PrefUtils.getString("student_Father_Phone","")+"-"+PrefUtils.getString("student_MotherPhone","");
            Call<LoginUserDetailsResponse> call = apiService.refreshUserDashboard(new RefreshDashboardPost(phone));
            call.enqueue(new Callback<LoginUserDetailsResponse>() {
                @Override
                public void onResponse(Call<LoginUserDetailsResponse> call, retrofit2.Response<LoginUserDetailsResponse> response) {
                    try {
                        loading.dismiss();
                        System.out.println("message...." + response.body().getMessage());
                        // Any of three signals counts as success: message 1, a non-null student
                        // list or a non-null staff list. A null body throws into the catch block,
                        // which only dismisses the dialog.
                        if (response.body().getMessage() == 1 || response.body().getStudent() != null || response.body().getStaff() != null) {
                            List<Student> studentList = response.body().getStudent();
                            // The null checks in the loop conditions let a response carry only
                            // students or only staff.
                            for (int i = 0; studentList != null && i < studentList.size(); i++) {
                                Student student = studentList.get(i);
                                LoginActivityNew.addStudent(student);
                            }
                            List<Staff> staffList = response.body().getStaff();
                            for (int i = 0; staffList != null && i < staffList.size(); i++) {
                                Staff staff = staffList.get(i);
                                LoginActivityNew.addStaff(staff);
                            }

                            // Starting a new instance and finishing this one makes onCreate
                            // rebuild everything from the refreshed profiles.
                            Intent intent = new Intent(MainApplication.getContext(),DashboardActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            Toast.makeText(DashboardActivity.this, "Sorry! couldn't refresh", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        System.out.println("Result: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<LoginUserDetailsResponse> call, Throwable t) {
                    // A network failure only closes the dialog; no message is shown to the user.
                    Log.e("sd", t.toString());
                    loading.dismiss();
                }
            });

        } catch (Exception e) {
            // An exception while building or sending the request also closes the dialog, so it
            // does not stay on screen.
            loading.dismiss();
            e.getMessage();
        }
    }


}
