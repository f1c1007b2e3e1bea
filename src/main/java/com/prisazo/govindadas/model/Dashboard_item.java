/*
 * One tile built in code, not parsed: an int icon, a title, and a count that is the only value
 * that can change after creation.
 */
package com.prisazo.govindadas.model;

public class Dashboard_item {

    private int dashboardIcon;
    private String dashboardTitle;
    private int dashboardCount;

    public Dashboard_item(int dashboardIcon, String dashboardTitle, int dashboardCount) {
        this.dashboardIcon = dashboardIcon;
        this.dashboardTitle = dashboardTitle;
        this.dashboardCount = dashboardCount;
    }

    public int getDashboardIcon() {
        return dashboardIcon;
    }

    public String getDashboardTitle() {
        return dashboardTitle;
    }

    public int getDashboardCount() {
        return dashboardCount;
    }

    /**
     * The only mutator, so a tile's count can be updated in place without rebuilding the tile.
     */
    public void setDashboardCount(int dashboardCount) {
        this.dashboardCount = dashboardCount;
    }
}
