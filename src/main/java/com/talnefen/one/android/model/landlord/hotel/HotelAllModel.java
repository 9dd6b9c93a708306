/*
 * Gathers the four editing parts of a hotel listing and a hold id into one object. It carries them
 * between Android components as a single Parcelable and flattens them into a HotelBean request
 * through convertToBean. The default constructor fills all four parts with empty models, but the
 * Parcel constructor restores whatever was written, so a part can be null after unparceling.
 * convertToBean handles the parts in a fixed order: hotel details, room details, price policy,
 * then check-in rules, and skips any part that is null. The room and price-policy steps fill the
 * same first SaveRoomBean, and three steps append to one shared room_pz list.
 */
package com.talnefen.one.android.model.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubBaseDescribeModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcLangBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelRoomLangBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveHotelBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveRoomBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;

public class HotelAllModel implements Parcelable{

    private HotelModel hotelModel;
    private HotelRoomModel hotelRoomModel;
    private HotelPricePolicyModel hotelPricePolicyModel;
    private HotelCheckinRuleModel hotelCheckinRuleModel;
    /**
     * Copied unchanged into the request at the end of convertToBean, and parcelled as the last
     * value.
     */
    private String holdId;

    public HotelModel getHotelModel() {
        return hotelModel;
    }

    public void setHotelModel(HotelModel hotelModel) {
        this.hotelModel = hotelModel;
    }

    public HotelRoomModel getHotelRoomModel() {
        return hotelRoomModel;
    }

    public void setHotelRoomModel(HotelRoomModel hotelRoomModel) {
        this.hotelRoomModel = hotelRoomModel;
    }

    public HotelPricePolicyModel getHotelPricePolicyModel() {
        return hotelPricePolicyModel;
    }

    public void setHotelPricePolicyModel(HotelPricePolicyModel hotelPricePolicyModel) {
        this.hotelPricePolicyModel = hotelPricePolicyModel;
    }

    public HotelCheckinRuleModel getHotelCheckinRuleModel() {
        return hotelCheckinRuleModel;
    }

    public void setHotelCheckinRuleModel(HotelCheckinRuleModel hotelCheckinRuleModel) {
        this.hotelCheckinRuleModel = hotelCheckinRuleModel;
    }

