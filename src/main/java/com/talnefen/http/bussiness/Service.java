/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one relative endpoint path
 * and HTTP verb to a typed call, and Retrofit builds the implementation from the annotations. Data
 * flows one way per call. The caller supplies either a single query string, a BaseRequest body, or
 * multipart parts. The reply is converted into a BaseResponse wrapper whose type argument names
 * the payload, and it is handed back as an RxJava 1 Observable. The interface holds no state and
 * enforces no call order; any sequencing between endpoints, such as creating an order before
 * paying it, is left to callers and the server.
 */
package com.talnefen.http.bussiness;

import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.Invoice;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.BindMobileResponse;
import com.talnefen.http.response.CheckThirdExistResponse;
import com.talnefen.http.response.CheckVersionResponse;
import com.talnefen.http.response.EditBirthdayResponse;
import com.talnefen.http.response.EditEmailResponse;
import com.talnefen.http.response.EditGenderResponse;
import com.talnefen.http.response.EditNickNameResponse;
import com.talnefen.http.response.GetActivityFallsResponse;
import com.talnefen.http.response.GetActivityMainResponse;
import com.talnefen.http.response.GetHotCityHouseListResponse;
import com.talnefen.http.response.GetHotCityListResponse;
import com.talnefen.http.response.GetSubjectListResponse;
import com.talnefen.http.response.GetTempHouseListResponse;
import com.talnefen.http.response.GetThirdAccountListResponse;
import com.talnefen.http.response.GetVerifyInfoResponse;
import com.talnefen.http.response.LoginByPasswordResponse;
import com.talnefen.http.response.LoginByThirdResponse;
import com.talnefen.http.response.LoginByVerifyCodeResponse;
import com.talnefen.model.Account;
import com.talnefen.model.ActivityDetail;
import com.talnefen.model.BalanceDetail;
import com.talnefen.model.BaseHouse;
import com.talnefen.model.BaseOrder;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.BnbHouseDetail;
import com.talnefen.model.CancelFee;
import com.talnefen.model.Cash;
import com.talnefen.model.Charge;
import com.talnefen.model.CleanServiceOrderDetail;
import com.talnefen.model.CleanServiceTimeInterval;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.model.CleaningServiceType;
import com.talnefen.model.Comment;
import com.talnefen.model.CommonAddress;
import com.talnefen.model.CommonInvoice;
import com.talnefen.model.CommonPerson;
import com.talnefen.model.Consumables;
import com.talnefen.model.Coupon;
import com.talnefen.model.Coupon2;
import com.talnefen.model.DiscountPolicyText;
import com.talnefen.model.FocusPush;
import com.talnefen.model.GiftCard;
import com.talnefen.model.Hotel;
import com.talnefen.model.HotelDetail;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.HotelRoomDetail;
import com.talnefen.model.HotelSearch;
import com.talnefen.model.House;
import com.talnefen.model.HouseCollection;
import com.talnefen.model.HouseComment;
import com.talnefen.model.HouseRecommend;
import com.talnefen.model.HouseSearch;
import com.talnefen.model.Income;
import com.talnefen.model.IncomeDetail;
import com.talnefen.model.InvoiceOrder;
import com.talnefen.model.Linen;
import com.talnefen.model.Message;
import com.talnefen.model.Order;
import com.talnefen.model.OrderAmount;
import com.talnefen.model.PaymentAmount;
import com.talnefen.model.Price;
import com.talnefen.model.SearchDistrict;
import com.talnefen.model.SearchDowntown;
import com.talnefen.model.SearchResult;
import com.talnefen.model.SearchSubway;
import com.talnefen.model.StandardProduct;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every method returns Observable of BaseResponse, and paths are relative to the base URL of the
 * Retrofit instance that creates this interface. GET methods take either no argument or one String
 * sent under the query key param. Non-multipart POST and PATCH methods take a BaseRequest body,
 * except checkVersion, which sends none. Multipart methods combine named RequestBody fields with
 * unnamed MultipartBody.Part file parts. Methods that return a raw BaseResponse declare no payload
 * type, so callers must interpret its contents themselves.
 */
public interface Service {

    /**
     * 获取首页主信息(包含会话，用户，热点城市，热点房源，订单统计，用户余额)
     */
    @GET("Main/GetMainInfo")
    Observable<BaseResponse> getMainInfo(@Query("param") String param);

    /**
     * 获取热门城市列表
     *
     * @return
     */
    @GET("Main/GetHotCityList")
    Observable<BaseResponse<List<GetHotCityListResponse>>> getHotCityList();

    /**
     * 获取热门城市房源
     *
     * @param param
     * @return
     */
    @GET("Main/GetHotCityHouseList")
    Observable<BaseResponse<List<GetHotCityHouseListResponse>>> getHotCityHouseList(@Query("param") String param);

    /**
     * 获取广告图片
     *
     * @param param
     * @return
     */
    @GET("Activity/GetActivityMain")
    Observable<BaseResponse<List<GetActivityMainResponse>>> getActivityMain(@Query("param") String param);

    /**
     * 获取 专题活动列表
     *
     * @param param
     * @return
     */
    @GET("Main/GetSubjectList")
    Observable<BaseResponse<List<GetSubjectListResponse>>> getSubjectList(@Query("param") String param);

    /**
     * 根据精度纬度 查询 附近的民宿
     *
     * @param param
     * @return
     */
    @GET("SearchHouse/GetHouseRecommendList")
    Observable<BaseResponse<List<HouseRecommend>>> getHouseRecommendList(@Query("param") String param);


    /**
     * Runs a house search. The whole search input travels as the single param query value, which
     * Retrofit URL-encodes, and the reply is read as a list of HouseSearch items.
     */
    @GET("SearchHouse/Search")
    Observable<BaseResponse<List<HouseSearch>>> searchHouse(@Query("param") String param);

