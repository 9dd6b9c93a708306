/*
 * Carries an available_money total together with a list of InvoiesOrderBean rows. The total is a
 * double while each row's amount is a string, so comparing a row with the total needs parsing
 * first. Each row also has an isSelect flag that starts false and changes only through setSelect;
 * nothing here sums the selected rows or checks them against available_money.
 */
package com.talnefen.one.android.network.responsebean;

import java.util.List;

public class InvoiesAndOrderBean {
    /**
     * A double holds decimal amounts as binary approximations, so 0.1 + 0.2 gives
     * 0.30000000000000004; exact money comparisons against this value need rounding or BigDecimal.
     */
    private double available_money;

    public double getAvailable_money() {
        return available_money;
    }

    public void setAvailable_money(double available_money) {
        this.available_money = available_money;
    }

    /**
     * Null until setDataList runs, and the getter returns the same list reference, so toggling
     * isSelect on a returned row changes the row held by this bean.
     */
    private List<InvoiesOrderBean> dataList;


    public List<InvoiesOrderBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<InvoiesOrderBean> dataList) {
        this.dataList = dataList;
    }

    public static class InvoiesOrderBean {
        private String amount;
        private String id;
        private String checkout_time;
        private String checkin_time;
        private String total_room_num;
        private String total_pay_price;
        private String keys_app_order_id;
        private String available;
        /**
         * daynum is stored rather than computed from checkin_time and checkout_time, so it can
         * disagree with them; as an int it reads 0 when unset.
         */
        private int daynum;
        private String hotelname;

        /**
         * The accessor pair isSelect()/setSelect() names a JavaBeans property called select, while
         * the field itself is called isSelect, so a field-based mapper and a property-based one
         * see different names for the same value.
         */
        private boolean isSelect;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCheckout_time() {
            return checkout_time;
        }

        public void setCheckout_time(String checkout_time) {
            this.checkout_time = checkout_time;
        }

        public String getCheckin_time() {
            return checkin_time;
        }

        public void setCheckin_time(String checkin_time) {
            this.checkin_time = checkin_time;
        }

        public String getTotal_room_num() {
            return total_room_num;
        }

        public void setTotal_room_num(String total_room_num) {
            this.total_room_num = total_room_num;
        }

        public String getTotal_pay_price() {
            return total_pay_price;
        }

        public void setTotal_pay_price(String total_pay_price) {
            this.total_pay_price = total_pay_price;
        }

        public String getKeys_app_order_id() {
            return keys_app_order_id;
        }

        public void setKeys_app_order_id(String keys_app_order_id) {
            this.keys_app_order_id = keys_app_order_id;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public int getDaynum() {
            return daynum;
        }

        public void setDaynum(int daynum) {
            this.daynum = daynum;
        }

        public String getHotelname() {
            return hotelname;
        }

        public void setHotelname(String hotelname) {
            this.hotelname = hotelname;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
