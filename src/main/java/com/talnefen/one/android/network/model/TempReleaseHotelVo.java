/*
 * Holds a saved record whose json_txt field carries serialized text and turns that text into
 * either a HotelBean or a BbBean on demand with Gson. Each conversion starts from a freshly
 * constructed bean and replaces it only when parsing completes without an exception.
 */
package com.talnefen.one.android.network.model;

import com.talnefen.one.android.network.requestbean.landlord.bb.BbBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;

public class TempReleaseHotelVo extends NoResultVO {

    private String id;
    private String type;
    private String address;
    private String order_by;
    /**
     * Raw JSON text. Neither getter caches its result, so each call parses it again with a new
     * Gson.
     */
    private String json_txt;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public String getJson_txt() {
        return json_txt;
    }

    public void setJson_txt(String json_txt) {
        this.json_txt = json_txt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public HotelBean getHotelBean() {
        HotelBean bean = new HotelBean();//为了防止Json转换失败，先将该变量初始化
        if (StringUtils.isNotNull(json_txt)) {
            // Any exception thrown while parsing is swallowed, so malformed text such as a lone
            // "{" returns the empty HotelBean created above.
            try {
                Gson gson = new Gson();
                bean = gson.fromJson(json_txt, HotelBean.class);
            } catch (Exception e) {
            }
        }
        return bean;
    }

    public BbBean getBbBean() {
        BbBean bean = new BbBean();//为了防止Json转换失败，先将该变量初始化
        // Same guard and fallback as getHotelBean, but the same text is mapped onto BbBean's
        // fields instead.
        if (StringUtils.isNotNull(json_txt)) {
            try {
                Gson gson = new Gson();
                bean = gson.fromJson(json_txt, BbBean.class);
            } catch (Exception e) {
            }
        }
        return bean;
    }
}
