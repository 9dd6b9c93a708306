/*
 * Holds one hotel room's detail as the server sends it, mostly as raw strings and nested beans,
 * and carries it between Android components as a Parcelable. convertToModel builds a fresh
 * HotelAllModel from these fields plus a hotel name and address supplied by the caller. It fills
 * the hotel data, the room data, and a pricing policy with extra charges, dated prices and
 * preferential rules, then the check-in and cancellation rules. Flag strings become booleans by
 * comparison with "01", numeric strings are parsed through MathUtils, and code strings are matched
 * to display names through constant tables. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order.
 */
package com.talnefen.one.android.network.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.constants.PeitaoSheshiDatas;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.constants.UnsubscribeZcConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.AdditionalChargeModel;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelCheckinRuleModel;
import com.talnefen.one.android.model.landlord.hotel.HotelModel;
import com.talnefen.one.android.model.landlord.hotel.HotelPricePolicyModel;
import com.talnefen.one.android.model.landlord.hotel.HotelRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.network.model.KeysVo;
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
 * Instances start empty through the public constructor and are filled by setters, or are rebuilt
 * from a Parcel through CREATOR.
 */
public class FindHotelRoomDetailBean implements Parcelable {

	private String can_order_flag;  //判断是否可以预定
	private String can_add_bed_flag; // 判断是否可以加床         
	private int count;                                       
	private String reason;          
	private String bed_count;          
	private String deposit;           
	private String img;    
	private String add_bed_price;   
	private String sentiment_ids;        
	private String permit_keys_adjust;     
	private String type;                  
	private String on_sale_rate;     
	private String room_type;             
	private String room_size;             
	private String id;      
	private String title;                        
	private String eyzc_price;  
	private String min_price;             
	/**
	 * Kept as an int, unlike most counts here, so convertToModel copies it into the room model
	 * without parsing; it is 0 when never set.
	 */
	private int min_stay_num;                   
	private String decoraion_type_ids;     
	private String work_day;                     
	private String can_eyzc;                    
	/**
	 * Flag string: convertToModel treats only "01" as true, so null or any other value gives
	 * false.
	 */
	private String permmit_hours; 
	/**
	 * Numeric text that convertToModel turns into the room count with MathUtils.integerValueOf,
	 * but only when StringUtils.isNotNull accepts it.
	 */
	private String room_num;                    
	private String currency_unit_id; 
	private String max_guest_num;                     
	private String status; 
	/**
	 * Used together with work_day and weekend_day_price to build the weekday price model, which is
	 * created only when work_day is present.
	 */
	private String work_day_price; 
	private String add_bed_breakfast_price; 
	private String on_sale_flag; 
	private String on_sale_time;                     
	private String weekend_day; 
	private String add_bed_breakfast_num; 
	private String weekend_day_price; 
	private String comment; 
	private String checkin_notification;
	private String max_price;                  
	private String keys_app_hotel_id;             
	private String free_breakfast_count;   
	private String cancel_policy_text;
	private List<ImgBean> imgs;
	/**
	 * Gates the whole check-in conversion. Cancellation rules in unsubscribe_zc are converted only
	 * when this is non-null.
	 */
	private CheckInZcBean check_in_zc;
	private ArrayList<RoomPZBean> room_pz;
	/**
	 * Like the other nested lists, this is mapped item by item into a model list; a null or empty
	 * list leaves the matching model list unset.
	 */
	private ArrayList<BedTypeCountBean> bed_info;
	private ArrayList<PreferentialZcBean> preferential_zc;
	private ArrayList<UnsubscribeZcBean> unsubscribe_zc;
	private ArrayList<PriceBean> price;
	private KeysVo keys;
	private String htelephone;
	
	

	/**
	 * Not read by convertToModel; it travels in the parcel directly after count.
	 */
	private int iscount;

	public int getIscount() {
		return iscount;
	}

	public void setIscount(int iscount) {
		this.iscount = iscount;
	}

