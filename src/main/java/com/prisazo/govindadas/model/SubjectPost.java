/*
 * Request body of standard, division and stream strings, written under those field names.
 */
package com.prisazo.govindadas.model;

public class SubjectPost {

    String standard;
    String division;
    String stream;

    public SubjectPost(String standard, String division, String stream) {
        this.standard = standard;
        this.division = division;
        this.stream = stream;
    }
}
