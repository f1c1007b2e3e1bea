/*
 * Gson target for a single day's attendance entry. Both values stay strings and are null when
 * their keys are missing.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * date is "yyyy-MM-dd"; status is "1" present, "0" absent or "2".
 */
public class Viewattendance {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("status")
    @Expose
    private String status;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
