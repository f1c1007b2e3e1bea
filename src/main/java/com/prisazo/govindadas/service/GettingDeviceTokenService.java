/*
 * When Firebase reports a new instance-ID token, onTokenRefresh fetches it and stores it through
 * PrefUtils, replacing the earlier value.
 */
package com.prisazo.govindadas.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.prisazo.govindadas.utils.PrefUtils;

/**
 * Keeps the device token in preference "devicetokenid".
 */
public class GettingDeviceTokenService extends FirebaseInstanceIdService {

    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        PrefUtils.putString("devicetokenid", token);
    }
}
