/*
 * Gson target holding only a circular id, with a comparator that sorts circulars by that id as a
 * number.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Circular {

    @SerializedName("circular_id")
    @Expose
    private String circularId;

    /**
     * Numeric order of the ids, so the last element is the newest.
     */
    public static Comparator<Circular> COMPARE_BY_CIRCULARID = new Comparator<Circular>() {
        @Override
        public int compare(Circular a, Circular b) {
            // Long.parseLong throws on a null or non-numeric id; example: ids "12" and "3" sort as
            // 3 then 12.
            return Long.compare(Long.parseLong(a.getCircularId()), Long.parseLong(b.getCircularId()));
        }
    };

    public String getCircularId() {
        return circularId;
    }
}
