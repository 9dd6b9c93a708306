package com.melnenor.one.android.common;

/** G1's settings and the app-wide values that its screens share (location, city, channel). */
public class Constant {
    /** Debug builds may answer requests from simulation data (see NetHelper). */
    public static boolean debug = false;
    /** The client version sent with every request and to the version check. */
    public static final String VER = "1.0";
    /** Where downloads and pictures are kept; set up by KeyOneApplication at start. */
    public static String CACHE_PATH;
    /** The last located position, as text; "" until one is known. */
    public static String Lat = "";
    public static String Lon = "";
    /** The position that the guest chose for the stay, as text; "" for none. */
    public static String ChecckInLat = "";
    public static String ChecckInLon = "";
    public static String CurrentCityCode;
    public static String CurrentCityName;
    /** The channel that the app was installed from, read by the guide screen. */
    public static String SOURCEID = "";
    /** The text around a key code when it is shared. */
    public static final String ShareMessageFront = "您的朋友与您分享了房间钥匙，钥匙码：";
    public static final String ShareMessageBehand = "，在Keys中输入钥匙码即可开门入住。";

    private Constant() {
    }
}
