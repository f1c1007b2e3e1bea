/*
 * Request body of nine strings, all set by one constructor. With no annotations, the field names
 * are the JSON keys, and Gson leaves out null fields by default.
 */
package com.prisazo.govindadas.model;

public class DashboardPost {

    String student_uid;
    String standard;
    String division;
    String message_id;
    String assignment_id;
    String workdone_id;
    String circular_id;
    String exam_id;
    String result_id;

    /**
     * Arguments follow the field order; all are strings, so swapping two ids still compiles but
     * sends the wrong values.
     */
    public DashboardPost(String student_uid, String standard, String division, String message_id, String assignment_id,
                         String workdone_id, String circular_id, String exam_id, String result_id) {
        this.student_uid = student_uid;
        this.standard = standard;
        this.division = division;
        this.message_id = message_id;
        this.assignment_id = assignment_id;
        this.workdone_id = workdone_id;
        this.circular_id = circular_id;
        this.exam_id = exam_id;
        this.result_id = result_id;
    }
}
