/*
 * Holds four payment amounts for an order as doubles and moves them across a Parcel. Writing and
 * reading both follow the same fixed sequence: pay, coupon, benefit, then card price.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderPayDetailVo implements Parcelable {
    /**
     * The one constructor is protected and takes a Parcel. So outside this package and its
     * subclasses, this creator is the only shown way to obtain an instance.
     */
    public static final Creator<HotelGuestOrderPayDetailVo> CREATOR = new Creator<HotelGuestOrderPayDetailVo>() {
        public HotelGuestOrderPayDetailVo createFromParcel(Parcel in) {
            return new HotelGuestOrderPayDetailVo(in);
        }

        public HotelGuestOrderPayDetailVo[] newArray(int size) {
            return new HotelGuestOrderPayDetailVo[size];
        }
    };
    private double pay_price;
    private double coupon_price;
    private double benefit_price;
    private double card_price;

    /**
     * Reads the doubles back in the order writeToParcel writes them. writeDouble and readDouble
     * keep the exact bit pattern, so a value such as 0.1 comes back identical and no rounding
     * happens here.
     */
    protected HotelGuestOrderPayDetailVo(Parcel in) {
        this.pay_price = in.readDouble();
        this.coupon_price = in.readDouble();
        this.benefit_price = in.readDouble();
        this.card_price = in.readDouble();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.pay_price);
        dest.writeDouble(this.coupon_price);
        dest.writeDouble(this.benefit_price);
        dest.writeDouble(this.card_price);
    }

    /**
     * Returns 0 since the parcel holds only plain numbers.
     */
    public int describeContents() {
        return 0;
    }

    public double getPay_price() {
        return this.pay_price;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public double getCoupon_price() {
        return this.coupon_price;
    }

    public void setCoupon_price(double coupon_price) {
        this.coupon_price = coupon_price;
    }

    public double getBenefit_price() {
        return this.benefit_price;
    }

    public void setBenefit_price(double benefit_price) {
        this.benefit_price = benefit_price;
    }

    public double getCard_price() {
        return this.card_price;
    }

    public void setCard_price(double card_price) {
        this.card_price = card_price;
    }
}
