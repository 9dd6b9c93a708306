/*
 * Holds wallet figures (an id, card totals, a coupon count, a user id and a balance) behind
 * getters and setters and implements Parcelable. writeToParcel writes id, couponCount, user_id and
 * account_balance in that order, and the protected Parcel constructor reads the same four back in
 * the same order through CREATOR.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletVo implements Parcelable {
    private String id;
    private String cardSumAmount;
    private String cardCount;
    /**
     * Primitive int, so an absent count parcels as 0.
     */
    private int couponCount;
    private String user_id;
    /**
     * Written with writeDouble and read with readDouble, so the same 64-bit value comes back
     * exactly, with no rounding.
     */
    private double account_balance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardSumAmount() {
        return cardSumAmount;
    }

    public void setCardSumAmount(String cardSumAmount) {
        this.cardSumAmount = cardSumAmount;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public double getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(double account_balance) {
        this.account_balance = account_balance;
    }


    /**
     * No-argument constructor; the string fields stay null and the numeric fields stay 0 until
     * they are set.
     */
    public WalletVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.couponCount);
        dest.writeString(this.user_id);
        dest.writeDouble(this.account_balance);
    }

    /**
     * Must read in the order writeToParcel wrote. Reading the int before the first string, for
     * example, would shift every later read onto the wrong data.
     */
    protected WalletVo(Parcel in) {
        this.id = in.readString();
        this.couponCount = in.readInt();
        this.user_id = in.readString();
        this.account_balance = in.readDouble();
    }

    /**
     * Android locates this field by name when rebuilding a WalletVo; newArray only allocates an
     * empty array.
     */
    public static final Creator<WalletVo> CREATOR = new Creator<WalletVo>() {
        @Override
        public WalletVo createFromParcel(Parcel source) {
            return new WalletVo(source);
        }

        @Override
        public WalletVo[] newArray(int size) {
            return new WalletVo[size];
        }
    };
}
