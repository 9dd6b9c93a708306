/*
 * Holds a room listing's detail as the network layer delivers it: flat strings and numbers plus
 * lists of nested request beans. Most members are plain accessors. convertToModel reads these
 * fields once and builds a new BbAllModel tree with three branches: a room branch, a price-policy
 * branch and a check-in-rule branch. Along the way it turns "01" flags into booleans, numbers into
 * strings, and ids into code/name pairs through the constants tables, using the Context for the
 * traffic and area lookups. writeToParcel and the Parcel constructor carry every field across
 * process boundaries, and they must keep the same field order.
 */
package com.talnefen.one.android.network.responsebean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.BbRoomTypeConstants;
import com.talnefen.one.android.constants.HotelBaseDescribeConstants;
import com.talnefen.one.android.constants.PeitaoSheshiDatas;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.constants.ShangquanConstants;
import com.talnefen.one.android.constants.TrafficAreaDataConstants;
import com.talnefen.one.android.constants.UnsubscribeZcConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.BbAdditionalChargeModel;
import com.talnefen.one.android.model.landlord.BedAddInfoModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.model.landlord.minsu.BbCheckinRuleModel;
import com.talnefen.one.android.model.landlord.minsu.BbPricePolicyModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomTypeModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.model.landlord.minsu.MinsuRoomDescModel;
import com.talnefen.one.android.network.model.KeysVo;
import com.talnefen.one.android.network.requestbean.landlord.BedAddInfoBean;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable, so an instance can travel in an Intent or Bundle; CREATOR at the bottom rebuilds it
 * through the protected Parcel constructor.
 */
public class BbRoomDetailBean implements Parcelable {

    /**
     * convertToModel never reads phone_number, count, reason, img, type, status, email,
     * decoraion_type_ids, currency_unit_id, weekend_day, can_order_flag, sentiment_ids, id,
     * iscount, address_short, isrecommend, htelephone, imgs, bbcommentList, starlist or keys. They
     * pass only through accessors and the parcel.
     */
    private String phone_number;
    private int count;
    private double deposit;
    private String reason;
    /**
     * Kept as a string and handed to BbRoomModel.setBedCount unchanged; it is separate from the
     * per-type counts in bed_info.
     */
    private String bed_count;
    private String img;
    /**
     * clean_wash_price and clean_clean_price are doubles here but reach BbAdditionalChargeModel as
     * strings built with + "".
     */
    private double clean_wash_price;
    private double clean_clean_price;
    private String type;
    /**
     * Code string resolved to a CodeNameModel by PricePolicyModelSaleRateConstants.getOptions1Item
     * during conversion.
     */
    private String on_sale_rate;
    private String room_size;
    /**
     * Passed as the raw string to BbAdditionalChargeModel; unlike the other flags, it is not
     * turned into a boolean here.
     */
    private String can_add_clean;
    private String level;
    /**
     * Explicitly starts at 0, the same value the int default would give. An instance built without
     * this field set therefore reports a minimum stay of 0.
     */
    private int min_stay_num = 0;
    private String description;
    private String decoraion_type_ids;
    private String work_day;
    private String nation_id;
    /**
     * Read as a flag: only the exact string "01" becomes true in the price policy, and null or any
     * other value becomes false.
     */
    private String permmit_hours;
    private String currency_unit_id;
    private int max_guest_num;
    private String status;
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * area_ids and transports_ids are id strings passed with city_id to ShangquanConstants and
     * TrafficAreaDataConstants. Those tables, not this bean, decide how the strings are parsed.
     */
    private String area_ids;
    private String on_sale_time;
    private String email;
    private String weekend_day;
    /**
     * work_day_price and weekend_day_price are strings, passed to WeekdayPriceDataModel only when
     * work_day is set.
     */
    private String weekend_day_price;
    private int galley_count;
    private double max_price;
    private int toilet_count;
    private String can_order_flag;
    private String can_add_bed_flag;
    private String build_year;
    private int living_room_count;
    private String sentiment_ids;
    /**
     * "01" means true for setPermitKeysAdjust; anything else, including null, means false.
     */
    private String permit_keys_adjust;
    private String id;
    private double min_price;
    private String wifi_ssid;
    private String wifi_passwd;
    private String name;
    private int iscount;
    private String recent_decoration_date;
    private List<ImgBean> imgs;
    private String address_short;
    private String isrecommend;
    /**
     * Expected as two comma-separated parts with longitude first: index 0 goes to setLng and index
     * 1 to setLat.
     */
    private String coordinate;
    private String work_day_price;
    /**
     * Same "01" rule as the other flags: it becomes setOnSaleFlag(true) only for that exact
     * string.
     */
    private String on_sale_flag;
    private String address;
    private String transports_ids;
    /**
     * bedroom_count, toilet_count, living_room_count and galley_count are ints turned into strings
     * to look up room-type options. An unset count therefore looks up "0".
     */
    private int bedroom_count;
    private String htelephone;
    /**
     * Each entry is copied into a BedAddInfoModel under the additional-charge model.
     */
    private ArrayList<BedAddInfoBean> bed_add_info;
    /**
     * When null, the whole check-in rule branch is skipped, and so is unsubscribe_zc even if that
     * list has entries.
     */
    private CheckInZcBean check_in_zc;
    /**
     * Read twice with the same "02" key: once into BaseDescribeModel entries on MinsuRoomDescModel
     * and once into RoomPeitaoModel entries on BbRoomModel.
     */
    private ArrayList<RoomPZBean> room_pz;
    private ArrayList<BedTypeCountBean> bed_info;
    private ArrayList<PreferentialZcBean> preferential_zc;
    private ArrayList<UnsubscribeZcBean> unsubscribe_zc;
    /**
     * Per-date price entries, copied in list order into PricePolicyModel objects.
     */
    private ArrayList<PriceBean> price;
    private List<CommentBean> bbcommentList;
    private List<StarBean> starlist;
    private KeysVo keys;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getClean_wash_price() {
        return clean_wash_price;
    }

