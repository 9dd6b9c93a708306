/*
 * Builds one Retrofit Service and caches it in static fields. The client is configured with
 * 15-second connect and 30-second read timeouts, Gson body conversion and RxJava call adaptation.
 * getService is synchronized, so concurrent callers share one instance and never build two at
 * once.
 */
package com.talnefen.http.bussiness;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    public static final String API_URL = "http://api.lodging.example/keys/";
    private static Service service;
    /**
     * The URL the cached service was built from, compared on each call to decide whether to
     * rebuild.
     */
    private static String baseUrl;

    /** The service for the base URL that keys.api.url names, else API_URL; rebuilt when that setting changes. */
    public static synchronized Service getService() {
        String url = System.getProperty("keys.api.url", API_URL);
        // A property value without a trailing slash makes Retrofit's baseUrl throw
        // IllegalArgumentException, and the cached service is then left unchanged.
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
            service = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(Service.class);
        }
        return service;
    }
}
