/*
 * Request body carrying the code as an int alongside the phone string.
 */
package com.prisazo.govindadas.model;

public class LoginUserDetailsPost {

    int otp;
    String phone;

    public LoginUserDetailsPost(int otp, String phone) {
        this.otp = otp;
        this.phone = phone;
    }
}
