/*
 * Declares the Retrofit endpoints for the cleaning service. These cover order lists and lookups,
 * service, linen, consumable and goods lists, booking times, houses by mobile, order creation,
 * deposit and order payment checks and payments, SMS verification, cancellation, approval, review
 * and amount quotes. Every method returns an RxJava Observable whose reply is wrapped in
 * BaseResponse. The GET methods that take an argument send it as the query parameter named param,
 * and the POST and PATCH methods send a BaseRequest as the body.
 */
package com.ralrobex.network.api;

import com.ralrobex.model.CleanServiceOrderDetail;
import com.ralrobex.model.CleanServiceTimeInterval;
import com.ralrobex.model.CleaningServiceOrder;
import com.ralrobex.model.CleaningServiceType;
import com.ralrobex.model.Consumables;
import com.ralrobex.model.House;
import com.ralrobex.model.Linen;
import com.ralrobex.model.StandardProduct;
import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.response.BaseResponse;
import com.talnefen.one.android.network.model.Charge;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CleaningServiceApi {

    /**
     * The status value is sent as the param query value, not under a key of its own.
     */
    @GET("WmsOrder/GetOrderList")
    Observable<BaseResponse<List<CleaningServiceOrder>>> getServiceOrderList(@Query("param") String status);

    @GET("WmsOrder/GetOrderById")
    Observable<BaseResponse<CleanServiceOrderDetail>> getServiceOrderById(@Query("param") String id);

    @GET("WmsOrder/GetOrderByOrderNo")
    Observable<BaseResponse<CleanServiceOrderDetail>> getServiceOrderByNo(@Query("param") String order_no);

    @GET("WmsOrder/GetServiceList")
    Observable<BaseResponse<List<CleaningServiceType>>> getServiceList();

    @GET("WmsOrder/GetLinenList")
    Observable<BaseResponse<List<Linen>>> getLinenList();

    @GET("WmsOrder/GetConsumablesList")
    Observable<BaseResponse<List<Consumables>>> getConsumablesList();

    /**
     * Returns one CleanServiceTimeInterval for each date, each holding that date's time slots.
     */
    @GET("WmsOrder/GetOrderInventory")
    Observable<BaseResponse<List<CleanServiceTimeInterval>>> getServiceBookingTime();

    @GET("WmsOrder/GetHouseListByMobile")
    Observable<BaseResponse<List<House>>> getHouseListByMobile(@Query("param") String mobile);

    /**
     * The response type is a raw BaseResponse with no type argument, so any payload comes back
     * untyped and the caller must cast it.
     */
    @POST("WmsOrder/CreateOrder")
    Observable<BaseResponse> createCleaningServiceOrder(@Body BaseRequest request);

    @GET("WmsOrder/CheckUserNeedPayment")
    Observable<BaseResponse> checkCleaningServiceOrderNeedPayment(@Query("param") String mobile);

    @GET("WmsOrder/CheckDepositPayment")
    Observable<BaseResponse> checkCleaningServiceDepositNeedPayment(@Query("param") String mobile);

    @GET("WmsOrder/GetDepositByHouseId")
    Observable<BaseResponse> getCleaningServiceDeposit(@Query("param") String house_id);

    @GET("WmsOrder/GetDepositPaymentStatus")
    Observable<BaseResponse> getCleaningServiceDepositPaymentStatus(@Query("param") String order_no);

    /**
     * Returns a Charge inside the response; the order payment call below returns the same type.
     */
    @POST("WmsOrder/PaymentDeposit")
    Observable<BaseResponse<Charge>> payCleaningServiceDeposit(@Body BaseRequest request);

    @GET("WmsOrder/GetOrderPaymentStatus")
    Observable<BaseResponse> getCleaningServiceOrderPaymentStatus(@Query("param") String order_no);

    @POST("WmsOrder/PaymentOrder")
    Observable<BaseResponse<Charge>> payCleaningServiceOrder(@Body BaseRequest request);

    @GET("WmsOrder/GetGoodsListByHouseId")
    Observable<BaseResponse<List<StandardProduct>>> getStandardProductList(@Query("param") String houseId);

    @POST("Common/SendVerifyCode")
    Observable<BaseResponse> sendVerifyCode(@Body BaseRequest request);

    @POST("Common/VerifyCode")
    Observable<BaseResponse> verifyCode(@Body BaseRequest request);

    /**
     * Cancellation after payment and cancellation before payment are separate PATCH endpoints, so
     * the caller must choose one based on the payment state of the order.
     */
    @PATCH("WmsOrder/CancelAfterPayment")
    Observable<BaseResponse> cancelCleanSeviceOrderAfterPay(@Body BaseRequest request);

    /**
     * The fee details come back as a String-to-String map, so the caller must know which keys to
     * read and must parse any amounts.
     */
    @GET("WmsOrder/GetCancelFee")
    Observable<BaseResponse<Map<String, String>>> getCancelCleanSeviceOrderFee(
            @Query("param") String orderId
    );

    @PATCH("WmsOrder/CancelBeforePayment")
    Observable<BaseResponse> cancelCleanSeviceOrderBeforePay(@Body BaseRequest request);

    /**
     * Approval is a PATCH call that, like payment, is typed to return a Charge.
     */
    @PATCH("WmsOrder/LandlordSetOK")
    Observable<BaseResponse<Charge>> cleanServiceApproved(@Body BaseRequest request);

    @POST("WmsOrder/LandlordSetReview")
    Observable<BaseResponse<Charge>> createCleanServiceReview(@Body BaseRequest request);

    /**
     * All amount inputs travel as one string in the param query value.
     */
    @GET("WmsOrder/GetAmount")
    Observable<BaseResponse<Map<String,String>>> getAmount(@Query("param") String params);
}
