/*
 * Application subclass that starts push messaging at launch and offers static helpers that persist
 * session, location and booking state. Objects are stored as JSON text through the shared Gson
 * instance and the Utils preference helpers, each under one of the key constants below, and are
 * read back by deserializing the same key. The instance is recorded only in onCreate, so
 * writeUserData, which hands it to JPush, depends on onCreate having run first.
 */
package com.talnefen.utils;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.Hotel;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.Location;
import com.talnefen.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;

public class KeysApplication extends com.talnefen.one.android.KeyOneApplication {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static KeysApplication instance;

    /**
     * Shared serializer for every JSON value kept in preferences; Gson instances can be shared
     * across threads.
     */
    public static final Gson gson = new Gson();

    //存储token
    public static final String TOKEN = "token";

    //存储User
    public static final String USER = "user";

    //存储定位信息
    public static final String LOCATION = "location";

    //存储城市ID
    public static final String CITY_ID = "city_id";

    //存储城市名称
    public static final String CITY_NAME = "city_name";

    //存储入住日期
    public static final String CHECKIN_DATE = "checkin_date";

    //存储离店日期
    public static final String CHECKOUT_DATE = "checkout_date";

    //存储民宿信息
    public static final String BNB_HOUSE = "bnb_house";

    //存储酒店信息
    public static final String HOTEL = "hotel";

    //存储酒店房间信息
    public static final String HOTEL_ROOM = "hotel_room";

    //标记是否第一次启动应用
    public static final String IS_FIRST_LAUNCH = "is_first_launch";

    //是否已选择角色
    public static final String IS_SELECT_ROLE = "is_select_role";

    //是否房东角色 true为房东端 false为房客端
    public static final String IS_LANDLORD_ROLE = "is_landlord_role";

    //存储搜索历史关键词
    public static final String HISTORY_KEYS = "history_keys";

    //存储房东关注通知
    public static final String FOCUS_PUSH_IDS = "focus_push_ids";