    public String getHoldId() {
        return holdId;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    /**
     * Starts every part as an empty model so a new instance can be edited and converted at once;
     * the Parcel constructor below does not do this.
     */
    public HotelAllModel() {
        hotelModel = new HotelModel();
        hotelRoomModel = new HotelRoomModel();
        hotelPricePolicyModel = new HotelPricePolicyModel();
        hotelCheckinRuleModel = new HotelCheckinRuleModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; a null
        // part is written as a null marker and comes back as null.
        dest.writeParcelable(this.hotelModel, flags);
        dest.writeParcelable(this.hotelRoomModel, flags);
        dest.writeParcelable(this.hotelPricePolicyModel, flags);
        dest.writeParcelable(this.hotelCheckinRuleModel, flags);
        dest.writeString(this.holdId);
    }

    /**
     * Restores the fields in the same order they were written; passing each class's loader lets
     * readParcelable find the nested Parcelable type when rebuilding it.
     */
    protected HotelAllModel(Parcel in) {
        this.hotelModel = in.readParcelable(HotelModel.class.getClassLoader());
        this.hotelRoomModel = in.readParcelable(HotelRoomModel.class.getClassLoader());
        this.hotelPricePolicyModel = in.readParcelable(HotelPricePolicyModel.class.getClassLoader());
        this.hotelCheckinRuleModel = in.readParcelable(HotelCheckinRuleModel.class.getClassLoader());
        this.holdId = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<HotelAllModel> CREATOR = new Creator<HotelAllModel>() {
        @Override
        public HotelAllModel createFromParcel(Parcel source) {
            return new HotelAllModel(source);
        }

        @Override
        public HotelAllModel[] newArray(int size) {
            return new HotelAllModel[size];
        }
    };

    /**
     * Builds a new HotelBean on each call and does not change this model. The order of the steps
     * matters: the room step creates the single SaveRoomBean that the price step then fills
     * further, and room_pz receives base facilities first, then hotel extras, then room packages.
     */
    public HotelBean convertToBean(){
        HotelBean hotelBean = new HotelBean();
        // Makes sure the shared room_pz list exists before any of the three facility loops append
        // to it.
        if(hotelBean.getRoom_pz() == null){
            hotelBean.setRoom_pz(new ArrayList<RoomPZBean>());
        }
        if(hotelModel != null){
            if(hotelBean.getHotel() == null){
                hotelBean.setHotel(new ArrayList<SaveHotelBean>());
            }
            // Only one SaveHotelBean is ever used; index 0 is created here if the list is empty.
            if(hotelBean.getHotel().isEmpty()){
                hotelBean.getHotel().add(new SaveHotelBean());
            }
            SaveHotelBean saveHotelBean = hotelBean.getHotel().get(0);

            // The name is copied whenever it is non-null, while the address and the description
            // must also pass StringUtils.isNotNull.
            if(hotelModel.getHotelName() != null){
                saveHotelBean.getLang().setName(hotelModel.getHotelName());
            }
            if(hotelModel.getAddressModel() != null && StringUtils.isNotNull(hotelModel.getAddressModel().getDetailAddress())){
                saveHotelBean.getLang().setAddress(hotelModel.getAddressModel().getDetailAddress());
            }
            if(StringUtils.isNotNull(hotelModel.getHotelIntro())){
                saveHotelBean.getLang().setDescription(hotelModel.getHotelIntro());
            }
            saveHotelBean.setStart(hotelModel.getStar());
            if(hotelModel.getAddressModel() != null){
                // The coordinate puts longitude first, then latitude, joined by a comma, so lng
                // 116.4 and lat 39.9 give "116.4,39.9".
                saveHotelBean.setCoordinate(hotelModel.getAddressModel().getLng() + "," + hotelModel.getAddressModel().getLat());
                saveHotelBean.setProvince_id(hotelModel.getAddressModel().getProvinceId());
                saveHotelBean.setCity_id(hotelModel.getAddressModel().getCityId());
                saveHotelBean.setDistrict_id(hotelModel.getAddressModel().getDistrictId());
                saveHotelBean.setNation_id(hotelModel.getAddressModel().getNationId());
            }
            saveHotelBean.setType(hotelModel.getType());
            saveHotelBean.setBuid_date(hotelModel.getBuildYear());
            saveHotelBean.setRecent_decoration_date(hotelModel.getRecentDecorationYear());
            if(hotelModel.getTrafficAreaModel() != null){
                if(hotelModel.getTrafficAreaModel().getTrafficModels() != null && !hotelModel.getTrafficAreaModel().getTrafficModels().isEmpty()){
                    // Each traffic entry becomes its first and second codes joined by "|", and the
                    // entries are joined with commas. For example, entries (1,3) and (2,5) build
                    // "1|3,2|5,", and the substring drops the trailing comma to give "1|3,2|5".
                    // The non-empty check above keeps substring from running on an empty builder.
                    StringBuilder transports_ids = new StringBuilder();
                    for(TrafficModel trafficModel : hotelModel.getTrafficAreaModel().getTrafficModels()){
                        transports_ids.append(trafficModel.getFirst().getCode()).append("|").append(trafficModel.getSecond().getCode()).append(",");
                    }
                    saveHotelBean.setTransports_ids(transports_ids.substring(0,transports_ids.length() - 1));
                }
                if(hotelModel.getTrafficAreaModel().getAreaModels() != null && !hotelModel.getTrafficAreaModel().getAreaModels().isEmpty()){
                    // Area codes are joined the same way, so codes 7 and 9 give "7,9".
                    StringBuilder area_ids = new StringBuilder();
                    for(CodeNameModel areaModel : hotelModel.getTrafficAreaModel().getAreaModels()){
                        area_ids.append(areaModel.getCode()).append(",");
                    }
                    saveHotelBean.setArea_ids(area_ids.substring(0,area_ids.length() - 1));
                }
            }
            //基础配套
            if(hotelModel.getBaseDescribeModels() != null && !hotelModel.getBaseDescribeModels().isEmpty()){
                // Each base facility group becomes one RoomPZBean whose detail_id joins its
                // sub-item ids with commas, so sub ids 4 and 6 give "4,6". The bean is added only
                // when StringUtils.isNotNull accepts the joined ids.
                ArrayList<RoomPZBean> beans = new ArrayList<>();
                for(BaseDescribeModel model : hotelModel.getBaseDescribeModels()){
                    RoomPZBean bean = new RoomPZBean();
                    bean.setHotel_room_flag(model.getHomeRoomFlag());
                    bean.setType(model.getType());
                    bean.setDetail_type(model.getDetailType());
                    String detail_id = "";
                    if(model.getSubBaseDescribeModels() != null && !model.getSubBaseDescribeModels().isEmpty()){
                        StringBuilder detailIdSb = new StringBuilder();
                        for(SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()){
                            detailIdSb.append(subModel.getDetailId()).append(",");
                        }
                        detail_id = detailIdSb.substring(0,detailIdSb.length() - 1);
                    }
                    if(StringUtils.isNotNull(detail_id)){
                        bean.setDetail_id(detail_id);
                        beans.add(bean);
                    }
                }
                // Appended rather than replaced, so these entries come before the hotel extras and
                // room packages in room_pz.
                hotelBean.getRoom_pz().addAll(beans);
            }
            //附属配套
            if(hotelModel.getHotelPeitaoModels() != null && !hotelModel.getHotelPeitaoModels().isEmpty()){
                // Same conversion as the base facilities, applied to the hotel's extra facility
                // groups and their SubRoomPeitaoModel items.
                ArrayList<RoomPZBean> beans = new ArrayList<>();
                for(RoomPeitaoModel model : hotelModel.getHotelPeitaoModels()){
                    RoomPZBean bean = new RoomPZBean();
                    bean.setHotel_room_flag(model.getHomeRoomFlag());
                    bean.setType(model.getType());
                    bean.setDetail_type(model.getDetailType());
                    String detail_id = "";
                    if(model.getSubRoomPeitaoModels() != null && !model.getSubRoomPeitaoModels().isEmpty()){
                        StringBuilder detailIdSb = new StringBuilder();
                        for(SubRoomPeitaoModel subModel : model.getSubRoomPeitaoModels()){
                            detailIdSb.append(subModel.getDetailId()).append(",");
                        }
                        detail_id = detailIdSb.substring(0,detailIdSb.length() - 1);
                    }
                    if(StringUtils.isNotNull(detail_id)){
                        bean.setDetail_id(detail_id);
                        beans.add(bean);
                    }
                }
                hotelBean.getRoom_pz().addAll(beans);
            }
        }
        if(hotelRoomModel != null){
            if(hotelBean.getRoom() == null){
                hotelBean.setRoom(new ArrayList<SaveRoomBean>());
            }
            if(hotelBean.getRoom().isEmpty()){
                hotelBean.getRoom().add(new SaveRoomBean());
            }
            SaveRoomBean saveRoomBean =  hotelBean.getRoom().get(0);
            HotelRoomLangBean langBean = new HotelRoomLangBean();
            langBean.setTitle("100");
            langBean.setComment("没有先写死");
            saveRoomBean.setLang(langBean);
            if(hotelRoomModel.getHotelType() != null){
                saveRoomBean.setRoom_type(hotelRoomModel.getHotelType());
            }
            saveRoomBean.setKeys_app_hotel_id(hotelRoomModel.getKeys_app_hotel_id());
            // The currency is always sent as "RMB", whatever the model holds.
            saveRoomBean.setCurrency_unit_id("RMB");
            saveRoomBean.setRoom_size(hotelRoomModel.getHotelArea());
            // The room count is sent as a string, so concatenating it with "" turns 12 into "12".
            saveRoomBean.setRoom_num(""+hotelRoomModel.getRoomCount());
            saveRoomBean.setFree_breakfast_count(hotelRoomModel.getBreakfastCount());
            saveRoomBean.setMin_stay_num(hotelRoomModel.getMin_stay_num());
            if(hotelRoomModel.getBedTypeCountModels() != null && !hotelRoomModel.getBedTypeCountModels().isEmpty()){
                // Each bed type model maps one-to-one to a BedTypeCountBean, and setBed_info
                // replaces the request's bed list rather than appending to it.
                ArrayList<BedTypeCountBean> bedTypeCountBeens = new ArrayList<>();
                for(BedTypeCountModel model : hotelRoomModel.getBedTypeCountModels()){
                    BedTypeCountBean bean = new BedTypeCountBean();
                    bean.setBed_size_id(model.getBed_size_id());
                    bean.setBed_size_description(model.getBed_size_description());
                    bean.setBed_type_id(model.getBed_type_id());
                    bean.setBed_type_description(model.getBed_type_description());
                    bean.setBed_count(model.getBed_count());
                    bedTypeCountBeens.add(bean);
                }
                hotelBean.setBed_info(bedTypeCountBeens);
            }
            //套餐
            if(hotelRoomModel.getPeitaoModels() != null && !hotelRoomModel.getPeitaoModels().isEmpty()){
                // Room packages go through the same detail_id join and are appended last to
                // room_pz.
                ArrayList<RoomPZBean> beans = new ArrayList<>();
                for(RoomPeitaoModel model : hotelRoomModel.getPeitaoModels()){
                    RoomPZBean bean = new RoomPZBean();
                    bean.setHotel_room_flag(model.getHomeRoomFlag());
                    bean.setType(model.getType());
                    bean.setDetail_type(model.getDetailType());
                    String detail_id = "";
                    if(model.getSubRoomPeitaoModels() != null && !model.getSubRoomPeitaoModels().isEmpty()){
                        StringBuilder detailIdSb = new StringBuilder();
                        for(SubRoomPeitaoModel subModel : model.getSubRoomPeitaoModels()){
                            detailIdSb.append(subModel.getDetailId()).append(",");
                        }
                        detail_id = detailIdSb.substring(0,detailIdSb.length() - 1);
                    }
                    if(StringUtils.isNotNull(detail_id)){
                        bean.setDetail_id(detail_id);
                        beans.add(bean);
                    }
                }
                hotelBean.getRoom_pz().addAll(beans);
            }
        }
        if(hotelPricePolicyModel != null){
            // Reuses the SaveRoomBean at index 0 that the room step created, and creates it only
            // if the room step was skipped, so room fields and price fields end up in one bean.
            if(hotelBean.getRoom() == null){
                hotelBean.setRoom(new ArrayList<SaveRoomBean>());
            }
            if(hotelBean.getRoom().isEmpty()){
                SaveRoomBean bean = new SaveRoomBean();
                hotelBean.getRoom().add(bean);
            }
            SaveRoomBean saveRoomBean =  hotelBean.getRoom().get(0);
            // Boolean flags in this block are sent as "01" when true and "02" when false; the
            // benefit, rate, on-sale and adjustment flags below follow the same mapping.
            if(hotelPricePolicyModel.isPermmitHours()){
                saveRoomBean.setPermmit_hours("01");
            }else{
                saveRoomBean.setPermmit_hours("02");
            }
            if(hotelPricePolicyModel.getWeekdayPriceDataModel() != null){
                saveRoomBean.setWork_day(hotelPricePolicyModel.getWeekdayPriceDataModel().getWeekdays());
                saveRoomBean.setWork_day_price(hotelPricePolicyModel.getWeekdayPriceDataModel().getWeekdayPrice());
                saveRoomBean.setWeekend_day(hotelPricePolicyModel.getWeekdayPriceDataModel().getWeekends());
                saveRoomBean.setWeekend_day_price(hotelPricePolicyModel.getWeekdayPriceDataModel().getWeekendPrice());
            }
            // The deposit goes through MathUtils.doubleValueOf to become the double that the bean
            // takes.
            saveRoomBean.setDeposit(MathUtils.doubleValueOf(hotelPricePolicyModel.getDeposit()));
            if(hotelPricePolicyModel.getAdditionalChargeModel() != null){
                saveRoomBean.setAdd_bed_price(hotelPricePolicyModel.getAdditionalChargeModel().getAdd_bed_price());
                saveRoomBean.setAdd_bed_breakfast_price(hotelPricePolicyModel.getAdditionalChargeModel().getAdd_bed_breakfast_price());
                saveRoomBean.setCan_add_bed_flag(hotelPricePolicyModel.getAdditionalChargeModel().getCan_add_bed_flag());
                saveRoomBean.setAdd_bed_breakfast_num(hotelPricePolicyModel.getAdditionalChargeModel().getAdd_bed_breakfast_num());
            }
            //房态
            if(hotelPricePolicyModel.getPricePolicyModels() != null && !hotelPricePolicyModel.getPricePolicyModels().isEmpty()){
                // One PriceBean is built per day entry. Price, room count and available count are
                // copied only when non-null, while date and enable are always copied.
                ArrayList<PriceBean> beans = new ArrayList<>();
                for(PricePolicyModel model : hotelPricePolicyModel.getPricePolicyModels()){
                    PriceBean bean = new PriceBean();
                    if(model.getPrice() != null){
                        bean.setPrice(model.getPrice());
                    }
                    if(model.getRoomCount() != null){
                        bean.setRoom_count(model.getRoomCount());
                    }
                    bean.setDate(model.getDate());
                    if(model.getAvailableCount() != null){
                        bean.setAvailable_count(model.getAvailableCount());
                    }
                    bean.setEnable(model.getEnable());
                    beans.add(bean);
                }
                hotelBean.setPrice(beans);
            }
            //优惠政策
            if(hotelPricePolicyModel.getPreferentialZcModels() != null && !hotelPricePolicyModel.getPreferentialZcModels().isEmpty()){
                ArrayList<PreferentialZcBean> beans = new ArrayList<>();
                for(PreferentialZcModel model : hotelPricePolicyModel.getPreferentialZcModels()){
                    PreferentialZcBean bean = new PreferentialZcBean();
                    bean.setType(model.getType());
                    bean.setDay_num(model.getDayNum());
                    // A gift text is attached only when the benefit flag is on, and a rate only
                    // when the rate flag is on; otherwise those fields are left unset.
                    if(model.isBenefitFlag()){
                        bean.setBenefit_flag("01");
                        PreferentialZcLangBean lang = new PreferentialZcLangBean();
                        lang.setGift(model.getGift());
                        bean.setLang(lang);
                    }else{
                        bean.setBenefit_flag("02");
                    }
                    if(model.isRateFlag()){
                        bean.setRate_flag("01");
                        bean.setRate(model.getRate());
                    }else{
                        bean.setRate_flag("02");
                    }
                    bean.setNation_id(model.getNation());
                    beans.add(bean);
                }
                hotelBean.setPreferential_zc(beans);
            }
            // When on sale, the rate comes from the selected option's code parsed by
            // MathUtils.floatValueOf. When not on sale, the time and rate are sent as an empty
            // string and 0.
            if(hotelPricePolicyModel.isOnSaleFlag()){
                saveRoomBean.setOn_sale_flag("01");
                saveRoomBean.setOn_sale_time(hotelPricePolicyModel.getOnSaleTime());
                saveRoomBean.setOn_sale_rate(MathUtils.floatValueOf(hotelPricePolicyModel.getOnSaleRate().getCode()));
            }else{
                saveRoomBean.setOn_sale_flag("02");
                saveRoomBean.setOn_sale_time("");
                saveRoomBean.setOn_sale_rate(0f);
            }
            // The max and min prices are sent only when adjustment is permitted.
            if(hotelPricePolicyModel.isPermitKeysAdjust()){
                saveRoomBean.setPermit_keys_adjust("01");
                saveRoomBean.setMax_price(hotelPricePolicyModel.getMaxPrice());
                saveRoomBean.setMin_price(hotelPricePolicyModel.getMinPrice());
            }else{
                saveRoomBean.setPermit_keys_adjust("02");
            }
        }
        if(hotelCheckinRuleModel != null){
            // The check-in rules always produce exactly one CheckInZcBean, wrapped in a list.
            ArrayList<CheckInZcBean> beans = new ArrayList<>();
            CheckInZcBean bean = new CheckInZcBean();
            bean.setId(hotelCheckinRuleModel.getId());
            bean.setKeys_app_room_id(hotelCheckinRuleModel.getKeys_app_room_id());
            bean.setEarliest_checkin_time(hotelCheckinRuleModel.getEarliestCheckinTime());
            bean.setLatest_checkout_time(hotelCheckinRuleModel.getLatestCheckoutTime());
            // The other-policy text falls back to an empty string instead of being left unset when
            // StringUtils.isNotNull rejects it.
            if(StringUtils.isNotNull(hotelCheckinRuleModel.getOtherPolicy())){
                bean.setOther_policies(hotelCheckinRuleModel.getOtherPolicy());
            }else{
                bean.setOther_policies("");
            }
            beans.add(bean);
            hotelBean.setCheck_in_zc(beans);

            if(hotelCheckinRuleModel.getUnsubscribeZcModels() != null && !hotelCheckinRuleModel.getUnsubscribeZcModels().isEmpty()){
                ArrayList<UnsubscribeZcBean> unsubscribeZcBeens = new ArrayList<>();
                // Each refund rule sends the codes of its chosen before-day and rate options.
                for(UnsubscribeZcModel unsubscribeZcModel : hotelCheckinRuleModel.getUnsubscribeZcModels()){
                    UnsubscribeZcBean unsubscribeZcBean = new UnsubscribeZcBean();
                    unsubscribeZcBean.setBefore_day(unsubscribeZcModel.getBeforeDay().getCode());
                    unsubscribeZcBean.setRate(unsubscribeZcModel.getRate().getCode());
                    unsubscribeZcBeens.add(unsubscribeZcBean);
                }
                hotelBean.setUnsubscribe_zc(unsubscribeZcBeens);
            }
        }
        // The holdId is copied last, so even when every part is null the returned bean still
        // carries it along with a room_pz list.
        hotelBean.setHoldId(getHoldId());
        return hotelBean;
    }

}
