/*
 * Fetches one page of reviews for a hotel and passes the JudgementBean to
 * JudgeHotelActivity.initData. getModel stores a fresh bean in model, and requestSuccess reads it
 * after super.requestSuccess returns. Result "0" delivers the page. Any other result except
 * "40001", null included, toasts the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.JudgeHotelActivity;
import com.melnenor.one.android.bean.JudgementBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/*
 * 根据酒店id获取所有评论
 * **/
public class GetHotelJudgementsByIdNetHelper extends CommonNetHelper {


    private JudgeHotelActivity activity;
    private JudgementBean model;
    private String hotelId;
    private String page;
    private String pageSize;


    public GetHotelJudgementsByIdNetHelper(HeaderInterface headerInterface, String hotelId, String page, String pageSize, JudgeHotelActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        this.hotelId = hotelId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetHotelJudgementsByIdUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("hotelId", hotelId + "");
        // No defaults are applied, unlike the room-source history helper, so a null page or
        // pageSize is sent as the text "null".
        parameter.put("page", page + "");
        parameter.put("pageSize", pageSize + "");
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // A null model means getModel never ran, and the response is dropped.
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
        model = new JudgementBean();
        return model;
    }

}
