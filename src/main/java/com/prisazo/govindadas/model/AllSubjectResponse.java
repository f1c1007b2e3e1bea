/*
 * Wraps the all_subject array of a reply; getAllSubject returns null when that key is absent.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllSubjectResponse {

    @SerializedName("all_subject")
    @Expose
    private List<AllSubject> allSubject;

    public List<AllSubject> getAllSubject() {
        return allSubject;
    }
}