    /**
     * Fetches the activity feed for the given param as a list of GetActivityFallsResponse entries.
     */
    @GET("Activity/GetActivityFalls")
    Observable<BaseResponse<List<GetActivityFallsResponse>>> getActivityFalls(@Query("param") String param);

    /**
     * Loads one activity by the id carried in param. Unlike the feed above, the payload is a
     * single ActivityDetail object rather than a list.
     */
    @GET("Activity/GetActivityDetailsById")
    Observable<BaseResponse<ActivityDetail>> getActivityDetailsById(@Query("param") String param);

    /**
     * 意见反馈详情接口
     */
    @POST("Feedback/Create")
    Observable<BaseResponse> feedbackCreate(@Body BaseRequest param);


    /**
     * 热点标签（精选民宿标签）
     *
     * @param param
     * @return
     */
    @GET("SearchHouse/GetDowntown")
    Observable<BaseResponse<List<SearchDowntown>>> getDowntown(@Query("param") String param);

    /**
     * 城区
     *
     * @param param
     * @return
     */
    @GET("SearchHouse/GetDistrict")
    Observable<BaseResponse<List<SearchDistrict>>> getDistrict(@Query("param") String param);

    /**
     * 地铁(PS：该接口返回的是“地铁”和”商圈“)
     *
     * @param param
     * @return
     */
    @GET("SearchHouse/GetSubway")
    Observable<BaseResponse<List<SearchSubway>>> getSubway(@Query("param") String param);

    /**
     * 根据用户输入自动推荐
     * PS(返回热点标签、城区、地铁、酒店类型、酒店名称)
     *
     * @param param
     * @return
     */
    @GET("SearchHouse/IntelligentGuidance")
    Observable<BaseResponse<SearchResult>> intelligentGuidance(@Query("param") String param);

    /**
     * 酒店类型（针对酒店模块搜索是 模块下的分类）
     *
     * @param param
     * @return
     */
    @GET("Hotel/GetHotelTypeList")
    Observable<BaseResponse<List<HotelSearch>>> getHotelTypeList(@Query("param") String param);

    /**
     * 改变未送创建状态到送出状态，并审核
     *
     * @param param
     * @return
     */
    @PATCH("LandlordHouse/SetHouseDumpSale")
    Observable<BaseResponse> setHouseDumpSale(@Body BaseRequest param);

    /**
     * 连住优惠策略说明列表
     *
     * @param param
     * @return
     */
    @GET("AppOrder/GetDiscountPolicyList")
    Observable<BaseResponse<List<DiscountPolicyText>>> getHouseDiscountPolicyList(@Query("param") String param);

    /**
     * 获取实名认证信息
     *
     * @param param
     * @return
     */
    @GET("User/GetVerifyInfo")
    Observable<BaseResponse<GetVerifyInfoResponse>> getVerifyInfo(@Query("param") String param);

    /**
     * 评价订单
     *
     * @param param
     * @return
     */
    @POST("AppOrder/PostCritique")
    Observable<BaseResponse> commentOrder(@Body BaseRequest param);

    /**
     * 验证码登录
     *
     * @param param
     * @return
     */
    @POST("User/LoginByVerifyCode")
    Observable<BaseResponse<LoginByVerifyCodeResponse>> loginByVerifyCode(@Body BaseRequest param);

    /**
     * 密码登录
     *
     * @param param
     * @return
     */
    @POST("User/LoginByPassword")
    Observable<BaseResponse<LoginByPasswordResponse>> loginByPassword(@Body BaseRequest param);

    /**
     * 第三方登录
     *
     * @param param
     * @return
     */
    @POST("User/LoginByThird")
    Observable<BaseResponse<LoginByThirdResponse>> loginByThird(@Body BaseRequest param);

    /**
     * 识别第三方账号
     *
     * @param param
     * @return
     */
    @POST("User/CheckThirdExist")
    Observable<BaseResponse<CheckThirdExistResponse>> checkThirdExist(@Body BaseRequest param);

    /**
     * 绑定第三方账号
     *
     * @param param
     * @return
     */
    @POST("User/BindThirdAccount")
    Observable<BaseResponse> bindThirdAccount(@Body BaseRequest param);

    /**
     * 获取已绑定的第三方账号列表
     *
     * @param param
     * @return
     */
    @GET("User/GetThirdAccountList")
    Observable<BaseResponse<GetThirdAccountListResponse>> getThirdAccountList(@Query("param") String param);

    /**
     * 发送验证码
     *
     * @param param
     * @return
     */
    @POST("Common/SendVerifyCode")
    Observable<BaseResponse> sendVerifyCode(@Body BaseRequest param);

    /**
     * 绑定手机号
     *
     * @param param
     * @return
     */
    @POST("User/BindMobile")
    Observable<BaseResponse<BindMobileResponse>> bindMobile(@Body BaseRequest param);

    /**
     * 找回密码验证手机号
     *
     * @param param
     * @return
     */
    @PATCH("User/FindPassword")
    Observable<BaseResponse> findPassword(@Body BaseRequest param);

    /**
     * 找回密码验证验证码
     *
     * @param param
     * @return
     */
    @POST("Common/VerifyCode")
    Observable<BaseResponse> verifyCode(@Body BaseRequest param);

    /**
     * 重置密码
     *
     * @param param
     * @return
     */
    @PATCH("User/ResetPassword")
    Observable<BaseResponse> resetPassword(@Body BaseRequest param);

    /**
     * 保存账户信息
     *
     * @param param
     * @return
     */
    @PATCH("User/EditNickName")
    Observable<BaseResponse<EditNickNameResponse>> editNickName(@Body BaseRequest param);

