package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class LoginVO extends AccountBaseVo implements Serializable {
    private String redomchar;
    private String telephone;
    private String lastname;
    private String firstname;
    private String userid;
    private String sex;
    private String card_type;
    private String email;
    private String invite_count;
    private String invite_code;
    private String card_id;
    private String photo;

    public String getRedomchar() {
        return redomchar;
    }

    public void setRedomchar(String redomchar) {
        this.redomchar = redomchar;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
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
}
