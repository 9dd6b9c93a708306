/*
 * Carries one hotel's data as strings, with getters and setters, and is Serializable so it can
 * travel in a Bundle or Intent. Coordinates are the only converted fields: getLatitude and
 * getLongitude parse the stored text and fall back to 0. The three array fields start as empty
 * arrays, so a bean whose arrays were never set yields zero-length arrays. A setter can still
 * store null.
 */
package com.melnenor.one.android.bean;

import java.io.Serializable;

/**
 * One hotel as the map and the detail screens show it, with its facilities and pictures.
 */
public class HotelDetailBean implements Serializable {
	private String hotelId;
	private String type;
	private String name;
	private String title;
	private String address;
	private String tel;
	/**
	 * Distance, scores, star level and prices are kept as the server's text and never parsed in
	 * this class.
	 */
	private String distance;
	private String starLevel;
	private String score;
	private String scoreSum;
	private String priceEstimate;
	private String delPrice;
	private String breakfast;
	private String checkInOut;
	private String createTime;
	private String refreshTime;
	private String recommendReason;
	private String roomType;
	private String roomTypeName;
	private String stewardId;
	private String imgUrl;
	/**
	 * Width and height of the imgUrl picture, kept as text like those of each photo entry.
	 */
	private String imgWidth;
	private String imgHeight;
	/**
	 * Coordinates are stored as text and parsed only when read through the getters below.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Empty arrays by default, so code that loops over a bean with no such data runs zero times.
	 */
	private String[] facilities = new String[0];
	private HotelDetailPhotoBean[] photo = new HotelDetailPhotoBean[0];
	/**
	 * This field has a getter but no setter, unlike the other two arrays, so nothing in this class
	 * changes it from the empty default.
	 */
	private ServiceFacilitiesItemBean[] serviceFacilities = new ServiceFacilitiesItemBean[0];

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScoreSum() {
		return scoreSum;
	}

	public void setScoreSum(String scoreSum) {
		this.scoreSum = scoreSum;
	}

	public String getPriceEstimate() {
		return priceEstimate;
	}

	public void setPriceEstimate(String priceEstimate) {
		this.priceEstimate = priceEstimate;
	}

	public String getDelPrice() {
		return delPrice;
	}

	public void setDelPrice(String delPrice) {
		this.delPrice = delPrice;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getCheckInOut() {
		return checkInOut;
	}

	public void setCheckInOut(String checkInOut) {
		this.checkInOut = checkInOut;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public String getStewardId() {
		return stewardId;
	}

	public void setStewardId(String stewardId) {
		this.stewardId = stewardId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgWidth() {
		return imgWidth;
	}

	public void setImgWidth(String imgWidth) {
		this.imgWidth = imgWidth;
	}

	public String getImgHeight() {
		return imgHeight;
	}

	public void setImgHeight(String imgHeight) {
		this.imgHeight = imgHeight;
	}

	/** The latitude as a number; 0 when none is known. */
	public double getLatitude() {
		try {
			// Any parse failure gives 0: null text throws NullPointerException and text like "abc"
			// throws NumberFormatException, both caught as RuntimeException; "31.23" gives 31.23.
			return Double.parseDouble(latitude);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/** The longitude as a number; 0 when none is known. */
	public double getLongitude() {
		try {
			// This follows the same rule as getLatitude: null or unparsable text gives 0, and
			// valid text gives its value.
			return Double.parseDouble(longitude);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String[] getFacilities() {
		return facilities;
	}

	/**
	 * The given array is stored as is; passing null replaces the empty default with null.
	 */
	public void setFacilities(String[] facilities) {
		this.facilities = facilities;
	}

	public HotelDetailPhotoBean[] getPhoto() {
		return photo;
	}

	/**
	 * The given array is stored as is; passing null replaces the empty default with null.
	 */
	public void setPhoto(HotelDetailPhotoBean[] photo) {
		this.photo = photo;
	}

	public ServiceFacilitiesItemBean[] getServiceFacilities() {
		return serviceFacilities;
	}
}
