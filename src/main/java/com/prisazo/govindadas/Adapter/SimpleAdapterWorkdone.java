/*
 * Lists draft workdone rows read from a cursor ahead of a list of fetched Workdone objects. The
 * draft count is taken once at construction, so the cursor must stay open and unchanged while the
 * adapter binds. Positions below that count move the cursor and read columns by name; the rest
 * index the list after subtracting the count. Both sources go through one bind method, so their
 * rows look alike apart from the draft mark.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.model.Workdone;
import com.prisazo.govindadas.utils.DateUtil;

import java.util.List;

/**
 * Drafts from the cursor first, marked "Draft", then the workdones. The cursor belongs to the
 * caller, which closes it.
 */
public class SimpleAdapterWorkdone extends RecyclerView.Adapter<SimpleAdapterWorkdone.ViewHolder> {

    private List<Workdone> workdones;
    private Cursor drafts;
    /**
     * Fixed at construction. A null cursor counts as 0 drafts, so no position ever reaches draft()
     * on it.
     */
    private int draftCount;

    public SimpleAdapterWorkdone(RecyclerView recyclerView, Context mContext, List<Workdone> workdones, Cursor drafts, String standard, String division, String stream) {
        this.workdones = workdones;
        this.drafts = drafts;
        this.draftCount = drafts == null ? 0 : drafts.getCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_workdone_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Example with 2 drafts and 3 workdones: positions 0 and 1 read cursor rows 0 and 1,
            // and positions 2 to 4 read workdones 0 to 2.
            if (position < draftCount) {
                // One cursor serves every bind, so it is moved to this row before any column is
                // read.
                drafts.moveToPosition(position);
                holder.bind(true, draft("workdone_name"), draft("workdone_date"), draft("subject"), draft("staff"),
                        draft("details"), draft("start_time"), draft("end_time"));
            } else {
                Workdone w = workdones.get(position - draftCount);
                holder.bind(false, w.getWorkdoneName(), w.getWorkdoneDate(), w.getSubjectName(), w.getStaffName(),
                        w.getDetails(), w.getStartTime(), w.getEndTime());
            }
        } catch (Exception e) {
            System.out.println("error:" + e.getMessage());
        }
    }

    /**
     * Reads the named column from whatever row the cursor is on, so callers must move the cursor
     * first.
     */
    private String draft(String column) {
        return drafts.getString(drafts.getColumnIndex(column));
    }

    @Override
    public int getItemCount() {
        // Uses the same split as onBindViewHolder: drafts first, then workdones.
        return draftCount + workdones.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDraft, tvName, tvDate, tvSubject, tvStaff, tvDetails, tvTime;

        public ViewHolder(View view) {
            super(view);
            tvDraft = view.findViewById(R.id.tvDraft);
            tvName = view.findViewById(R.id.tvWorkdoneName);
            tvDate = view.findViewById(R.id.tvWorkdoneDate);
            tvSubject = view.findViewById(R.id.tvWorkdoneSubject);
            tvStaff = view.findViewById(R.id.tvWorkdoneStaff);
            tvDetails = view.findViewById(R.id.tvWorkdoneDetails);
            tvTime = view.findViewById(R.id.tvWorkdoneTime);
        }

        void bind(boolean isDraft, String name, String date, String subject, String staff, String details, String start, String end) {
            // Set on every bind, because a holder can move between draft and non-draft positions.
            tvDraft.setVisibility(isDraft ? View.VISIBLE : View.GONE);
            tvName.setText(name);
            tvDate.setText(DateUtil.FormatDateGetData(date));
            tvSubject.setText(subject);
            tvStaff.setText(staff);
            tvDetails.setText(details);
            // Example: start "10:00" and end "11:00" show "10:00 - 11:00"; a null part prints as
            // "null".
            tvTime.setText(start + " - " + end);
        }
    }
}
