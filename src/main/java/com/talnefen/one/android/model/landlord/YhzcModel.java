/*
 * Holds seven string fields, among them a room id, a day count and a rate, on top of BaseModel,
 * and makes them Parcelable. The Parcel constructor and writeToParcel both handle the base class
 * first, then the seven strings in declaration order, so a new field must be added at the same
 * position on both sides. CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.BaseModel;

/**
 * 优惠政策 实体类
 **/
public class YhzcModel extends BaseModel {
	private String keys_app_room_id; // 房源Id
	private String type; // 优惠政策类型
	private String day_num; // 天数
	private String benefit_flag; // 优惠政策介绍
	private String rate_flag; // 折扣类型
	private String rate; // 折扣
	private String nation_id; // 国家id

	public YhzcModel() {
		super();
	}

	protected YhzcModel(Parcel in) {
		// Base fields are read before this class's own, matching the order in writeToParcel.
		super(in);
		this.keys_app_room_id = in.readString();
		this.type = in.readString();
		this.day_num = in.readString();
		this.benefit_flag = in.readString();
		this.rate_flag = in.readString();
		this.rate = in.readString();
		this.nation_id = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing the base first keeps the layout aligned with super(in) in the Parcel
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(this.keys_app_room_id);
		dest.writeString(this.type);
		dest.writeString(this.day_num);
		dest.writeString(this.benefit_flag);
		dest.writeString(this.rate_flag);
		dest.writeString(this.rate);
		dest.writeString(this.nation_id);
	}

	/**
	 * Declaring CREATOR on this class is what makes a parcel read back as YhzcModel rather than as
	 * the base type.
	 */
	public static final Parcelable.Creator<YhzcModel> CREATOR = new Parcelable.Creator<YhzcModel>() {
		@Override
		public YhzcModel createFromParcel(Parcel source) {
			return new YhzcModel(source);
		}

		@Override
		public YhzcModel[] newArray(int size) {
			return new YhzcModel[size];
		}
	};

	public String getKeys_app_room_id() {
		return keys_app_room_id;
	}

	public void setKeys_app_room_id(String keys_app_room_id) {
		this.keys_app_room_id = keys_app_room_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDay_num() {
		return day_num;
	}

	public void setDay_num(String day_num) {
		this.day_num = day_num;
	}

	public String getBenefit_flag() {
		return benefit_flag;
	}

	public void setBenefit_flag(String benefit_flag) {
		this.benefit_flag = benefit_flag;
	}

	public String getRate_flag() {
		return rate_flag;
	}

	public void setRate_flag(String rate_flag) {
		this.rate_flag = rate_flag;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getNation_id() {
		return nation_id;
	}

	public void setNation_id(String nation_id) {
		this.nation_id = nation_id;
	}
}
