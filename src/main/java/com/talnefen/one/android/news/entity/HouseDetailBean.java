/*
 * Serializable detail record for one hotel listing, with private fields reached through plain
 * getters and setters. Most values, including numbers and flags such as delPrice and is_good, are
 * kept as strings, so callers compare text rather than numbers or booleans. Nested Serializable
 * types hold the activity, room-type, photo and facility data. The three array fields start empty,
 * while stewardInfo and activityInfo start null. Manage and each nested type implement
 * Serializable, so a full instance can go through Java serialization.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;
import java.util.List;

public class HouseDetailBean implements Serializable {
	/**
	 * A fixed value keeps earlier serialized instances readable after compatible field changes;
	 * altering it makes old serialized data fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 731675943182365916L;

	private String result;
	private String message;
	private String hotelId;// : "57253",
	private String hotelType;// : "5",
	private String hotelTypeName;// : "五星级",
	private String title;
	private String in_num;// : "0",
	private String havingRoom;// : "1",
	/**
	 * Holds text such as "true" rather than a boolean, so checks must compare strings, for example
	 * "true".equals(getDelPrice()).
	 */
	private String delPrice;// : "true",
	private String roomType;// : "9",
	private String roomTypeName;// : "大床房/真皮沙发",
	private String imgUrl;
	/**
	 * Image sizes are stored as text; Integer.parseInt is needed before any arithmetic, and it
	 * throws NumberFormatException on null or non-numeric input.
	 */
	private String imgWidth;// : "640",
	private String imgHeight;// : "350",
	private String recommendReason;
	private String score;// : "5",
	private String scoreSum;// : "0",
	private String refreshTime;
	private String latitude;
	private String longitude;
	private String address;
	private String distance;// : "0",
	private String starLevel;// : "0",
	private String tel;// : "00",
	private String breakfast;// : "含双早",
	/**
	 * Uses the same string-flag form as delPrice; null means the value was never set.
	 */
	private String is_good;// : "false",
	private String priceEstimate;// : "0",
	private String checkInOut;// : "12:00-14:00",
	private String createTime;// : "1395297240",
	private String name;
	/**
	 * Null until setStewardInfo is called; the Manage instance is held by reference and not
	 * copied.
	 */
	private Manage stewardInfo;
	/**
	 * The three array fields start as zero-length arrays, so their getters return an empty array
	 * rather than null unless a setter was passed null.
	 */
	private AllRoomType[] allRoomType = new AllRoomType[0];
	private Photo[] photo = new Photo[0];
	private ServiceFacilities[] serviceFacilities = new ServiceFacilities[0];
	/**
	 * Null by default, so callers of getActivityInfo must check for null before reading its
	 * fields.
	 */
	private ActivityInfo activityInfo;

	/**
	 * Setters store the given value as it is, with no validation or trimming; a null argument
	 * replaces any earlier value.
	 */
	public void setResult(String result) {
		this.result = result;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPriceEstimate(String priceEstimate) {
		this.priceEstimate = priceEstimate;
	}

	public void setActivityInfo(ActivityInfo activityInfo) {
		this.activityInfo = activityInfo;
	}

	public void setHavingRoom(String havingRoom) {
		this.havingRoom = havingRoom;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCheckInOut(String checkInOut) {
		this.checkInOut = checkInOut;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setScoreSum(String scoreSum) {
		this.scoreSum = scoreSum;
	}

	public void setImgWidth(String imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}

	public void setIn_num(String in_num) {
		this.in_num = in_num;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDelPrice(String delPrice) {
		this.delPrice = delPrice;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setStewardInfo(Manage stewardInfo) {
		this.stewardInfo = stewardInfo;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public void setImgHeight(String imgHeight) {
		this.imgHeight = imgHeight;
	}

	public void setIs_good(String is_good) {
		this.is_good = is_good;
	}

	/**
	 * Getters return the stored field directly; for arrays and the date list this is the same
	 * object, so changing its elements changes this bean.
	 */
	public String getResult() {
		return result;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getPriceEstimate() {
		return priceEstimate;
	}

	public ActivityInfo getActivityInfo() {
		return activityInfo;
	}

	public String getHavingRoom() {
		return havingRoom;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public String getTel() {
		return tel;
	}

	public String getScore() {
		return score;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getDistance() {
		return distance;
	}

	public String getTitle() {
		return title;
	}

	public String getCheckInOut() {
		return checkInOut;
	}

	public String getName() {
		return name;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getScoreSum() {
		return scoreSum;
	}

	public String getImgWidth() {
		return imgWidth;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public String getIn_num() {
		return in_num;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMessage() {
		return message;
	}

	public String getDelPrice() {
		return delPrice;
	}

	public String getRoomType() {
		return roomType;
	}

	public String getAddress() {
		return address;
	}

	public Manage getStewardInfo() {
		return stewardInfo;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public String getImgHeight() {
		return imgHeight;
	}

	public String getIs_good() {
		return is_good;
	}

	/**
	 * Activity pricing details held as text, with date as a list of strings. The List passed to
	 * setDate must itself be serializable, an ArrayList for example, or serializing the outer bean
	 * throws NotSerializableException.
	 */
	public static class ActivityInfo implements Serializable {

		private String startTime;
		private String roomType;
		private String status;
		private String roomPrice;
		private String dateline;
		private List<String> date;

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setRoomType(String roomType) {
			this.roomType = roomType;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setRoomPrice(String roomPrice) {
			this.roomPrice = roomPrice;
		}

		public void setDateline(String dateline) {
			this.dateline = dateline;
		}

		/**
		 * Stores the caller's list by reference, so later changes to that list show through
		 * getDate.
		 */
		public void setDate(List<String> date) {
			this.date = date;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getRoomType() {
			return roomType;
		}

		public String getStatus() {
			return status;
		}

		public String getRoomPrice() {
			return roomPrice;
		}

		public String getDateline() {
			return dateline;
		}

		public List<String> getDate() {
			return date;
		}

	}

	public AllRoomType[] getAllRoomType() {
		return allRoomType;
	}

	/**
	 * Passing null here makes getAllRoomType return null, which drops the empty-array default.
	 */
	public void setAllRoomType(AllRoomType[] allRoomType) {
		this.allRoomType = allRoomType;
	}

	public Photo[] getPhoto() {
		return photo;
	}

	public void setPhoto(Photo[] photo) {
		this.photo = photo;
	}

	public ServiceFacilities[] getServiceFacilities() {
		return serviceFacilities;
	}

	public void setServiceFacilities(ServiceFacilities[] serviceFacilities) {
		this.serviceFacilities = serviceFacilities;
	}

	/**
	 * hotelType holds a code and hotelTypeName its display text; they are set separately, so
	 * nothing here keeps the two consistent.
	 */
	public String getHotelType() {
		return hotelType;
	}

	public void setHotelType(String hotelType) {
		this.hotelType = hotelType;
	}

	public String getHotelTypeName() {
		return hotelTypeName;
	}

	public void setHotelTypeName(String hotelTypeName) {
		this.hotelTypeName = hotelTypeName;
	}

	/**
	 * Room type pair of id and display name, both strings; Serializable so the allRoomType array
	 * can be written with the outer bean.
	 */
	public static class AllRoomType implements Serializable {
		private String id;
		private String name;

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

	}

	/**
	 * Photo entry with URL, width, height and a type code, all as text. HouseDetailBean520 also
	 * uses this type for its photo array, so changes to its fields affect both beans.
	 */
	public static class Photo implements Serializable {
		private String imgUrl;
		private String imgWidth;
		private String type;
		private String imgHeight;

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setImgWidth(String imgWidth) {
			this.imgWidth = imgWidth;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setImgHeight(String imgHeight) {
			this.imgHeight = imgHeight;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getImgWidth() {
			return imgWidth;
		}

		public String getType() {
			return type;
		}

		public String getImgHeight() {
			return imgHeight;
		}

	}

	/**
	 * Facility entry of name and icon URL; Serializable like the other nested types so the outer
	 * array can be serialized.
	 */
	public static class ServiceFacilities implements Serializable {
		private String imgUrl;
		private String name;

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getName() {
			return name;
		}

	}

}
