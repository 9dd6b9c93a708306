/*
 * Holds one account record and moves it across an Android Parcel together with the noResult flag
 * and error message from NoResultVO. The record has a default flag, account number and name, id,
 * type, and bank name, sub and city, all as strings. Only id and type have setters, so within this
 * class the other six are filled only by the Parcel constructor. The constructor and writeToParcel
 * must list all ten values in the same order.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FinancialAccountVO extends NoResultVO implements Parcelable {
    /**
     * is_default is a String, not a boolean, and passes through unchanged; nothing here interprets
     * its value.
     */
    private String is_default;
    private String account_number;
    private String account_name;
    private String id;
    private String type;
    private String bank_name;
    private String bank_sub;
    private String bank_city;

    public String getIs_default() {
        return is_default;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_sub() {
        return bank_sub;
    }

    public String getBank_city() {
        return bank_city;
    }

    public FinancialAccountVO() {
    }

    /**
     * Reads the noResult byte, errorMsg, then the eight strings in declaration order, matching
     * writeToParcel. A new field must be added at the same position in both methods, or every
     * later string lands in the wrong field.
     */
    protected FinancialAccountVO(Parcel in) {
        this.setNoResult(in.readByte() != 0);
        this.setErrorMsg(in.readString());
        this.is_default = in.readString();
        this.account_number = in.readString();
        this.account_name = in.readString();
        this.id = in.readString();
        this.type = in.readString();
        this.bank_name = in.readString();
        this.bank_sub = in.readString();
        this.bank_city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inherited values before the own fields, the same order in which the
        // constructor reads them back.
        dest.writeByte(this.isNoResult() ? (byte) 1 : (byte) 0);
        dest.writeString(this.getErrorMsg());
        dest.writeString(this.is_default);
        dest.writeString(this.account_number);
        dest.writeString(this.account_name);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.bank_name);
        dest.writeString(this.bank_sub);
        dest.writeString(this.bank_city);
    }

    /**
     * Found by name by the Parcelable framework; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<FinancialAccountVO> CREATOR = new Creator<FinancialAccountVO>() {
        @Override
        public FinancialAccountVO createFromParcel(Parcel source) {
            return new FinancialAccountVO(source);
        }

        @Override
        public FinancialAccountVO[] newArray(int size) {
            return new FinancialAccountVO[size];
        }
    };
}
