/*
 * The server's answer for one hotel: the common result and message plus the hotel fields that
 * HotelDetailBean also has, all read-only. Unlike HotelDetailBean, latitude and longitude stay
 * unparsed text. The arrays have no empty default and stay null when never set. There is no
 * service facilities list.
 */
package com.melnenor.one.android.bean;

/**
 * The answer with one hotel's details.
 */
public class HotelDetailSingleBean extends CommonBean {
	private String hotelId;
	private String type;
	private String name;
	private String title;
	private String address;
	private String tel;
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
	private String imgWidth;
	private String imgHeight;
	/**
	 * Coordinates stay raw text; a caller needing numbers must parse them and handle null or bad
	 * text itself.
	 */
	private String latitude;
	private String longitude;
	/**
	 * These arrays have no default value, so they stay null when the answer leaves them out.
	 */
	private String[] facilities;
	private HotelDetailPhotoBean[] photo;

	public String getHotelId() {
		return hotelId;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getDistance() {
		return distance;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public String getScore() {
		return score;
	}

	public String getScoreSum() {
		return scoreSum;
	}

	public String getPriceEstimate() {
		return priceEstimate;
	}

	public String getDelPrice() {
		return delPrice;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public String getCheckInOut() {
		return checkInOut;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public String getRoomType() {
		return roomType;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public String getStewardId() {
		return stewardId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImgWidth() {
		return imgWidth;
	}

	public String getImgHeight() {
		return imgHeight;
	}

	/**
	 * Returns the stored text unchanged, unlike HotelDetailBean.getLatitude, which parses it.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String[] getFacilities() {
		return facilities;
	}

	public HotelDetailPhotoBean[] getPhoto() {
		return photo;
	}
}
