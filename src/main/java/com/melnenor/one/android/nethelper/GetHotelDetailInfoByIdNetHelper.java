/*
 * Requests one hotel's details for a given stay and location, and on result "0" passes the
 * HotelDetailSingleBean to HotelDetailSingleActivity.initHotelData. getModel keeps a fresh bean in
 * model, and requestSuccess reads it after calling super.requestSuccess. Result "40001" is silent.
 * Any other result, a null one included, toasts the server message. The activity field has the
 * concrete activity type, so no instanceof check is needed before the callback.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.HotelDetailSingleActivity;
import com.melnenor.one.android.bean.HotelDetailSingleBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/*
 * 获取酒店详情信息
 * **/
public class GetHotelDetailInfoByIdNetHelper extends CommonNetHelper {


    private HotelDetailSingleActivity activity;
    private HotelDetailSingleBean model;

    private String hotelId;
    private String activityId;
    private String requestType;
    private String addressLatitude;
    private String addressLongitude;
    private String dateCheckIn;
    private String dateCheckOut;
    private String roomNum;
    private String roomType;

    public GetHotelDetailInfoByIdNetHelper(HeaderInterface headerInterface, String hotelId, String activityId,
                                           String requestType, String addressLatitude, String addressLongitude, String dateCheckIn,
                                           String dateCheckOut, String roomNum, String roomType,
                                           HotelDetailSingleActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        this.hotelId = hotelId;
        this.addressLatitude = addressLatitude;
        this.addressLongitude = addressLongitude;
        this.dateCheckIn = dateCheckIn;
        this.dateCheckOut = dateCheckOut;
        this.roomNum = roomNum;
        this.roomType = roomType;
        this.activityId = activityId;
        this.requestType = requestType;

    }

    @Override
    public String initServerUrl() {
        // The endpoint path comes from a string resource appended to a fixed base path, so
        // changing the resource changes the request target.
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetHotelDetailInfoByIdUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // Appending "" turns each value into text, and a null field becomes the literal "null";
        // for example, hotelId null sends hotelId=null.
        parameter.put("hotelId", hotelId + "");
        parameter.put("activityId", activityId + "");
        parameter.put("requestType", requestType + "");
        parameter.put("addressLatitude", addressLatitude + "");
        parameter.put("addressLongitude", addressLongitude + "");
        // The two dates are the only fields mapped to an empty string when null, so a missing
        // check-in sends dateCheckIn= rather than "null".
        parameter.put("dateCheckIn", dateCheckIn == null ? "" : (dateCheckIn + ""));
        parameter.put("dateCheckOut", dateCheckOut == null ? "" : (dateCheckOut + ""));
        parameter.put("roomNum", roomNum + "");
        parameter.put("roomType", roomType + "");
        // userId is read from UserHelper when initParameter runs, not captured in the constructor,
        // so it reflects the user known at that moment.
        parameter.put("userId", UserHelper.getInstance(activity).getUserId() + "");
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // model is null only if getModel has not run; then nothing happens.
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                activity.initHotelData(model);
            } else if (model.getResult() != null && model.getResult().equals("40001")) {
                // no message shown for this result code
            } else {
                activity.showToast(model.getMessage());
            }
        }

    }

    @Override
    public Object initParser() {
        return null;
    }

    @Override
    public Object getModel() {
        model = new HotelDetailSingleBean();
        return model;
    }

}
