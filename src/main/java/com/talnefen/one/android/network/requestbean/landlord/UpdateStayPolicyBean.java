/*
 * Bundles a type, an id, a list of UnsubscribeZcBean and a list of CheckInZcBean, and parcels the
 * whole tree. The two strings are written first, then each list as a typed list whose elements
 * flatten themselves. The Parcel constructor rebuilds the lists with each element class's CREATOR,
 * in the same order they were written.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UpdateStayPolicyBean implements Parcelable {

    private String type;
    private String id;
    private List<UnsubscribeZcBean> unsubscribe_zc;
    private List<CheckInZcBean> check_in_zc;


    public UpdateStayPolicyBean() {
    }

    public UpdateStayPolicyBean(String type, String id, List<UnsubscribeZcBean> unsubscribe_zc, List<CheckInZcBean> check_in_zc) {
        this.type = type;
        this.id = id;
        this.unsubscribe_zc = unsubscribe_zc;
        this.check_in_zc = check_in_zc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<UnsubscribeZcBean> getUnsubscribe_zc() {
        return unsubscribe_zc;
    }

    public void setUnsubscribe_zc(List<UnsubscribeZcBean> unsubscribe_zc) {
        this.unsubscribe_zc = unsubscribe_zc;
    }

    public List<CheckInZcBean> getCheck_in_zc() {
        return check_in_zc;
    }

    public void setCheck_in_zc(List<CheckInZcBean> check_in_zc) {
        this.check_in_zc = check_in_zc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.id);
        // writeTypedList records the list size and then each element without a class name, which
        // is why the reader must be given the element CREATOR. A null list is written as a size of
        // -1.
        dest.writeTypedList(this.unsubscribe_zc);
        dest.writeTypedList(this.check_in_zc);
    }

    protected UpdateStayPolicyBean(Parcel in) {
        this.type = in.readString();
        this.id = in.readString();
        // createTypedArrayList returns null for a list written as null and a new ArrayList
        // otherwise, so a round trip keeps null and empty lists distinct.
        this.unsubscribe_zc = in.createTypedArrayList(UnsubscribeZcBean.CREATOR);
        this.check_in_zc = in.createTypedArrayList(CheckInZcBean.CREATOR);
    }

    public static final Parcelable.Creator<UpdateStayPolicyBean> CREATOR = new Parcelable.Creator<UpdateStayPolicyBean>() {
        @Override
        public UpdateStayPolicyBean createFromParcel(Parcel source) {
            return new UpdateStayPolicyBean(source);
        }

        @Override
        public UpdateStayPolicyBean[] newArray(int size) {
            return new UpdateStayPolicyBean[size];
        }
    };
}
