/*
 * Request body with the same three fields as SubjectPost, serialized under their names.
 */
package com.prisazo.govindadas.model;

public class WorkdonePost {

    String standard;
    String division;
    String stream;

    public WorkdonePost(String standard, String division, String stream) {
        this.standard = standard;
        this.division = division;
        this.stream = stream;
    }
}
