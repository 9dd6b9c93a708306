/*
 * Request helper that loads one hotel's detail for HouseDetailActivity. It optionally narrows the
 * request by stay dates and room choice and adds the app's stored coordinates when they are
 * non-zero. The base class builds the request from initServerUrl and initParameter, then calls
 * getModel and requestSuccess. A "0" result is bound into the activity, and other results show the
 * server message.
 */
package com.talnefen.one.android.news.logic;

import android.text.TextUtils;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseDetailBean;
import com.talnefen.one.android.news.ui.HouseDetailActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HouseDetailNetHelper extends CommonNetHelper
{
    
    private HouseDetailActivity houseDetailActivity;
    
    private HouseDetailBean model;
    
    private String hotelId;
    
    private String dateCheckIn;
    
    private String dateCheckOut;
    
    private String roomNum;
    
    private String roomType;
    
    /**
     * Short form: only hotelId is set, so the date and room fields stay null and initParameter
     * leaves those keys out.
     */
    public HouseDetailNetHelper(HeaderInterface mHeaderInterface, String hotelId, HouseDetailActivity houseDetailActivity)
    {
        super(mHeaderInterface, houseDetailActivity);
        this.houseDetailActivity = houseDetailActivity;
        this.hotelId = hotelId;
    }
    
    /**
     * Full form: each date or room value that is empty or null is simply skipped when the
     * parameters are built.
     */
    public HouseDetailNetHelper(HeaderInterface mHeaderInterface, String hotelId, String dateCheckIn, String dateCheckOut, String roomNum, String roomType,
            HouseDetailActivity houseDetailActivity)
    {
        super(mHeaderInterface, houseDetailActivity);
        this.houseDetailActivity = houseDetailActivity;
        this.hotelId = hotelId;
        this.dateCheckIn = dateCheckIn;
        this.dateCheckOut = dateCheckOut;
        this.roomNum = roomNum;
        this.roomType = roomType;
    }
    
    @Override
    public String initServerUrl()
    {
        return "http://api.stayhost.example/api/index.php/" + houseDetailActivity.getResources().getString(R.string.GetNewInfoByHotelId);
    }
    
    @Override
    public HashMap<String, String> initParameter()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        // hotelId is always put, even when it is null.
        map.put("hotelId", hotelId);
        // Each optional field is added only when non-empty, so null and "" both omit the key.
        if ( !TextUtils.isEmpty(dateCheckIn))
        {
            map.put("dateCheckIn", dateCheckIn);
        }
        if ( !TextUtils.isEmpty(dateCheckOut))
        {
            map.put("dateCheckOut", dateCheckOut);
        }
        if ( !TextUtils.isEmpty(roomNum))
        {
            map.put("roomNum", roomNum);
        }
        if ( !TextUtils.isEmpty(roomType))
        {
            map.put("roomType", roomType);
        }
        // Coordinates are read from the application object at request time. Each axis is checked
        // on its own, and a value of exactly 0 leaves that key out.
        if (KeyOneApplication.getApp().bd_latitude != 0)
        {
            // Appending "" turns the number into its String form, e.g. 31.5 becomes "31.5".
            map.put("addressLatitude", KeyOneApplication.getApp().bd_latitude + "");
        }
        if (KeyOneApplication.getApp().bd_longitude != 0)
        {
            map.put("addressLongitude", KeyOneApplication.getApp().bd_longitude + "");
        }
        return map;
    }
    
    @Override
    public void requestSuccess(Object arg0)
    {
        super.requestSuccess(arg0);
        // model is the bean last returned by getModel; if it is still null the response is
        // ignored.
        if (model != null)
        {
            // Only a "0" result binds the detail into the activity.
            if (model.getResult() != null && model.getResult().equals("0"))
            {
                houseDetailActivity.bindView(model);
            }
            else if (model.getResult() == null || !model.getResult().equals("40001"))
            {
                // A null result also reaches this branch, while "40001" is excluded and shows
                // nothing.
                houseDetailActivity.showToast(model.getMessage()); // 其他错误时提示错误信息
            }
        }
    }
    
    @Override
    public Object initParser()
    {
        return null;
    }
    
    @Override
    public Object getModel()
    {
        // Each call replaces model, so requestSuccess reads the bean handed out last.
        model = new HouseDetailBean();
        return model;
    }
    
}
