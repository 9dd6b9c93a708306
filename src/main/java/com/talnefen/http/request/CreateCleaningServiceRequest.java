/*
 * Holds a server id and name, an appointment time, a house id, a remark, a mobile number and a
 * list of Good items, all set by the constructor. The list reference is stored as given, without a
 * copy, so later changes the caller makes to that list show up in this object.
 */
package com.talnefen.http.request;

import com.talnefen.model.Good;

import java.io.Serializable;
import java.util.List;

public class CreateCleaningServiceRequest implements Serializable {


    /**
     * server_id : 0995ffcd-929d-11e6-86a9-00163e0065e6
     * server_name : 全面保洁
     * house_id : 125440354794217
     * remark : 60平米床单平铺
     * mobile :
     * appointed_time : 2016-07-22
     * goods_info : [{"goods_id":"1fa98ea4-936e-11e6-bb12-00163e0065e6","goods_name":"标准床单","goods_num":1},{"goods_id":"cd160ac3-7bd8-11e6-9ed6-00163e0065e6","goods_name":"黄瓜个体","goods_num":3},{"goods_id":"c919c590-7e2e-11e6-9ed6-00163e0065e6","goods_name":"自来水","goods_num":30}]
     */

    private String server_id;
    private String server_name;
    private String appointed_time;//保洁时间
    private String house_id;
    private String remark;
    private String mobile;
    /**
     * The sample in the class comment gives each goods entry a goods_id, a goods_name and a
     * numeric goods_num, for example 30 for one item.
     */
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
