/*
 * Retrofit definitions for gift card calls, each one a form-encoded POST that returns an RxJava 1
 * Observable. Every call sends the caller's token field, and all but findBindSumAmont also send a
 * pa field passed through unchanged. findBindCards is the only call whose reply is a
 * BaseListResponse rather than a BaseResp.
 */
package com.talnefen.one.android.network.api;

import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.GetBindSumAccountBean;
import com.talnefen.one.android.network.responsebean.GiftCardBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftCardApi {

    /**
     * 绑定礼品卡
     */
    @FormUrlEncoded
    @POST("appCard/bindCard")
    Observable<BaseResp<BaseData>> bindCard(@Field("token") String token, @Field("pa") String pa);

    /**
     * 绑定卡列表
     */
    @FormUrlEncoded
    @POST("appCard/findBindCards")
    Observable<BaseListResponse<GiftCardBean>> findBindCards(@Field("token") String token, @Field("pa") String pa);

    /**
     * 获取绑定卡总金额
     */
    @FormUrlEncoded
    @POST("appCard/findBindSumAmont")
    Observable<BaseResp<GetBindSumAccountBean>> findBindSumAmont(@Field("token") String token);

    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST("appCard/payOrder")
    Observable<BaseResp<BaseData>> payOrder(@Field("token") String token, @Field("pa") String pa);

}
