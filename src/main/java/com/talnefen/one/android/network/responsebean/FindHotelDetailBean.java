package com.talnefen.one.android.network.responsebean;


import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import java.io.Serializable;
import java.util.List;

public class FindHotelDetailBean implements Serializable {
    private String name;
    private String id;
    private List<ImgBean> imgs;
    private String coordinate;
    private List<RoomBean> room;
    private String iscount;
    private String address;
    private String type;
    private int count;
    private String city_name;
    private String description;
    private List<RoomPZBean> room_pz;
    private List<StarBean> starlist;
    private List<CommentBean> hotelcommentList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImgBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgBean> imgs) {
        this.imgs = imgs;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    public String getIscount() {
        return iscount;
    }

    public void setIscount(String iscount) {
        this.iscount = iscount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<RoomPZBean> getRoom_pz() {
        return room_pz;
    }

    public void setRoom_pz(List<RoomPZBean> room_pz) {
        this.room_pz = room_pz;
    }

    public List<StarBean> getStarlist() {
        return starlist;
    }

    public void setStarlist(List<StarBean> starlist) {
        this.starlist = starlist;
    }

    public List<CommentBean> getHotelcommentList() {
        return hotelcommentList;
    }

    public void setHotelcommentList(List<CommentBean> hotelcommentList) {
        this.hotelcommentList = hotelcommentList;
    }

    public static class RoomBean implements Serializable {
        private List<BedInfoBean> bed_info;
        private String id;
        private String url;
        private String room_type;
        private String free_breakfast_count;
        private String work_day_price;

        public static class BedInfoBean implements Serializable {
            private String bed_size_description;
            private String bed_count;

            public String getBed_size_description() {
                return bed_size_description;
            }

            public String getBed_count() {
                return bed_count;
            }
        }

        public List<BedInfoBean> getBed_info() {
            return bed_info;
        }

        public void setBed_info(List<BedInfoBean> bed_info) {
            this.bed_info = bed_info;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getFree_breakfast_count() {
            return free_breakfast_count;
        }

        public void setFree_breakfast_count(String free_breakfast_count) {
            this.free_breakfast_count = free_breakfast_count;
        }

        public String getWork_day_price() {
            return work_day_price;
        }

        public void setWork_day_price(String work_day_price) {
            this.work_day_price = work_day_price;
        }
    }
}
