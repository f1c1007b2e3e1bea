/*
 * Holds one workdone entry: class placement, name, date, staff and subject references, details,
 * start and end times, attachment path and two integer flags. Each instance is filled by one of
 * three constructors and then only read through getters, with no setters. The shortest constructor
 * gives no id or documents, the middle adds both, and the longest also fills staffName and
 * subjectName.
 */
package com.prisazo.govindadas.model;

public class AddWorkdonePost {

    String division;
    String stream;
    String standard;
    String start_time;
    String end_time;
    String workdone_name;
    String documentName;
    String imageName;
    String path;
    String staff;
    String subject;
    String documents;
    String subjectName;
    String staffName;
    int workdoneid;
    int status;
    int notifySMS;
    String workdone_date;
    String details;

    /**
     * workdoneid stays 0 and documents, staffName and subjectName stay null here, so the matching
     * getters return 0 and null.
     */
    public AddWorkdonePost(String standard, String division, String stream, String workdone_name,String workdone_date, String staff, String subject,String details,String start_time,String end_time, String path, int status, int notifySMS){
        this.standard=standard;
        this.division=division;
        this.stream=stream;
        this.workdone_name=workdone_name;
        this.workdone_date=workdone_date;
        this.staff=staff;
        this.subject=subject;
        this.details=details;
        this.start_time=start_time;
        this.end_time=end_time;
        this.path=path;
        this.status=status;
        this.notifySMS=notifySMS;
    }

    /**
     * Adds the id and documents; workdone_date follows workdone_name and comes before staff,
     * unlike the assignment model, which has no date at that position.
     */
    public AddWorkdonePost(int workdoneid,String standard, String division, String stream, String workdone_name, String workdone_date,String staff,String subject, String details, String start_time,
                           String end_time, String path,String documents, int status,int notifySMS) {
        this.workdoneid = workdoneid;
        this.division = division;
        this.stream = stream;
        this.standard = standard;
        this.workdone_name = workdone_name;
        this.workdone_date = workdone_date;
        this.staff = staff;
        this.subject = subject;
        this.details = details;
        this.start_time = start_time;
        this.notifySMS=notifySMS;
        this.end_time = end_time;
        this.path = path;
        this.status = status;
        this.documents=documents;
    }
    /**
     * Also fills staffName and subjectName, passed between subject and details; because all of
     * these are Strings, a misordered call still compiles and fills the wrong fields.
     */
    public AddWorkdonePost(int workdoneid,String standard, String division, String stream, String workdone_name, String workdone_date,String staff,String subject,String staffName,String subjectName, String details, String start_time,
                           String end_time, String path,String documents, int status,int notifySMS) {
        this.workdoneid = workdoneid;
        this.division = division;
        this.stream = stream;
        this.standard = standard;
        this.workdone_name = workdone_name;
        this.workdone_date = workdone_date;
        this.staff = staff;
        this.subject = subject;
        this.details = details;
        this.start_time = start_time;
        this.notifySMS=notifySMS;
        this.subjectName=subjectName;
        this.staffName=staffName;
        this.end_time = end_time;
        this.path = path;
        this.status = status;
        this.documents=documents;
    }
    public int getworkdoneId() {
        return workdoneid;
    }

    public String getStanadard() {
        return standard;
    }

    public String getDivision() { return division; }

    public String getStream() { return stream; }

    public String getDocuments() { return documents; }

    /**
     * Returns the path field; there is no separate image field behind this getter.
     */
    public String getImages() { return path; }

    public String getWorkdoneName() {
        return  workdone_name;
    }
    public String getWorkdoneDate() {
        return  workdone_date;
    }

    public String getStaff() { return staff; }
    public String getStaffName() { return staffName; }
    public String getSubjectName() { return subjectName; }

    public String getSubject() { return subject; }

    public String getDetails() { return details; }

    public String getStart_time() { return start_time; }

    public String getEnd_time() { return end_time; }

    public int getStatus() { return status; }

    /**
     * status and notifySMS are stored as passed, with no range check.
     */
    public int getNotifySMS() { return notifySMS; }

}
