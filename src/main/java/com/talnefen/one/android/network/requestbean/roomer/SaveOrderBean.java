/*
 * Holds the data of one order-save request as a tree of plain beans: a top-level object with one
 * OrderBean and a list of RoomsBean, and each room in turn carries lists of BedsBean and
 * GuestsBean. Every leaf value, including prices, counts and times, is kept as a String, and no
 * code here parses, checks or derives any of them. Setters store the given references as they are,
 * so the lists stay shared with whoever built them. Fields stay null until their setter runs, so a
 * caller must fill each level before the object is used.
 */
package com.talnefen.one.android.network.requestbean.roomer;

import java.util.List;

/**
 * Top-level holder whose order and rooms are independent fields; nothing here checks that they
 * agree with each other.
 */
public class SaveOrderBean {

        private OrderBean order;
        /**
         * Holds the caller's list itself, not a copy, so adding to that list after setRooms also
         * changes what getRooms returns.
         */
        private List<RoomsBean> rooms;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        /**
         * Null or an empty list is stored without complaint, and the room count is never checked
         * against total_room_num.
         */
        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        /**
         * Static nested class, so an instance is built on its own as new SaveOrderBean.OrderBean()
         * and then passed to setOrder.
         */
        public static class OrderBean {

        private String keys_app_order_id;
        private String keys_app_hotel_id;
        private String pay_confirmation_flag;
        private String pay_method_id;
        /**
         * Kept as whatever String the caller sets, because nothing in this class sums room_price
         * over the rooms list; for two rooms priced "100" and "150", the caller must itself set
         * "250" if the total is meant to match.
         */
        private String total_room_price;
        /**
         * Like total_room_price, this is not derived from rooms.size(), so a list of three rooms
         * and a value of "2" can coexist.
         */
        private String total_room_num;
        private String user_name;
        private String user_phone;
        /**
         * userid, user_name and user_phone are independent strings, and none of them is looked up
         * from another here.
         */
        private String userid;
        private String type;

            public String getKeys_app_order_id() {
                return keys_app_order_id;
            }

