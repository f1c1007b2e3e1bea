/*
 * Adapts two parallel string lists to list rows, each showing a name and the roll number at the
 * same index. names alone sets the row count and is what getItem returns, so rollNumbers must be
 * at least as long. A recycled row is reused when one is offered; otherwise a new row is inflated.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisazo.govindadas.R;

import java.util.ArrayList;

/**
 * Rows of the absent list: a name and its roll number at the same index.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> names;
    private ArrayList<String> rollNumbers;

    public NavDrawerListAdapter(Context mContext, ArrayList<String> names, ArrayList<String> rollNumbers, int type) {
        this.mContext = mContext;
        this.names = names;
        this.rollNumbers = rollNumbers;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_absent_row, parent, false);
        }
        // The views are found again on every call, because no holder is kept on the row.
        TextView tvName = convertView.findViewById(R.id.tvAbsentName);
        TextView tvRollNumber = convertView.findViewById(R.id.tvAbsentRollNumber);
        tvName.setText(names.get(position));
        tvRollNumber.setText(rollNumbers.get(position));
        return convertView;
    }
}
