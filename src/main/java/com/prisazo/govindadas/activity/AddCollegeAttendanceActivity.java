/*
 * Takes attendance for one class, subject and period, shows the absent students, and uploads the
 * result. onCreate reads the class from the intent, fills a fixed seven-entry period spinner, and
 * asks the server for the class's subjects. Choosing a subject, and then a period, runs
 * setAdapter, which loads the roster from the server or, with no network, from the local database,
 * and hands it to AddAttendanceAdapter. The adapter reports each change back through
 * onTotalChanged. The submit view lists absentees from the reported map. That dialog leads to
 * OnSubmitButtonPressed, which asks for confirmation and then posts the reported status string.
 */
package com.prisazo.govindadas.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisazo.govindadas.Adapter.AddAttendanceAdapter;
import com.prisazo.govindadas.Adapter.NavDrawerListAdapter;
import com.prisazo.govindadas.R;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.database.DatabaseManager;
import com.prisazo.govindadas.listener.TotalListener;
import com.prisazo.govindadas.model.AddAttendancePost;
import com.prisazo.govindadas.model.AddAttendanceResponse;
import com.prisazo.govindadas.model.AddAttendanceStatus;
import com.prisazo.govindadas.model.AddAttendanceStatusPost;
import com.prisazo.govindadas.model.AllSubject;
import com.prisazo.govindadas.model.AllSubjectResponse;
import com.prisazo.govindadas.model.AttendanceStatus;
import com.prisazo.govindadas.model.SubjectPost;
import com.prisazo.govindadas.rest.ApiClient;
import com.prisazo.govindadas.rest.ApiInterface;
import com.prisazo.govindadas.utils.DateUtil;
import com.prisazo.govindadas.utils.NetworkUtil;
import com.prisazo.govindadas.utils.PrefUtils;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements TotalListener because setAdapter passes this activity to AddAttendanceAdapter as its
 * listener, and the adapter's updates arrive in onTotalChanged.
 */
public class AddCollegeAttendanceActivity extends AppCompatActivity implements TotalListener {

