/*
 * Holds one month's row of the profit summary, row count, profit and month, all as text, and
 * flattens it into a Parcel as three Strings. ProfitModel keeps a list of these.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfitMonthModel implements Parcelable {
    //每月条数
    private String count;

    //该月利润
    private String totalprofit;
    //月份
    private String month;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotalprofit() {
        return totalprofit;
    }

    public void setTotalprofit(String totalprofit) {
        this.totalprofit = totalprofit;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order count, totalprofit, month must equal the read order in the Parcel
        // constructor.
        dest.writeString(this.count);
        dest.writeString(this.totalprofit);
        dest.writeString(this.month);
    }

    /**
     * Leaves all three fields null.
     */
    public ProfitMonthModel() {
    }

    protected ProfitMonthModel(Parcel in) {
        this.count = in.readString();
        this.totalprofit = in.readString();
        this.month = in.readString();
    }

    /**
     * Used by ProfitModel when rebuilding its month list.
     */
    public static final Parcelable.Creator<ProfitMonthModel> CREATOR = new Parcelable.Creator<ProfitMonthModel>() {
        @Override
        public ProfitMonthModel createFromParcel(Parcel source) {
            return new ProfitMonthModel(source);
        }

        @Override
        public ProfitMonthModel[] newArray(int size) {
            return new ProfitMonthModel[size];
        }
    };
}
