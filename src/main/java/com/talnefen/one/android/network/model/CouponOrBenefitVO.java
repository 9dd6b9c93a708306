package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class CouponOrBenefitVO implements Serializable {
    private String type;
    private String id;
    private String desc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
