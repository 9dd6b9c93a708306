/*
 * Carries one room type's create-or-edit request: hotel id and user token, text fields, guest and
 * bed counts, prices, string-coded flags and a HotelRoomLangBean for per-language text, and makes
 * it Parcelable. UpdateHotelRoomBean holds a list of these as its room entries. Setters store
 * values as given, with no range or format checks. writeToParcel and the Parcel constructor move
 * all thirty-five fields in one fixed order with matching typed calls, so adding, removing or
 * retyping a field means editing both in step.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/*
创建或编辑一天房间信息 bean

*/

public class SaveRoomBean implements Parcelable {
    /**
     * The only string field with no default, so it is null until setKeys_app_hotel_id is called;
     * writeString and readString carry that null through a Parcel unchanged.
     */
    private String keys_app_hotel_id;// 酒店id  必传 建酒店返回的唯一标示
    private String token = "";// 用户token 用于校验用户身份 必传
    private String title = "";//*房型标题 必穿 [1-30]
    private String comment = "";// 备注 可不传
    private String img = "";// 房型照片 非必传  “1，2，3”
    /**
     * Flag-like values here and below are kept as strings, so the codes listed in these comments
     * are sent as text, and the setters accept any string.
     */
    private String type = "";// 房间类型 必传  * 323(可入住) 322(不可入住)
    private String room_type = "";//* 房型类型 必传 319(房) 320(间) 321(床位)

    /**
     * The counts are plain ints moved with writeInt and readInt; the setters accept any int,
     * including zero or negative values.
     */
    private int max_guest_num = 1;//  最多入住人数 必穿 默认1  得整型
    private int min_stay_num = 0;// 最少入住天数 选传 默认0得整型
    private int bed_count = 1;//  床数量 选传 默认1得整型

    /**
     * Stored as a string with default "0", so a value such as "002" keeps its leading zeros.
     */
    private String room_num = "0";// 房间数量（001，002，003…） 选传 默认0
    private String room_size = "";//房间面积 选传
    private String keywords = "";// 关键词 不穿
    private int free_breakfast_count = 0;//  免费早餐份数 默认0 得整型  选传

    private String can_add_bed_flag = "";//  可否加床 323能 322不能 选传 默认为不能
    private String add_bed_breakfast_num = "";// 是否提供早餐    可不传  可传的值：1  2  3
    // 默认值0
    private double add_bed_price = 0;// 加床费 默认  0.00 传入 但没什么用 上边的字段解析完就行
    /**
     * A bean built with the no-arg constructor already holds "RMB" here, and that value is
     * parceled like any other.
     */
    private String currency_unit_id = "RMB";// 币种 选传   （不传入系统默认值传，别传） “RMB”
    private String decoraion_type_ids = "";//  装修情况 非必传（不穿） “1，2” 1什么都没有，2是热水，3是wifi
    private String sentiment_ids = "";// 心情 v1去除心情之后，就不传任何参数了
    private String permmit_hours = "";// 允许入住小时 ” 入住小时1，2，3，4，5（最早的小时，最晚的小时，入住价格，入住的钟点时
    // 长，每小时的间隔）”
    private double deposit = 0.00;// 押金
    private String can_order_flag = "";// 17  发布上架 不跟其他字段冲突 可不传 “323可预约 322不可预约”
    private String on_sale_time = "";//  终止上架时间 必填 二选一   格式为：2015-6-27
    /**
     * The only float field; it travels with writeFloat and readFloat, so changing its type means
     * changing both Parcel methods.
     */
    private float on_sale_rate = 0;//  折扣率 必填 二选一  “1-10”
    private String on_sale_flag = "";//  否启用活动价 ”323启用  322隐藏”
    private String permit_keys_adjust = "";//  价格是否 锁定定功能 322：不锁 323：锁 默认1不锁
    private double max_price = 0.00;// 最高价格限制 单位为元 没用 看下面
    private double min_price = 0.00;//  最低价格限制 单位为元    没用 看下面

