/*
 * Gson model that wraps the attendance_status JSON array as a list of AttendanceStatus entries.
 * Gson creates it through the no-args constructor and fills the field; code can also build it with
 * the list constructor or the chaining method.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddAttendanceStatus {

    /**
     * Stays null when the JSON has no attendance_status key, so callers must check before
     * iterating.
     */
    @SerializedName("attendance_status")
    @Expose
    private List<AttendanceStatus> attendanceStatus = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public AddAttendanceStatus() {
    }

    public AddAttendanceStatus(List<AttendanceStatus> attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public List<AttendanceStatus> getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(List<AttendanceStatus> attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    /**
     * Sets the list and returns this same instance, so calls can be chained.
     */
    public AddAttendanceStatus withAttendanceStatus(List<AttendanceStatus> attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
        return this;
    }

}
