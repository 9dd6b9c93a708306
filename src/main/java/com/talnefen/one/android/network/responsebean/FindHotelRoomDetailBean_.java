/*
 * Holds one hotel-room detail record as a mutable data object made of scalar fields, one nested
 * CheckInZcBean object and six lists of nested static bean types. No method computes or checks
 * anything. Each getter returns the stored value and each setter overwrites it, so callers must
 * parse the numbers, flags, times and dates, which are kept as strings. Lists are stored and
 * returned by reference, so changing a returned list changes this bean. Unset object fields read
 * as null and the two int fields read as 0.
 */
package com.talnefen.one.android.network.responsebean;

import java.util.List;

/**
 * Each field of this class has exactly one getter and one setter, and no accessor validates,
 * copies or converts its value; passing null to a setter simply stores null, so any null check
 * belongs to the code that reads the bean.
 */
public class FindHotelRoomDetailBean_ {

    /**
     * can_order_flag, can_add_bed_flag and the other flag fields are strings, so testing one is a
     * string comparison, and an unset flag is null rather than false; comparing with the constant
     * on the left avoids a NullPointerException.
     */
    private String can_order_flag;
    private String can_add_bed_flag;
    /**
     * sentiment_ids is one String despite its plural name; any splitting into separate ids happens
     * outside this class, and the same holds for decoraion_type_ids.
     */
    private String sentiment_ids;
    /**
     * count and iscount are the only int fields of the record; an int defaults to 0, so a 0 here
     * cannot be told apart from a value that was never set.
     */
    private int count;
    private int iscount;
    private String reason;
    /**
     * This top-level bed_count is separate from the bed_count in each BedInfoBean entry of
     * bed_info; nothing keeps it equal to a total over that list, so the two can disagree.
     */
    private String bed_count;
    /**
     * deposit and every price field here are strings; arithmetic needs parsing first, e.g. new
     * BigDecimal("120.50").add(new BigDecimal("30")) gives 150.50, and a null or non-numeric value
     * fails at that parse, not when the bean is filled.
     */
    private String deposit;
    /**
     * img holds a single string next to the imgs list; neither is derived from the other, so one
     * may be set while the other is null or empty.
     */
    private String img;
    private String add_bed_price;
    private String permit_keys_adjust;
    private String type;
    private String room_type;
    /**
     * room_size, room_num, max_guest_num and min_stay_num are numeric-looking strings; a check
     * such as guests <= max_guest_num needs Integer.parseInt first, which throws
     * NumberFormatException on null or on text like "2-3".
     */
    private String room_size;
    /**
     * id and keys_app_hotel_id are independent strings; nothing here checks that a nested entry's
     * own id fields refer back to either of them.
     */
    private String id;
    private String title;
    /**
     * eyzc_price is stored alongside the can_eyzc string but is not cleared or checked when
     * can_eyzc changes, so the price may be present while the option is off.
     */
    private String eyzc_price;
    /**
     * min_price and max_price are set independently and nothing enforces min <= max; compared as
     * strings they order by text, so "90" sorts after "100" unless both are parsed first.
     */
    private String min_price;
    private String min_stay_num;
    private String decoraion_type_ids;
    /**
     * work_day and weekend_day each sit next to their own price field; the bean never maps a given
     * date to either price, so choosing which one applies is left to callers.
     */
    private String work_day;
    private String can_eyzc;
    private String permmit_hours;
    private String room_num;
    /**
     * currency_unit_id is the only currency field in the record; none of the nested types carries
     * a currency, so every price here, the PriceBean entries included, has to be read with this
     * one value.
     */
    private String currency_unit_id;
    private String max_guest_num;
    private String keys;
    private String status;
    private String work_day_price;
    /**
     * on_sale_flag, on_sale_time and on_sale_rate are separate strings with no link enforced
     * between them; a rate can be present while the flag reads off.
     */
    private String on_sale_flag;
    private String on_sale_time;
    private String add_bed_breakfast_num;
    private String weekend_day;
    private String add_bed_breakfast_price;
    private String weekend_day_price;
    private String comment;
    private String max_price;
    /**
     * A single nested object rather than a list; it stays null until set, so code reading check-in
     * times must handle a null CheckInZcBean before reading its fields.
     */
    private CheckInZcBean check_in_zc;
    private String keys_app_hotel_id;
    private String on_sale_rate;
    /**
     * Each of these lists is null until its setter runs; an empty list and an unset list are
     * therefore different states, and loops over them need a null guard.
     */
    private List<RoomPzBean> room_pz;
    private List<ImgsBean> imgs;
    private List<BedInfoBean> bed_info;
    private List<PreferentialZcBean> preferential_zc;
    /**
     * Per-entry prices live in this list and are separate from the scalar min_price, max_price,
     * work_day_price and weekend_day_price; nothing recomputes the scalars from the list.
     */
    private List<PriceBean> price;
    private List<UnsubscribeZcBean> unsubscribe_zc;
    private String free_breakfast_count;

