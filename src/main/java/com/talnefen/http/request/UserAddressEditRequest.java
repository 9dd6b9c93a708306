/*
 * Edits an existing address: the same fields as the create request, preceded by the address id.
 * All thirteen strings are stored as passed, with no validation.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class UserAddressEditRequest implements Serializable {
    /**
     * id names the address being edited, while user_id names its owner; both are strings, so
     * swapping them compiles.
     */
    private String id;
    private String user_id;
    private String recipient;
    private String mobile;
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;
    private String address;
    private String zip_code;
    /**
     * default_item stays a string flag; no values are enforced here.
     */
    private String default_item;

    public UserAddressEditRequest(String id, String user_id, String recipient, String mobile, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String address, String zip_code, String default_item) {
        this.id = id;
        this.user_id = user_id;
        this.recipient = recipient;
        this.mobile = mobile;
        this.province_code = province_code;
        this.province_name = province_name;
        this.city_code = city_code;
        this.city_name = city_name;
        this.district_code = district_code;
        this.district_name = district_name;
        this.address = address;
        this.zip_code = zip_code;
        this.default_item = default_item;
    }
}
