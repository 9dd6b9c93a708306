/*
 * Loads hotel filter options for a type and a coordinate pair. On result "0" it gives the
 * HotelFilterBean to MainActivity.initFiltersView when the caller is a MainActivity.
 * requestSuccess reads the bean that getModel last stored in model, after super.requestSuccess has
 * run. Any result other than "0" or "40001", null included, shows the server message as a toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.MainActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelFilterBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/*
 * 获取酒店过滤条件
 * **/
public class GetHotelFiltersNetHelper extends CommonNetHelper {


    private KeyOneBaseActivity activity;
    private HotelFilterBean model;
    private String type;
    private String addressLat;
    private String addressLon;

    public GetHotelFiltersNetHelper(HeaderInterface headerInterface, String type, String addressLat, String addressLon, KeyOneBaseActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        this.type = type;
        this.addressLat = addressLat;
        this.addressLon = addressLon;

    }

    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetHotelFiltersUrl);
    }


    @Override
    public boolean isShowDialog() {
        return false;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // Each value is concatenated with "", so a null type or coordinate is sent as the text
        // "null".
        parameter.put("type", type + "");
        parameter.put("addressLat", addressLat + "");
        parameter.put("addressLon", addressLon + "");
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                // When the caller is any other KeyOneBaseActivity, a successful result is parsed
                // into model but not handed to any screen.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).initFiltersView(model);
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
        model = new HotelFilterBean();
        return model;
    }

}
