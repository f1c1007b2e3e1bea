package com.prisazo.govindadas;

import android.os.Looper;

import com.prisazo.govindadas.rest.ApiClient;

import device.Device;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import schoolapi.SchoolApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The school API's replacement server, started once per test run on a free loopback port, and a wait
 * for the app's requests to be answered.
 */
public final class SchoolApi {

    public static SchoolApiServer server;

    public static SchoolApiServer start() throws Exception {
        if (server == null) {
            server = new SchoolApiServer(SchoolApiServer.DATA);
            server.start();
            System.setProperty("school.api.url", server.url());
        }
        return server;
    }

    /** The code of the last OTP the server sent by SMS. */
    public static String otp() {
        String sms = server.lastSms();
        return sms.substring(sms.length() - 6);
    }

    /** Runs the main looper until the app's HTTP client and threads are done and nothing is due. */
    public static void settle() throws InterruptedException {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        shadowOf(Looper.getMainLooper()).idle();
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 || Device.appThreadRunning()
                || !shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
