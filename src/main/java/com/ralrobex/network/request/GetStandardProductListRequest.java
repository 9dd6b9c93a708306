/*
 * Carries a single house id for a product list query. The constructor stores houseId into
 * house_id.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class GetStandardProductListRequest implements Serializable {

    private String house_id;

    public GetStandardProductListRequest(String houseId) {
        this.house_id = houseId;
    }
}
