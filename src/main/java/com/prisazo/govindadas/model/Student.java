/*
 * Gson target for a student profile with eighteen string fields, each with a getter and none with
 * a setter. Values therefore come only from parsing, and any field whose key is missing stays
 * null.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student {

    /**
     * Exposed through getUID, with the upper-case name, not getUid.
     */
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    /**
     * Roll and registration numbers are strings, so leading zeros survive and sorting on them is
     * textual: "10" comes before "9".
     */
    @SerializedName("student_roll_no")
    @Expose
    private String studentRollNo;
    @SerializedName("student_reg_no")
    @Expose
    private String studentRegNo;
    /**
     * Raw string from the reply; no date parsing is done here.
     */
    @SerializedName("student_date_of_birth")
    @Expose
    private String studentDateOfBirth;
    /**
     * Standard, division and stream are the same three strings that SubjectPost and WorkdonePost
     * take as their request fields.
     */
    @SerializedName("student_standard")
    @Expose
    private String studentStandard;
    @SerializedName("student_division")
    @Expose
    private String studentDivision;
    @SerializedName("student_stream")
    @Expose
    private String studentStream;
    /**
     * Holds student_photo_id as sent; this class does not build a full path from it.
     */
    @SerializedName("student_photo_id")
    @Expose
    private String studentPhotoId;
    @SerializedName("student_mother_name")
    @Expose
    private String studentMotherName;
    @SerializedName("student_father_name")
    @Expose
    private String studentFatherName;
    @SerializedName("student_father_phone")
    @Expose
    private String studentFatherPhone;
    @SerializedName("student_mother_phone")
    @Expose
    private String studentMotherPhone;
    /**
     * Kept as a string so a leading zero is not lost, as it would be with a numeric type.
     */
    @SerializedName("student_pincode")
    @Expose
    private String studentPincode;
    @SerializedName("student_city")
    @Expose
    private String studentCity;
    @SerializedName("student_sex")
    @Expose
    private String studentSex;
    /**
     * Whatever the reply sends under type is stored unchecked.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getUID() {
        return uid;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentRollNo() {
        return studentRollNo;
    }

    public String getStudentRegNo() {
        return studentRegNo;
    }

    public String getStudentDateOfBirth() {
        return studentDateOfBirth;
    }

    public String getStudentStandard() {
        return studentStandard;
    }

    public String getStudentDivision() {
        return studentDivision;
    }

    public String getStudentStream() {
        return studentStream;
    }

    public String getStudentPhotoId() {
        return studentPhotoId;
    }

    public String getStudentMotherName() {
        return studentMotherName;
    }

    public String getStudentFatherName() {
        return studentFatherName;
    }

    public String getStudentFatherPhone() {
        return studentFatherPhone;
    }

    public String getStudentMotherPhone() {
        return studentMotherPhone;
    }

    public String getStudentPincode() {
        return studentPincode;
    }

    public String getStudentCity() {
        return studentCity;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public String getType() {
        return type;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