    public String getCan_order_flag() {
        return can_order_flag;
    }

    public void setCan_order_flag(String can_order_flag) {
        this.can_order_flag = can_order_flag;
    }

    public String getCan_add_bed_flag() {
        return can_add_bed_flag;
    }

    public void setCan_add_bed_flag(String can_add_bed_flag) {
        this.can_add_bed_flag = can_add_bed_flag;
    }

    /**
     * Returns the primitive directly, so unlike the String getters it can never return null, only
     * 0 when unset.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIscount() {
        return iscount;
    }

    public void setIscount(int iscount) {
        this.iscount = iscount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBed_count() {
        return bed_count;
    }

    public void setBed_count(String bed_count) {
        this.bed_count = bed_count;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAdd_bed_price() {
        return add_bed_price;
    }

    public void setAdd_bed_price(String add_bed_price) {
        this.add_bed_price = add_bed_price;
    }

    public String getSentiment_ids() {
        return sentiment_ids;
    }

    public void setSentiment_ids(String sentiment_ids) {
        this.sentiment_ids = sentiment_ids;
    }

    public String getPermit_keys_adjust() {
        return permit_keys_adjust;
    }

    public void setPermit_keys_adjust(String permit_keys_adjust) {
        this.permit_keys_adjust = permit_keys_adjust;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOn_sale_rate() {
        return on_sale_rate;
    }

    public void setOn_sale_rate(String on_sale_rate) {
        this.on_sale_rate = on_sale_rate;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_size() {
        return room_size;
    }

    public void setRoom_size(String room_size) {
        this.room_size = room_size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEyzc_price() {
        return eyzc_price;
    }

    public void setEyzc_price(String eyzc_price) {
        this.eyzc_price = eyzc_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMin_stay_num() {
        return min_stay_num;
    }

    public void setMin_stay_num(String min_stay_num) {
        this.min_stay_num = min_stay_num;
    }

    public String getDecoraion_type_ids() {
        return decoraion_type_ids;
    }

    public void setDecoraion_type_ids(String decoraion_type_ids) {
        this.decoraion_type_ids = decoraion_type_ids;
    }

    public String getWork_day() {
        return work_day;
    }

    public void setWork_day(String work_day) {
        this.work_day = work_day;
    }

    public String getCan_eyzc() {
        return can_eyzc;
    }

    public void setCan_eyzc(String can_eyzc) {
        this.can_eyzc = can_eyzc;
    }

    public String getPermmit_hours() {
        return permmit_hours;
    }

    public void setPermmit_hours(String permmit_hours) {
        this.permmit_hours = permmit_hours;
    }

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getCurrency_unit_id() {
        return currency_unit_id;
    }

    public void setCurrency_unit_id(String currency_unit_id) {
        this.currency_unit_id = currency_unit_id;
    }

    public String getMax_guest_num() {
        return max_guest_num;
    }

    public void setMax_guest_num(String max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWork_day_price() {
        return work_day_price;
    }

    public void setWork_day_price(String work_day_price) {
        this.work_day_price = work_day_price;
    }

    public String getAdd_bed_breakfast_price() {
        return add_bed_breakfast_price;
    }

    public void setAdd_bed_breakfast_price(String add_bed_breakfast_price) {
        this.add_bed_breakfast_price = add_bed_breakfast_price;
    }

    public String getOn_sale_flag() {
        return on_sale_flag;
    }

    public void setOn_sale_flag(String on_sale_flag) {
        this.on_sale_flag = on_sale_flag;
    }

    public String getOn_sale_time() {
        return on_sale_time;
    }

    public void setOn_sale_time(String on_sale_time) {
        this.on_sale_time = on_sale_time;
    }

    public String getWeekend_day() {
        return weekend_day;
    }

    public void setWeekend_day(String weekend_day) {
        this.weekend_day = weekend_day;
    }

    public String getAdd_bed_breakfast_num() {
        return add_bed_breakfast_num;
    }

    public void setAdd_bed_breakfast_num(String add_bed_breakfast_num) {
        this.add_bed_breakfast_num = add_bed_breakfast_num;
    }

    public String getWeekend_day_price() {
        return weekend_day_price;
    }

    public void setWeekend_day_price(String weekend_day_price) {
        this.weekend_day_price = weekend_day_price;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getKeys_app_hotel_id() {
        return keys_app_hotel_id;
    }

    public void setKeys_app_hotel_id(String keys_app_hotel_id) {
        this.keys_app_hotel_id = keys_app_hotel_id;
    }

    public String getFree_breakfast_count() {
        return free_breakfast_count;
    }

    public void setFree_breakfast_count(String free_breakfast_count) {
        this.free_breakfast_count = free_breakfast_count;
    }


    public CheckInZcBean getCheck_in_zc() {
        return check_in_zc;
    }

    public void setCheck_in_zc(CheckInZcBean check_in_zc) {
        this.check_in_zc = check_in_zc;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean; the same holds for the other list getters below.
     */
    public List<RoomPzBean> getRoom_pz() {
        return room_pz;
    }

