/*
 * Fills a month grid for an attendance calendar. refreshDays builds one "yyyy-MM-dd" string per
 * cell for a fixed number of weeks, starting on the last days of the previous month so the first
 * of the month lands in its weekday column. getView shows each string's day number and greys out
 * cells that fall outside the month. Days of the month are coloured from a list of attendance
 * records matched by day of month. setSelected moves a highlight between cells; the cell for the
 * calendar's own date is tracked as the starting selection.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.model.Viewattendance;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter {
    int mnthlength,maxP,calMaxP,lastWeekDay,leftDays,maxWeeknumber;
    public GregorianCalendar pmonth,pmonthmaxset;
    /**
     * Pads one-character entries with a leading zero, so "5" becomes "05". The passed list is
     * changed in place and kept as the adapter's items.
     */
    public void setItems(ArrayList<String> items) {
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {
                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
    }
    private ArrayList<String> items;
    private View previousView;
    private List<Viewattendance> listAttendance;
    int listPosition=0;
    private Calendar month;
    private GregorianCalendar selectedDate;
    private Context mContext;
    private Boolean monthStart=false;
    private List<String> dayString = new ArrayList<String>();
    DateFormat df;
    String curentDateString;
    int firstDay;
    private int maximumNumberOfWeek;
    String itemvalue;
    /**
     * maximumNumberOfWeek is stored before refreshDays runs, because refreshDays derives the cell
     * count from it. curentDateString is cal's own date, formatted like the cells so the two can
     * be compared as strings.
     */
    public CalendarAdapter(Context context, GregorianCalendar cal,List<Viewattendance> list,int currentMonth,int maximumNumberOfWeek) {

        this.month = cal;
        this.maximumNumberOfWeek=maximumNumberOfWeek;
        this.selectedDate = (GregorianCalendar) cal.clone();
        this.mContext = context;
        this.listAttendance=list;
        this.items = new ArrayList<String>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        curentDateString = df.format(selectedDate.getTime());

        refreshDays(cal);


    }

    @Override
    public int getCount() {
        return dayString.size();
    }

    @Override
    public Object getItem(int position) {
        return dayString.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(mContext);
            v = vi.inflate(R.layout.calender_item, null);
        } else {
            // a recycled cell drops the mark of the day it showed before
            v.setBackgroundResource(0);
        }
        TextView dayView = v.findViewById(R.id.date);
        // Each cell string is yyyy-MM-dd, so index 2 is the day, with leading zeros stripped; a
        // string ending in "-07" gives "7".
        String[] separatedTime = dayString.get(position).split("-");
        String gridvalue = separatedTime[2].replaceFirst("^0*","");
        // days of the previous month in the first row and of the next month in the last rows are greyed out
        if ((Integer.parseInt(gridvalue) > 1)&&position<firstDay) {
            dayView.setTextColor(Color.GRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
        }  else if ((Integer.parseInt(gridvalue) < 7)&&position>28) {
            dayView.setTextColor(Color.GRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
        }else {

            int gridday=Integer.parseInt(gridvalue);
            if (gridday==1){
                monthStart=true;
            }
            // monthStart is never reset. Each call looks the day up from the start of the list, so a
            // redraw of a cell finds its record again; only the day of the month is compared.
            if(monthStart) {
                // A day with no record, or an empty list, leaves datevalue matching no day, so the
                // day is drawn white.
                int datevalue=0;
                // Linear scan for the first record whose day of month equals the cell's day.
                // listPosition is a field and keeps the matching index for the lines below.
                for(listPosition=0;listPosition<listAttendance.size();listPosition++) {
                    String[] datField = listAttendance.get(listPosition).getDate().split("-");
                    datevalue = Integer.parseInt(datField[2]);
                    if(datevalue==gridday) break;
                }
                if(datevalue==gridday){
                    System.out.println("date value......."+datevalue+"  "+Integer.parseInt(listAttendance.get(listPosition).getStatus())+" "+listPosition);
                    dayView.setTextColor(Color.WHITE);
                    // Status 1 gets the present drawable, 0 the absent drawable, and 2 red text;
                    // any other value keeps white text with no background. Each status must parse
                    // as an int.
                    if (Integer.parseInt(listAttendance.get(listPosition).getStatus())==1) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            dayView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.background_present));
                        } else {
                            dayView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_present));
                        }
                    }else if(Integer.parseInt(listAttendance.get(listPosition).getStatus())==0) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            dayView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.background_absent));
                        } else {
                            dayView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_absent));
                        }
                    }else if(Integer.parseInt(listAttendance.get(listPosition).getStatus())==2){
                        dayView.setTextColor(mContext.getResources().getColor(R.color.red));
                    }
                }else{
                    dayView.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }

        // The cell showing the constructor's date becomes previousView, so the first setSelected
        // call gives it the plain background.
        if (dayString.get(position).equals(curentDateString)) {
            previousView = v;
        }
        dayView.setText(gridvalue);

        return v;
    }

    /**
     * Gives the previously selected cell the plain list_item_background, marks the passed view
     * with the selection drawable, and remembers it for the next call.
     */
    public View setSelected(View view) {
        if (previousView != null) {
            previousView.setBackgroundResource(R.drawable.list_item_background);
        }
        previousView = view;
        view.setBackgroundResource(R.drawable.calendar_cel_select1);
        return view;
    }

    public void refreshDays(GregorianCalendar cal) {
        this.month = cal;
        items.clear();
        dayString.clear();
        pmonth = (GregorianCalendar) this.month.clone();
        // month start day. ie; sun, mon, etc

        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
         maxWeeknumber = maximumNumberOfWeek;
        // allocating maximum row number for the gridview.

        mnthlength = maxWeeknumber * 7;
        maxP = getMaxP(); // previous month maximum day 31, 30...
        // Example: a previous month of 31 days and firstDay 4 give calMaxP 28. The grid then
        // starts on the 29th, positions 0 to 2 hold the 29th to 31st, and day 1 sits at position
        // 3. With firstDay 1, the start day is maxP + 1, which the lenient calendar rolls to day 1
        // of the current month, so the grid has no previous-month cells.
        calMaxP = maxP - (firstDay - 1); // calendar offday starting 24,25 ...

        // getMaxP has already moved pmonth to the previous month, so this clone starts there.
        pmonthmaxset = (GregorianCalendar) pmonth.clone();
        // setting the start date as previous month's required date.
        pmonthmaxset.set(GregorianCalendar.DAY_OF_MONTH, calMaxP + 1);

        // Each step formats the current day and then advances one day, crossing month and year
        // boundaries as needed.
        for (int n = 0; n < mnthlength; n++) {

            itemvalue = df.format(pmonthmaxset.getTime());
            pmonthmaxset.add(GregorianCalendar.DATE, 1);
            dayString.add(itemvalue);
        }
    }

    /**
     * Moves pmonth back one month and returns that month's length. In January it sets December of
     * the previous year, on day 1, because MONTH - 1 would go below the minimum. In any other
     * month only MONTH changes and the day of month is kept.
     */
    private int getMaxP() {
        int maxP;
        if (month.get(GregorianCalendar.MONTH) == month
                .getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1),
                    month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            pmonth.set(GregorianCalendar.MONTH,
                    month.get(GregorianCalendar.MONTH) - 1);
        }
        maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

        return maxP;
    }
}
