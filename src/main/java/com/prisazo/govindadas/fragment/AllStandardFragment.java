/*
 * Shows the standards returned for the stored staff id as a list, and opens a screen for the
 * tapped one based on the category passed in at creation. newInstance puts the category into the
 * fragment arguments, and onCreateView reads it back. onCreateView also wires the click listener
 * and starts an asynchronous request. The response fills the shared standards field and a string
 * adapter in the same order, so a row position indexes straight into standards. An empty list, any
 * exception while binding, or a network failure replaces the list with a blank message instead.
 */
package com.prisazo.govindadas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.activity.AddCollegeAttendanceActivity;
import com.prisazo.govindadas.activity.WorkdoneActivity;
import com.prisazo.govindadas.model.AdminDetails;
import com.prisazo.govindadas.model.AdminPost;
import com.prisazo.govindadas.model.Admin_All_Standard;
import com.prisazo.govindadas.rest.ApiClient;
import com.prisazo.govindadas.rest.ApiInterface;
import com.prisazo.govindadas.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists all standards; a tap opens the screen of the category ("Attendance" or "Workdone").
 */
public class AllStandardFragment extends Fragment {

    /**
     * Argument key used both when writing the bundle in newInstance and when reading it back in
     * onCreateView.
     */
    private static final String CATEGORY_NAME = "categoryname";
    private String categoryName;
    /**
     * Assigned only inside onResponse; rows are built from this list in order, so list positions
     * and indexes here always line up.
     */
    private List<Admin_All_Standard> standards;
    private ListView listView;
    private TextView tvBlank;

    /**
     * Build the fragment through this factory: onCreateView calls getArguments() with no null
     * check and would throw if the fragment were created without arguments.
     */
    public static AllStandardFragment newInstance(String categoryName) {
        AllStandardFragment fragment = new AllStandardFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_NAME, categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_standard, container, false);
        categoryName = getArguments().getString(CATEGORY_NAME);
        listView = view.findViewById(R.id.listViewStandard);
        tvBlank = view.findViewById(R.id.tvblankStandard);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rows exist only after the adapter is set from standards, so a tap can only come
                // after standards is filled.
                openCategory(standards.get(position));
            }
        });
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The staff id comes from preferences and is an empty string when none is saved; ApiClient
        // runs callbacks on the main looper, so the views can be changed directly here.
        api.allStandard(new AdminPost(PrefUtils.getString("staffid", ""))).enqueue(new Callback<AdminDetails>() {
            @Override
            public void onResponse(Call<AdminDetails> call, Response<AdminDetails> response) {
                try {
                    // A null body or a null list throws here or on size(), and the catch below
                    // turns that into the blank message.
                    standards = response.body().getAllStandard();
                    if (standards.size() >= 1) {
                        List<String> lines = new ArrayList<>();
                        for (Admin_All_Standard s : standards) {
                            // Example: name "10", division "A" and count 42 give the row "10 A (42
                            // students)".
                            lines.add(s.getStandardName() + " " + s.getStandardDivisionName() + " (" + s.getStandardCount() + " students)");
                        }
                        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, lines));
                    } else {
                        showBlank();
                    }
                } catch (Exception e) {
                    showBlank();
                    System.out.println("Result: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AdminDetails> call, Throwable t) {
                Log.e("ContentValues", t.toString());
                showBlank();
            }
        });
        return view;
    }

    /**
     * Shared by the empty-list, exception and failure paths; it hides the list and shows a fixed
     * message in its place.
     */
    private void showBlank() {
        listView.setVisibility(View.GONE);
        tvBlank.setVisibility(View.VISIBLE);
        tvBlank.setText("No Standard available.");
    }

    private void openCategory(Admin_All_Standard standard) {
        Intent intent;
        // Only the exact strings "Attendance" and "Workdone" open a screen, and any other category
        // makes a tap do nothing. Attendance also passes the category and the standard id;
        // Workdone passes only the name and division.
        if (categoryName.equals("Attendance")) {
            intent = new Intent(getActivity(), AddCollegeAttendanceActivity.class);
            intent.putExtra("categoryname", categoryName);
            intent.putExtra("standard", standard.getStandardName());
            intent.putExtra("standardid", standard.getStandardId());
            intent.putExtra("division", standard.getStandardDivisionName());
        } else if (categoryName.equals("Workdone")) {
            intent = new Intent(getActivity(), WorkdoneActivity.class);
            intent.putExtra("standard", standard.getStandardName());
            intent.putExtra("division", standard.getStandardDivisionName());
        } else {
            return;
        }
        startActivity(intent);
    }
}
