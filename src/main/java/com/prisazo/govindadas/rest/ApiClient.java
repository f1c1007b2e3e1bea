/*
 * Lazily builds one shared Retrofit instance with a Gson converter, and returns that same instance
 * on every later call.
 */
package com.prisazo.govindadas.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    /**
     * The base URL is read once, from system property school.api.url; callbacks run on the main looper.
     */
    public static Retrofit getClient() {
        // Only the first call builds the client; later calls reuse it, so later changes to the
        // system property have no effect.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("school.api.url", "http://ams.college.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            // Creates a Handler per callback and posts the runnable to it, so
                            // onResponse and onFailure can change views without switching threads.
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
