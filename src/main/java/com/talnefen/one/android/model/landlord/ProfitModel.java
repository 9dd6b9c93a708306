/*
 * Holds a profit summary, total order count and total profit as text, plus a list of
 * ProfitMonthModel entries, and flattens it into a Parcel. Each month entry is written and rebuilt
 * through ProfitMonthModel's own parcel methods.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProfitModel implements Parcelable {
    //总单数
    private String totalcount;
    //总利润
    private String totalprofit;
    //每月利润
    private ArrayList<ProfitMonthModel> monthFrofit;

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getTotalprofit() {
        return totalprofit;
    }

    public void setTotalprofit(String totalprofit) {
        this.totalprofit = totalprofit;
    }

    public ArrayList<ProfitMonthModel> getMonthFrofit() {
        return monthFrofit;
    }

    public void setMonthFrofit(ArrayList<ProfitMonthModel> monthFrofit) {
        this.monthFrofit = monthFrofit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Totals come first, then the month list; the Parcel constructor reads in this same order.
        dest.writeString(this.totalcount);
        dest.writeString(this.totalprofit);
        dest.writeTypedList(this.monthFrofit);
    }

    public ProfitModel() {
    }

    protected ProfitModel(Parcel in) {
        this.totalcount = in.readString();
        this.totalprofit = in.readString();
        // Entries are rebuilt in the order they were written, so month order is kept.
        this.monthFrofit = in.createTypedArrayList(ProfitMonthModel.CREATOR);
    }

    public static final Parcelable.Creator<ProfitModel> CREATOR = new Parcelable.Creator<ProfitModel>() {
        @Override
        public ProfitModel createFromParcel(Parcel source) {
            return new ProfitModel(source);
        }

        @Override
        public ProfitModel[] newArray(int size) {
            return new ProfitModel[size];
        }
    };
}
