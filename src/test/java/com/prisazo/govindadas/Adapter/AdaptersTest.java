/*
 * Robolectric tests for the adapters of the report-card, student-list, calendar and attendance
 * screens. Each test builds its data from JSON with Gson and puts an adapter into a RecyclerView
 * that a helper lays out inside a ReportCardActivity. It then reads the bound rows back by view
 * ID. Several tests rebind one holder to other rows to check that a recycled view keeps no stale
 * data. Started intents are read from the activity's shadow, and the main looper is idled so
 * posted work runs before the asserts.
 */
package com.prisazo.govindadas.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisazo.govindadas.R;
import com.prisazo.govindadas.activity.AddCollegeAttendanceActivity;
import com.prisazo.govindadas.activity.CollegeAttendenceActivity;
import com.prisazo.govindadas.activity.ReportCardActivity;
import com.prisazo.govindadas.activity.StaffstudentprofileActivity;
import com.prisazo.govindadas.model.AllStudent;
import com.prisazo.govindadas.model.AttendanceStatus;
import com.prisazo.govindadas.model.Result;
import com.prisazo.govindadas.model.Viewattendance;
import com.prisazo.govindadas.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static final Gson GSON = new Gson();
    /**
     * Template for one result: String.format fills in the exam date, the test name and an unquoted
     * numeric percentage. Every result gets the same two subject marks and two grades, with Maths
     * first at min 35, max 100 and mark 82.
     */
    private static final String RESULT = "{\"exam_date\":\"%s\",\"test_name\":\"%s\",\"percentage\":%s,\"grade\":\"A\","
            + "\"test_result\":[{\"subject\":\"Maths\",\"min_marks\":\"35\",\"max_marks\":\"100\",\"result_subject_marks\":\"82\"},"
            + "{\"subject\":\"Science\",\"min_marks\":\"20\",\"max_marks\":\"50\",\"result_subject_marks\":\"41\"}],"
            + "\"grading_subjects\":[{\"subject\":\"Maths\",\"grade\":\"A\"},{\"subject\":\"Science\",\"grade\":\"B\"}]}";

    private ReportCardActivity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test supplies the Context, the window and the shadow for
        // started intents that the adapters and helpers use.
        activity = Robolectric.setupActivity(ReportCardActivity.class);
    }

    /**
     * The TypeToken keeps the element type at runtime, which Gson needs to build a List of that
     * model instead of generic maps.
     */
    private static <T> List<T> fromJson(String json, TypeToken<List<T>> type) {
        return GSON.fromJson(json, type.getType());
    }

    /**
     * Three results with percentages 82.4, 67.5 and 90 at positions 0 to 2. Each call parses anew,
     * so a test may change the list it gets.
     */
    private List<Result> results() {
        return fromJson("[" + String.format(RESULT, "2024-03-05", "unit test one", "82.4") + ","
                + String.format(RESULT, "2024-04-10", "mid term", "67.5") + ","
                + String.format(RESULT, "2024-05-20", "final exam", "90") + "]", new TypeToken<List<Result>>() {});
    }

    /**
     * Two students: the first has roll number 7 and attendance 1, the second an empty roll number
     * and attendance 0.
     */
    private List<AllStudent> students() {
        return fromJson("[{\"student_uid\":\"12400571\",\"student_first_name\":\"Isha Kelkar\",\"student_roll_number\":\"7\","
                + "\"student_attendance\":1,\"student_father_phone\":\"9876500001\"},"
                + "{\"student_uid\":\"12400572\",\"student_first_name\":\"Ravi Shah\",\"student_roll_number\":\"\","
                + "\"student_attendance\":0,\"student_father_phone\":\"9876500002\"}]", new TypeToken<List<AllStudent>>() {});
    }

    /** Lays the list out tall enough that every row is bound. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Runs tasks posted by setContentView and setAdapter before the manual measure and layout.
        shadowOf(Looper.getMainLooper()).idle();
        // No frame is drawn in the test, so measuring and laying out by hand does the work that
        // binds the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so this
        // throws a NullPointerException there.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void reportCardRowsShowTheResultAndToggleTheirDetails() {
        // The first adapter turns the date from yyyy-MM-dd into dd MMM yyyy, keeps the test name
        // as given and shows 82.4 as 82%. Its details start visible, and each tap on the parent
        // layout toggles them.
        View row = row(show(new SingleStudentReportCardListViewAdapter(activity, results())), 0);
        assertEquals("05 Mar 2024", text(row, R.id.tvDate));
        assertEquals("unit test one", text(row, R.id.tv_testname));
        assertEquals("82%", text(row, R.id.tv_parentPercentage));
        View details = row.findViewById(R.id.ll_child_items);
        assertEquals(View.VISIBLE, details.getVisibility());
        row.findViewById(R.id.layout_parent).performClick();
        assertEquals(View.GONE, details.getVisibility());
        row.findViewById(R.id.layout_parent).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());

        // The second adapter title-cases the test name, shows 67.5 as 68% and starts with the
        // details hidden.
        row = row(show(new SingleStudentReportCardListViewAdapter1(activity, results())), 1);
        assertEquals("10 Apr 2024", text(row, R.id.tvDate));
        assertEquals("Mid Term", text(row, R.id.tv_testname));
        assertEquals("68%", text(row, R.id.tv_parentPercentage));
        details = row.findViewById(R.id.ll_child_items);
        assertEquals(View.GONE, details.getVisibility());
        row.findViewById(R.id.layout_parent).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
    }

    @Test
    public void reportCardTapTogglesTheTappedRowWhicheverHolderShowsIt() {
        // Holders are bound in reverse order of creation, second to row 0 and first to row 1. This
        // checks that a tap changes the holder that was tapped and not one kept from an earlier
        // bind.
        SingleStudentReportCardListViewAdapter adapter = new SingleStudentReportCardListViewAdapter(activity, results());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SingleStudentReportCardListViewAdapter.ViewHolder first = adapter.onCreateViewHolder(list, 0);
        SingleStudentReportCardListViewAdapter.ViewHolder second = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(second, 0);
        adapter.onBindViewHolder(first, 1);
        // Two taps bring row 0's details back to visible, while the holder of row 1 stays hidden.
        second.itemView.findViewById(R.id.layout_parent).performClick();
        second.itemView.findViewById(R.id.layout_parent).performClick();
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.ll_child_items).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.ll_child_items).getVisibility());

        SingleStudentReportCardListViewAdapter1 adapter1 = new SingleStudentReportCardListViewAdapter1(activity, results());
        SingleStudentReportCardListViewAdapter1.ViewHolder first1 = adapter1.onCreateViewHolder(list, 0);
        SingleStudentReportCardListViewAdapter1.ViewHolder second1 = adapter1.onCreateViewHolder(list, 0);
        adapter1.onBindViewHolder(second1, 0);
        adapter1.onBindViewHolder(first1, 1);
        second1.itemView.findViewById(R.id.layout_parent).performClick();
        assertEquals(View.VISIBLE, second1.itemView.findViewById(R.id.ll_child_items).getVisibility());
    }

    @Test
    public void reportCardMinAndMaxComeFromTheFirstTestResultOnEveryRow() {
        RecyclerView.Adapter<?>[] adapters = {new SingleStudentReportCardListViewAdapter(activity, results()),
                new SingleStudentReportCardListViewAdapter1(activity, results())};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            // Row 2 shows the Maths bounds of its first test result, 35 and 100, not those of
            // Science.
            View third = row(show(adapter), 2);
            assertEquals("Min : 35", text(third, R.id.result_min_marks));
            assertEquals("Max : 100", text(third, R.id.result_max_marks));
        }
    }

    @Test
    public void reportCardChartWithAMarkThatIsNotANumberShowsNoOtherRowsData() {
        // The second result has its Maths mark replaced by text that is not a number, and its
        // percentage is zero.
        List<Result> results = fromJson("[" + String.format(RESULT, "2024-03-05", "unit test one", "82.4") + ","
                + String.format(RESULT, "2024-04-10", "mid term", "0").replace("\"82\"", "\"AB\"") + "]", new TypeToken<List<Result>>() {});
        SingleStudentReportCardListViewAdapter adapter = new SingleStudentReportCardListViewAdapter(activity, results);
        SingleStudentReportCardListViewAdapter.ViewHolder holder =
                (SingleStudentReportCardListViewAdapter.ViewHolder) show(adapter).findViewHolderForAdapterPosition(0);
        PieChart chart = holder.itemView.findViewById(R.id.chart);
        assertNotNull(chart.getData());
        // Rebinding the holder of row 0 to row 1 must clear the chart rather than leave row 0's
        // data on it.
        adapter.onBindViewHolder(holder, 1);
        assertNull(chart.getData());
    }

    @Test
    public void reportCardDrawsABarForEveryGradedSubject() {
        List<Result> results = results();
        // Clearing row 1's grades makes a row without grades between two rows that have two each.
        results.get(1).getGradingSubjects().clear();
        SingleStudentReportCardListViewAdapter1 adapter = new SingleStudentReportCardListViewAdapter1(activity, results);
        SingleStudentReportCardListViewAdapter1.ViewHolder holder =
                (SingleStudentReportCardListViewAdapter1.ViewHolder) show(adapter).findViewHolderForAdapterPosition(0);
        LinearLayout bars = holder.itemView.findViewById(R.id.subjectGrade);
        assertEquals(2, bars.getChildCount());
        assertEquals("Science", text(bars.getChildAt(1), R.id.tvsubject));
        // the holder is recycled for other rows, one without grades
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.subjectLayout).getVisibility());
        // Back on a graded row, the layout shows again with two bars. Binding therefore replaces
        // the bars rather than adding to those of the earlier bind.
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.subjectLayout).getVisibility());
        assertEquals(2, bars.getChildCount());
    }

    @Test
    public void studentRowsShowNumberNameAttendanceAndDialThePhone() {
        // The last four arguments are the menu name, standard, division and stream; a tapped row
        // passes the last three on as extras.
        RecyclerView list = show(new AllStudentListViewAdapter1(activity, students(), "Attendance", "11", "A", "Science"));
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("7", text(first, R.id.tv_serialNumber));
        // The second student has an empty roll number, so the row shows its position plus one, 2,
        // instead.
        assertEquals("2", text(second, R.id.tv_serialNumber));
        assertEquals("Isha Kelkar", text(first, R.id.tv_parentName));
        // Attendance 1 shows P and 0 shows A.
        assertEquals("P", text(first, R.id.tvAttendence));
        assertEquals("A", text(second, R.id.tvAttendence));
        assertEquals("9876500002", text(second, R.id.tv_parentPhonenumber));

        second.findViewById(R.id.tv_parentPhonenumber).performClick();
        // A tap on the phone number opens the dialer with a tel URI instead of placing the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500002", dial.getDataString());
    }

    @Test
    public void studentRowTapOpensTheScreenOfTheMenu() {
        // Under the Attendance menu, a tap on a row opens the college attendance screen with the
        // class and the student passed as extras.
        row(show(new AllStudentListViewAdapter1(activity, students(), "Attendance", "11", "A", "Science")), 1).performClick();
        Intent attendance = nextStarted();
        assertEquals(CollegeAttendenceActivity.class.getName(), attendance.getComponent().getClassName());
        assertEquals("11", attendance.getStringExtra("standard"));
        assertEquals("A", attendance.getStringExtra("division"));
        assertEquals("Science", attendance.getStringExtra("stream"));
        assertEquals("Ravi Shah", attendance.getStringExtra("studentName"));
        assertEquals("12400572", attendance.getStringExtra("studentid"));

        View row = row(show(new AllStudentListViewAdapter1(activity, students(), "Student Details", "11", "A", "Science")), 0);
        // Under Student Details the staff section decides: Admin starts nothing, while SuperAdmin
        // opens the student profile.
        PrefUtils.putString("staffsection", "Admin");
        row.performClick();
        assertNull(nextStarted());
        PrefUtils.putString("staffsection", "SuperAdmin");
        row.performClick();
        Intent profile = nextStarted();
        assertEquals(StaffstudentprofileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("12400571", profile.getStringExtra("studentid"));
        assertEquals("Isha Kelkar", profile.getStringExtra("studentName"));
    }

    @Test
    public void calendarLaysOutTheMonthAndColoursAttendance() {
        // Statuses 1, 0 and 2 fall on the third, fourth and fifth day of the month.
        List<Viewattendance> days = fromJson("[{\"date\":\"2024-06-03\",\"status\":\"1\"},{\"date\":\"2024-06-04\",\"status\":\"0\"},"
                + "{\"date\":\"2024-06-05\",\"status\":\"2\"}]", new TypeToken<List<Viewattendance>>() {});
        CalendarAdapter adapter = new CalendarAdapter(activity, new GregorianCalendar(2024, Calendar.JUNE, 1), days, Calendar.JUNE, 6);
        GridView grid = new GridView(activity);
        List<TextView> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            cells.add((TextView) adapter.getView(i, null, grid));
        }

        // Six rows of seven make 42 cells. They start on the Sunday before the first of the month,
        // so cell 0 is a grey day of the previous month and the first falls in cell 6.
        assertEquals(42, cells.size());
        assertEquals("2024-05-26", adapter.getItem(0));
        assertEquals("26", cells.get(0).getText().toString());
        assertEquals(Color.GRAY, cells.get(0).getCurrentTextColor());
        // 1 June 2024 is a Saturday, the seventh column.
        assertEquals("2024-06-01", adapter.getItem(6));
        assertEquals("1", cells.get(6).getText().toString());
        // Days 3, 4 and 5 are cells 8 to 10: status 1 gets the present background, 0 the absent
        // background and 2 red text.
        assertEquals(R.drawable.background_present, shadowOf(cells.get(8).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.background_absent, shadowOf(cells.get(9).getBackground()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.red), cells.get(10).getCurrentTextColor());
        // the grid asks for a cell again, as on a redraw
        assertEquals(R.drawable.background_present, shadowOf(adapter.getView(8, null, grid).getBackground()).getCreatedFromResId());
    }

    @Test
    public void attendanceRowsReportStatusAndCountsAndToggleOnTap() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtil.isNetworkAvailable returns false while the screen
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AddCollegeAttendanceActivity screen = Robolectric.setupActivity(AddCollegeAttendanceActivity.class);
        List<AttendanceStatus> roster = fromJson("[{\"roll_number\":\"1\",\"student_name\":\"Asha\",\"status\":\"1\"},"
                + "{\"roll_number\":\"2\",\"student_name\":\"Bala\",\"status\":\"0\"},"
                + "{\"roll_number\":\"3\",\"student_name\":\"Chetan\",\"status\":\"1\"}]", new TypeToken<List<AttendanceStatus>>() {});
        // These capture the callback's two arguments: a text of roll-status pairs and a map from
        // row position to status.
        final String[] reported = new String[1];
        final HashMap<Integer, Integer> map = new HashMap<>();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.setAdapter(new AddAttendanceAdapter(list, screen, roster, "Attendance", (status, statuses) -> {
            reported[0] = status;
            map.clear();
            map.putAll(statuses);
        }));
        // Idling lets the list lay out, after which the adapter has reported the initial statuses.
        shadowOf(Looper.getMainLooper()).idle();

        // The text joins roll-status pairs with commas, and the map keys are adapter positions 0
        // to 2, not roll numbers.
        assertEquals("1-1,2-0,3-1", reported[0]);
        assertEquals("{0=1, 1=0, 2=1}", map.toString());
        assertCounts(screen, 3, 2, 1);
        assertEquals("A", text(row(list, 1), R.id.tvAttendanceStatus));

        // A tap on row 0 flips its status from 1 to 0 and updates the text, the map and the
        // counts: 3 in total, 1 present, 2 absent.
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1-0,2-0,3-1", reported[0]);
        assertEquals("{0=0, 1=0, 2=1}", map.toString());
        assertCounts(screen, 3, 1, 2);
        assertEquals("A", text(row(list, 0), R.id.tvAttendanceStatus));
    }

    /**
     * Checks the counts both in the activity's static fields and in its three text views, which
     * must agree.
     */
    private static void assertCounts(AddCollegeAttendanceActivity screen, int total, int present, int absent) {
        assertEquals(total, AddCollegeAttendanceActivity.totalStudent);
        assertEquals(present, AddCollegeAttendanceActivity.presentStudent);
        assertEquals(absent, AddCollegeAttendanceActivity.absentStudent);
        assertEquals(String.valueOf(total), text(screen.getWindow().getDecorView(), R.id.totlaWorkingDays));
        assertEquals(String.valueOf(present), text(screen.getWindow().getDecorView(), R.id.tvPresentStudent));
        assertEquals(String.valueOf(absent), text(screen.getWindow().getDecorView(), R.id.tvAbsentStudent));
    }
}
