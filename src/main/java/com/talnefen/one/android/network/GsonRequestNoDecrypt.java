/*
 * Sends asynchronous POST requests with OkHttp and uses Gson to turn the JSON reply into an
 * instance of the class given at construction. The two request overloads differ only in how the
 * body is built: one takes a ready string, the other encodes a map as form fields. Replies then go
 * through the same checks. A non-2xx status, or a body that isGoodJson rejects, becomes onFailure
 * with an IOException; otherwise the parsed object goes to onResponse. Callbacks run on OkHttp's
 * dispatcher thread, so callers must post any UI work to the main thread themselves.
 */
package com.talnefen.one.android.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GsonRequestNoDecrypt<T> {

    private static final String TAG = GsonRequestNoDecrypt.class.getSimpleName();

    /**
     * Content type for the string overload's body is form-urlencoded UTF-8, and that string is
     * sent under this header exactly as given.
     */
    private static final MediaType JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private OkHttpClient client = new OkHttpClient();
    private final Gson gson;
    /**
     * Gson needs this class to know what to build, because generic erasure means T alone cannot
     * tell it at runtime.
     */
    private Class<T> type;

    public GsonRequestNoDecrypt(Class<T> t) {
        gson = new Gson();
        // Replaces the field's default client with one that waits up to 30 seconds to connect;
        // read and write timeouts are left at OkHttp's defaults.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        this.type = t;
    }

    /**
     * params becomes the body unchanged; responseCallback is called here without a null check,
     * unlike in the map overload.
     */
    public void request(String url, String params, final ResponseCallback<T> responseCallback){
        RequestBody body = RequestBody.create(JSON, params);
        Request request = new Request.Builder()
                .tag(url)
                .url(url)
                .post(body)
                .build();
        Log.d(TAG, "url:" + url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                responseCallback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException{
                if (!response.isSuccessful()) {
                    // Closing the response releases the connection, since its body is never read
                    // on this path.
                    response.close();
                    responseCallback.onFailure(call, new IOException("Unexpected code " + response));
                    return;
                }
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                String responseData = response.body().string();
                Log.d(TAG, "decode response:" + responseData);
                // Gson would throw on malformed text, so this check routes such replies to
                // onFailure instead.
                if (isGoodJson(responseData)) {
                    responseCallback.onResponse(gson.fromJson(responseData, type));
                }else{
                    responseCallback.onFailure(call, new IOException("Unexpected code " + response));
                }
            }
        });

    }

    public void request(String url, Map<String, String> params, final ResponseCallback<T> responseCallback) throws IOException {
        // An empty form is used when params is null or empty, so a POST with a body is still sent.
        RequestBody body = new FormBody.Builder().build();
        if(params != null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            Set<Map.Entry<String, String>> entitys = params.entrySet();
            for (Map.Entry<String, String> entity : entitys) {
                // Blank keys are dropped and null or blank values become empty strings, so
                // {a=null, ""=x, b=1} encodes as a=&b=1, in the map's iteration order.
                if (entity.getKey() == null || "".equals(entity.getKey())) {
                    continue;
                }
                if (entity.getValue() == null || "".equals(entity.getValue())) {
                    form.add(entity.getKey(), "");
                    continue;
                } else {
                    form.add(entity.getKey(), entity.getValue());
                }
            }
            body = form.build();
        }
        Request request = new Request.Builder()
                .tag(url)
                .post(body)
                .url(url)
                .build();
        Log.d(TAG, "url:" + url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (responseCallback != null) {
                    responseCallback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    if (responseCallback != null) {
                        responseCallback.onFailure(call, new IOException("Unexpected code " + response));
                    }
                } else {
                    String responseData = response.body().string();
                    Log.d(TAG, "decode response:" + responseData);
                    if (isGoodJson(responseData)) {
                        if (responseCallback != null) {
                            responseCallback.onResponse(gson.fromJson(responseData, type));
                        }
                    } else if (responseCallback != null) {
                        responseCallback.onFailure(call, new IOException("Unexpected code " + response));
                    }
                }
            }
        });
    }

    /**
     * Returns false for null or empty text; otherwise it returns true exactly when Gson's
     * JsonParser accepts the text without throwing a JsonParseException.
     */
    public static boolean isGoodJson(String json) {
        boolean isgodjson = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                new JsonParser().parse(json);
                isgodjson = true;
            } catch (JsonParseException e) {
            }
        }
        return isgodjson;
    }
}
