/*
 * Asks the server to price a stay, given hotel, check-in and check-out dates, room count and room
 * type. On result "0" it passes the HotelPriceCountBean to RoomPriceCountActivity.initData when
 * the caller is one. getModel puts a fresh bean in model, and requestSuccess reads it after
 * super.requestSuccess. Result "40001" shows nothing. Any other result, null included, toasts the
 * server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.RoomPriceCountActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelPriceCountBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/*
 * 获取酒店结算价格
 * **/
public class GetHotelPriceCountNetHelper extends CommonNetHelper {


    private KeyOneBaseActivity activity;
    private HotelPriceCountBean model;

    private String hotelId;
    private String dateCheckIn;
    private String dateCheckOut;
    private String roomNum;
    private String roomType;

    public GetHotelPriceCountNetHelper(HeaderInterface headerInterface, String hotelId, String dateCheckIn,
                                       String dateCheckOut, String roomNum, String roomType,
                                       KeyOneBaseActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        this.hotelId = hotelId;
        this.dateCheckIn = dateCheckIn;
        this.dateCheckOut = dateCheckOut;
        this.roomNum = roomNum;
        this.roomType = roomType;
    }

    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetHotelPriceInfoUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("hotelId", hotelId + "");
        // Unlike the hotel detail helper, null dates are not mapped to empty strings here: a null
        // dateCheckIn is sent as "null".
        parameter.put("dateCheckIn", dateCheckIn + "");
        parameter.put("dateCheckOut", dateCheckOut + "");
        parameter.put("roomNum", roomNum + "");
        parameter.put("roomType", roomType + "");

        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                // If the caller is another activity, the priced result is parsed but not delivered
                // anywhere.
                if (activity instanceof RoomPriceCountActivity) {
                    ((RoomPriceCountActivity) activity).initData(model);
                }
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
        model = new HotelPriceCountBean();
        return model;
    }


    /**
     * This override returns false for every request this helper makes.
     */
    @Override
    public boolean isShowDialog() {
        return false;
    }

}
