/*
 * Carries a hotel's pricing settings as a Parcelable: a WeekdayPriceDataModel, zhoumojiage, a
 * deposit, additional charges, policy and PreferentialZcModel lists, on-sale settings, flags and a
 * price range. The only logic is plain getters and setters. The constructor sets nothing, so every
 * field starts at its Java default: null, false or 0.0. writeToParcel and the Parcel constructor
 * define the wire layout through their shared field order.
 */
package com.talnefen.one.android.model.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.AdditionalChargeModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;

import java.util.ArrayList;

public class HotelPricePolicyModel implements Parcelable {


    private WeekdayPriceDataModel weekdayPriceDataModel;

    private String zhoumojiage;

    /**
     * Each boolean travels as one byte, 1 for true and 0 for false. The reader treats any non-zero
     * byte as true.
     */
    private boolean permmitHours;
    private String deposit;
    private AdditionalChargeModel additionalChargeModel;
    private ArrayList<PricePolicyModel> pricePolicyModels;
    private ArrayList<PreferentialZcModel> preferentialZcModels;

    /**
     * onSaleFlag, onSaleTime and onSaleRate are stored independently. Nothing here requires
     * onSaleTime or onSaleRate to be set when onSaleFlag is true.
     */
    private boolean onSaleFlag;
    private String onSaleTime;
    private CodeNameModel onSaleRate;
    private boolean permitKeysAdjust;
    /**
     * maxPrice and minPrice are unchecked doubles that default to 0.0, and nothing here enforces
     * minPrice <= maxPrice.
     */
    private double maxPrice;
    private double minPrice;


    public WeekdayPriceDataModel getWeekdayPriceDataModel() {
        return weekdayPriceDataModel;
    }

    public void setWeekdayPriceDataModel(WeekdayPriceDataModel weekdayPriceDataModel) {
        this.weekdayPriceDataModel = weekdayPriceDataModel;
    }

    public String getZhoumojiage() {
        return zhoumojiage;
    }

    public void setZhoumojiage(String zhoumojiage) {
        this.zhoumojiage = zhoumojiage;
    }

    public boolean isPermmitHours() {
        return permmitHours;
    }

    public void setPermmitHours(boolean permmitHours) {
        this.permmitHours = permmitHours;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public AdditionalChargeModel getAdditionalChargeModel() {
        return additionalChargeModel;
    }

    public void setAdditionalChargeModel(AdditionalChargeModel additionalChargeModel) {
        this.additionalChargeModel = additionalChargeModel;
    }

    public ArrayList<PricePolicyModel> getPricePolicyModels() {
        return pricePolicyModels;
    }


    public void setPricePolicyModels(ArrayList<PricePolicyModel> pricePolicyModels) {
        this.pricePolicyModels = pricePolicyModels;
    }

    public ArrayList<PreferentialZcModel> getPreferentialZcModels() {
        return preferentialZcModels;
    }

    public void setPreferentialZcModels(ArrayList<PreferentialZcModel> preferentialZcModels) {
        this.preferentialZcModels = preferentialZcModels;
    }

    public boolean isOnSaleFlag() {
        return onSaleFlag;
    }

    public void setOnSaleFlag(boolean onSaleFlag) {
        this.onSaleFlag = onSaleFlag;
    }

    public String getOnSaleTime() {
        return onSaleTime;
    }

    public void setOnSaleTime(String onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public CodeNameModel getOnSaleRate() {
        return onSaleRate;
    }

    public void setOnSaleRate(CodeNameModel onSaleRate) {
        this.onSaleRate = onSaleRate;
    }

    public boolean isPermitKeysAdjust() {
        return permitKeysAdjust;
    }

    public void setPermitKeysAdjust(boolean permitKeysAdjust) {
        this.permitKeysAdjust = permitKeysAdjust;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public HotelPricePolicyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the weekday model, zhoumojiage, the permmitHours byte, deposit, the
        // additional charge, the policy list, the preferential list, the onSaleFlag byte,
        // onSaleTime, onSaleRate, the permitKeysAdjust byte, maxPrice and minPrice. The Parcel
        // constructor reads these thirteen values back in the same order.
        dest.writeParcelable(this.weekdayPriceDataModel, flags);
        dest.writeString(this.zhoumojiage);
        dest.writeByte(this.permmitHours ? (byte) 1 : (byte) 0);
        dest.writeString(this.deposit);
        dest.writeParcelable(this.additionalChargeModel, flags);
        dest.writeTypedList(this.pricePolicyModels);
        dest.writeTypedList(this.preferentialZcModels);
        dest.writeByte(this.onSaleFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.onSaleTime);
        dest.writeParcelable(this.onSaleRate, flags);
        dest.writeByte(this.permitKeysAdjust ? (byte) 1 : (byte) 0);
        // max is written before min. Swapping these two lines without also swapping the two reads
        // would silently exchange the values.
        dest.writeDouble(this.maxPrice);
        dest.writeDouble(this.minPrice);
    }

    /**
     * writeParcelable writes a null nested model as a null marker, and readParcelable returns null
     * for it. After a round trip, any of the three nested models that was null before writing is
     * null again.
     */
    protected HotelPricePolicyModel(Parcel in) {
        this.weekdayPriceDataModel = in.readParcelable(WeekdayPriceDataModel.class.getClassLoader());
        this.zhoumojiage = in.readString();
        this.permmitHours = in.readByte() != 0;
        this.deposit = in.readString();
        this.additionalChargeModel = in.readParcelable(AdditionalChargeModel.class.getClassLoader());
        this.pricePolicyModels = in.createTypedArrayList(PricePolicyModel.CREATOR);
        this.preferentialZcModels = in.createTypedArrayList(PreferentialZcModel.CREATOR);
        this.onSaleFlag = in.readByte() != 0;
        this.onSaleTime = in.readString();
        this.onSaleRate = in.readParcelable(CodeNameModel.class.getClassLoader());
        this.permitKeysAdjust = in.readByte() != 0;
        this.maxPrice = in.readDouble();
        this.minPrice = in.readDouble();
    }

    /**
     * The framework uses this Creator to rebuild instances; newArray returns an array of nulls.
     */
    public static final Creator<HotelPricePolicyModel> CREATOR = new Creator<HotelPricePolicyModel>() {
        @Override
        public HotelPricePolicyModel createFromParcel(Parcel source) {
            return new HotelPricePolicyModel(source);
        }

        @Override
        public HotelPricePolicyModel[] newArray(int size) {
            return new HotelPricePolicyModel[size];
        }
    };
}
