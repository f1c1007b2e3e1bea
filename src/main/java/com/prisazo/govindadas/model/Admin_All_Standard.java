/*
 * Gson model for one entry of the all_standard list: id, name, division name and colour as
 * strings, plus a count. Each field has a getter and setter. The SerializedName annotations map
 * the snake_case JSON keys onto these camelCase fields, so renaming a field does not change the
 * JSON it reads.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admin_All_Standard {

    /**
     * The id is kept as a String exactly as it arrives; no numeric parsing happens here.
     */
    @SerializedName("standard_id")
    @Expose
    private String standardId;
    @SerializedName("standard_name")
    @Expose
    private String standardName;
    @SerializedName("standard_division_name")
    @Expose
    private String standardDivisionName;
    /**
     * The colour is stored as the raw JSON string and is not parsed or validated in this class.
     */
    @SerializedName("standard_colour")
    @Expose
    private String standardColour;
    /**
     * Boxed Integer, so a missing or null standard_count stays null, and unboxing getStandardCount
     * into an int then throws NullPointerException.
     */
    @SerializedName("standard_count")
    @Expose
    private Integer standardCount;

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getStandardDivisionName() {
        return standardDivisionName;
    }

    public void setStandardDivisionName(String standardDivisionName) {
        this.standardDivisionName = standardDivisionName;
    }

    public String getStandardColour() {
        return standardColour;
    }

    public void setStandardColour(String standardColour) {
        this.standardColour = standardColour;
    }

    public Integer getStandardCount() {
        return standardCount;
    }

    public void setStandardCount(Integer standardCount) {
        this.standardCount = standardCount;
    }
}
