/*
 * Bundles a list of traffic entries and a list of area code-name entries into one Parcelable, so
 * both can be passed together between Android components. Each list is written as a typed list and
 * read back with its element type's CREATOR, traffic first, then areas.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;

import java.util.ArrayList;

public class TrafficAreaModel implements Parcelable {
    private ArrayList<TrafficModel> trafficModels;
    private ArrayList<CodeNameModel> areaModels;

    public ArrayList<TrafficModel> getTrafficModels() {
        return trafficModels;
    }

    public void setTrafficModels(ArrayList<TrafficModel> trafficModels) {
        this.trafficModels = trafficModels;
    }

    public ArrayList<CodeNameModel> getAreaModels() {
        return areaModels;
    }

    public void setAreaModels(ArrayList<CodeNameModel> areaModels) {
        this.areaModels = areaModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count and comes back as null from createTypedArrayList,
        // so null survives the round trip instead of turning into an empty list.
        dest.writeTypedList(this.trafficModels);
        dest.writeTypedList(this.areaModels);
    }

    public TrafficAreaModel() {
    }

    protected TrafficAreaModel(Parcel in) {
        this.trafficModels = in.createTypedArrayList(TrafficModel.CREATOR);
        this.areaModels = in.createTypedArrayList(CodeNameModel.CREATOR);
    }

    public static final Creator<TrafficAreaModel> CREATOR = new Creator<TrafficAreaModel>() {
        @Override
        public TrafficAreaModel createFromParcel(Parcel source) {
            return new TrafficAreaModel(source);
        }

        @Override
        public TrafficAreaModel[] newArray(int size) {
            return new TrafficAreaModel[size];
        }
    };
}
