/*
 * Static entry points that start server calls and image loads and hand each outcome to a
 * subscriber supplied by the caller. Almost every method passes its BaseRequest body or String
 * parameter unchanged to the matching method of Network.getService(), then subscribes the returned
 * Observable with the work on Schedulers.io() and the delivery on the Android main thread. Five
 * methods first wrap ids, file paths or Bitmaps as OkHttp multipart parts, and four build their
 * own Observable around a blocking Glide or Utils image load. The class keeps no state, so calls
 * are independent, and each returns the live Subscription, which is the caller's only handle for
 * cancelling.
 */
package com.talnefen.http.bussiness;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.http.helper.HttpSubscriber;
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
import com.talnefen.utils.BitmapSubscriber;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Only static methods and no fields: nothing is cached or retried here, so each invocation issues
 * a new call, and all handling of errors and results is left to the subscriber passed in.
 */
public class API {
    /**
     * Pattern for the plain wrappers below. The request is passed as the service method's argument
     * and the subscriber is attached before the method returns. The caller therefore gets back a
     * Subscription, not an Observable: it can cancel but cannot add operators. Unsubscribing when
     * a screen goes away stops any later callback from reaching it.
     */
    public static Subscription sendVerifyCode(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        // subscribeOn(Schedulers.io()) moves the subscription, and any blocking work the
        // Observable does when subscribed, onto the io pool. observeOn(mainThread()) re-posts
        // onNext, onError and onCompleted to the UI looper, so the subscriber may touch views.
        // Dropping either call would put the request or the callbacks on the caller's thread
        // instead.
        return Network.getService().sendVerifyCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same request type and raw BaseResponse result as sendVerifyCode. Because no generic argument
     * is given, the subscriber sees no typed payload and can act only on what the BaseResponse
     * envelope itself holds.
     */
    public static Subscription verifyCode(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().verifyCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no input, so the service call is identical on every invocation. The reply reaches the
     * subscriber as CheckVersionResponse inside BaseResponse.
     */
    public static Subscription checkVersion(HttpSubscriber<BaseResponse<CheckVersionResponse>> subscriber) {
        return Network.getService().checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Also argument-free. The payload is typed as FocusPush and, like every result in this class,
     * is delivered on the main thread.
     */
    public static Subscription getFocusPush(HttpSubscriber<BaseResponse<FocusPush>> subscriber) {
        return Network.getService().getFocusPush()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends a BaseRequest and expects only the raw envelope, so the subscriber must judge the
     * outcome from BaseResponse alone, with no typed body.
     */
    public static Subscription feedbackCreate(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().feedbackCreate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The payload is typed as CheckThirdExistResponse. The request body is built by the caller and
     * forwarded without inspection, so nothing here checks which fields it carries.
     */
    public static Subscription checkThirdExist(BaseRequest request, HttpSubscriber<BaseResponse<CheckThirdExistResponse>> subscriber) {
        return Network.getService().checkThirdExist(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Result typed as BindMobileResponse. A null request or subscriber is not checked here and
     * goes straight to the service call and to subscribe.
     */
    public static Subscription bindMobile(BaseRequest request, HttpSubscriber<BaseResponse<BindMobileResponse>> subscriber) {
        return Network.getService().bindMobile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The three login wrappers share one shape but each declares its own response type:
     * LoginByThirdResponse here, then LoginByVerifyCodeResponse and LoginByPasswordResponse. A
     * subscriber must be declared with the matching generic type to compile.
     */
    public static Subscription loginByThird(BaseRequest request, HttpSubscriber<BaseResponse<LoginByThirdResponse>> subscriber) {
        return Network.getService().loginByThird(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as LoginByVerifyCodeResponse. The request and scheduling are the same as in the other
     * login wrappers.
     */
    public static Subscription loginByVerifyCode(BaseRequest request, HttpSubscriber<BaseResponse<LoginByVerifyCodeResponse>> subscriber) {
        return Network.getService().loginByVerifyCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as LoginByPasswordResponse. The request object is passed through untouched.
     */
    public static Subscription loginByPassword(BaseRequest request, HttpSubscriber<BaseResponse<LoginByPasswordResponse>> subscriber) {
        return Network.getService().loginByPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw BaseResponse, so the subscriber gets no typed data and can read only the envelope's own
     * fields.
     */
    public static Subscription resetPassword(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().resetPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same shape as resetPassword: a BaseRequest in, a raw BaseResponse out, on a separate service
     * method.
     */
    public static Subscription findPassword(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().findPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds a two-part multipart upload instead of forwarding a prepared request. All of the body
     * construction runs synchronously on the caller's thread, before subscribeOn applies. An
     * exception raised here, such as from a null user_id, is therefore thrown to the caller and
     * not sent to subscriber.onError.
     */
    public static Subscription editAvatar(String user_id, String image_url, HttpSubscriber<BaseResponse> subscriber) {
        // The user id becomes a text part whose media type is multipart/form-data. Its bytes are
        // the string's characters, so the server receives exactly the id string that was given.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), user_id);
        // The image path is wrapped as a File with no existence or readability check. OkHttp only
        // streams a File body when the request is written, so a bad path surfaces later, during
        // the call on the io thread.
        File pic = new File(image_url);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), pic);
        // The form field name is fixed as "file1", and the file name sent is the last path
        // segment. For example, "/sdcard/pics/me.jpg" is sent as "me.jpg".
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file1", pic.getName(), requestFile);
        // The two parts are passed in this order, text then file, to the service method, which
        // defines how they map to the request.
        return Network.getService().editAvatar(userIdBody, fileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw BaseResponse result for a BaseRequest, like the other bind calls in this class.
     */
    public static Subscription bindThirdAccount(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().bindThirdAccount(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unlike the BaseRequest wrappers, the input is a single String handed to the service
     * unchanged. How it is placed in the call is fixed by the service definition, not here.
     */
    public static Subscription getThirdAccountList(String param, HttpSubscriber<BaseResponse<GetThirdAccountListResponse>> subscriber) {
        return Network.getService().getThirdAccountList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as EditNickNameResponse. This and the next three edit wrappers each have their own
     * response type but otherwise match.
     */
    public static Subscription editNickName(BaseRequest request, HttpSubscriber<BaseResponse<EditNickNameResponse>> subscriber) {
        return Network.getService().editNickName(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as EditGenderResponse. The request is forwarded as-is.
     */
    public static Subscription editGender(BaseRequest request, HttpSubscriber<BaseResponse<EditGenderResponse>> subscriber) {
        return Network.getService().editGender(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as EditEmailResponse. No local validation of the request is done.
     */
    public static Subscription editEmail(BaseRequest request, HttpSubscriber<BaseResponse<EditEmailResponse>> subscriber) {
        return Network.getService().editEmail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as EditBirthdayResponse. Scheduling is the same as in every other wrapper.
     */
    public static Subscription editBirthday(BaseRequest request, HttpSubscriber<BaseResponse<EditBirthdayResponse>> subscriber) {
        return Network.getService().editBirthday(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The four userGuest write calls (create, delete, edit, set default) all return the raw
     * envelope, so confirmation can come only from BaseResponse's own fields.
     */
    public static Subscription userGuestCreate(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userGuestCreate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The request alone decides which record is targeted, since nothing here adds ids.
     */
    public static Subscription userGuestDelete(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userGuestDelete(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, with the same forwarding as create and delete.
     */
    public static Subscription userGuestEdit(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userGuestEdit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. Any effect on other records' default flags is outside this code.
     */
    public static Subscription userGuestSetDefault(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userGuestSetDefault(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The list read is typed as List<CommonPerson>. The String parameter is forwarded untouched,
     * and an empty list is delivered as-is, with no special case here.
     */
    public static Subscription userGuestGetList(String param, HttpSubscriber<BaseResponse<List<CommonPerson>>> subscriber) {
        return Network.getService().userGuestGetList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The single-record read uses a raw BaseResponse, unlike the typed list read above. A
     * subscriber must therefore read the record without a declared payload type.
     */
    public static Subscription userGuestGetOne(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userGuestGetOne(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //user/address
    public static Subscription userAddressCreate(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        // Address calls mirror the userGuest group: create, delete, edit and set default return
        // the raw envelope, and only the list read is typed.
        return Network.getService().userAddressCreate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, with the request passed unchanged.
     */
    public static Subscription userAddressDelete(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userAddressDelete(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, with the same forwarding as create and delete.
     */
    public static Subscription userAddressEdit(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userAddressEdit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The target address is identified only by what the caller put in the request.
     */
    public static Subscription userAddressSetDefault(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userAddressSetDefault(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<CommonAddress>. The String parameter is forwarded as given.
     */
    public static Subscription userAddressGetList(String param, HttpSubscriber<BaseResponse<List<CommonAddress>>> subscriber) {
        return Network.getService().userAddressGetList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for the single-address read, matching userGuestGetOne rather than the typed list
     * call.
     */
    public static Subscription userAddressGetOne(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userAddressGetOne(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The invoice group repeats the same six-call layout as guests and addresses, with raw results
     * for writes.
     */
    public static Subscription userInvoiceCreate(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userInvoiceCreate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, with the request passed unchanged.
     */
    public static Subscription userInvoiceDelete(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userInvoiceDelete(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, with the same forwarding as create and delete.
     */
    public static Subscription userInvoiceEdit(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userInvoiceEdit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. Which invoice becomes the default is decided by the request contents.
     */
    public static Subscription userInvoiceSetDefault(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userInvoiceSetDefault(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<CommonInvoice>. This is a different model from the Invoice type used by
     * getInvoiceHistroy.
     */
    public static Subscription userInvoiceGetList(String param, HttpSubscriber<BaseResponse<List<CommonInvoice>>> subscriber) {
        return Network.getService().userInvoiceGetList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for a single invoice, read without a typed payload.
     */
    public static Subscription userInvoiceGetOne(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().userInvoiceGetOne(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends three text fields and two image files in one multipart request. As in editAvatar,
     * every part is built on the caller's thread before the call is scheduled, so a null string
     * argument throws here rather than reaching the subscriber.
     */
    public static Subscription verifyCard(String user_id, String real_name, String card_no, String front_image_url, String back_image_url, HttpSubscriber<BaseResponse> subscriber) {
        // The user id, real name and card number each become separate text parts in the same
        // form-data media type. They are passed to the service in that order, followed by the two
        // files.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), user_id);
        RequestBody realNamedBody = RequestBody.create(MediaType.parse("multipart/form-data"), real_name);
        RequestBody cardNoIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), card_no);

        // The front image path is wrapped with no check. A missing file fails only when OkHttp
        // writes the body, during the call.
        File front_pic = new File(front_image_url);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), front_pic);
        // Here "F.jpg" is the form field name, and the file name sent is taken from the path. For
        // example, "/x/front.png" is sent under field "F.jpg" with file name "front.png".
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("F.jpg", front_pic.getName(), requestFile);

        // The back image follows the same steps as the front image, independently. One bad path
        // does not stop the other part from being built.
        File back_pic = new File(back_image_url);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), back_pic);
        // The field name is fixed as "B.jpg". Swapping the two paths would swap which picture the
        // server receives under each field, since nothing else labels them.
        MultipartBody.Part fileBody2 = MultipartBody.Part.createFormData("B.jpg", back_pic.getName(), requestFile2);
        return Network.getService().verifyCard(userIdBody, realNamedBody, cardNoIdBody, fileBody, fileBody2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unlike verifyCard, passport verification sends a prepared BaseRequest and no multipart
     * files.
     */
    public static Subscription verifyPassport(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().verifyPassport(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * String parameter in, raw envelope out. Any certification status must be read from
     * BaseResponse itself.
     */
    public static Subscription checkCertification(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().checkCertification(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as GetVerifyInfoResponse, read with a String parameter.
     */
    public static Subscription getVerifyInfo(String param, HttpSubscriber<BaseResponse<GetVerifyInfoResponse>> subscriber) {
        return Network.getService().getVerifyInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The card to bind is described wholly by the request.
     */
    public static Subscription bindGiftCard(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().bindGiftCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<GiftCard>. getGiftCardList further down returns the same type but calls a
     * different service method.
     */
    public static Subscription giftCardGetList(String param, HttpSubscriber<BaseResponse<List<GiftCard>>> subscriber) {
        return Network.getService().giftCardGetList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for binding. A separate service method from bindActivityCoupon below.
     */
    public static Subscription bindCoupon(BaseRequest request, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().bindCoupon(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<Coupon>. getCouponList and getCouponList2 use the different model Coupon2.
     */
    public static Subscription couponGetList(String param, HttpSubscriber<BaseResponse<List<Coupon>>> subscriber) {
        return Network.getService().couponGetList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. From here on, many Bnb setters share this form: the request carries the data and
     * only the envelope comes back.
     */
    public static Subscription setAddress(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setAddress(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The request is forwarded as the update body, unchanged.
     */
    public static Subscription updateBnbAddress(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().updateBnbAddress(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, with the same forwarding as the other Bnb setters.
     */
    public static Subscription setBnbBasicInfo(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbBasicInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The description content lives entirely in the request.
     */
    public static Subscription setBnbBasicDescription(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbBasicDescription(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. Any price fields are whatever the caller set; no range check happens here.
     */
    public static Subscription setBnbUniversallyPrice(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbUniversallyPrice(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The special price and status are sent together in one request.
     */
    public static Subscription setBnbSpecialPriceAndStatus(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbSpecialPriceAndStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<Price>, read with a String parameter.
     */
    public static Subscription getBnbPriceList(String param, HttpSubscriber<BaseResponse<List<Price>>> subscriber) {
        return Network.getService().getBnbPriceList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Converts every Bitmap to bytes with Utils.bitmap2Bytes and uploads them as one multipart
     * request next to a house id part. The conversion runs on the caller's thread, so large lists
     * cost time there before any io scheduling. A null list throws at size(), while an empty list
     * gives a zero-length part array and the call still goes out with only the id.
     */
    public static Subscription uploadBnbImageBitmap(String house_id, ArrayList<Bitmap> image_paths, HttpSubscriber<BaseResponse<List<String>>> subscriber) {
        RequestBody houseIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), house_id);
        // The array is sized once from the list, so the list must not change between this line and
        // the end of the loop.
        MultipartBody.Part[] fileParts = new MultipartBody.Part[image_paths.size()];
        for (int i = 0; i < image_paths.size(); i++) {
            Bitmap bitmap = image_paths.get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), Utils.bitmap2Bytes(bitmap));
            // The form field name and file name are both the index plus ".jpg". Three bitmaps
            // become "0.jpg", "1.jpg" and "2.jpg", so the list order is the only link the server
            // has between a part and its position.
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData(i + ".jpg", i + ".jpg", requestFile);
            fileParts[i] = fileBody;
        }
        // The house id part and the parts array are passed together, and the server's reply is
        // typed as List<String>.
        return Network.getService().uploadBnbImage(houseIdBody, fileParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The deposit and fee values come from the request unchanged.
     */
    public static Subscription setBnbDepositAndFee(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbDepositAndFee(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The discount policy is described wholly by the request.
     */
    public static Subscription setBnbDiscountPolicy(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbDiscountPolicy(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, forwarded like the other setters.
     */
    public static Subscription setBnbDumpAndAdjust(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbDumpAndAdjust(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. setBnbCancelPolicy only sends the policy; fees are read through getCancelFee and
     * related calls.
     */
    public static Subscription setBnbCancelPolicy(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbCancelPolicy(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, with the same forwarding as the other Bnb setters.
     */
    public static Subscription setBnbRoomerPolicy(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbRoomerPolicy(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The facility data is in the request.
     */
    public static Subscription setBnbFacility(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbFacility(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Wraps a blocking Glide load in an Observable. The image is fetched, center-cropped to
     * 750×560 (a 75:56 ratio, about 1.34:1) and emitted as a Bitmap. The work runs only when the
     * returned Observable is subscribed, which happens at the end of this method.
     */
    public static Subscription saveBitmapHouseRatio(final String url, BitmapSubscriber<Bitmap> subscriber) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {

                    // The application instance is used as the Glide context, so the load is not
                    // tied to any screen's lifecycle. skipMemoryCache(true) makes Glide decode a
                    // new Bitmap rather than reuse a cached one, while disk caching keeps Glide's
                    // default here.
                    Bitmap uploadBitmap = GlideApp.with(KeysApplication.getInstance()).asBitmap()
                            .load(url)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .into(750, 560)
                            .get();
                    // A successful load sends exactly one Bitmap followed by completion. A
                    // subscriber that waits for onCompleted will therefore see the value first.
                    subscriber.onNext(uploadBitmap);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Like saveBitmapHouseRatio but with disk caching disabled as well. The image is always
     * fetched fresh, cropped to 750×560, passed to Utils.saveBitmap, and the String it returns is
     * emitted instead of the Bitmap.
     */
    public static Subscription saveBitmap2Url(final String url, BitmapSubscriber<String> subscriber) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // DiskCacheStrategy.NONE together with skipMemoryCache(true) means neither
                    // Glide cache is read or written for this load. Each call therefore hits the
                    // source again.
                    Bitmap uploadBitmap = GlideApp.with(KeysApplication.getInstance()).asBitmap()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .into(750, 560)
                            .get();
                    // Utils.saveBitmap runs on the same io thread right after the blocking get, so
                    // saving does not block the main thread either. Whatever String it returns is
                    // what the subscriber receives.
                    subscriber.onNext(Utils.saveBitmap(uploadBitmap));
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    // Failures are handled as in saveBitmapHouseRatio: interruption and load
                    // failure each go to onError and are also printed.
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Chooses the loader by the form of the string. When Utils.isHttpUrl accepts it,
     * Utils.getNetBitmap loads it; otherwise it is treated as a local path for
     * Utils.getLocalBitmap. Either way, one value is emitted and then completion.
     */
    public static Subscription getNetBitmap(final String url, BitmapSubscriber<Bitmap> subscriber) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // This block has no try/catch, unlike the Glide-based methods. Whatever the chosen
                // Utils loader returns is passed to onNext without any check.
                if (Utils.isHttpUrl(url)) {
                    subscriber.onNext(Utils.getNetBitmap(url));
                }else {
                    subscriber.onNext(Utils.getLocalBitmap(url));
                }
                // onCompleted follows whichever branch ran, so a subscriber always sees one onNext
                // before completion when no exception is thrown.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Same branching as getNetBitmap, except that http strings go to Utils.getHouseBitmap. Local
     * paths still use Utils.getLocalBitmap.
     */
    public static Subscription getHouseBitmap(final String url, BitmapSubscriber<Bitmap> subscriber) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // Only the http branch differs from getNetBitmap. Changing isHttpUrl's result for
                // a string changes which loader handles it here too.
                if (Utils.isHttpUrl(url)) {
                    subscriber.onNext(Utils.getHouseBitmap(url));
                }else {
                    subscriber.onNext(Utils.getLocalBitmap(url));
                }
                // As in getNetBitmap, completion is signalled after the single emission from
                // either branch.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Typed as BnbHouse. The richer BnbHouseDetail comes from getBnbDetailById instead.
     */
    public static Subscription getBnbHouseById(String param, HttpSubscriber<BaseResponse<BnbHouse>> subscriber) {
        return Network.getService().getBnbHouseById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. This wrapper only forwards the approval request; any rules about it belong to
     * the server.
     */
    public static Subscription setBnbApproval(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbApproval(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. Deleting sends the request as given, with no local confirmation step.
     */
    public static Subscription deleteBnb(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().deleteBnb(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The hotel address methods match setAddress and updateBnbAddress but use separate
     * service methods.
     */
    public static Subscription setHotelAddress(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHotelAddress(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, forwarded unchanged.
     */
    public static Subscription updateHotelAddress(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().updateHotelAddress(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as Hotel. The HotelDetail model is returned by getHotelDetailById and
     * getHotelDetailById2 instead.
     */
    public static Subscription getHotelById(String param, HttpSubscriber<BaseResponse<Hotel>> subscriber) {
        return Network.getService().getHotelById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same byte conversion and index-based naming as uploadBnbImageBitmap ("0.jpg", "1.jpg", …),
     * sent through uploadHotelImage. The house_id argument goes into the id part as given.
     */
    public static Subscription uploadHotelImageBitmap(String house_id, ArrayList<Bitmap> image_paths, HttpSubscriber<BaseResponse<List<String>>> subscriber) {
        RequestBody houseIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), house_id);
        MultipartBody.Part[] fileParts = new MultipartBody.Part[image_paths.size()];
        for (int i = 0; i < image_paths.size(); i++) {
            Bitmap bitmap = image_paths.get(i);
            // Each Bitmap is turned into bytes on the caller's thread. A long list delays the
            // return of this method.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), Utils.bitmap2Bytes(bitmap));
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData(i + ".jpg", i + ".jpg", requestFile);
            fileParts[i] = fileBody;
        }
        // The reply is typed as List<String>, like the Bnb upload.
        return Network.getService().uploadHotelImage(houseIdBody, fileParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A third copy of the bitmap upload loop, this time sent through uploadHotelRoomImage. An
     * empty list still sends the id part alone.
     */
    public static Subscription uploadHotelRoomImageBitmap(String house_id, ArrayList<Bitmap> image_paths, HttpSubscriber<BaseResponse<List<String>>> subscriber) {
        RequestBody houseIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), house_id);
        MultipartBody.Part[] fileParts = new MultipartBody.Part[image_paths.size()];
        for (int i = 0; i < image_paths.size(); i++) {
            Bitmap bitmap = image_paths.get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), Utils.bitmap2Bytes(bitmap));
            // The names depend only on the index, so uploading the same list in a different order
            // gives different names for the same images.
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData(i + ".jpg", i + ".jpg", requestFile);
            fileParts[i] = fileBody;
        }
        // The id part and the array go to the room upload endpoint. Scheduling is the same as in
        // the other uploads.
        return Network.getService().uploadHotelRoomImage(houseIdBody, fileParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, so any id the server creates must be read from the untyped envelope.
     */
    public static Subscription createHotelRoomId(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().createHotelRoomId(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as HotelRoom. HotelRoomDetail comes from getHotelRoomDetailById.
     */
    public static Subscription getHotelRoomById(String param, HttpSubscriber<BaseResponse<HotelRoom>> subscriber) {
        return Network.getService().getHotelRoomById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<HotelRoom>, read with a String parameter.
     */
    public static Subscription getHotelRoomListById(String param, HttpSubscriber<BaseResponse<List<HotelRoom>>> subscriber) {
        return Network.getService().getHotelRoomListById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The hotel basic info is carried in the request.
     */
    public static Subscription setHotelBasicInfo(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHotelBasicInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, forwarded like setHotelBasicInfo.
     */
    public static Subscription setHotelBasicDescription(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHotelBasicDescription(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The room-level setters below mirror the Bnb setters with separate service
     * methods.
     */
    public static Subscription setHotelRoomBasicInfo(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHotelRoomBasicInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the room counterpart of setBnbDumpAndAdjust.
     */
    public static Subscription setHotelRoomDumpAndAdjust(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHotelRoomDumpAndAdjust(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the room counterpart of setBnbDepositAndFee.
     */
    public static Subscription setHotelRoomDepositAndFee(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHotelRoomDepositAndFee(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the room counterpart of setBnbUniversallyPrice.
     */
    public static Subscription setHotelRoomUniversallyPrice(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHotelRoomUniversallyPrice(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The room to delete is named only by the request.
     */
    public static Subscription deleteHotelRoomById(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().deleteHotelRoomById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. What happens to a hotel's rooms on deletion is up to the server, not this
     * wrapper.
     */
    public static Subscription deleteHotelById(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().deleteHotelById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for the room approval request.
     */
    public static Subscription approvalHotelRoom(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().approvalHotelRoom(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for the hotel approval request.
     */
    public static Subscription approvalHotel(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().approvalHotel(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, so any order identifier the server returns must be read from the untyped
     * envelope.
     */
    public static Subscription createHouseOrder(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().createHouseOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<DiscountPolicyText>, read with a String parameter.
     */
    public static Subscription getHouseDiscountPolicyList(String param, HttpSubscriber<BaseResponse<List<DiscountPolicyText>>> subscriber) {
        return Network.getService().getHouseDiscountPolicyList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as OrderAmount. This and getPaymentAmount return different models through separate
     * service methods.
     */
    public static Subscription getHouseOrderAmount(String param, HttpSubscriber<BaseResponse<OrderAmount>> subscriber) {
        return Network.getService().getHouseOrderAmount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<BaseOrder>. getLandlordOrderList returns the same element type from a
     * different service method.
     */
    public static Subscription getGuestOrderList(String param, HttpSubscriber<BaseResponse<List<BaseOrder>>> subscriber) {
        return Network.getService().getGuestOrderList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same result type as getGuestOrderList, called on the landlord side's service method.
     */
    public static Subscription getLandlordOrderList(String param, HttpSubscriber<BaseResponse<List<BaseOrder>>> subscriber) {
        return Network.getService().getLandlordOrderList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. There is a separate service method, guestCancelOrderAfterPay, for cancelling
     * after payment.
     */
    public static Subscription guestCancelOrderBeforePay(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().guestCancelOrderBeforePay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The reason or order id is inside the request.
     */
    public static Subscription landlordRejectOrder(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().landlordRejectOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as Order, the detailed model rather than BaseOrder.
     */
    public static Subscription getOrderDetailById(String param, HttpSubscriber<BaseResponse<Order>> subscriber) {
        return Network.getService().getOrderDetailById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Decoded as Map<String, Integer>. A status key missing from the reply makes Map.get return
     * null, not zero, so a caller that unboxes it must handle the missing case.
     */
    public static Subscription getOrderCountByStatus(String param, HttpSubscriber<BaseResponse<Map<String, Integer>>> subscriber) {
        return Network.getService().getOrderCountByStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the confirming counterpart of landlordRejectOrder.
     */
    public static Subscription landlordConfirmOrder(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().landlordConfirmOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<GiftCard>. It calls a different service method from giftCardGetList even
     * though the element type is the same.
     */
    public static Subscription getGiftCardList(String param, HttpSubscriber<BaseResponse<List<GiftCard>>> subscriber) {
        return Network.getService().getGiftCardList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as PaymentAmount, read with a String parameter.
     */
    public static Subscription getPaymentAmount(String param, HttpSubscriber<BaseResponse<PaymentAmount>> subscriber) {
        return Network.getService().getPaymentAmount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns a Charge, the same payload type as payOrder, recharge and the cleaning-service pay
     * calls.
     */
    public static Subscription checkOrderNeedPay(BaseRequest param, HttpSubscriber<BaseResponse<Charge>> subscriber) {
        return Network.getService().checkOrderNeedPay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as Charge. The request is forwarded without change.
     */
    public static Subscription payOrder(BaseRequest param, HttpSubscriber<BaseResponse<Charge>> subscriber) {
        return Network.getService().payOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<Coupon2>. getCouponList2 returns the same type from another service method.
     */
    public static Subscription getCouponList(String param, HttpSubscriber<BaseResponse<List<Coupon2>>> subscriber) {
        return Network.getService().getCouponList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same element type as getCouponList, through a separate service method.
     */
    public static Subscription getCouponList2(String param, HttpSubscriber<BaseResponse<List<Coupon2>>> subscriber) {
        return Network.getService().getCouponList2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. Payment status must be read from BaseResponse's own fields.
     */
    public static Subscription getPaymentStatus(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getPaymentStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as CancelFee. The guest and landlord variants below return Map<String, String>
     * instead.
     */
    public static Subscription getCancelFee(String param, HttpSubscriber<BaseResponse<CancelFee>> subscriber) {
        return Network.getService().getCancelFee(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. This is the post-payment counterpart of guestCancelOrderBeforePay.
     */
    public static Subscription guestCancelOrderAfterPay(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().guestCancelOrderAfterPay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The amount being confirmed travels in the request.
     */
    public static Subscription landlordConfirmCancelAmount(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().landlordConfirmCancelAmount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the guest-side counterpart of landlordConfirmCancelAmount.
     */
    public static Subscription guestConfirmCancelAmount(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().guestConfirmCancelAmount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The comment content is in the request.
     */
    public static Subscription commentOrder(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().commentOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as a single Comment, not a list, despite the plural name.
     */
    public static Subscription getOrderComments(String param, HttpSubscriber<BaseResponse<Comment>> subscriber) {
        return Network.getService().getOrderComments(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Values come back as strings in a Map, so any amounts must be parsed by the caller. A missing
     * key yields null.
     */
    public static Subscription getCancelFeeByGuest(String param, HttpSubscriber<BaseResponse<Map<String, String>>> subscriber) {
        return Network.getService().getCancelFeeByGuest(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same Map<String, String> shape as the guest variant, through a separate service method.
     */
    public static Subscription getCancelFeeByLandlord(String param, HttpSubscriber<BaseResponse<Map<String, String>>> subscriber) {
        return Network.getService().getCancelFeeByLandlord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Wallet figures arrive as Map<String, String>. Callers must parse numbers and handle absent
     * keys, which return null.
     */
    public static Subscription getWalletInfo(String param, HttpSubscriber<BaseResponse<Map<String, String>>> subscriber) {
        return Network.getService().getWalletInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no input and is typed as List<Cash>.
     */
    public static Subscription getRechargeInfo(HttpSubscriber<BaseResponse<List<Cash>>> subscriber) {
        return Network.getService().getRechargeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as Charge, like payOrder, with the request forwarded unchanged.
     */
    public static Subscription recharge(BaseRequest param, HttpSubscriber<BaseResponse<Charge>> subscriber) {
        return Network.getService().recharge(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, a separate service method from getPaymentStatus.
     */
    public static Subscription getRechargePaymentStatus(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getRechargePaymentStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<BalanceDetail>, read with a String parameter.
     */
    public static Subscription getWalletDetails(String param, HttpSubscriber<BaseResponse<List<BalanceDetail>>> subscriber) {
        return Network.getService().getWalletDetails(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<HouseSearch>. Any query terms are encoded in the String by the caller.
     */
    public static Subscription searchHouse(String param, HttpSubscriber<BaseResponse<List<HouseSearch>>> subscriber) {
        return Network.getService().searchHouse(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<SearchDowntown>, read with a String parameter.
     */
    public static Subscription getDowntown(String param, HttpSubscriber<BaseResponse<List<SearchDowntown>>> subscriber) {
        return Network.getService().getDowntown(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<SearchDistrict>, forwarded unchanged.
     */
    public static Subscription getDistrict(String param, HttpSubscriber<BaseResponse<List<SearchDistrict>>> subscriber) {
        return Network.getService().getDistrict(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<SearchSubway>, forwarded unchanged.
     */
    public static Subscription getSubway(String param, HttpSubscriber<BaseResponse<List<SearchSubway>>> subscriber) {
        return Network.getService().getSubway(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unlike the search lists above, this returns a single SearchResult.
     */
    public static Subscription intelligentGuidance(String param, HttpSubscriber<BaseResponse<SearchResult>> subscriber) {
        return Network.getService().intelligentGuidance(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as IncomeDetail. The two calls below return List<Income> instead.
     */
    public static Subscription getLandlordIncome(String param, HttpSubscriber<BaseResponse<IncomeDetail>> subscriber) {
        return Network.getService().getLandlordIncome(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<Income>, sharing its element type with getLandlordIncomeCustom.
     */
    public static Subscription getLandlordIncomeByMonth(String param, HttpSubscriber<BaseResponse<List<Income>>> subscriber) {
        return Network.getService().getLandlordIncomeByMonth(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same result type as the by-month call. Whatever range it covers is carried in the String
     * parameter.
     */
    public static Subscription getLandlordIncomeCustom(String param, HttpSubscriber<BaseResponse<List<Income>>> subscriber) {
        return Network.getService().getLandlordIncomeCustom(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<BaseHouse>, read with a String parameter.
     */
    public static Subscription getLandlordHouseList(String param, HttpSubscriber<BaseResponse<List<BaseHouse>>> subscriber) {
        return Network.getService().getLandlordHouseList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, forwarded like the other Bnb setters.
     */
    public static Subscription setBnbOfficeLine(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setBnbOfficeLine(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The invoice data travels in the request.
     */
    public static Subscription createInvoice(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().createInvoice(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<InvoiceOrder>, read with a String parameter.
     */
    public static Subscription getInvoiceOrderList(String param, HttpSubscriber<BaseResponse<List<InvoiceOrder>>> subscriber) {
        return Network.getService().getInvoiceOrderList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<Invoice>, the request-package Invoice imported from com.talnefen.http.request,
     * not a model class.
     */
    public static Subscription getInvoiceHistroy(String param, HttpSubscriber<BaseResponse<List<Invoice>>> subscriber) {
        return Network.getService().getInvoiceHistroy(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, so invoice details are read without a typed payload.
     */
    public static Subscription getInvoiceDetail(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getInvoiceDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. createFavorite and cancelFavorite send a BaseRequest, while checkFavorite takes
     * a String.
     */
    public static Subscription createFavorite(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().createFavorite(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the counterpart of createFavorite.
     */
    public static Subscription cancelFavorite(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().cancelFavorite(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, so the favorite state has to be read from the envelope.
     */
    public static Subscription checkFavorite(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().checkFavorite(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<HouseCollection>, read with a String parameter.
     */
    public static Subscription getFavoriteListByUserId(String param, HttpSubscriber<BaseResponse<List<HouseCollection>>> subscriber) {
        return Network.getService().getFavoriteListByUserId(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The account group has create, delete and edit with raw results and two typed
     * reads.
     */
    public static Subscription createAccount(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().createAccount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, forwarded unchanged.
     */
    public static Subscription deleteAccount(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().deleteAccount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, forwarded unchanged.
     */
    public static Subscription editAccount(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().editAccount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<Account>.
     */
    public static Subscription getAccountList(String param, HttpSubscriber<BaseResponse<List<Account>>> subscriber) {
        return Network.getService().getAccountList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as a single Account.
     */
    public static Subscription getAccountDetail(String param, HttpSubscriber<BaseResponse<Account>> subscriber) {
        return Network.getService().getAccountDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as BnbHouseDetail, the detail counterpart of getBnbHouseById.
     */
    public static Subscription getBnbDetailById(String param, HttpSubscriber<BaseResponse<BnbHouseDetail>> subscriber) {
        return Network.getService().getBnbDetailById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as HotelDetail. getHotelDetailById2 returns the same type from a different service
     * method.
     */
    public static Subscription getHotelDetailById(String param, HttpSubscriber<BaseResponse<HotelDetail>> subscriber) {
        return Network.getService().getHotelDetailById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same result type as getHotelDetailById. Which one to call depends on the service method each
     * maps to.
     */
    public static Subscription getHotelDetailById2(String param, HttpSubscriber<BaseResponse<HotelDetail>> subscriber) {
        return Network.getService().getHotelDetailById2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as HotelRoomDetail, read with a String parameter.
     */
    public static Subscription getHotelRoomDetailById(String param, HttpSubscriber<BaseResponse<HotelRoomDetail>> subscriber) {
        return Network.getService().getHotelRoomDetailById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, a separate service method from setBnbDumpAndAdjust and
     * setHotelRoomDumpAndAdjust.
     */
    public static Subscription setHouseDumpSale(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setHouseDumpSale(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, so the reason text must be read from the untyped envelope.
     */
    public static Subscription getRejectReson(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getRejectReson(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<Message>.
     */
    public static Subscription getMessage(String param, HttpSubscriber<BaseResponse<List<Message>>> subscriber) {
        return Network.getService().getMessage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The messages to mark are named in the request.
     */
    public static Subscription setMessageRead(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().setMessageRead(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<GetActivityFallsResponse>, read with a String parameter.
     */
    public static Subscription getActivityFalls(String param, HttpSubscriber<BaseResponse<List<GetActivityFallsResponse>>> subscriber) {
        return Network.getService().getActivityFalls(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<GetSubjectListResponse>.
     */
    public static Subscription getSubjectList(String param, HttpSubscriber<BaseResponse<List<GetSubjectListResponse>>> subscriber) {
        return Network.getService().getSubjectList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no input and is typed as List<GetHotCityListResponse>.
     */
    public static Subscription getHotCityList(HttpSubscriber<BaseResponse<List<GetHotCityListResponse>>> subscriber) {
        return Network.getService().getHotCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<GetHotCityHouseListResponse>. Any city key is in the String parameter.
     */
    public static Subscription getHotCityHouseList(String param, HttpSubscriber<BaseResponse<List<GetHotCityHouseListResponse>>> subscriber) {
        return Network.getService().getHotCityHouseList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<GetActivityMainResponse>.
     */
    public static Subscription getActivityMain(String param, HttpSubscriber<BaseResponse<List<GetActivityMainResponse>>> subscriber) {
        return Network.getService().getActivityMain(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as a single ActivityDetail.
     */
    public static Subscription getActivityDetailsById(String param, HttpSubscriber<BaseResponse<ActivityDetail>> subscriber) {
        return Network.getService().getActivityDetailsById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<GetTempHouseListResponse>.
     */
    public static Subscription getTempHouseList(String param, HttpSubscriber<BaseResponse<List<GetTempHouseListResponse>>> subscriber) {
        return Network.getService().getTempHouseList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as a single HouseComment, not a list, despite the list name.
     */
    public static Subscription getBnbReviewList(String param, HttpSubscriber<BaseResponse<HouseComment>> subscriber) {
        return Network.getService().getBnbReviewList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, through a separate service method from bindCoupon.
     */
    public static Subscription bindActivityCoupon(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().bindActivityCoupon(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, so the bind state must be read from the envelope.
     */
    public static Subscription checkBindActivityCoupon(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().checkBindActivityCoupon(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<HouseRecommend>.
     */
    public static Subscription getHouseRecommendList(String param, HttpSubscriber<BaseResponse<List<HouseRecommend>>> subscriber) {
        return Network.getService().getHouseRecommendList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<HotelSearch>.
     */
    public static Subscription getHotelTypeList(String param, HttpSubscriber<BaseResponse<List<HotelSearch>>> subscriber) {
        return Network.getService().getHotelTypeList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<House>. The String parameter is forwarded as given.
     */
    public static Subscription getHouseListByMobile(String param, HttpSubscriber<BaseResponse<List<House>>> subscriber) {
        return Network.getService().getHouseListByMobile(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no input and is typed as List<Linen>.
     */
    public static Subscription getLinenList(HttpSubscriber<BaseResponse<List<Linen>>> subscriber) {
        return Network.getService().getLinenList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no input and is typed as List<Consumables>.
     */
    public static Subscription getConsumablesList(HttpSubscriber<BaseResponse<List<Consumables>>> subscriber) {
        return Network.getService().getConsumablesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<StandardProduct>, read with a String parameter.
     */
    public static Subscription getStandardProductList(String param, HttpSubscriber<BaseResponse<List<StandardProduct>>> subscriber) {
        return Network.getService().getStandardProductList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Amounts come back as Map<String, String>. The caller parses values and handles a missing key
     * as null.
     */
    public static Subscription getAmount(String param, HttpSubscriber<BaseResponse<Map<String, String>>> subscriber) {
        return Network.getService().getAmount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no input and is typed as List<CleaningServiceType>.
     */
    public static Subscription getServiceList(HttpSubscriber<BaseResponse<List<CleaningServiceType>>> subscriber) {
        return Network.getService().getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no input and is typed as List<CleanServiceTimeInterval>.
     */
    public static Subscription getServiceBookingTime(HttpSubscriber<BaseResponse<List<CleanServiceTimeInterval>>> subscriber) {
        return Network.getService().getServiceBookingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, so any created order identifier must be read from the untyped envelope.
     */
    public static Subscription createCleaningServiceOrder(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().createCleaningServiceOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result. The deposit information is read from BaseResponse itself.
     */
    public static Subscription getCleaningServiceDeposit(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getCleaningServiceDeposit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as List<CleaningServiceOrder>.
     */
    public static Subscription getServiceOrderList(String param, HttpSubscriber<BaseResponse<List<CleaningServiceOrder>>> subscriber) {
        return Network.getService().getServiceOrderList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns the same CleanServiceOrderDetail as getServiceOrderById, but through a service
     * method keyed by the String the caller passes.
     */
    public static Subscription getServiceOrderByNo(String param, HttpSubscriber<BaseResponse<CleanServiceOrderDetail>> subscriber) {
        return Network.getService().getServiceOrderByNo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same result type as getServiceOrderByNo, through its own service method.
     */
    public static Subscription getServiceOrderById(String param, HttpSubscriber<BaseResponse<CleanServiceOrderDetail>> subscriber) {
        return Network.getService().getServiceOrderById(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as Charge, like the other pay calls in this class.
     */
    public static Subscription payCleaningServiceDeposit(BaseRequest param, HttpSubscriber<BaseResponse<Charge>> subscriber) {
        return Network.getService().payCleaningServiceDeposit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as Charge, the order counterpart of payCleaningServiceDeposit.
     */
    public static Subscription payCleaningServiceOrder(BaseRequest param, HttpSubscriber<BaseResponse<Charge>> subscriber) {
        return Network.getService().payCleaningServiceOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for the deposit's payment status.
     */
    public static Subscription getCleaningServiceDepositPaymentStatus(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getCleaningServiceDepositPaymentStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for the order's payment status.
     */
    public static Subscription getCleaningServiceOrderPaymentStatus(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getCleaningServiceOrderPaymentStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, unlike checkOrderNeedPay, which returns a typed Charge.
     */
    public static Subscription checkCleaningServiceDepositNeedPayment(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().checkCleaningServiceDepositNeedPayment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the order counterpart of the deposit check above.
     */
    public static Subscription checkCleaningServiceOrderNeedPayment(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().checkCleaningServiceOrderNeedPayment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Typed as Map<String, String>, like getCancelFeeByGuest. Values must be parsed, and absent
     * keys give null.
     */
    public static Subscription getCancelCleanSeviceOrderFee(String param, HttpSubscriber<BaseResponse<Map<String, String>>> subscriber) {
        return Network.getService().getCancelCleanSeviceOrderFee(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result for cancelling before payment, a separate service method from the after-payment
     * variant.
     */
    public static Subscription cancelCleanSeviceOrderBeforePay(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().cancelCleanSeviceOrderBeforePay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result, the post-payment counterpart of cancelCleanSeviceOrderBeforePay.
     */
    public static Subscription cancelCleanSeviceOrderAfterPay(BaseRequest param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().cancelCleanSeviceOrderAfterPay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The payload is declared as Charge. Subscribers must use that generic type even though the
     * call submits a review.
     */
    public static Subscription createCleanServiceReview(BaseRequest param, HttpSubscriber<BaseResponse<Charge>> subscriber) {
        return Network.getService().createCleanServiceReview(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Also declared as Charge. The request is forwarded unchanged.
     */
    public static Subscription cleanServiceApproved(BaseRequest param, HttpSubscriber<BaseResponse<Charge>> subscriber) {
        return Network.getService().cleanServiceApproved(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Raw result read with a String parameter. Whatever the reply holds must be read from the
     * untyped envelope.
     */
    public static Subscription getMainInfo(String param, HttpSubscriber<BaseResponse> subscriber) {
        return Network.getService().getMainInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
