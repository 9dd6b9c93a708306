/*
 * Holds a room's check-in rules so they can travel between Android components as a Parcelable, and
 * turns them into a CheckInZcBean for a request. CREATOR rebuilds an instance through the
 * protected Parcel constructor. That constructor must read values in exactly the order
 * writeToParcel writes them. getCheckInZcBean copies the field values at the moment it runs, so
 * call it after the setters.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;

import java.util.ArrayList;

public class BbCheckinRuleModel implements Parcelable {
    /**
     * These two strings start empty rather than null. A Parcel round trip replaces them with
     * whatever was written, including null if a setter stored null.
     */
    private String id = "";
    private String keys_app_room_id = "";
    //最早入住时间
    private String earliestCheckinTime;
    //最晚离开时间
    private String latestCheckoutTime;
    //是否准入宠物
    private boolean permmitPetFlag;
    //是否准入儿童
    private boolean permmitKidFlag;
    //是否准入外国人
    private boolean permmitForeignFlag;
    //其他政策
    private String otherPolicy;
    //取消政策
    private ArrayList<UnsubscribeZcModel> unsubscribeZcModels;

    public BbCheckinRuleModel() {

    }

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

    public boolean isPermmitPetFlag() {
        return permmitPetFlag;
    }

    public void setPermmitPetFlag(boolean permmitPetFlag) {
        this.permmitPetFlag = permmitPetFlag;
    }

    public boolean isPermmitKidFlag() {
        return permmitKidFlag;
    }

    public void setPermmitKidFlag(boolean permmitKidFlag) {
        this.permmitKidFlag = permmitKidFlag;
    }

    public boolean isPermmitForeignFlag() {
        return permmitForeignFlag;
    }

    public void setPermmitForeignFlag(boolean permmitForeignFlag) {
        this.permmitForeignFlag = permmitForeignFlag;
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
     * Passes six fields to the bean, leaving out id, keys_app_room_id and unsubscribeZcModels.
     * Each boolean becomes a code: "01" when true and "02" when false. For example, pets allowed,
     * kids not allowed and foreigners allowed yield "01", "02", "01" in those three argument
     * positions. A new bean is built on every call.
     */
    public CheckInZcBean getCheckInZcBean() {
        CheckInZcBean bean = new CheckInZcBean(earliestCheckinTime, latestCheckoutTime, (permmitPetFlag ? "01" : "02"), (permmitKidFlag ? "01" : "02"), (permmitForeignFlag ? "01" : "02"), otherPolicy);
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the whole wire format, so adding, removing or reordering a field
        // means changing this method and the Parcel constructor together.
        dest.writeString(this.id);
        dest.writeString(this.keys_app_room_id);
        dest.writeString(this.earliestCheckinTime);
        dest.writeString(this.latestCheckoutTime);
        // Booleans go out as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.permmitPetFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permmitKidFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permmitForeignFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.otherPolicy);
        // writeTypedList writes a count and then each element. A null list is written as -1 and
        // reads back as null. An empty list reads back empty.
        dest.writeTypedList(this.unsubscribeZcModels);
    }

    protected BbCheckinRuleModel(Parcel in) {
        this.id = in.readString();
        this.keys_app_room_id = in.readString();
        this.earliestCheckinTime = in.readString();
        this.latestCheckoutTime = in.readString();
        this.permmitPetFlag = in.readByte() != 0;
        this.permmitKidFlag = in.readByte() != 0;
        this.permmitForeignFlag = in.readByte() != 0;
        this.otherPolicy = in.readString();
        // Elements are rebuilt with UnsubscribeZcModel.CREATOR, so that class's own write and read
        // order must match as well.
        this.unsubscribeZcModels = in.createTypedArrayList(UnsubscribeZcModel.CREATOR);
    }

    /**
     * The platform calls this when unparcelling. newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<BbCheckinRuleModel> CREATOR = new Parcelable.Creator<BbCheckinRuleModel>() {
        @Override
        public BbCheckinRuleModel createFromParcel(Parcel source) {
            return new BbCheckinRuleModel(source);
        }

        @Override
        public BbCheckinRuleModel[] newArray(int size) {
            return new BbCheckinRuleModel[size];
        }
    };
}
