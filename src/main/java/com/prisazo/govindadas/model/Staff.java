/*
 * Gson target for a staff profile with seventeen string fields. Each field has a getter and none
 * has a setter, so values come only from parsing. A field is null whenever its key is missing from
 * the reply.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Staff {

    /**
     * Serialized as staff_id; the getter keeps the lower-case field name, getStaffid.
     */
    @SerializedName("staff_id")
    @Expose
    private String staffid;
    @SerializedName("staff_name")
    @Expose
    private String staffName;
    @SerializedName("staff_rfid")
    @Expose
    private String staffRfid;
    /**
     * Kept as the raw string from the reply; no date parsing or validation happens here.
     */
    @SerializedName("staff_date_of_birth")
    @Expose
    private String staffDateOfBirth;
    @SerializedName("staff_sex")
    @Expose
    private String staffSex;
    @SerializedName("staff_qualification")
    @Expose
    private String staffQualification;
    /**
     * Read from staff_experience; the getter getStaffExperince follows this field's spelling, so
     * renaming the field means renaming the getter too.
     */
    @SerializedName("staff_experience")
    @Expose
    private String staffExperince;
    @SerializedName("staff_designation")
    @Expose
    private String staffDesignation;
    @SerializedName("staff_phone")
    @Expose
    private String staffPhone;
    /**
     * Read from staff_phone1, separately from staff_phone; each is null on its own when its key is
     * absent.
     */
    @SerializedName("staff_phone1")
    @Expose
    private String staffPhone1;
    @SerializedName("staff_address")
    @Expose
    private String staffAddress;
    @SerializedName("staff_status")
    @Expose
    private String staffStatus;
    @SerializedName("staff_group")
    @Expose
    private String staffGroup;
    @SerializedName("staff_section")
    @Expose
    private String staffSection;
    /**
     * Holds staff_photo exactly as sent; nothing in this class joins it to a base path.
     */
    @SerializedName("staff_photo")
    @Expose
    private String staffPhoto;
    /**
     * Both timestamps stay strings in whatever format the reply uses.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("last_updated")
    @Expose
    private String lastUpdated;

    public String getStaffid() {
        return staffid;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffRfid() {
        return staffRfid;
    }

    public String getStaffDateOfBirth() {
        return staffDateOfBirth;
    }

    public String getStaffSex() {
        return staffSex;
    }

    public String getStaffQualification() {
        return staffQualification;
    }

    public String getStaffExperince() {
        return staffExperince;
    }

    public String getStaffDesignation() {
        return staffDesignation;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public String getStaffPhone1() {
        return staffPhone1;
    }

    public String getStaffAddress() {
        return staffAddress;
    }

    public String getStaffStatus() {
        return staffStatus;
    }

    public String getStaffGroup() {
        return staffGroup;
    }

    public String getStaffSection() {
        return staffSection;
    }

    public String getStaffPhoto() {
        return staffPhoto;
    }

    public String getCreated() {
        return created;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }
}
