/*
 * Collects the data for creating an order: server id and name, appointed time, house id, remark,
 * mobile and a list of Good items. The constructor stores every argument as given, with no checks.
 * goods_info keeps the caller's list reference rather than a copy, so later changes to that list
 * also appear here.
 */
package com.ralrobex.network.request;

import com.ralrobex.model.Good;

import java.io.Serializable;
import java.util.List;

public class CreateCleaningServiceRequest implements Serializable {

    private String server_id;
    private String server_name;
    private String appointed_time;
    private String house_id;
    private String remark;
    private String mobile;
    private List<Good> goods_info;

    public CreateCleaningServiceRequest(String server_id, String server_name, String appointed_time, String house_id, String remark, String mobile, List<Good> goods_info) {
        this.server_id = server_id;
        this.server_name = server_name;
        this.appointed_time = appointed_time;
        this.house_id = house_id;
        this.remark = remark;
        this.mobile = mobile;
        this.goods_info = goods_info;
    }
}
