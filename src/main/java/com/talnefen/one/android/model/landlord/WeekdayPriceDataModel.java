package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekdayPriceDataModel implements Parcelable {
    private String weekdayPrice;
    private String weekendPrice;
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    private boolean sunday;
    private String weekdays;
    private String weekends;

    public WeekdayPriceDataModel(String weekdays, String weekdayPrice, String weekendPrice) {
        this.weekdays = weekdays;
        this.weekdayPrice = weekdayPrice;
        this.weekendPrice = weekendPrice;
    }

    public String getWeekdayPrice() {
        return weekdayPrice;
    }

    public void setWeekdayPrice(String weekdayPrice) {
        this.weekdayPrice = weekdayPrice;
    }

    public String getWeekendPrice() {
        return weekendPrice;
    }

    public void setWeekendPrice(String weekendPrice) {
        this.weekendPrice = weekendPrice;
    }

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public boolean isFriday() {
        return friday;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public String getWeekends() {
        return weekends;
    }

    public WeekdayPriceDataModel() {
    }

    protected WeekdayPriceDataModel(Parcel in) {
        this.weekdayPrice = in.readString();
        this.weekendPrice = in.readString();
        this.monday = in.readByte() != 0;
        this.tuesday = in.readByte() != 0;
        this.wednesday = in.readByte() != 0;
        this.thursday = in.readByte() != 0;
        this.friday = in.readByte() != 0;
        this.saturday = in.readByte() != 0;
        this.sunday = in.readByte() != 0;
        this.weekdays = in.readString();
        this.weekends = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.weekdayPrice);
        dest.writeString(this.weekendPrice);
        dest.writeByte(this.monday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tuesday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wednesday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.thursday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.friday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saturday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sunday ? (byte) 1 : (byte) 0);
        dest.writeString(this.weekdays);
        dest.writeString(this.weekends);
    }

    public static final Creator<WeekdayPriceDataModel> CREATOR = new Creator<WeekdayPriceDataModel>() {
        @Override
        public WeekdayPriceDataModel createFromParcel(Parcel source) {
            return new WeekdayPriceDataModel(source);
        }

        @Override
        public WeekdayPriceDataModel[] newArray(int size) {
            return new WeekdayPriceDataModel[size];
        }
    };
}
