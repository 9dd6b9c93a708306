/*
 * Holds a track: a city_num string, a photo, first and last names, and a list of FootMarkers. Each
 * FootMarkers is a point with latitude, longitude, an image, checkin_time, hotelname and daynum.
 * Both classes are Serializable, as Java serialization requires of every object it reaches, so the
 * nested list travels with the outer object.
 */
package com.talnefen.one.android.network.model;


import java.io.Serializable;
import java.util.List;

public class MyTrackVo implements Serializable {
    /**
     * city_num is kept as a string and is not derived from the length of footmarkList.
     */
    private String city_num;
    /**
     * Has no setter and stays null until filled.
     */
    private List<FootMarkers> footmarkList;
    private String photo;
    private String lastname;
    private String firstname;

    public String getCity_num() {
        return city_num;
    }

    public List<FootMarkers> getFootmarkList() {
        return footmarkList;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * Static nested, so it needs no enclosing MyTrackVo to exist. It must stay Serializable, or
     * serializing a MyTrackVo with markers throws NotSerializableException.
     */
    public static class FootMarkers implements Serializable {
        /**
         * Coordinates are primitive doubles, so an unset point reads as 0.0, 0.0 rather than null.
         */
        private double latitude;
        private double longitude;
        private String img;
        private String checkin_time;
        private String hotelname;
        private String daynum;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getImg() {
            return img;
        }

        public String getCheckin_time() {
            return checkin_time;
        }

        public void setCheckin_time(String checkin_time) {
            this.checkin_time = checkin_time;
        }

        public String getHotelname() {
            return hotelname;
        }

        public String getDaynum() {
            return daynum;
        }

        public void setDaynum(String daynum) {
            this.daynum = daynum;
        }
    }
}
