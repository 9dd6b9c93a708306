/*
 * Retrofit GET to a URL supplied on each call, returning the raw, unparsed response body.
 */
package com.talnefen.one.android.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadApi {

    /**
     * 文件下载
     */
    @GET()
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
