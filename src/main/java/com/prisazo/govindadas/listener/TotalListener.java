/*
 * Callback reporting a type string together with a map of integer keys to integer status values.
 */
package com.prisazo.govindadas.listener;

import java.util.HashMap;

public interface TotalListener {
    public void  onTotalChanged(String type, HashMap<Integer, Integer> listAttendanceStatus);
}
