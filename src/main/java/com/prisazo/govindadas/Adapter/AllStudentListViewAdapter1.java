/*
 * Binds a list of students to RecyclerView rows, showing name, UID, father's phone, a serial or
 * roll number and, except under the "Student Details" menu, a P/A attendance mark. The student
 * list is a static field, so all instances and the static resetData work on one shared list. Each
 * bound row stores its position as a tag. A row click reads that tag back to pick the student and
 * opens the attendance or profile screen, depending on the menu label given to the constructor. A
 * tap on the phone number opens the dialer instead.
 */
package com.prisazo.govindadas.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.activity.CollegeAttendenceActivity;
import com.prisazo.govindadas.activity.StaffstudentprofileActivity;
import com.prisazo.govindadas.model.AllStudent;
import com.prisazo.govindadas.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class AllStudentListViewAdapter1 extends RecyclerView.Adapter<AllStudentListViewAdapter1.ViewHolder> {

    static final String STUDENTID = "studentID";
    private Context mContext = null;
    /**
     * Static, so it is shared by every adapter of this class: the most recent constructor call or
     * resetData decides what all of them show.
     */
    private static List<AllStudent> allStudent;
    private Intent pendingIntent;

    String streamName = null;
    final ArrayList<LinearLayout> myAllLinearLayout = new ArrayList<LinearLayout>();
    private String menuItem, standardName, divisionName;
    private AlertDialog.Builder alertDialog;
    DialogInterface dialog;

    /**
     * menuItem must be non-null, because ViewHolder and the row click call methods on it.
     * Standard, division and stream are only forwarded as intent extras.
     */
    public AllStudentListViewAdapter1(final Context mContext, final List<AllStudent> allStudent1, String menuItem, String standardName, String divisionName, String stream) {
        this.allStudent = allStudent1;
        this.mContext = mContext;
        this.menuItem = menuItem;
        this.standardName = standardName;
        this.divisionName = divisionName;
        this.streamName = stream;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_student, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            // Eight-step colour cycle: even positions rotate through list_item1 to list_item4 and
            // odd positions are white. For example, position 10 gives 10 % 8 = 2, which is
            // list_item2.
            int color = position % 8;


            // Clicks below do not use this stored student; they look the student up again through
            // the row's position tag.
            holder.studentDetails = allStudent.get(position);
            try {

                holder.textView_parentName.setText(holder.studentDetails.getStudentFirstName());
            } catch (Exception e) {
                holder.textView_parentName.setText(holder.studentDetails.getStudentFirstName());
                e.getStackTrace();
            }
            // Only status 1 counts as present; any other value, including 0, shows a red "A".
            if (holder.studentDetails.getStudentAttendance() == 1) {
                holder.textView_attendenceStatus.setText("P");
                holder.textView_attendenceStatus.setTextColor(mContext.getResources().getColor(R.color.backgroundColorGreen));
            } else {
                holder.textView_attendenceStatus.setText("A");
                holder.textView_attendenceStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            // With no roll number the 1-based position is shown, so position 0 shows "1".
            if (holder.studentDetails.getStudentRollNumber() == null || "".equals(holder.studentDetails.getStudentRollNumber())) {
                holder.textView_serialNumber.setText(String.valueOf(position + 1));
            } else {
                holder.textView_serialNumber.setText(String.valueOf(holder.studentDetails.getStudentRollNumber()));
            }

            holder.textView_studentRollNo.setText(holder.studentDetails.getStudentUid());
            holder.textViewPhoneNumber.setText(String.valueOf(holder.studentDetails.getStudentFatherPhone()));
            // The click handler below dials the number stored in this tag, not the displayed text.
            holder.textViewPhoneNumber.setTag(R.string.KEY_PHONE, holder.studentDetails.getStudentFatherPhone());
            // Rebinding resets the tag, so a recycled row always points at the student it
            // currently shows; the row click parses it back with Integer.parseInt.
            holder.linearLayout_parentItems.setTag(position);


            switch (color) {
                case 0: {
                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item1));
                    break;
                }
                case 1: {
                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                }
                case 2: {
                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item2));
                    break;
                }
                case 3:

                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                case 4:
                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item3));
                    break;
                case 5:
                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                case 6:

                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item4));
                    break;
                case 7:
                    holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

            }


            holder.textViewPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        holder.linearLayout_parentItems.setClickable(false);
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. A missing tag throws in toString(); the catch prints it and
                        // makes the row clickable again.
                        Uri number = Uri.parse("tel:" + holder.textViewPhoneNumber.getTag(R.string.KEY_PHONE).toString());
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        mContext.startActivity(callIntent);
                        holder.linearLayout_parentItems.setClickable(true);
                    } catch (Exception e) {
                        System.out.println("error:" + e.getMessage());
                        holder.linearLayout_parentItems.setClickable(true);
                    }
                }
            });

            holder.textView_attendenceStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            holder.linearLayout_parentItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comparison is case-sensitive. A label other than these two makes the row
                    // tap do nothing.
                    if (menuItem.equals("Attendance")) {
                        Intent intent = new Intent(mContext, CollegeAttendenceActivity.class);
                        intent.putExtra("standard", standardName);
                        intent.putExtra("division", divisionName);
                        intent.putExtra("studentName", allStudent.get(Integer.parseInt(view.getTag().toString())).getStudentFirstName());
                        intent.putExtra("studentid", allStudent.get(Integer.parseInt(view.getTag().toString())).getStudentUid());
                        intent.putExtra("stream",streamName);
                        mContext.startActivity(intent);
                    } else if (menuItem.equals("Student Details")) {
                        // The profile opens only when the stored staffsection preference is
                        // SuperAdmin, ignoring case; for other staff the tap has no effect.
                        if(PrefUtils.getString("staffsection","").equalsIgnoreCase("SuperAdmin"))
                        {
                            Intent intent = new Intent(mContext, StaffstudentprofileActivity.class);
                            intent.putExtra("standard", standardName);
                            intent.putExtra("division", divisionName);
                            intent.putExtra("stream",streamName);
                            intent.putExtra("studentName", allStudent.get(Integer.parseInt(view.getTag().toString())).getStudentFirstName());
                            intent.putExtra("studentid", allStudent.get(Integer.parseInt(view.getTag().toString())).getStudentUid());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // Any exception while binding is printed here, and the row keeps whatever views were
            // already set, which on a recycled holder can include values of the student it showed
            // before.
            ex.getStackTrace();
            System.out.println("error:" + ex.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        // Reads the static list, so after resetData the count follows the new list.
        return allStudent.size();
    }


    /**
     * Empties the list the adapters held, then points the shared field at the new one. Nothing
     * here notifies the RecyclerView of the change.
     */
    public static void resetData(List<AllStudent> allStudent1) {
        allStudent.clear();
        allStudent = allStudent1;
    }

    /**
     * Inner (non-static) class because its constructor reads the adapter's menuItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private LinearLayout linearLayout_parentItems, linearLayout_childItems;
        private TextView textView_serialNumber, textView_parentName, textView_studentRollNo, textView_attendenceStatus, textViewPhoneNumber;
        AllStudent studentDetails;

        public ViewHolder(View view) {
            super(view);
            this.context = itemView.getContext();
            this.textView_serialNumber = itemView.findViewById(R.id.tv_serialNumber);
            this.textView_parentName = itemView.findViewById(R.id.tv_parentName);
            this.textView_studentRollNo = itemView.findViewById(R.id.tv_rollNumber);
            this.textView_attendenceStatus = itemView.findViewById(R.id.tvAttendence);
            this.linearLayout_childItems = itemView.findViewById(R.id.ll_child_items);
            this.textViewPhoneNumber = itemView.findViewById(R.id.tv_parentPhonenumber);
            this.linearLayout_parentItems = itemView.findViewById(R.id.linearLayoutListview);

            // The child block is always hidden. The attendance column is hidden for "Student
            // Details", compared ignoring case here.
            this.linearLayout_childItems.setVisibility(View.GONE);
            if (menuItem.equalsIgnoreCase("Student Details")) {
                textView_attendenceStatus.setVisibility(View.GONE);
            }
        }
    }
}
