/*
 * Holds one date together with the time slots offered on it, and
 * CleaningServiceApi.getServiceBookingTime returns a list of these. Each slot carries an id, a
 * time text and an order flag. All of these values are strings, so comparing or sorting times
 * needs parsing first.
 */
package com.ralrobex.model;

import java.io.Serializable;
import java.util.List;

public class CleanServiceTimeInterval implements Serializable{
    private String date;

    private List<ServiceTimeInterval> time_list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ServiceTimeInterval> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<ServiceTimeInterval> time_list) {
        this.time_list = time_list;
    }

    /**
     * This is a non-static inner class, so every slot instance is bound to an enclosing
     * CleanServiceTimeInterval.
     */
    public class ServiceTimeInterval implements Serializable{
        private String id;
        private String time;
        private String order_flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOrder_flag() {
            return order_flag;
        }

        public void setOrder_flag(String order_flag) {
            this.order_flag = order_flag;
        }
    }
}
