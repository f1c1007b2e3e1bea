/*
 * Carries one attendance submission: staff id, period, class placement, date and a status string.
 * It is set once by one of three constructors and read through getters. Period starts at 1 through
 * its field initializer, and only the constructor without a period argument keeps that value.
 */
package com.prisazo.govindadas.model;

public class AddAttendancePost {

    String staffid;
    int period=1;
    String standard;
    String division;
    String stream;
    String subjectName;
    String attendance_date;
    String attendance_status;


    public AddAttendancePost(String staffid, int period, String standard, String division, String attendance_date, String attendance_status){
        this.staffid=staffid;
        this.period=period;
        this.standard=standard;
        this.division=division;
        this.attendance_date=attendance_date;
        this.attendance_status=attendance_status;
    }
    /**
     * Only this constructor sets stream and subjectName; neither has a getter in this class.
     */
    public AddAttendancePost(String staffid, int period,String standard, String division, String stream,String subjectName, String attendance_date, String attendance_status){
        this.staffid=staffid;
        this.period=period;
        this.standard=standard;
        this.stream=stream;
        this.division=division;
        this.subjectName=subjectName;
        this.attendance_date=attendance_date;
        this.attendance_status=attendance_status;
    }
    /**
     * Leaves period at its initial 1, and stream and subjectName null.
     */
    public AddAttendancePost(String staffid, String standard, String division, String attendance_date, String attendance_status){
        this.staffid=staffid;
        this.standard=standard;
        this.division=division;
        this.attendance_date=attendance_date;
        this.attendance_status=attendance_status;
    }

    public String staffID(){
        return staffid;
    }

    public int getPeriod(){
        return period;
    }

    public String getStanadard() { return standard; }

    public String getAttendanceDivision() { return division; }

    public String getDate() { return attendance_date; }

    public String getAttendanceStatus() { return attendance_status; }
}