    /**
     * Stores the caller's reference, so later changes the caller makes to that list show through
     * this bean; the other list setters behave the same way.
     */
    public void setRoom_pz(List<RoomPzBean> room_pz) {
        this.room_pz = room_pz;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public List<BedInfoBean> getBed_info() {
        return bed_info;
    }

    public void setBed_info(List<BedInfoBean> bed_info) {
        this.bed_info = bed_info;
    }


    public List<PreferentialZcBean> getPreferential_zc() {
        return preferential_zc;
    }

    public void setPreferential_zc(List<PreferentialZcBean> preferential_zc) {
        this.preferential_zc = preferential_zc;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    public List<UnsubscribeZcBean> getUnsubscribe_zc() {
        return unsubscribe_zc;
    }

    public void setUnsubscribe_zc(List<UnsubscribeZcBean> unsubscribe_zc) {
        this.unsubscribe_zc = unsubscribe_zc;
    }


    /**
     * Static nested type, so it can be created without an instance of the enclosing class; its
     * keys_app_room_id is stored independently of the outer id and is not checked against it.
     */
    public static class CheckInZcBean {

        private String keys_app_room_id;
        /**
         * earliest_checkin_time and latest_checkout_time are plain strings; comparing them as
         * times needs parsing, since text order only works when both use the same zero-padded
         * format.
         */
        private String earliest_checkin_time;
        private String latest_checkout_time;
        /**
         * The three pemmit flags and other_policies are strings with no defaults, so each reads
         * null until set rather than meaning yes or no.
         */
        private String pemmit_pet_flag;
        private String pemmit_kid_flag;
        private String pemmit_foreign_flag;
        private String other_policies;

        public String getKeys_app_room_id() {
            return keys_app_room_id;
        }

        public void setKeys_app_room_id(String keys_app_room_id) {
            this.keys_app_room_id = keys_app_room_id;
        }

        public String getEarliest_checkin_time() {
            return earliest_checkin_time;
        }

        public void setEarliest_checkin_time(String earliest_checkin_time) {
            this.earliest_checkin_time = earliest_checkin_time;
        }

        public String getLatest_checkout_time() {
            return latest_checkout_time;
        }

        public void setLatest_checkout_time(String latest_checkout_time) {
            this.latest_checkout_time = latest_checkout_time;
        }

        public String getPemmit_pet_flag() {
            return pemmit_pet_flag;
        }

        public void setPemmit_pet_flag(String pemmit_pet_flag) {
            this.pemmit_pet_flag = pemmit_pet_flag;
        }

        public String getPemmit_kid_flag() {
            return pemmit_kid_flag;
        }

        public void setPemmit_kid_flag(String pemmit_kid_flag) {
            this.pemmit_kid_flag = pemmit_kid_flag;
        }

        public String getPemmit_foreign_flag() {
            return pemmit_foreign_flag;
        }

        public void setPemmit_foreign_flag(String pemmit_foreign_flag) {
            this.pemmit_foreign_flag = pemmit_foreign_flag;
        }

        public String getOther_policies() {
            return other_policies;
        }

        public void setOther_policies(String other_policies) {
            this.other_policies = other_policies;
        }
    }

    /**
     * One entry of the room_pz list; every entry carries its own hotel_room_id plus a type,
     * detail_type and detail_id, all strings, and nothing checks that hotel_room_id matches the
     * enclosing record.
     */
    public static class RoomPzBean {

        private String hotel_room_id;
        private String type;
        private String detail_type;
        private String detail_id;
        private String hotel_room_flag;

        public String getHotel_room_id() {
            return hotel_room_id;
        }

        public void setHotel_room_id(String hotel_room_id) {
            this.hotel_room_id = hotel_room_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDetail_type() {
            return detail_type;
        }

        public void setDetail_type(String detail_type) {
            this.detail_type = detail_type;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(String detail_id) {
            this.detail_id = detail_id;
        }

        public String getHotel_room_flag() {
            return hotel_room_flag;
        }

        public void setHotel_room_flag(String hotel_room_flag) {
            this.hotel_room_flag = hotel_room_flag;
        }
    }

    /**
     * One entry of the imgs list, holding a url with its type, orderby and keys_app_all_id; the
     * list is kept in the order it was set and is not sorted here.
     */
    public static class ImgsBean {

        private String keys_app_all_id;
        private String type;
        /**
         * orderby is a string, so sorting by it compares text unless parsed: "10" sorts before "9"
         * lexically but after it numerically.
         */
        private String orderby;
        private String url;

        public String getKeys_app_all_id() {
            return keys_app_all_id;
        }

        public void setKeys_app_all_id(String keys_app_all_id) {
            this.keys_app_all_id = keys_app_all_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrderby() {
            return orderby;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One entry of the bed_info list; the bed_type_id and bed_size_id strings are stored next to
     * their description strings, and neither is looked up from the other.
     */
    public static class BedInfoBean {

        private String keys_app_room_id;
        private String bed_type_id;
        private String bed_size_id;
        private String bed_count;
        private String bed_type_description;
        private String bed_size_description;

        public String getKeys_app_room_id() {
            return keys_app_room_id;
        }

        public void setKeys_app_room_id(String keys_app_room_id) {
            this.keys_app_room_id = keys_app_room_id;
        }

        public String getBed_type_id() {
            return bed_type_id;
        }

        public void setBed_type_id(String bed_type_id) {
            this.bed_type_id = bed_type_id;
        }

        public String getBed_size_id() {
            return bed_size_id;
        }

        public void setBed_size_id(String bed_size_id) {
            this.bed_size_id = bed_size_id;
        }

        public String getBed_count() {
            return bed_count;
        }

        public void setBed_count(String bed_count) {
            this.bed_count = bed_count;
        }

        public String getBed_type_description() {
            return bed_type_description;
        }

        public void setBed_type_description(String bed_type_description) {
            this.bed_type_description = bed_type_description;
        }

        public String getBed_size_description() {
            return bed_size_description;
        }

        public void setBed_size_description(String bed_size_description) {
            this.bed_size_description = bed_size_description;
        }
    }

    /**
     * One entry of the preferential_zc list; type, benefit_flag, day_num, rate_flag, rate,
     * nation_id and gift are stored side by side without links, so any rule on which of them
     * applies for a given type or flag lives outside this class.
     */
    public static class PreferentialZcBean {

        private String type;
        private String benefit_flag;
        private String day_num;
        private String rate_flag;
        private String rate;
        private String nation_id;
        private String gift;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }

        public String getBenefit_flag() {
            return benefit_flag;
        }

        public void setBenefit_flag(String benefit_flag) {
            this.benefit_flag = benefit_flag;
        }

        public String getRate_flag() {
            return rate_flag;
        }

        public void setRate_flag(String rate_flag) {
            this.rate_flag = rate_flag;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getNation_id() {
            return nation_id;
        }

        public void setNation_id(String nation_id) {
            this.nation_id = nation_id;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }
    }

    /**
     * One entry of the price list, holding its own date and price strings; nothing here orders
     * entries by date or prevents two entries for the same date.
     */
    public static class PriceBean {

        private String date;
        private String price;
        private String enable;
        private String room_count;
        /**
         * available_count and room_count are separate strings, and no check keeps available_count
         * <= room_count; enable and sale_flag are likewise not tied to the counts.
         */
        private String available_count;
        private String sale_flag;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getRoom_count() {
            return room_count;
        }

        public void setRoom_count(String room_count) {
            this.room_count = room_count;
        }

        public String getAvailable_count() {
            return available_count;
        }

        public void setAvailable_count(String available_count) {
            this.available_count = available_count;
        }

        public String getSale_flag() {
            return sale_flag;
        }

        public void setSale_flag(String sale_flag) {
            this.sale_flag = sale_flag;
        }
    }

    /**
     * One entry of the unsubscribe_zc list pairing before_day with a rate, both strings; entries
     * are not sorted by before_day, so finding the entry that applies means parsing and comparing
     * them all.
     */
    public static class UnsubscribeZcBean {

        private String before_day;
        private String rate;

        public String getBefore_day() {
            return before_day;
        }

        public void setBefore_day(String before_day) {
            this.before_day = before_day;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
