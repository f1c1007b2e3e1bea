/*
 * Request body with one field, which Gson writes under the key phone.
 */
package com.prisazo.govindadas.model;

public class LoginOTPPost {

    String phone;

    public LoginOTPPost(String phone) {
        this.phone = phone;
    }
}
