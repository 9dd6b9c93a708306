/*
 * Keeps the signed-in user's profile in a private SharedPreferences file named "USER", behind one
 * shared instance from getInstance. setUserInfo spreads a UserInfoDetailBean over per-field keys,
 * and getUserInfo rebuilds a bean from a subset of them. Most strings go through MD5Tools.encode
 * on write and MD5Tools.decode on read, while the pay type and the WeiXin values are stored as
 * given. Every write uses commit(), so it is saved before the setter returns. loginOut wipes the
 * whole file, and isLogin reads the stored user id to tell whether anyone is signed in.
 */
package com.melnenor.one.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenor.one.android.bean.UserInfoDetailBean;

public class UserHelper {
    /**
     * Static and assigned only in the constructor, so every accessor reads the file opened for the
     * first Context passed to getInstance.
     */
    private static SharedPreferences preferences;

    private static UserHelper userHelper;

    private static String USER = "USER";

    /**
     * Private so that callers go through getInstance, which opens the preferences file only once.
     */
    private UserHelper(Context context) {
        preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates the single instance with no locking, and later calls ignore their context
     * argument.
     */
    public static UserHelper getInstance(Context context) {
        if (userHelper == null) {
            userHelper = new UserHelper(context);
        }
        return userHelper;
    }

    /**
     * A user counts as logged in when the decoded "UserId" value is non-empty; loginOut is the
     * only place here that removes it.
     */
    public boolean isLogin() {
        String user_id = getUserId();
        if (user_id.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null bean changes nothing. For a non-null bean, every field is written and a null field is
     * stored as "", so stale values from an earlier user are overwritten rather than kept.
     */
    public void setUserInfo(UserInfoDetailBean mUserInfo){
        if(mUserInfo != null){
            // The have-account value goes to the PayState flag and the have-payment value goes to
            // the AccountInfoState flag.
            if(mUserInfo.getHaveAccount() != null){
                setPayState(mUserInfo.getHaveAccount());
            }else{
                setPayState("");
            }
            if(mUserInfo.getHavePayment() != null){
                setCompleteAccountInfoState(mUserInfo.getHavePayment());
            }else{
                setCompleteAccountInfoState("");
            }
            if(mUserInfo.getIsSteward() != null){
                setManagerState(mUserInfo.getIsSteward());
            }else{
                setManagerState("");
            }
            if(mUserInfo.getMobile() != null){
                setUserPhone(mUserInfo.getMobile());
            }else{
                setUserPhone("");
            }

            if(mUserInfo.getEmail() != null){
                setUserEmail(mUserInfo.getEmail());
            }else{
                setUserEmail("");
            }
            if(mUserInfo.getFirstName() != null){
                setUserFirstName(mUserInfo.getFirstName());
            }else{
                setUserFirstName("");
            }
            if(mUserInfo.getLastName() != null){
                setUserLastName(mUserInfo.getLastName());
            }else{
                setUserLastName("");
            }
            if(mUserInfo.getPhoto() != null){
                setUserImgUrl(mUserInfo.getPhoto());
            }else{
                setUserImgUrl("");
            }
            if(mUserInfo.getNameInvite() != null){
                setUsedKeyCodeName(mUserInfo.getNameInvite());
            }else{
                setUsedKeyCodeName("");
            }

            if(mUserInfo.getKeyCode() != null){
                setUserKeyCode(mUserInfo.getKeyCode());
            }else{
                setUserKeyCode("");
            }
            if(mUserInfo.getPhotoIdentification() != null){
                setUserIDCardUrl(mUserInfo.getPhotoIdentification());
            }else{
                setUserIDCardUrl("");
            }
            // Only the payment's type is kept. If that type is null, setUserDefaultPayType skips
            // the write and the previous type stays.
            if(mUserInfo.getDefaultPayment() != null){
                setUserDefaultPayType(mUserInfo.getDefaultPayment().getType());
            }else{
                setUserDefaultPayType("");
            }
            // The id, name and type of the default coupon are set or blanked together, so the
            // three keys describe the same coupon.
            if(mUserInfo.getDefaultCoupon() != null){
                setDefaultCouponId(mUserInfo.getDefaultCoupon().getUseId());
                setDefaultCouponName(mUserInfo.getDefaultCoupon().getName());
                setDefaultCouponType(mUserInfo.getDefaultCoupon().getType());
            }else{
                setDefaultCouponId("");
                setDefaultCouponName("");
                setDefaultCouponType("");
            }
        }
    }

    /**
     * Restores only the contact, photo and key-code strings; the state flags, pay type and coupon
     * data are not put back into the bean.
     */
    public UserInfoDetailBean getUserInfo() {
        UserInfoDetailBean info = new UserInfoDetailBean();
        info.setMobile(getUserPhone());
        info.setEmail(getUserEmail());
        info.setFirstName(getUserFirstName());
        info.setLastName(getUserLastName());
        info.setPhoto(getUserImgUrl());
        info.setPhotoIdentification(getUserIDCardUrl());
        info.setKeyCode(getUserKeyCode());
        info.setNameInvite(getUsedKeyCodeName());
        return info;
    }

    /**
     * Clears every key in the file, including the token, the WeiXin values and the default pay
     * type, which then reads back as "1" again.
     */
    public void loginOut() {
        preferences.edit().clear().commit();
    }

    public String getUserId() {
        String user_id = preferences.getString("UserId", "");
        return MD5Tools.decode(user_id);
    }

    /**
     * An empty id is ignored rather than stored, so passing "" cannot log a user out; only
     * loginOut removes the id.
     */
    public void setUserId(String user_id) {
        if(!"".equals(user_id)){
            preferences.edit().putString("UserId", MD5Tools.encode(user_id)).commit();
        }
    }

    public String getUserToken() {
        String user_token = preferences.getString("UserToken", "");
        return MD5Tools.decode(user_token);
    }

    /**
     * Like the user id, an empty token leaves the earlier token in place.
     */
    public void setUserToken(String user_token) {
        if(!"".equals(user_token)){
            preferences.edit().putString("UserToken", MD5Tools.encode(user_token)).commit();
        }
    }

    public String getUserTokenExpires() {
        String user_token_expires = preferences.getString("TokenExpires", "");
        return MD5Tools.decode(user_token_expires);
    }

    /**
     * The expiry is stored as an encoded string with no parsing here; an empty value is skipped.
     */
    public void setUserTokenExpires(String user_token_expires) {
        if(!"".equals(user_token_expires)){
            preferences.edit().putString("TokenExpires", MD5Tools.encode(user_token_expires)).commit();
        }
    }

    public String getUserPhone() {
        return MD5Tools.decode(preferences.getString("PhoneNum", ""));
    }

    /**
     * Only null is skipped, so "" is encoded and stored, which is how setUserInfo blanks this
     * field.
     */
    public void setUserPhone(String userPhoneNum) {
        if (userPhoneNum != null) {
            preferences.edit().putString("PhoneNum", MD5Tools.encode(userPhoneNum)).commit();
        }
    }

    public String getUserEmail() {
        return MD5Tools.decode(preferences.getString("Email", ""));
    }

    public void setUserEmail(String email) {
        if (email != null) {
            preferences.edit().putString("Email", MD5Tools.encode(email)).commit();
        }
    }

    public String getUserImgUrl() {
        return MD5Tools.decode(preferences.getString("ImgUrl", ""));
    }

    public void setUserImgUrl(String imgUrl) {
        if(imgUrl != null) {
            preferences.edit().putString("ImgUrl", MD5Tools.encode(imgUrl)).commit();
        }
    }

    public String getUserKeyCode() {
        return MD5Tools.decode(preferences.getString("KeyCode", ""));
    }

    public void setUserKeyCode(String keyCode) {
        if(keyCode != null) {
            preferences.edit().putString("KeyCode", MD5Tools.encode(keyCode)).commit();
        }
    }

    public String getUserFirstName() {
        return MD5Tools.decode(preferences.getString("FirstName", ""));
    }

    public void setUserFirstName(String firstName) {
        if (firstName != null) {
            preferences.edit().putString("FirstName", MD5Tools.encode(firstName)).commit();
        }
    }

    public String getUserLastName() {
        return MD5Tools.decode(preferences.getString("LastName", ""));
    }

    public void setUserLastName(String lastName) {
        if (lastName != null) {
            preferences.edit().putString("LastName", MD5Tools.encode(lastName)).commit();
        }
    }

    public String getUsedKeyCodeName() {
        return MD5Tools.decode(preferences.getString("KeycodeName", ""));
    }

    public void setUsedKeyCodeName(String keycodeName) {
        if (keycodeName != null) {
            preferences.edit().putString("KeycodeName", MD5Tools.encode(keycodeName)).commit();
        }
    }

    public String getUserIDCardUrl() {
        return MD5Tools.decode(preferences.getString("IDCardUrl", ""));
    }

    public void setUserIDCardUrl(String idCardUrl) {
        if (idCardUrl != null) {
            preferences.edit().putString("IDCardUrl", MD5Tools.encode(idCardUrl)).commit();
        }
    }

    public boolean getManagerState() {
        return preferences.getBoolean("ManagerState", false);
    }

    /**
     * Only the exact string "1" gives true. Any other number, such as "0" or "2", gives false, and
     * so does non-numeric input like "".
     */
    public void setManagerState(String state) {
        if(Utils.isNum(state)){
            if("1".equals(state)){
                preferences.edit().putBoolean("ManagerState",true).commit();
            }else{
                preferences.edit().putBoolean("ManagerState",false).commit();
            }
        }else{
            preferences.edit().putBoolean("ManagerState",false).commit();
        }
    }

    public boolean getCompleteAccountInfoState() {
        return preferences.getBoolean("AccountInfoState", false);
    }

    /**
     * Same mapping as setManagerState: "1" stores true and anything else stores false.
     */
    public void setCompleteAccountInfoState(String state) {
        if(Utils.isNum(state)) {
            if ("1".equals(state)) {
                preferences.edit().putBoolean("AccountInfoState", true).commit();
            } else {
                preferences.edit().putBoolean("AccountInfoState", false).commit();
            }
        }else{
            preferences.edit().putBoolean("AccountInfoState",false).commit();
        }
    }

    public boolean getPayState() {
        return preferences.getBoolean("PayState", false);
    }

    /**
     * Same mapping again: "1" stores true, and any other number or non-numeric text stores false.
     */
    public void setPayState(String state) {

        if (Utils.isNum(state)) {
            if ("1".equals(state)) {
                preferences.edit().putBoolean("PayState", true).commit();
            } else {
                preferences.edit().putBoolean("PayState", false).commit();
            }
        } else {
            preferences.edit().putBoolean("PayState", false).commit();
        }
    }


    /**
     * Stored as given, without MD5Tools encoding, unlike most other keys.
     */
    public void setUserDefaultPayType(String defaultPayType) {
        if (defaultPayType != null) {
            preferences.edit().putString("DefaultPayType",defaultPayType).commit();
        }
    }

    /**
     * Falls back to "1" when no type has been stored, for example right after loginOut.
     */
    public String getUserDefaultPayType() {
        String payType = preferences.getString("DefaultPayType","1");
        return payType;
    }


    /**
     * Not called from setUserInfo, so the count changes only through this setter or loginOut.
     */
    public void setCouponNum(String couponNum) {
        if (couponNum != null) {
            preferences.edit().putString("CouponNum",MD5Tools.encode(couponNum)).commit();
        }
    }

    public String getCouponNum() {

        return MD5Tools.decode(preferences.getString("CouponNum",""));
    }

    public void setDefaultCouponId(String id) {
        if(id != null) {
            preferences.edit().putString("DefaultCouponId", MD5Tools.encode(id)).commit();
        }
    }

    public String getDefaultCouponId(){
        return MD5Tools.decode(preferences.getString("DefaultCouponId",""));
    }

    public void setDefaultCouponType(String type) {

        if (type != null) {
            preferences.edit().putString("DefaultCouponType", MD5Tools.encode(type)).commit();
        }
    }

    public String getDefaultCouponType(){
        return MD5Tools.decode(preferences.getString("DefaultCouponType", ""));
    }

    public void setDefaultCouponName(String name) {
        if (name != null) {
            preferences.edit().putString("DefaultCouponName", MD5Tools.encode(name)).commit();
        }
    }

    public String getDefaultCouponName(){
        return MD5Tools.decode(preferences.getString("DefaultCouponName",""));
    }

    /**
     * The WeiXin token and nickname are stored without encoding and default to "" when absent.
     */
    public void setWeiXinToken(String weiXinToken){
        if(weiXinToken != null){
            preferences.edit().putString("WeiXinToken",weiXinToken).commit();
        }
    }
    public String getWeiXinToken(){
        return preferences.getString("WeiXinToken","");
    }
    public void setWeiXinNickName(String weiXinName){
        if(weiXinName != null){
            preferences.edit().putString("WeiXinNickName",weiXinName).commit();
        }
    }
    public String getWeiXinNickName(){
        return preferences.getString("WeiXinNickName","");
    }
}
