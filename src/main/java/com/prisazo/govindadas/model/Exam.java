package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Exam {

    @SerializedName("exam_id")
    @Expose
    private String examId;

    /**
     * Numeric order of the ids, so the last element is the newest.
     */
    public static Comparator<Exam> COMPARE_BY_EXAMID = new Comparator<Exam>() {
        @Override
        public int compare(Exam a, Exam b) {
            return Long.compare(Long.parseLong(a.getExamId()), Long.parseLong(b.getExamId()));
        }
    };

    public String getExamId() {
        return examId;
    }
}
