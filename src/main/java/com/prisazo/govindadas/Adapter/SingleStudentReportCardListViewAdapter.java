/*
 * Binds a list of exam results to RecyclerView rows. Each row has a header with date, test name
 * and rounded percentage, and a detail area holding a pie chart of subject marks with the grade in
 * its centre, plus min and max labels. onCreateViewHolder inflates the row, and the ViewHolder
 * constructor inflates the chart block into the detail area and registers that area in the
 * adapter-wide myAllLinearLayout list. onBindViewHolder fills the views from result at the given
 * position and installs a header click listener, which walks that shared list to toggle the tapped
 * row and hide the others. Binding errors are printed to standard output instead of propagating.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.model.AllStudent;
import com.prisazo.govindadas.model.Result;
import com.prisazo.govindadas.model.TestResult;
import com.prisazo.govindadas.utils.DateUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleStudentReportCardListViewAdapter extends RecyclerView.Adapter<SingleStudentReportCardListViewAdapter.ViewHolder>
{
    /**
     * The constructor stores this reference as given, and every bind and getItemCount read it, so
     * it must be non-null; RecyclerView shows changes to it only after the adapter is notified.
     */
    List<Result> result;
    List<TestResult> testresult;
    String grade = null;
    private Context mContext = null;
    final HashMap<Integer, LinearLayout> allChildLayout = new HashMap<Integer, LinearLayout>();
    final HashMap<Integer, ImageView> allExpandImageView = new HashMap<Integer, ImageView>();
    private int row_index = -1;
    /**
     * Holds the detail layout of every holder ever created, appended in the ViewHolder constructor
     * and never removed here. The click handler hides every entry except the tapped holder's,
     * including holders that are off screen or in the recycle pool.
     */
    private final ArrayList<LinearLayout> myAllLinearLayout = new ArrayList<LinearLayout>();

    public SingleStudentReportCardListViewAdapter(Context mContext, List<Result> result) {
        this.result = result;
        this.mContext = mContext;
    }

    @Override
    public SingleStudentReportCardListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's root layout attributes resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_single_student_reportcard, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SingleStudentReportCardListViewAdapter.ViewHolder holder, final int position)
    {
        // An exception not handled by the inner blocks is printed and ends binding early, so views
        // set after that point keep the values, tag and listener from the item this holder showed
        // before.
        try {
        holder.tvDate.setText(DateUtil.FormatDateGetData(result.get(position).getExamDate()));
        holder.tv_testname.setText(result.get(position).getTestName());
        // A null list makes both the min/max block and the chart block below throw into their
        // catches, while an empty list fails only the min/max block and yields a chart with no
        // slices.
        final List<TestResult> testResults = result.get(position).getTestResult();
        try {
            // Min and max marks come from the first test result alone; if its subject is null or
            // the list is empty, the two labels keep whatever text this holder last had.
            if(testResults.get(0).getSubject() != null) {
                holder.resultminmarks.setText("Min : "+testResults.get(0).getMinMarks().toString());
                holder.resultmaxmarks.setText("Max : "+testResults.get(0).getMaxMarks().toString());
            }
        }catch (Exception ex){
            ex.getStackTrace();
            System.out.println("error:"+ex.getMessage());
        }
        //---------------------------- Percentage------------------------------------------//
        holder.textView_parentPercentage.setText(Math.round(result.get(position).getPercentage())+"%");
        //----------------Layout FrontPage Color change
        switch (position % 8) {
            // position % 8 cycles the header colour: even positions take one of four list colours
            // in turn and odd positions are white, e.g. position 10 gives 2 and list_item2,
            // position 13 gives 5 and white.
            case 0:
                holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item1));
                break;
            case 1:
                holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                holder.linearLayout_parentItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item2));
                break;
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
                break;
        }
        //Layout BackPage
                try {
                    ArrayList<Entry> entries = new ArrayList<>();
                    ArrayList<String> xVals = new ArrayList<String>();


                    // Subjects with a null name are skipped. Marks go through Float.parseFloat, so
                    // a null or non-numeric mark throws and the catch below clears this chart.
                    for (int i = 0; i < testResults.size(); i++) {
                        // Prints every subject name to standard output on each bind, null ones
                        // included.
                        System.out.println("dsfsdfsdf......."+testResults.get(i) .getSubject());
                        if (testResults.get(i).getSubject() != null) {

                            xVals.add(testResults.get(i).getSubject());
                            // the entry's x index is that of the label just added
                            entries.add(new Entry(Float.parseFloat(testResults.get(i).getResultSubjectMarks()), xVals.size() - 1));
                        }
                    }
                    //create the pie data set
                    PieDataSet pieDataSet = new PieDataSet(entries, "");
                    // This constructor pairs each slice with the label at its Entry index, which
                    // is why the loop appends a label before each entry.
                    PieData pieDataSet_data = new PieData(xVals,pieDataSet);
                    // Slice values show as whole numbers with thousands grouping and no percent
                    // sign, e.g. 72.4 shows as 72 and 1234 as 1,234.
                    pieDataSet_data.setValueFormatter(new DecimalRemover(new DecimalFormat("###,###,###")));

                    holder.pieChart.setDescription("");
                    holder.pieChart.getLegend().setEnabled(false);
                    pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                    pieDataSet.setSliceSpace(2f);
                    pieDataSet.setValueTextSize(10);
                    holder.pieChart.setDragDecelerationFrictionCoef(1.99f);
                    // Runs on every bind, so a row scrolled back into view replays the one-second
                    // animation.
                    holder.pieChart.animateY(1000, Easing.EasingOption.EaseInOutCubic);
                    // Slices show the parsed marks themselves, not each slice's share of the
                    // total.
                    holder.pieChart.setUsePercentValues(false);
                    holder.pieChart.setDrawHoleEnabled(true);
                    // The grade can show as centre text because the hole is enabled just above.
                    holder.pieChart.setCenterText(result.get(position).getGrade());
                    holder.pieChart.setCenterTextSize(25f);
                    holder.pieChart.setData(pieDataSet_data);
                    holder.pieChart.invalidate();
                } catch (Exception ex) {
                    ex.getStackTrace();
                    System.out.println("error:" + ex.getMessage());
                    // so a recycled row does not go on showing the item it was bound to before
                    holder.pieChart.clear();
                }
        // The listener reads the position back from this tag. It is set again on each bind, so a
        // recycled holder carries its current row.
        holder.linearLayout_parentItems.setTag(position);
        holder.linearLayout_parentItems.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // toggle the tapped row's details and collapse all others
                row_index = Integer.parseInt(v.getTag().toString());
                // holder is the one captured at bind time. Every other registered detail layout is
                // set to GONE, so right after a tap at most the tapped row is expanded.
                for (int i = 0; i < myAllLinearLayout.size(); i++) {

                    // the list is in holder creation order, not in row order
                    if (myAllLinearLayout.get(i) == holder.linearLayout_childItems) {


                            if (myAllLinearLayout.get(i).getVisibility() == View.VISIBLE) {
                                holder.linearLayout_childItems.setVisibility(View.GONE);

                            }
                            else {
                                holder.linearLayout_childItems.setVisibility(View.VISIBLE);
                            }

                    } else {
                        myAllLinearLayout.get(i).setVisibility(View.GONE);
                    }
                }
            }
        });



        } //Try Close
        catch (Exception ex){
            ex.getStackTrace();
            System.out.println("error:"+ex.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * A non-static inner class, so its constructor can add to this adapter's myAllLinearLayout;
     * each holder is tied to the adapter instance that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView tv_testname;
        private TextView tvDate;
        private TextView  textView_Date;
        private TextView textView_parentPercentage;
        private TextView textView_subject;
        private TextView textView_subjectMarks;
        private TextView textView_inTime;
        private TextView textView_OutTime;
        private PieChart pieChart;
        private TextView resultminmarks;
        private TextView resultmaxmarks;
        private LinearLayout linearLayout_parentItems;
        private LinearLayout linearLayout_childItems;
        private ImageView imagExpand;
        AllStudent studentDetails;


        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tv_testname = itemView.findViewById(R.id.tv_testname);
            tvDate = itemView.findViewById(R.id.tvDate);
            textView_parentPercentage = itemView.findViewById(R.id.tv_parentPercentage);

            linearLayout_childItems = itemView.findViewById(R.id.ll_child_items);
            linearLayout_parentItems = itemView.findViewById(R.id.layout_parent);
            imagExpand = itemView.findViewById(R.id.imgexpand);
            // Rows start expanded, so each newly created holder shows its chart until a tap
            // collapses it.
            linearLayout_childItems.setVisibility(View.VISIBLE);


            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the chart layout's root layout parameters are dropped
            // and the addView below gives it LinearLayout defaults. It is built once per holder
            // and reused across binds.
            View resultChat_layout = inflater.inflate(R.layout.pieactivity_main, null, false);
            pieChart = resultChat_layout.findViewById(R.id.chart);
            resultminmarks = resultChat_layout.findViewById(R.id.result_min_marks);
            resultmaxmarks = resultChat_layout.findViewById(R.id.result_max_marks);

            linearLayout_childItems.addView(resultChat_layout);

            // Registration happens once per holder, so the list grows with the number of holders
            // created, not with the number of results.
            myAllLinearLayout.add(linearLayout_childItems);

        }

    }


    /**
     * Replaces PercentFormatter's output with the given DecimalFormat, so values show in that
     * pattern without a percent sign; the constructor stores the format object it is passed.
     */
    public class DecimalRemover extends PercentFormatter implements ValueFormatter {

        protected DecimalFormat mFormat;

        /**
         * Constructor that specifies the format applied to values.
         *
         * @param format
         *            The format used for the value.
         */
        public DecimalRemover(DecimalFormat format) {
            this.mFormat = format;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int
                dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // Entry, data set index and viewport are ignored and only the raw value is formatted,
            // e.g. 85.0 with pattern ###,###,### gives 85.
            return mFormat.format(value);
        }

    }
}
