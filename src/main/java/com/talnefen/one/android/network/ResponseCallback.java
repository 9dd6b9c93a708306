/*
 * Receives the result of a GsonRequestNoDecrypt call: the parsed object or a failure.
 */
package com.talnefen.one.android.network;

import java.io.IOException;

import okhttp3.Call;

public interface ResponseCallback<T>  {

    void onFailure(Call call, IOException e);

    void onResponse(T response);
}
