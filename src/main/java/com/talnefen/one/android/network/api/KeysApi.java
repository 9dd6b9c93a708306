/*
 * Declares the app's HTTP endpoints as a Retrofit service covering sign-in and registration,
 * orders and refunds, profits, wallets and payout accounts, room search, favorites, coupons,
 * invoices, saved people and addresses, order guests, listing and price management, photo uploads
 * and activities. Retrofit builds the implementation from the annotations, and each method returns
 * an rx Observable wrapping a BaseResp for one value or a BaseListResponse for a list. Most calls
 * post a session "token" and a single string payload under the name "pa". Nothing here keeps state
 * between calls; the caller supplies the token each time and subscribes to start the request.
 */
package com.talnefen.one.android.network.api;

import com.talnefen.one.android.model.landlord.ProfitDetailModel;
import com.talnefen.one.android.model.landlord.ProfitModel;
import com.talnefen.one.android.model.landlord.ProfitTimeModel;
import com.talnefen.one.android.model.landlord.minsu.SaveBbReturnModel;
import com.talnefen.one.android.network.model.AccountBaseVo;
import com.talnefen.one.android.network.model.AlwaysAddressVO;
import com.talnefen.one.android.network.model.AlwaysInvoiceVO;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.ChargePolicyVO;
import com.talnefen.one.android.network.model.CityHourseVo;
import com.talnefen.one.android.network.model.FavoriteVo;
import com.talnefen.one.android.network.model.FinancialAccountVO;
import com.talnefen.one.android.network.model.GuestOrderVO;
import com.talnefen.one.android.network.model.HotCity;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelVo;
import com.talnefen.one.android.network.model.IndexMapVO;
import com.talnefen.one.android.network.model.IndexVO;
import com.talnefen.one.android.network.model.LoginVO;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.network.model.MyTrackVo;
import com.talnefen.one.android.network.model.OrderEditInfoVo;
import com.talnefen.one.android.network.model.SearchKeyVo;
import com.talnefen.one.android.network.model.TempReleaseHotelVo;
import com.talnefen.one.android.network.model.WalletDetailVO;
import com.talnefen.one.android.network.model.WalletVo;
import com.talnefen.one.android.network.requestbean.landlord.BbPriceCommonBean;
import com.talnefen.one.android.network.requestbean.landlord.HotelPriceCommonBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.order.OrderCancelRefundFeeBean;
import com.talnefen.one.android.network.requestbean.landlord.order.OrderDetailBean;
import com.talnefen.one.android.network.responsebean.BankBean;
import com.talnefen.one.android.network.responsebean.BbRoomDetailBean;
import com.talnefen.one.android.network.responsebean.CalcOrderPriceBean;
import com.talnefen.one.android.network.responsebean.CommunityActivityBean;
import com.talnefen.one.android.network.responsebean.CommunityActivityDetailBean;
import com.talnefen.one.android.network.responsebean.CouponBean;
import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;
import com.talnefen.one.android.network.responsebean.FindCommentBean;
import com.talnefen.one.android.network.responsebean.FindCouponAndBenefitBean;
import com.talnefen.one.android.network.responsebean.FindGuestByIdBean;
import com.talnefen.one.android.network.responsebean.FindHotelDetailBean;
import com.talnefen.one.android.network.responsebean.FindHotelRoomDetailBean;
import com.talnefen.one.android.network.responsebean.FindMessageBean;
import com.talnefen.one.android.network.responsebean.FindhotelCommentBean;
import com.talnefen.one.android.network.responsebean.GetMessageCountBean;
import com.talnefen.one.android.network.responsebean.GetOrderByIdBean;
import com.talnefen.one.android.network.responsebean.HelpForSearchInfoBean;
import com.talnefen.one.android.network.responsebean.InvoiceBean;
import com.talnefen.one.android.network.responsebean.InvoiesAndOrderBean;
import com.talnefen.one.android.network.responsebean.MyOrderCountBean;
import com.talnefen.one.android.network.responsebean.OrderChargeBean;
import com.talnefen.one.android.network.responsebean.RoomRejectReasonBean;
import com.talnefen.one.android.network.responsebean.SaveHotelReturnBean;
import com.talnefen.one.android.network.responsebean.SaveHotelRoomReturnBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each relative path resolves against the base URL of the Retrofit instance that creates this
 * interface, so a base URL with a path prefix keeps that prefix. Because every method returns
 * rx.Observable, that instance needs an RxJava 1 call adapter. Its converter must produce the
 * wrapper types. No request goes out until subscription, and each new subscription sends the
 * request again.
 */
public interface KeysApi {
    @FormUrlEncoded
    @POST("appUser/newLogin")
    Observable<BaseResp<LoginVO>> login(
            @Field("pa") String pa);

