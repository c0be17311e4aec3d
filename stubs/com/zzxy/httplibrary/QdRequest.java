// Stand-in for com.zzxy.httplibrary's QdRequest (the app's HTTP library, not served by any
// registry): one Retrofit over OkHttp and Gson whose services post to the backend named by the
// setting "backend.url" (a system property, http://127.0.0.1:8866/ unless set), with callbacks on
// the main thread as on a device.
package com.zzxy.httplibrary;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QdRequest {
    private static QdRequest instance;
    private final Retrofit retrofit;

    private QdRequest() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "http://127.0.0.1:8866/"))
                // Numbers inside an untyped result keep their text (3 stays 3, not 3.0).
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()))
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public static synchronized QdRequest getInstance() {
        if (instance == null) {
            instance = new QdRequest();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
