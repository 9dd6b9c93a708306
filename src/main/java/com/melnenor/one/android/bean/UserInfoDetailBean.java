/*
 * Holds a user's detail record: a DefaultPayTypeBean, a CouponItem, an IWantBean and ten strings
 * such as photo, names, mobile, email and keyCode. Every field starts null and passes through a
 * plain getter and setter with no validation or copying.
 */
package com.melnenor.one.android.bean;

public class UserInfoDetailBean {

	/**
	 * Nested objects are stored by reference, and each getter returns the same instance, so
	 * changes made through a returned object show up in this bean.
	 */
	private DefaultPayTypeBean defaultPayment;
	public DefaultPayTypeBean getDefaultPayment() {
		return defaultPayment;
	}
	public void setDefaultPayment(DefaultPayTypeBean defaultPayment) {
		this.defaultPayment = defaultPayment;
	}
	
	private CouponItem defaultCoupon;
	public CouponItem getDefaultCoupon() {
		return defaultCoupon;
	}
	public void setDefaultCoupon(CouponItem defaultCoupon) {
		this.defaultCoupon = defaultCoupon;
	}
	
	private String photo;
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	private String firstName;
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	private String lastName;
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	private String mobile;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	private String email;
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	private String photoIdentification;
	public String getPhotoIdentification() {
		return photoIdentification;
	}
	public void setPhotoIdentification(String photoIdentification) {
		this.photoIdentification = photoIdentification;
	}
	
	/**
	 * isSteward, haveAccount and havePayment also appear in UserStatus, and this class neither
	 * reads from nor updates that class.
	 */
	private String isSteward;
	public String getIsSteward() {
		return isSteward;
	}
	public void setIsSteward(String isSteward) {
		this.isSteward = isSteward;
	}
	
	private String haveAccount;
	public String getHaveAccount() {
		return haveAccount;
	}
	public void setHaveAccount(String haveAccount) {
		this.haveAccount = haveAccount;
	}
	
	private String havePayment;
	public String getHavePayment() {
		return havePayment;
	}
	public void setHavePayment(String havePayment) {
		this.havePayment = havePayment;
	}
	
	private String keyCode;
	public String getKeyCode() {
		return keyCode;
	}
	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}
	
	/**
	 * getiWant returns the stored IWantBean itself, so its arrays and its public expand flags can
	 * be changed through it.
	 */
	private IWantBean iWant;
	public IWantBean getiWant() {
		return iWant;
	}
	public void setiWant(IWantBean iWant) {
		this.iWant = iWant;
	}
	
	private String nameInvite;
	public String getNameInvite() {
		return nameInvite;
	}
	public void setNameInvite(String nameInvite) {
		this.nameInvite = nameInvite;
	}
}
