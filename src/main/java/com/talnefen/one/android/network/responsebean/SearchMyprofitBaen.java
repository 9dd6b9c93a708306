/*
 * Parcelable set of query values: page, page size, room id, start time and end time, all strings.
 * Values go in through the setters or the Parcel constructor and come out only through
 * writeToParcel.
 */
package com.talnefen.one.android.network.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchMyprofitBaen implements Parcelable {
    /**
     * Page numbers and times are strings, so this class does no range check or parsing on them.
     */
    private String page;
    private String pagesize;
    private String room_id;
    private String start_time;
    private String end_time;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public SearchMyprofitBaen() {
    }

    /**
     * Reads the five strings in writeToParcel's order. A field set to null is written and read
     * back as null.
     */
    protected SearchMyprofitBaen(Parcel in) {
        this.page = in.readString();
        this.pagesize = in.readString();
        this.room_id = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.page);
        dest.writeString(this.pagesize);
        dest.writeString(this.room_id);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
    }

    /**
     * Android reads this field by name to rebuild instances.
     */
    public static final Creator<SearchMyprofitBaen> CREATOR = new Creator<SearchMyprofitBaen>() {
        @Override
        public SearchMyprofitBaen createFromParcel(Parcel source) {
            return new SearchMyprofitBaen(source);
        }

        @Override
        public SearchMyprofitBaen[] newArray(int size) {
            return new SearchMyprofitBaen[size];
        }
    };
}
