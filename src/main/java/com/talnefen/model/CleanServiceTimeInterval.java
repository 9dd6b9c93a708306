/*
 * Groups time entries under one date label. date is display text like 3月10日, and time_list holds
 * ServiceTimeInterval entries, each with an id, a time such as 16:00 and an order_flag.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class CleanServiceTimeInterval implements Serializable {

    /**
     * date : 3月10日
     */

    private String date;
    /**
     * Null until set, and the getter returns this same list rather than a copy.
     */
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
     * A non-static inner class, so each entry keeps a hidden reference to its enclosing object. It
     * must be created with outer.new ServiceTimeInterval(), and serializing an entry also
     * serializes that outer object.
     */
    public class ServiceTimeInterval implements Serializable {
        /**
         * id : 11
         * time : 16:00
         * order_flag : 1
         */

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