    /**
     * The range strings are passed through as text; nothing in this bean splits or checks their
     * start, end and step parts.
     */
    private String work_day = "";// 周一至周五价格区间 选传  起始价格， 终止价格， 价格间 隔(不能大于 500)
    //  例   400， 1005，5
    private String weekend_day = "";//周末价格区间 选传 和上面的一样 具体看文档
    /**
     * Prices are kept as strings defaulting to "0", separate from the work_day and weekend_day
     * range strings above.
     */
    private String work_day_price = "0";//  周一至周五价格  选传（更具有没有间隔字段决定 什么都不传 传单个
    // 价格）
    private String weekend_day_price = "0";// 周末价格  选传（同上）

    private double add_bed_breakfast_price = 0.00;// 加床早餐费 价格 选传 如果自己选择是否提供
    /**
     * Null until setLang is called: unlike SaveHotelBean, neither the constructor nor getLang
     * creates one.
     */
    private HotelRoomLangBean lang;//   多语言 必传

    /**
     * Leaves every field at its declared default, with keys_app_hotel_id and lang null.
     */
    public SaveRoomBean() {
    }

    public String getKeys_app_hotel_id() {
        return keys_app_hotel_id;
    }

    public void setKeys_app_hotel_id(String keys_app_hotel_id) {
        this.keys_app_hotel_id = keys_app_hotel_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public int getMax_guest_num() {
        return max_guest_num;
    }

    public void setMax_guest_num(int max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public int getMin_stay_num() {
        return min_stay_num;
    }

    public void setMin_stay_num(int min_stay_num) {
        this.min_stay_num = min_stay_num;
    }

    public int getBed_count() {
        return bed_count;
    }

    public void setBed_count(int bed_count) {
        this.bed_count = bed_count;
    }

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getRoom_size() {
        return room_size;
    }

    public void setRoom_size(String room_size) {
        this.room_size = room_size;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getFree_breakfast_count() {
        return free_breakfast_count;
    }

    public void setFree_breakfast_count(int free_breakfast_count) {
        this.free_breakfast_count = free_breakfast_count;
    }

    public String getCan_add_bed_flag() {
        return can_add_bed_flag;
    }

    public void setCan_add_bed_flag(String can_add_bed_flag) {
        this.can_add_bed_flag = can_add_bed_flag;
    }

    public String getAdd_bed_breakfast_num() {
        return add_bed_breakfast_num;
    }

    public void setAdd_bed_breakfast_num(String add_bed_breakfast_num) {
        this.add_bed_breakfast_num = add_bed_breakfast_num;
    }

    public double getAdd_bed_price() {
        return add_bed_price;
    }

    public void setAdd_bed_price(double add_bed_price) {
        this.add_bed_price = add_bed_price;
    }

    public String getCurrency_unit_id() {
        return currency_unit_id;
    }

    public void setCurrency_unit_id(String currency_unit_id) {
        this.currency_unit_id = currency_unit_id;
    }

    public String getDecoraion_type_ids() {
        return decoraion_type_ids;
    }

    public void setDecoraion_type_ids(String decoraion_type_ids) {
        this.decoraion_type_ids = decoraion_type_ids;
    }

    public String getSentiment_ids() {
        return sentiment_ids;
    }

    public void setSentiment_ids(String sentiment_ids) {
        this.sentiment_ids = sentiment_ids;
    }

    public String getPermmit_hours() {
        return permmit_hours;
    }

    public void setPermmit_hours(String permmit_hours) {
        this.permmit_hours = permmit_hours;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getCan_order_flag() {
        return can_order_flag;
    }

    public void setCan_order_flag(String can_order_flag) {
        this.can_order_flag = can_order_flag;
    }

    public String getOn_sale_time() {
        return on_sale_time;
    }

    public void setOn_sale_time(String on_sale_time) {
        this.on_sale_time = on_sale_time;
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

    public double getAdd_bed_breakfast_price() {
        return add_bed_breakfast_price;
    }

    public void setAdd_bed_breakfast_price(double add_bed_breakfast_price) {
        this.add_bed_breakfast_price = add_bed_breakfast_price;
    }

    public HotelRoomLangBean getLang() {
        // Returns null when no bean was set or the Parcel carried a null, so callers must check
        // before use.
        return lang;
    }

    public void setLang(HotelRoomLangBean lang) {
        this.lang = lang;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is positional: each call here is matched by a read of the same type at the same
        // place in the Parcel constructor. Ints, doubles and the float are written without type
        // tags, so one misplaced or mistyped read would shift every later field.
        dest.writeString(this.keys_app_hotel_id);
        dest.writeString(this.token);
        dest.writeString(this.title);
        dest.writeString(this.comment);
        dest.writeString(this.img);
        dest.writeString(this.type);
        dest.writeString(this.room_type);
        // Typed writeInt calls, with no tag, unlike the writeValue used for start in
        // SaveHotelBean.
        dest.writeInt(this.max_guest_num);
        dest.writeInt(this.min_stay_num);
        dest.writeInt(this.bed_count);
        dest.writeString(this.room_num);
        dest.writeString(this.room_size);
        dest.writeString(this.keywords);
        dest.writeInt(this.free_breakfast_count);
        dest.writeString(this.can_add_bed_flag);
        dest.writeString(this.add_bed_breakfast_num);
        dest.writeDouble(this.add_bed_price);
        dest.writeString(this.currency_unit_id);
        dest.writeString(this.decoraion_type_ids);
        dest.writeString(this.sentiment_ids);
        dest.writeString(this.permmit_hours);
        dest.writeDouble(this.deposit);
        dest.writeString(this.can_order_flag);
        dest.writeString(this.on_sale_time);
        // writeFloat matches the float field; readFloat at the same position in the constructor
        // reads it back.
        dest.writeFloat(this.on_sale_rate);
        dest.writeString(this.on_sale_flag);
        dest.writeString(this.permit_keys_adjust);
        dest.writeDouble(this.max_price);
        dest.writeDouble(this.min_price);
        dest.writeString(this.work_day);
        dest.writeString(this.weekend_day);
        dest.writeString(this.work_day_price);
        dest.writeString(this.weekend_day_price);
        dest.writeDouble(this.add_bed_breakfast_price);
        // lang goes last; writeParcelable writes its class name and contents, or a null marker
        // when it is unset.
        dest.writeParcelable(this.lang, flags);
    }

    /**
     * Mirrors writeToParcel call for call; the field order here is the order of the Parcel data.
     */
    protected SaveRoomBean(Parcel in) {
        this.keys_app_hotel_id = in.readString();
        this.token = in.readString();
        this.title = in.readString();
        this.comment = in.readString();
        this.img = in.readString();
        this.type = in.readString();
        this.room_type = in.readString();
        // These three readInt calls must stay between the room_type string and the room_num
        // string, matching the writes.
        this.max_guest_num = in.readInt();
        this.min_stay_num = in.readInt();
        this.bed_count = in.readInt();
        this.room_num = in.readString();
        this.room_size = in.readString();
        this.keywords = in.readString();
        this.free_breakfast_count = in.readInt();
        this.can_add_bed_flag = in.readString();
        this.add_bed_breakfast_num = in.readString();
        this.add_bed_price = in.readDouble();
        this.currency_unit_id = in.readString();
        this.decoraion_type_ids = in.readString();
        this.sentiment_ids = in.readString();
        this.permmit_hours = in.readString();
        this.deposit = in.readDouble();
        this.can_order_flag = in.readString();
        this.on_sale_time = in.readString();
        this.on_sale_rate = in.readFloat();
        this.on_sale_flag = in.readString();
        this.permit_keys_adjust = in.readString();
        this.max_price = in.readDouble();
        this.min_price = in.readDouble();
        this.work_day = in.readString();
        this.weekend_day = in.readString();
        this.work_day_price = in.readString();
        this.weekend_day_price = in.readString();
        this.add_bed_breakfast_price = in.readDouble();
        // Resolves the nested bean through HotelRoomLangBean's class loader; a null written by
        // writeToParcel comes back as null.
        this.lang = in.readParcelable(HotelRoomLangBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<SaveRoomBean> CREATOR = new Creator<SaveRoomBean>() {
        @Override
        public SaveRoomBean createFromParcel(Parcel source) {
            return new SaveRoomBean(source);
        }

        @Override
        public SaveRoomBean[] newArray(int size) {
            return new SaveRoomBean[size];
        }
    };
}
