/*
 * A read-only profile carried by ManagerHotelListBean and ManagerInfoBean. ManagerInfoHelper
 * copies all five of its fields into preferences and stores each null as "".
 */
package com.melnenor.one.android.bean;

/** A manager's (steward's) profile. */
public class StewardInfoBean {
    private String name;
    private String englishName;
    private String mobile;
    private String photo;
    private String score;

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getScore() {
        return score;
    }
}
