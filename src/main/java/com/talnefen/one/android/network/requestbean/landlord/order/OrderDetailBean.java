/*
 * Holds a landlord-side order detail as plain fields, and implements Parcelable so the whole order
 * can be passed between Android components. writeToParcel flattens the fields into a Parcel, and
 * the protected Parcel constructor rebuilds them in the same sequence. CREATOR is the entry point
 * Android uses to call that constructor. The two nested change and cancel records travel as their
 * own Parcelables inside the same Parcel. Adding, removing or reordering a field therefore has to
 * be done identically in both methods.
 */
package com.talnefen.one.android.network.requestbean.landlord.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.network.model.HotelGuestOrderCancelOrderVO;
import com.talnefen.one.android.network.model.HotelGuestOrderChangeOrderVO;

/**
 * 美捷价 房东端  订单详情RequestBean
 */
public class OrderDetailBean implements Parcelable{

	/**
	 * Apart from daynum and the two nested order objects, every field is a String, including
	 * counts, prices and status codes. Numeric values must be parsed before any arithmetic, and a
	 * missing value is null rather than zero.
	 */
	private String id;//ID
	private String cancel_edit_flag;//撤销/修改状态值：0：没申请，1:申请中，2：已响应
	private String status;//订单状态
	private String huserid;//酒店  卖家ID
	private String total_room_num;//订单总房间数
	private String type;//类型
	private String room_type;//房型
	private String pay_method_id;//支付方式ID
	private String checkout_time;//退房时间 精确到分 例 1970-01-01 00:00 
	private String checkin_time;//入住时间 精确到分 例 1970-01-01 00:00 
	private String ischeck;//判断是否为限时入住, 1：是, 0：不是
	private String pay_confirmation_flag;//支付确认码
	/**
	 * Both nested records may be null; writeParcelable and readParcelable carry a null through the
	 * Parcel and give null back.
	 */
	private HotelGuestOrderChangeOrderVO changeOrder;//订单详情页流程使用，修改订单信息
	private HotelGuestOrderCancelOrderVO cancelOrder;//订单详情页流程使用，撤销订单信息
	private String user_phone;//入住客人所填手机号
	private String total_room_price;//总房间费（不含服务费和预定费）
	private String total_pay_price;//实际应付
	private String keys_app_room_id;//房间ID
	private String user_id;//美捷主user_id
	/**
	 * Integer rather than int, so a missing day count stays null; this is why it is written with
	 * writeValue instead of writeInt.
	 */
	private Integer daynum;//天数
	private String order_date;//下单时间 精确到天 例 19700101
	private String keys_app_hotel_id;//美捷添加主酒店ID
	private String hotelname;//美捷添加主酒店名称
	private String hoteladdress;//美捷添加主酒店地址
	private String img;//酒店第一张图片
	private String orderno;//美捷主订单No
	private String user_name;//入住客人所填姓名
	private String htelephone;//酒店电话 
	private String channel;//渠道

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCancel_edit_flag() {
		return cancel_edit_flag;
	}
	public void setCancel_edit_flag(String cancel_edit_flag) {
		this.cancel_edit_flag = cancel_edit_flag;
	}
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
	public String getCheckout_time() {
		return checkout_time;
	}
	public void setCheckout_time(String checkout_time) {
		this.checkout_time = checkout_time;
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
	public HotelGuestOrderChangeOrderVO getChangeOrder() {
		return changeOrder;
	}
	public void setChangeOrder(HotelGuestOrderChangeOrderVO changeOrder) {
		this.changeOrder = changeOrder;
	}
	public HotelGuestOrderCancelOrderVO getCancelOrder() {
		return cancelOrder;
	}
	public void setCancelOrder(HotelGuestOrderCancelOrderVO cancelOrder) {
		this.cancelOrder = cancelOrder;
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
	public Integer getDaynum() {
		return daynum;
	}
	public void setDaynum(Integer daynum) {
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
	public String getHoteladdress() {
		return hoteladdress;
	}
	public void setHoteladdress(String hoteladdress) {
		this.hoteladdress = hoteladdress;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getOrderno() {
		return orderno;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getHtelephone() {
		return htelephone;
	}
	public void setHtelephone(String htelephone) {
		this.htelephone = htelephone;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}


	/**
	 * Returns 0 because none of the flattened fields holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the wire format: the Parcel constructor reads values back purely by
	 * position. A missing or swapped line shifts every later field, for example putting user_phone
	 * into cancelOrder's slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.cancel_edit_flag);
		dest.writeString(this.status);
		dest.writeString(this.huserid);
		dest.writeString(this.total_room_num);
		dest.writeString(this.type);
		dest.writeString(this.room_type);
		dest.writeString(this.pay_method_id);
		dest.writeString(this.checkout_time);
		dest.writeString(this.checkin_time);
		dest.writeString(this.ischeck);
		dest.writeString(this.pay_confirmation_flag);
		// writeParcelable records the nested object's class name before its contents, so the
		// reader can find the matching creator.
		dest.writeParcelable(this.changeOrder, flags);
		dest.writeParcelable(this.cancelOrder, flags);
		dest.writeString(this.user_phone);
		dest.writeString(this.total_room_price);
		dest.writeString(this.total_pay_price);
		dest.writeString(this.keys_app_room_id);
		dest.writeString(this.user_id);
		// writeValue writes a type tag ahead of the value, so a null Integer round-trips as null.
		// Unboxing into writeInt would throw a NullPointerException on null.
		dest.writeValue(this.daynum);
		dest.writeString(this.order_date);
		dest.writeString(this.keys_app_hotel_id);
		dest.writeString(this.hotelname);
		dest.writeString(this.hoteladdress);
		dest.writeString(this.img);
		dest.writeString(this.orderno);
		dest.writeString(this.user_name);
		dest.writeString(this.htelephone);
		dest.writeString(this.channel);
	}

	/**
	 * Leaves every field null until setters fill it; callers building a bean by hand start here.
	 */
	public OrderDetailBean() {
	}

	/**
	 * Reads fields back in exactly the sequence writeToParcel wrote them. It is protected, so
	 * outside code reaches it through CREATOR.
	 */
	protected OrderDetailBean(Parcel in) {
		this.id = in.readString();
		this.cancel_edit_flag = in.readString();
		this.status = in.readString();
		this.huserid = in.readString();
		this.total_room_num = in.readString();
		this.type = in.readString();
		this.room_type = in.readString();
		this.pay_method_id = in.readString();
		this.checkout_time = in.readString();
		this.checkin_time = in.readString();
		this.ischeck = in.readString();
		this.pay_confirmation_flag = in.readString();
		// The nested type's class loader is passed so readParcelable can load the class named in
		// the Parcel and call its creator.
		this.changeOrder = in.readParcelable(HotelGuestOrderChangeOrderVO.class.getClassLoader());
		this.cancelOrder = in.readParcelable(HotelGuestOrderCancelOrderVO.class.getClassLoader());
		this.user_phone = in.readString();
		this.total_room_price = in.readString();
		this.total_pay_price = in.readString();
		this.keys_app_room_id = in.readString();
		this.user_id = in.readString();
		// readValue returns Object; the cast is safe because writeValue stored either an Integer
		// or a null tag.
		this.daynum = (Integer) in.readValue(Integer.class.getClassLoader());
		this.order_date = in.readString();
		this.keys_app_hotel_id = in.readString();
		this.hotelname = in.readString();
		this.hoteladdress = in.readString();
		this.img = in.readString();
		this.orderno = in.readString();
		this.user_name = in.readString();
		this.htelephone = in.readString();
		this.channel = in.readString();
	}

	/**
	 * Android looks up this public static field by the exact name CREATOR when unparcelling.
	 * newArray only allocates a typed array of nulls for the framework to fill.
	 */
	public static final Parcelable.Creator<OrderDetailBean> CREATOR = new Parcelable.Creator<OrderDetailBean>() {
		@Override
		public OrderDetailBean createFromParcel(Parcel source) {
			return new OrderDetailBean(source);
		}

		@Override
		public OrderDetailBean[] newArray(int size) {
			return new OrderDetailBean[size];
		}
	};
}
