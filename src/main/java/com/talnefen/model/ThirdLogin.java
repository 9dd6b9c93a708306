/*
 * Immutable record of a login through an outside account: the account type, its open id, the
 * nickname and the avatar, all set once by the constructor in that order and read back through
 * getters.
 */
package com.talnefen.model;

import java.io.Serializable;

public class ThirdLogin implements Serializable {
    private String thirdType;
    private String openId;
    private String nickName;
    private String avatar;

    public ThirdLogin(String thirdType, String openId, String nickName, String avatar) {
        this.thirdType = thirdType;
        this.openId = openId;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public String getThirdType() {
        return thirdType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