    /**
     * Static so the static setFooter can write to them; each onCreate reassigns them, so they
     * point at the views of the most recently created instance.
     */
    public static TextView tvPresentStudent;
    public static TextView tvAbsentStudent;
    public static TextView tvTotalStudents;
    private AddAttendanceAdapter adapter;
    private EditText toolBarEditTextSearch;
    private TextView toolBarHeading;
    private TextView toolBarDate;
    private String menuItem;
    private String standardName;
    private String standardID;
    private String divisionName;
    private String streamName;
    private String standName;
    private String stream;
    private RecyclerView recyclerView;
    private String date;
    /**
     * Counters shown by setFooter; every roster load in setAdapter sets total and present to the
     * roster size and absent to 0.
     */
    public static int totalStudent;
    public static int absentStudent;
    public static int presentStudent;
    /**
     * The subject chosen on this visit; each visit starts with none.
     */
    public String subjectName;
    /**
     * Maps list position to status as reported by the adapter; absentList reads keys 0 to size-1
     * and counts a value of 0 as absent.
     */
    private HashMap<Integer, Integer> listAttendanceStatus = new HashMap<>();
    /**
     * Status text from the adapter, sent unchanged in AddAttendancePost; it stays null until the
     * adapter first calls onTotalChanged.
     */
    private String attendanceStatus;
    private DatabaseHelper databaseHelper;
    /**
     * Subject name to subject code from the server reply; a repeated name keeps the last code
     * seen.
     */
    private HashMap<String, String> hashMapSubject = new HashMap<>();
    private ProgressDialog loading;
    /**
     * The builder and the shown dialog from absentList. OnSubmitButtonPressed dismisses this
     * dialog, so it must run after absentList has shown it.
     */
    AlertDialog.Builder alertDialog;
    DialogInterface dialog;
    private SearchableSpinner spinnerPeriod,spinnerSubject ;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // DatePicker months run 0 to 11, so a picked month index of 2 is written as 3 before
            // DateUtil.FormatDate formats the text.
            String selectedDate = view.getDayOfMonth() + "/" + (view.getMonth() + 1) + "/" + "2018";
            toolBarDate.setText(DateUtil.FormatDate(selectedDate));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_add_attendance);
            Toolbar toolbar = findViewById(R.id.toolbar);

            toolBarHeading = toolbar.findViewById(R.id.toolbar_title);
            toolBarEditTextSearch = toolbar.findViewById(R.id.toolbar_search);
            tvAbsentStudent = findViewById(R.id.tvAbsentStudent);
            tvPresentStudent = findViewById(R.id.tvPresentStudent);
            tvTotalStudents = findViewById(R.id.totlaWorkingDays);
            toolBarDate = toolbar.findViewById(R.id.toolbar_date);
            // The shared DatabaseManager gets one helper, and a second helper is kept in
            // databaseHelper for the queries in this class.
            DatabaseManager.initializeInstance(new DatabaseHelper(AddCollegeAttendanceActivity.this));
            databaseHelper = new DatabaseHelper(AddCollegeAttendanceActivity.this);

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Unpadded day/month/year text; for example, day 5 with Calendar month 2 gives "5/3/"
            // followed by the year. setAdapter and OnSubmitButtonPressed convert it with
            // DateUtil.FormatDatePostRequest.
            date = day + "/" + (month + 1) + "/" + year;

            // A missing key falls back to the default given with it. With no extras at all, every
            // class field stays null and the heading is not set.
            if (getIntent().getExtras() != null) {
                menuItem = getIntent().getExtras().getString("categoryname", "null");
                standardName = getIntent().getExtras().getString("standard", "1");
                standardID = getIntent().getExtras().getString("standardid", "1");
                divisionName = getIntent().getExtras().getString("division", "A");
                streamName = getIntent().getExtras().getString("stream", "A");

                if (standardName.equalsIgnoreCase("11")) {
                    standName = "I";
                } else if (standardName.equalsIgnoreCase("12")) {
                    standName = "II";
                }

                // The short "comm." form is used only in the heading; requests keep the full
                // streamName.
                if (streamName.equalsIgnoreCase("Commerce")) {
                    stream = "comm.";
                } else {
                    stream = streamName;
                }
                toolBarHeading.setText(standName + " " + divisionName + " " + stream);
            }


            recyclerView = findViewById(R.id.recycler_view);
            toolBarDate.setText(DateUtil.FormatDate(day + "/" + (month + 1) + "/2018"));
            // The toolbar date is hidden; requests read the date field, not this view.
            toolBarDate.setVisibility(View.GONE);
            spinnerPeriod = toolbar.findViewById(R.id.searchableSpinnerPeriod);
            spinnerSubject = toolbar.findViewById(R.id.searchableSpinnerSubject);

            List<String> categories = new ArrayList<String>();
            // Labels "Period 1" to "Period 7". getPeriod turns the selected text back into its
            // number, so these labels must match the cases in its switch.
            for(int i = 1 ; i <= 7 ;i++) {
                categories.add("Period " + i);
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(AddCollegeAttendanceActivity.this, R.layout.spinner_layout, categories);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPeriod.setAdapter(dataAdapter);
            spinnerPeriod.setVisibility(View.VISIBLE);
            // set the spinner title
            spinnerPeriod.setTitle("Select Period");
            // set the positive button
            spinnerPeriod.setPositiveButton("OK");

            // A period choice reloads the roster only once a subject is set; until then it only
            // shows a toast.
            spinnerPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(subjectName == null){
                        Toast.makeText(AddCollegeAttendanceActivity.this, "Please select a Subject!!", Toast.LENGTH_LONG).show();
                    }else {
                        setAdapter();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(AddCollegeAttendanceActivity.this, "Please select a Period!!", Toast.LENGTH_LONG).show();
                }
            });

            spinnerSubject.setTitle("Select Subject");
            spinnerSubject.setPositiveButton("OK");
            // Stores the chosen subject and reloads the roster. An exception on the reload path is
            // caught here and shown as the period toast; an example is a null period selection
            // that fails in getPeriod, which runs outside setAdapter's own try.
            spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try{
                        subjectName = spinnerSubject.getSelectedItem().toString();
                        setAdapter();
                    } catch (Exception e){
                        Toast.makeText(AddCollegeAttendanceActivity.this, "Please select a period", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The request is asynchronous, so the subject spinner stays empty until the reply
            // fills it.
            setSubjectDropDown();

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            TextView submitPressed = findViewById(R.id.submitPressed);
            // Submitting only opens the absent list. Data is sent later, from that dialog's cancel
            // view and then a YES in the confirmation.
            submitPressed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    absentList();
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
            e.getMessage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns to StaffActivity with categoryname "Attendance" and finishes this screen, the same
     * way a completed send does.
     */
    public void OnBackButtonPressed(View view) {
        Intent intent = new Intent(AddCollegeAttendanceActivity.this, StaffActivity.class);
        intent.putExtra("categoryname", "Attendance");
        startActivity(intent);
        finish();
    }

    /**
     * Posts the standard, division and stream. For each subject in the reply except the two break
     * entries, it saves the subject locally, records its name-to-code pair and adds the name to
     * the list. The list is then stored in preferences, sorted and set on the subject spinner. A
     * null or empty list leaves the spinner unchanged, and a failed call is only logged.
     */
    private void setSubjectDropDown(){
        try {
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            SubjectPost subjectPost = new SubjectPost(standardName,divisionName,streamName);
            api.allSubject(subjectPost).enqueue(new Callback<AllSubjectResponse>() {
                @Override
                public void onResponse(Call<AllSubjectResponse> call, Response<AllSubjectResponse> response) {
                    try {
                        // A null body or a subject without a name throws here; the catch below
                        // only prints the message.
                        List<AllSubject> allSubject = response.body().getAllSubject();

                        if (allSubject != null) {
                            if (allSubject.size() >= 1) {

                                List<String> categories = new ArrayList<String>();

                                for (int i = 0; i < allSubject.size(); i++) {
                                    // The break entries are matched without regard to case, so
                                    // "lunch break" is skipped too.
                                    if (!allSubject.get(i).getSubjectName().equalsIgnoreCase("Lunch Break") && !allSubject.get(i).getSubjectName().equalsIgnoreCase("Short Break")) {
                                        databaseHelper.addSubjects(allSubject.get(i).getSubjectCode(), allSubject.get(i).getSubjectName(),
                                                standardName, divisionName, streamName);
                                        String subjectCode = allSubject.get(i).getSubjectCode();
                                        String subjectName = allSubject.get(i).getSubjectName();
                                        hashMapSubject.put(subjectName, subjectCode);
                                        categories.add(subjectName);
                                    }
                                }

                                // Saved before sorting, in server order, as ArrayList text such as
                                // "[Maths, Physics]".
                                PrefUtils.putString("all_subject", categories.toString());

                                // Uses natural String order, which is case-sensitive, so "Zoology"
                                // sorts before "biology".
                                Collections.sort(categories);

                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(AddCollegeAttendanceActivity.this, R.layout.spinner_layout, categories);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinnerSubject.setAdapter(dataAdapter);
                            }
                        }

                    } catch (Exception e) {
                        System.out.println("Result: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AllSubjectResponse> call, Throwable t) {
                    Log.e("sd", t.toString());
                }
            });
        } catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Loads the roster for the current subject and period. With a network it asks the server;
     * otherwise it builds the rows from the local student table plus any attendance saved offline.
     * Either path resets the counters and installs a new AddAttendanceAdapter.
     */
    private void setAdapter() {
        // Runs before any request, so a missing period selection throws out of setAdapter to its
        // caller.
        int period = getPeriod();
        if (NetworkUtil.isNetworkAvailable(AddCollegeAttendanceActivity.this)) {
            try {
                ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                // The request carries the class, the subject name, today's date in request format
                // and the period number from 1 to 7.
                AddAttendanceStatusPost addAttendanceStatusPost = new AddAttendanceStatusPost(standardName, divisionName, streamName, subjectName, DateUtil.FormatDatePostRequest(date), period);
                api.addAttendanceCollegeStatus(addAttendanceStatusPost).enqueue(new Callback<AddAttendanceStatus>() {
                    @Override
                    public void onResponse(Call<AddAttendanceStatus> call, Response<AddAttendanceStatus> response) {
                        try {
                            // Only the counters change here; the footer views are written by
                            // setFooter, which the offline branch calls.
                            totalStudent = response.body().getAttendanceStatus().size();
                            absentStudent = 0;
                            presentStudent = response.body().getAttendanceStatus().size();
                            // The activity is passed twice, once as the context and once as the
                            // TotalListener that receives status changes.
                            adapter = new AddAttendanceAdapter(recyclerView, AddCollegeAttendanceActivity.this, response.body().getAttendanceStatus(), menuItem, AddCollegeAttendanceActivity.this);
                            recyclerView.setAdapter(adapter);
                        } catch (Exception e) {
                            System.out.println("Result: " + e.getMessage());
                            // A null body or a null list ends here with a "Server error" toast; a
                            // failed call is only logged.
                            Toast.makeText(AddCollegeAttendanceActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddAttendanceStatus> call, Throwable t) {
                        Log.e("ContentValues", t.toString());
                    }
                });
            } catch (Exception e){
                e.getMessage();
            }
        }
        //if internet is not
        else {
            try {
                // The offline roster is chosen by standard and division only, not by stream or
                // subject.
                Cursor cursor = databaseHelper.selectAllStudent(standardName, divisionName);
                // An empty local roster shows only a toast and leaves the list as it was.
                if (cursor.getCount() >= 1) {
                    totalStudent = cursor.getCount();
                    absentStudent = 0;
                    presentStudent = cursor.getCount();
                    setFooter();

                    // Offline saved attendance is one row whose status column holds
                    // comma-separated "roll-status" pairs. Each roster row takes the status of
                    // the entry with its roll number; a row with no entry keeps none.
                    Cursor savedStatusCursor = databaseHelper.selectAllOfflineCollegeAttendanceStatus(DateUtil.FormatDatePostRequest(date),standardName, divisionName, 1);
                    String[] absentList = null;
                    ArrayList<String> absentListArray = null;
                    if (savedStatusCursor.getCount() >= 1) {
                        savedStatusCursor.moveToFirst();
                        absentList = savedStatusCursor.getString(savedStatusCursor.getColumnIndex("attendacestatus")).split(",");
                        absentListArray = new ArrayList<String>(Arrays.asList(absentList));
                    }
                    savedStatusCursor.close();
                    List<AttendanceStatus> listAttendanceStatus = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        AttendanceStatus attendanceStatus = new AttendanceStatus();
                        cursor.moveToPosition(i);
                        attendanceStatus.setAttendanceStudent(cursor.getString(cursor.getColumnIndex("rollnum")));
                        attendanceStatus.setAttendanceStudentName(cursor.getString(cursor.getColumnIndex("name")));
                        // Ids are 1-based positions in cursor order, not database keys.
                        attendanceStatus.setAttendanceStudentId(i + 1);
                        if (absentList != null) {
                            for (String entry : absentListArray) {
                                // An entry "12-0" splits into roll "12" and status "0". If two
                                // entries share a roll, the later one wins.
                                String[] arr = entry.split("-");
                                if (arr[0].equals(cursor.getString(cursor.getColumnIndex("rollnum")))) {
                                    attendanceStatus.setAttendanceStatus(arr[1]);
                                }
                            }
                        } else {
                            // With no saved row, the status comes from the roster row itself.
                            attendanceStatus.setAttendanceStatus(cursor.getString(cursor.getColumnIndex("attendancestaus")));
                        }
                        listAttendanceStatus.add(attendanceStatus);
                    }
                    adapter = new AddAttendanceAdapter(recyclerView, this, listAttendanceStatus, menuItem, this);
                    recyclerView.setAdapter(adapter);
                } else {
                    Toast.makeText(this, "PLease connect internet", Toast.LENGTH_SHORT).show();
                }
                cursor.close();
            } catch (Exception e){
                e.getStackTrace();
            }
        }
    }

    /**
     * Copies the three static counters into the footer views; the views must already have been
     * assigned by onCreate.
     */
    public static void setFooter() {
        tvAbsentStudent.setText(String.valueOf(absentStudent));
        tvPresentStudent.setText(String.valueOf(presentStudent));
        tvTotalStudents.setText(String.valueOf(totalStudent));
    }

    /**
     * Maps the selected label back to its number, so "Period 4" gives 4. Text outside the seven
     * labels falls through to 1, and a null selection throws on toString.
     */
    private int getPeriod() {
        int period = 1;
        String per = spinnerPeriod.getSelectedItem().toString().trim();
        switch (per) {
            case "Period 1":
                period = 1;
                break;
            case "Period 2":
                period = 2;
                break;
            case "Period 3":
                period = 3;
                break;
            case "Period 4":
                period = 4;
                break;
            case "Period 5":
                period = 5;
                break;
            case "Period 6":
                period = 6;
                break;
            case "Period 7":
                period = 7;
                break;
        }
        return period;
    }

    /**
     * Toggles between the heading and the search field, so only one of them is visible at a time.
     */
    public void OnsearchButtonPressed(View view) {
        if (toolBarEditTextSearch.getVisibility() == View.VISIBLE) {
            toolBarHeading.setVisibility(View.VISIBLE);
            toolBarEditTextSearch.setVisibility(View.GONE);
        } else {
            toolBarHeading.setVisibility(View.GONE);
            toolBarEditTextSearch.setVisibility(View.VISIBLE);
        }
    }

    public void OnAbsentCountClicked(View view) {

    }

    public void OnPresentCountClicked(View view) {

    }

    public void OnTotalCountClicked(View view) {

    }

    /**
     * Called by the adapter; each call replaces both stored values, so the latest call wins.
     */
    @Override
    public void onTotalChanged(String attendanceStatus, HashMap<Integer, Integer> listAttendanceStatus) {
        this.attendanceStatus = attendanceStatus;
        this.listAttendanceStatus = listAttendanceStatus;
    }

    /**
     * Builds the absent dialog from the reported map. It walks positions 0 to size-1 and asks the
     * adapter for the name and roll number at each position whose value is 0. For example, {0:1,
     * 1:0, 2:0} lists positions 1 and 2. With no reports the map is empty, so the no-data text
     * shows.
     */
    public void absentList() {
        try{
            alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_alertdailog_subcategories, null);
            alertDialog.setView(dialogView);
            ArrayList<String> absentRollNumbers = new ArrayList<>();
            ArrayList<String> absentNames = new ArrayList<>();

            for (int i = 0; i < listAttendanceStatus.size(); i++) {
                if (listAttendanceStatus.get(i) == 0) {
                    absentNames.add(adapter.getStudentName(i));
                    absentRollNumbers.add(String.valueOf(adapter.getRollNumber(i)));
                }
            }
            TextView heading = dialogView.findViewById(R.id.mainCategoryName);
            TextView cancel = dialogView.findViewById(R.id.cancel_alert_dailog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This view does not just close the dialog; it proceeds to the submit flow.
                    OnSubmitButtonPressed();
                }
            });
            TextView tvNoData = dialogView.findViewById(R.id.tvNoAbsentList);
            heading.setText("Absent List");
            ListView listView = dialogView.findViewById(R.id.list_slidermenu);
            if (absentNames.size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
                NavDrawerListAdapter navDrawerListAdapter = new NavDrawerListAdapter(this, absentNames,absentRollNumbers, 1);
                listView.setAdapter(navDrawerListAdapter);
            }
            // Kept so OnSubmitButtonPressed can dismiss the dialog.
            dialog = alertDialog.show();
        } catch (Exception e){
            e.getMessage();
            e.getStackTrace();
        }
    }

    /**
     * Closes the absent dialog and builds the upload from the staff id in preferences (empty if
     * missing), the period, class, subject, date and the stored status string. Only with a network
     * does it ask for confirmation and post. On a reply it leaves for StaffActivity; a failed call
     * or an exception keeps the screen open.
     */
    private void OnSubmitButtonPressed() {
        dialog.dismiss();
        int period = getPeriod();
        // Built before the confirmation and declared final so the YES handler can use it; it holds
        // the period and status as they are at this moment.
        final AddAttendancePost addAttendancePost = new AddAttendancePost(PrefUtils.getString("staffid", ""), period, standardName, divisionName, streamName, subjectName, DateUtil.FormatDatePostRequest(date), attendanceStatus);
        // Without a network nothing is sent and no message is shown.
        if (NetworkUtil.isNetworkAvailable(AddCollegeAttendanceActivity.this)) {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle("Confirm Send...");
            builder.setMessage("Are you sure you want send?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loading = new ProgressDialog(AddCollegeAttendanceActivity.this);
                    loading.setTitle("Uploading Attendance");
                    loading.setMessage("Please wait...");
                    loading.show();
                    // The progress dialog cannot be dismissed by the user; every path in the
                    // callbacks below dismisses it.
                    loading.setCancelable(false);
                    loading.setCanceledOnTouchOutside(false);
                    ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                    try {
                        api.addAttendanceResponseCollege(addAttendancePost).enqueue(new Callback<AddAttendanceResponse>() {
                            @Override
                            public void onResponse(Call<AddAttendanceResponse> call, Response<AddAttendanceResponse> response) {
                                try {

                                    // The message "1" means success. A null body throws into the
                                    // catch, which dismisses the progress and stays on this
                                    // screen.
                                    if (response.body().getMessage().equals("1")) {
                                        loading.dismiss();
                                        Toast.makeText(AddCollegeAttendanceActivity.this, "Successfully added", Toast.LENGTH_SHORT).show();
                                    } else {
                                        loading.dismiss();
                                        Toast.makeText(AddCollegeAttendanceActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                                    }
                                    // Any parsed reply, including a server error, returns to
                                    // StaffActivity and finishes this screen.
                                    Intent intent = new Intent(AddCollegeAttendanceActivity.this, StaffActivity.class);
                                    intent.putExtra("categoryname", "Attendance");
                                    startActivity(intent);
                                    finish();

                                } catch (Exception e) {
                                    loading.dismiss();
                                    System.out.println("Result: " + e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<AddAttendanceResponse> call, Throwable t) {
                                loading.dismiss();
                                Log.e("ContentValues", t.toString());
                            }
                        });
                    } catch (Exception e){
                        e.getMessage();
                        loading.dismiss();
                    }
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Only the confirmation closes; the absent dialog was already dismissed at the
                    // start of this method.
                    dialog.cancel();

                }
            });
            builder.show();
            dialog.dismiss();
        }
    }
}
