/*
 * Loads the details for one hotel and passes them to HouseDetailActivity520. initParameter sends
 * the hotel id and a fixed "fromType" of "2". It also sends the user id only when the user is
 * logged in, coordinates only when they are nonzero, and the device IMEI. requestSuccess binds the
 * bean on result "0" and otherwise shows the message unless the code is "40001".
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseDetailBean520;
import com.talnefen.one.android.news.ui.HouseDetailActivity520;
import com.talnefen.one.android.news.util.SystemUtil;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HouseDetailNetHelper520 extends CommonNetHelper {
    private HouseDetailBean520 model;
    /**
     * Typed as the concrete detail screen, so requestSuccess can call bindView and showToast
     * without a cast or type check.
     */
    private HouseDetailActivity520 houseDetailActivity;
    private String hotelId;

    public HouseDetailNetHelper520(HeaderInterface header, String hotelId, HouseDetailActivity520 houseDetailActivity) {
        super(header, houseDetailActivity);
        this.houseDetailActivity = houseDetailActivity;
        this.hotelId = hotelId;
    }

    @Override
    public String initServerUrl() {
        return "https://api.service.example/api/index.php/"
                + houseDetailActivity.getResources().getString(R.string.FIVE_GetInfoByHotelId);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("hotelId", hotelId);
        // Guests send no userId key at all. For logged-in users it is included.
        if (UserHelper.getInstance(houseDetailActivity).isLogin()) {
            parameter.put("userId", UserHelper.getInstance(houseDetailActivity).getUserId());
        }
        if (KeyOneApplication.getApp().bd_latitude != 0) {
            parameter.put("addressLatitude", KeyOneApplication.getApp().bd_latitude + "");
        }
        if (KeyOneApplication.getApp().bd_longitude != 0) {
            parameter.put("addressLongitude", KeyOneApplication.getApp().bd_longitude + "");
        }
        // `activity` is not declared in this class, so this reads the field inherited from
        // CommonNetHelper, not houseDetailActivity.
        parameter.put("imeiId", SystemUtil.getIMEI(activity));
        parameter.put("fromType", "2");
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            // For example, result "0" calls bindView, "40001" does nothing, and "2" or a null
            // result shows model.message.
            if (model.result != null && model.result.equals("0")) {
                houseDetailActivity.bindView(model);
            } else {
                // 如果为40001，不提示错误信息
                if (model.result == null
                        || !model.result.equals("40001")) {
                    houseDetailActivity.showToast(model.message);
                }
            }
        }
    }

    @Override
    public Object initParser() {
        return null;
    }

    @Override
    public Object getModel() {
        // Each call replaces the stored bean, so requestSuccess reads only the latest one.
        model = new HouseDetailBean520();
        return model;
    }

}
