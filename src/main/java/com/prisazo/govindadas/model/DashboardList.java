/*
 * Plain holder built in one constructor call with four values; only the tile map can be replaced
 * afterwards. The getters return the stored map and list objects themselves, so edits made through
 * them change this holder.
 */
package com.prisazo.govindadas.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A student's cached dashboard: tiles by title, the titles in order, and the time it was saved.
 */
public class DashboardList {

    /**
     * Set only by the constructor and never exposed by a getter.
     */
    private String uid;
    private HashMap<String, Dashboard_item> dashboardItemList;
    private ArrayList<String> dashboardTitle;
    /**
     * The time is kept as a string, in whatever format the caller passed in.
     */
    private String dashBoardTime;

    public DashboardList(String uid, HashMap<String, Dashboard_item> dashboardItemList, ArrayList<String> dashboardTitle, String dashBoardTime) {
        this.uid = uid;
        this.dashboardItemList = dashboardItemList;
        this.dashboardTitle = dashboardTitle;
        this.dashBoardTime = dashBoardTime;
    }

    public HashMap<String, Dashboard_item> getDashboardItemList() {
        return dashboardItemList;
    }

    public void setDashboardItemList(HashMap<String, Dashboard_item> dashboardItemList) {
        this.dashboardItemList = dashboardItemList;
    }

    public ArrayList<String> getDashboardTitle() {
        return dashboardTitle;
    }

    public String getDashBoardTime() {
        return dashBoardTime;
    }
}
