/*
 * Gson target holding only an assignment id, plus a shared comparator that orders assignments by
 * that id read as a number.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Assignment {

    @SerializedName("assignment_id")
    @Expose
    private String assignmentId;

    /**
     * Numeric order of the ids, so the last element is the newest.
     */
    public static Comparator<Assignment> COMPARE_BY_ASSIGNMENTID = new Comparator<Assignment>() {
        @Override
        public int compare(Assignment a, Assignment b) {
            // Both ids are parsed as long, so a null or non-numeric id throws. Numeric order puts
            // "9" before "10", which plain string order would not.
            return Long.compare(Long.parseLong(a.getAssignmentId()), Long.parseLong(b.getAssignmentId()));
        }
    };

    public String getAssignmentId() {
        return assignmentId;
    }
}
