/*
 * Bean for one guest booking as listed to the user, covering hotel and room keys, stay dates, room
 * count and prices, payment, contact details and the flags behind the cancel and change options.
 * Every field is filled through its setter and read through its getter, with no checks or derived
 * values. Almost every value, including counts, prices and flags, is held as a string, so callers
 * must parse or compare them themselves; only daynum is an int, and it defaults to 0 when never
 * set. It extends NoResultVO, so it also carries whatever that class declares.
 */
package com.talnefen.one.android.network.model;

/**
 * Suppresses serial warnings for this class, which declares no serialVersionUID.
 */
@SuppressWarnings("serial")
public class GuestOrderVO extends NoResultVO {
	
    /**
     * Own id of this record, stored separately from order_id and orderno, so callers must use
     * whichever field the data actually fills.
     */
    private String id;
    /**
     * Key of the booked room; paired with keys_app_hotel_id below for the hotel.
     */
    private String keys_app_room_id;
    private String keys_app_hotel_id;
    // 预订类型
    private String type;
	// 订单状态
    private String status;
    private String channel;
    // 预订房间类型
    private String room_type;
    private String huserid;
    // 预订的房间总数
    private String total_room_num;
    // 入住日期
    private String checkin_time;
    // 离开日期
    private String checkout_time;
    /**
     * Number of nights as an int; unlike the string fields, it reads 0 rather than null when never
     * set.
     */
    private int daynum;
    // 房间总价
    private String total_room_price;
    /**
     * Amount to pay, held beside total_room_price; nothing here computes one from the other, so
     * each is only what was set.
     */
    private String total_pay_price;
    // 支付方式
    private String pay_method_id;
    // 预订人姓名
    private String user_name;
    // 电话
    private String user_phone;
    private String img;
    /**
     * Flag kept as a string; its allowed values are not checked anywhere in this class.
     */
    private String ischeck;
    // 是否已付款
    private String pay_confirmation_flag;
    private String htelephone;
    // 预订人ID
    private String user_id;
    // 是否可以显示取消按钮
    private String cancel_edit_flag;
    // 预订ID
    private String order_id;
    // 预订单编号
    private String orderno;
    // 下单日期
    private String order_date;
    private String hotelname;
    private String hoteladdress;
    // 是否可变更
    private String change_status;
    
    /**
     * Returns the raw flag string; callers decide from it whether to show cancel, and a null means
     * it was never set.
     */
    public String getCancel_edit_flag() {
        return cancel_edit_flag;
    }

    public void setCancel_edit_flag(String cancel_edit_flag) {
        this.cancel_edit_flag = cancel_edit_flag;
    }

    /**
     * Returns the order status text unchanged; no mapping to named states happens here.
     */
    public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHuserid() {
		return huserid;
	}

	public void setHuserid(String huserid) {
		this.huserid = huserid;
	}

	public String getTotal_room_num() {
		return total_room_num;
	}

	public void setTotal_room_num(String total_room_num) {
		this.total_room_num = total_room_num;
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


	public String getPay_method_id() {
		return pay_method_id;
	}

	public void setPay_method_id(String pay_method_id) {
		this.pay_method_id = pay_method_id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCheckout_time() {
		return checkout_time;
	}

	public void setCheckout_time(String checkout_time) {
		this.checkout_time = checkout_time;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCheckin_time() {
		return checkin_time;
	}

	public void setCheckin_time(String checkin_time) {
		this.checkin_time = checkin_time;
	}

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	public String getPay_confirmation_flag() {
		return pay_confirmation_flag;
	}

	public void setPay_confirmation_flag(String pay_confirmation_flag) {
		this.pay_confirmation_flag = pay_confirmation_flag;
	}

	public String getHtelephone() {
		return htelephone;
	}

	public void setHtelephone(String htelephone) {
		this.htelephone = htelephone;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getTotal_room_price() {
		return total_room_price;
	}

	public void setTotal_room_price(String total_room_price) {
		this.total_room_price = total_room_price;
	}

	public String getTotal_pay_price() {
		return total_pay_price;
	}

	public void setTotal_pay_price(String total_pay_price) {
		this.total_pay_price = total_pay_price;
	}

	public String getKeys_app_room_id() {
		return keys_app_room_id;
	}

	public void setKeys_app_room_id(String keys_app_room_id) {
		this.keys_app_room_id = keys_app_room_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Returns 0 rather than null when unset; it is the only getter in this class that returns a
	 * primitive.
	 */
	public int getDaynum() {
		return daynum;
	}

	public void setDaynum(int daynum) {
		this.daynum = daynum;
	}

	public String getOrder_date() {
		return order_date;
	}

	public void setOrder_date(String order_date) {
		this.order_date = order_date;
	}

	public String getKeys_app_hotel_id() {
		return keys_app_hotel_id;
	}

	public void setKeys_app_hotel_id(String keys_app_hotel_id) {
		this.keys_app_hotel_id = keys_app_hotel_id;
	}

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getHoteladdress() {
		return hoteladdress;
	}

	public void setHoteladdress(String hoteladdress) {
		this.hoteladdress = hoteladdress;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getChange_status() {
		return change_status;
	}

	public void setChange_status(String change_status) {
		this.change_status = change_status;
	}
}
