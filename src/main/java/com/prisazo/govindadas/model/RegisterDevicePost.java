/*
 * Request body pairing a uid with a device token, serialized under those field names.
 */
package com.prisazo.govindadas.model;

public class RegisterDevicePost {

    String uid;
    String device_token;

    public RegisterDevicePost(String uid, String device_token) {
        this.uid = uid;
        this.device_token = device_token;
    }
}
