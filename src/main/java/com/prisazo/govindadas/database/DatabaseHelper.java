/*
 * Defines the SQLite schema of the app's local database, with thin query, insert, update and
 * delete helpers for each table. Each call opens the database itself through getReadableDatabase
 * or getWritableDatabase, and each select returns a live Cursor that the caller closes. Lists
 * fetched from the server are kept whole in single text columns, keyed by class fields or student
 * uid. Profile rows store both searchable columns and a Gson copy of the full object. onCreate
 * runs only when the file does not yet exist, so with version 1 and an empty onUpgrade, edits to
 * the CREATE statements reach only fresh installs.
 */
package com.prisazo.govindadas.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.prisazo.govindadas.model.Staff;
import com.prisazo.govindadas.model.Student;

/**
 * Local store of the profiles and of the lists cached from the server. Column names are spelled
 * as the callers read them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "govindadas.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade, rather than onCreate, on devices that
     * already have the file.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_STUDENT_PROFILE = "studentprofile";
    private static final String TABLE_STAFF_PROFILE = "staffprofile";
    private static final String TABLE_DASHBOARD = "dashboard";
    private static final String TABLE_WORKDONE = "workdone";
    private static final String TABLE_WORKDONE_DRAFT = "workdonedraft";
    private static final String TABLE_SUBJECT = "subject";
    private static final String TABLE_MESSAGE = "message";
    private static final String TABLE_ASSIGNMENT = "assignment";
    private static final String TABLE_EXAM = "exam";
    private static final String TABLE_CIRCULAR = "circular";
    private static final String TABLE_RESULT = "result";
    private static final String TABLE_STUDENT = "student";
    private static final String TABLE_OFFLINE_ATTENDANCE = "offlineattendance";

    /**
     * Constructing the helper does not open the file. That happens on the first
     * getReadableDatabase or getWritableDatabase call, which also runs onCreate if the file is
     * new.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // studentuid is the primary key, so inserting an existing uid makes insert return -1 and
        // leaves the old row. Changes go through updateStudentProfile.
        db.execSQL("CREATE TABLE " + TABLE_STUDENT_PROFILE + " (studentuid TEXT PRIMARY KEY, stdname TEXT,"
                + " stdphotoid TEXT, stdstandard TEXT, stddivision TEXT, profile TEXT)");
        // staffid plays the same role for staff rows, with the same split between insert and
        // update.
        db.execSQL("CREATE TABLE " + TABLE_STAFF_PROFILE + " (staffid TEXT PRIMARY KEY, staffname TEXT,"
                + " staffphoto TEXT, profile TEXT)");
        // One dashboard string per uid, replaced through updateDashBoardItem rather than inserted
        // twice.
        db.execSQL("CREATE TABLE " + TABLE_DASHBOARD + " (studentuid TEXT PRIMARY KEY, dashboradItem TEXT)");
        // This table has no key: two inserts for the same standard, division and stream keep two
        // rows, and updatestudentworkdone then rewrites both.
        db.execSQL("CREATE TABLE " + TABLE_WORKDONE + " (standard TEXT, division TEXT, stream TEXT, workdones TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_WORKDONE_DRAFT + " (standard TEXT, division TEXT, stream TEXT,"
                + " workdone_name TEXT, workdone_date TEXT, subject TEXT, staff TEXT, details TEXT,"
                + " start_time TEXT, end_time TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SUBJECT + " (subjectcode TEXT, subjectname TEXT, standard TEXT,"
                + " division TEXT, stream TEXT, UNIQUE (subjectcode, standard, division, stream))");
        // message_id is stored as text, which is why selectLastMessages casts it before sorting.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " (message_id TEXT, standard TEXT, division TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ASSIGNMENT + " (standard TEXT, division TEXT, assignments TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_EXAM + " (standard TEXT, division TEXT, exams TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CIRCULAR + " (studentuid TEXT, circularlist TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_RESULT + " (studentuid TEXT, results TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_STUDENT + " (standard TEXT, division TEXT, rollnum TEXT, name TEXT,"
                + " attendancestaus TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_OFFLINE_ATTENDANCE + " (attendancedate TEXT, standard TEXT,"
                + " division TEXT, status INTEGER, attendacestatus TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Shared by insert and update so both write the same columns. Only insert adds studentuid;
     * update uses it in its WHERE clause instead.
     */
    private ContentValues studentValues(Student student) {
        ContentValues values = new ContentValues();
        values.put("stdname", student.getStudentName());
        values.put("stdphotoid", student.getStudentPhotoId());
        values.put("stdstandard", student.getStudentStandard());
        values.put("stddivision", student.getStudentDivision());
        // Stores the whole Student as Gson JSON, which switchSiblingOtherCategory in
        // ProfileActivity parses back into a Student.
        values.put("profile", new Gson().toJson(student));
        return values;
    }

    private ContentValues staffValues(Staff staff) {
        ContentValues values = new ContentValues();
        values.put("staffname", staff.getStaffName());
        values.put("staffphoto", staff.getStaffPhoto());
        values.put("profile", new Gson().toJson(staff));
        return values;
    }

    /** The two flags are passed by the callers but not used. */
    public void insertStudentProfile(Student student, boolean flag1, boolean flag2) {
        ContentValues values = studentValues(student);
        values.put("studentuid", student.getUID());
        getWritableDatabase().insert(TABLE_STUDENT_PROFILE, null, values);
    }

    /** The two flags are passed by the callers but not used. */
    public void updateStudentProfile(Student student, boolean flag1, boolean flag2) {
        // An unknown uid updates zero rows and adds none.
        getWritableDatabase().update(TABLE_STUDENT_PROFILE, studentValues(student), "studentuid=?",
                new String[]{student.getUID()});
    }

    public Cursor checkStudentProfile(String uid) {
        // Holds at most one row because of the primary key, so moveToFirst tells whether the
        // profile exists.
        return getReadableDatabase().query(TABLE_STUDENT_PROFILE, null, "studentuid=?", new String[]{uid},
                null, null, null);
    }

    /** Students stored besides the given one. */
    public Cursor selectAllStudentProfile(String uid) {
        return getReadableDatabase().query(TABLE_STUDENT_PROFILE, null, "studentuid!=?", new String[]{uid},
                null, null, null);
    }

    public Cursor selectAllProfile() {
        return getReadableDatabase().query(TABLE_STUDENT_PROFILE, null, null, null, null, null, null);
    }

    /**
     * Returns the number of rows removed, 0 or 1 given the primary key.
     */
    public int deleteProfile(String uid) {
        return getWritableDatabase().delete(TABLE_STUDENT_PROFILE, "studentuid=?", new String[]{uid});
    }

    public void deleteAllProfile() {
        // The clause "1" matches every row; the other delete-all helpers use the same form.
        getWritableDatabase().delete(TABLE_STUDENT_PROFILE, "1", null);
    }

    public Cursor selectStandDivision() {
        // distinct set to true returns each standard and division pair once, even when several
        // stored students share it.
        return getReadableDatabase().query(true, TABLE_STUDENT_PROFILE, new String[]{"stdstandard", "stddivision"},
                null, null, null, null, null, null);
    }

    /** The two flags are passed by the callers but not used. */
    public void insertStaffProfile(Staff staff, boolean flag1, boolean flag2) {
        ContentValues values = staffValues(staff);
        values.put("staffid", staff.getStaffid());
        getWritableDatabase().insert(TABLE_STAFF_PROFILE, null, values);
    }

    /** The two flags are passed by the callers but not used. */
    public void updateStaffProfile(Staff staff, boolean flag1, boolean flag2) {
        getWritableDatabase().update(TABLE_STAFF_PROFILE, staffValues(staff), "staffid=?",
                new String[]{staff.getStaffid()});
    }

    /**
     * This overload reads a single staff id; the one without arguments returns every staff row.
     */
    public Cursor selectStaffProfile(String staffid) {
        return getReadableDatabase().query(TABLE_STAFF_PROFILE, null, "staffid=?", new String[]{staffid},
                null, null, null);
    }

    public Cursor selectStaffProfile() {
        return getReadableDatabase().query(TABLE_STAFF_PROFILE, null, null, null, null, null, null);
    }

    /** Deletes every staff row and returns how many there were. */
    public int deleteStaffProfile() {
        return getWritableDatabase().delete(TABLE_STAFF_PROFILE, "1", null);
    }

    public Cursor selectDashItem(String uid) {
        return getReadableDatabase().query(TABLE_DASHBOARD, null, "studentuid=?", new String[]{uid},
                null, null, null);
    }

    /**
     * A second insert for a uid already present is rejected by the primary key, so existing
     * entries change through updateDashBoardItem.
     */
    public void insertDashBoardItem(String uid, String dashboardItem) {
        ContentValues values = new ContentValues();
        values.put("studentuid", uid);
        values.put("dashboradItem", dashboardItem);
        getWritableDatabase().insert(TABLE_DASHBOARD, null, values);
    }

    /**
     * Changes only the stored string; an unknown uid changes nothing.
     */
    public void updateDashBoardItem(String uid, String dashboardItem) {
        ContentValues values = new ContentValues();
        values.put("dashboradItem", dashboardItem);
        getWritableDatabase().update(TABLE_DASHBOARD, values, "studentuid=?", new String[]{uid});
    }

    public void deleteAllDashBoardItem() {
        getWritableDatabase().delete(TABLE_DASHBOARD, "1", null);
    }

    public Cursor selectWorkdones(String standard, String division, String stream) {
        return getReadableDatabase().query(TABLE_WORKDONE, null, "standard=? AND division=? AND stream=?",
                new String[]{standard, division, stream}, null, null, null);
    }

    public void insertstudentworkdone(String workdones, String standard, String division, String stream) {
        ContentValues values = new ContentValues();
        values.put("standard", standard);
        values.put("division", division);
        values.put("stream", stream);
        values.put("workdones", workdones);
        getWritableDatabase().insert(TABLE_WORKDONE, null, values);
    }

    /**
     * Rewrites every row matching the three class fields and adds none when there is no match.
     */
    public void updatestudentworkdone(String workdones, String standard, String division, String stream) {
        ContentValues values = new ContentValues();
        values.put("workdones", workdones);
        getWritableDatabase().update(TABLE_WORKDONE, values, "standard=? AND division=? AND stream=?",
                new String[]{standard, division, stream});
    }

    /**
     * Rows carry the column names that SimpleAdapterWorkdone reads by name.
     */
    public Cursor selectAllWorkdoneDrafts(String standard, String division, String stream) {
        return getReadableDatabase().query(TABLE_WORKDONE_DRAFT, null, "standard=? AND division=? AND stream=?",
                new String[]{standard, division, stream}, null, null, null);
    }

    /** One row per subject code, standard, division and stream; a repeat replaces the row. */
    public void addSubjects(String subjectCode, String subjectName, String standard, String division, String stream) {
        ContentValues values = new ContentValues();
        values.put("subjectcode", subjectCode);
        values.put("subjectname", subjectName);
        values.put("standard", standard);
        values.put("division", division);
        values.put("stream", stream);
        getWritableDatabase().insertWithOnConflict(TABLE_SUBJECT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Ordered by id, so the last row holds the newest message id. */
    public Cursor selectLastMessages(String standard, String division) {
        // The cast makes the order numeric: ids "9" and "10" come out 9 then 10, where text order
        // would put "10" first.
        return getReadableDatabase().query(TABLE_MESSAGE, null, "standard=? AND division=?",
                new String[]{standard, division}, null, null, "CAST(message_id AS INTEGER)");
    }

    public Cursor selectAssignments(String standard, String division) {
        return getReadableDatabase().query(TABLE_ASSIGNMENT, null, "standard=? AND division=?",
                new String[]{standard, division}, null, null, null);
    }

    public Cursor selectExams(String standard, String division) {
        return getReadableDatabase().query(TABLE_EXAM, null, "standard=? AND division=?",
                new String[]{standard, division}, null, null, null);
    }

    public Cursor selectCircular(String studentUid) {
        return getReadableDatabase().query(TABLE_CIRCULAR, null, "studentuid=?", new String[]{studentUid},
                null, null, null);
    }

    public Cursor selectResults(String studentUid) {
        return getReadableDatabase().query(TABLE_RESULT, null, "studentuid=?", new String[]{studentUid},
                null, null, null);
    }

    public Cursor selectAllStudent(String standard, String division) {
        return getReadableDatabase().query(TABLE_STUDENT, null, "standard=? AND division=?",
                new String[]{standard, division}, null, null, null);
    }

    /**
     * status is bound as text, but the INTEGER column's affinity turns "1" back into 1 for the
     * comparison, so matching works.
     */
    public Cursor selectAllOfflineCollegeAttendanceStatus(String date, String standard, String division, int status) {
        return getReadableDatabase().query(TABLE_OFFLINE_ATTENDANCE, null,
                "attendancedate=? AND standard=? AND division=? AND status=?",
                new String[]{date, standard, division, String.valueOf(status)}, null, null, null);
    }
}
