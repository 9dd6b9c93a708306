/*
 * Builds one shared OkHttpClient on the first call and returns that same instance afterwards. Each
 * request first passes an application interceptor that sets the app-ver and User-Agent headers. It
 * then passes a network interceptor that logs full bodies in debug builds only. Responses may be
 * kept in a 10 MiB disk cache under the app's cache directory. Connecting may take up to 60
 * seconds, and reads and writes up to 30 seconds each.
 */
package com.talnefen.one.android.network;

import android.util.Base64;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.ActivityUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {

    /**
     * This static initialiser needs KeysApplication's instance to exist before this class is first
     * used.
     */
    private static File cacheDirectory = new File(KeysApplication.getInstance().getApplicationContext().getCacheDir().getAbsolutePath(), "shoupuokhttp");
    /**
     * The cache size is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

    private static OkHttpClient mOkHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    // The fields are joined by commas in this order: Android, SDK version, brand,
                    // device type, app name, version name, connection type and local IP.
                    String user_agent = "Android"+","+ActivityUtil.getSdkVersion()+","+ActivityUtil.getDeviceBand()+","+ActivityUtil.getDeviceType()+","+KeysApplication.getInstance().getResources().getString(R.string.app_name)+","+ActivityUtil.getVersionName(KeysApplication.getInstance())+","+ActivityUtil.getConnectedType()+","+ActivityUtil.getLocalIpAddress();
                    // NO_WRAP keeps the Base64 output on a single line, because a header value
                    // cannot contain line breaks.
                    user_agent = Base64.encodeToString(user_agent.getBytes(), Base64.NO_WRAP);
                    // header() replaces any existing value of these names rather than adding a
                    // second one.
                    Request authorised = originalRequest.newBuilder()
                            .header("app-ver","06230")
                            .header("User-Agent", user_agent)
                            .build();
                    return chain.proceed(authorised);
                }
            }).addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(ActivityUtil.isApkInDebug()
                            ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .cache(cache)
                    .build();
        }
        return mOkHttpClient;
    }
}
