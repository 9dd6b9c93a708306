/*
 * Profile of one user: id, avatar, nickname, member level, mobile, gender, email, birthday, a card
 * number with a card picture, and an invite code. Most fields are read-only. Only avatar, card
 * number and card picture have setters, so those three can be updated in place while the object is
 * kept. The rest keep whatever was filled reflectively or by deserialization.
 */
package com.talnefen.model;

import java.io.Serializable;

public class User implements Serializable {
    private String id;
    private String avatar;
    private String nick_name;
    private String random;
    private String member_level;
    private String mobile;
    private String gender;
    private String email;
    private String birthday;
    private String card_no;
    private String card_picture;
    private String invite_code;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRandom() {
        return random;
    }

    public String getMember_level() {
        return member_level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_picture() {
        return card_picture;
    }

    public void setCard_picture(String card_picture) {
        this.card_picture = card_picture;
    }

    public String getInvite_code() {
        return invite_code;
    }
}
