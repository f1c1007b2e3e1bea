/*
 * Gson target pairing a subject name with its grade, both kept as strings and read-only once
 * parsed.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GradingSubject {

    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("grade")
    @Expose
    private String grade;

    public String getSubject() {
        return subject;
    }

    public String getGrade() {
        return grade;
    }
}