    /**
     * Changes the user's gender through a PATCH whose BaseRequest body is serialized by Retrofit's
     * configured converter. It follows the same pattern as editNickName, editBirthday and
     * editEmail, each of which returns its own typed response.
     */
    @PATCH("User/EditGender")
    Observable<BaseResponse<EditGenderResponse>> editGender(@Body BaseRequest param);

    /**
     * 修改生日
     *
     * @param param
     * @return
     */
    @PATCH("User/EditBirthday")
    Observable<BaseResponse<EditBirthdayResponse>> editBirthday(@Body BaseRequest param);

    /**
     * 修改邮箱
     *
     * @param param
     * @return
     */
    @PATCH("User/EditEmail")
    Observable<BaseResponse<EditEmailResponse>> editEmail(@Body BaseRequest param);

    /**
     * 修改头像
     *
     * @param user_id
     * @param avatar
     * @return
     */
    @Multipart
    @POST(value = "User/EditAvatar")
    Observable<BaseResponse> editAvatar(
            @Part("user_id") RequestBody user_id,
            @Part MultipartBody.Part avatar);

    /**
     * Queries the user's certification state. The reply is a raw BaseResponse, so any status it
     * holds is not typed here and must be read by the caller.
     */
    @GET("User/CheckCertification")
    Observable<BaseResponse> checkCertification(@Query("param") String param);

    /**
     * 实名认证（身份证）
     *
     * @param user_id
     * @param real_name
     * @param card_no
     * @param id_card_front_img
     * @param id_card_back_img
     * @return
     */
    @Multipart
    @POST(value = "User/VerifyCard")
    Observable<BaseResponse> verifyCard(
            @Part("user_id") RequestBody user_id,
            @Part("real_name") RequestBody real_name,
            @Part("card_no") RequestBody card_no,
            @Part MultipartBody.Part id_card_front_img,
            @Part MultipartBody.Part id_card_back_img);

    /**
     * 实名认证（护照）
     *
     * @param param
     * @return
     */
    @POST("User/VerifyPassport")
    Observable<BaseResponse> verifyPassport(@Body BaseRequest param);

    /**
     * Fetches the user's messages as a list of Message for the filter or paging data encoded in
     * param.
     */
    @GET("Main/GetMessage")
    Observable<BaseResponse<List<Message>>> getMessage(@Query("param") String param);

    /**
     * Marks messages as read with a PATCH. The reply carries no declared payload, so success can
     * only be judged from the BaseResponse wrapper itself.
     */
    @PATCH("Main/SetMessageRead")
    Observable<BaseResponse> setMessageRead(@Body BaseRequest param);

    /**
     * 检查版本更新
     *
     * @return
     */
    @POST("Common/CheckVersion")
    Observable<BaseResponse<CheckVersionResponse>> checkVersion();

    /**
     * Takes no argument and returns a single FocusPush object instead of a list.
     */
    @GET("Main/GetFocusPush")
    Observable<BaseResponse<FocusPush>> getFocusPush();

    /**
     * 获取草稿列表
     *
     * @param param
     * @return
     */
    @GET("LandlordHouse/GetDraftHouseList")
    Observable<BaseResponse<List<GetTempHouseListResponse>>> getTempHouseList(@Query("param") String param);

    /**
     * 获取房间拒绝原因
     *
     * @param param
     * @return
     */
    @GET("LandlordHouse/GetRejectReson")
    Observable<BaseResponse<HotelRoomDetail>> getRejectReson(@Query("param") String param);

    /**
     * 获取房东自己的房源列表
     *
     * @param param
     * @return
     */
    @GET("LandlordHouse/GetHouseList")
    Observable<BaseResponse<List<BaseHouse>>> getLandlordHouseList(@Query("param") String param);


    /**
     * 删除民宿
     *
     * @param param
     * @return
     */
    @POST("Bnb/Delete")
    Observable<BaseResponse> deleteBnb(@Body BaseRequest param);


    /**
     * 设置民宿名称、价格、状态
     * @param param
     * @return
     */
    @PATCH("Bnb/SetBasicInfo")
    Observable<BaseResponse> setBnbBasicInfo(@Body BaseRequest param);

    /**
     * 民宿基本介绍（提供描述、民宿亮点、周边交通、民宿配套）
     * @param param
     * @return
     */
    @PATCH("Bnb/SetBasicDescription")
    Observable<BaseResponse> setBnbBasicDescription(@Body BaseRequest param);

    /**
     * 上传民宿房源图片
     *
     * @param house_id
     * @param file
     * @return
     */
    @Multipart
    @POST(value = "Bnb/SetImages")
    Observable<BaseResponse<List<String>>> uploadBnbImage(
            @Part("house_id") RequestBody house_id,
            @Part MultipartBody.Part[] file);

    /**
     * 设置民宿位置信息
     *
     * @param param
     * @return
     */
    @POST("Bnb/SetAddress")
    Observable<BaseResponse> setAddress(@Body BaseRequest param);


    /**
     * 编辑民宿位置信息
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/EditAddress")
    Observable<BaseResponse> updateBnbAddress(@Body BaseRequest param);

    /**
     * 设置民宿设施、安全设施、其他设施、免费服务
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/SetFacility")
    Observable<BaseResponse> setBnbFacility(@Body BaseRequest param);

    /**
     * 设置民宿设施、卫浴设施、备品提供、特色服务
     *
     * @param param
     * @return
     */
    @PATCH("LandlordHouse/SetBnbOfficeLine")
    Observable<BaseResponse> setBnbOfficeLine(@Body BaseRequest param);


