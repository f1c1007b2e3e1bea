/*
 * Feeds a dashboard list whose first row is a profile header and whose other rows come from an
 * ordered title list. Each title is looked up in a map for its icon and badge count. The title
 * list sets row order and count while the map supplies the content, and resetData swaps both
 * together. Binding errors, such as a title with no map entry, are caught and printed, so the rest
 * of the list still binds.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.model.Dashboard_item;
import com.prisazo.govindadas.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row 0 is a header with the signed-in name; row i (i >= 1) shows titles.get(i - 1).
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

    /**
     * Position 0 alone gets the header type; every other position is an item.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private HashMap<String, Dashboard_item> dashboardItems;
    private ArrayList<String> titles;

    public DashboardAdapter(Context mContext, HashMap<String, Dashboard_item> dashboardItems, ArrayList<String> titles) {
        this.dashboardItems = dashboardItems;
        this.titles = titles;
    }

    /**
     * index is into titles, which is one less than the row's adapter position: the row at position
     * 3 shows getTitle(2).
     */
    public String getTitle(int index) {
        return titles.get(index);
    }

    public void resetData(HashMap<String, Dashboard_item> dashboardItems, ArrayList<String> titles) {
        this.dashboardItems = dashboardItems;
        this.titles = titles;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts go through the same ViewHolder, which looks up all four views, so any view
        // absent from a layout stays null.
        int layout = viewType == TYPE_HEADER ? R.layout.layout_dashboard_header : R.layout.layout_dashboard_item;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            if (position == 0) {
                // A missing login type defaults to "student", which shows the student name.
                if (PrefUtils.getString("logintype", "student").equals("student")) {
                    holder.tvProfileName.setText(PrefUtils.getString("student_Name", ""));
                } else {
                    holder.tvProfileName.setText(PrefUtils.getString("satffname", ""));
                }
                // Returning here keeps the header out of the item code, whose views the header
                // layout lacks.
                return;
            }
            // Position 1 shows titles.get(0), because row 0 is the header.
            String title = titles.get(position - 1);
            holder.tvTitle.setText(title);
            Dashboard_item item = dashboardItems.get(title);
            // A title missing from the map leaves item null and throws here, after the title text
            // has already been set.
            holder.imgIcon.setImageResource(item.getDashboardIcon());
            // A count of 0 or less hides the badge with GONE, which frees its space. Both branches
            // set visibility because rows are recycled.
            if (item.getDashboardCount() > 0) {
                holder.tvCount.setText(String.valueOf(item.getDashboardCount()));
                holder.tvCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            System.out.println("error:" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty title list still shows it.
        return titles.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProfileName, tvTitle, tvCount;
        ImageView imgIcon;

        public ViewHolder(View view) {
            super(view);
            tvProfileName = view.findViewById(R.id.tvProfileName);
            imgIcon = view.findViewById(R.id.imgDashboardIcon);
            tvTitle = view.findViewById(R.id.tvDashboardTitle);
            tvCount = view.findViewById(R.id.tvDashboardCount);
        }
    }
}
