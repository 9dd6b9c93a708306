package com.talnefen.one.android.network;

import com.ralrobex.network.api.CleaningServiceApi;
import com.talnefen.one.android.network.api.CameraApi;
import com.talnefen.one.android.network.api.DownloadApi;
import com.talnefen.one.android.network.api.GiftCardApi;
import com.talnefen.one.android.network.api.KeysApi;
import com.talnefen.one.android.network.api.KeysInterceptors;
import com.talnefen.one.android.network.api.RequestConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The G2 services (Retrofit over OkHttp, answers as RxJava 1 Observables). The setting keys.api.url, when given,
 * replaces the scheme, host and port of every URL (the base URLs of RequestConstants and full URLs such as image
 * downloads) and keeps their paths; the services are built again when the setting changes.
 */
public class Network {
    private static final String SETTING = "keys.api.url";
    private static OkHttpClient httpClient;
    private static String clientSetting;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static KeysApi getKeysApi() {
        return service(KeysApi.class, RequestConstants.BASE_URL);
    }

    public static GiftCardApi getGiftCardApi() {
        return service(GiftCardApi.class, RequestConstants.BASE_URL);
    }

    public static DownloadApi getDownloadApi() {
        return service(DownloadApi.class, RequestConstants.BASE_URL);
    }

    public static CameraApi getCameraApi() {
        return service(CameraApi.class, RequestConstants.CAMERA_HOST);
    }

    public static CleaningServiceApi getCleaningServiceApi() {
        return service(CleaningServiceApi.class, RequestConstants.XIAOMIMI_URL);
    }

    /** The client of every service: the app's headers, logging, and the host that keys.api.url names. */
    public static synchronized OkHttpClient getHttpClient() {
        String setting = System.getProperty(SETTING);
        if (httpClient == null || !String.valueOf(setting).equals(clientSetting)) {
            clientSetting = String.valueOf(setting);
            services.clear();
            httpClient = OkHttp3Utils.getOkHttpClient().newBuilder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            return chain.proceed(request.newBuilder().url(toSetting(request.url())).build());
                        }
                    })
                    .addInterceptor(new KeysInterceptors())
                    .build();
        }
        return httpClient;
    }

    private static synchronized <T> T service(Class<T> type, String baseUrl) {
        OkHttpClient client = getHttpClient();
        Object service = services.get(type);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(toSetting(HttpUrl.parse(baseUrl)))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(type);
            services.put(type, service);
        }
        return type.cast(service);
    }

    /** The URL with the scheme, host and port of keys.api.url; unchanged when the setting is not given. */
    static HttpUrl toSetting(HttpUrl url) {
        String setting = System.getProperty(SETTING);
        HttpUrl target = setting == null ? null : HttpUrl.parse(setting);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
