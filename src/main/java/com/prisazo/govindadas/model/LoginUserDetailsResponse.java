/*
 * Reply holding an int message plus student and staff lists; either list is null when its key is
 * absent.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginUserDetailsResponse {

    /**
     * Primitive int, so a missing message reads as 0 rather than null.
     */
    @SerializedName("message")
    @Expose
    private int message;
    @SerializedName("student")
    @Expose
    private List<Student> student;
    @SerializedName("staff")
    @Expose
    private List<Staff> staff;

    public int getMessage() {
        return message;
    }

    public List<Student> getStudent() {
        return student;
    }

    public List<Staff> getStaff() {
        return staff;
    }
}
