/*
 * Holds one room entry as forty fields, mostly strings, plus a nested BbLangBean, and moves it
 * through an Android Parcel. writeToParcel writes the fields one by one in a fixed sequence that
 * does not follow declaration order, and the protected Parcel constructor reads them back in
 * exactly that sequence; CREATOR calls that constructor. The no-arg constructor also creates an
 * empty lang object, so a fresh instance never starts with lang null. Most string fields start as
 * empty strings.
 */
package com.talnefen.one.android.network.requestbean.landlord.bb;

import android.os.Parcel;
import android.os.Parcelable;

public class BbRoomBean implements Parcelable {

    /**
     * Starts as "00" rather than empty, so a new instance already carries a non-empty type.
     */
    private String type="00";
    private String level="";
    private String coordinate="";
    /**
     * max_guest_num is kept as a string defaulting to "0", while min_stay_num beside it is an int
     * defaulting to 0. They are parcelled with writeString and writeInt respectively.
     */
    private String max_guest_num = "0";
    private int min_stay_num = 0;
    /**
     * No initializer, so bed_count is null on a new instance, unlike the empty-string fields
     * around it; galley_count, work_day_price and weekend_day_price are the same.
     */
    private String bed_count;
    private String wifi_ssid="";
    private String wifi_passwd="";
    private String room_size="";
    private String can_add_bed_flag="";
    private String can_add_clean="";
    private String clean_clean_price="";
    private String clean_wash_price="";
    private String currency_unit_id="";
    private String decoration_type_ids="";
    private String permmit_hours="";
    private String on_sale_time="";
    private String on_sale_flag="";
    private String permit_keys_adjust = "";
    private String work_day="";
    private String weekend_day="";
    private String living_room_count="";
    private String bedroom_count="";
    private String toilet_count="";
    /**
     * The only location field with a non-empty default, given as Unicode escapes; province_id,
     * city_id and district_id start empty.
     */
    private String nation_id="\u4e2d\u56fd";
    private String province_id="";
    private String city_id="";
    private String district_id="";
    private String build_year="";
    private String recent_decoration_date="";
    private String transports_ids="";
    private String area_ids="";
    private String galley_count;

    /**
     * Primitives that start at 0 and are parcelled with writeDouble and writeFloat, so their reads
     * must use readDouble and readFloat at the same positions.
     */
    private double deposit;
    private float on_sale_rate;

    /**
     * Both start at 0.0; nothing in this class checks that min_price does not exceed max_price.
     */
    private double max_price;
    private double min_price;

    /**
     * Strings with no default, so they stay null until set or read from a Parcel.
     */
    private String work_day_price;
    private String weekend_day_price;

    /**
     * Set by the no-arg constructor and replaced by the Parcel constructor with whatever was
     * written, which is null if setLang(null) was called before writing.
     */
    private BbLangBean lang;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMax_guest_num() {
        return max_guest_num;
    }

