/*
 * Holds one listing's location: an id and type, country, province, city and district objects, a
 * brief and a detailed address, and latitude and longitude as strings. An object can start empty,
 * from an id, from an id and type, or from every field. It can then be filled from a BnbHouse or a
 * Hotel by reading that record's basic-info part. Getters and setters read and write each field
 * directly.
 */
package com.talnefen.model;

import java.io.Serializable;

/**
 * 位置数据，包括房源类型，地址等信息
 */
public class LocationData implements Serializable{

	/**
	 * String fields start as empty strings rather than null, so an object from the no-argument
	 * constructor returns "" for them; the four region fields start as null.
	 */
	private String houseId = "";
	private String houseType = "";
	private Country country;
	private Province province;
	private City city;
	private District district;
	private String briefAddressString = "";
	private String detailAddressString = "";
	/**
	 * Latitude and longitude are kept as text exactly as supplied; nothing here parses them or
	 * checks their range.
	 */
	private String latitude = "";
	private String longitude = "";
	
	
	public LocationData() {
		
	}
	
	public LocationData(String houseId) {
		this.houseId = houseId;
	}
	
	public LocationData(String houseId, String houseType) {
		this.houseId = houseId;
		this.houseType = houseType;
	}
	
	
	/**
	 * Assigns every argument as given, so passing null for a string here replaces the empty-string
	 * default with null.
	 */
	public LocationData(String houseId, String houseType, Country country,
			Province province, City city, District district,
			String briefAddressString, String detailAddressString,
			String latitude, String longitude) {
		super();
		this.houseId = houseId;
		this.houseType = houseType;
		this.country = country;
		this.province = province;
		this.city = city;
		this.district = district;
		this.briefAddressString = briefAddressString;
		this.detailAddressString = detailAddressString;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	/**
	 * 通过民宿的详细信息，初始化地址信息
	 */
	public void initLocationDataByBnbHouse(BnbHouse houseData) {
		// A null record leaves every field as it was; a non-null record whose getBnb_basic_info()
		// returns null throws NullPointerException on the first line, before any field has
		// changed.
		if (houseData != null) {
			this.houseId = houseData.getBnb_basic_info().getId();
			// The country name is always the fixed literal, and only the code comes from the
			// record; houseType is never set by this method.
			this.country = new Country("中国", houseData.getBnb_basic_info().getNation_code());
			// Argument orders differ: Province gets code then name, City gets province name, city
			// name, city code, and District gets city name, district name, district code.
			this.province = new Province(houseData.getBnb_basic_info().getProvince_code(), houseData.getBnb_basic_info().getProvince_name());
			this.city = new City(houseData.getBnb_basic_info().getProvince_name(), houseData.getBnb_basic_info().getCity_name(), houseData.getBnb_basic_info().getCity_code());
			this.district = new District(houseData.getBnb_basic_info().getCity_name(), houseData.getBnb_basic_info().getDistrict_name(), houseData.getBnb_basic_info().getDistrict_code());
			this.briefAddressString = houseData.getBnb_basic_info().getBrief_address();
			this.detailAddressString = houseData.getBnb_basic_info().getDetail_address();
			this.latitude = houseData.getBnb_basic_info().getLatitude();
			this.longitude = houseData.getBnb_basic_info().getLongitude();
		}
	}
	
	/**
	 * 通过酒店的详细信息，初始化地址信息
	 */
	public void initLocationDataByHotel(Hotel houseData) {
		// Same mapping as the BnbHouse variant, but read from getHotel_basic_info(), with the same
		// null behaviour.
		if (houseData != null) {
			this.houseId = houseData.getHotel_basic_info().getId();
			this.country = new Country("中国", houseData.getHotel_basic_info().getNation_code());
			this.province = new Province(houseData.getHotel_basic_info().getProvince_code(), houseData.getHotel_basic_info().getProvince_name());
			this.city = new City(houseData.getHotel_basic_info().getProvince_name(), houseData.getHotel_basic_info().getCity_name(), houseData.getHotel_basic_info().getCity_code());
			this.district = new District(houseData.getHotel_basic_info().getCity_name(), houseData.getHotel_basic_info().getDistrict_name(), houseData.getHotel_basic_info().getDistrict_code());
			// The hotel's single address goes into briefAddressString, and detailAddressString is
			// not assigned, so it keeps whatever it held before (the empty string on a fresh
			// object).
			this.briefAddressString = houseData.getHotel_basic_info().getAddress();
			this.latitude = houseData.getHotel_basic_info().getLatitude();
			this.longitude = houseData.getHotel_basic_info().getLongitude();
		}
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public Province getProvince() {
		return province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public String getBriefAddressString() {
		return briefAddressString;
	}

	public void setBriefAddressString(String briefAddressString) {
		this.briefAddressString = briefAddressString;
	}

	public String getDetailAddressString() {
		return detailAddressString;
	}

	public void setDetailAddressString(String detailAddressString) {
		this.detailAddressString = detailAddressString;
	}

	public String getLatitude() {
		return latitude;
	}

	/**
	 * Setters assign without checks, so null can replace the empty-string defaults, and
	 * getLatitude then returns null.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
}
