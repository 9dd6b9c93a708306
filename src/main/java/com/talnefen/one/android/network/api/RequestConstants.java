/*
 * Server address constants. Each *_URL equals the matching *_HOST plus the keys/ path.
 * BASE_IMG_URL extends BASE_URL with an image endpoint, and the caller appends the imgurl query
 * value.
 */
package com.talnefen.one.android.network.api;

public class RequestConstants {

    public static final String BASE_URL = "http://app.lodging.example/keys/";
    public static final String TEST_URL = "http://203.0.113.10:8878/keys/";
    public static final String API_URL = "http://api.lodging.example/keys/";
    public static final String API_URL2 = "http://app.lodging.example:9000/keys/";

    public static final String BASE_HOST = "http://app.lodging.example/";
    public static final String TEST_HOST = "http://203.0.113.10:8878/";
    public static final String API_HOST = "http://api.lodging.example/";
    public static final String API_HOST2 = "http://app.lodging.example:9000/";
    //小蜜蜜相关接口URL
    public static final String XIAOMIMI_URL = "http://api.camera.example/api/";
    /**
     * Holds the same value as XIAOMIMI_URL.
     */
    public static final String CAMERA_HOST = "http://api.camera.example/api/";
    public static final String BASE_IMG_URL = "http://app.lodging.example/keys/appImage/downloadImage?imgurl=";
}
