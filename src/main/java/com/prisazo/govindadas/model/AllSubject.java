/*
 * Gson target for one subject entry, pairing its display name with its code; both are read-only
 * once parsed.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllSubject {

    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @SerializedName("subject_code")
    @Expose
    private String subjectCode;

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }
}
