/*
 * Shows a student roster for taking attendance, holding each row's mark as 0 or 1 in a map keyed
 * by list position and seeded from the list's stored statuses. Every change, including the
 * seeding, goes through totalChanged. It rebuilds a summary string such as "R1-1,R2-0" and counts
 * presents. It writes the totals into static fields of AddCollegeAttendanceActivity, calls its
 * setFooter, and passes the string and the map to the TotalListener. The listener is therefore
 * called from inside the constructor, before the adapter is attached to any view.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.activity.AddCollegeAttendanceActivity;
import com.prisazo.govindadas.listener.TotalListener;
import com.prisazo.govindadas.model.AttendanceStatus;

import java.util.HashMap;
import java.util.List;

/**
 * One row per student; a tap toggles present (1) and absent (0). A status other than "0" starts
 * as present.
 */
public class AddAttendanceAdapter extends RecyclerView.Adapter<AddAttendanceAdapter.ViewHolder> {

    private Context mContext;
    private List<AttendanceStatus> attendanceStatusList;
    private TotalListener listener;
    /**
     * Values are only 0 or 1, so totalChanged can add them up as the present count. Keys are
     * positions, so the map lines up with attendanceStatusList only while that list keeps its
     * order and size.
     */
    private HashMap<Integer, Integer> statusMap = new HashMap<>();

    /**
     * listener must be non-null here, because the constructor already calls it through
     * totalChanged.
     */
    public AddAttendanceAdapter(RecyclerView recyclerView, Context mContext, List<AttendanceStatus> attendanceStatusList, String menuItem, TotalListener listener) {
        this.mContext = mContext;
        this.attendanceStatusList = attendanceStatusList;
        this.listener = listener;
        for (int i = 0; i < attendanceStatusList.size(); i++) {
            // Only the exact string "0" marks a student absent: statuses "0", "1" and null seed 0,
            // 1 and 1.
            statusMap.put(i, "0".equals(attendanceStatusList.get(i).getAttendanceStatus()) ? 0 : 1);
        }
        // Publishes the seeded totals so the footer and listener are correct before the first tap.
        totalChanged();
    }

    private void totalChanged() {
        StringBuilder status = new StringBuilder();
        int present = 0;
        for (int i = 0; i < attendanceStatusList.size(); i++) {
            // The comma goes before every entry but the first, so there is no trailing separator.
            // An empty list gives an empty string and totals of 0.
            if (i > 0) {
                status.append(",");
            }
            status.append(attendanceStatusList.get(i).getAttendanceStudent()).append("-").append(statusMap.get(i));
            present += statusMap.get(i);
        }
        // Example: five students with three marked 1 give total 5, present 3 and absent 2, all
        // written before setFooter is called.
        AddCollegeAttendanceActivity.totalStudent = attendanceStatusList.size();
        AddCollegeAttendanceActivity.presentStudent = present;
        AddCollegeAttendanceActivity.absentStudent = attendanceStatusList.size() - present;
        AddCollegeAttendanceActivity.setFooter();
        // The map itself is passed, not a copy, so later toggles show through the reference the
        // listener received.
        listener.onTotalChanged(status.toString(), statusMap);
    }

    public String getStudentName(int position) {
        return attendanceStatusList.get(position).getAttendanceStudentName();
    }

    public String getRollNumber(int position) {
        return attendanceStatusList.get(position).getAttendanceStudent();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_attendance_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvRollNumber.setText(getRollNumber(position));
        holder.tvStudentName.setText(getStudentName(position));
        // Rows are recycled, so both branches set the text and the color to overwrite what an
        // earlier row left.
        if (statusMap.get(position) == 1) {
            holder.tvStatus.setText("P");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.backgroundColorGreen));
        } else {
            holder.tvStatus.setText("A");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because the
                // holder can move after binding.
                int pos = holder.getAdapterPosition();
                // 1 - x flips 0 to 1 and 1 to 0.
                statusMap.put(pos, 1 - statusMap.get(pos));
                // Rebinds only this row to refresh its label, then recomputes the totals for the
                // footer and the listener.
                notifyItemChanged(pos);
                totalChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceStatusList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRollNumber, tvStudentName, tvStatus;

        public ViewHolder(View view) {
            super(view);
            tvRollNumber = view.findViewById(R.id.tvRollNumber);
            tvStudentName = view.findViewById(R.id.tvStudentName);
            tvStatus = view.findViewById(R.id.tvAttendanceStatus);
        }
    }
}
