/*
 * Gson target for one subject's marks in a test: subject name, minimum, maximum and obtained
 * marks.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestResult {

    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * All marks stay strings. Comparing or summing them needs parsing first, and that parse fails
     * on a null or non-numeric value.
     */
    @SerializedName("min_marks")
    @Expose
    private String minMarks;
    @SerializedName("max_marks")
    @Expose
    private String maxMarks;
    @SerializedName("result_subject_marks")
    @Expose
    private String resultSubjectMarks;

    public String getSubject() {
        return subject;
    }

    public String getMinMarks() {
        return minMarks;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public String getResultSubjectMarks() {
        return resultSubjectMarks;
    }
}
