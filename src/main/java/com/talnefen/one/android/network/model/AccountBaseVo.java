/*
 * Serializable account data: last and first name, user id, phone, sex, card type and id, email,
 * invite count and code, photo, and a password flag. Every field is a string except passwordFlag.
 * lastname, firstname, sex, invite_count, invite_code and passwordFlag have getters but no setters
 * in this class, so they are never changed through this class.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class AccountBaseVo implements Serializable {
    private String lastname;
    private String firstname;
    private String userid;
    private String telephone;
    private String sex;
    private String card_type;
    private String email;
    /**
     * The invite count is a string, so it must be parsed before any comparison or arithmetic.
     */
    private String invite_count;
    private String invite_code;
    private String card_id;
    private String photo;
    /**
     * The flag defaults to false when it has never been filled.
     */
    private boolean passwordFlag;

    public String getLastname() {
        return lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSex() {
        return sex;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvite_count() {
        return invite_count;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isPasswordFlag() {
        return passwordFlag;
    }
}
