/*
 * Carries the editable data of one homestay listing as lists of request beans plus a hold id, and
 * turns it into the screen model or an Android parcel. The constructor starts with one blank room
 * and empty lists. convertToModel reads only the first room and the first check-in entry, looks up
 * ids in constant tables to get display names, and returns a new BbAllModel. writeToParcel and the
 * Parcel constructor move the same nine fields in the same order, so changing one means changing
 * the other.
 */
package com.talnefen.one.android.network.requestbean.landlord.bb;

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

/*保存商家修改接口提交的 全部数据
* */
public class BbBean implements Parcelable{
    /**
     * Only element 0 is read by convertToModel; a null or empty list makes it skip the whole room
     * branch, including most of the price policy.
     */
    private ArrayList<BbRoomBean> room ;
    /**
     * Read twice in convertToModel, each time filtered with the code "02", to fill two different
     * facility lists.
     */
    private ArrayList<RoomPZBean> room_pz ;
    private ArrayList<BedTypeCountBean> bed_info ;
    private ArrayList<UnsubscribeZcBean> unsubscribe_zc ;
    private ArrayList<CheckInZcBean> check_in_zc ;
    /**
     * Each entry becomes one PricePolicyModel in the same order, whether or not room is filled.
     */
    private ArrayList<PriceBean> price ;
    private ArrayList<PreferentialZcBean> preferential_zc ;
    private ArrayList<BedAddInfoBean> bed_add_info ;
    /**
     * Unlike the lists, the constructor leaves this null; writeString and readString carry null
     * through a parcel unchanged.
     */
    private String holdId ;

