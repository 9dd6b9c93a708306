/*
 * Holds two prices, one for weekdays and one for weekends, and a flag for each day of the week
 * that says whether it counts as a weekday. The three-argument constructor turns a comma list of
 * day numbers into the seven flags. getWeekdays and getWeekends turn the flags back into comma
 * lists, the days that are set and the days that are not. The Parcel holds both prices, then seven
 * flag bytes from Monday to Sunday.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekdayPriceDataModel implements Parcelable {
    private String weekdayPrice;
    private String weekendPrice;
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    private boolean sunday;

    /** weekdays lists the weekdays' numbers, 1 (Monday) to 7 (Sunday), comma separated, e.g. "1,2,3,4,5". */
    public WeekdayPriceDataModel(String weekdays, String weekdayPrice, String weekendPrice) {
        // Spaces are removed and the list is wrapped in commas so each day matches only as a whole
        // entry. For example, "1, 2,10" becomes ",1,2,10,": it matches ",1," and ",2,", and "10"
        // sets no flag. Numbers outside 1 to 7 are ignored, duplicates are harmless, and an empty
        // list leaves every flag false. A null list throws a NullPointerException at replace.
        String days = "," + weekdays.replace(" ", "") + ",";
        this.monday = days.contains(",1,");
        this.tuesday = days.contains(",2,");
        this.wednesday = days.contains(",3,");
        this.thursday = days.contains(",4,");
        this.friday = days.contains(",5,");
        this.saturday = days.contains(",6,");
        this.sunday = days.contains(",7,");
        this.weekdayPrice = weekdayPrice;
        this.weekendPrice = weekendPrice;
    }

    public String getWeekdayPrice() {
        return weekdayPrice;
    }

    public void setWeekdayPrice(String weekdayPrice) {
        this.weekdayPrice = weekdayPrice;
    }

    public String getWeekendPrice() {
        return weekendPrice;
    }

    public void setWeekendPrice(String weekendPrice) {
        this.weekendPrice = weekendPrice;
    }

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public boolean isFriday() {
        return friday;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public String getWeekdays() {
        return days(true);
    }

    public String getWeekends() {
        return days(false);
    }

    /**
     * Collects the 1-based positions of the flags equal to weekday. days(true) lists the flagged
     * days and days(false) lists all the others, so each day appears in exactly one of the two
     * lists. With Monday to Friday set, the results are "1,2,3,4,5" and "6,7".
     */
    private String days(boolean weekday) {
        // The array runs Monday to Sunday so that index i matches day number i+1, the same
        // numbering the constructor parses.
        boolean[] flags = {monday, tuesday, wednesday, thursday, friday, saturday, sunday};
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            // A comma goes only before entries after the first, so there is no leading comma. If
            // no day matches, the result is an empty string.
            if (flags[i] == weekday) days.append(days.length() > 0 ? "," : "").append(i + 1);
        }
        return days.toString();
    }

    /**
     * All flags stay false here, so getWeekdays returns "" and getWeekends returns
     * "1,2,3,4,5,6,7". Both prices stay null.
     */
    public WeekdayPriceDataModel() {
    }

    /**
     * Reads both prices and then the seven day bytes from Monday to Sunday, the order
     * writeToParcel uses. A nonzero byte means the day is set.
     */
    protected WeekdayPriceDataModel(Parcel in) {
        this.weekdayPrice = in.readString();
        this.weekendPrice = in.readString();
        this.monday = in.readByte() != 0;
        this.tuesday = in.readByte() != 0;
        this.wednesday = in.readByte() != 0;
        this.thursday = in.readByte() != 0;
        this.friday = in.readByte() != 0;
        this.saturday = in.readByte() != 0;
        this.sunday = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.weekdayPrice);
        dest.writeString(this.weekendPrice);
        dest.writeByte(this.monday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tuesday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wednesday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.thursday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.friday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saturday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sunday ? (byte) 1 : (byte) 0);
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR.
     */
    public static final Creator<WeekdayPriceDataModel> CREATOR = new Creator<WeekdayPriceDataModel>() {
        @Override
        public WeekdayPriceDataModel createFromParcel(Parcel source) {
            return new WeekdayPriceDataModel(source);
        }

        @Override
        public WeekdayPriceDataModel[] newArray(int size) {
            return new WeekdayPriceDataModel[size];
        }
    };
}
