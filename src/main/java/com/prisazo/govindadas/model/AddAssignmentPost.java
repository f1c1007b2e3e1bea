/*
 * Holds one assignment's class placement, title, staff and subject references, details, start and
 * end dates, attachment path and two integer flags as plain fields. Each instance is filled by one
 * of three constructors and then only read through getters; there are no setters, so it does not
 * change after construction. The constructors differ in how much they fill: the shortest gives no
 * id or documents, the middle adds both, and the longest also adds staffName and subjectName.
 */
package com.prisazo.govindadas.model;

public class AddAssignmentPost {

    String division;
    String stream;
    String standard;
    String details;
    String start_date;
    String end_date;
    String assignment_name;
    String documentName;
    String imageName;
    String path;
    String staff;
    String subject;
    String documents;
    String subjectName;
    String staffName;
    int assignmentid;
    int status;
    int notifySMS;

    /**
     * With this constructor assignmentid stays 0 and documents, staffName and subjectName stay
     * null, so getassignmentId returns 0 and getDocuments, getStaffName and getSubjectName return
     * null.
     */
    public AddAssignmentPost(String standard, String division, String stream, String assignment_name,String staff, String subject,String details,String start_date,String end_date, String path, int status, int notifySMS){
        this.standard=standard;
        this.division=division;
        this.stream=stream;
        this.assignment_name=assignment_name;
        this.staff=staff;
        this.subject=subject;
        this.details=details;
        this.start_date=start_date;
        this.end_date=end_date;
        this.path=path;
        this.status=status;
        this.notifySMS=notifySMS;
    }

    /**
     * Adds the id and the documents string; staffName and subjectName stay null. The end date is
     * also printed to standard output as a side effect.
     */
    public AddAssignmentPost(int assignmentid,String standard, String division, String stream, String assignment_name, String staff,String subject, String details, String start_date,
                             String end_date, String path,String documents, int status,int notifySMS) {
        this.assignmentid = assignmentid;
        this.division = division;
        this.standard = standard;
        this.stream = stream;
        this.assignment_name = assignment_name;
        this.staff = staff;
        this.subject = subject;
        this.details = details;
        this.start_date = start_date;
        this.notifySMS=notifySMS;
        this.end_date = end_date;
        System.out.println("event end date in model....."+end_date);
        this.path = path;
        this.status = status;
        this.documents=documents;
    }
    /**
     * Same as the previous constructor plus staffName and subjectName, which sit between subject
     * and details in the parameter list; since all of these are Strings, a call with swapped
     * arguments still compiles and fills the wrong fields.
     */
    public AddAssignmentPost(int assignmentid,String standard, String division, String stream, String assignment_name, String staff,String subject,String staffName,String subjectName, String details, String start_date,
                             String end_date, String path,String documents, int status,int notifySMS) {
        this.assignmentid = assignmentid;
        this.standard=standard;
        this.division = division;
        this.stream = stream;
        this.assignment_name = assignment_name;
        this.staff = staff;
        this.subject = subject;
        this.details = details;
        this.start_date = start_date;
        this.notifySMS=notifySMS;
        this.subjectName=subjectName;
        this.staffName=staffName;
        this.end_date = end_date;
        System.out.println("event end date in model....."+end_date);
        this.path = path;
        this.status = status;
        this.documents=documents;
    }
    public int getassignmentId() {
        return assignmentid;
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

    public String getAssignmentName() {
        return  assignment_name;
    }

    public String getStaff() { return staff; }
    public String getStaffName() { return staffName; }
    public String getSubjectName() { return subjectName; }

    public String getSubject() { return subject; }

    public String getDetails() { return details; }

    public String getStart_date() { return start_date; }

    public String getEnd_date() { return end_date; }

    /**
     * status and notifySMS are stored exactly as passed, with no range check.
     */
    public int getStatus() { return status; }

    public int getNotifySMS() { return notifySMS; }

}
