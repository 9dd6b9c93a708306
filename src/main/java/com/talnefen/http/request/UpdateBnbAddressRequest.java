/*
 * Updates an existing address given by id with twelve strings: region codes and names,
 * coordinates, and detailed and brief address. It matches the create request except that id
 * replaces user_id, and every argument is stored unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class UpdateBnbAddressRequest implements Serializable {
    private String id;
    private String nation_code;
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;
    /**
     * Coordinates stay strings here; no parsing or range check happens in this class.
     */
    private String longitude;
    private String latitude;
    private String detail_address;
    private String brief_address;

    /**
     * Twelve String parameters in a row mean a swapped pair still compiles; keep arguments in the
     * field order above.
     */
    public UpdateBnbAddressRequest(String id, String nation_code, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String longitude, String latitude, String detail_address, String brief_address) {
        this.id = id;
        this.nation_code = nation_code;
        this.province_code = province_code;
        this.province_name = province_name;
        this.city_code = city_code;
        this.city_name = city_name;
        this.district_code = district_code;
        this.district_name = district_name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.detail_address = detail_address;
        this.brief_address = brief_address;
    }
}
