/*
 * Holds fixed app values: the house image size and its width-to-height ratio, the share page
 * links, and two service phone numbers.
 */
package com.talnefen.utils;

public class Constants {

    //房屋图片比例
    public static final int houseImageWidth = 750;
    public static final int houseImageHeight = 560;
    /**
     * Float literals avoid integer division. 750f / 560f is about 1.339, whereas 750 / 560 would
     * give 1. This must match the width and height above if either changes.
     */
    public static final float houseImageRatio = 750f / 560f;
    //分享的连接
    public static final String shareActivityUrl = "http://www.stay-share.example/appactivity/index.html";
    /**
     * Each share link is a base page URL with no parameters attached here.
     */
    public static final String shareBnbHouseUrl = "http://www.stay-share.example/apphouseshare/bnbdetails.html";
    public static final String shareHotelUrl = "http://www.stay-share.example/apphouseshare/hoteldetails.html";
    public static final String shareHotelRoomUrl = "http://www.stay-share.example/apphouseshare/hotelroom.html";
    public static final String shareSiteUrl = "http://www.stay-share.example";
    //客服电话
    public static final String customerServicePhoneNumber = "4000000000";
    public static final String cleanServicePhoneNumber = "10000000000";

}