	/**
	 * Builds a new model on every call and only reads this bean. HotelName and address fill the
	 * hotel model's name and detail address, each only when StringUtils.isNotNull accepts it;
	 * otherwise those properties keep their defaults.
	 */
	public HotelAllModel convertToModel(String HotelName, String address) {
		HotelAllModel hotelAllModel = new HotelAllModel();
		// These guards add a hotel model and an address model only if the fresh HotelAllModel
		// lacks them, so the setters below have an object to write to.
		if (hotelAllModel.getHotelModel() == null) {
			hotelAllModel.setHotelModel(new HotelModel());
		}
		if (hotelAllModel.getHotelModel().getAddressModel() == null) {
			hotelAllModel.getHotelModel().setAddressModel(new AddressModel());
		}
		if (StringUtils.isNotNull(type)) {
			hotelAllModel.getHotelModel().setType(type);
		}
		if (StringUtils.isNotNull(HotelName)) {
			hotelAllModel.getHotelModel().setHotelName(HotelName);
		}
		if (StringUtils.isNotNull(address)) {
			hotelAllModel.getHotelModel().getAddressModel()
					.setDetailAddress(address);
		}

		// The room model is always replaced with a new one, so nothing from a default room model
		// survives.
		hotelAllModel.setHotelRoomModel(new HotelRoomModel());
		if (StringUtils.isNotNull(room_type)) {
			hotelAllModel.getHotelRoomModel().setHotelType(room_type);
		}
		if (StringUtils.isNotNull(room_size)) {
			hotelAllModel.getHotelRoomModel().setHotelArea(room_size);
		}
		if (StringUtils.isNotNull(room_num)) {
			hotelAllModel.getHotelRoomModel().setRoomCount(
					MathUtils.integerValueOf(room_num));
		}
		// The breakfast count is parsed with the same MathUtils parser as the room count.
		if (StringUtils.isNotNull(free_breakfast_count)) {
			hotelAllModel.getHotelRoomModel().setBreakfastCount(
					MathUtils.integerValueOf(free_breakfast_count));
		}
		
		// Copies each bed entry field by field in list order; for example, two BedTypeCountBeans
		// give two BedTypeCountModels in the same order.
		if (bed_info != null && !bed_info.isEmpty()) {
			ArrayList<BedTypeCountModel> bedTypeCountModels = new ArrayList<>();
			for (BedTypeCountBean bean:bed_info) {
				BedTypeCountModel model = new BedTypeCountModel();
				model.setBed_size_id(bean.getBed_size_id());
				model.setBed_size_description(bean.getBed_size_description());
				model.setBed_type_id(bean.getBed_type_id());
				model.setBed_type_description(bean.getBed_type_description());
				model.setBed_count(bean.getBed_count());
				bedTypeCountModels.add(model);
			}
			hotelAllModel.getHotelRoomModel().setBedTypeCountModels(
					bedTypeCountModels);
		}

		ArrayList<RoomPeitaoModel> roomPeitaoModels = PeitaoSheshiDatas.getModels(room_pz, "02");  //获取配套设施为酒店
		// The facility list is stored exactly as getModels returns it, with no null or empty check
		// on room_pz here.
		hotelAllModel.getHotelRoomModel().setPeitaoModels(roomPeitaoModels);
		
		HotelPricePolicyModel hotelPricePolicyModel = new HotelPricePolicyModel();
		hotelAllModel.setHotelPricePolicyModel(hotelPricePolicyModel);
		// work_day_price and weekend_day_price are passed as they are and may be null; weekend_day
		// itself is not passed.
		if (StringUtils.isNotNull(work_day)) {
			WeekdayPriceDataModel weekdayPriceDataModel = new WeekdayPriceDataModel(
					work_day, work_day_price, weekend_day_price);
			hotelPricePolicyModel.setWeekdayPriceDataModel(weekdayPriceDataModel);
		}
		// Only the exact string "01" sets hours permission; null takes the false branch because
		// the call is made on the literal.
		if ("01".equals(permmit_hours)) {
			hotelPricePolicyModel.setPermmitHours(true);
		} else {
			hotelPricePolicyModel.setPermmitHours(false);
		}
		// on_sale_flag follows the same "01" rule, while on_sale_time is copied raw.
		hotelPricePolicyModel.setOnSaleFlag("01".equals(on_sale_flag));
		hotelPricePolicyModel.setOnSaleTime(on_sale_time);

		// The sale rate code is turned into a code-and-name pair by the constant table, and the
		// result is stored even if on_sale_rate is null.
		CodeNameModel onSaleRate = PricePolicyModelSaleRateConstants
				.getOptions1Item(on_sale_rate);
		hotelPricePolicyModel.setOnSaleRate(onSaleRate);

		if (StringUtils.isNotNull(deposit)) {
			hotelPricePolicyModel.setDeposit(deposit);
		}
		hotelPricePolicyModel.setPermmitHours("01".equals(permmit_hours));
		hotelPricePolicyModel
				.setPermitKeysAdjust("01".equals(permit_keys_adjust));
		// Max and min prices are parsed to doubles only when present; when absent, the policy
		// model keeps its own defaults.
		if (StringUtils.isNotNull(max_price)) {
			hotelPricePolicyModel.setMaxPrice(MathUtils
					.doubleValueOf(max_price));
		}
		if (StringUtils.isNotNull(min_price)) {
			hotelPricePolicyModel.setMinPrice(MathUtils
					.doubleValueOf(min_price));
		}

		// //////////////附加费用////////////////
		AdditionalChargeModel additionalChargeModel = new AdditionalChargeModel();
		// Extra charges: the prices are parsed to doubles when present, while the add-bed flag and
		// breakfast count are passed on as raw strings.
		if (StringUtils.isNotNull(add_bed_breakfast_price)) {
			additionalChargeModel.setAdd_bed_breakfast_price(MathUtils
					.doubleValueOf(add_bed_breakfast_price));
		}

		// Unlike the other flags, this one is not compared with "01"; the model receives the
		// server string unchanged.
		additionalChargeModel.setCan_add_bed_flag(can_add_bed_flag);

		if (StringUtils.isNotNull(add_bed_price)) {

			additionalChargeModel.setAdd_bed_price(MathUtils
					.doubleValueOf(add_bed_price));

		}
		
		additionalChargeModel.setAdd_bed_breakfast_num(add_bed_breakfast_num);
		
		// The charge model is attached even when every charge field was empty, so the policy model
		// always gets one.
		hotelAllModel.getHotelPricePolicyModel().setAdditionalChargeModel(
				additionalChargeModel);

		// //////////////附加费用////////////////

		hotelAllModel.getHotelRoomModel().setMin_stay_num(min_stay_num);

		// Each dated PriceBean becomes one PricePolicyModel in the same order, for example three
		// dates give three models. A null or empty price list leaves the policy's dated prices
		// unset.
		if (price != null && !price.isEmpty()) {
			ArrayList<PricePolicyModel> pricePolicyModels = new ArrayList<>();
			for (int i = 0; i < price.size(); i++) {
				PriceBean priceBean = price.get(i);
				PricePolicyModel pricePolicyModel = new PricePolicyModel();
				pricePolicyModel.setAvailableCount(priceBean
						.getAvailable_count());
				pricePolicyModel.setDate(priceBean.getDate());
				pricePolicyModel.setPrice(priceBean.getPrice());
				pricePolicyModel.setEnable(priceBean.getEnable());
				pricePolicyModel.setRoomCount(priceBean.getRoom_count());
				pricePolicyModels.add(pricePolicyModel);
			}

			hotelAllModel.getHotelPricePolicyModel().setPricePolicyModels(
					pricePolicyModels);
		}

		if (preferential_zc != null && !preferential_zc.isEmpty()) {
			ArrayList<PreferentialZcModel> preferentialZcModels = new ArrayList<>();
			for (int i = 0; i < preferential_zc.size(); i++) {
				PreferentialZcBean preferentialZcBean = preferential_zc.get(i);
				PreferentialZcModel preferentialZcModel = new PreferentialZcModel();
				// A localized gift is preferred. If getLang() is non-null with gift "A" and the
				// bean's own gift is "B", the model gets "A". If the localized gift is missing or
				// empty, it gets "B". If both are empty, the gift stays unset.
				if (preferentialZcBean.getLang() != null 
						&& StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
					preferentialZcModel.setGift(preferentialZcBean.getLang().getGift());
				} else if (StringUtils.isNotNull(preferentialZcBean.getGift())) {
					preferentialZcModel.setGift(preferentialZcBean.getGift());
				}
				preferentialZcModel.setDayNum(preferentialZcBean.getDay_num());
				// Benefit and rate flags follow the "01" rule, so any other value, including null,
				// gives false.
				preferentialZcModel.setBenefitFlag("01".equals(preferentialZcBean.getBenefit_flag()));
				preferentialZcModel.setRate(preferentialZcBean.getRate());
				preferentialZcModel.setType(preferentialZcBean.getType());
				// Every preferential model gets this same fixed nation string, whatever the bean
				// holds.
				preferentialZcModel.setNation("中国");

				preferentialZcModel.setRateFlag("01".equals(preferentialZcBean.getRate_flag()));

				preferentialZcModels.add(preferentialZcModel);

			}
			hotelAllModel.getHotelPricePolicyModel().setPreferentialZcModels(
					preferentialZcModels);
		}

		// The check-in rule model is built only from a non-null check_in_zc, and its fields are
		// copied as raw values.
		if (check_in_zc != null) {
			HotelCheckinRuleModel hotelCheckinRuleModel = new HotelCheckinRuleModel();
			hotelCheckinRuleModel.setId(check_in_zc.getId());
			hotelCheckinRuleModel.setKeys_app_room_id(check_in_zc
					.getKeys_app_room_id());
			hotelCheckinRuleModel.setOtherPolicy(check_in_zc.getOther_policies());
			hotelCheckinRuleModel.setEarliestCheckinTime(check_in_zc.getEarliest_checkin_time());
			hotelCheckinRuleModel.setLatestCheckoutTime(check_in_zc.getLatest_checkout_time());
			hotelAllModel.setHotelCheckinRuleModel(hotelCheckinRuleModel);
			// 取消政策
			if (unsubscribe_zc != null && !unsubscribe_zc.isEmpty()) {
				ArrayList<UnsubscribeZcModel> unsubscribeZcModels = new ArrayList<>();
				for (int i = 0; i < unsubscribe_zc.size(); i++) {
					UnsubscribeZcModel unsubscribeZcModel = new UnsubscribeZcModel();
					// Each cancellation rule becomes a pair of code-and-name models; the
					// before-day name is looked up from the before-day code alone.
					CodeNameModel beforeDay = new CodeNameModel(
							unsubscribe_zc.get(i).getBefore_day(),
							UnsubscribeZcConstants.getBeforeDayName(unsubscribe_zc
									.get(i).getBefore_day()));
					// The rate's display name depends on both the before-day code and the rate
					// code, so the same rate can get a different name under a different
					// before-day.
					CodeNameModel rate = new CodeNameModel(
							unsubscribe_zc.get(i).getRate(),
							UnsubscribeZcConstants.
							getRateName(unsubscribe_zc.get(i).getBefore_day(), unsubscribe_zc.get(i).getRate()));
							

					unsubscribeZcModel.setBeforeDay(beforeDay);
					unsubscribeZcModel.setRate(rate);

					unsubscribeZcModels.add(unsubscribeZcModel);
				}
				// The check-in rule model was set a few lines above in this branch, so
				// getHotelCheckinRuleModel() returns the model the list attaches to.
				hotelAllModel.getHotelCheckinRuleModel().setUnsubscribeZcModels(
						unsubscribeZcModels);
			}

		}

		// Sections whose source data was missing stay unset on the returned model, so callers must
		// handle null sub-models such as the check-in rules.
		return hotelAllModel;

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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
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

	public int getMin_stay_num() {
		return min_stay_num;
	}

	public void setMin_stay_num(int min_stay_num) {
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

	public String getCheckin_notification() {
		return checkin_notification;
	}

	public void setCheckin_notification(String checkin_notification) {
		this.checkin_notification = checkin_notification;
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

	public String getCancel_policy_text() {
		return cancel_policy_text;
	}

	public void setCancel_policy_text(String cancel_policy_text) {
		this.cancel_policy_text = cancel_policy_text;
	}

	public List<ImgBean> getImgs() {
		return imgs;
	}

	public void setImgs(List<ImgBean> imgs) {
		this.imgs = imgs;
	}

	public CheckInZcBean getCheck_in_zc() {
		return check_in_zc;
	}

	public void setCheck_in_zc(CheckInZcBean check_in_zc) {
		this.check_in_zc = check_in_zc;
	}

	/**
	 * Returns the held list itself, so changes a caller makes to it affect later calls to
	 * convertToModel and writeToParcel.
	 */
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
	 * Leaves every reference field null and the three int fields at 0 until setters or a parser
	 * fill them.
	 */
	public FindHotelRoomDetailBean() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the written fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the reads in the Parcel constructor one for one. iscount
		// is written right after count, and cancel_policy_text comes last, so a new field must go
		// in the same position in both methods.
		dest.writeString(this.can_order_flag);
		dest.writeString(this.can_add_bed_flag);
		dest.writeInt(this.count);
		dest.writeInt(this.iscount);
		dest.writeString(this.reason);
		dest.writeString(this.bed_count);
		dest.writeString(this.deposit);
		dest.writeString(this.img);
		dest.writeString(this.add_bed_price);
		dest.writeString(this.sentiment_ids);
		dest.writeString(this.permit_keys_adjust);
		dest.writeString(this.type);
		dest.writeString(this.on_sale_rate);
		dest.writeString(this.room_type);
		dest.writeString(this.room_size);
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.eyzc_price);
		dest.writeString(this.min_price);
		dest.writeInt(this.min_stay_num);
		dest.writeString(this.decoraion_type_ids);
		dest.writeString(this.work_day);
		dest.writeString(this.can_eyzc);
		dest.writeString(this.permmit_hours);
		dest.writeString(this.room_num);
		dest.writeString(this.currency_unit_id);
		dest.writeString(this.max_guest_num);
		dest.writeString(this.status);
		dest.writeString(this.work_day_price);
		dest.writeString(this.add_bed_breakfast_price);
		dest.writeString(this.on_sale_flag);
		dest.writeString(this.on_sale_time);
		dest.writeString(this.weekend_day);
		dest.writeString(this.add_bed_breakfast_num);
		dest.writeString(this.weekend_day_price);
		dest.writeString(this.comment);
		dest.writeString(this.checkin_notification);
		dest.writeString(this.max_price);
		dest.writeString(this.keys_app_hotel_id);
		dest.writeString(this.free_breakfast_count);
		dest.writeString(this.htelephone);
		// writeTypedList writes a null marker for a null list, and createTypedArrayList reads that
		// marker back as null, so null lists survive the round trip.
		dest.writeTypedList(this.imgs);
		// writeParcelable records the concrete class, which the reader resolves with the class
		// loader it is given.
		dest.writeParcelable(this.check_in_zc, flags);
		dest.writeTypedList(this.room_pz);
		dest.writeTypedList(this.bed_info);
		dest.writeTypedList(this.preferential_zc);
		dest.writeTypedList(this.unsubscribe_zc);
		dest.writeTypedList(this.price);
		dest.writeParcelable(this.keys, flags);
		// Written last, so its read must stay last in the Parcel constructor.
		dest.writeString(this.cancel_policy_text);
	}

	/**
	 * Called only through CREATOR; it reads the fields in exactly the order writeToParcel wrote
	 * them.
	 */
	protected FindHotelRoomDetailBean(Parcel in) {
		this.can_order_flag = in.readString();
		this.can_add_bed_flag = in.readString();
		this.count = in.readInt();
		this.iscount = in.readInt();
		this.reason = in.readString();
		this.bed_count = in.readString();
		this.deposit = in.readString();
		this.img = in.readString();
		this.add_bed_price = in.readString();
		this.sentiment_ids = in.readString();
		this.permit_keys_adjust = in.readString();
		this.type = in.readString();
		this.on_sale_rate = in.readString();
		this.room_type = in.readString();
		this.room_size = in.readString();
		this.id = in.readString();
		this.title = in.readString();
		this.eyzc_price = in.readString();
		this.min_price = in.readString();
		this.min_stay_num = in.readInt();
		this.decoraion_type_ids = in.readString();
		this.work_day = in.readString();
		this.can_eyzc = in.readString();
		this.permmit_hours = in.readString();
		this.room_num = in.readString();
		this.currency_unit_id = in.readString();
		this.max_guest_num = in.readString();
		this.status = in.readString();
		this.work_day_price = in.readString();
		this.add_bed_breakfast_price = in.readString();
		this.on_sale_flag = in.readString();
		this.on_sale_time = in.readString();
		this.weekend_day = in.readString();
		this.add_bed_breakfast_num = in.readString();
		this.weekend_day_price = in.readString();
		this.comment = in.readString();
		this.checkin_notification = in.readString();
		this.max_price = in.readString();
		this.keys_app_hotel_id = in.readString();
		this.free_breakfast_count = in.readString();
		this.htelephone = in.readString();
		// Each list is rebuilt with its element type's CREATOR, which must match the element type
		// written by writeTypedList.
		this.imgs = in.createTypedArrayList(ImgBean.CREATOR);
		this.check_in_zc = in.readParcelable(CheckInZcBean.class.getClassLoader());
		this.room_pz = in.createTypedArrayList(RoomPZBean.CREATOR);
		this.bed_info = in.createTypedArrayList(BedTypeCountBean.CREATOR);
		this.preferential_zc = in.createTypedArrayList(PreferentialZcBean.CREATOR);
		this.unsubscribe_zc = in.createTypedArrayList(UnsubscribeZcBean.CREATOR);
		this.price = in.createTypedArrayList(PriceBean.CREATOR);
		this.keys = in.readParcelable(KeysVo.class.getClassLoader());
		this.cancel_policy_text = in.readString();
	}

	/**
	 * Android finds this static field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<FindHotelRoomDetailBean> CREATOR = new Parcelable.Creator<FindHotelRoomDetailBean>() {
		@Override
		public FindHotelRoomDetailBean createFromParcel(Parcel source) {
			return new FindHotelRoomDetailBean(source);
		}

		@Override
		public FindHotelRoomDetailBean[] newArray(int size) {
			// Returns an array of nulls of the requested size, which the framework fills itself.
			return new FindHotelRoomDetailBean[size];
		}
	};
}