    /**
     * 设置民宿入住政策
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/SetLodgerPolicy")
    Observable<BaseResponse> setBnbRoomerPolicy(@Body BaseRequest param);

    /**
     * 设置民宿取消政策
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/SetCancelPolicy")
    Observable<BaseResponse> setBnbCancelPolicy(@Body BaseRequest param);

    /**
     * 设置民宿价格及特殊状态
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/SetSpecialPriceAndStatus")
    Observable<BaseResponse> setBnbSpecialPriceAndStatus(@Body BaseRequest param);

    /**
     * One of the per-section Bnb/Set* PATCH calls used to edit a listing. It carries only the
     * discount-policy section in its BaseRequest body, and each section is saved by its own
     * request.
     */
    @PATCH("Bnb/SetDiscountPolicy")
    Observable<BaseResponse> setBnbDiscountPolicy(@Body BaseRequest param);

    /**
     * 设置民宿保证金设置及服务费列表
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/SetDepositAndFee")
    Observable<BaseResponse> setBnbDepositAndFee(@Body BaseRequest param);

    /**
     * 设置民宿转民宿设置（通用价格以及转售方式）
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/SetDumpAndAdjust")
    Observable<BaseResponse> setBnbDumpAndAdjust(@Body BaseRequest param);

    /**
     * Saves the general (universal) price section of a listing as a separate PATCH. It is kept
     * apart from setBnbSpecialPriceAndStatus, which handles special prices and status.
     */
    @PATCH("Bnb/SetUniversallyPrice")
    Observable<BaseResponse> setBnbUniversallyPrice(@Body BaseRequest param);

    /**
     * 设置民宿提交审核
     *
     * @param param
     * @return
     */
    @PATCH("Bnb/PostApproval")
    Observable<BaseResponse> setBnbApproval(@Body BaseRequest param);


    /**
     * 上传酒店房间图片
     *
     * @param house_id
     * @param file
     * @return
     */
    @Multipart
    @POST(value = "Hotel/SetRoomImages")
    Observable<BaseResponse<List<String>>> uploadHotelRoomImage(
            @Part("house_id") RequestBody house_id,
            @Part MultipartBody.Part[] file);

    /**
     * 创建酒店房间
     *
     * @param param
     * @return
     */
    @POST("Hotel/CreateHouseId")
    Observable<BaseResponse> createHotelRoomId(@Body BaseRequest param);

    /**
     * 酒店房间基本信息
     *
     * @param param
     * @return
     */
    @POST("Hotel/SetRoomBasicInfo")
    Observable<BaseResponse> setHotelRoomBasicInfo(@Body BaseRequest param);

    /**
     * 上传酒店房源图片
     *
     * @param house_id
     * @param file
     * @return
     */
    @Multipart
    @POST(value = "Hotel/SetImages")
    Observable<BaseResponse<List<String>>> uploadHotelImage(
            @Part("house_id") RequestBody house_id,
            @Part MultipartBody.Part[] file);

    /**
     * 酒店房间保证集费用管理
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/SetRoomDepositAndFee")
    Observable<BaseResponse> setHotelRoomDepositAndFee(@Body BaseRequest param);

    /**
     * 酒店房间定价基础信息
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/SetRoomUniversallyPrice")
    Observable<BaseResponse> setHotelRoomUniversallyPrice(@Body BaseRequest param);

    /**
     * 酒店房间转售设置
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/SetRoomDumpAndAdjust")
    Observable<BaseResponse> setHotelRoomDumpAndAdjust(@Body BaseRequest param);

    /**
     * 酒店房间提交审核
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/PostHouseApproval")
    Observable<BaseResponse> approvalHotelRoom(@Body BaseRequest param);

    /**
     * 删除酒店房间
     *
     * @param param
     * @return
     */
    @POST("Hotel/DeleteRoomById")
    Observable<BaseResponse> deleteHotelRoomById(@Body BaseRequest param);


    /**
     * 删除酒店
     *
     * @param param
     * @return
     */
    @POST("Hotel/DeleteHotelById")
    Observable<BaseResponse> deleteHotelById(@Body BaseRequest param);


    /**
     * 酒店基本信息
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/SetBasicInfo")
    Observable<BaseResponse> setHotelBasicInfo(@Body BaseRequest param);

    /**
     * 设置酒店地址
     *
     * @param param
     * @return
     */
    @POST("Hotel/SetAddress")
    Observable<BaseResponse> setHotelAddress(@Body BaseRequest param);

    /**
     * 编辑酒店地址
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/EditAddress")
    Observable<BaseResponse> updateHotelAddress(@Body BaseRequest param);

    /**
     * 更多设施详情
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/SetBasicDescription")
    Observable<BaseResponse> setHotelBasicDescription(@Body BaseRequest param);

    /**
     * 提交审核
     *
     * @param param
     * @return
     */
    @PATCH("Hotel/PostHotelApproval")
    Observable<BaseResponse> approvalHotel(@Body BaseRequest param);

    /**
     * 根据房东手机号 获取房源列表
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetHouseListByMobile")
    Observable<BaseResponse<List<House>>> getHouseListByMobile(@Query("param") String param);

    /**
     * 所有保洁显示项目
     *
     * @return
     */
    @GET("WmsOrder/GetServiceList")
    Observable<BaseResponse<List<CleaningServiceType>>> getServiceList();


    /**
     * 下单获取实时库存
     *
     * @return
     */
    @GET("WmsOrder/GetOrderInventory")
    Observable<BaseResponse<List<CleanServiceTimeInterval>>> getServiceBookingTime();

    /**
     * 获取房源已经下单的商品
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetGoodsListByHouseId")
    Observable<BaseResponse<List<StandardProduct>>> getStandardProductList(@Query("param") String param);

    /**
     * 获取布草费用列表
     *
     * @return
     */
    @GET("WmsOrder/GetLinenList")
    Observable<BaseResponse<List<Linen>>> getLinenList();

    /**
     * 获取耗材列表
     *
     * @return
     */
    @GET("WmsOrder/GetConsumablesList")
    Observable<BaseResponse<List<Consumables>>> getConsumablesList();

    /**
     * 创建保洁服务订单
     *
     * @param param
     * @return
     */
    @POST("WmsOrder/CreateOrder")
    Observable<BaseResponse> createCleaningServiceOrder(@Body BaseRequest param);