    public void setClean_wash_price(double clean_wash_price) {
        this.clean_wash_price = clean_wash_price;
    }

    public double getClean_clean_price() {
        return clean_clean_price;
    }

    public void setClean_clean_price(double clean_clean_price) {
        this.clean_clean_price = clean_clean_price;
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

    public String getRoom_size() {
        return room_size;
    }

    public void setRoom_size(String room_size) {
        this.room_size = room_size;
    }

    public String getCan_add_clean() {
        return can_add_clean;
    }

    public void setCan_add_clean(String can_add_clean) {
        this.can_add_clean = can_add_clean;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getMin_stay_num() {
        return min_stay_num;
    }

    public void setMin_stay_num(int min_stay_num) {
        this.min_stay_num = min_stay_num;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getNation_id() {
        return nation_id;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }

    public String getPermmit_hours() {
        return permmit_hours;
    }

    public void setPermmit_hours(String permmit_hours) {
        this.permmit_hours = permmit_hours;
    }

    public String getCurrency_unit_id() {
        return currency_unit_id;
    }

    public void setCurrency_unit_id(String currency_unit_id) {
        this.currency_unit_id = currency_unit_id;
    }

    public int getMax_guest_num() {
        return max_guest_num;
    }

    public void setMax_guest_num(int max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getOn_sale_time() {
        return on_sale_time;
    }

    public void setOn_sale_time(String on_sale_time) {
        this.on_sale_time = on_sale_time;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeekend_day() {
        return weekend_day;
    }

    public void setWeekend_day(String weekend_day) {
        this.weekend_day = weekend_day;
    }

    public String getWeekend_day_price() {
        return weekend_day_price;
    }

    public void setWeekend_day_price(String weekend_day_price) {
        this.weekend_day_price = weekend_day_price;
    }

    public int getGalley_count() {
        return galley_count;
    }

    public void setGalley_count(int galley_count) {
        this.galley_count = galley_count;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public int getToilet_count() {
        return toilet_count;
    }

    public void setToilet_count(int toilet_count) {
        this.toilet_count = toilet_count;
    }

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

    public String getBuild_year() {
        return build_year;
    }

    public void setBuild_year(String build_year) {
        this.build_year = build_year;
    }

    public int getLiving_room_count() {
        return living_room_count;
    }

    public void setLiving_room_count(int living_room_count) {
        this.living_room_count = living_room_count;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public String getWifi_ssid() {
        return wifi_ssid;
    }

    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public String getWifi_passwd() {
        return wifi_passwd;
    }

    public void setWifi_passwd(String wifi_passwd) {
        this.wifi_passwd = wifi_passwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIscount() {
        return iscount;
    }

    public void setIscount(int iscount) {
        this.iscount = iscount;
    }

    public String getRecent_decoration_date() {
        return recent_decoration_date;
    }

    public void setRecent_decoration_date(String recent_decoration_date) {
        this.recent_decoration_date = recent_decoration_date;
    }

    /**
     * Returns the held list itself, so edits by the caller show in this bean and in any later
     * parcel.
     */
    public List<ImgBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgBean> imgs) {
        this.imgs = imgs;
    }

    public String getAddress_short() {
        return address_short;
    }

    public void setAddress_short(String address_short) {
        this.address_short = address_short;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getWork_day_price() {
        return work_day_price;
    }

    public void setWork_day_price(String work_day_price) {
        this.work_day_price = work_day_price;
    }

    public String getOn_sale_flag() {
        return on_sale_flag;
    }

    public void setOn_sale_flag(String on_sale_flag) {
        this.on_sale_flag = on_sale_flag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTransports_ids() {
        return transports_ids;
    }

    public void setTransports_ids(String transports_ids) {
        this.transports_ids = transports_ids;
    }

    public int getBedroom_count() {
        return bedroom_count;
    }

    public void setBedroom_count(int bedroom_count) {
        this.bedroom_count = bedroom_count;
    }


    public ArrayList<BedAddInfoBean> getBed_add_info() {
        return bed_add_info;
    }

    public void setBed_add_info(ArrayList<BedAddInfoBean> bed_add_info) {
        this.bed_add_info = bed_add_info;
    }

    public CheckInZcBean getCheck_in_zc() {
        return check_in_zc;
    }

    public void setCheck_in_zc(CheckInZcBean check_in_zc) {
        this.check_in_zc = check_in_zc;
    }

    public ArrayList<RoomPZBean> getRoom_pz() {
        return room_pz;
    }

    public void setRoom_pz(ArrayList<RoomPZBean> room_pz) {
        this.room_pz = room_pz;
    }

    public ArrayList<BedTypeCountBean> getBed_info() {
        return bed_info;
    }

    public void setBed_info(ArrayList<BedTypeCountBean> bed_info) {
        this.bed_info = bed_info;
    }

    public ArrayList<PreferentialZcBean> getPreferential_zc() {
        return preferential_zc;
    }

    public void setPreferential_zc(ArrayList<PreferentialZcBean> preferential_zc) {
        this.preferential_zc = preferential_zc;
    }

    public ArrayList<UnsubscribeZcBean> getUnsubscribe_zc() {
        return unsubscribe_zc;
    }

    public void setUnsubscribe_zc(ArrayList<UnsubscribeZcBean> unsubscribe_zc) {
        this.unsubscribe_zc = unsubscribe_zc;
    }

    public ArrayList<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(ArrayList<PriceBean> price) {
        this.price = price;
    }

    public List<CommentBean> getBbcommentList() {
        return bbcommentList;
    }

    public void setBbcommentList(List<CommentBean> bbcommentList) {
        this.bbcommentList = bbcommentList;
    }

    public List<StarBean> getStarlist() {
        return starlist;
    }

    public void setStarlist(List<StarBean> starlist) {
        this.starlist = starlist;
    }

    public KeysVo getKeys() {
        return keys;
    }

    public void setKeys(KeysVo keys) {
        this.keys = keys;
    }

    public String getHtelephone() {
        return htelephone;
    }

    public void setHtelephone(String htelephone) {
        this.htelephone = htelephone;
    }

    /**
     * Leaves every field at its Java default (null, 0 or 0.0); min_stay_num is also 0 through its
     * initializer.
     */
    public BbRoomDetailBean() {
    }

    /**
     * Builds a new BbAllModel on every call and never changes this bean. Sections run in this
     * order: room text and address, room description, counts and wifi, traffic areas, facilities
     * and beds, room type, price policy, additional charges, price list, preferential policies,
     * and check-in rules with unsubscribe rules. The context is used only for the traffic and area
     * lookups.
     */
    public BbAllModel convertToModel(Context context) {
        BbAllModel bbAllModel = new BbAllModel();

        // The null guards create each sub-model only when the new BbAllModel does not already
        // supply one, so the long getter chains below never act on a missing branch.
        if (bbAllModel.getBbRoomModel() == null) {
            bbAllModel.setBbRoomModel(new BbRoomModel());
        }

        if (bbAllModel.getBbRoomModel().getAddressModel() == null) {
            bbAllModel.getBbRoomModel().setAddressModel(new AddressModel());
        }

        //房源标题 & 房源描述

        bbAllModel.getBbRoomModel().setRoomTitle(name);
        // Title and description are copied as-is, even when null; there is no guard like the
        // address ids have.
        bbAllModel.getBbRoomModel().setRoomDesc(description);

        //详细地址、省、城市、区
        bbAllModel.getBbRoomModel().getAddressModel().setDetailAddress(address);

        // A province id that passes StringUtils.isNotNull sets both the id and its looked-up name.
        // Otherwise the AddressModel keeps whatever defaults it has.
        if (StringUtils.isNotNull(province_id)) {
            bbAllModel.getBbRoomModel().getAddressModel().setProvinceId(province_id);
            String provinceName = AddressConstants.getProvinceName(province_id);
            bbAllModel.getBbRoomModel().getAddressModel().setProvinceName(provinceName);
        }

        // The city name lookup also takes province_id, which may be null here if the province was
        // skipped above.
        if (StringUtils.isNotNull(city_id)) {
            bbAllModel.getBbRoomModel().getAddressModel().setCityId(city_id);
            String cityName = AddressConstants.getCityName(province_id, city_id);
            bbAllModel.getBbRoomModel().getAddressModel().setCityName(cityName);
        }

        // The district name needs all three ids; a district without its province or city is still
        // looked up with those values as they stand.
        if (StringUtils.isNotNull(district_id)) {
            bbAllModel.getBbRoomModel().getAddressModel().setDistrictId(district_id);
            String districtName = AddressConstants.getDistrictName(province_id, city_id, district_id);
            bbAllModel.getBbRoomModel().getAddressModel().setDistrictName(districtName);
        }

        // Only the id is stored for the nation; no name lookup is made for it.
        if (StringUtils.isNotNull(nation_id)) {
            bbAllModel.getBbRoomModel().getAddressModel().setNationId(nation_id);
        }

        // Example: "116.4,39.9" splits into ["116.4","39.9"], giving lng 116.4 and lat 39.9. A
        // value with no comma gives one part and is skipped. Parts after the second are ignored.
        if (StringUtils.isNotNull(coordinate)) {
            String[] coors = coordinate.split(",");
            if (coors.length > 1) {
                bbAllModel.getBbRoomModel().getAddressModel().setLat(MathUtils.doubleValueOf(coors[1]));
                bbAllModel.getBbRoomModel().getAddressModel().setLng(MathUtils.doubleValueOf(coors[0]));
            }

        }

        // Guarantees the description model exists before the build-year, decoration, level, size
        // and bed-type setters that follow.
        if (bbAllModel.getBbRoomModel().getMinsuRoomDescModel() == null) {
            bbAllModel.getBbRoomModel().setMinsuRoomDescModel(new MinsuRoomDescModel());
        }
        //房源基础信息

        if (StringUtils.isNotNull(build_year)) {
            // Each of these four description fields is set only when present, so a missing value
            // never overwrites a default with null.
            bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setBuildYear(build_year);
        }

        if (StringUtils.isNotNull(recent_decoration_date)) {
            bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRecentDecorationYear(recent_decoration_date);
        }

        if (StringUtils.isNotNull(level)) {
            bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRoomLevel(level);
        }

        if (StringUtils.isNotNull(room_size)) {
            bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRoomSize(room_size);
        }

        if (room_pz != null && !room_pz.isEmpty()) {
            // The "02" argument is passed to HotelBaseDescribeConstants together with the room_pz
            // list; the result replaces any list already on the description model.
            ArrayList<BaseDescribeModel> pLists = HotelBaseDescribeConstants.getModels(room_pz, "02");
            bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRoomPeitaoModels(pLists);
        }


        //房源基础信息

        bbAllModel.getBbRoomModel().setMaxGuestNum("" + max_guest_num);

        // Unlike max_guest_num, which is turned into a string, bed_count is already a string and
        // goes in unchanged.
        bbAllModel.getBbRoomModel().setBedCount(bed_count);

        // wifi name and password are copied without null checks, so a missing value stays null in
        // the model.
        bbAllModel.getBbRoomModel().setWifiName(wifi_ssid);

        bbAllModel.getBbRoomModel().setWifiPwd(wifi_passwd);

        // Passed as an int; 0 when the field was never filled.
        bbAllModel.getBbRoomModel().setMinStayNum(min_stay_num);

        //房源地理信息

        ArrayList<TrafficModel> trafficModels = TrafficAreaDataConstants.getTrafficModelOnlySelect(context, city_id, transports_ids);
        // Together with the traffic lookup above, this keys on city_id. The two lists are wrapped
        // in a new TrafficAreaModel that is always set, unlike the guarded sections around it.
        ArrayList<CodeNameModel> shangquans = ShangquanConstants.getShangquansOnlySelect(context, city_id, area_ids);

        TrafficAreaModel trafficAreaModel = new TrafficAreaModel();

        trafficAreaModel.setAreaModels(shangquans);
        trafficAreaModel.setTrafficModels(trafficModels);

        bbAllModel.getBbRoomModel().setTrafficAreaModel(trafficAreaModel);

        //房屋配套

        if (room_pz != null && !room_pz.isEmpty()) {
            // Second use of room_pz, this time through PeitaoSheshiDatas, setting the room-level
            // facility list. Both targets are filled from the same non-empty check.
            ArrayList<RoomPeitaoModel> roomPeitaoModels = PeitaoSheshiDatas.getModels(room_pz, "02");
            bbAllModel.getBbRoomModel().setRoomPeitaoModels(roomPeitaoModels);
        }

        // An empty or null bed_info leaves the description model's bed-type list untouched rather
        // than setting an empty list.
        if (bed_info != null && !bed_info.isEmpty()) {

            ArrayList<BedTypeCountModel> bb = new ArrayList<> ();

            // Copies size id/description, type id/description and count from each bean into a new
            // model, keeping list order.
            for (int i=0; i<bed_info.size(); i++) {
                BedTypeCountBean temp = bed_info.get(i);
                BedTypeCountModel xx = new BedTypeCountModel();
                xx.setBed_size_id(temp.getBed_size_id());
                xx.setBed_size_description(temp.getBed_size_description());
                xx.setBed_type_id(temp.getBed_type_id());
                xx.setBed_type_description(temp.getBed_type_description());
                xx.setBed_count(temp.getBed_count());
                bb.add(xx);
            }

            bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setBedTypeCounts(bb);
        }

        // Room-type options below are always set, even for zero counts, so this model must exist
        // first.
        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel() == null) {
            bbAllModel.getBbRoomModel().setBbRoomTypeModel(new BbRoomTypeModel());
        }

        //房源户型

        CodeNameModel shi = BbRoomTypeConstants.getShi(String.valueOf(bedroom_count));
        // Example: bedroom_count 2 becomes "2" and is passed to getShi; the returned
        // CodeNameModel, whatever the table gives for "2", becomes the bedroom option.
        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setBedRoom(shi);

        // "" + int is the same conversion as String.valueOf above; toilet_count 1 looks up "1".
        CodeNameModel wei = BbRoomTypeConstants.getWei("" + toilet_count);
        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setToilet(wei);

        // Living-room count follows the same int-to-string lookup, here through getTing.
        CodeNameModel ting = BbRoomTypeConstants.getTing("" + living_room_count);
        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setLiveRoom(ting);

        // Kitchen count follows the same lookup, here through getChu.
        CodeNameModel chu = BbRoomTypeConstants.getChu("" + galley_count);
        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setKitchen(chu);

        //价格策略休息日工作日
        if (bbAllModel.getBbPricePolicyModel() == null) {
            // Created before any price-policy setter runs; every setter down to the check-in
            // section relies on it.
            bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
        }

        // Without a work_day value no weekday/weekend price model is built, even if the two price
        // strings are set.
        if (StringUtils.isNotNull(work_day)) {
            // Arguments are, in order, the work_day string, then the work-day price, then the
            // weekend price.
            WeekdayPriceDataModel weekdayPriceDataModel = new WeekdayPriceDataModel(work_day, String.valueOf(work_day_price), String.valueOf(weekend_day_price));
            bbAllModel.getBbPricePolicyModel().setWeekdayPriceDataModel(weekdayPriceDataModel);
        }

        //入住高级设置
        if ("01".equals(permmit_hours)) {
            // Both branches write the flag, so the result is false unless permmit_hours is exactly
            // "01".
            bbAllModel.getBbPricePolicyModel().setPermmitHours(true);
        } else {
            bbAllModel.getBbPricePolicyModel().setPermmitHours(false);
        }

        //价格策略享受房源价格

        bbAllModel.getBbPricePolicyModel().setOnSaleFlag("01".equals(on_sale_flag));

        //价格策略享受价格起日

        bbAllModel.getBbPricePolicyModel().setOnSaleTime(on_sale_time);

        //价格策略享受价格比例

        CodeNameModel onSaleRate = PricePolicyModelSaleRateConstants.getOptions1Item(on_sale_rate);
        // The CodeNameModel comes entirely from the constants table; on_sale_rate itself is not
        // stored.
        bbAllModel.getBbPricePolicyModel().setOnSaleRate(onSaleRate);

        //价格策略押金

        bbAllModel.getBbPricePolicyModel().setDeposit("" + deposit);

        //价格策略接受酒店挑价

        bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust("01".equals(permit_keys_adjust));

        //价格策略最大值

        bbAllModel.getBbPricePolicyModel().setMaxPrice(max_price);

        //价格策略最小值

        bbAllModel.getBbPricePolicyModel().setMinPrice(min_price);

        //房源附加属性

        if (bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel() == null) {
            // Ensures the additional-charge model exists so the local reference below is never
            // null.
            bbAllModel.getBbPricePolicyModel().setBbAdditionalChargeModel(new BbAdditionalChargeModel());
        }

        // Holding the model's own reference means the setters below write straight into the price
        // policy's additional-charge model.
        BbAdditionalChargeModel bbAdditionalChargeModel = bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel();

        // can_add_clean and can_add_bed_flag keep their raw strings; no "01" conversion is done
        // for these two.
        bbAdditionalChargeModel.setCan_add_clean(can_add_clean);

        bbAdditionalChargeModel.setCan_add_bed_flag(can_add_bed_flag);

        // Example: clean_clean_price 30 gives "30.0", and an unset value gives "0.0", so the
        // string is never empty.
        bbAdditionalChargeModel.setClean_clean_price(clean_clean_price + "");

        bbAdditionalChargeModel.setClean_wash_price(clean_wash_price + "");

        // Additional beds are set only for a non-empty list; otherwise the model keeps its
        // existing list.
        if (bed_add_info != null && !bed_add_info.isEmpty()) {
            ArrayList<BedAddInfoModel> bedAddInfoModels = new ArrayList<>();

            // Maps type description and id, size id and description, and price for each extra bed,
            // in list order.
            for (BedAddInfoBean bedAddInfoBean : bed_add_info) {

                BedAddInfoModel bed = new BedAddInfoModel();
                bed.setBedTypeDescoription(bedAddInfoBean.getBed_type_description());
                bed.setBedTypeId(bedAddInfoBean.getBed_type_id());
                bed.setBedSizeId(bedAddInfoBean.getBed_size_id());
                bed.setBedSizeDescoription(bedAddInfoBean.getBed_size_description());
                bed.setPrice(bedAddInfoBean.getPrice());
                bedAddInfoModels.add(bed);
            }

            bbAdditionalChargeModel.setBedAddInfoModels(bedAddInfoModels);
        }


        // An empty or null price list leaves the policy's per-date list as it was.
        if (price != null && !price.isEmpty()) {
            if (bbAllModel.getBbPricePolicyModel() == null) {
                bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
            }

            ArrayList<PricePolicyModel> priceDatas = new ArrayList<>();
            // Each PriceBean's available count, date, price, enable value and room count go into
            // one PricePolicyModel, keeping the server order.
            for (int i=0; i<price.size(); i++) {
                PriceBean temp = price.get(i);
                PricePolicyModel pricePolicyModel = new PricePolicyModel();
                pricePolicyModel.setAvailableCount(temp.getAvailable_count());
                pricePolicyModel.setDate(temp.getDate());
                pricePolicyModel.setPrice(temp.getPrice());
                pricePolicyModel.setEnable(temp.getEnable());
                pricePolicyModel.setRoomCount(temp.getRoom_count());
                priceDatas.add(pricePolicyModel);
            }

            // The new list replaces any existing per-date policy list.
            bbAllModel.getBbPricePolicyModel().setPricePolicyModels(priceDatas);
        }




        //优惠政策

        if (preferential_zc != null && !preferential_zc.isEmpty()) {
            if (bbAllModel.getBbPricePolicyModel() == null) {
                bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
            }

            ArrayList<PreferentialZcModel> preferentialZcs = new ArrayList<> ();
            for (int i=0; i<preferential_zc.size(); i++) {
                PreferentialZcBean temp = preferential_zc.get(i);
                PreferentialZcModel preferentialZcModel = new PreferentialZcModel();
                // Gift choice: a lang object with a non-empty gift wins; otherwise the top-level
                // gift is used. If neither is present, the gift stays unset. Example: lang.gift
                // "A" and gift "B" give "A"; lang null and gift "B" give "B".
                if (temp.getLang() != null && StringUtils.isNotNull(temp.getLang().getGift())) {

                    preferentialZcModel.setGift(temp.getLang().getGift());
                } else if(StringUtils.isNotNull(temp.getGift())){
                    preferentialZcModel.setGift(temp.getGift());
                }

                // Day count, rate and type are copied unchanged from the bean.
                preferentialZcModel.setDayNum(temp.getDay_num());
                // benefit_flag and rate_flag follow the "01" rule: only that exact string becomes
                // true.
                preferentialZcModel.setBenefitFlag("01".equals(temp.getBenefit_flag()));
                preferentialZcModel.setRate(temp.getRate());
                preferentialZcModel.setType(temp.getType());
                // Every preferential entry gets the same fixed nation text, whatever the bean
                // holds.
                preferentialZcModel.setNation("中国");
                preferentialZcModel.setRateFlag("01".equals(temp.getRate_flag()));

                preferentialZcs.add(preferentialZcModel);
            }

            // The list is set on the same price policy model the earlier sections filled.
            bbAllModel.getBbPricePolicyModel().setPreferentialZcModels(preferentialZcs);
        }

        //入住规则
        if (check_in_zc != null) {
            if (bbAllModel.getBbCheckinRuleModel() == null) {
                bbAllModel.setBbCheckinRuleModel(new BbCheckinRuleModel());
            }
            // Id, room key id and other-policy text are copied as-is.
            bbAllModel.getBbCheckinRuleModel().setId(check_in_zc.getId());
            bbAllModel.getBbCheckinRuleModel().setKeys_app_room_id(check_in_zc.getKeys_app_room_id());
            bbAllModel.getBbCheckinRuleModel().setOtherPolicy(check_in_zc.getOther_policies());

            // The foreign-guest, kid and pet permissions each become true only for the exact
            // string "01".
            bbAllModel.getBbCheckinRuleModel().setPermmitForeignFlag("01".equals(check_in_zc.getPemmit_foreign_flag()));
            bbAllModel.getBbCheckinRuleModel().setPermmitKidFlag("01".equals(check_in_zc.getPemmit_kid_flag()));
            bbAllModel.getBbCheckinRuleModel().setPermmitPetFlag("01".equals(check_in_zc.getPemmit_pet_flag()));

            // Earliest check-in and latest check-out times are copied without conversion.
            bbAllModel.getBbCheckinRuleModel().setEarliestCheckinTime(check_in_zc.getEarliest_checkin_time());
            bbAllModel.getBbCheckinRuleModel().setLatestCheckoutTime(check_in_zc.getLatest_checkout_time());

            // Unsubscribe rules are nested under the check-in guard; they are mapped only when
            // check_in_zc is present and the list is non-empty.
            if (unsubscribe_zc != null && !unsubscribe_zc.isEmpty()) {

                ArrayList<UnsubscribeZcModel> unsubscribeZcModels = new ArrayList<> ();

                // Each entry becomes one UnsubscribeZcModel holding two code/name pairs, in list
                // order.
                for (int i=0; i<unsubscribe_zc.size(); i++) {
                    UnsubscribeZcModel unsubscribeZcModel = new UnsubscribeZcModel();

                    // The code is the raw before_day value; the display name comes from
                    // UnsubscribeZcConstants for that same value.
                    CodeNameModel beforeDay = new CodeNameModel(unsubscribe_zc.get(i).getBefore_day(),
                            UnsubscribeZcConstants.getBeforeDayName(unsubscribe_zc.get(i).getBefore_day()));

                    // The rate's name lookup takes both before_day and rate, so the same rate code
                    // can get a different name under a different before_day.
                    CodeNameModel rate = new CodeNameModel(unsubscribe_zc.get(i).getRate(),
                            UnsubscribeZcConstants.getRateName(unsubscribe_zc.get(i).getBefore_day(),unsubscribe_zc.get(i).getRate()));

                    unsubscribeZcModel.setBeforeDay(beforeDay);
                    unsubscribeZcModel.setRate(rate);

                    unsubscribeZcModels.add(unsubscribeZcModel);
                }

                bbAllModel.getBbCheckinRuleModel().setUnsubscribeZcModels(unsubscribeZcModels);
            }
        }


        // Returns the fully assembled tree; the room branch and price-policy branch are always
        // present, and the check-in branch only when check_in_zc was set.
        return bbAllModel;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the wire format. Every field added, removed or moved must change the
        // Parcel constructor in the same position, or later fields will read the wrong bytes.
        dest.writeString(this.phone_number);
        dest.writeInt(this.count);
        dest.writeDouble(this.deposit);
        dest.writeString(this.reason);
        dest.writeString(this.bed_count);
        dest.writeString(this.img);
        dest.writeDouble(this.clean_wash_price);
        dest.writeDouble(this.clean_clean_price);
        dest.writeString(this.type);
        dest.writeString(this.on_sale_rate);
        dest.writeString(this.room_size);
        dest.writeString(this.can_add_clean);
        dest.writeString(this.level);
        dest.writeInt(this.min_stay_num);
        dest.writeString(this.description);
        dest.writeString(this.decoraion_type_ids);
        dest.writeString(this.work_day);
        dest.writeString(this.nation_id);
        dest.writeString(this.permmit_hours);
        dest.writeString(this.currency_unit_id);
        dest.writeInt(this.max_guest_num);
        dest.writeString(this.status);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.district_id);
        dest.writeString(this.area_ids);
        dest.writeString(this.on_sale_time);
        dest.writeString(this.email);
        dest.writeString(this.weekend_day);
        dest.writeString(this.weekend_day_price);
        dest.writeInt(this.galley_count);
        dest.writeDouble(this.max_price);
        dest.writeInt(this.toilet_count);
        dest.writeString(this.can_order_flag);
        dest.writeString(this.can_add_bed_flag);
        dest.writeString(this.build_year);
        dest.writeInt(this.living_room_count);
        dest.writeString(this.sentiment_ids);
        dest.writeString(this.permit_keys_adjust);
        dest.writeString(this.id);
        dest.writeDouble(this.min_price);
        dest.writeString(this.wifi_ssid);
        dest.writeString(this.wifi_passwd);
        dest.writeString(this.name);
        dest.writeInt(this.iscount);
        dest.writeString(this.recent_decoration_date);
        // writeTypedList marks a null list with -1, and createTypedArrayList on the reading side
        // gives null back for it.
        dest.writeTypedList(this.imgs);
        dest.writeString(this.address_short);
        dest.writeString(this.isrecommend);
        dest.writeString(this.coordinate);
        dest.writeString(this.work_day_price);
        dest.writeString(this.on_sale_flag);
        dest.writeString(this.address);
        dest.writeString(this.transports_ids);
        dest.writeInt(this.bedroom_count);
        dest.writeString(this.htelephone);
        dest.writeTypedList(this.bed_add_info);
        // writeParcelable also writes the class name, which readParcelable resolves with the class
        // loader passed on the reading side.
        dest.writeParcelable(this.check_in_zc, flags);
        dest.writeTypedList(this.room_pz);
        dest.writeTypedList(this.bed_info);
        dest.writeTypedList(this.preferential_zc);
        dest.writeTypedList(this.unsubscribe_zc);
        dest.writeTypedList(this.price);
        dest.writeTypedList(this.bbcommentList);
        dest.writeTypedList(this.starlist);
        // keys is the last value written, matching the final read in the constructor.
        dest.writeParcelable(this.keys, flags);
    }

    /**
     * Mirrors writeToParcel field by field; reads must keep the exact order and the same typed
     * calls (readInt for writeInt, readDouble for writeDouble).
     */
    protected BbRoomDetailBean(Parcel in) {
        this.phone_number = in.readString();
        this.count = in.readInt();
        this.deposit = in.readDouble();
        this.reason = in.readString();
        this.bed_count = in.readString();
        this.img = in.readString();
        this.clean_wash_price = in.readDouble();
        this.clean_clean_price = in.readDouble();
        this.type = in.readString();
        this.on_sale_rate = in.readString();
        this.room_size = in.readString();
        this.can_add_clean = in.readString();
        this.level = in.readString();
        this.min_stay_num = in.readInt();
        this.description = in.readString();
        this.decoraion_type_ids = in.readString();
        this.work_day = in.readString();
        this.nation_id = in.readString();
        this.permmit_hours = in.readString();
        this.currency_unit_id = in.readString();
        this.max_guest_num = in.readInt();
        this.status = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.district_id = in.readString();
        this.area_ids = in.readString();
        this.on_sale_time = in.readString();
        this.email = in.readString();
        this.weekend_day = in.readString();
        this.weekend_day_price = in.readString();
        this.galley_count = in.readInt();
        this.max_price = in.readDouble();
        this.toilet_count = in.readInt();
        this.can_order_flag = in.readString();
        this.can_add_bed_flag = in.readString();
        this.build_year = in.readString();
        this.living_room_count = in.readInt();
        this.sentiment_ids = in.readString();
        this.permit_keys_adjust = in.readString();
        this.id = in.readString();
        this.min_price = in.readDouble();
        this.wifi_ssid = in.readString();
        this.wifi_passwd = in.readString();
        this.name = in.readString();
        this.iscount = in.readInt();
        this.recent_decoration_date = in.readString();
        // Lists come back as new ArrayLists built from each element type's CREATOR, so those beans
        // must be Parcelable with matching CREATORs.
        this.imgs = in.createTypedArrayList(ImgBean.CREATOR);
        this.address_short = in.readString();
        this.isrecommend = in.readString();
        this.coordinate = in.readString();
        this.work_day_price = in.readString();
        this.on_sale_flag = in.readString();
        this.address = in.readString();
        this.transports_ids = in.readString();
        this.bedroom_count = in.readInt();
        this.htelephone = in.readString();
        this.bed_add_info = in.createTypedArrayList(BedAddInfoBean.CREATOR);
        // Uses the CheckInZcBean class loader so the name written by writeParcelable can be
        // resolved.
        this.check_in_zc = in.readParcelable(CheckInZcBean.class.getClassLoader());
        this.room_pz = in.createTypedArrayList(RoomPZBean.CREATOR);
        this.bed_info = in.createTypedArrayList(BedTypeCountBean.CREATOR);
        this.preferential_zc = in.createTypedArrayList(PreferentialZcBean.CREATOR);
        this.unsubscribe_zc = in.createTypedArrayList(UnsubscribeZcBean.CREATOR);
        this.price = in.createTypedArrayList(PriceBean.CREATOR);
        this.bbcommentList = in.createTypedArrayList(CommentBean.CREATOR);
        this.starlist = in.createTypedArrayList(StarBean.CREATOR);
        // Last read; it must stay paired with the last write in writeToParcel.
        this.keys = in.readParcelable(KeysVo.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and named this way.
     */
    public static final Parcelable.Creator<BbRoomDetailBean> CREATOR = new Parcelable.Creator<BbRoomDetailBean>() {
        @Override
        public BbRoomDetailBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the parcel in write order.
            return new BbRoomDetailBean(source);
        }

        @Override
        public BbRoomDetailBean[] newArray(int size) {
            // Gives an array of the requested size with every slot null, as Parcel expects for
            // typed arrays.
            return new BbRoomDetailBean[size];
        }
    };
}
