/*
 * Cleaning service order: ids and version, server name, status, address, appointed time, amount,
 * process text, before and after image lists, start and end date-times and a mobile number. Every
 * value is text or a list of text, so times and amounts need parsing before use.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class CleaningServiceOrder implements Serializable {
    private String order_id;
    /**
     * Only order_id, row_version and order_no have setters, so these three can change after
     * creation while every other field keeps the value it was filled with.
     */
    private String row_version;
    private String order_no;
    private String server_name;
    private String status;
    private String address;
    private String appointed_time;
    private String order_amount;
    private String cleaning_process;
    /**
     * begin_images and end_images are returned as the stored lists themselves, so a caller's edits
     * change this order.
     */
    private List<String> begin_images;
    private List<String> end_images;
    /**
     * Date-times are plain strings with no format enforced here; parse them before comparing begin
     * and end.
     */
    private String begin_datetime;
    private String end_datetime;
    private String mobile;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRow_version() {
        return row_version;
    }

    public void setRow_version(String row_version) {
        this.row_version = row_version;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getAppointed_time() {
        return appointed_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getCleaning_process() {
        return cleaning_process;
    }

    public List<String> getBegin_images() {
        return begin_images;
    }

    public List<String> getEnd_images() {
        return end_images;
    }

    public String getBegin_datetime() {
        return begin_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public String getMobile() {
        return mobile;
    }
}