    /**
     * 保洁维护服务费
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetAmount")
    Observable<BaseResponse<Map<String, String>>> getAmount(@Query("param") String param);

    /**
     * 获取保洁押金
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetDepositByHouseId")
    Observable<BaseResponse> getCleaningServiceDeposit(@Query("param") String param);

    /**
     * 查询保洁押金支付状态
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetDepositPaymentStatus")
    Observable<BaseResponse> getCleaningServiceDepositPaymentStatus(@Query("param") String param);

    /**
     * 支付保洁押金
     *
     * @param param
     * @return
     */
    @POST("WmsOrder/PaymentDeposit")
    Observable<BaseResponse<Charge>> payCleaningServiceDeposit(@Body BaseRequest param);

    /**
     * Polls the payment status of a cleaning-service order. Its deposit counterpart is
     * getCleaningServiceDepositPaymentStatus. Both return an untyped BaseResponse.
     */
    @GET("WmsOrder/GetOrderPaymentStatus")
    Observable<BaseResponse> getCleaningServiceOrderPaymentStatus(@Query("param") String param);

    /**
     * 客户支付保洁订单
     *
     * @param param
     * @return
     */
    @POST("WmsOrder/PaymentOrder")
    Observable<BaseResponse<Charge>> payCleaningServiceOrder(@Body BaseRequest param);

    /**
     * 获取保洁服务列表
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetOrderList")
    Observable<BaseResponse<List<CleaningServiceOrder>>> getServiceOrderList(@Query("param") String param);

    /**
     * 获取保洁服务 后房东审核
     *
     * @param param
     * @return
     */
    @PATCH("WmsOrder/LandlordSetOK")
    Observable<BaseResponse<Charge>> cleanServiceApproved(@Body BaseRequest param);

    /**
     * 获取保洁服务 后房东重新审核
     *
     * @param param
     * @return
     */
    @POST("WmsOrder/LandlordSetReview")
    Observable<BaseResponse<Charge>> createCleanServiceReview(@Body BaseRequest param);

    /**
     * 获取保洁服务订单详情
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetOrderById")
    Observable<BaseResponse<CleanServiceOrderDetail>> getServiceOrderById(@Query("param") String param);

    /**
     * 保洁服务 通过订单号查询详情
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetOrderByOrderNo")
    Observable<BaseResponse<CleanServiceOrderDetail>> getServiceOrderByNo(@Query("param") String param);

    /**
     * 保洁服务 订单支付前取消
     *
     * @param param
     * @return
     */
    @PATCH("WmsOrder/CancelBeforePayment")
    Observable<BaseResponse> cancelCleanSeviceOrderBeforePay(@Body BaseRequest param);

    /**
     * 保洁服务 订单支付后取消
     *
     * @param param
     * @return
     */
    @PATCH("WmsOrder/CancelAfterPayment")
    Observable<BaseResponse> cancelCleanSeviceOrderAfterPay(@Body BaseRequest param);

    /**
     * 保洁服务 取消订单费用
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/GetCancelFee")
    Observable<BaseResponse<Map<String, String>>> getCancelCleanSeviceOrderFee(@Query("param") String param);

    /**
     * 查询房源是否需要付保洁押金
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/CheckDepositPayment")
    Observable<BaseResponse> checkCleaningServiceDepositNeedPayment(@Query("param") String param);

    /**
     * 查询订单是否需要再支付
     *
     * @param param
     * @return
     */
    @GET("WmsOrder/CheckUserNeedPayment")
    Observable<BaseResponse> checkCleaningServiceOrderNeedPayment(@Query("param") String param);

    /**
     * 房东确认取消金额
     *
     * @param param
     * @return
     */
    @PATCH("AppOrder/ConfirmCancelAmountByLandlord")
    Observable<BaseResponse> landlordConfirmCancelAmount(@Body BaseRequest param);

    /**
     * 房客确认取消金额
     *
     * @param param
     * @return
     */
    @PATCH("AppOrder/ConfirmCancelAmountByGuest")
    Observable<BaseResponse> guestConfirmCancelAmount(@Body BaseRequest param);

    /**
     * 根据订单id查询订单取消费用
     *
     * @param param
     * @return
     */
    @GET("AppOrder/GetCancelFeeById")
    Observable<BaseResponse<CancelFee>> getCancelFee(@Query("param") String param);

    /**
     * Polls the payment state of a booking order under AppOrder. It is separate from the
     * cleaning-service and recharge status calls, which hit WmsOrder and Recharge paths.
     */
    @GET("AppOrder/GetPaymentStatus")
    Observable<BaseResponse> getPaymentStatus(@Query("param") String param);

    /**
     * 查询常用入住人
     *
     * @param param
     * @return
     */
    @GET("UserGuest/GetList")
    Observable<BaseResponse<List<CommonPerson>>> userGuestGetList(@Query("param") String param);

    /**
     * 查询单个入住人
     *
     * @param param
     * @return
     */
    @GET("UserGuest/GetOne")
    Observable<BaseResponse> userGuestGetOne(@Query("param") String param);

    /**
     * 添加常用入住人
     *
     * @param param
     * @return
     */
    @POST("UserGuest/Post")
    Observable<BaseResponse> userGuestCreate(@Body BaseRequest param);

    /**
     * 删除入住人
     *
     * @param param
     * @return
     */
    @POST("UserGuest/Delete")
    Observable<BaseResponse> userGuestDelete(@Body BaseRequest param);

    /**
     * 修改入住人信息
     *
     * @param param
     * @return
     */
    @PATCH("UserGuest/Patch")
    Observable<BaseResponse> userGuestEdit(@Body BaseRequest param);