    /**
     * Same request shape and LoginVO result as login, on the account-binding path; only "pa" is
     * sent.
     */
    @FormUrlEncoded
    @POST("appAcctBind/ashfordToken.do")
    Observable<BaseResp<LoginVO>> ashfordToken(
            @Field("pa") String pa);

    /**
     * Shares its path with newRegister but sends "pa" as a URL query parameter with no form body
     * and reads the result as BaseData instead of LoginVO, so the two methods are not
     * interchangeable.
     */
    @POST("appUser/newRegister.do")
    Observable<BaseResp<BaseData>> register(@Query("pa") String pa);

    /**
     * Posts the payload as a form field and reads the reply as LoginVO, so a successful call
     * yields the same result type as login.
     */
    @FormUrlEncoded
    @POST("appUser/newRegister.do")
    Observable<BaseResp<LoginVO>> newRegister(@Field("pa") String pa);

    /**
     * Both values go into the URL; the boolean is written as the text "true" or "false", and no
     * token is sent.
     */
    @POST("sms/sendSms")
    Observable<BaseResp<BaseData>> sendSms(@Query("telephone") String telephone, @Query("type") boolean type);

    /**
     * Form-encoded with no token, and the reply is read as a LoginVO like the sign-in calls.
     */
    @FormUrlEncoded
    @POST("appUser/forgetPW.do")
    Observable<BaseResp<LoginVO>> forgetPW(@Field("pa") String pa);

    /**
     * The wrapped value is read as a Boolean, so the check result comes back directly rather than
     * inside a BaseData object.
     */
    @FormUrlEncoded
    @POST("appUser/checkCode.do")
    Observable<BaseResp<Boolean>> checkVerifyCode(@Field("pa") String jsonString);

    /**
     * Only the token is posted; counts arrive as a list of MyOrderCountBean.
     */
    @FormUrlEncoded
    @POST("appOrder/getOrderNumByStatus.do")
    Observable<BaseListResponse<MyOrderCountBean>> myOrderCount(@Field("token") String token);

    /**
     * Same path, field and LoginVO result as login, so both methods send identical requests.
     */
    @FormUrlEncoded
    @POST("appUser/newLogin")
    Observable<BaseResp<LoginVO>> newLogin(
            @Field("pa") String pa);

