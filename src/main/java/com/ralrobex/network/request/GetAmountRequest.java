/*
 * Gathers the inputs for an amount quote: house id, labor count, server id, appointment date and a
 * list of Good items. The constructor copies its camel-case parameters into snake-case fields. The
 * goods list is stored by reference, not copied.
 */
package com.ralrobex.network.request;

import com.ralrobex.model.Good;

import java.io.Serializable;
import java.util.List;

public class GetAmountRequest implements Serializable{
    private String house_id;
    private String labor_count;
    private String server_id;
    private String appoint_date;
    private List<Good> goods_list;

    public GetAmountRequest(String houseId, String laborCount, String serverId, String appointDate, List<Good> goodsInfoList) {
        this.house_id = houseId;
        this.labor_count = laborCount;
        this.server_id = serverId;
        this.appoint_date = appointDate;
        this.goods_list = goodsInfoList;
    }
}
