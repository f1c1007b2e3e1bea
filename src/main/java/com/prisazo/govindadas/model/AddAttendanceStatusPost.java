/*
 * Holds the class placement and date, and optionally subject and period, for an attendance status
 * request; its fields are package-private and have no getters.
 */
package com.prisazo.govindadas.model;

public class AddAttendanceStatusPost {

    String standard;
    String division;
    String stream;
    String subjectName;
    String attendance_date;
    int period;

    /**
     * With this constructor period stays 0 and subjectName stays null.
     */
    public AddAttendanceStatusPost(String standard, String division, String stream, String attendance_date){
        this.standard=standard;
        this.division=division;
        this.stream=stream;
        this.attendance_date=attendance_date;
    }

    public AddAttendanceStatusPost(String standard, String division, String stream,String subjectName, String attendance_date,int period){
        this.standard=standard;
        this.period=period;
        this.division=division;
        this.subjectName=subjectName;
        this.stream=stream;
        this.attendance_date=attendance_date;
    }
}
