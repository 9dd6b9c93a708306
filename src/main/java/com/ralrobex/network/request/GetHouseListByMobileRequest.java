/*
 * Carries a single mobile number for a house lookup, set only by the constructor.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetHouseListByMobileRequest implements Serializable {

    private String mobile;

    public GetHouseListByMobileRequest(String mobile) {
        this.mobile = mobile;
    }
}