    /**
     * 设为默认入住人
     *
     * @param param
     * @return
     */
    @PATCH("UserGuest/SetDefault")
    Observable<BaseResponse> userGuestSetDefault(@Body BaseRequest param);

    /**
     * 查询常用发票
     *
     * @param param
     * @return
     */
    @GET("UserReimburse/GetList")
    Observable<BaseResponse<List<CommonInvoice>>> userInvoiceGetList(@Query("param") String param);

    /**
     * 添加发票
     *
     * @param param
     * @return
     */
    @POST("UserReimburse/Post")
    Observable<BaseResponse> userInvoiceCreate(@Body BaseRequest param);

    /**
     * 删除发票
     *
     * @param param
     * @return
     */
    @POST("UserReimburse/Delete")
    Observable<BaseResponse> userInvoiceDelete(@Body BaseRequest param);

    /**
     * 修改发票
     *
     * @param param
     * @return
     */
    @PATCH("UserReimburse/Patch")
    Observable<BaseResponse> userInvoiceEdit(@Body BaseRequest param);

    /**
     * 设为默认发票
     *
     * @param param
     * @return
     */
    @PATCH("UserReimburse/SetDefault")
    Observable<BaseResponse> userInvoiceSetDefault(@Body BaseRequest param);

    /**
     * 查询单个常用发票
     *
     * @param param
     * @return
     */
    @GET("UserReimburse/GetOne")
    Observable<BaseResponse> userInvoiceGetOne(@Query("param") String param);

    /**
     * 查询常用地址(返回默认地址)
     *
     * @param param
     * @return
     */
    @GET("UserAddress/GetList")
    Observable<BaseResponse<List<CommonAddress>>> userAddressGetList(@Query("param") String param);

    /**
     * 查询单个地址
     *
     * @param param
     * @return
     */
    @GET("UserAddress/GetOne")
    Observable<BaseResponse> userAddressGetOne(@Query("param") String param);

    /**
     * 添加常用地址
     *
     * @param param
     * @return
     */
    @POST("UserAddress/Post")
    Observable<BaseResponse> userAddressCreate(@Body BaseRequest param);

    /**
     * 删除地址
     *
     * @param param
     * @return
     */
    @POST("UserAddress/Delete")
    Observable<BaseResponse> userAddressDelete(@Body BaseRequest param);

    /**
     * 修改地址
     *
     * @param param
     * @return
     */
    @PATCH("UserAddress/Patch")
    Observable<BaseResponse> userAddressEdit(@Body BaseRequest param);

    /**
     * 设为默认地址
     *
     * @param param
     * @return
     */
    @PATCH("UserAddress/SetDefault")
    Observable<BaseResponse> userAddressSetDefault(@Body BaseRequest param);

    /**
     * 获取发票历史
     *
     * @param param
     * @return
     */
    @GET("Invoice/GetList")
    Observable<BaseResponse<List<Invoice>>> getInvoiceHistroy(@Query("param") String param);

    /**
     * 获取可开发票历史
     *
     * @param param
     * @return
     */
    @GET("Invoice/GetInvoiceOrderList")
    Observable<BaseResponse<List<InvoiceOrder>>> getInvoiceOrderList(@Query("param") String param);

    /**
     * 获取详情
     *
     * @param param
     * @return
     */
    @GET("Invoice/GetOne")
    Observable<BaseResponse> getInvoiceDetail(@Query("param") String param);

    /**
     * 添加创建发票
     *
     * @param param
     * @return
     */
    @POST("Invoice/Post")
    Observable<BaseResponse> createInvoice(@Body BaseRequest param);

    /**
     * 添加收藏
     *
     * @param param
     * @return
     */
    @POST("UserFavorite/Post")
    Observable<BaseResponse> createFavorite(@Body BaseRequest param);

    /**
     * 取消收藏
     *
     * @param param
     * @return
     */
    @POST("UserFavorite/CancelFavorite")
    Observable<BaseResponse> cancelFavorite(@Body BaseRequest param);

    /**
     * 获取收藏列表
     *
     * @param param
     * @return
     */
    @GET("UserFavorite/GetListByUserId")
    Observable<BaseResponse<List<HouseCollection>>> getFavoriteListByUserId(@Query("param") String param);

    /**
     * Asks whether an item is already a favorite. The answer is in an untyped BaseResponse, so the
     * caller decides whether to follow with createFavorite or cancelFavorite.
     */
    @GET("UserFavorite/CheckFavorite")
    Observable<BaseResponse> checkFavorite(@Query("param") String param);

    /**
     * Returns a single PaymentAmount for the order data given in param. It is a separate endpoint
     * from getHouseOrderAmount below, which yields an OrderAmount.
     */
    @GET("AppOrder/GetPaymentAmount")
    Observable<BaseResponse<PaymentAmount>> getPaymentAmount(@Query("param") String param);

    /**
     * Fetches the priced breakdown of a prospective house order as one OrderAmount object.
     */
    @GET("AppOrder/GetOrderAmount")
    Observable<BaseResponse<OrderAmount>> getHouseOrderAmount(@Query("param") String param);

    /**
     * Lists the coupons usable for an order, typed as Coupon2. UserCoupon/GetCouponList, used by
     * couponGetList, returns the other Coupon model.
     */
    @GET("AppOrder/GetCouponList")
    Observable<BaseResponse<List<Coupon2>>> getCouponList(@Query("param") String param);

    /**
     * Lists gift cards in the order flow under AppOrder. giftCardGetList reads the same GiftCard
     * model from Gift/GetList.
     */
    @GET("AppOrder/GetGiftList")
    Observable<BaseResponse<List<GiftCard>>> getGiftCardList(@Query("param") String param);

    /**
     * Creates a booking order from the BaseRequest body. The reply is an untyped BaseResponse, so
     * any new order id it carries must be extracted by the caller.
     */
    @POST("AppOrder/Post")
    Observable<BaseResponse> createHouseOrder(@Body BaseRequest param);

