/*
 * Carries a room's price settings, nested price and charge models, two typed lists and sale
 * settings across Android component boundaries as a Parcelable. Single nested objects are written
 * with writeParcelable and lists with writeTypedList, so every nested class must be Parcelable and
 * keep its own write and read order in step. writeToParcel and the protected Parcel constructor
 * share one field order, and that order is the only contract for the bytes. CREATOR calls the
 * constructor when the platform unparcels the object.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.BbAdditionalChargeModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;

import java.util.ArrayList;

public class BbPricePolicyModel implements Parcelable {
    //周一到周日的价格
    private WeekdayPriceDataModel weekdayPriceDataModel;
    //周末价格
    private String zhoumojiage;
    //是否可按小时租用
    private boolean permmitHours;
    //房间押金
    private String deposit;
    //额外消费项目
    private BbAdditionalChargeModel bbAdditionalChargeModel;
    //包月包周
    private ArrayList<PricePolicyModel> pricePolicyModels;
    //优惠政策
    private ArrayList<PreferentialZcModel> preferentialZcModels;
    //是否已经折扣
    private boolean onSaleFlag;
    //折扣开始时间
    private String onSaleTime;
    //折扣比例
    private CodeNameModel onSaleRate;
    //是否准许调价
    private boolean permitKeysAdjust;
    //最高价
    private double maxPrice;
    //最低价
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

    public BbAdditionalChargeModel getBbAdditionalChargeModel() {
        return bbAdditionalChargeModel;
    }

    public void setBbAdditionalChargeModel(BbAdditionalChargeModel bbAdditionalChargeModel) {
        this.bbAdditionalChargeModel = bbAdditionalChargeModel;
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

    /**
     * maxPrice and minPrice are plain doubles. They are 0.0 until set, and this class does not
     * compare them with each other or with any other price field.
     */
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

    /**
     * Leaves every field at its Java default: references are null, booleans false and both prices
     * 0.0. Code that reads an unfilled model must be ready for nulls.
     */
    public BbPricePolicyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the concrete class name before the object's own fields. A null
        // nested model is therefore allowed and reads back as null.
        dest.writeParcelable(this.weekdayPriceDataModel, flags);
        dest.writeString(this.zhoumojiage);
        dest.writeByte(this.permmitHours ? (byte) 1 : (byte) 0);
        dest.writeString(this.deposit);
        dest.writeParcelable(this.bbAdditionalChargeModel, flags);
        // Typed lists are written without class names, so the reader has to supply the matching
        // element CREATOR. A null list reads back as null.
        dest.writeTypedList(this.pricePolicyModels);
        dest.writeTypedList(this.preferentialZcModels);
        // The sale flag and the later adjust flag are single bytes, 1 or 0. They sit between other
        // values, so their position matters as much as that of any string.
        dest.writeByte(this.onSaleFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.onSaleTime);
        dest.writeParcelable(this.onSaleRate, flags);
        dest.writeByte(this.permitKeysAdjust ? (byte) 1 : (byte) 0);
        // Doubles are written as full 8-byte values, so a price such as 199.5 reads back exactly
        // as 199.5. maxPrice must stay before minPrice in both methods, or the two would swap.
        dest.writeDouble(this.maxPrice);
        dest.writeDouble(this.minPrice);
    }

    protected BbPricePolicyModel(Parcel in) {
        // readParcelable is given the class loader of the declared type so it can find the
        // concrete class whose name writeParcelable stored.
        this.weekdayPriceDataModel = in.readParcelable(WeekdayPriceDataModel.class.getClassLoader());
        this.zhoumojiage = in.readString();
        this.permmitHours = in.readByte() != 0;
        this.deposit = in.readString();
        this.bbAdditionalChargeModel = in.readParcelable(BbAdditionalChargeModel.class.getClassLoader());
        // Each list is rebuilt with its element class's CREATOR in the same order the lists were
        // written: price policies first, then preferential entries.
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
     * Used by the platform to rebuild instances from a Parcel. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<BbPricePolicyModel> CREATOR = new Creator<BbPricePolicyModel>() {
        @Override
        public BbPricePolicyModel createFromParcel(Parcel source) {
            return new BbPricePolicyModel(source);
        }

        @Override
        public BbPricePolicyModel[] newArray(int size) {
            return new BbPricePolicyModel[size];
        }
    };
}
