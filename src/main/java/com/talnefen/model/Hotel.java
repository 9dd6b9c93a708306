/*
 * Aggregates one hotel: a nested basic-info bean, two lists of Facility code and name pairs for
 * tags and facilities, and a list of HotelRoom entries. Hotel only holds references, and each
 * getter returns the stored list or bean as is, so a change made through a returned object is seen
 * by every other holder of the same Hotel. room_info has a getter but no setter, so unlike the
 * other three parts it is set only by deserialization or reflection.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class Hotel implements Serializable {
    private HotelBasicInfoBean hotel_basic_info;
    /**
     * This list and hotel_facility_info both hold Facility pairs; only the field they sit in tells
     * a tag from a facility.
     */
    private List<Facility> hotel_tag_info;
    private List<Facility> hotel_facility_info;
    /**
     * Each HotelRoom carries its own hotel_id and hotel_name in its basic info, and nothing here
     * ties those back to this hotel's id.
     */
    private List<HotelRoom> room_info;

    public HotelBasicInfoBean getHotel_basic_info() {
        return hotel_basic_info;
    }

    public void setHotel_basic_info(HotelBasicInfoBean hotel_basic_info) {
        this.hotel_basic_info = hotel_basic_info;
    }

    public List<Facility> getHotel_tag_info() {
        return hotel_tag_info;
    }

    public void setHotel_tag_info(List<Facility> hotel_tag_info) {
        this.hotel_tag_info = hotel_tag_info;
    }

    public List<Facility> getHotel_facility_info() {
        return hotel_facility_info;
    }

    public void setHotel_facility_info(List<Facility> hotel_facility_info) {
        this.hotel_facility_info = hotel_facility_info;
    }

    public List<HotelRoom> getRoom_info() {
        return room_info;
    }

    /**
     * Flat descriptive block for the hotel: location at nation, province, city and district level,
     * street address, coordinates, images, name, description, build and decoration years, star,
     * telephone and email. Every field except id has a setter, so a caller can fill or edit one in
     * place; id keeps its deserialized or reflected value.
     */
    public static class HotelBasicInfoBean implements Serializable {
        private String id;
        private String nation_code;
        private String province_name;
        private String province_code;
        private String city_code;
        private String city_name;
        private String district_code;
        private String district_name;
        private String address;
        /**
         * Latitude and longitude are stored as strings with no range check, so a caller must parse
         * them before any numeric use.
         */
        private String latitude;
        private String longitude;
        /**
         * The image list is stored by reference; setImages does not copy it, so later changes to
         * the passed list show through getImages.
         */
        private List<String> images;
        private String name;
        private String description;
        private String build_year;
        private String decoration_year;
        /**
         * The star rating is kept as a string, so comparing hotels by it needs parsing first.
         */
        private String star;
        private String telephone;
        private String email;

        public String getId() {
            return id;
        }

        public String getNation_code() {
            return nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_code() {
            return district_code;
        }

        public void setDistrict_code(String district_code) {
            this.district_code = district_code;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBuild_year() {
            return build_year;
        }

        public void setBuild_year(String build_year) {
            this.build_year = build_year;
        }

        public String getDecoration_year() {
            return decoration_year;
        }

        public void setDecoration_year(String decoration_year) {
            this.decoration_year = decoration_year;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