    public void setMax_guest_num(String max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public int getMin_stay_num() {
        return min_stay_num;
    }

    public void setMin_stay_num(int min_stay_num) {
        this.min_stay_num = min_stay_num;
    }

    public String getBed_count() {
        return bed_count;
    }

    public void setBed_count(String bed_count) {
        this.bed_count = bed_count;
    }

    public String getWifi_ssid() {
        return wifi_ssid;
    }

    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public String getRoom_size() {
        return room_size;
    }

    public void setRoom_size(String room_size) {
        this.room_size = room_size;
    }

    public String getWifi_passwd() {
        return wifi_passwd;
    }

    public void setWifi_passwd(String wifi_passwd) {
        this.wifi_passwd = wifi_passwd;
    }

    public String getCan_add_bed_flag() {
        return can_add_bed_flag;
    }

    public void setCan_add_bed_flag(String can_add_bed_flag) {
        this.can_add_bed_flag = can_add_bed_flag;
    }

    public String getCan_add_clean() {
        return can_add_clean;
    }

    public void setCan_add_clean(String can_add_clean) {
        this.can_add_clean = can_add_clean;
    }

    public String getClean_clean_price() {
        return clean_clean_price;
    }

    public void setClean_clean_price(String clean_clean_price) {
        this.clean_clean_price = clean_clean_price;
    }

    public String getClean_wash_price() {
        return clean_wash_price;
    }

    public void setClean_wash_price(String clean_wash_price) {
        this.clean_wash_price = clean_wash_price;
    }

    public String getCurrency_unit_id() {
        return currency_unit_id;
    }

    public void setCurrency_unit_id(String currency_unit_id) {
        this.currency_unit_id = currency_unit_id;
    }

    public String getDecoration_type_ids() {
        return decoration_type_ids;
    }

    public void setDecoration_type_ids(String decoration_type_ids) {
        this.decoration_type_ids = decoration_type_ids;
    }

    public String getPermmit_hours() {
        return permmit_hours;
    }

    public void setPermmit_hours(String permmit_hours) {
        this.permmit_hours = permmit_hours;
    }

    public String getOn_sale_time() {
        return on_sale_time;
    }

    public void setOn_sale_time(String on_sale_time) {
        this.on_sale_time = on_sale_time;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public float getOn_sale_rate() {
        return on_sale_rate;
    }

    public void setOn_sale_rate(float on_sale_rate) {
        this.on_sale_rate = on_sale_rate;
    }

    public String getOn_sale_flag() {
        return on_sale_flag;
    }

    public void setOn_sale_flag(String on_sale_flag) {
        this.on_sale_flag = on_sale_flag;
    }

    public String getPermit_keys_adjust() {
        return permit_keys_adjust;
    }

    public void setPermit_keys_adjust(String permit_keys_adjust) {
        this.permit_keys_adjust = permit_keys_adjust;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public String getWork_day() {
        return work_day;
    }

    public void setWork_day(String work_day) {
        this.work_day = work_day;
    }

    public String getWeekend_day() {
        return weekend_day;
    }

    public void setWeekend_day(String weekend_day) {
        this.weekend_day = weekend_day;
    }

    public String getWork_day_price() {
        return work_day_price;
    }

    public void setWork_day_price(String work_day_price) {
        this.work_day_price = work_day_price;
    }

    public String getWeekend_day_price() {
        return weekend_day_price;
    }

    public void setWeekend_day_price(String weekend_day_price) {
        this.weekend_day_price = weekend_day_price;
    }

    public String getLiving_room_count() {
        return living_room_count;
    }

    public void setLiving_room_count(String living_room_count) {
        this.living_room_count = living_room_count;
    }

    public String getBedroom_count() {
        return bedroom_count;
    }

    public void setBedroom_count(String bedroom_count) {
        this.bedroom_count = bedroom_count;
    }

    public String getToilet_count() {
        return toilet_count;
    }

    public void setToilet_count(String toilet_count) {
        this.toilet_count = toilet_count;
    }

    public String getGalley_count() {
        return galley_count;
    }

    public void setGalley_count(String galley_count) {
        this.galley_count = galley_count;
    }

    public String getNation_id() {
        return nation_id;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getBuild_year() {
        return build_year;
    }

    public void setBuild_year(String build_year) {
        this.build_year = build_year;
    }

    public String getRecent_decoration_date() {
        return recent_decoration_date;
    }

    public void setRecent_decoration_date(String recent_decoration_date) {
        this.recent_decoration_date = recent_decoration_date;
    }

    public String getTransports_ids() {
        return transports_ids;
    }

    public void setTransports_ids(String transports_ids) {
        this.transports_ids = transports_ids;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public BbLangBean getLang() {
        return lang;
    }

    /**
     * Accepts null; writeToParcel then writes a null marker and the Parcel constructor gives back
     * a null lang.
     */
    public void setLang(BbLangBean lang) {
        this.lang = lang;
    }

    /**
     * Creates the nested lang so callers can use it right after construction without a null check;
     * the field initializers above have already set the other defaults.
     */
    public BbRoomBean() {
        lang = new BbLangBean();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(level);
        dest.writeString(coordinate);
        dest.writeString(max_guest_num);
        // The only int in the sequence, placed between two strings; one read too many or too few
        // before it would make readInt consume string data and misalign every later field.
        dest.writeInt(min_stay_num);
        dest.writeString(bed_count);
        dest.writeString(wifi_ssid);
        dest.writeString(wifi_passwd);
        dest.writeString(room_size);
        dest.writeString(can_add_bed_flag);
        dest.writeString(can_add_clean);
        dest.writeString(clean_clean_price);
        dest.writeString(clean_wash_price);
        dest.writeString(currency_unit_id);
        dest.writeString(decoration_type_ids);
        dest.writeString(permmit_hours);
        // deposit sits between permmit_hours and on_sale_time, not beside the other doubles,
        // max_price and min_price.
        dest.writeDouble(deposit);
        dest.writeString(on_sale_time);
        // A float between two strings; reading it back with readDouble instead of readFloat would
        // shift every field after it.
        dest.writeFloat(on_sale_rate);
        dest.writeString(on_sale_flag);
        dest.writeString(permit_keys_adjust);
        dest.writeDouble(max_price);
        dest.writeDouble(min_price);
        dest.writeString(work_day);
        dest.writeString(weekend_day);
        dest.writeString(work_day_price);
        dest.writeString(weekend_day_price);
        dest.writeString(living_room_count);
        dest.writeString(bedroom_count);
        dest.writeString(toilet_count);
        dest.writeString(galley_count);
        dest.writeString(nation_id);
        dest.writeString(province_id);
        dest.writeString(city_id);
        dest.writeString(district_id);
        dest.writeString(build_year);
        dest.writeString(recent_decoration_date);
        dest.writeString(transports_ids);
        dest.writeString(area_ids);
        // flags are passed on to BbLangBean's own writeToParcel. A null lang is written as a null
        // marker.
        dest.writeParcelable(lang,flags);

    }

    /**
     * Field initializers run before this body, but every field is then overwritten from the
     * Parcel, so the defaults do not survive. A string written as null comes back null, not empty.
     */
    protected BbRoomBean(Parcel in) {
        type=in.readString();
        level=in.readString();
        coordinate=in.readString();
        max_guest_num=in.readString();
        min_stay_num=in.readInt();
        bed_count=in.readString();
        wifi_ssid=in.readString();
        wifi_passwd=in.readString();
        room_size=in.readString();
        can_add_bed_flag=in.readString();
        can_add_clean=in.readString();
        clean_clean_price=in.readString();
        clean_wash_price=in.readString();
        currency_unit_id=in.readString();
        decoration_type_ids=in.readString();
        permmit_hours=in.readString();
        deposit=in.readDouble();
        on_sale_time=in.readString();
        on_sale_rate=in.readFloat();
        on_sale_flag=in.readString();
        permit_keys_adjust=in.readString();
        max_price=in.readDouble();
        min_price=in.readDouble();
        work_day=in.readString();
        weekend_day=in.readString();
        work_day_price=in.readString();
        weekend_day_price=in.readString();
        living_room_count=in.readString();
        bedroom_count=in.readString();
        toilet_count=in.readString();
        galley_count=in.readString();
        nation_id=in.readString();
        province_id=in.readString();
        city_id=in.readString();
        district_id=in.readString();
        build_year=in.readString();
        recent_decoration_date=in.readString();
        transports_ids=in.readString();
        area_ids=in.readString();
        // BbLangBean's class loader is used to locate its CREATOR when the nested object is
        // rebuilt.
        lang=in.readParcelable(BbLangBean.class.getClassLoader());
    }
    /**
     * Used by the Parcel framework and by BbPriceCommonModel's createTypedArrayList call to
     * rebuild room lists.
     */
    public static final Parcelable.Creator<BbRoomBean> CREATOR = new Parcelable.Creator<BbRoomBean>() {
        @Override
        public BbRoomBean createFromParcel(Parcel source) {
            return new BbRoomBean(source);
        }

        @Override
        public BbRoomBean[] newArray(int size) {
            // Elements of the new array start as null.
            return new BbRoomBean[size];
        }
    };
}
