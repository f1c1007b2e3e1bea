/*
 * Wraps the workdone array of a reply as a list; null when the key is absent.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkdoneDetails {

    @SerializedName("workdone")
    @Expose
    private List<Workdone> workdone;

    public List<Workdone> getWorkdone() {
        return workdone;
    }
}
