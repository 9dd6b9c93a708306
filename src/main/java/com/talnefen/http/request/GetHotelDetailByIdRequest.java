/*
 * Holds a house id plus check-in and check-out dates as Strings, all set by the constructor.
 * Nothing checks that the dates parse or that checkout comes after checkin, as in the sample
 * 2016-08-15 to 2016-08-16.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHotelDetailByIdRequest implements Serializable {

    /**
     * house_id : 134701180115818
     * checkin_date : 2016-08-15
     * checkout_date : 2016-08-16
     */


    private String house_id;//酒店id

    private String checkin_date;//入住日期

    private String checkout_date;//离店日期

    public GetHotelDetailByIdRequest(String house_id, String checkin_date, String checkout_date) {
        this.house_id = house_id;
        this.checkin_date = checkin_date;
        this.checkout_date = checkout_date;
    }
}
