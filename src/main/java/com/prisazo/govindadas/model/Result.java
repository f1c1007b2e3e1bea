/*
 * One parsed test result: date, test name, percentage, grade, and per-subject lists of marks and
 * grades. It also has a comparator that orders results by their numeric id.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

public class Result {

    @SerializedName("result_id")
    @Expose
    private String resultId;
    @SerializedName("exam_date")
    @Expose
    private String examDate;
    @SerializedName("test_name")
    @Expose
    private String testName;
    /**
     * Primitive float, so a missing percentage reads as 0.0 rather than null.
     */
    @SerializedName("percentage")
    @Expose
    private float percentage;
    @SerializedName("grade")
    @Expose
    private String grade;
    /**
     * Both lists are null, not empty, when their keys are missing, so check them before iterating.
     */
    @SerializedName("test_result")
    @Expose
    private List<TestResult> testResult;
    @SerializedName("grading_subjects")
    @Expose
    private List<GradingSubject> gradingSubjects;

    /**
     * Numeric order of the ids, so the last element is the newest.
     */
    public static Comparator<Result> COMPARE_BY_RESULTID = new Comparator<Result>() {
        @Override
        public int compare(Result a, Result b) {
            // Reads resultId directly because the class has no getter for it. Long.parseLong
            // throws on a null or non-numeric id, and numeric order ranks "9" before "10".
            return Long.compare(Long.parseLong(a.resultId), Long.parseLong(b.resultId));
        }
    };

    public String getExamDate() {
        return examDate;
    }

    public String getTestName() {
        return testName;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getGrade() {
        return grade;
    }

    public List<TestResult> getTestResult() {
        return testResult;
    }

    public List<GradingSubject> getGradingSubjects() {
        return gradingSubjects;
    }
}