            public void setKeys_app_order_id(String keys_app_order_id) {
                this.keys_app_order_id = keys_app_order_id;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getTotal_room_num() {
                return total_room_num;
            }

            public void setTotal_room_num(String total_room_num) {
                this.total_room_num = total_room_num;
            }

            public String getTotal_room_price() {
                return total_room_price;
            }

            public void setTotal_room_price(String total_room_price) {
                this.total_room_price = total_room_price;
            }

            public String getPay_method_id() {
                return pay_method_id;
            }

            public void setPay_method_id(String pay_method_id) {
                this.pay_method_id = pay_method_id;
            }

            public String getPay_confirmation_flag() {
                return pay_confirmation_flag;
            }

            public void setPay_confirmation_flag(String pay_confirmation_flag) {
                this.pay_confirmation_flag = pay_confirmation_flag;
            }

            public String getKeys_app_hotel_id() {
                return keys_app_hotel_id;
            }

            public void setKeys_app_hotel_id(String keys_app_hotel_id) {
                this.keys_app_hotel_id = keys_app_hotel_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

    /**
     * Declared at SaveOrderBean level beside OrderBean, and it itself encloses BedsBean and
     * GuestsBean, so those two are named SaveOrderBean.RoomsBean.BedsBean and
     * SaveOrderBean.RoomsBean.GuestsBean.
     */
    public static class RoomsBean {

        /**
         * Check-in and check-out times are plain strings, and no ordering between them is checked
         * here.
         */
        private String checkin_time;
        private String checkout_time;
        private String keys_app_room_id;
        private String room_price;
        /**
         * A count kept apart from the guests list; nothing compares guest_num with guests.size().
         */
        private String guest_num;
        private String special_requirements;
        /**
         * Both list fields store the caller's list reference, in the same way as rooms in the
         * enclosing class.
         */
        private List<BedsBean> beds;
        private List<GuestsBean> guests;

        public String getKeys_app_room_id() {
            return keys_app_room_id;
        }

        public void setKeys_app_room_id(String keys_app_room_id) {
            this.keys_app_room_id = keys_app_room_id;
        }

        public String getRoom_price() {
            return room_price;
        }

        public void setRoom_price(String room_price) {
            this.room_price = room_price;
        }

        public String getGuest_num() {
            return guest_num;
        }

        public void setGuest_num(String guest_num) {
            this.guest_num = guest_num;
        }

        public String getSpecial_requirements() {
            return special_requirements;
        }

        public void setSpecial_requirements(String special_requirements) {
            this.special_requirements = special_requirements;
        }

        public String getCheckin_time() {
            return checkin_time;
        }

        public void setCheckin_time(String checkin_time) {
            this.checkin_time = checkin_time;
        }

        public String getCheckout_time() {
            return checkout_time;
        }

        public void setCheckout_time(String checkout_time) {
            this.checkout_time = checkout_time;
        }

        public List<BedsBean> getBeds() {
            return beds;
        }

        public void setBeds(List<BedsBean> beds) {
            this.beds = beds;
        }

        public List<GuestsBean> getGuests() {
            return guests;
        }

        public void setGuests(List<GuestsBean> guests) {
            this.guests = guests;
        }

        /**
         * One entry of a room's beds list, with per-unit and total fields side by side and no
         * arithmetic linking them.
         */
        public static class BedsBean {

            private String add_bed_num;
            private String price;
            /**
             * Not computed here: for add_bed_num "2" and price "50", this field still holds only
             * what was set, so a caller wanting "100" must set it.
             */
            private String total_price;
            private String add_breakfast_num;
            /**
             * Likewise held apart from add_breakfast_num and breakfast_price, with no product
             * taken in this class.
             */
            private String breakfast_total_price;
            private String add_bed_type_id;
            private String breakfast_price;

            public String getAdd_bed_num() {
                return add_bed_num;
            }

            public void setAdd_bed_num(String add_bed_num) {
                this.add_bed_num = add_bed_num;
            }

            public String getAdd_bed_type_id() {
                return add_bed_type_id;
            }

            public void setAdd_bed_type_id(String add_bed_type_id) {
                this.add_bed_type_id = add_bed_type_id;
            }

            public String getAdd_breakfast_num() {
                return add_breakfast_num;
            }

            public void setAdd_breakfast_num(String add_breakfast_num) {
                this.add_breakfast_num = add_breakfast_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getBreakfast_total_price() {
                return breakfast_total_price;
            }

            public void setBreakfast_total_price(String breakfast_total_price) {
                this.breakfast_total_price = breakfast_total_price;
            }

            public String getBreakfast_price() {
                return breakfast_price;
            }

            public void setBreakfast_price(String breakfast_price) {
                this.breakfast_price = breakfast_price;
            }
        }

        /**
         * One entry of a room's guests list. It has the same seven guest_ fields that
         * FindGuestByIdBean declares, but lacks its id, guest_id and keys_app_order_room_id and
         * has no Parcelable support.
         */
        public static class GuestsBean {

            private String guest_given_name;
            private String guest_sir_name;
            private String guest_nationality;
            private String guest_earliest_checkin_time;
            private String guest_special_requirements;
            /**
             * guest_id_card and guest_id_card_type are separate strings, and no format is checked
             * against the type.
             */
            private String guest_id_card;
            private String guest_id_card_type;

            public String getGuest_given_name() {
                return guest_given_name;
            }

            public void setGuest_given_name(String guest_given_name) {
                this.guest_given_name = guest_given_name;
            }

            public String getGuest_sir_name() {
                return guest_sir_name;
            }

            public void setGuest_sir_name(String guest_sir_name) {
                this.guest_sir_name = guest_sir_name;
            }

            public String getGuest_nationality() {
                return guest_nationality;
            }

            public void setGuest_nationality(String guest_nationality) {
                this.guest_nationality = guest_nationality;
            }

            public String getGuest_earliest_checkin_time() {
                return guest_earliest_checkin_time;
            }

            public void setGuest_earliest_checkin_time(String guest_earliest_checkin_time) {
                this.guest_earliest_checkin_time = guest_earliest_checkin_time;
            }

            public String getGuest_special_requirements() {
                return guest_special_requirements;
            }

            public void setGuest_special_requirements(String guest_special_requirements) {
                this.guest_special_requirements = guest_special_requirements;
            }

            public String getGuest_id_card() {
                return guest_id_card;
            }

            public void setGuest_id_card(String guest_id_card) {
                this.guest_id_card = guest_id_card;
            }

            public String getGuest_id_card_type() {
                return guest_id_card_type;
            }

            public void setGuest_id_card_type(String guest_id_card_type) {
                this.guest_id_card_type = guest_id_card_type;
            }
        }
    }
}
