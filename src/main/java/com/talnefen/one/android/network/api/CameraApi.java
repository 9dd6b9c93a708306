/*
 * Retrofit definition of one GET whose path resolves against the client's base URL; it returns a
 * list of camera details wrapped in BaseResp.
 */
package com.talnefen.one.android.network.api;

import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.CameraDetailBean;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface CameraApi {

    /**
     * 小蜜蜜摄像头信息
     */
    @GET("WmsOrder/GetLandlordServer")
    Observable<BaseResp<List<CameraDetailBean>>> getCameraDetail();

}