    /**
     * Returns order counts keyed by status. The keys are whatever strings the server sends, and
     * each value is deserialized as an Integer.
     */
    @GET("AppOrder/GetOrderCountByStatus")
    Observable<BaseResponse<Map<String, Integer>>> getOrderCountByStatus(@Query("param") String param);

    /**
     * Lists orders from the guest side. Both this and getLandlordOrderList use the summary model
     * BaseOrder, while full details come from getOrderDetailById.
     */
    @GET("AppOrder/GetListByGuest")
    Observable<BaseResponse<List<BaseOrder>>> getGuestOrderList(@Query("param") String param);

    /**
     * Lists orders from the landlord side, using the same BaseOrder summary type as the guest
     * list.
     */
    @GET("AppOrder/GetListByLandlord")
    Observable<BaseResponse<List<BaseOrder>>> getLandlordOrderList(@Query("param") String param);

    /**
     * Loads one order in full as an Order object, using the id carried in param.
     */
    @GET("AppOrder/GetOrderDetailById")
    Observable<BaseResponse<Order>> getOrderDetailById(@Query("param") String param);

    /**
     * Fetches the review attached to an order as a single Comment. Reviews are written through
     * commentOrder, which posts to AppOrder/PostCritique.
     */
    @GET("AppOrder/GetCritiqueByOrderId")
    Observable<BaseResponse<Comment>> getOrderComments(@Query("param") String param);

    /**
     * POSTs the order to the pre-payment step and returns a Charge. The name suggests the reply
     * tells whether payment is still needed before payOrder is called.
     */
    @POST("AppOrder/BeforePayment")
    Observable<BaseResponse<Charge>> checkOrderNeedPay(@Body BaseRequest param);

    /**
     * Starts payment for a booking order and returns a Charge. Like the deposit, cleaning-order
     * and recharge payments, it yields that model for the caller to hand to its payment step.
     */
    @POST("AppOrder/Payment")
    Observable<BaseResponse<Charge>> payOrder(@Body BaseRequest param);

    /**
     * Sends the landlord's confirmation of a booking as a PATCH with no typed payload in the
     * reply.
     */
    @PATCH("AppOrder/ConfirmOrderByLandlord")
    Observable<BaseResponse> landlordConfirmOrder(@Body BaseRequest param);

    /**
     * Sends the landlord's rejection of a booking. It is the counterpart of landlordConfirmOrder
     * and uses the same PATCH-with-body form.
     */
    @PATCH("AppOrder/RejectOrder")
    Observable<BaseResponse> landlordRejectOrder(@Body BaseRequest param);

    /**
     * A second coupon-list endpoint under AppOrder that also returns Coupon2 items. It differs
     * from getCouponList only in path, so any difference in filtering is decided by the server.
     */
    @GET("AppOrder/GetCouponList2")
    Observable<BaseResponse<List<Coupon2>>> getCouponList2(@Query("param") String param);

    /**
     * Returns the guest-side cancellation fee as a string-to-string map whose keys are set by the
     * server. getCancelFee, by contrast, returns the typed CancelFee model.
     */
    @GET("AppOrder/GetCancelFeeByGuest")
    Observable<BaseResponse<Map<String, String>>> getCancelFeeByGuest(@Query("param") String param);

    /**
     * Landlord-side cancellation fee, returned in the same untyped key/value map shape as
     * getCancelFeeByGuest.
     */
    @GET("AppOrder/GetCancelFeeByLandlord")
    Observable<BaseResponse<Map<String, String>>> getCancelFeeByLandlord(@Query("param") String param);

    /**
     * Cancels an order that has not yet been paid. A paid order goes through
     * guestCancelOrderAfterPay instead, so the caller must pick the endpoint from the order's
     * payment state.
     */
    @PATCH("AppOrder/CancelOrderBeforePayment")
    Observable<BaseResponse> guestCancelOrderBeforePay(@Body BaseRequest param);

    /**
     * Cancels an order after payment has been made. The cancelled amount is confirmed separately
     * through guestConfirmCancelAmount and landlordConfirmCancelAmount.
     */
    @PATCH("AppOrder/CancelOrderAfterPayment")
    Observable<BaseResponse> guestCancelOrderAfterPay(@Body BaseRequest param);

    /**
     * Takes no argument and lists recharge options as Cash entries.
     */
    @GET("Recharge/GetRechargeInfo")
    Observable<BaseResponse<List<Cash>>> getRechargeInfo();

    /**
     * Creates a wallet recharge and returns a Charge. The Java parameter is named params, but the
     * request shape, a BaseRequest body, is the same as elsewhere.
     */
    @POST("Recharge/Recharge")
    Observable<BaseResponse<Charge>> recharge(@Body BaseRequest params);

    /**
     * Polls recharge payment status. The query key is fixed to param by the annotation, whatever
     * the Java parameter is called.
     */
    @GET("Recharge/GetPaymentStatus")
    Observable<BaseResponse> getRechargePaymentStatus(@Query("param") String params);

    /**
     * Lists wallet balance movements as BalanceDetail entries, for the paging or filter data in
     * param.
     */
    @GET("Recharge/GetList")
    Observable<BaseResponse<List<BalanceDetail>>> getWalletDetails(@Query("param") String params);

    /**
     * Lists the user's own coupons as Coupon objects, not the Coupon2 type returned by the
     * order-flow coupon endpoints.
     */
    @GET("UserCoupon/GetCouponList")
    Observable<BaseResponse<List<Coupon>>> couponGetList(@Query("param") String params);

    /**
     * Binds a coupon to the user's account from the code or data in the BaseRequest body, with no
     * typed reply.
     */
    @POST("UserCoupon/BindCoupon")
    Observable<BaseResponse> bindCoupon(@Body BaseRequest params);

