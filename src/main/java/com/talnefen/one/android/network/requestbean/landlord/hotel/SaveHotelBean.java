/*
 * Carries the fields of a create-hotel request as mutable properties with ready defaults, plus a
 * nested HotelLangBean for per-language text, and lets the whole request travel between Android
 * components as a Parcelable. Setters store values as given, with no checks. writeToParcel and the
 * Parcel constructor move the fields in one fixed order, and a Parcel is read by position, so the
 * two must change together. CREATOR rebuilds instances from a Parcel through the protected
 * constructor.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建酒店的请求bean
 */
public class SaveHotelBean implements Parcelable {
    /**
     * Kept as a plain int with default 0; it is the only field written through writeValue instead
     * of a typed write, so it carries a type tag in the Parcel.
     */
    private int start = 0;//顺序控制 酒店介绍，周边信息，房间数量， 酒店政策， 酒店推荐信息，优惠活动
    // 默认 可不传 或者传0 1 2 3 4 5
    private String coordinate = "";//坐标 可不传 ‘1，2’
    private String imgs = "";//酒店图片 可不传 “1，2，3”
    private String type = "";///住宿类型id 可不传
    private String keywords = "";//关键词 可不传 ‘免费wifi，早餐’
    private String nation_id = "中国";// 国家 不传 默认为中国
    private String province_id = "";// 省
    private String city_id = "";// 市
    private String district_id = "";// 区域id
    private String buid_date = "";// 建立时间
    private String recent_decoration_date = "";// 最近一次装修时间
    private String transports_ids = "";// "1,2"可不传如果传  住宿值 "1", "2","3","4","5","6"（仅仅
    // 这几个值是合法）。
    private String area_ids = "";// 1,2，3 “ 前台的” 兴趣 “”传参，1:spot_ids 景区景点 2:shop_ids 商业街/商场
    // 3:gym_ids 娱乐yu健身 4：school_ids 大学院校 5：teach_region_ids 办公活动 6:traffic_ids 交通枢纽
    private String phone_number = "";// 电话号码 选填
    private String email = "";// 邮箱 选填
    /**
     * Set right after the no-arg constructor runs; it can become null through setLang(null) or a
     * Parcel that held a null, and getLang covers both cases.
     */
    private HotelLangBean lang;// 多国信息


    public SaveHotelBean() {
        lang = new HotelLangBean();
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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

    public String getBuid_date() {
        return buid_date;
    }

    public void setBuid_date(String buid_date) {
        this.buid_date = buid_date;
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

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public HotelLangBean getLang() {
        // Replaces a missing bean with an empty one, so callers can chain
        // getLang().someSetter(...) without a null check; the new bean is kept, so later calls
        // return the same object.
        if (lang == null) {
            lang = new HotelLangBean();
        }
        return lang;
    }

    /**
     * Accepts null; the next getLang call then installs a fresh empty bean.
     */
    public void setLang(HotelLangBean lang) {
        this.lang = lang;
    }


    @Override
    public int describeContents() {
        // Returns 0, flagging no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before the boxed int, so the reader has to use readValue; a
        // readInt there would take the tag as the value and misread every later field.
        dest.writeValue(this.start);
        // The strings follow in declaration order; a null string is written as a null marker and
        // read back as null.
        dest.writeString(this.coordinate);
        dest.writeString(this.imgs);
        dest.writeString(this.type);
        dest.writeString(this.keywords);
        dest.writeString(this.nation_id);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.district_id);
        dest.writeString(this.buid_date);
        dest.writeString(this.recent_decoration_date);
        dest.writeString(this.transports_ids);
        dest.writeString(this.area_ids);
        dest.writeString(this.phone_number);
        dest.writeString(this.email);
        // Written last; writeParcelable records the class name before the bean's contents, or a
        // null marker when lang is null.
        dest.writeParcelable(this.lang, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: start, the fourteen strings,
     * then lang.
     */
    protected SaveHotelBean(Parcel in) {
        // writeToParcel always boxes a primitive int here, so the cast and unboxing get a non-null
        // Integer.
        this.start = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coordinate = in.readString();
        this.imgs = in.readString();
        this.type = in.readString();
        this.keywords = in.readString();
        this.nation_id = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.district_id = in.readString();
        this.buid_date = in.readString();
        this.recent_decoration_date = in.readString();
        this.transports_ids = in.readString();
        this.area_ids = in.readString();
        this.phone_number = in.readString();
        this.email = in.readString();
        // HotelLangBean's class loader lets the Parcel instantiate the nested bean; a written null
        // comes back as null, which getLang later replaces with an empty bean.
        this.lang = in.readParcelable(HotelLangBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: createFromParcel hands the Parcel to the protected
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<SaveHotelBean> CREATOR = new Creator<SaveHotelBean>() {
        @Override
        public SaveHotelBean createFromParcel(Parcel source) {
            return new SaveHotelBean(source);
        }

        @Override
        public SaveHotelBean[] newArray(int size) {
            return new SaveHotelBean[size];
        }
    };
}
