/*
 * Holds one entry with a type, a day count, benefit and rate flags, a float rate, a nation id, a
 * gift string and a nested PreferentialZcLangBean, and parcels them in declaration order. The
 * Parcel constructor reads string, int, string, string, float, string, string, then the nested
 * bean, mirroring writeToParcel exactly. Mixing up the int and float slots would misread the data
 * rather than fail.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferentialZcBean implements Parcelable {
    private String type;
    private int day_num;
    private String benefit_flag;
    private String rate_flag;
    private float rate;
    private String nation_id;
    private String gift;
    /**
     * Starts as a fresh PreferentialZcLangBean, so getLang is non-null for beans made with the
     * no-argument constructor. setLang or the Parcel constructor can still set it to null.
     */
    private PreferentialZcLangBean lang = new PreferentialZcLangBean();

    public PreferentialZcBean() {
    }

    protected PreferentialZcBean(Parcel in) {
        this.type = in.readString();
        // day_num and rate are primitives, read with readInt and readFloat at exactly the
        // positions where writeInt and writeFloat put them.
        this.day_num = in.readInt();
        this.benefit_flag = in.readString();
        this.rate_flag = in.readString();
        this.rate = in.readFloat();
        this.nation_id = in.readString();
        this.gift = in.readString();
        // Supplies PreferentialZcLangBean's class loader so the nested bean stored by
        // writeParcelable can be resolved.
        this.lang = in.readParcelable(PreferentialZcLangBean.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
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

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getNation_id() {
        return nation_id;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }

    public PreferentialZcLangBean getLang() {
        return lang;
    }

    public void setLang(PreferentialZcLangBean lang) {
        this.lang = lang;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.day_num);
        dest.writeString(this.benefit_flag);
        dest.writeString(this.rate_flag);
        dest.writeFloat(this.rate);
        dest.writeString(this.nation_id);
        dest.writeString(this.gift);
        // The nested bean is written last, with the same flags, matching the final read in the
        // Parcel constructor.
        dest.writeParcelable(this.lang, flags);
    }

    public static final Parcelable.Creator<PreferentialZcBean> CREATOR = new Parcelable.Creator<PreferentialZcBean>() {
        @Override
        public PreferentialZcBean createFromParcel(Parcel source) {
            return new PreferentialZcBean(source);
        }

        @Override
        public PreferentialZcBean[] newArray(int size) {
            return new PreferentialZcBean[size];
        }
    };
}
