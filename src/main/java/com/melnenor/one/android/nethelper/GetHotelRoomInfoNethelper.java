/*
 * Fetches room-type prices for a hotel, room count and room type. On result "0" it passes the
 * RoomTypeInfoBean to ChooseDayAndRoomTypeActivity.initDate when the caller is one. The dialog
 * flag is a field, set in the constructor and returned by isShowDialog. requestSuccess reads the
 * bean getModel last stored, after super.requestSuccess. Results other than "0" and "40001", null
 * included, toast the message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ChooseDayAndRoomTypeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomTypeInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/*
 * 获取酒店入住房间价格
 * */
public class GetHotelRoomInfoNethelper extends CommonNetHelper {

    private KeyOneBaseActivity activity;

    private String hotelId;
    private String roomNum;
    private String roomType;

    /**
     * Starts false, but the constructor sets it to true, so a newly built helper reports true
     * unless code in the same package changes the field.
     */
    boolean isShowDialog = false;

    private RoomTypeInfoBean model;

    public GetHotelRoomInfoNethelper(HeaderInterface headerInterface, String hotelId, String roomNum,
                                     String roomType, KeyOneBaseActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        isShowDialog = true;
        this.hotelId = hotelId;
        this.roomNum = roomNum;
        this.roomType = roomType;
    }

    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetRoomTypeUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // Values go in without "" conversion, so a null hotelId, roomNum or roomType is stored as
        // a null map value, not the text "null".
        parameter.put("hotelId", hotelId);
        parameter.put("roomNum", roomNum);
        parameter.put("roomType", roomType);

        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                // Callers of any other activity type get no callback on success.
                if (activity instanceof ChooseDayAndRoomTypeActivity) {
                    ((ChooseDayAndRoomTypeActivity) activity).initDate(model);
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
        model = new RoomTypeInfoBean();
        return model;
    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }

}
