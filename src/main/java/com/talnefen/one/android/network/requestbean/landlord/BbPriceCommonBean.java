/*
 * Holds a name, a type string and a nested BbPriceCommonModel, and flattens them into an Android
 * Parcel and back through CREATOR. writeToParcel and the Parcel constructor must visit the fields
 * in the same order (name, type, then the model), or values land in the wrong fields.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.network.model.NoResultVO;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbPriceCommonModel;

public class BbPriceCommonBean extends NoResultVO implements Parcelable {
    private String name;
    private String type;
    private BbPriceCommonModel json_txt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BbPriceCommonModel getJson_txt() {
        return json_txt;
    }

    public void setJson_txt(BbPriceCommonModel json_txt) {
        this.json_txt = json_txt;
    }

    public BbPriceCommonBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeParcelable(this.json_txt, flags);
    }

    protected BbPriceCommonBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        // Passing the model's class loader lets the Parcel resolve the class name that
        // writeParcelable stored; a null model comes back as null.
        this.json_txt = in.readParcelable(BbPriceCommonModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<BbPriceCommonBean> CREATOR = new Parcelable.Creator<BbPriceCommonBean>() {
        @Override
        public BbPriceCommonBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new BbPriceCommonBean(source);
        }

        @Override
        public BbPriceCommonBean[] newArray(int size) {
            return new BbPriceCommonBean[size];
        }
    };
}
