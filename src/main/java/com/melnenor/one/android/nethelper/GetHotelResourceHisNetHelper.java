/*
 * Loads one page of a hotel's room-source history for the signed-in user and passes the
 * HotelResourceHisBean to RoomSourceHistoryActivity.initData. The constructor fills in paging
 * defaults, and initParameter sends them with the user's id and token. requestSuccess reads the
 * bean that getModel stored in model, after super.requestSuccess. Results other than "0" and
 * "40001", null included, toast the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.RoomSourceHistoryActivity;
import com.melnenor.one.android.bean.HotelResourceHisBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/*
 * 获取酒店房源历史
 * **/
public class GetHotelResourceHisNetHelper extends CommonNetHelper {


    private RoomSourceHistoryActivity activity;
    private HotelResourceHisBean model;

    private String hotelId;
    private String pageSize;
    private String page;

    public GetHotelResourceHisNetHelper(HeaderInterface headerInterface, String hotelId, String page, String pageSize,
                                        RoomSourceHistoryActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        this.hotelId = hotelId;
        this.page = page;
        this.pageSize = pageSize;
        // defaults when paging values are not given
        if (Utils.isNull(pageSize)) {
            // Utils.isNull decides when a default applies. A pageSize it flags becomes "20" and a
            // flagged page becomes "1", so a call with both null asks for page 1 with 20 entries.
            this.pageSize = "20";
        }
        if (Utils.isNull(page)) {
            this.page = "1";
        }

    }


    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetHotelResourceHisUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("userId", UserHelper.getInstance(activity).getUserId() + "");
        parameter.put("token", UserHelper.getInstance(activity).getUserToken() + "");
        parameter.put("hotelId", hotelId + "");
        // The server field is named perPage, though its value comes from pageSize.
        parameter.put("perPage", pageSize + "");
        parameter.put("page", page + "");
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // With no bean from getModel, model stays null and the response is ignored.
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                activity.initData(model);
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
        model = new HotelResourceHisBean();
        return model;
    }


}
