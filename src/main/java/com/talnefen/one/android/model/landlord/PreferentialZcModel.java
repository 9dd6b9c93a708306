/*
 * Holds one discount rule, a type, a night count, two switches, a rate, a nation and gift text,
 * and flattens it into a Parcel. Boxed dayNum and rate go through writeValue and readValue,
 * booleans through single bytes, and Strings directly, all in one shared order.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferentialZcModel implements Parcelable {
    //优惠类型
    private String type;
    //住X晚
    private Integer dayNum;
    //住X晚优惠
    private boolean benefitFlag;
    //折扣优惠
    private boolean rateFlag;
    //折扣的比率值
    private Float rate;
    /**
     * Preset non-empty default; the Parcel constructor replaces it with whatever was written,
     * including null.
     */
    private String nation = "中国";
    //赠送内容
    private String gift = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getDayNum() {
        return dayNum;
    }

    public void setDayNum(Integer dayNum) {
        this.dayNum = dayNum;
    }

    public boolean isBenefitFlag() {
        return benefitFlag;
    }

    public void setBenefitFlag(boolean benefitFlag) {
        this.benefitFlag = benefitFlag;
    }

    public boolean isRateFlag() {
        return rateFlag;
    }

    public void setRateFlag(boolean rateFlag) {
        this.rateFlag = rateFlag;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public PreferentialZcModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeValue(this.dayNum);
        // The boolean becomes 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.benefitFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rateFlag ? (byte) 1 : (byte) 0);
        dest.writeValue(this.rate);
        dest.writeString(this.nation);
        dest.writeString(this.gift);
    }

    protected PreferentialZcModel(Parcel in) {
        this.type = in.readString();
        // readValue returns null where null was written; the cast to Integer holds only because
        // writeValue put an Integer or null at this position.
        this.dayNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.benefitFlag = in.readByte() != 0;
        this.rateFlag = in.readByte() != 0;
        this.rate = (Float) in.readValue(Float.class.getClassLoader());
        this.nation = in.readString();
        this.gift = in.readString();
    }

    public static final Parcelable.Creator<PreferentialZcModel> CREATOR = new Parcelable.Creator<PreferentialZcModel>() {
        @Override
        public PreferentialZcModel createFromParcel(Parcel source) {
            return new PreferentialZcModel(source);
        }

        @Override
        public PreferentialZcModel[] newArray(int size) {
            return new PreferentialZcModel[size];
        }
    };
}
