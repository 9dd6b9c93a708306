/*
 * Holds one benefit policy record for a room as plain fields with getters and setters, and has no
 * logic of its own.
 */
package com.talnefen.one.android.network.responsebean;

public class BenefitPolicyBean {

    private String id;
    private String keys_app_room_id;
    private String type;
    /**
     * A primitive, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private int day_num;
    /**
     * benefit_flag and rate_flag are strings whose values no code here checks.
     */
    private String benefit_flag;
    private String rate_flag;
    /**
     * A double that reads 0.0 when unset; nothing here consults rate_flag before rate is returned.
     */
    private double rate;
    private String nation_id;
    private String gift;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public String getBenefit_flag() {
        return benefit_flag;
    }

    public void setBenefit_flag(String benefit_flag) {
        this.benefit_flag = benefit_flag;
    }

    public String getRate_flag() {
        return rate_flag;
    }

    public void setRate_flag(String rate_flag) {
        this.rate_flag = rate_flag;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getNation_id() {
        return nation_id;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }
}
