/*
 * Read-only saved postal address: recipient, phone, street line, zip, id, and a code and name pair
 * for each of province, city and district. Only the default flag can change after creation,
 * through setDefault_item; every other field has a getter alone and keeps whatever deserialization
 * or reflection set.
 */
package com.talnefen.model;

import java.io.Serializable;

public class CommonAddress implements Serializable {
    private String recipient;
    private String address;
    private String id;
    private String default_item;
    private String mobile;
    /**
     * Each region level carries a code and a name as separate strings; nothing here keeps the two
     * in step, so whoever fills them must.
     */
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;
    private String zip_code;

    public String getRecipient() {
        return recipient;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getDefault_item() {
        return default_item;
    }

    /**
     * Lets a caller mark or unmark this address as the default in place without rebuilding it.
     */
    public void setDefault_item(String default_item) {
        this.default_item = default_item;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getZip_code() {
        return zip_code;
    }
}