    /**
     * The first argument is posted under the form name "token" even though its parameter is called
     * json, so callers must pass the session token there.
     */
    @FormUrlEncoded
    @POST("appUser/setPass.do")
    Observable<BaseResp<BaseData>> setPass(@Field("token") String json, @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appUser/updatePass.do")
    Observable<BaseResp<BaseData>> updatePass(@Field("token") String token, @Field("pa") String pa);

    @Multipart
    @POST("appUser/uploadHead")
    Observable<BaseResp<String>> uploadHead(@Part("token") RequestBody json, @Part MultipartBody.Part file);

    /**
     * A GET, so token and "pa" go into the query string, and a null value drops that parameter.
     */
    @GET("appUser/findMessage")
    Observable<BaseListResponse<FindMessageBean>> findMessage(@Query("token") String token, @Query("pa") String pa);

    /**
     * Only the token is sent, as a query parameter, and the reply is read as AccountBaseVo.
     */
    @GET("appUser/findDetail.do")
    Observable<BaseResp<AccountBaseVo>> getUserBasicInfo(@Query("token") String token);

    /**
     * Posts token and payload as form fields; the reply carries only a BaseData.
     */
    @FormUrlEncoded
    @POST("appUser/basic.do")
    Observable<BaseResp<BaseData>> alterUserBasicInfo(@Field("token") String token, @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appUser/certificates.do")
    Observable<BaseResp<BaseData>> certificates(@Field("token") String token, @Field("pa") String pa);

    /**
     * A GET, so the token and the order payload travel in the URL rather than a body.
     */
    @GET("appOrder/getOrderById")
    Observable<BaseResp<GetOrderByIdBean>> getOrderById(@Query("token") String token, @Query("pa") String pa);

    /**
     * From checkConfirm through orderCancelChange, every order action posts "token" and "pa" and
     * reads a BaseData, so these calls differ only by path.
     */
    @FormUrlEncoded
    @POST("appOrder/checkConfirm")
    Observable<BaseResp<BaseData>> checkConfirm(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/checkOrder")
    Observable<BaseResp<BaseData>> checkOrder(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/stewardConfirm")
    Observable<BaseResp<BaseData>> stewardConfirm(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/orderReject")
    Observable<BaseResp<BaseData>> orderReject(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/orderChangeConfirm")
    Observable<BaseResp<BaseData>> orderChangeConfirm(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/orderCancelConfirm")
    Observable<BaseResp<BaseData>> orderCancelConfirm(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/orderCancelApply")
    Observable<BaseResp<BaseData>> orderCancelApply(@Field("token") String token, @Field("pa") String json);

    /**
     * The Java name says orderCancelChange, but the request goes to appOrder/orderCancel.
     */
    @FormUrlEncoded
    @POST("appOrder/orderCancel")
    Observable<BaseResp<BaseData>> orderCancelChange(@Field("token") String token, @Field("pa") String json);

    /**
     * Results deserialize into OrderDetailBean elements from the landlord request-bean package.
     */
    @FormUrlEncoded
    @POST("appOrder/findLandlordList")
    Observable<BaseListResponse<OrderDetailBean>> findLandlordList(@Field("token") String token, @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/hourseSelling")
    Observable<BaseResp<BaseData>> hourseSelling(@Field("token") String token, @Field("pa") String pa);

    /**
     * The order price quote comes back as a CalcOrderPriceBean.
     */
    @FormUrlEncoded
    @POST("appOrderCalc/calcOrderPrice")
    Observable<BaseResp<CalcOrderPriceBean>> calcOrderPrice(@Field("token") String token, @Field("pa") String json);

    /**
     * The payment charge object is read as an OrderChargeBean; cancelOrderPay below uses the same
     * form fields on the cancel path.
     */
    @FormUrlEncoded
    @POST("appPay/getCharge")
    Observable<BaseResp<OrderChargeBean>> getOrderCharge(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appPay/cancelPay")
    Observable<BaseResp<BaseData>> cancelOrderPay(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appRoom/findReason")
    Observable<BaseResp<RoomRejectReasonBean>> findReason(@Field("token") String token, @Field("pa") String json);

    /**
     * Refund fee figures for a cancellation are read as an OrderCancelRefundFeeBean.
     */
    @FormUrlEncoded
    @POST("appOrder/getCancelFeeDetail")
    Observable<BaseResp<OrderCancelRefundFeeBean>> getCancelFeeDetail(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/saveOrder")
    Observable<BaseResp<BaseData>> saveOrder(@Field("token") String token, @Field("pa") String json);

    /**
     * The path here is appOrder/updateOrders, while updateHotelOrderFangke uses
     * appOrder/updateOrder; the two differ by one letter and must not be swapped.
     */
    @FormUrlEncoded
    @POST("appOrder/updateOrders")
    Observable<BaseResp<BaseData>> updateOrders(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/updateOrder")
    Observable<BaseResp<BaseData>> updateHotelOrderFangke(@Field("token") String token, @Field("pa") String json);

    /**
     * Guest order detail is read as HotelGuestOrderDetailVO.
     */
    @FormUrlEncoded
    @POST("appOrder/orderInfo")
    Observable<BaseResp<HotelGuestOrderDetailVO>> getHotelGuestOrderDetail(@Field("token") String token, @Field("pa") String json);

    /**
     * Only the token is posted, and the month entries come back as a list of ProfitTimeModel.
     */
    @FormUrlEncoded
    @POST("appOrder/getMyprofitMonth")
    Observable<BaseListResponse<ProfitTimeModel>> getMyprofitMonth(@Field("token") String token);

    /**
     * Token only; the profit summary arrives as a single ProfitModel.
     */
    @FormUrlEncoded
    @POST("appOrder/getMyprofit")
    Observable<BaseResp<ProfitModel>> getMyprofit(@Field("token") String token);

    /**
     * This call and searchMyprofit both return ProfitDetailModel lists, so one list display can
     * take either result.
     */
    @FormUrlEncoded
    @POST("appOrder/getMyprofitDetail")
    Observable<BaseListResponse<ProfitDetailModel>> getMyprofitDetail(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/searchMyprofit")
    Observable<BaseListResponse<ProfitDetailModel>> searchMyprofit(@Field("token") String token, @Field("pa") String json);

    /**
     * Token only; the bank list arrives as BankBean elements.
     */
    @FormUrlEncoded
    @POST("appAlways/findBanks")
    Observable<BaseListResponse<BankBean>> findBanks(@Field("token") String token);

    /**
     * Token only; every stored payout account comes back as FinancialAccountVO elements.
     */
    @FormUrlEncoded
    @POST("appAcount/findByAll")
    Observable<BaseListResponse<FinancialAccountVO>> findAllFinancialAccountVO(@Field("token") String token);

    @FormUrlEncoded
    @POST("appAcount/saveAcount")
    Observable<BaseResp<BaseData>> saveAcount(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAcount/deleteAcountById")
    Observable<BaseResp<BaseData>> deleteAcountById(@Field("token") String token, @Field("pa") String json);

    /**
     * The name speaks of status, but the request goes to appAcount/update; the payload decides
     * what changes.
     */
    @FormUrlEncoded
    @POST("appAcount/update")
    Observable<BaseResp<BaseData>> updateFinancialAccountStatusById(@Field("token") String token, @Field("pa") String json);

    /**
     * Unlike updateFinancialAccountStatusById, this posts to appAcount/updateAcountById with the
     * same field names.
     */
    @FormUrlEncoded
    @POST("appAcount/updateAcountById")
    Observable<BaseResp<BaseData>> updateAcountById(@Field("token") String token, @Field("pa") String json);

    /**
     * Token only; the reply is read as a WalletVo, whereas findBalances uses another path and
     * yields a String.
     */
    @FormUrlEncoded
    @POST("appWallets/findBalance")
    Observable<BaseResp<WalletVo>> findBalance(@Field("token") String token);

    /**
     * Despite the name, this posts to appOrder/findConfirmNoAmount.
     */
    @FormUrlEncoded
    @POST("appOrder/findConfirmNoAmount")
    Observable<BaseResp<BaseData>> confirmCancelOrderRefundFangke(@Field("token") String token, @Field("pa") String json);

    /**
     * Despite the name, this posts to appOrder/findConfirmAmount.
     */
    @FormUrlEncoded
    @POST("appOrder/findConfirmAmount")
    Observable<BaseResp<BaseData>> confirmChangeOrderRefundFangke(@Field("token") String token, @Field("pa") String json);

    /**
     * Wallet history entries deserialize as WalletDetailVO.
     */
    @FormUrlEncoded
    @POST("appWallets/findWallets")
    Observable<BaseListResponse<WalletDetailVO>> findWalletDetails(@Field("token") String token, @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appOrder/getHotcity")
    Observable<BaseListResponse<HotCity>> findHotCity(@Field("token") String token, @Field("pa") String pa);

    /**
     * This call and findHotCityRoomByPage both yield MyCollectionVo lists; they differ only in the
     * path, with the paged one on getHotcityHourseByPage.
     */
    @FormUrlEncoded
    @POST("appOrder/getHotcityHourse")
    Observable<BaseListResponse<MyCollectionVo>> findHotCityRoom(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/getHotcityHourseByPage")
    Observable<BaseListResponse<MyCollectionVo>> findHotCityRoomByPage(@Field("token") String token, @Field("pa") String json);

    /**
     * Map results are read as IndexMapVO, the same element type as helpForSearchByCityId.
     */
    @FormUrlEncoded
    @POST("appRoom/helpForSearchByCoordinate")
    Observable<BaseListResponse<IndexMapVO>> getSearchByCoordinate(@Field("token") String token, @Field("pa") String json);

    /**
     * Keyword search and searchByMap share the MyCollectionVo element type, so the same list
     * handling fits both.
     */
    @FormUrlEncoded
    @POST("appRoom/helpForSearch")
    Observable<BaseListResponse<MyCollectionVo>> search(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appRoom/searchOnMap")
    Observable<BaseListResponse<MyCollectionVo>> searchByMap(@Field("token") String token, @Field("pa") String json);

    /**
     * Token only; cities with listings arrive as CityHourseVo elements.
     */
    @FormUrlEncoded
    @POST("appOrder/getHotcityByHourse")
    Observable<BaseListResponse<CityHourseVo>> findHotCityByHourse(@Field("token") String token);

    /**
     * Sends no token at all, only the "pa" payload.
     */
    @FormUrlEncoded
    @POST("appRoom/helpForSearchByCityId")
    Observable<BaseListResponse<IndexMapVO>> helpForSearchByCityId(@Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/getIndexSubjects")
    Observable<BaseListResponse<IndexVO>> findIndexSubject(@Field("token") String token, @Field("pa") String json);

    /**
     * Results are HelpForSearchInfoBean, the same element type findRoomByCoupon returns.
     */
    @FormUrlEncoded
    @POST("appRoom/helpForSearchInfo")
    Observable<BaseListResponse<HelpForSearchInfoBean>> helpForSearchInfo(@Field("token") String token, @Field("pa") String json);

    /**
     * Token only, and the wrapped value is a String, unlike findBalance.
     */
    @FormUrlEncoded
    @POST("appOrder/findBalances")
    Observable<BaseResp<String>> findBalances(@Field("token") String token);

    /**
     * Wallet payment reads only a BaseData, so any outcome detail must come from the wrapper.
     */
    @FormUrlEncoded
    @POST("appWallets/payOrder")
    Observable<BaseResp<BaseData>> walletPay(@Field("token") String token, @Field("pa") String json);

    /**
     * Guest orders come back as GuestOrderVO, the same element type as searchOrderByExist.
     */
    @FormUrlEncoded
    @POST("appOrder/orderList")
    Observable<BaseListResponse<GuestOrderVO>> findGuestOrderList(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appRoom/findHotel")
    Observable<BaseListResponse<HotelVo>> findHotel(@Field("token") String token, @Field("pa") String json);

    /**
     * Sends the token and the value of the parameter named json as URL query parameters, the
     * latter under the capitalised key "Id", with no form body; deleteFavorite2 reaches the same
     * path with a form "pa" field.
     */
    @POST("appFavorite/deleteFavorite")
    Observable<BaseResp<BaseData>> deleteFavorite(@Query("token") String token, @Query("Id") String json);

    @FormUrlEncoded
    @POST("appFavorite/deleteFavorite")
    Observable<BaseResp<BaseData>> deleteFavorite2(@Field("token") String token, @Field("pa") String json);

    /**
     * The two ints are written as decimal text in the URL. saveFavoriteByString posts to the same
     * path with form fields instead.
     */
    @POST("appFavorite/saveFavorite")
    Observable<BaseResp<BaseData>> saveFavorite(@Query("token") String token, @Query("room_id") int room_id, @Query("type") int type);

    @FormUrlEncoded
    @POST("appFavorite/saveFavorite")
    Observable<BaseResp<BaseData>> saveFavoriteByString(@Field("token") String token, @Field("pa") String json);

    /**
     * Posts a form payload to appFavorite/findFavorite and reads a BaseListResponse, while
     * findFavorite hits the same path with query parameters and a different wrapper.
     */
    @FormUrlEncoded
    @POST("appFavorite/findFavorite")
    Observable<BaseListResponse<MyCollectionVo>> findCollectListByType(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appCoupon/getCouponByCommand")
    Observable<BaseResp<BaseData>> getCouponByCommand(@Field("token") String token, @Field("pa") String json);

    /**
     * Coupons are read as CouponBean elements.
     */
    @FormUrlEncoded
    @POST("appCoupon/findCouponByUserId")
    Observable<BaseListResponse<CouponBean>> findCouponByUserId(@Field("token") String token, @Field("pa") String json);

    /**
     * The change form data comes back as OrderEditInfoVo.
     */
    @FormUrlEncoded
    @POST("appOrder/orderChangeInfo")
    Observable<BaseResp<OrderEditInfoVo>> orderChangeInfo(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/changeRefoundFee")
    Observable<BaseResp<BaseData>> changeRefoundFee(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/changeOriginFee")
    Observable<BaseResp<BaseData>> changeOriginFee(@Field("token") String token, @Field("pa") String json);

    /**
     * Returns HelpForSearchInfoBean elements, so the normal search list can show rooms tied to a
     * coupon.
     */
    @FormUrlEncoded
    @POST("appCoupon/findRoomByCoupon")
    Observable<BaseListResponse<HelpForSearchInfoBean>> findRoomByCoupon(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/findInvoiesAndOrder")
    Observable<BaseResp<InvoiesAndOrderBean>> findInvoiesAndOrder(@Field("token") String token, @Field("pa") String json);

    /**
     * The Java name says createReceipt, but the request goes to appOrder/saveApplication.
     */
    @FormUrlEncoded
    @POST("appOrder/saveApplication")
    Observable<BaseResp<BaseData>> createReceipt(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appOrder/findInvoiceList")
    Observable<BaseListResponse<InvoiceBean>> findInvoiceList(@Field("token") String token, @Field("pa") String json);

    /**
     * In the saved-invoice calls below, some paths end in ".do" and some do not; each string must
     * match the server path exactly.
     */
    @FormUrlEncoded
    @POST("appAlways/findAlwaysInvoice.do")
    Observable<BaseListResponse<AlwaysInvoiceVO>> findAlwaysInvoice(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/saveAlwaysInvoice.do")
    Observable<BaseResp<BaseData>> createAlwaysInvoice(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/updateAlwaysInvoiceDefault")
    Observable<BaseResp<BaseData>> updateAlwaysInvoiceDefault(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/updateAlwaysInvoice.do")
    Observable<BaseResp<BaseData>> updateAlwaysInvoice(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/deleteAlwaysInvoice.do")
    Observable<BaseResp<BaseData>> deleteAlwaysInvoice(@Field("token") String token, @Field("pa") String json);

    /**
     * In the saved-person calls, the find, update and delete paths have no ".do" and the save path
     * has one.
     */
    @FormUrlEncoded
    @POST("appAlways/findAlwaysPerson")
    Observable<BaseListResponse<AlwaysPersonVO>> findAlwaysPerson(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/saveAlwaysPerson.do")
    Observable<BaseResp<BaseData>> createAlwaysPerson(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/updateAlwaysPerson")
    Observable<BaseResp<BaseData>> updateAlwaysPerson(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/deleteAlwaysPerson")
    Observable<BaseResp<BaseData>> deleteAlwaysPerson(@Field("token") String token, @Field("pa") String json);

    /**
     * In the saved-address calls, lists come back as AlwaysAddressVO elements and every change
     * yields a BaseData.
     */
    @FormUrlEncoded
    @POST("appAlways/findAlwaysAddress.do")
    Observable<BaseListResponse<AlwaysAddressVO>> findAlwaysAddress(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/saveAlwaysAddress.do")
    Observable<BaseResp<BaseData>> createAlwaysAddress(@Field("token") String token, @Field("pa") String json);

    /**
     * Posts to appAlways/updateDefault, which is not the same path as updateAlwaysAddressDefault
     * below.
     */
    @FormUrlEncoded
    @POST("appAlways/updateDefault")
    Observable<BaseResp<BaseData>> updateAlwaysDefault(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/updateAlwaysAddress.do")
    Observable<BaseResp<BaseData>> updateAlwaysAddress(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/updateAlwaysAddressDefault")
    Observable<BaseResp<BaseData>> updateAlwaysAddressDefault(@Field("token") String token, @Field("pa") String json);

    @FormUrlEncoded
    @POST("appAlways/deleteAlwaysAddress")
    Observable<BaseResp<BaseData>> deleteAlwaysAddress(@Field("token") String token, @Field("pa") String json);

    /**
     * Feedback is posted as a form payload and answered with a BaseData.
     */
    @FormUrlEncoded
    @POST("appFeedbacks/save.do")
    Observable<BaseResp<BaseData>> feedback(@Field("token") String token, @Field("pa") String json);

    /**
     * All nine values travel as URL query parameters, and a null one is left out. The Java
     * parameter names differ from the keys, such as order_room_id sent as keys_app_order_room_id
     * and given_name as guest_given_name. Callers must pass the arguments in declared order.
     */
    @POST("appOrder/saveGuest")
    Observable<BaseResp<BaseData>> saveGuest(@Query("token") String token, @Query("keys_app_order_room_id") String order_room_id
            , @Query("guest_given_name") String given_name, @Query("guest_sir_name") String sir_name,
                                             @Query("guest_nationality") String nationality, @Query("guest_earliest_checkin_time") String earliest_checkin_time,
                                             @Query("guest_special_requirements") String special_requirements, @Query("guest_id_card") String id_card
            , @Query("guest_id_card_type") String id_card_type);

    /**
     * Takes the same guest fields as saveGuest but no order room id, and the record id comes last
     * under the key "id".
     */
    @POST("appOrder/updateGuest")
    Observable<BaseResp<BaseData>> updateGuest(@Query("token") String token
            , @Query("guest_given_name") String given_name, @Query("guest_sir_name") String sir_name,
                                               @Query("guest_nationality") String nationality, @Query("guest_earliest_checkin_time") String earliest_checkin_time,
                                               @Query("guest_special_requirements") String special_requirements, @Query("guest_id_card") String id_card
            , @Query("guest_id_card_type") String id_card_type, @Query("id") String id);

    /**
     * Token and record id are both sent in the URL.
     */
    @POST("appOrder/deleteGuest")
    Observable<BaseResp<BaseData>> deleteGuest(@Query("token") String token, @Query("id") String id);

    @FormUrlEncoded
    @POST("appOrder/updateOrderBoforePay")
    Observable<BaseResp<BaseData>> updateOrderBoforePay(@Field("token") String token, @Field("pa") String json);

    /**
     * A GET, so token and payload go into the query string.
     */
    @GET("appOrder/findComment")
    Observable<BaseResp<FindCommentBean>> findComment(@Query("token") String token, @Query("pa") String pa);

    @FormUrlEncoded
    @POST("appOrder/saveComment")
    Observable<BaseResp<BaseData>> saveOrderComment(@Field("token") String token, @Field("pa") String json);

    /**
     * Token only; the history is read as one MyTrackVo rather than a list wrapper.
     */
    @FormUrlEncoded
    @POST("appOrder/findFootmark")
    Observable<BaseResp<MyTrackVo>> findFootMark(@Field("token") String token);

    /**
     * The int type goes into the URL as text, and the reply is a BaseResp holding a List of
     * FavoriteVo, not a BaseListResponse.
     */
    @POST("appFavorite/findFavorite")
    Observable<BaseResp<List<FavoriteVo>>> findFavorite(@Query("token") String token, @Query("type") int type);

    @FormUrlEncoded
    @POST("appOrder/searchOrderByExist")
    Observable<BaseListResponse<GuestOrderVO>> searchOrderByExist(@Field("token") String token, @Field("pa") String json);

    /**
     * The second argument is named pa but is sent as the query key keys_app_order_room_id; guests
     * come back as a List inside BaseResp.
     */
    @POST("appOrder/findGuestById")
    Observable<BaseResp<List<FindGuestByIdBean>>> findGuestById(@Query("token") String token, @Query("keys_app_order_room_id") String pa);

    /**
     * Method names and paths cross over: findAllRoomBbNoPage hits appRoom/findAllRoomBb, while
     * findAllRoomBb hits appRoom/findAll_Room_Bb; both read FindAllRoomBbBean lists.
     */
    @FormUrlEncoded
    @POST("appRoom/findAllRoomBb")
    Observable<BaseListResponse<FindAllRoomBbBean>> findAllRoomBbNoPage(@Field("token") String token,
                                                                        @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/findAll_Room_Bb")
    Observable<BaseListResponse<FindAllRoomBbBean>> findAllRoomBb(@Field("token") String token,
                                                                   @Field("pa") String pa);

    /**
     * Room detail is read as FindHotelRoomDetailBean, while findBbDetail and findHotelDetail use
     * their own bean types.
     */
    @FormUrlEncoded
    @POST("appRoom/findRoomDetail")
    Observable<BaseResp<FindHotelRoomDetailBean>> findRoomDetail(@Field("token") String token,
                                                                 @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/findBbDetail")
    Observable<BaseResp<BbRoomDetailBean>> findBbDetail(@Field("token") String token,
                                                        @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/findHotelDetail")
    Observable<BaseResp<FindHotelDetailBean>> findHotelDetail(@Field("token") String token,
                                                              @Field("pa") String pa);

    /**
     * This call and findBbOftenPrice post to the same path. The converter maps the reply into
     * whichever element type the chosen method declares, so callers must pick the method that
     * matches the listing kind.
     */
    @FormUrlEncoded
    @POST("appRoom/findOftenPrice")
    Observable<BaseListResponse<HotelPriceCommonBean>> findHotelOftenPrice(@Field("token") String token,
                                                                           @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/findOftenPrice")
    Observable<BaseListResponse<BbPriceCommonBean>> findBbOftenPrice(@Field("token") String token,
                                                                     @Field("pa") String pa);

    /**
     * The special prices arrive as a List of PriceBean inside BaseResp rather than a
     * BaseListResponse.
     */
    @FormUrlEncoded
    @POST("appRoom/findPrice_special")
    Observable<BaseResp<List<PriceBean>>> findPriceSpecial(@Field("token") String token,
                                                      @Field("pa") String pa);

    /**
     * The payload parameter comes first and the token second, the reverse of the other methods.
     * Form names decide the fields, but Java callers pass arguments by position.
     */
    @FormUrlEncoded
    @POST("appRoom/saveTemporary")
    Observable<BaseResp<String>> saveTemporary(@Field("pa") String jsonData,
                                               @Field("token") String token);

    /**
     * A GET with only the token; saved drafts come back as TempReleaseHotelVo elements.
     */
    @GET("appRoom/findTemporary")
    Observable<BaseListResponse<TempReleaseHotelVo>> findTemporary(@Query("token") String token);

    /**
     * Reads the wrapped value as a String, while updatePriceSpecial reads a BaseData.
     */
    @FormUrlEncoded
    @POST("appRoom/updatePrice")
    Observable<BaseResp<String>> updatePrice(@Field("token") String token,
                                             @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/updatePrice_special")
    Observable<BaseResp<BaseData>> updatePriceSpecial(@Field("token") String token,
                                                      @Field("pa") String pa);

    /**
     * Search keys are read as one SearchKeyVo.
     */
    @FormUrlEncoded
    @POST("appRoom/byCity")
    Observable<BaseResp<SearchKeyVo>> findSearchKeys(@Field("token") String token,
                                                     @Field("pa") String pa);

    /**
     * Each map entry becomes its own form field next to "token". Retrofit rejects a null map, key
     * or value when it builds the request. The result is declared as Object, so callers get
     * whatever the converter makes of an untyped value.
     */
    @FormUrlEncoded
    @POST("appRoom/saveBenefit_policy")
    Observable<BaseResp<Object>> saveBenefitPolicy(@Field("token") String token,
                                                   @FieldMap Map<String,String> fileds);

    /**
     * Sends token, listing id and sort position as separate RequestBody parts, plus a file part
     * that names itself.
     */
    @Multipart
    @POST("appRoom/uploads")
    Observable<BaseResp<BaseData>> uploadIntroPicture(@Part("token") RequestBody token, @Part("keys_app_all_id") RequestBody hotelId, @Part("orderby") RequestBody orderby, @Part MultipartBody.Part file);
    /**
     * Posts to the same path as uploadIntroPicture and adds a "tag" part, filled from the
     * parameter named id.
     */
    @Multipart
    @POST("appRoom/uploads")
    Observable<BaseResp<BaseData>> updateIntroPicture(@Part("token") RequestBody token,
                                                      @Part("keys_app_all_id") RequestBody hotelId,
                                                      @Part("orderby") RequestBody orderby,
                                                      @Part("tag") RequestBody id,
                                                      @Part MultipartBody.Part file);

    /**
     * The Java name keeps the server spelling updateRoom_Basics and posts token and payload as
     * form fields.
     */
    @FormUrlEncoded
    @POST("appRoom/updateRoom_Basics")
    Observable<BaseResp<BaseData>> updateRoom_Basics(@Field("token") String token,
                                                     @Field("pa") String pa);

    /**
     * A new listing's save result is read as SaveHotelReturnBean.
     */
    @FormUrlEncoded
    @POST("appRoom/saveHotel")
    Observable<BaseResp<SaveHotelReturnBean>> saveHotel(@Field("token") String token,
                                                        @Field("pa") String pa);

    /**
     * The update path uses updateStay_policy, and saveStayPolicy below uses saveStay_policy with
     * the same fields.
     */
    @FormUrlEncoded
    @POST("appRoom/updateStay_policy")
    Observable<BaseResp<BaseData>> updateStayPolicy(@Field("token") String token,
                                                     @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/saveStay_policy")
    Observable<BaseResp<BaseData>> saveStayPolicy(@Field("token") String token,
                                                    @Field("pa") String pa);

    /**
     * The save result is read as SaveBbReturnModel from the landlord model package.
     */
    @FormUrlEncoded
    @POST("appRoom/saveBb")
    Observable<BaseResp<SaveBbReturnModel>> saveBb(@Field("token") String token,
                                                   @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/saveOftenPrice")
    Observable<BaseResp<String>> saveOftenPrice(@Field("token") String token,
                                                @Field("pa") String pa);

    /**
     * The saved room result is read as SaveHotelRoomReturnBean.
     */
    @FormUrlEncoded
    @POST("appRoom/saveRoom")
    Observable<BaseResp<SaveHotelRoomReturnBean>> saveRoom(@Field("token") String token,
                                                           @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appRoom/delete")
    Observable<BaseResp<BaseData>> appRoomDelete(@Field("token") String token,
                                                        @Field("pa") String pa);

    /**
     * The path spelling updataStatus must match the server exactly.
     */
    @FormUrlEncoded
    @POST("appRoom/updataStatus")
    Observable<BaseResp<BaseData>> appRoomUpdataStatus(@Field("token") String token,
                                                 @Field("pa") String pa);

    /**
     * A GET, so token and payload go into the query string.
     */
    @GET("appRoom/findhotelComment")
    Observable<BaseResp<FindhotelCommentBean>> findhotelComment(@Query("token") String token,@Query("pa") String pa);

    /**
     * Message counts arrive as one GetMessageCountBean.
     */
    @FormUrlEncoded
    @POST("appUser/getMessageCount")
    Observable<BaseResp<GetMessageCountBean>> getMessageCount(@Field("token") String token,
                                                              @Field("pa") String pa);

    /**
     * Coupons and benefits come back together in one FindCouponAndBenefitBean.
     */
    @FormUrlEncoded
    @POST("appBenefit/findCouponAndBenefit")
    Observable<BaseResp<FindCouponAndBenefitBean>> findCouponAndBenefit(@Field("token") String token,
                                                                        @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appActivity/findActivityDetail")
    Observable<BaseResp<CommunityActivityDetailBean>> findActivityDetail(@Field("token") String token,
                                                                        @Field("pa") String pa);

    /**
     * This call and findHotActivity both yield CommunityActivityBean lists from different paths.
     */
    @FormUrlEncoded
    @POST("appActivity/findActivityList")
    Observable<BaseListResponse<CommunityActivityBean>> findActivityList(@Field("token") String token,
                                                                         @Field("pa") String pa);

    @FormUrlEncoded
    @POST("appActivity/findHotActivity")
    Observable<BaseListResponse<CommunityActivityBean>> findHotActivity(@Field("token") String token,
                                                                         @Field("pa") String pa);

    /**
     * Takes no arguments and sends no token. Being neither form-encoded nor multipart, it can post
     * with no fields at all.
     */
    @POST("appWallets/findAllChargePolicy")
    Observable<BaseListResponse<ChargePolicyVO>> findAllChargePolicy();
}
