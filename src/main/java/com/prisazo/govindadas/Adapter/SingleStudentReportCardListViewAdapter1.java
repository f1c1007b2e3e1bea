/*
 * Binds exam results to RecyclerView rows, each with a header and a collapsible detail area that
 * holds two blocks: a pie chart of subject marks with min and max labels, and a grade section with
 * one tinted progress bar per grading subject. The ViewHolder constructor inflates both blocks
 * once, starts the detail area hidden and registers it in the shared myAllLinearLayout list, which
 * the header click listener walks to toggle the tapped row and hide the others. onBindViewHolder
 * sets the header text, picks a background by position, rebuilds the chart and rebuilds the bars
 * from scratch on each bind. Failures in each stage are caught, then printed or used to turn off
 * the affected block.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.model.AllStudent;
import com.prisazo.govindadas.model.GradingSubject;
import com.prisazo.govindadas.model.Result;
import com.prisazo.govindadas.model.TestResult;
import com.prisazo.govindadas.utils.DateUtil;
import com.prisazo.govindadas.utils.StringUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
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

public class SingleStudentReportCardListViewAdapter1 extends RecyclerView.Adapter<SingleStudentReportCardListViewAdapter1.ViewHolder>
{
    /**
     * The constructor keeps this reference as given. Binding and getItemCount read it directly, so
     * it must be non-null, and RecyclerView shows later changes only after the adapter is
     * notified.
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
     * and never removed here. The click handler walks all of them, including off-screen or pooled
     * holders, hiding all but the tapped one.
     */
    private final ArrayList<LinearLayout> myAllLinearLayout = new ArrayList<LinearLayout>();

    public SingleStudentReportCardListViewAdapter1(Context mContext, List<Result> result) {
        this.result = result;
        this.mContext = mContext;
    }

    @Override
    public SingleStudentReportCardListViewAdapter1.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's root layout attributes resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_single_student_reportcard, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SingleStudentReportCardListViewAdapter1.ViewHolder holder, final int position)
    {
        // An exception not handled by an inner block is printed and stops binding at that point,
        // so later views, the tag and the listener keep what this holder showed for its previous
        // item.
        try {
        holder.tvDate.setText(DateUtil.FormatDateGetData(result.get(position).getExamDate()));
        holder.tv_testname.setText(StringUtil.ToTitleCase(result.get(position).getTestName()));
        // A null list sends both the min/max block and the chart block below into their catches,
        // while an empty list only skips the min/max labels and yields a slice-less chart.
        final List<TestResult> testResults = result.get(position).getTestResult();
        // Read once and used both for the visibility check below and for the bar loop further
        // down.
        List<GradingSubject> gradingSubjects = result.get(position).getGradingSubjects();
        // Only an empty, non-null list hides the grade section here, and any other list shows it
        // again on a recycled holder; a null list fails at size() in the bar loop, and that loop's
        // catch hides the section instead.
        if(gradingSubjects !=null && gradingSubjects.size() <= 0) {
            holder.linearLayoutSubjectLayout.setVisibility(View.GONE);
        } else {
            holder.linearLayoutSubjectLayout.setVisibility(View.VISIBLE);
        }
        try {
            // Only the first test result supplies min and max. When its subject is null or the
            // list is empty, the labels keep the text from this holder's previous binding.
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
            // in turn and odd positions are white, e.g. position 6 gives list_item4 and position 9
            // gives 1 and white.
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
                        if (testResults.get(i).getSubject() != null) {

                            xVals.add(testResults.get(i).getSubject());
                            // the entry's x index is that of the label just added
                            entries.add(new Entry(Float.parseFloat(testResults.get(i).getResultSubjectMarks()), xVals.size() - 1));
                        }
                    }
                    //create the pie data set
                    PieDataSet pieDataSet = new PieDataSet(entries, "");
                    // No value formatter is set on this data, so slice values use the chart
                    // library's default formatting.
                    PieData pieDataSet_data = new PieData(xVals,pieDataSet);
                    holder.pieChart.setDescription("");
                    holder.pieChart.getLegend().setEnabled(false);
                    pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                    pieDataSet.setSliceSpace(2f);

                    pieDataSet.setValueTextSize(12);
                    holder.pieChart.setDragDecelerationFrictionCoef(1.99f);
                    // Runs on every bind, so a row that scrolls back into view replays the
                    // one-second animation.
                    holder.pieChart.animateY(1000, Easing.EasingOption.EaseInOutCubic);
                    // Slices are labelled with the parsed marks, not with each slice's share of
                    // the total.
                    holder.pieChart.setUsePercentValues(false);
                    // With no hole and no centre text set, these rows never show the grade on the
                    // chart.
                    holder.pieChart.setDrawHoleEnabled(false);
                    holder.pieChart.setData(pieDataSet_data);
                    holder.pieChart.invalidate();

                } catch (Exception ex) {
                    ex.getStackTrace();
                    System.out.println("error:" + ex.getMessage());
                    // so a recycled row does not go on showing the item it was bound to before
                    holder.pieChart.clear();
                }


                //------------------------------------------Progess Bar----------------------------------------------

            try{
                // A recycled holder still holds the bars of the item it showed before.
                holder.linearLayout_subjectGrade.removeAllViews();
                // Inflates one bar row per grading subject, in list order, e.g. three subjects
                // give three rows inside linearLayout_subjectGrade.
                for(int j=0;j<gradingSubjects.size();j++){
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // Each bind inflates fresh views, so a tint applied during an earlier bind is
                    // not carried onto these bars.
                    View progressBarLayout = inflater.inflate(R.layout.resultlayout_barchart2, null, false);
                    ProgressBar progressBar = progressBarLayout.findViewById(R.id.progress);
                    TextView subjectName = progressBarLayout.findViewById(R.id.tvsubject);
                    int gradeLevel = 0;
                    subjectName.setText(StringUtil.ToTitleCase(gradingSubjects.get(j).getSubject()));
                    // Matching is exact and case-sensitive, so "a" or "A+" falls to the default; a
                    // null grade makes the String switch throw NullPointerException, which the
                    // catch below handles.
                    switch(gradingSubjects.get(j).getGrade()) {
                        case "A":
                            gradeLevel = 0;
                            break;
                        case "B":
                            gradeLevel = 1;
                            break;
                        case "C":
                            gradeLevel = 2;
                            break;
                        case "D":
                            gradeLevel = 3;
                            break;
                        case "E":
                            gradeLevel = 4;
                            break;
                        default:
                            gradeLevel = -1;
                            break;
                    }
                    // Levels map to progress in steps of 20 from A down to E, e.g. "C" gives level
                    // 2, progress 60 and the gradeC tint.
                    switch(gradeLevel) {
                        case 0:
                            progressBar.setProgress(100);
                            // SRC_IN keeps the drawable's shape and alpha but replaces its colour
                            // with the grade colour.
                            progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.gradeA), PorterDuff.Mode.SRC_IN);
                            break;
                        case 1:
                            progressBar.setProgress(80);
                            progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.gradeB), PorterDuff.Mode.SRC_IN);
                            break;
                        case 2:
                            progressBar.setProgress(60);
                            progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.gradeC), PorterDuff.Mode.SRC_IN);
                            break;
                        case 3:
                            progressBar.setProgress(40);
                            progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.gradeD), PorterDuff.Mode.SRC_IN);
                            break;
                        case 4:
                            progressBar.setProgress(20);
                            progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.gradeE), PorterDuff.Mode.SRC_IN);
                            break;
                        // An unrecognised grade gets an empty bar and no tint, so the bar keeps
                        // the colour from its layout.
                        default:
                            progressBar.setProgress(0);
                            break;

                    }

                   // Rows are appended after those added earlier in this same bind, so the bars
                   // follow the order of gradingSubjects.
                   holder.linearLayout_subjectGrade.addView(progressBarLayout);
                }
            }
            catch (Exception ex)
            {
                // Any failure hides the whole grade section, but bars already added for earlier
                // subjects of this bind stay inside it. The visibility check near the top of the
                // next bind shows the section again unless that list is empty.
                holder.linearLayoutSubjectLayout.setVisibility(View.GONE);
                ex.getMessage();
            }
        // The listener parses the position back from this tag. It is set again on every bind, so a
        // recycled holder carries its current row.
        holder.linearLayout_parentItems.setTag(position);
        holder.linearLayout_parentItems.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // toggle the tapped row's details and collapse all others
                row_index = Integer.parseInt(v.getTag().toString());
                // holder is the one captured at bind time. Every other registered detail layout
                // becomes GONE, so right after a tap at most the tapped row is expanded.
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
        // Row count follows the results list directly, so a null list throws here.
        return result.size();
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("A");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * A non-static inner class, so its constructor can append to this adapter's myAllLinearLayout,
     * which ties each holder to the adapter that created it.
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
        private LinearLayout linearLayout_subjectGrade;
        private LinearLayout linearLayoutSubjectLayout;
        private ImageView imagExpand;
        private HorizontalBarChart barChart;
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
            // Rows start collapsed, so a new holder shows only its header until the header is
            // tapped.
            linearLayout_childItems.setVisibility(View.GONE);


            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the block's root layout parameters are dropped and
            // addView gives it LinearLayout defaults. It is built once per holder and reused
            // across binds.
            View resultChat_layout = inflater.inflate(R.layout.pieactivity_main, null, false);
            pieChart = resultChat_layout.findViewById(R.id.chart);
            resultminmarks = resultChat_layout.findViewById(R.id.result_min_marks);
            resultmaxmarks = resultChat_layout.findViewById(R.id.result_max_marks);
            linearLayout_childItems.addView(resultChat_layout);

            // Added after the chart block, so the detail area shows the chart first and the grades
            // below it. linearLayoutSubjectLayout is the section that binding shows or hides, and
            // linearLayout_subjectGrade is the container the bars go into.
            View resultBarLayout = inflater.inflate(R.layout.resultlayout_subjectgrade, null, false);
            linearLayout_subjectGrade = resultBarLayout.findViewById(R.id.subjectGrade);
            linearLayoutSubjectLayout = resultBarLayout.findViewById(R.id.subjectLayout);
            linearLayout_childItems.addView(resultBarLayout);

            // Registered once per holder, so the list grows with holders created rather than with
            // the number of results.
            myAllLinearLayout.add(linearLayout_childItems);
        }

    }



    /**
     * Replaces PercentFormatter's output with the supplied DecimalFormat, so values appear in that
     * pattern without a percent sign; the constructor stores the format object it receives.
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

          // Only the raw value is formatted, and the entry, data set index and viewport are
          // ignored, e.g. 1234.0 with pattern ###,###,### gives 1,234.
          return mFormat.format(value) ;
        }

    }
}
