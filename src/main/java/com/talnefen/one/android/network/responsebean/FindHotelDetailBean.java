/*
 * Parcelable detail record for one hotel: scalar strings and an int count, plus lists of images,
 * rooms, room_pz entries, stars and comments. writeToParcel flattens everything into one stream in
 * a fixed order, writing each list with writeTypedList so that each element flattens itself. The
 * protected Parcel constructor reads the same sequence back, rebuilding each list with its element
 * type's CREATOR. The nested RoomBean and its nested BedInfoBean follow the same pattern one level
 * down, so a whole hotel with its rooms and beds can cross an Intent or Bundle in one piece.
 */
package com.talnefen.one.android.network.responsebean;


import android.os.Parcel;
import android.os.Parcelable;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import java.util.List;

public class FindHotelDetailBean implements Parcelable {
    private String name;
    private String id;
    private List<ImgBean> imgs;
    private String coordinate;
    private List<RoomBean> room;
    private String iscount;
    private String address;
    private String type;
    /**
     * A primitive int, so it is 0 when unset, and it travels with writeInt and readInt rather than
     * as a string.
     */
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

    public List<CommentBean> getHotelcommentList() {
        return hotelcommentList;
    }

    /**
     * One room of the hotel. It is Parcelable on its own, so it can be nested in the hotel's
     * parcel through writeTypedList.
     */
    public static class RoomBean implements Parcelable {
        private List<BedInfoBean> bed_info;
        private String id;
        private String url;
        private String room_type;
        private String free_breakfast_count;
        private String work_day_price;

        /**
         * Bed size text and bed count for a room, where the count is a string rather than a
         * number. The class has getters only, so its values come only through the Parcel
         * constructor or reflection.
         */
        public static class BedInfoBean implements Parcelable {
            private String bed_size_description;
            private String bed_count;

            public String getBed_size_description() {
                return bed_size_description;
            }

            public String getBed_count() {
                return bed_count;
            }

            public BedInfoBean() {
            }

            /**
             * Reads the two strings in writeToParcel's order.
             */
            protected BedInfoBean(Parcel in) {
                this.bed_size_description = in.readString();
                this.bed_count = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.bed_size_description);
                dest.writeString(this.bed_count);
            }

            public static final Creator<BedInfoBean> CREATOR = new Creator<BedInfoBean>() {
                @Override
                public BedInfoBean createFromParcel(Parcel source) {
                    return new BedInfoBean(source);
                }

                @Override
                public BedInfoBean[] newArray(int size) {
                    return new BedInfoBean[size];
                }
            };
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

        public RoomBean() {
        }

        protected RoomBean(Parcel in) {
            // The bed list is read first because writeToParcel writes it first.
            // createTypedArrayList returns null if a null list was written; otherwise it returns a
            // list with one BedInfoBean per element, each rebuilt by BedInfoBean.CREATOR.
            this.bed_info = in.createTypedArrayList(BedInfoBean.CREATOR);
            this.id = in.readString();
            this.url = in.readString();
            this.room_type = in.readString();
            this.free_breakfast_count = in.readString();
            this.work_day_price = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count, or -1 for a null list, and then each
            // element's fields. BedInfoBean's own write order is therefore embedded in this room's
            // layout.
            dest.writeTypedList(this.bed_info);
            dest.writeString(this.id);
            dest.writeString(this.url);
            dest.writeString(this.room_type);
            dest.writeString(this.free_breakfast_count);
            dest.writeString(this.work_day_price);
        }

        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel source) {
                return new RoomBean(source);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };
    }

    public FindHotelDetailBean() {
    }

    /**
     * Reads in exactly the order of writeToParcel: string, string, image list, string, room list,
     * three strings, int, two strings, then three lists. For example, if the readInt for count
     * moved before the read of type, it would take its value from the data written for type, and
     * every later read would be shifted.
     */
    protected FindHotelDetailBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        // ImgBean.CREATOR rebuilds each image. A null imgs list written comes back as null, and an
        // empty list comes back as an empty list.
        this.imgs = in.createTypedArrayList(ImgBean.CREATOR);
        this.coordinate = in.readString();
        this.room = in.createTypedArrayList(RoomBean.CREATOR);
        this.iscount = in.readString();
        this.address = in.readString();
        this.type = in.readString();
        this.count = in.readInt();
        this.city_name = in.readString();
        this.description = in.readString();
        this.room_pz = in.createTypedArrayList(RoomPZBean.CREATOR);
        // StarBean and CommentBean must each expose a CREATOR for these reads to compile.
        this.starlist = in.createTypedArrayList(StarBean.CREATOR);
        this.hotelcommentList = in.createTypedArrayList(CommentBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the layout that the Parcel constructor depends on. Any new field must
        // be appended here and read at the same point there.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeTypedList(this.imgs);
        dest.writeString(this.coordinate);
        dest.writeTypedList(this.room);
        dest.writeString(this.iscount);
        dest.writeString(this.address);
        dest.writeString(this.type);
        dest.writeInt(this.count);
        dest.writeString(this.city_name);
        dest.writeString(this.description);
        // room_pz is written as RoomPZBean objects, each flattening its four strings through
        // RoomPZBean.writeToParcel.
        dest.writeTypedList(this.room_pz);
        dest.writeTypedList(this.starlist);
        dest.writeTypedList(this.hotelcommentList);
    }

    /**
     * Parcel uses this to create a FindHotelDetailBean from an Intent or Bundle, and uses newArray
     * for typed arrays.
     */
    public static final Creator<FindHotelDetailBean> CREATOR = new Creator<FindHotelDetailBean>() {
        @Override
        public FindHotelDetailBean createFromParcel(Parcel source) {
            return new FindHotelDetailBean(source);
        }

        @Override
        public FindHotelDetailBean[] newArray(int size) {
            return new FindHotelDetailBean[size];
        }
    };
}
