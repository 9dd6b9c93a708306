/*
 * Holds a hotel listing as several lists of request beans plus a hold id, turns it into a
 * HotelAllModel, and passes it between Android components as a Parcelable. Callers fill the lists
 * through the setters or the parcel constructor, then call convertToModel, which reads only the
 * first hotel, first room and first check-in rule but converts every bed, price, preferential and
 * unsubscribe entry. Facility entries in room_pz feed both the hotel and the room, split by the
 * codes "01" and "02". The sections of convertToModel must keep their order, because later
 * sections fill models that earlier ones create. writeToParcel and the parcel constructor must
 * handle the fields in the same order.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.HotelBaseDescribeConstants;
import com.talnefen.one.android.constants.PeitaoSheshiDatas;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.constants.ShangquanConstants;
import com.talnefen.one.android.constants.TrafficAreaDataConstants;
import com.talnefen.one.android.constants.UnsubscribeZcConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.AdditionalChargeModel;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelCheckinRuleModel;
import com.talnefen.one.android.model.landlord.hotel.HotelModel;
import com.talnefen.one.android.model.landlord.hotel.HotelPricePolicyModel;
import com.talnefen.one.android.model.landlord.hotel.HotelRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;

public class HotelBean implements Parcelable {

    /**
     * Kept as a list to match the payload shape, but convertToModel reads only index 0; any
     * further entries are ignored.
     */
    public ArrayList<SaveHotelBean> hotel;
    /**
     * Like hotel, only index 0 is converted; both the room section and the price policy section
     * read it.
     */
    public ArrayList<SaveRoomBean> room;
    /**
     * Shared facility list: convertToModel passes it to the constant lookups with "01" for
     * hotel-level descriptions and facilities, and with "02" for room facilities.
     */
    public ArrayList<RoomPZBean> room_pz;
    public ArrayList<BedTypeCountBean> bed_info;
    public ArrayList<UnsubscribeZcBean> unsubscribe_zc;
    public ArrayList<CheckInZcBean> check_in_zc;
    public ArrayList<PriceBean> price;
    public ArrayList<PreferentialZcBean> preferential_zc;

    /**
     * Copied unchanged onto the resulting model at the end of convertToModel, null included.
     */
    public String holdId;

    /**
     * Seeds hotel and room with one empty bean each, so index 0 exists and convertToModel's hotel
     * and room sections run even before any data is set. The other lists start empty, so their
     * sections are skipped.
     */
    public HotelBean() {
        hotel = new ArrayList<>();
        SaveHotelBean bean = new SaveHotelBean();
        hotel.add(bean);

        room = new ArrayList<>();
        SaveRoomBean roomBean = new SaveRoomBean();
        room.add(roomBean);

        room_pz = new ArrayList<>();
        bed_info = new ArrayList<>();
        unsubscribe_zc = new ArrayList<>();
        check_in_zc = new ArrayList<>();
        price = new ArrayList<>();
        preferential_zc = new ArrayList<>();
    }

    /**
     * Returns the field itself, not a copy, so changes the caller makes to the list show up in
     * convertToModel and in parceling.
     */
    public ArrayList<SaveHotelBean> getHotel() {
        return hotel;
    }

    /**
     * Passing null or an empty list makes convertToModel skip the whole hotel section.
     */
    public void setHotel(ArrayList<SaveHotelBean> hotel) {
        this.hotel = hotel;
    }

    public ArrayList<SaveRoomBean> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<SaveRoomBean> room) {
        this.room = room;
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

    public ArrayList<UnsubscribeZcBean> getUnsubscribe_zc() {
        return unsubscribe_zc;
    }

    public void setUnsubscribe_zc(ArrayList<UnsubscribeZcBean> unsubscribe_zc) {
        this.unsubscribe_zc = unsubscribe_zc;
    }

    public ArrayList<CheckInZcBean> getCheck_in_zc() {
        return check_in_zc;
    }

    public void setCheck_in_zc(ArrayList<CheckInZcBean> check_in_zc) {
        this.check_in_zc = check_in_zc;
    }

    public ArrayList<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(ArrayList<PriceBean> price) {
        this.price = price;
    }

    public ArrayList<PreferentialZcBean> getPreferential_zc() {
        return preferential_zc;
    }

    public void setPreferential_zc(ArrayList<PreferentialZcBean> preferential_zc) {
        this.preferential_zc = preferential_zc;
    }

    public String getHoldId() {
        return holdId;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    /**
     * Builds a new HotelAllModel section by section: hotel and address, room, price policy, price
     * calendar, preferential rules, then check-in and unsubscribe rules. Each section runs only
     * when its list is non-null and non-empty. Fields whose source value fails the
     * StringUtils.isNotNull check are left at whatever the model already holds.
     */
    public HotelAllModel convertToModel(Context context) {
        HotelAllModel hotelAllModel = new HotelAllModel();
        if (hotel != null && !hotel.isEmpty()) {
            // Makes sure the HotelModel and its AddressModel exist before the setters below
            // dereference them through getHotelModel().getAddressModel().
            if (hotelAllModel.getHotelModel() == null) {
                hotelAllModel.setHotelModel(new HotelModel());
            }
            if (hotelAllModel.getHotelModel().getAddressModel() == null) {
                hotelAllModel.getHotelModel().setAddressModel(new AddressModel());
            }

            SaveHotelBean saveHotelBean = hotel.get(0);

            if (StringUtils.isNotNull(saveHotelBean.getType())) {
                hotelAllModel.getHotelModel().setType(saveHotelBean.getType());
            }

            // With no lang object, the name, intro and detail address are not set at all.
            if (saveHotelBean.getLang() != null) {
                hotelAllModel.getHotelModel().setHotelName(saveHotelBean.getLang().getName());

                hotelAllModel.getHotelModel().setHotelIntro(saveHotelBean.getLang().getDescription());

                hotelAllModel.getHotelModel().getAddressModel().setDetailAddress(saveHotelBean.getLang().getAddress());
            }

            if (StringUtils.isNotNull(saveHotelBean.getProvince_id())) {
                hotelAllModel.getHotelModel().getAddressModel().setProvinceId(saveHotelBean.getProvince_id());
                // Stores both the id and a display name looked up from AddressConstants, so the
                // model can show the province without another lookup.
                String provinceName = AddressConstants.getProvinceName(saveHotelBean.getProvince_id());
                hotelAllModel.getHotelModel().getAddressModel().setProvinceName(provinceName);
            }

            if (StringUtils.isNotNull(saveHotelBean.getCity_id())) {
                hotelAllModel.getHotelModel().getAddressModel().setCityId(saveHotelBean.getCity_id());
                // The city name lookup needs the province id as well as the city id, and the
                // district lookup below needs all three.
                String cityName = AddressConstants.getCityName(saveHotelBean.getProvince_id(), saveHotelBean.getCity_id());
                hotelAllModel.getHotelModel().getAddressModel().setCityName(cityName);
            }

            if (StringUtils.isNotNull(saveHotelBean.getDistrict_id())) {
                hotelAllModel.getHotelModel().getAddressModel().setDistrictId(saveHotelBean.getDistrict_id());
                String districtName = AddressConstants.getDistrictName(saveHotelBean.getProvince_id(), saveHotelBean.getCity_id(), saveHotelBean.getDistrict_id());
                hotelAllModel.getHotelModel().getAddressModel().setDistrictName(districtName);
            }

            if (StringUtils.isNotNull(saveHotelBean.getNation_id())) {
                hotelAllModel.getHotelModel().getAddressModel().setNationId(saveHotelBean.getNation_id());
            }

            // Expects "lng,lat" order: "116.4,39.9" splits into index 0 = 116.4 (longitude) and
            // index 1 = 39.9 (latitude). A value with no comma yields a one-element array, and
            // reading coordinates[1] throws ArrayIndexOutOfBoundsException.
            if (StringUtils.isNotNull(saveHotelBean.getCoordinate())) {
                String[] coordinates = saveHotelBean.getCoordinate().split(",");
                hotelAllModel.getHotelModel().getAddressModel().setLat(MathUtils.doubleValueOf(coordinates[1]));
                hotelAllModel.getHotelModel().getAddressModel().setLng(MathUtils.doubleValueOf(coordinates[0]));
            }

            // Star and the build and decoration years are copied without a null check, so a
            // missing value passes through unchanged.
            hotelAllModel.getHotelModel().setStar(saveHotelBean.getStart());

            hotelAllModel.getHotelModel().setBuildYear(saveHotelBean.getBuid_date());
            hotelAllModel.getHotelModel().setRecentDecorationYear(saveHotelBean.getRecent_decoration_date());

            // Uses the city id and the stored selection ids to rebuild only the selected traffic
            // entries and business areas, with the context passed to both lookups. Both are
            // wrapped in one TrafficAreaModel.
            ArrayList<TrafficModel> trafficModels = TrafficAreaDataConstants.getTrafficModelOnlySelect(context, saveHotelBean.getCity_id(), saveHotelBean.getTransports_ids());
            ArrayList<CodeNameModel> areaModels = ShangquanConstants.getShangquansOnlySelect(context, saveHotelBean.getCity_id(), saveHotelBean.getArea_ids());
            TrafficAreaModel trafficAreaModel = new TrafficAreaModel();
            trafficAreaModel.setAreaModels(areaModels);
            trafficAreaModel.setTrafficModels(trafficModels);
            hotelAllModel.getHotelModel().setTrafficAreaModel(trafficAreaModel);

            if (room_pz != null && !room_pz.isEmpty()) {
                // Code "01" picks the hotel-level entries out of the shared room_pz list. The same
                // filter is used for facilities just below.
                ArrayList<BaseDescribeModel> baseDescribeModels = HotelBaseDescribeConstants.getModels(room_pz, "01");
                hotelAllModel.getHotelModel().setBaseDescribeModels(baseDescribeModels);
            }

            if (room_pz != null && !room_pz.isEmpty()) {
                ArrayList<RoomPeitaoModel> hotelPeitaoModels = PeitaoSheshiDatas.getModels(room_pz, "01");
                hotelAllModel.getHotelModel().setHotelPeitaoModels(hotelPeitaoModels);
            }
        }

        // Creates a fresh HotelRoomModel whenever room has an entry, replacing anything the model
        // held.
        if (room != null && !room.isEmpty()) {
            hotelAllModel.setHotelRoomModel(new HotelRoomModel());
            SaveRoomBean saveRoomBean = room.get(0);

            hotelAllModel.getHotelRoomModel().setKeys_app_hotel_id(saveRoomBean.getKeys_app_hotel_id());

            if (StringUtils.isNotNull(saveRoomBean.getRoom_type())) {
                hotelAllModel.getHotelRoomModel().setHotelType(saveRoomBean.getRoom_type());
            }
            if (StringUtils.isNotNull(saveRoomBean.getRoom_size())) {
                hotelAllModel.getHotelRoomModel().setHotelArea(saveRoomBean.getRoom_size());
            }
            if (StringUtils.isNotNull(saveRoomBean.getRoom_num())) {
                // The room count arrives as a string and is parsed through
                // MathUtils.integerValueOf.
                hotelAllModel.getHotelRoomModel().setRoomCount(MathUtils.integerValueOf(saveRoomBean.getRoom_num()));
            }

            hotelAllModel.getHotelRoomModel().setBreakfastCount(saveRoomBean.getFree_breakfast_count());
            // room.get(0) is the same object as saveRoomBean.
            hotelAllModel.getHotelRoomModel().setMin_stay_num(room.get(0).getMin_stay_num());

            // Copies each bed bean into a BedTypeCountModel field by field and keeps the list
            // order. With no bed entries, the room model's bed list is not set.
            if (bed_info != null && !bed_info.isEmpty()) {
                ArrayList<BedTypeCountModel> countModels = new ArrayList<>();
                for (BedTypeCountBean bean : bed_info) {
                    BedTypeCountModel model = new BedTypeCountModel();
                    model.setBed_size_id(bean.getBed_size_id());
                    model.setBed_size_description(bean.getBed_size_description());
                    model.setBed_type_id(bean.getBed_type_id());
                    model.setBed_type_description(bean.getBed_type_description());
                    model.setBed_count(bean.getBed_count());
                    countModels.add(model);
                }
                hotelAllModel.getHotelRoomModel().setBedTypeCountModels(countModels);
            }

            // Code "02" selects the room-level facilities from the same room_pz list used above
            // with "01".
            ArrayList<RoomPeitaoModel> roomPeitaoModels = PeitaoSheshiDatas.getModels(room_pz, "02");
            hotelAllModel.getHotelRoomModel().setPeitaoModels(roomPeitaoModels);
        }
        // Builds the price policy from the same first room. This section must come before the
        // price calendar and preferential sections, which add to the HotelPricePolicyModel created
        // here.
        if (room != null && !room.isEmpty()) {
            HotelPricePolicyModel hotelPricePolicyModel = new HotelPricePolicyModel();
            hotelAllModel.setHotelPricePolicyModel(hotelPricePolicyModel);

            SaveRoomBean saveRoomBean = room.get(0);

            if (StringUtils.isNotNull(saveRoomBean.getWeekend_day())) {
                // Built only when a weekend-day value is present. It takes the work-day string
                // together with both prices converted to strings.
                WeekdayPriceDataModel weekdayPriceDataModel = new WeekdayPriceDataModel(saveRoomBean.getWork_day(), String.valueOf(saveRoomBean.getWork_day_price()), String.valueOf(saveRoomBean.getWeekend_day_price()));
                hotelPricePolicyModel.setWeekdayPriceDataModel(weekdayPriceDataModel);
            }

            // "01".equals(...) is null-safe: "01" gives true, and any other value, including null,
            // gives false. The on-sale, keys-adjust, benefit and rate flags below use the same
            // convention.
            if ("01".equals(saveRoomBean.getPermmit_hours())) {
                hotelPricePolicyModel.setPermmitHours(true);
            } else {
                hotelPricePolicyModel.setPermmitHours(false);
            }

            hotelPricePolicyModel.setOnSaleFlag("01".equals(saveRoomBean.getOn_sale_flag()));
            hotelPricePolicyModel.setOnSaleTime(saveRoomBean.getOn_sale_time());

            // Turns the stored sale rate into a string and resolves it to the matching
            // CodeNameModel option from PricePolicyModelSaleRateConstants.
            CodeNameModel codeNameModel = PricePolicyModelSaleRateConstants.getOptions1Item(String.valueOf(saveRoomBean.getOn_sale_rate()));
            hotelPricePolicyModel.setOnSaleRate(codeNameModel);

            // Concatenating with "" stores the deposit in the model as a string.
            hotelPricePolicyModel.setDeposit(saveRoomBean.getDeposit() + "");
            hotelPricePolicyModel.setPermitKeysAdjust("01".equals(saveRoomBean.getPermit_keys_adjust()));
            hotelPricePolicyModel.setMaxPrice(saveRoomBean.getMax_price());
            hotelPricePolicyModel.setMinPrice(saveRoomBean.getMin_price());

            // Groups the extra-bed price, flag, breakfast price and breakfast count into one
            // AdditionalChargeModel attached to the price policy.
            AdditionalChargeModel additionalChargeModel = new AdditionalChargeModel();
            additionalChargeModel.setAdd_bed_breakfast_price(saveRoomBean.getAdd_bed_breakfast_price());
            additionalChargeModel.setCan_add_bed_flag(saveRoomBean.getCan_add_bed_flag());
            additionalChargeModel.setAdd_bed_price(saveRoomBean.getAdd_bed_price());
            additionalChargeModel.setAdd_bed_breakfast_num(saveRoomBean.getAdd_bed_breakfast_num());
            hotelAllModel.getHotelPricePolicyModel().setAdditionalChargeModel(additionalChargeModel);
        }

        // Fills the HotelPricePolicyModel created in the room section, so it relies on that
        // section having run first.
        if (price != null && !price.isEmpty()) {
            //价格日历
            ArrayList<PricePolicyModel> pricePolicyModels = new ArrayList<>();
            // One PricePolicyModel per PriceBean, in list order, copying price, available count,
            // date, enable flag and room count.
            for (int i = 0; i < price.size(); i++) {
                PriceBean priceBean = price.get(i);
                PricePolicyModel pricePolicyModel = new PricePolicyModel();
                pricePolicyModel.setPrice(priceBean.getPrice());
                pricePolicyModel.setAvailableCount(priceBean.getAvailable_count());
                pricePolicyModel.setDate(priceBean.getDate());
                pricePolicyModel.setEnable(priceBean.getEnable());
                pricePolicyModel.setRoomCount(priceBean.getRoom_count());
                pricePolicyModels.add(pricePolicyModel);
            }
            hotelAllModel.getHotelPricePolicyModel().setPricePolicyModels(pricePolicyModels);
        }

        // Also writes into the HotelPricePolicyModel from the room section.
        if (preferential_zc != null && !preferential_zc.isEmpty()) {

            ArrayList<PreferentialZcModel> preferentialZcModels = new ArrayList<>();
            for (int i = 0; i < preferential_zc.size(); i++) {
                PreferentialZcBean preferentialZcBean = preferential_zc.get(i);
                PreferentialZcModel preferentialZcModel = new PreferentialZcModel();
                // Prefers the gift text inside lang. If that is absent or fails isNotNull, it
                // falls back to the bean's own gift, and otherwise leaves the gift unset.
                if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                    preferentialZcModel.setGift(preferentialZcBean.getLang().getGift());
                } else if (StringUtils.isNotNull(preferentialZcBean.getGift())) {
                    preferentialZcModel.setGift(preferentialZcBean.getGift());
                }
                preferentialZcModel.setDayNum(preferentialZcBean.getDay_num());
                preferentialZcModel.setBenefitFlag("01".equals(preferentialZcBean.getBenefit_flag()));
                preferentialZcModel.setRate(preferentialZcBean.getRate());
                preferentialZcModel.setType(preferentialZcBean.getType());
                // Every preferential rule gets the same fixed nation string, whatever the bean
                // holds.
                preferentialZcModel.setNation("中国");
                preferentialZcModel.setRateFlag("01".equals(preferentialZcBean.getRate_flag()));
                preferentialZcModels.add(preferentialZcModel);
            }

            hotelAllModel.getHotelPricePolicyModel().setPreferentialZcModels(preferentialZcModels);
        }

        // Only the first check-in rule is converted, and the new HotelCheckinRuleModel replaces
        // any existing one.
        if (check_in_zc != null && !check_in_zc.isEmpty()) {
            //住离店规则
            CheckInZcBean checkInZcBean = check_in_zc.get(0);
            HotelCheckinRuleModel checkinRuleModel = new HotelCheckinRuleModel();
            checkinRuleModel.setId(checkInZcBean.getId());
            checkinRuleModel.setKeys_app_room_id(checkInZcBean.getKeys_app_room_id());
            checkinRuleModel.setOtherPolicy(checkInZcBean.getOther_policies());
            checkinRuleModel.setEarliestCheckinTime(checkInZcBean.getEarliest_checkin_time());
            checkinRuleModel.setLatestCheckoutTime(checkInZcBean.getLatest_checkout_time());
            hotelAllModel.setHotelCheckinRuleModel(checkinRuleModel);

            // Nested here because the unsubscribe rules are attached to the check-in rule model
            // created just above. When check_in_zc is empty, unsubscribe_zc is not converted even
            // if it has entries.
            if (unsubscribe_zc != null && !unsubscribe_zc.isEmpty()) {
                //退订
                ArrayList<UnsubscribeZcModel> unsubscribeZcModels = new ArrayList<>();

                for (int i = 0; i < unsubscribe_zc.size(); i++) {
                    UnsubscribeZcModel model = new UnsubscribeZcModel();
                    // Each rule becomes a pair of code/name models: the before-day code and a name
                    // looked up from UnsubscribeZcConstants.
                    CodeNameModel beforeDay = new CodeNameModel(unsubscribe_zc.get(i).getBefore_day(), UnsubscribeZcConstants.getBeforeDayName(unsubscribe_zc.get(i).getBefore_day()));
                    // The rate's display name is looked up with both the before-day code and the
                    // rate code, so the same rate code can give a different name for a different
                    // before-day value.
                    CodeNameModel rate = new CodeNameModel(unsubscribe_zc.get(i).getRate(), UnsubscribeZcConstants.getRateName(unsubscribe_zc.get(i).getBefore_day(), unsubscribe_zc.get(i).getRate()));

                    model.setBeforeDay(beforeDay);
                    model.setRate(rate);
                    unsubscribeZcModels.add(model);
                }
                hotelAllModel.getHotelCheckinRuleModel().setUnsubscribeZcModels(unsubscribeZcModels);
            }
        }

        hotelAllModel.setHoldId(getHoldId());
        return hotelAllModel;
    }


    /**
     * Returns 0 because the fields hold only typed lists and a string, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight lists and then holdId; the parcel constructor must read them back in
     * exactly this order. writeTypedList also accepts a null list, which createTypedArrayList
     * reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.hotel);
        dest.writeTypedList(this.room);
        dest.writeTypedList(this.room_pz);
        dest.writeTypedList(this.bed_info);
        dest.writeTypedList(this.unsubscribe_zc);
        dest.writeTypedList(this.check_in_zc);
        dest.writeTypedList(this.price);
        dest.writeTypedList(this.preferential_zc);
        dest.writeString(this.holdId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, each list rebuilt through its
     * element type's CREATOR. Unlike the public constructor, this one does not seed the hotel and
     * room lists.
     */
    protected HotelBean(Parcel in) {
        this.hotel = in.createTypedArrayList(SaveHotelBean.CREATOR);
        this.room = in.createTypedArrayList(SaveRoomBean.CREATOR);
        this.room_pz = in.createTypedArrayList(RoomPZBean.CREATOR);
        this.bed_info = in.createTypedArrayList(BedTypeCountBean.CREATOR);
        this.unsubscribe_zc = in.createTypedArrayList(UnsubscribeZcBean.CREATOR);
        this.check_in_zc = in.createTypedArrayList(CheckInZcBean.CREATOR);
        this.price = in.createTypedArrayList(PriceBean.CREATOR);
        this.preferential_zc = in.createTypedArrayList(PreferentialZcBean.CREATOR);
        this.holdId = in.readString();
    }

    /**
     * Required by Android to rebuild a HotelBean from a Parcel and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<HotelBean> CREATOR = new Parcelable.Creator<HotelBean>() {
        @Override
        public HotelBean createFromParcel(Parcel source) {
            return new HotelBean(source);
        }

        @Override
        public HotelBean[] newArray(int size) {
            return new HotelBean[size];
        }
    };
}