    /**
     * Lists the user's gift cards from the Gift controller, using the same GiftCard model as
     * getGiftCardList.
     */
    @GET("Gift/GetList")
    Observable<BaseResponse<List<GiftCard>>> giftCardGetList(@Query("param") String params);

    /**
     * Activates a gift card. The reply is an untyped BaseResponse, so success must be read from
     * the wrapper.
     */
    @POST("Gift/Activation")
    Observable<BaseResponse> bindGiftCard(@Body BaseRequest params);

    /**
     * A GET pre-check under UserCoupon, returning an untyped result, that pairs with
     * bindActivityCoupon below.
     */
    @GET("UserCoupon/BindCouponCheck")
    Observable<BaseResponse> checkBindActivityCoupon(@Query("param") String params);

    /**
     * POSTs the binding of an activity coupon, which is the step that follows
     * checkBindActivityCoupon.
     */
    @POST("UserCoupon/BindActivityCoupon")
    Observable<BaseResponse> bindActivityCoupon(@Body BaseRequest params);

    /**
     * Returns wallet summary figures as a string-to-string map. Values arrive as strings, so any
     * numeric use requires parsing by the caller.
     */
    @GET("UserInfo/GetWalletInfo")
    Observable<BaseResponse<Map<String, String>>> getWalletInfo(@Query("param") String params);

    /**
     * Returns the landlord's income summary as a single IncomeDetail object.
     */
    @GET("UserIncome/GetIncome")
    Observable<BaseResponse<IncomeDetail>> getLandlordIncome(@Query("param") String params);

    /**
     * Returns income grouped by month as a list of Income entries.
     */
    @GET("UserIncome/GetIncomeByMonth")
    Observable<BaseResponse<List<Income>>> getLandlordIncomeByMonth(@Query("param") String params);

    /**
     * Returns income entries for a custom range described in param, using the same Income model as
     * the monthly list.
     */
    @GET("UserIncome/GetIncomeDetails")
    Observable<BaseResponse<List<Income>>> getLandlordIncomeCustom(@Query("param") String params);

    /**
     * Creates a collecting account from the BaseRequest body. Along with the four methods below,
     * it forms a create, list, read, delete and edit set under CollectingAccount.
     */
    @POST("CollectingAccount/Post")
    Observable<BaseResponse> createAccount(@Body BaseRequest params);

    /**
     * Lists the user's collecting accounts as Account objects.
     */
    @GET("CollectingAccount/GetList")
    Observable<BaseResponse<List<Account>>> getAccountList(@Query("param") String params);

    /**
     * Loads one collecting account as an Account, using the id carried in param.
     */
    @GET("CollectingAccount/GetOne")
    Observable<BaseResponse<Account>> getAccountDetail(@Query("param") String params);

    /**
     * Deletes a collecting account. The delete is sent as a POST with a body rather than an HTTP
     * DELETE, matching the other delete calls in this interface.
     */
    @POST("CollectingAccount/Delete")
    Observable<BaseResponse> deleteAccount(@Body BaseRequest params);

    /**
     * Edits a collecting account with a PATCH whose body carries the changed fields.
     */
    @PATCH("CollectingAccount/Patch")
    Observable<BaseResponse> editAccount(@Body BaseRequest params);

    /**
     * Loads a homestay listing by id as a BnbHouse. getBnbDetailById returns the richer
     * BnbHouseDetail model from a separate endpoint.
     */
    @GET("Bnb/GetById")
    Observable<BaseResponse<BnbHouse>> getBnbHouseById(@Query("param") String params);

    /**
     * Loads the detailed view of a homestay listing as one BnbHouseDetail object.
     */
    @GET("Bnb/GetDetailById")
    Observable<BaseResponse<BnbHouseDetail>> getBnbDetailById(@Query("param") String params);

    /**
     * Returns reviews for a listing as a single HouseComment object rather than a list, so any
     * individual reviews are held inside that object.
     */
    @GET("Bnb/GetReviewList")
    Observable<BaseResponse<HouseComment>> getBnbReviewList(@Query("param") String params);

    /**
     * Lists prices for a listing as Price entries. The param value carries which listing and any
     * range the server expects.
     */
    @GET("Bnb/GetPriceList")
    Observable<BaseResponse<List<Price>>> getBnbPriceList(@Query("param") String params);

    /**
     * Loads one hotel as a Hotel object by the id in param.
     */
    @GET("Hotel/GetHotelById")
    Observable<BaseResponse<Hotel>> getHotelById(@Query("param") String params);

    /**
     * Loads hotel details as a HotelDetail object.
     */
    @GET("Hotel/GetHotelDetailById")
    Observable<BaseResponse<HotelDetail>> getHotelDetailById(@Query("param") String params);

    /**
     * A second hotel-detail endpoint that returns the same HotelDetail type. It differs from
     * getHotelDetailById only in its path.
     */
    @GET("Hotel/GetHotelDetailById2")
    Observable<BaseResponse<HotelDetail>> getHotelDetailById2(@Query("param") String params);

    /**
     * Loads one hotel room in detail as a HotelRoomDetail. getRejectReson returns the same model.
     */
    @GET("Hotel/GetHotelRoomDetailById")
    Observable<BaseResponse<HotelRoomDetail>> getHotelRoomDetailById(@Query("param") String params);

    /**
     * Lists the rooms of a hotel as HotelRoom entries, selected by the hotel id carried in param.
     */
    @GET("Hotel/GetRoomListByHotelId")
    Observable<BaseResponse<List<HotelRoom>>> getHotelRoomListById(@Query("param") String params);

    /**
     * Loads a single hotel room as a HotelRoom, the same model used by the room list above.
     */
    @GET("Hotel/GetRoomById")
    Observable<BaseResponse<HotelRoom>> getHotelRoomById(@Query("param") String params);
}
