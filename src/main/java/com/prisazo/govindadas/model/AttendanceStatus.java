/*
 * Per-student attendance entry that Gson fills and that code can also build through setters. It
 * holds an id, roll number, name and status string.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * status is "1" present, "0" absent.
 */
public class AttendanceStatus {

    /**
     * Boxed Integer with a setter but no getter; it is written under student_id and cannot be read
     * back through this class.
     */
    @SerializedName("student_id")
    @Expose
    private Integer attendanceStudentId;
    /**
     * Serialized under the key roll_number; the getter and setter keep this field's name.
     */
    @SerializedName("roll_number")
    @Expose
    private String attendanceStudent;
    @SerializedName("student_name")
    @Expose
    private String attendanceStudentName;
    /**
     * Kept as a string, so comparisons must use "1" and "0" rather than numbers.
     */
    @SerializedName("status")
    @Expose
    private String attendanceStatus;

    public void setAttendanceStudentId(Integer attendanceStudentId) {
        this.attendanceStudentId = attendanceStudentId;
    }

    public String getAttendanceStudent() {
        return attendanceStudent;
    }

    public void setAttendanceStudent(String attendanceStudent) {
        this.attendanceStudent = attendanceStudent;
    }

    public String getAttendanceStudentName() {
        return attendanceStudentName;
    }

    public void setAttendanceStudentName(String attendanceStudentName) {
        this.attendanceStudentName = attendanceStudentName;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
