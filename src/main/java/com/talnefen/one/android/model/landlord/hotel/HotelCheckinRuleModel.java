/*
 * Holds a hotel room's check-in rules: the earliest check-in and latest check-out times, free-text
 * other policies, an id pair and a list of refund rules. HotelAllModel.convertToBean reads these
 * through the getters to build CheckInZcBean and UnsubscribeZcBean requests. getCheckInZcBean
 * builds a check-in bean directly from the two times and the policy text. The object moves between
 * Android components as a Parcelable whose fields are written and read in one fixed order.
 */
package com.talnefen.one.android.model.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;

import java.util.ArrayList;

public class HotelCheckinRuleModel implements Parcelable{

    private String id;

    private String keys_app_room_id;

    private String earliestCheckinTime;
    private String latestCheckoutTime;
    private String otherPolicy;
    private ArrayList<UnsubscribeZcModel> unsubscribeZcModels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeys_app_room_id() {
        return keys_app_room_id;
    }

    public void setKeys_app_room_id(String keys_app_room_id) {
        this.keys_app_room_id = keys_app_room_id;
    }

    public String getEarliestCheckinTime() {
        return earliestCheckinTime;
    }

    public void setEarliestCheckinTime(String earliestCheckinTime) {
        this.earliestCheckinTime = earliestCheckinTime;
    }

    public String getLatestCheckoutTime() {
        return latestCheckoutTime;
    }

    public void setLatestCheckoutTime(String latestCheckoutTime) {
        this.latestCheckoutTime = latestCheckoutTime;
    }

    public String getOtherPolicy() {
        return otherPolicy;
    }

    public void setOtherPolicy(String otherPolicy) {
        this.otherPolicy = otherPolicy;
    }

    public ArrayList<UnsubscribeZcModel> getUnsubscribeZcModels() {
        return unsubscribeZcModels;
    }

    public void setUnsubscribeZcModels(ArrayList<UnsubscribeZcModel> unsubscribeZcModels) {
        this.unsubscribeZcModels = unsubscribeZcModels;
    }

    /**
     * Leaves every field null, including the refund list, so callers must null-check
     * unsubscribeZcModels as convertToBean does.
     */
    public HotelCheckinRuleModel() {

    }

    /**
     * Builds a check-in bean from the two times and the other-policy text only, passing empty
     * strings for the three middle constructor arguments; the id and room id are not included.
     */
    public CheckInZcBean getCheckInZcBean(){
        return new CheckInZcBean(earliestCheckinTime,latestCheckoutTime,"","","",otherPolicy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.keys_app_room_id);
        dest.writeString(this.earliestCheckinTime);
        dest.writeString(this.latestCheckoutTime);
        dest.writeString(this.otherPolicy);
        // writeTypedList records a null list as null, so createTypedArrayList below returns null
        // for it rather than an empty list. The order of these six writes must match the reads in
        // the Parcel constructor.
        dest.writeTypedList(this.unsubscribeZcModels);
    }

    protected HotelCheckinRuleModel(Parcel in) {
        this.id = in.readString();
        this.keys_app_room_id = in.readString();
        this.earliestCheckinTime = in.readString();
        this.latestCheckoutTime = in.readString();
        this.otherPolicy = in.readString();
        this.unsubscribeZcModels = in.createTypedArrayList(UnsubscribeZcModel.CREATOR);
    }

    public static final Creator<HotelCheckinRuleModel> CREATOR = new Creator<HotelCheckinRuleModel>() {
        @Override
        public HotelCheckinRuleModel createFromParcel(Parcel source) {
            return new HotelCheckinRuleModel(source);
        }

        @Override
        public HotelCheckinRuleModel[] newArray(int size) {
            return new HotelCheckinRuleModel[size];
        }
    };
}