    /**
     * Seeding room with one empty BbRoomBean means convertToModel on a fresh bean still takes the
     * room branch and builds room, price policy and charge models with default values. Every other
     * list starts empty, not null, so the isEmpty checks skip them.
     */
    public BbBean(){
        room = new ArrayList<BbRoomBean>() ;
        BbRoomBean bb = new BbRoomBean();
        room.add(bb) ;

        room_pz = new ArrayList<RoomPZBean>() ;
        bed_info = new ArrayList<BedTypeCountBean>() ;
        unsubscribe_zc = new ArrayList<UnsubscribeZcBean>() ;
        check_in_zc = new ArrayList<CheckInZcBean>() ;
        price = new ArrayList<PriceBean>() ;
        preferential_zc = new ArrayList<PreferentialZcBean>() ;
        bed_add_info = new ArrayList<BedAddInfoBean>() ;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or edits it changes this bean.
     */
    public ArrayList<BbRoomBean> getRoom() {
        return room;
    }

    /**
     * Stores the list as given; passing null or an empty list leaves convertToModel with no
     * BbRoomModel.
     */
    public void setRoom(ArrayList<BbRoomBean> room) {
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

    public ArrayList<BedAddInfoBean> getBed_add_info() {
        return bed_add_info;
    }

    public void setBed_add_info(ArrayList<BedAddInfoBean> bed_add_info) {
        this.bed_add_info = bed_add_info;
    }

    public String getHoldId() {
        return holdId;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    /*转化为BbAllModel
    * */
    public BbAllModel convertToModel(Context context) {
        // The null checks below create a sub-model only when BbAllModel has not already created
        // one, so they hold whatever its constructor does.
        BbAllModel bbAllModel = new BbAllModel();

        // This branch fills the room model and the main price policy; the price, discount and
        // check-in blocks after it run either way.
        if(room != null && !room.isEmpty()){
            if(bbAllModel.getBbRoomModel() == null){
                bbAllModel.setBbRoomModel(new BbRoomModel());
            }
            if(bbAllModel.getBbRoomModel().getAddressModel() == null){
                bbAllModel.getBbRoomModel().setAddressModel(new AddressModel());
            }
            BbRoomBean bbRoomBean = room.get(0);
            // Title, description and detail address all come from the language sub-object; when it
            // is null all three stay unset.
            if(bbRoomBean.getLang() != null){
                bbAllModel.getBbRoomModel().setRoomTitle(bbRoomBean.getLang().getName());
                bbAllModel.getBbRoomModel().setRoomDesc(bbRoomBean.getLang().getDescription());
                bbAllModel.getBbRoomModel().getAddressModel().setDetailAddress(bbRoomBean.getLang().getAddress());
            }
            // Each id is copied and its name looked up only when StringUtils.isNotNull accepts it,
            // so a missing id leaves both id and name unset.
            if(StringUtils.isNotNull(bbRoomBean.getProvince_id())){
                bbAllModel.getBbRoomModel().getAddressModel().setProvinceId(bbRoomBean.getProvince_id());
                String provinceName = AddressConstants.getProvinceName(bbRoomBean.getProvince_id());
                bbAllModel.getBbRoomModel().getAddressModel().setProvinceName(provinceName);
            }
            if(StringUtils.isNotNull(bbRoomBean.getCity_id())){
                bbAllModel.getBbRoomModel().getAddressModel().setCityId(bbRoomBean.getCity_id());
                // The city name lookup is keyed by province and city id together, and the district
                // lookup by all three ids, so these names depend on the province id as well.
                String cityName = AddressConstants.getCityName(bbRoomBean.getProvince_id(),bbRoomBean.getCity_id());
                bbAllModel.getBbRoomModel().getAddressModel().setCityName(cityName);
            }
            if(StringUtils.isNotNull(bbRoomBean.getDistrict_id())){
                bbAllModel.getBbRoomModel().getAddressModel().setDistrictId(bbRoomBean.getDistrict_id());
                String districtName = AddressConstants.getDistrictName(bbRoomBean.getProvince_id(),bbRoomBean.getCity_id(),bbRoomBean.getDistrict_id());
                bbAllModel.getBbRoomModel().getAddressModel().setDistrictName(districtName);
            }
            if(StringUtils.isNotNull(bbRoomBean.getNation_id())){
                bbAllModel.getBbRoomModel().getAddressModel().setNationId(bbRoomBean.getNation_id());
            }
            if(StringUtils.isNotNull(bbRoomBean.getCoordinate())){//经纬度
                // The coordinate is read as longitude first, then latitude: "121.47,31.23" gives
                // lng 121.47 and lat 31.23.
                String[] str = bbRoomBean.getCoordinate().split(",");
                bbAllModel.getBbRoomModel().getAddressModel().setLat(MathUtils.doubleValueOf(str[1]));
                bbAllModel.getBbRoomModel().getAddressModel().setLng(MathUtils.doubleValueOf(str[0]));
            }
            if( bbAllModel.getBbRoomModel().getMinsuRoomDescModel() == null){
                bbAllModel.getBbRoomModel().setMinsuRoomDescModel(new MinsuRoomDescModel());
            }
            if(StringUtils.isNotNull(bbRoomBean.getBuild_year())){
                bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setBuildYear(bbRoomBean.getBuild_year());
            }
            if(StringUtils.isNotNull(bbRoomBean.getRecent_decoration_date())){
                bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRecentDecorationYear(bbRoomBean.getRecent_decoration_date());
            }
            if(StringUtils.isNotNull(bbRoomBean.getLevel())){
                bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRoomLevel(bbRoomBean.getLevel());
            }
            if(StringUtils.isNotNull(bbRoomBean.getRoom_size())){
                bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRoomSize(bbRoomBean.getRoom_size());
            }
            if(room_pz != null && !room_pz.isEmpty()){
                // Facilities of group "02" go to the description model's list through
                // HotelBaseDescribeConstants; the same input is converted again further down
                // through PeitaoSheshiDatas.
                ArrayList<BaseDescribeModel> list = HotelBaseDescribeConstants.getModels(room_pz ,"02");
                bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setRoomPeitaoModels(list);
            }
            // These five fields are copied without any check, so whatever the bean holds, null
            // included, reaches the model.
            bbAllModel.getBbRoomModel().setMaxGuestNum(bbRoomBean.getMax_guest_num());
            bbAllModel.getBbRoomModel().setBedCount(bbRoomBean.getBed_count());
            bbAllModel.getBbRoomModel().setWifiName(bbRoomBean.getWifi_ssid());
            bbAllModel.getBbRoomModel().setWifiPwd(bbRoomBean.getWifi_passwd());
            bbAllModel.getBbRoomModel().setMinStayNum(bbRoomBean.getMin_stay_num());
            //交通区域
            ArrayList<TrafficModel> trafficModels =  TrafficAreaDataConstants.getTrafficModelOnlySelect(context,bbRoomBean.getCity_id(),bbRoomBean.getTransports_ids());
            ArrayList<CodeNameModel> areaModels = ShangquanConstants.getShangquansOnlySelect(context,bbRoomBean.getCity_id(),bbRoomBean.getArea_ids());
            TrafficAreaModel trafficAreaModel = new TrafficAreaModel();
            trafficAreaModel.setAreaModels(areaModels);
            trafficAreaModel.setTrafficModels(trafficModels);
            bbAllModel.getBbRoomModel().setTrafficAreaModel(trafficAreaModel);
            //独立设施 配套设施
            if(room_pz != null && !room_pz.isEmpty()){
                // Second use of room_pz with "02": this list goes on the room model itself, apart
                // from the description model's list set above.
                ArrayList<RoomPeitaoModel> list = PeitaoSheshiDatas.getModels(room_pz , "02") ;
                bbAllModel.getBbRoomModel().setRoomPeitaoModels(list);
            }

            // Each bed bean is copied field by field into a new model, keeping the list order, and
            // the result replaces the description model's bed counts.
            if(bed_info != null && !bed_info.isEmpty()){ //床型配置选择情况
                ArrayList<BedTypeCountModel> bedTypeCountModels = new ArrayList<BedTypeCountModel>() ;
                for(int i = 0 ;i<bed_info.size();i++){
                    BedTypeCountBean bedBean = bed_info.get(i);
                    BedTypeCountModel bedTypeCountModel = new BedTypeCountModel() ;
                    bedTypeCountModel.setBed_size_id(bedBean.getBed_size_id());
                    bedTypeCountModel.setBed_size_description(bedBean.getBed_size_description());
                    bedTypeCountModel.setBed_type_id(bedBean.getBed_type_id());
                    bedTypeCountModel.setBed_type_description(bedBean.getBed_type_description());
                    bedTypeCountModel.setBed_count(bedBean.getBed_count());
                    bedTypeCountModels.add(bedTypeCountModel);
                }
                bbAllModel.getBbRoomModel().getMinsuRoomDescModel().setBedTypeCounts(bedTypeCountModels);
            }

            if(bbAllModel.getBbRoomModel().getBbRoomTypeModel() == null){ //客房类型
                bbAllModel.getBbRoomModel().setBbRoomTypeModel(new BbRoomTypeModel());
            }
            // Each room count is turned into a code and name pair through BbRoomTypeConstants; a
            // null count leaves that part of the room type unset.
            if(bbRoomBean.getBedroom_count() != null){
                CodeNameModel roomCount = BbRoomTypeConstants.getShi(bbRoomBean.getBedroom_count());
                bbAllModel.getBbRoomModel().getBbRoomTypeModel().setBedRoom(roomCount);
            }
            if(bbRoomBean.getToilet_count() != null){
                CodeNameModel roomCount = BbRoomTypeConstants.getWei(bbRoomBean.getToilet_count());
                bbAllModel.getBbRoomModel().getBbRoomTypeModel().setToilet(roomCount);
            }
            if(bbRoomBean.getLiving_room_count() != null){
                CodeNameModel roomCount = BbRoomTypeConstants.getTing(bbRoomBean.getLiving_room_count());
                bbAllModel.getBbRoomModel().getBbRoomTypeModel().setLiveRoom(roomCount);
            }
            if(bbRoomBean.getGalley_count() != null){
                CodeNameModel roomCount = BbRoomTypeConstants.getChu(bbRoomBean.getGalley_count());
                bbAllModel.getBbRoomModel().getBbRoomTypeModel().setKitchen(roomCount);
            }

/*PricePolicyModel*/
            if(bbAllModel.getBbPricePolicyModel() == null){
                bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
            }
            // A weekday price is set only when work_day is present, and then both the workday and
            // weekend prices are passed as text through String.valueOf.
            if(StringUtils.isNotNull(bbRoomBean.getWork_day())){ //工作日
                WeekdayPriceDataModel weekdayPriceDataModel = new WeekdayPriceDataModel(
                        bbRoomBean.getWork_day(),
                        String.valueOf(bbRoomBean.getWork_day_price()),
                        String.valueOf(bbRoomBean.getWeekend_day_price())) ;
                bbAllModel.getBbPricePolicyModel().setWeekdayPriceDataModel(weekdayPriceDataModel);
            }
            // Flags use "01" for true; any other value, null included, gives false, and calling
            // equals on the literal never throws on null.
            if("01".equals(bbRoomBean.getPermmit_hours())){ //允许钟点房
                bbAllModel.getBbPricePolicyModel().setPermmitHours(true);
            }else{
                bbAllModel.getBbPricePolicyModel().setPermmitHours(false);
            }
            bbAllModel.getBbPricePolicyModel().setOnSaleFlag("01".equals(bbRoomBean.getOn_sale_flag()));
            bbAllModel.getBbPricePolicyModel().setOnSaleTime(bbRoomBean.getOn_sale_time());
            // The sale rate is turned into text to look up its option item, which becomes the
            // model's selected rate.
            CodeNameModel onSaleRate = PricePolicyModelSaleRateConstants.getOptions1Item(String.valueOf(bbRoomBean.getOn_sale_rate()));
            bbAllModel.getBbPricePolicyModel().setOnSaleRate(onSaleRate);
            // String concatenation turns the deposit into text whatever its type.
            bbAllModel.getBbPricePolicyModel().setDeposit(""+bbRoomBean.getDeposit());
            bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust("01".equals(bbRoomBean.getPermit_keys_adjust()));
            bbAllModel.getBbPricePolicyModel().setMaxPrice(bbRoomBean.getMax_price());
            bbAllModel.getBbPricePolicyModel().setMinPrice(bbRoomBean.getMin_price());

            if(bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel() == null){
                bbAllModel.getBbPricePolicyModel().setBbAdditionalChargeModel(new BbAdditionalChargeModel());
            }
            // Taken back from the policy model so the setters below change the object the policy
            // holds.
            BbAdditionalChargeModel bbAdditionalChargeModel = bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel();
            bbAdditionalChargeModel.setCan_add_clean(bbRoomBean.getCan_add_clean());
            bbAdditionalChargeModel.setCan_add_bed_flag(bbRoomBean.getCan_add_bed_flag());
            // Clean and wash prices overwrite the model only when present, so otherwise the model
            // keeps its own defaults.
            if(StringUtils.isNotNull(bbRoomBean.getClean_clean_price()))bbAdditionalChargeModel.setClean_clean_price(bbRoomBean.getClean_clean_price());
            if(StringUtils.isNotNull(bbRoomBean.getClean_wash_price()))bbAdditionalChargeModel.setClean_wash_price(bbRoomBean.getClean_wash_price());

            if(bed_add_info != null && !bed_add_info.isEmpty()){
                ArrayList<BedAddInfoModel> bedAddInfoModels = new ArrayList<BedAddInfoModel>() ;
                // Each extra-bed bean becomes one model in list order; the model setter names are
                // used as they stand.
                for(BedAddInfoBean bedAddInfoBean : bed_add_info){
                    BedAddInfoModel bedAddInfoModel = new BedAddInfoModel() ;
                    bedAddInfoModel.setBedTypeDescoription(bedAddInfoBean.getBed_type_description());
                    bedAddInfoModel.setBedTypeId(bedAddInfoBean.getBed_type_id());
                    bedAddInfoModel.setBedSizeId(bedAddInfoBean.getBed_size_id());
                    bedAddInfoModel.setBedSizeDescoription(bedAddInfoBean.getBed_size_description());
                    bedAddInfoModel.setPrice(bedAddInfoBean.getPrice());
                    bedAddInfoModels.add(bedAddInfoModel);
                }
                bbAdditionalChargeModel.setBedAddInfoModels(bedAddInfoModels);
            }

        }

        // Runs without the room branch too; for example three price beans give three
        // PricePolicyModel entries carrying date, price, counts and enable state.
        if(price != null && !price.isEmpty()){
            if(bbAllModel.getBbPricePolicyModel() == null){
                bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
            }
            ArrayList<PricePolicyModel> pricePolicyModels = new ArrayList<PricePolicyModel>();
            for(int i = 0;i<price.size();i++){
                PriceBean priceBean = price.get(i);
                PricePolicyModel pricePolicyModel = new PricePolicyModel();
                pricePolicyModel.setPrice(priceBean.getPrice());
                pricePolicyModel.setAvailableCount(priceBean.getAvailable_count());
                pricePolicyModel.setDate(priceBean.getDate());
                pricePolicyModel.setEnable(priceBean.getEnable());
                pricePolicyModel.setRoomCount(priceBean.getRoom_count());

                pricePolicyModels.add(pricePolicyModel);
            }
            bbAllModel.getBbPricePolicyModel().setPricePolicyModels(pricePolicyModels);
        }

        if(preferential_zc != null && !preferential_zc.isEmpty()){
            if(bbAllModel.getBbPricePolicyModel() == null){
                bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
            }
            ArrayList<PreferentialZcModel> preferentialZcModels = new ArrayList<PreferentialZcModel>() ;
            for(int i = 0 ;i < preferential_zc.size();i++){
                PreferentialZcBean preferentialZcBean = preferential_zc.get(i);
                PreferentialZcModel preferentialZcModel = new PreferentialZcModel();

                // The gift comes from the language object first, then from the bean itself; when
                // neither has one the gift stays unset.
                if(preferentialZcBean.getLang() != null
                        && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())){
                    preferentialZcModel.setGift(preferentialZcBean.getLang().getGift());
                }else if( StringUtils.isNotNull(preferentialZcBean.getGift())){
                    preferentialZcModel.setGift(preferentialZcBean.getGift());
                }
                preferentialZcModel.setDayNum(preferentialZcBean.getDay_num());
                preferentialZcModel.setBenefitFlag("01".equals(preferentialZcBean.getBenefit_flag()));
                preferentialZcModel.setRate(preferentialZcBean.getRate());
                preferentialZcModel.setType(preferentialZcBean.getType());
                // Every discount gets the same fixed nation text, whatever the bean holds.
                preferentialZcModel.setNation("中国");
                preferentialZcModel.setRateFlag("01".equals(preferentialZcBean.getRate_flag()));
                preferentialZcModels.add(preferentialZcModel);
            }
            bbAllModel.getBbPricePolicyModel().setPreferentialZcModels(preferentialZcModels);
        }

        // Only the first check-in entry is read, and the cancellation rules are handled inside
        // this block, so they are dropped whenever check_in_zc is empty even if unsubscribe_zc has
        // entries.
        if(check_in_zc != null && !check_in_zc.isEmpty()){
            CheckInZcBean checkInZcBean = check_in_zc.get(0);

            if(bbAllModel.getBbCheckinRuleModel() == null){
                bbAllModel.setBbCheckinRuleModel( new BbCheckinRuleModel());
            }
            bbAllModel.getBbCheckinRuleModel().setId(checkInZcBean.getId());
            bbAllModel.getBbCheckinRuleModel().setKeys_app_room_id(checkInZcBean.getKeys_app_room_id());
            bbAllModel.getBbCheckinRuleModel().setOtherPolicy(checkInZcBean.getOther_policies());
            // The bean getters are spelled "pemmit" while the model setters are spelled "permmit";
            // both are used as they stand.
            bbAllModel.getBbCheckinRuleModel().setPermmitForeignFlag("01".equals(checkInZcBean.getPemmit_foreign_flag()));
            bbAllModel.getBbCheckinRuleModel().setPermmitKidFlag("01".equals(checkInZcBean.getPemmit_kid_flag()));
            bbAllModel.getBbCheckinRuleModel().setPermmitPetFlag("01".equals(checkInZcBean.getPemmit_pet_flag()));
            bbAllModel.getBbCheckinRuleModel().setEarliestCheckinTime(checkInZcBean.getEarliest_checkin_time());
            bbAllModel.getBbCheckinRuleModel().setLatestCheckoutTime(checkInZcBean.getLatest_checkout_time());

            if(unsubscribe_zc != null && !unsubscribe_zc.isEmpty()){
                 ArrayList<UnsubscribeZcModel> unsubscribeZcModels = new ArrayList<UnsubscribeZcModel>() ;
                 for(int i= 0;i<unsubscribe_zc.size();i++){
                     UnsubscribeZcModel unsubscribeZcModel = new UnsubscribeZcModel() ;
                     // The before-day code is paired with its name. The rate name is looked up by
                     // before-day and rate together, so the same rate code can get a different
                     // name under a different before-day.
                     CodeNameModel beforeDay = new CodeNameModel(unsubscribe_zc.get(i).getBefore_day(), UnsubscribeZcConstants.getBeforeDayName(unsubscribe_zc.get(i).getBefore_day()));
                     CodeNameModel rate = new CodeNameModel(unsubscribe_zc.get(i).getRate(), UnsubscribeZcConstants.getRateName(unsubscribe_zc.get(i).getBefore_day(),unsubscribe_zc.get(i).getRate()));
                     unsubscribeZcModel.setBeforeDay(beforeDay);
                     unsubscribeZcModel.setRate(rate);
                     unsubscribeZcModels.add(unsubscribeZcModel);
                 }
                // Replaces the check-in rule model's cancellation list with one entry per bean, in
                // the same order.
                bbAllModel.getBbCheckinRuleModel().setUnsubscribeZcModels(unsubscribeZcModels);
            }
        }

        // Copied whether or not any branch ran, so a fresh bean gives a null hold id.
        bbAllModel.setHoldId(getHoldId());
        return bbAllModel ;
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly.
        // writeTypedList marks a null list so that createTypedArrayList reads it back as null, not
        // as an empty list.
        dest.writeTypedList(this.room);
        dest.writeTypedList(this.room_pz);
        dest.writeTypedList(this.bed_info);
        dest.writeTypedList(this.unsubscribe_zc);
        dest.writeTypedList(this.check_in_zc);
        dest.writeTypedList(this.price);
        dest.writeTypedList(this.preferential_zc);
        dest.writeTypedList(this.bed_add_info);
        dest.writeString(this.holdId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and each element type's CREATOR
     * rebuilds its items; the lists start empty here only when they were written empty.
     */
    protected BbBean(Parcel in) {
        this.room = in.createTypedArrayList(BbRoomBean.CREATOR);
        this.room_pz = in.createTypedArrayList(RoomPZBean.CREATOR);
        this.bed_info = in.createTypedArrayList(BedTypeCountBean.CREATOR);
        this.unsubscribe_zc = in.createTypedArrayList(UnsubscribeZcBean.CREATOR);
        this.check_in_zc = in.createTypedArrayList(CheckInZcBean.CREATOR);
        this.price = in.createTypedArrayList(PriceBean.CREATOR);
        this.preferential_zc = in.createTypedArrayList(PreferentialZcBean.CREATOR);
        this.bed_add_info = in.createTypedArrayList(BedAddInfoBean.CREATOR);
        this.holdId = in.readString();
    }

    /**
     * Android uses this static field to rebuild BbBean instances and arrays from a parcel.
     */
    public static final Creator<BbBean> CREATOR = new Creator<BbBean>() {
        @Override
        public BbBean createFromParcel(Parcel source) {
            return new BbBean(source);
        }

        @Override
        public BbBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the parcel code to
            // fill.
            return new BbBean[size];
        }
    };
}
