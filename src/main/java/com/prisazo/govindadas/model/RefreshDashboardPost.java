package com.prisazo.govindadas.model;

/**
 * phone holds two numbers joined as "first-second".
 */
public class RefreshDashboardPost {

    String phone;

    public RefreshDashboardPost(String phone) {
        this.phone = phone;
    }
}
