/*
 * OkHttp interceptor that logs the name of each request header, not its value, under the tag
 * "hwjhttp". It then passes the request on unchanged and returns the response.
 */
package com.talnefen.one.android.network.api;

import android.util.Log;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class KeysInterceptors implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Set<String> names = originalRequest.headers().names();
        for (String name : names)
        {
            Log.e("hwjhttp", name);
        }
        Response response = chain.proceed(chain.request());
        return response;
    }
}
