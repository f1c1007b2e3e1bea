/*
 * Request body sending phone and password under their field names.
 */
package com.prisazo.govindadas.model;

public class LoginPost {

    String phone;
    String password;

    public LoginPost(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
