/*
 * Carries the data for creating or updating a house order: ids, counts, stay dates, a contact
 * number, a policy id, a remark, a guest list and an extra-bed list. Unlike the other request
 * classes shown, it has a getter and a setter for every field. A caller can therefore build it
 * with the fourteen-argument constructor and then change single values. The nested AdditionBedInfo
 * pairs a bed id with a bed count.
 */
package com.talnefen.http.request;

import com.talnefen.model.IdentifyInfo;

import java.io.Serializable;
import java.util.List;

public class CreateHouseOrderRequest implements Serializable {


    /**
     * order_id : d6b9ad6a8c014adf81ea6a7dd6168a13
     * create_or_update : create
     * user_id :
     * hotel_id : 899237
     * house_id : 125233211363399
     * house_count : 2
     * addition_breakfast_count : 2
     * contact_mobile :
     * checkin_date : 2016-08-05
     * checkout_date : 2016-08-08
     * policy_id : 00000
     * remark :
     * guest_info : [{"guest_name":"测试旅客","guest_identify":"截图测试旅客","guest_cell":""}]
     * addition_bed_info : [{"bed_id":"0001","bed_count":1}]
     */

    private String order_id;
    /**
     * The sample value is create; the class accepts any string here and never checks it against a
     * fixed set.
     */
    private String create_or_update;
    private String user_id;
    private String hotel_id;
    private String house_id;
    /**
     * house_count and addition_breakfast_count hold numbers as Strings, such as 2; no parsing or
     * range check happens in this class.
     */
    private String house_count;
    private String addition_breakfast_count;
    /**
     * Dates are plain strings in the sample's yyyy-MM-dd form, such as 2016-08-05 to 2016-08-08;
     * nothing here checks that checkout comes after checkin.
     */
    private String checkin_date;
    private String checkout_date;
    private String contact_mobile;
    private String policy_id;
    private String remark;
    /**
     * The sample above gives each guest entry guest_name, guest_identify and guest_cell keys.
     */
    private List<IdentifyInfo> guest_info;
    private List<AdditionBedInfo> addition_bed_info;

    /**
     * Parameter order follows the field declarations, which put contact_mobile after the two dates
     * rather than before them as in the sample. Since the neighbouring parameters are all Strings,
     * passing them in the sample's order still compiles and silently shifts values.
     */
    public CreateHouseOrderRequest(String order_id, String create_or_update, String user_id, String hotel_id, String house_id, String house_count, String addition_breakfast_count, String checkin_date, String checkout_date, String contact_mobile, String policy_id, String remark, List<IdentifyInfo> guest_info, List<AdditionBedInfo> addition_bed_info) {
        this.order_id = order_id;
        this.create_or_update = create_or_update;
        this.user_id = user_id;
        this.hotel_id = hotel_id;
        this.house_id = house_id;
        this.house_count = house_count;
        this.addition_breakfast_count = addition_breakfast_count;
        this.checkin_date = checkin_date;
        this.checkout_date = checkout_date;
        this.contact_mobile = contact_mobile;
        this.policy_id = policy_id;
        this.remark = remark;
        // Both lists are kept as given, without copying, so a caller who changes them afterwards
        // changes this request too.
        this.guest_info = guest_info;
        this.addition_bed_info = addition_bed_info;
    }

    /**
     * The accessors below are plain reads and writes with no validation; each setter accepts null
     * and replaces the stored value or reference outright.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCreate_or_update() {
        return create_or_update;
    }

    public void setCreate_or_update(String create_or_update) {
        this.create_or_update = create_or_update;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getHouse_count() {
        return house_count;
    }

    public void setHouse_count(String house_count) {
        this.house_count = house_count;
    }

    public String getAddition_breakfast_count() {
        return addition_breakfast_count;
    }

    public void setAddition_breakfast_count(String addition_breakfast_count) {
        this.addition_breakfast_count = addition_breakfast_count;
    }

    public String getCheckin_date() {
        return checkin_date;
    }

    public void setCheckin_date(String checkin_date) {
        this.checkin_date = checkin_date;
    }

    public String getCheckout_date() {
        return checkout_date;
    }

    public void setCheckout_date(String checkout_date) {
        this.checkout_date = checkout_date;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getPolicy_id() {
        return policy_id;
    }

    public void setPolicy_id(String policy_id) {
        this.policy_id = policy_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<IdentifyInfo> getGuest_info() {
        return guest_info;
    }

    public void setGuest_info(List<IdentifyInfo> guest_info) {
        this.guest_info = guest_info;
    }

    public List<AdditionBedInfo> getAddition_bed_info() {
        return addition_bed_info;
    }

    public void setAddition_bed_info(List<AdditionBedInfo> addition_bed_info) {
        this.addition_bed_info = addition_bed_info;
    }



    /**
     * Static, so it can be built without an outer instance; bed_count is a String like every other
     * count here. It implements Serializable itself, which Java serialization of the outer request
     * needs for each list element.
     */
    public static class AdditionBedInfo implements Serializable{
        /**
         * bed_id : 0001
         * bed_count : 1
         */

        private String bed_id;
        private String bed_count;

        public AdditionBedInfo(String bed_id, String bed_count) {
            this.bed_id = bed_id;
            this.bed_count = bed_count;
        }

        public String getBed_id() {
            return bed_id;
        }

        public void setBed_id(String bed_id) {
            this.bed_id = bed_id;
        }

        public String getBed_count() {
            return bed_count;
        }

        public void setBed_count(String bed_count) {
            this.bed_count = bed_count;
        }
    }
}