    public static KeysApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Records the instance, turns on JPush debug logging and initializes push. It then
        // installs a default handler so that an uncaught exception on any thread kills the process
        // and exits with status 1.
        super.onCreate();
        instance = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable ex) {
                //关闭当前进程
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after super.attachBaseContext, so secondary dex files are
        // loaded before onCreate needs their classes.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Stores the token and the user as JSON. The user must be non-null, because its mobile is read
     * afterwards. When the mobile is present, it becomes the JPush alias with sequence 0, so
     * pushes can target that number.
     */
    public static void writeUserData(String token, User user) {
        Utils.writeStringSharedPreferences(TOKEN, token);
        Utils.writeStringSharedPreferences(USER, gson.toJson(user));
        if (Utils.isNotNull(user.getMobile())) {
            JPushInterface.setAlias(getInstance(), 0, user.getMobile());
        }
    }

    public static String getToken(){
        return Utils.readStringSharedPreferences(TOKEN);
    }

    /**
     * Returns null when no user text is stored, since Gson's fromJson yields null for null or
     * empty input.
     */
    public static User getUser_2(){
        User user = gson.fromJson(Utils.readStringSharedPreferences(USER), User.class);
        return user;
    }

    /**
     * Logs out by removing the token, the user and the landlord-role flag; the select-role flag,
     * city, dates and cached listings stay.
     */
    public static void clearUserData(){
        Utils.removeSharedPreferences(TOKEN);
        Utils.removeSharedPreferences(USER);
        Utils.removeSharedPreferences(IS_LANDLORD_ROLE);
    }

    /**
     * True only when all three checks pass; && stops at the first failure, and each check
     * deserializes the stored user again.
     */
    public static boolean isVerifyLandlordMessage(){
        if(isBindTelephone() && isVerifyIdentifyInfo() && isAddNameAndProtrait()){
            return true;
        }
        return false;
    }

    /**
     * Reads the persisted user, not a server copy; false when no user is stored or its mobile is
     * empty according to Utils.isNull.
     */
    public static boolean isBindTelephone(){
        User user = gson.fromJson(Utils.readStringSharedPreferences(USER), User.class);
        if(user != null){
            if(!Utils.isNull(user.getMobile())){
                return true;
            }
        }
        return false;
    }

    /**
     * Requires both a card number and a card picture on the stored user.
     */
    public static boolean isVerifyIdentifyInfo(){
        User user = gson.fromJson(Utils.readStringSharedPreferences(USER), User.class);
        if(user != null){
            if(!Utils.isNull(user.getCard_no())){
                if(!Utils.isNull(user.getCard_picture())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires both a nick name and an avatar on the stored user.
     */
    public static boolean isAddNameAndProtrait(){
        User user = gson.fromJson(Utils.readStringSharedPreferences(USER), User.class);
        if(user != null){
            if(!Utils.isNull(user.getNick_name())){
                if(!Utils.isNull(user.getAvatar())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the AMap fields into the app's own Location model before storing it, so readers of
     * LOCATION depend only on Location and not on the SDK class.
     */
    public static void writeLocationData(AMapLocation aMapLocation){
        Location location = new Location();
        location.setLatitude(aMapLocation.getLatitude());
        location.setLongitude(aMapLocation.getLongitude());
        location.setAddress(aMapLocation.getAddress());
        location.setCountry(aMapLocation.getCountry());
        location.setProvince(aMapLocation.getProvince());
        location.setCity(aMapLocation.getCity());
        location.setDistrict(aMapLocation.getDistrict());
        location.setStreet(aMapLocation.getStreet());
        location.setStreetNum(aMapLocation.getStreetNum());
        location.setCityCode(aMapLocation.getCityCode());
        location.setAdCode(aMapLocation.getAdCode());
        location.setAoiName(aMapLocation.getAoiName());
        location.setBuildingId(aMapLocation.getBuildingId());
        location.setFloor(aMapLocation.getFloor());
        Utils.writeStringSharedPreferences(LOCATION, gson.toJson(location));
    }

    /**
     * Null when no location has been written.
     */
    public static Location getLocation(){
        return gson.fromJson(Utils.readStringSharedPreferences(LOCATION), Location.class);
    }

    /**
     * Writes ID and name together, so getCityName stays paired with getCityId.
     */
    public static void writeCityData(String cityId, String cityName){
        Utils.writeStringSharedPreferences(CITY_ID, cityId);
        Utils.writeStringSharedPreferences(CITY_NAME, cityName);
    }


    /**
     * 获取当前城市ID
     * @return 返回当前城市ID
     */
    public static String getCityId(){
        //若未存储城市，默认使用上海
        String cityId = Utils.readStringSharedPreferences(CITY_ID);
        // When no city is stored, persists a fixed default ID and name before reading, so the
        // first call writes preferences and later calls return the stored value.
        if(Utils.isNull(cityId)){
            Utils.writeStringSharedPreferences(CITY_ID, "310100");
            Utils.writeStringSharedPreferences(CITY_NAME, "上海");
        }
        return Utils.readStringSharedPreferences(CITY_ID);
    }

    /**
     * 获取当前城市名称
     * @return 城市名称
     */
    public static String getCityName(){
        return Utils.readStringSharedPreferences(CITY_NAME);
    }

    /**
     * 存储入离店日期
     */
    public static void writeBookingDate(String checkin_date, String checkout_date){
        // Dates are stored as the caller's strings, without parsing or validation.
        Utils.writeStringSharedPreferences(CHECKIN_DATE, checkin_date);
        Utils.writeStringSharedPreferences(CHECKOUT_DATE, checkout_date);
    }

    public static String getCheckinDate(){
        return Utils.readStringSharedPreferences(CHECKIN_DATE);
    }

    public static String getCheckoutDate(){
        return Utils.readStringSharedPreferences(CHECKOUT_DATE);
    }

    /**
     * Caches one house as JSON and replaces the previous one; after clearBnbHouse, getBnbHouse
     * returns null.
     */
    public static void writeBnbHouse(BnbHouse bnbHouse){
        Utils.writeStringSharedPreferences(BNB_HOUSE, gson.toJson(bnbHouse));
    }

    public static BnbHouse getBnbHouse(){
        return gson.fromJson(Utils.readStringSharedPreferences(BNB_HOUSE), BnbHouse.class);
    }

    public static void clearBnbHouse(){
        Utils.removeSharedPreferences(BNB_HOUSE);
    }

    /**
     * Same single-slot cache as writeBnbHouse, for one hotel.
     */
    public static void writeHotel(Hotel hotel){
        Utils.writeStringSharedPreferences(HOTEL, gson.toJson(hotel));
    }

    public static Hotel getHotel(){
        return gson.fromJson(Utils.readStringSharedPreferences(HOTEL), Hotel.class);
    }

    public static void clearHotel(){
        Utils.removeSharedPreferences(HOTEL);
    }

    /**
     * Single-slot cache for one hotel room, cleared by clearHotelRoom.
     */
    public static void writeHotelRoom(HotelRoom hotelRoom){
        Utils.writeStringSharedPreferences(HOTEL_ROOM, gson.toJson(hotelRoom));
    }

    public static HotelRoom getHotelRoom(){
        return gson.fromJson(Utils.readStringSharedPreferences(HOTEL_ROOM), HotelRoom.class);
    }

    public static void clearHotelRoom(){
        Utils.removeSharedPreferences(HOTEL_ROOM);
    }

    /**
     * 是否第一次启动该应用
     * @return 如果是返回true
     */
    public static boolean isFirstLaunch(){
        // The literal equals IS_FIRST_LAUNCH, so this reads the flag that setFirstLaunch writes.
        return Utils.readBooleanSharedPreferences("is_first_launch");
    }

    public static void setFirstLaunch(boolean isFirstLaunch){
        Utils.writeBooleanSharedPreferences(IS_FIRST_LAUNCH, isFirstLaunch);
    }

    /**
     * 是否已选择角色
     * @return 如果是返回true
     */
    public static boolean isSelectRole(){
        return Utils.readBooleanSharedPreferences(IS_SELECT_ROLE);
    }

    public static void setSelectRole(boolean isSelectRole){
        Utils.writeBooleanSharedPreferences(IS_SELECT_ROLE, isSelectRole);
    }

    /**
     * 是否为房东角色
     * @return 如果是返回true
     */
    public static boolean isLandlordRole(){
        return Utils.readBooleanSharedPreferences(IS_LANDLORD_ROLE);
    }

    /**
     * Stores the argument as the landlord-role flag: true selects the landlord side, false the
     * guest side.
     */
    public static void setLandlordRole(boolean isGuestRole){
        Utils.writeBooleanSharedPreferences(IS_LANDLORD_ROLE, isGuestRole);
    }

    /**
     * 存储搜索关键词
     */
    public static void writeSearchHistoryKeys(ArrayList<String> keys){
        // The list is written whole, so adding a keyword means reading the list, changing it, then
        // writing it back.
        Utils.writeStringSharedPreferences(HISTORY_KEYS, gson.toJson(keys));
    }

    public static ArrayList<String> readSearchHistroyKeys(){
        // Deserializes with the raw ArrayList class, so Gson picks element types from the JSON,
        // and a JSON string array comes back as Strings. An absent value yields an empty list
        // rather than null.
        ArrayList<String> keys = gson.fromJson(Utils.readStringSharedPreferences(HISTORY_KEYS), ArrayList.class);
        if(keys == null){
            keys = new ArrayList<>();
        }
        return keys;
    }

    /**
     * 存储房东关注通知ID集合
     */
    public static void writeFocusPushIds(ArrayList<String> ids){
        // Stored the same way as search history: one JSON array under FOCUS_PUSH_IDS.
        Utils.writeStringSharedPreferences(FOCUS_PUSH_IDS, gson.toJson(ids));
    }

    public static ArrayList<String> readFocusPushIds(){
        // Returns an empty list, never null, when nothing is stored.
        ArrayList<String> keys = gson.fromJson(Utils.readStringSharedPreferences(FOCUS_PUSH_IDS), ArrayList.class);
        if(keys == null){
            keys = new ArrayList<>();
        }
        return keys;
    }

}
