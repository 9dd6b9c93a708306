/*
 * Gathers three separately edited parts of a room listing (room details, price policy and check-in
 * rules) plus a hold id, and flattens them into one request bean for the network layer.
 * convertToBean builds a fresh BbBean and fills it one section at a time. The room section and the
 * price section both write onto the first entry of the bean's room list, while facilities, bed
 * info, prices, discounts and cancellation rules go into top-level lists. A section left null is
 * skipped, so a partly filled model yields a partial bean. The class is also Parcelable, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.BedAddInfoModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubBaseDescribeModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.network.requestbean.landlord.BedAddInfoBean;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcLangBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbLangBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbRoomBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;

public class BbAllModel implements Parcelable {
    /**
     * Each of the three section models is optional. convertToBean checks each one for null and
     * skips its whole block when it is absent.
     */
    private BbRoomModel bbRoomModel;
    private BbPricePolicyModel bbPricePolicyModel;
    private BbCheckinRuleModel bbCheckinRuleModel;
    /**
     * Public as well as exposed through accessors. convertToBean copies it to the bean unchanged
     * at the very end, including when it is null.
     */
    public  String holdId;

    public BbRoomModel getBbRoomModel() {
        return bbRoomModel;
    }

    public void setBbRoomModel(BbRoomModel bbRoomModel) {
        this.bbRoomModel = bbRoomModel;
    }

    public BbPricePolicyModel getBbPricePolicyModel() {
        return bbPricePolicyModel;
    }

    public void setBbPricePolicyModel(BbPricePolicyModel bbPricePolicyModel) {
        this.bbPricePolicyModel = bbPricePolicyModel;
    }

    public BbCheckinRuleModel getBbCheckinRuleModel() {
        return bbCheckinRuleModel;
    }

    public void setBbCheckinRuleModel(BbCheckinRuleModel bbCheckinRuleModel) {
        this.bbCheckinRuleModel = bbCheckinRuleModel;
    }


    public String getHoldId() {
        return holdId;
    }
    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    /**
     * Builds a new request bean from whichever sections are set. The room and price blocks share
     * the room entry at index 0, so together they describe a single room. If all three sections
     * are null, the result carries only the empty facility list and the hold id.
     */
    public BbBean convertToBean() {
        BbBean bbBean = new BbBean();
        // Makes sure the facility list exists before either facility loop below calls addAll on
        // it. It is prepared no matter which sections are present.
        if (bbBean.getRoom_pz() == null) {
            bbBean.setRoom_pz(new ArrayList<RoomPZBean>());
        }
        if (bbRoomModel != null) {
            // The room list and its single entry are created lazily here and again in the price
            // block. Whichever block runs first creates them, and the other reuses index 0.
            if (bbBean.getRoom() == null) {
                bbBean.setRoom(new ArrayList<BbRoomBean>());
            }
            if (bbBean.getRoom().isEmpty()) {
                bbBean.getRoom().add(new BbRoomBean());
            }
            BbRoomBean bbRoomBean = bbBean.getRoom().get(0);
            // A fresh lang object replaces any existing one on the entry, so name, description and
            // address stay unset unless filled in below.
            BbLangBean bbLangBean = new BbLangBean();
            bbRoomBean.setLang(bbLangBean);


            // The title is copied whenever it is non-null, even if empty. Description and address
            // instead go through StringUtils.isNotNull.
            if(bbRoomModel.getRoomTitle()!=null){
                bbRoomBean.getLang().setName(bbRoomModel.getRoomTitle());
            }

            if (StringUtils.isNotNull(bbRoomModel.getRoomDesc())) {
                bbRoomBean.getLang().setDescription(bbRoomModel.getRoomDesc());
            }
            if(bbRoomModel.getAddressModel() != null && StringUtils.isNotNull(bbRoomModel.getAddressModel().getDetailAddress())){
                bbRoomBean.getLang().setAddress(bbRoomModel.getAddressModel().getDetailAddress());
                // The full detail address is used for both the address and its short form.
                bbRoomBean.getLang().setAddress_short(bbRoomModel.getAddressModel().getDetailAddress());
            }
            if(bbRoomModel.getAddressModel() !=null){
                // Longitude comes first, then latitude, joined by a comma. For example, lng 121.47
                // and lat 31.23 give "121.47,31.23".
                bbRoomBean.setCoordinate(bbRoomModel.getAddressModel().getLng()+","+ bbRoomModel.getAddressModel().getLat());
                bbRoomBean.setProvince_id(bbRoomModel.getAddressModel().getProvinceId());
                bbRoomBean.setCity_id(bbRoomModel.getAddressModel().getCityId());
                bbRoomBean.setDistrict_id(bbRoomModel.getAddressModel().getDistrictId());
                bbRoomBean.setNation_id(bbRoomModel.getAddressModel().getNationId());
            }
            bbRoomBean.setMax_guest_num(bbRoomModel.getMaxGuestNum());
            bbRoomBean.setMin_stay_num(bbRoomModel.getMinStayNum());
            bbRoomBean.setBed_count(bbRoomModel.getBedCount());
            bbRoomBean.setWifi_ssid(bbRoomModel.getWifiName());
            bbRoomBean.setWifi_passwd(bbRoomModel.getWifiPwd());
            // The currency unit is a fixed value that does not depend on the room model.
            bbRoomBean.setCurrency_unit_id("RMB");

            // Each room count is the code of the option selected for it. A null option leaves that
            // count unset on the bean.
            if (bbRoomModel.getBbRoomTypeModel() != null) {
                if (bbRoomModel.getBbRoomTypeModel().getBedRoom() != null) {
                    bbRoomBean.setBedroom_count(bbRoomModel.getBbRoomTypeModel().getBedRoom().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getLiveRoom() != null) {
                    bbRoomBean.setLiving_room_count(bbRoomModel.getBbRoomTypeModel().getLiveRoom().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getToilet() != null) {
                    bbRoomBean.setToilet_count(bbRoomModel.getBbRoomTypeModel().getToilet().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getKitchen() != null) {
                    bbRoomBean.setGalley_count(bbRoomModel.getBbRoomTypeModel().getKitchen().getCode());
                }
            }

            if (bbRoomModel.getMinsuRoomDescModel() != null) {
                // Year, level and size are turned into strings by concatenating each with an empty
                // string.
                bbRoomBean.setBuild_year(bbRoomModel.getMinsuRoomDescModel().getBuildYear()+"");
                bbRoomBean.setRecent_decoration_date(bbRoomModel.getMinsuRoomDescModel().getRecentDecorationYear()+"");
                bbRoomBean.setLevel(bbRoomModel.getMinsuRoomDescModel().getRoomLevel()+"");
                bbRoomBean.setRoom_size(bbRoomModel.getMinsuRoomDescModel().getRoomSize()+"");
                // Each facility group becomes one RoomPZBean whose detail_id is the comma-joined
                // detail ids of its sub-items. For example, sub-items with ids 3 and 7 build
                // "3,7,", and the substring drops the trailing comma to give "3,7". A group with
                // no sub-items keeps an empty detail_id and is dropped by the isNotNull check, so
                // only groups with a selection are sent.
                if (bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels() != null && !bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels().isEmpty()) {
                    ArrayList<RoomPZBean> beans = new ArrayList<>();
                    for (BaseDescribeModel model : bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels()) {
                        RoomPZBean bean = new RoomPZBean();
                        bean.setHotel_room_flag(model.getHomeRoomFlag());
                        bean.setType(model.getType());
                        bean.setDetail_type(model.getDetailType());
                        String detail_id = "";
                        if (model.getSubBaseDescribeModels() != null && !model.getSubBaseDescribeModels().isEmpty()) {
                            StringBuilder detailIdSb = new StringBuilder();
                            for (SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()) {
                                detailIdSb.append(subModel.getDetailId()).append(",");
                            }
                            detail_id = detailIdSb.substring(0, detailIdSb.length() - 1);
                        }
                        if (StringUtils.isNotNull(detail_id)) {
                            bean.setDetail_id(detail_id);
                            beans.add(bean);
                        }
                    }
                    // Added to the shared facility list. The room-level facilities further down
                    // are appended after these.
                    bbBean.getRoom_pz().addAll(beans);
                }


                // Bed type counts are copied field by field. bed_info is only set when at least
                // one entry exists.
                if (bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts() != null && !bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts().isEmpty()) {
                    ArrayList<BedTypeCountBean> bedTypeCountBeens = new ArrayList<>();
                    for (BedTypeCountModel model : bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts()) {
                        BedTypeCountBean bean = new BedTypeCountBean();
                        bean.setBed_size_id(model.getBed_size_id());
                        bean.setBed_size_description(model.getBed_size_description());
                        bean.setBed_type_id(model.getBed_type_id());
                        bean.setBed_type_description(model.getBed_type_description());
                        bean.setBed_count(model.getBed_count());
                        bedTypeCountBeens.add(bean);
                    }
                    bbBean.setBed_info(bedTypeCountBeens);
                }


            }

            // Traffic entries are encoded as "first|second" code pairs separated by commas. For
            // example, pairs (1,5) and (2,9) build "1|5,2|9,", and the trailing comma is cut to
            // give "1|5,2|9". Every TrafficModel needs both parts set, because getFirst and
            // getSecond are dereferenced directly.
            if (bbRoomModel.getTrafficAreaModel() != null) {
                if (bbRoomModel.getTrafficAreaModel().getTrafficModels() != null && !bbRoomModel.getTrafficAreaModel().getTrafficModels().isEmpty()) {
                    StringBuilder transports_ids = new StringBuilder();
                    for (TrafficModel trafficModel : bbRoomModel.getTrafficAreaModel().getTrafficModels()) {
                        transports_ids.append(trafficModel.getFirst().getCode()).append("|").append(trafficModel.getSecond().getCode()).append(",");
                    }
                    bbRoomBean.setTransports_ids(transports_ids.substring(0, transports_ids.length() - 1));
                }
                if (bbRoomModel.getTrafficAreaModel().getAreaModels() != null && !bbRoomModel.getTrafficAreaModel().getAreaModels().isEmpty()) {
                    StringBuilder area_ids = new StringBuilder();
                    // Area codes are joined with commas, and the trailing comma is removed the
                    // same way as for traffic.
                    for (CodeNameModel areaModel : bbRoomModel.getTrafficAreaModel().getAreaModels()) {
                        area_ids.append(areaModel.getCode()).append(",");
                    }
                    bbRoomBean.setArea_ids(area_ids.substring(0, area_ids.length() - 1));
                }
            }
            // Room-level facilities follow the same detail_id rule as the description facilities
            // above. They are appended to the same room_pz list, so both sources end up in one
            // list with the description entries first.
            if (bbRoomModel.getRoomPeitaoModels() != null && !bbRoomModel.getRoomPeitaoModels().isEmpty()) {
                ArrayList<RoomPZBean> beans = new ArrayList<>();
                for (RoomPeitaoModel model : bbRoomModel.getRoomPeitaoModels()) {
                    RoomPZBean bean = new RoomPZBean();
                    bean.setHotel_room_flag(model.getHomeRoomFlag());
                    bean.setType(model.getType());
                    bean.setDetail_type(model.getDetailType());
                    String detail_id = "";
                    if (model.getSubRoomPeitaoModels() != null && !model.getSubRoomPeitaoModels().isEmpty()) {
                        StringBuilder detailIdSb = new StringBuilder();
                        for (SubRoomPeitaoModel subModel : model.getSubRoomPeitaoModels()) {
                            detailIdSb.append(subModel.getDetailId()).append(",");
                        }
                        detail_id = detailIdSb.substring(0, detailIdSb.length() - 1);
                    }
                    if (StringUtils.isNotNull(detail_id)) {
                        bean.setDetail_id(detail_id);
                        beans.add(bean);
                    }
                }
                bbBean.getRoom_pz().addAll(beans);
            }
        }

        if (bbPricePolicyModel != null) {

            if (bbBean.getRoom() == null) {
                bbBean.setRoom(new ArrayList<BbRoomBean>());
            }
            if (bbBean.getRoom().isEmpty()) {
                BbRoomBean bean = new BbRoomBean();
                bbBean.getRoom().add(bean);
            }
            BbRoomBean bbRoomBean = bbBean.getRoom().get(0);
            // Boolean options are encoded throughout this method as "01" for true and "02" for
            // false.
            if (bbPricePolicyModel.isPermmitHours()) {
                bbRoomBean.setPermmit_hours("01");
            } else {
                bbRoomBean.setPermmit_hours("02");
            }
                // Working days, weekend days and their prices are copied only when the weekday
                // price data is present.
                if (bbPricePolicyModel.getWeekdayPriceDataModel() != null) {
                bbRoomBean.setWork_day(bbPricePolicyModel.getWeekdayPriceDataModel().getWeekdays());
                bbRoomBean.setWork_day_price(bbPricePolicyModel.getWeekdayPriceDataModel().getWeekdayPrice());
                bbRoomBean.setWeekend_day(bbPricePolicyModel.getWeekdayPriceDataModel().getWeekends());
                bbRoomBean.setWeekend_day_price(bbPricePolicyModel.getWeekdayPriceDataModel().getWeekendPrice());
            }

                // The deposit is parsed through MathUtils.doubleValueOf. It is set whenever the
                // price section exists, regardless of the other price fields.
                bbRoomBean.setDeposit(MathUtils.doubleValueOf(bbPricePolicyModel.getDeposit()));
            if (bbPricePolicyModel.getBbAdditionalChargeModel() != null) {
                // Cleaning and washing prices are sent as strings built by concatenating each with
                // an empty string.
                bbRoomBean.setClean_clean_price(bbPricePolicyModel.getBbAdditionalChargeModel().getClean_clean_price() + "");
                bbRoomBean.setClean_wash_price(bbPricePolicyModel.getBbAdditionalChargeModel().getClean_wash_price() + "");
                bbRoomBean.setCan_add_bed_flag(bbPricePolicyModel.getBbAdditionalChargeModel().getCan_add_bed_flag());
                bbRoomBean.setCan_add_clean(bbPricePolicyModel.getBbAdditionalChargeModel().getCan_add_clean());

                // Extra-bed options are copied into bed_add_info, which is set only when there is
                // at least one option.
                if (bbPricePolicyModel.getBbAdditionalChargeModel().getBedAddInfoModels() != null && !bbPricePolicyModel.getBbAdditionalChargeModel().getBedAddInfoModels().isEmpty()) {
                    ArrayList<BedAddInfoBean> bedAddInfoBeens = new ArrayList<>();
                    for (BedAddInfoModel model : bbPricePolicyModel.getBbAdditionalChargeModel().getBedAddInfoModels()) {
                        BedAddInfoBean bedAddInfoBean = new BedAddInfoBean();
                        bedAddInfoBean.setBed_size_id(model.getBedSizeId());
                        bedAddInfoBean.setBed_size_description(model.getBedSizeDescoription());
                        bedAddInfoBean.setBed_type_id(model.getBedTypeId());
                        bedAddInfoBean.setBed_type_description(model.getBedTypeDescoription());
                        bedAddInfoBean.setPrice(model.getPrice());
                        bedAddInfoBeens.add(bedAddInfoBean);
                    }
                    bbBean.setBed_add_info(bedAddInfoBeens);
                }
            }
            // One PriceBean is built per dated price entry. Price, room count and available count
            // are copied only when non-null, so a null leaves the bean's own default. Date and
            // enable are always copied.
            if (bbPricePolicyModel.getPricePolicyModels() != null && !bbPricePolicyModel.getPricePolicyModels().isEmpty()) {
                ArrayList<PriceBean> beans = new ArrayList<>();
                for (PricePolicyModel model : bbPricePolicyModel.getPricePolicyModels()) {
                    PriceBean bean = new PriceBean();
                    if(model.getPrice()!=null){
                        bean.setPrice(model.getPrice());
                    }
                    if(model.getRoomCount()!=null){
                        bean.setRoom_count(model.getRoomCount());
                    }
                    bean.setDate(model.getDate());
                    if(model.getAvailableCount()!=null){
                        bean.setAvailable_count(model.getAvailableCount());
                    }
                    bean.setEnable(model.getEnable());
                    beans.add(bean);
                }
                bbBean.setPrice(beans);
            }
            if (bbPricePolicyModel.getPreferentialZcModels() != null && !bbPricePolicyModel.getPreferentialZcModels().isEmpty()) {
                ArrayList<PreferentialZcBean> beans = new ArrayList<>();
                for (PreferentialZcModel model : bbPricePolicyModel.getPreferentialZcModels()) {
                    PreferentialZcBean bean = new PreferentialZcBean();
                    bean.setType(model.getType());
                    bean.setDay_num(model.getDayNum());
                    // Both flags use the same "01"/"02" encoding.
                    if (model.isBenefitFlag()) {
                        bean.setBenefit_flag("01");
                    } else {
                        bean.setBenefit_flag("02");
                    }
                    // The discount rate is sent only when the rate flag is on. Otherwise the rate
                    // stays at the bean's default.
                    if(model.isRateFlag()){
                        bean.setRate_flag("01");
                        bean.setRate(model.getRate());
                    }else {
                        bean.setRate_flag("02");
                    }
                    bean.setNation_id(model.getNation());

                    // The gift text goes into a language sub-bean rather than onto the discount
                    // bean itself.
                    PreferentialZcLangBean lang = new PreferentialZcLangBean();
                    lang.setGift(model.getGift());
                    bean.setLang(lang);
                    beans.add(bean);
                }
                bbBean.setPreferential_zc(beans);
            }
            // When the sale flag is on, the time is copied and the rate is parsed from the
            // selected option's code; if no rate option is chosen, the rate stays unset. When the
            // flag is off, time and rate are explicitly set to "" and 0 instead of being left
            // untouched.
            if (bbPricePolicyModel.isOnSaleFlag()) {
                bbRoomBean.setOn_sale_flag("01");
                bbRoomBean.setOn_sale_time(bbPricePolicyModel.getOnSaleTime());
                if (bbPricePolicyModel.getOnSaleRate() != null) {
                    bbRoomBean.setOn_sale_rate(MathUtils.floatValueOf(bbPricePolicyModel.getOnSaleRate().getCode()));
                }
            } else {
                bbRoomBean.setOn_sale_flag("02");
                bbRoomBean.setOn_sale_time("");
                bbRoomBean.setOn_sale_rate(0);
            }

            // Price bounds are sent only when adjustment is allowed. Otherwise both bounds are set
            // to zero.
            if (bbPricePolicyModel.isPermitKeysAdjust()) {
                bbRoomBean.setPermit_keys_adjust("01");
                bbRoomBean.setMax_price(bbPricePolicyModel.getMaxPrice());
                bbRoomBean.setMin_price(bbPricePolicyModel.getMinPrice());
            } else {
                bbRoomBean.setPermit_keys_adjust("02");
                bbRoomBean.setMax_price(0);
                bbRoomBean.setMin_price(0);
            }
        }

        // Check-in rules always become a list holding exactly one CheckInZcBean, which carries
        // times, permission flags and the free-text policy.
        if (bbCheckinRuleModel != null) {
            ArrayList<CheckInZcBean> beans = new ArrayList<>();
            CheckInZcBean bean = new CheckInZcBean();
            bean.setId(bbCheckinRuleModel.getId());
            bean.setKeys_app_room_id(bbCheckinRuleModel.getKeys_app_room_id());
            bean.setEarliest_checkin_time(bbCheckinRuleModel.getEarliestCheckinTime());
            bean.setLatest_checkout_time(bbCheckinRuleModel.getLatestCheckoutTime());
            if (bbCheckinRuleModel.isPermmitForeignFlag()) {
                bean.setPemmit_foreign_flag("01");
            } else {
                bean.setPemmit_foreign_flag("02");
            }
            if (bbCheckinRuleModel.isPermmitKidFlag()) {
                bean.setPemmit_kid_flag("01");
            } else {
                bean.setPemmit_kid_flag("02");
            }
            if (bbCheckinRuleModel.isPermmitPetFlag()) {
                bean.setPemmit_pet_flag("01");
            } else {
                bean.setPemmit_pet_flag("02");
            }
            bean.setOther_policies(bbCheckinRuleModel.getOtherPolicy());
            beans.add(bean);
            bbBean.setCheck_in_zc(beans);

            // Each cancellation rule is sent as the codes of its selected days-before option and
            // refund-rate option. Both options must be set, because getCode is called on them
            // directly.
            if (bbCheckinRuleModel.getUnsubscribeZcModels() != null && !bbCheckinRuleModel.getUnsubscribeZcModels().isEmpty()) {
                ArrayList<UnsubscribeZcBean> unsubscribeZcBeens = new ArrayList<UnsubscribeZcBean>();
                for (UnsubscribeZcModel unsubscribeZcModel : bbCheckinRuleModel.getUnsubscribeZcModels()) {
                    UnsubscribeZcBean unsubscribeZcBean = new UnsubscribeZcBean();
                    unsubscribeZcBean.setBefore_day(unsubscribeZcModel.getBeforeDay().getCode());
                    unsubscribeZcBean.setRate(unsubscribeZcModel.getRate().getCode());
                    unsubscribeZcBeens.add(unsubscribeZcBean);
                }
                bbBean.setUnsubscribe_zc(unsubscribeZcBeens);
            }
        }

        // The hold id is copied last, whatever sections were present.
        bbBean.setHoldId(getHoldId());
        return bbBean;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. writeParcelable records
        // each nested model's class, which lets a null section be written and read back as null.
        dest.writeParcelable(this.bbRoomModel, flags);
        dest.writeParcelable(this.bbPricePolicyModel, flags);
        dest.writeParcelable(this.bbCheckinRuleModel, flags);
        dest.writeString(this.holdId);
    }

    /**
     * A no-argument instance has all sections null. convertToBean on it produces a bean with only
     * the facility list and a null hold id.
     */
    public BbAllModel() {
    }

    protected BbAllModel(Parcel in) {
        // Reads the fields in the same order writeToParcel wrote them. Each nested type's class
        // loader is passed so readParcelable can locate that type's CREATOR.
        this.bbRoomModel = in.readParcelable(BbRoomModel.class.getClassLoader());
        this.bbPricePolicyModel = in.readParcelable(BbPricePolicyModel.class.getClassLoader());
        this.bbCheckinRuleModel = in.readParcelable(BbCheckinRuleModel.class.getClassLoader());
        this.holdId = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<BbAllModel> CREATOR = new Parcelable.Creator<BbAllModel>() {
        @Override
        public BbAllModel createFromParcel(Parcel source) {
            return new BbAllModel(source);
        }

        @Override
        public BbAllModel[] newArray(int size) {
            return new BbAllModel[size];
        }
    };
}
