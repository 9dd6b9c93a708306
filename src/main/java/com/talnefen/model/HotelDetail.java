/*
 * Read-only summary of one hotel: title, price, favourite and critique counts, score, images,
 * address and coordinates, build and decoration years, description, type and star, plus lists of
 * RoomInfo and Facility entries. No field has a setter or constructor argument, so every value
 * comes from deserialization or reflection, and the getters return the stored lists themselves
 * rather than copies.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class HotelDetail implements Serializable {
    private String title;
    /**
     * Price, both counts and score are strings, so sorting or summing them needs parsing by the
     * caller.
     */
    private String price;
    private String favorite_count;
    private String score;
    private String critique_count;
    private List<String> images;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * RoomInfo is a slim per-room summary, separate from the fuller HotelRoom that Hotel uses.
     */
    private List<RoomInfo> room_info;
    private List<Facility> facility_info;
    private String build_year;
    private String decoration_year;
    private String description;
    private String id;
    private String house_type;
    private String star;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getFavorite_count() {
        return favorite_count;
    }

    public String getScore() {
        return score;
    }

    public String getCritique_count() {
        return critique_count;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<RoomInfo> getRoom_info() {
        return room_info;
    }

    public List<Facility> getFacility_info() {
        return facility_info;
    }

    public String getBuild_year() {
        return build_year;
    }

    public String getDecoration_year() {
        return decoration_year;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getStar() {
        return star;
    }

    /**
     * Per-room summary of image, title, breakfast type, maximum guests, price and id, all as
     * read-only strings.
     */
    public static class RoomInfo implements Serializable {
        private String image;
        private String title;
        private String breakfast_type;
        private String max_guest;
        private String price;
        private String id;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getBreakfast_type() {
            return breakfast_type;
        }

        public String getMax_guest() {
            return max_guest;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }
}
