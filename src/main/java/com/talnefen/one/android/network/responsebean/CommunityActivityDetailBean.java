/*
 * Serializable detail record with a title, a message, a url, up to three image urls and a list of
 * HotelBbDetailsBean entries. Serializing the outer object walks the list and writes each entry.
 * This works because the nested class is a static Serializable class with no hidden link to an
 * outer instance.
 */
package com.talnefen.one.android.network.responsebean;


import java.io.Serializable;
import java.util.List;

public class CommunityActivityDetailBean implements Serializable {
    private String title;
    private String id;
    private String message;
    private String img_url1;
    private String url;
    private String img_url2;
    private String img_url3;
    /**
     * This list is null when absent. There is no setter, so it is filled only by deserialization
     * or reflection, and callers receive the same list reference.
     */
    private List<HotelBbDetailsBean> hotelBbDetails;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImg_url1() {
        return img_url1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg_url2() {
        return img_url2;
    }

    public String getImg_url3() {
        return img_url3;
    }

    public List<HotelBbDetailsBean> getHotelBbDetails() {
        return hotelBbDetails;
    }

    /**
     * One listed item: an integer iscount plus hotel id, type, image url, name, price and address
     * strings. The price is held as text, not as a number.
     */
    public static class HotelBbDetailsBean implements Serializable {
        /**
         * A primitive int, so it reads 0 when never set, unlike the string fields, which start as
         * null.
         */
        private int iscount;
        private String hotelid;
        private String type;
        private String img_url;
        private String name;
        private String price;
        private String address;

        public int getIscount() {
            return iscount;
        }

        public void setIscount(int iscount) {
            this.iscount = iscount;
        }

        public String getHotelid() {
            return hotelid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
