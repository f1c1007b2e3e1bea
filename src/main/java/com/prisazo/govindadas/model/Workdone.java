/*
 * Gson target for one work-done entry: name, date, subject, staff name, details, and start and end
 * times. All are strings read through getters, with no setters.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Workdone {

    @SerializedName("workdone_name")
    @Expose
    private String workdoneName;
    /**
     * The date and times are not parsed, so their format is whatever the reply sends. Sorting them
     * as strings orders correctly only for fixed-width formats such as "yyyy-MM-dd".
     */
    @SerializedName("workdone_date")
    @Expose
    private String workdoneDate;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @SerializedName("staff_name")
    @Expose
    private String staffName;
    /**
     * Free text from the reply; it may be null when the details key is absent.
     */
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;

    public String getWorkdoneName() {
        return workdoneName;
    }

    public String getWorkdoneDate() {
        return workdoneDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getDetails() {
        return details;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
