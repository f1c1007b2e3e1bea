/*
 * Shows the workdone list for one standard, division and stream, taking those three values from
 * saved preferences for a student login or from the launching intent otherwise. For non-student
 * logins it also opens a cursor of saved workdone drafts, which is handed to the adapter and kept
 * open until onDestroy. With a network connection it fetches the list from the API, stores it as
 * JSON in the local database row for that class, and binds it. Without one it reads that stored
 * JSON back, so the offline view shows whatever the last successful fetch saved. Empty or failed
 * results hide the list and show the blank-text view.
 */
package com.prisazo.govindadas.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.govindadas.Adapter.SimpleAdapterWorkdone;
import com.prisazo.govindadas.R;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.database.DatabaseManager;
import com.prisazo.govindadas.model.Workdone;
import com.prisazo.govindadas.model.WorkdoneDetails;
import com.prisazo.govindadas.model.WorkdonePost;
import com.prisazo.govindadas.rest.ApiClient;
import com.prisazo.govindadas.rest.ApiInterface;
import com.prisazo.govindadas.utils.NetworkUtil;
import com.prisazo.govindadas.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pkmmte.view.CircularImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkdoneActivity extends AppCompatActivity {
    public DatabaseHelper databaseHelper;
    private RecyclerView recyclerView;
    private String standardName, divisionName, streamName;
    private TextView tvblank;
    private Cursor cursorAllDraftWorkdone = null;
    private CircularImageView toolbarProfile;
    TextView toolbarStudentPhotoName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a helper with the shared database manager before any query runs; a second
        // helper instance is kept in the field for the queries this screen makes itself.
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        databaseHelper = new DatabaseHelper(this);
        setContentView(R.layout.activity_workdone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        tvblank = findViewById(R.id.tvblank);
        recyclerView = findViewById(R.id.recycler_view);
        textViewTitle.setText("WorkDone");
        ImageView search_icon = toolbar.findViewById(R.id.toolbar_serach);
        search_icon.setVisibility(View.GONE);
        toolbarProfile = toolbar.findViewById(R.id.toolbar_student_photo_id);
        toolbarProfile.setVisibility(View.GONE);
        toolbarStudentPhotoName = toolbar.findViewById(R.id.toolbar_student_photo_name);
        ProfileActivity.setToolBarSiblingProfile(this, toolbarProfile, toolbarStudentPhotoName);
        try {
            // When the intent carries no extras, none of the three names is assigned and all stay
            // null, whatever the login type, so later queries and the API request use nulls.
            if (getIntent().getExtras() != null) {
                String logintype = PrefUtils.getString("logintype", "student");
                if (logintype.equals("student")) {


                    standardName = PrefUtils.getString("student_Standard", "Null");
                    divisionName = PrefUtils.getString("student_Division", "Null");
                    streamName = PrefUtils.getString("student_Stream", "Null");
                } else {

                    standardName = getIntent().getExtras().getString("standard", "Null");
                    divisionName = getIntent().getExtras().getString("division", "Null");
                    streamName = getIntent().getExtras().getString("stream", "");

                }
            }
            String logintype = PrefUtils.getString("logintype", "student");
            if (!logintype.equals("student")) {
                // Students get no draft cursor, so the adapter receives null for it in every
                // branch below.
                cursorAllDraftWorkdone = databaseHelper.selectAllWorkdoneDrafts(standardName, divisionName, streamName);

            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }


        try {
            final Gson gson = new Gson();
            if (NetworkUtil.isNetworkAvailable(this)) {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                WorkdonePost workdonePost = new WorkdonePost(standardName, divisionName, streamName);

                Call<WorkdoneDetails> call = apiService.workdone(workdonePost);
                // enqueue returns at once and the callback runs later, so the list stays empty
                // until a response or failure arrives.
                call.enqueue(new Callback<WorkdoneDetails>() {
                    @Override
                    public void onResponse(Call<WorkdoneDetails> call, Response<WorkdoneDetails> response) {
                        try {
                            // At least one item is needed to show the list; an empty list goes to
                            // the blank view, and any exception thrown while reading the body or
                            // caching it is caught below with the same result.
                            if (response != null && response.body().getWorkdone().size() >= 1) {
                                List<Workdone> workdoneList = response.body().getWorkdone();
                                // One stored row per standard, division and stream: when no row
                                // matches, the JSON is inserted, otherwise the existing row is
                                // overwritten, so the cache holds only the latest fetch.
                                Cursor cursor = databaseHelper.selectWorkdones(standardName, divisionName, streamName);
                                if (cursor.getCount() < 1) {
                                    databaseHelper.insertstudentworkdone(gson.toJson(workdoneList), standardName, divisionName, streamName);
                                } else {
                                    databaseHelper.updatestudentworkdone(gson.toJson(workdoneList), standardName, divisionName, streamName);
                                }
                                cursor.close();
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(WorkdoneActivity.this);
                                recyclerView.setLayoutManager(layoutManager);
                                // The adapter gets the fresh server list, not the cached copy just
                                // written.
                                recyclerView.setAdapter(new SimpleAdapterWorkdone(recyclerView, WorkdoneActivity.this, workdoneList, cursorAllDraftWorkdone, standardName, divisionName, streamName));
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                tvblank.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            recyclerView.setVisibility(View.GONE);
                            tvblank.setVisibility(View.VISIBLE);
                            System.out.println("Result: " + ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkdoneDetails> call, Throwable t) {
                        // Reached on transport errors such as no connection or a timeout, not on
                        // HTTP error codes, which go to onResponse.
                        Log.e("ContentValues", t.toString());
                        recyclerView.setVisibility(View.GONE);
                        tvblank.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // Offline path: reads the JSON stored by an earlier online visit for the same
                // standard, division and stream.
                Cursor cursor = databaseHelper.selectWorkdones(standardName, divisionName, streamName);
                if (cursor.getCount() >= 1) {
                    cursor.moveToFirst();
                    // A TypeToken is needed because a plain ArrayList class literal loses the
                    // Workdone element type, and Gson would then build maps instead of Workdone
                    // objects.
                    Type type = new TypeToken<ArrayList<Workdone>>() {
                    }.getType();
                    // Only the first matching row is read; its workdones column holds the whole
                    // list as one JSON array.
                    List<Workdone> workdoneList = gson.fromJson(cursor.getString(cursor.getColumnIndex("workdones")), type);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(new SimpleAdapterWorkdone(recyclerView, this, workdoneList, cursorAllDraftWorkdone, standardName, divisionName, streamName));
                } else {
                    tvblank.setVisibility(View.VISIBLE);
                    // Only the offline branch sets this message; the online branches show the
                    // blank view with whatever text the layout already holds.
                    tvblank.setText("No Workdone available.");
                    recyclerView.setVisibility(View.GONE);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Returns the standard-plus-division codes from the local table that also appear in the
     * comma-separated assignedto string, in table order, not in the order of assignedto.
     */
    private ArrayList<String> setStandardDivision(String assignedto) {

        ArrayList<String> alist = new ArrayList<>();

        // split does not trim, so "10A, 9B" yields "10A" and " 9B", and the leading space keeps "
        // 9B" from matching a row whose code is "9B".
        ArrayList<String> assignedtolist = new ArrayList<>(Arrays.asList(assignedto.split(",")));
        Cursor cursorStandardDivision = databaseHelper.selectStandDivision();
        if (cursorStandardDivision.getCount() >= 1) {
            for (int i = 0; i < cursorStandardDivision.getCount(); i++) {
                cursorStandardDivision.moveToPosition(i);
                String std = cursorStandardDivision.getString(cursorStandardDivision.getColumnIndex("stdstandard"));
                String division = cursorStandardDivision.getString(cursorStandardDivision.getColumnIndex("stddivision"));
                // For example standard "10" and division "A" give "10A", which is kept when
                // assignedto is "10A,9B".
                String standarddivision = std + division;
                if (assignedtolist.contains(standarddivision)) {
                    alist.add(standarddivision);
                } else {
                    System.out.println("Account not found");
                }

            }
        }
        cursorStandardDivision.close();
        return alist;
    }


    /**
     * The public signature taking a View lets a layout onClick attribute call it.
     */
    public void OnBackButtonPressed(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The draft cursor stays open while the adapter may read it, so it is closed only here,
        // when the screen goes away.
        if (cursorAllDraftWorkdone != null)
            cursorAllDraftWorkdone.close();
    }
}
