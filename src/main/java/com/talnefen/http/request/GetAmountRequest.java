/*
 * Holds a house id, a labor count, a server id, an appointment date and a list of Good items, all
 * set by the constructor. labor_count is a String, such as 2. goods_list keeps the caller's list
 * reference, so later edits to that list appear here.
 */
package com.talnefen.http.request;

import com.talnefen.model.Good;

import java.io.Serializable;
import java.util.List;

public class GetAmountRequest implements Serializable {

    /**
     * house_id : 131897493669397
     * labor_count : 2
     * server_id : 70daed02-8bf3-11e6-a7db-00163e0065e
     * appoint_date : 2016-10-11
     * goods_list : {"goods_id":"c919c590-7e2e-11e6-9ed6-00163e0065e6","goods_num":1}
     */


    private String house_id;
    private String labor_count;
    private String server_id;
    private String appoint_date;
    private List<Good> goods_list;

    public GetAmountRequest(String house_id, String labor_count, String server_id, String appoint_date, List<Good> goods_list) {
        this.house_id = house_id;
        this.labor_count = labor_count;
        this.server_id = server_id;
        this.appoint_date = appoint_date;
        this.goods_list = goods_list;
    }




}
