/*
 * Gson target for one student row: id, first name, roll number, attendance value and a parent's
 * phone, all read-only once parsed.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStudent {

    @SerializedName("student_uid")
    @Expose
    private String studentUid;
    @SerializedName("student_first_name")
    @Expose
    private String studentFirstName;
    @SerializedName("student_roll_number")
    @Expose
    private String studentRollNumber;
    /**
     * Kept as a boxed Integer, so it stays null when student_attendance is missing; unboxing it to
     * int would then throw.
     */
    @SerializedName("student_attendance")
    @Expose
    private Integer studentAttendance;
    @SerializedName("student_father_phone")
    @Expose
    private String studentFatherPhone;

    public String getStudentUid() {
        return studentUid;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public String getStudentRollNumber() {
        return studentRollNumber;
    }

    public Integer getStudentAttendance() {
        return studentAttendance;
    }

    public String getStudentFatherPhone() {
        return studentFatherPhone;
    }
}
