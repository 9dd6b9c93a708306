/*
 * Maps facility codes to icon drawables and display names, and builds per-category checklists of
 * facilities for houses and hotels. Each domain keeps four parallel arrays (codes, normal icons,
 * white icons, Chinese names) aligned by index, so the index found for a code selects the matching
 * icon or name. The Code2res methods search the code array linearly and return the icon at the
 * same position. The get...ItemData methods take a fixed index slice per category and merge a
 * caller's facility list against it. The result lists found items first, followed by placeholders
 * for the codes the caller did not supply.
 */
package com.talnefen.utils;

import com.talnefen.model.Facility;
import com.talnefen.one.android.R;

import java.util.ArrayList;
import java.util.List;

public class FacilitiesUtils {

    /**
     * Selects a slice of the house tables: ROOM covers indices 0–11, KITCHEN 12–15 and TOILET
     * 16–24, matching the order of entries in houseFacilitiesCodes.
     */
    public enum FacilitiesType {
        FACILITIES_ROOM,
        FACILITIES_KITCHEN,
        FACILITIES_TOILET
    }

    /**
     * Selects a slice of the hotel tables: COMMON covers indices 0–7, ACTIVITY 8–12 and SERVICE
     * 13–23.
     */
    public enum HotelFacilitiesType {
        FACILITIES_COMMON,
        FACILITIES_ACTIVITY,
        FACILITIES_SERVICE
    }

    /**
     * Icon per house facility; entry i belongs to houseFacilitiesCodes[i], so all four house
     * arrays must keep the same length (25) and order, or lookups return the wrong icon or run
     * past the end.
     */
    public static int[] houseFacilitiesRes = {
            R.drawable.icon_wifi,
            R.drawable.icon_tv,
            R.drawable.icon_air_conditioner,
            R.drawable.icon_projector,
            R.drawable.icon_cable_tv,
            R.drawable.icon_overheat,
            R.drawable.icon_water,
            R.drawable.icon_umbrella,
            R.drawable.icon_kettle,
            R.drawable.icon_desk,
            R.drawable.icon_safe,
            R.drawable.icon_fridge,
            R.drawable.icon_kitchenware,
            R.drawable.icon_tableware,
            R.drawable.icon_sauces,
            R.drawable.icon_oven,
            R.drawable.icon_hot_bath,
            R.drawable.icon_washer,
            R.drawable.icon_bath_heater,
            R.drawable.icon_bathtub,
            R.drawable.icon_wash_supplies,
            R.drawable.icon_bath_products,
            R.drawable.icon_slipper,
            R.drawable.icon_towel,
            R.drawable.icon_hair_drier
    };

    /**
     * White variant of each house icon, indexed in step with houseFacilitiesRes and
     * houseFacilitiesCodes.
     */
    public static int[] houseFacilitiesWhiteRes = {
            R.drawable.icon_wifi_white,
            R.drawable.icon_tv_white,
            R.drawable.icon_air_conditioner_white,
            R.drawable.icon_projector_white,
            R.drawable.icon_cable_tv_white,
            R.drawable.icon_overheat_white,
            R.drawable.icon_water_white,
            R.drawable.icon_umbrella_white,
            R.drawable.icon_kettle_white,
            R.drawable.icon_desk_white,
            R.drawable.icon_safe_white,
            R.drawable.icon_fridge_white,
            R.drawable.icon_kitchenware_white,
            R.drawable.icon_tableware_white,
            R.drawable.icon_sauces_white,
            R.drawable.icon_oven_white,
            R.drawable.icon_hot_bath_white,
            R.drawable.icon_washer_white,
            R.drawable.icon_bath_heater_white,
            R.drawable.icon_bathtub_white,
            R.drawable.icon_wash_supplies_white,
            R.drawable.icon_bath_products_white,
            R.drawable.icon_slipper_white,
            R.drawable.icon_towel_white,
            R.drawable.icon_hair_drier_white
    };

    /**
     * Display name per house facility, read only to label placeholders for codes the caller's list
     * lacks.
     */
    public static String[] houseFacilitiesNames = {
            "WIFI",
            "电视机",
            "空调",
            "投影仪",
            "有线电视",
            "暖气",
            "免费矿泉水",
            "雨伞",
            "电热水壶",
            "书桌",
            "保险柜",
            "冰箱",
            "厨具",
            "餐具",
            "调味料",
            "烤箱",
            "热水淋浴",
            "洗衣机",
            "浴霸",
            "浴缸",
            "洗漱用品",
            "洗浴用品",
            "拖鞋",
            "毛巾",
            "吹风机"
    };

    /**
     * Codes that drive every house lookup; an entry's position, not its text, fixes its category,
     * so inserting an entry shifts the hard-coded ranges in getHouseFacilitiesItemData.
     */
    public static String[] houseFacilitiesCodes = {
            "facility_room_wifi",
            "facility_room_tv",
            "facility_room_airconditioner",
            "facility_room_projector",
            "facility_room_catv",
            "facility_room_heat",
            "facility_room_freewater",
            "facility_room_umbrella",
            "facility_room_kettle",
            "facility_room_desk",
            "facility_room_safe",
            "facility_room_fridge",
            "facility_kitchen_kitchenware",
            "facility_kitchen_cutlery",
            "facility_kitchen_condiment",
            "facility_kitchen_oven",
            "facility_toilet_hotshower",
            "facility_toilet_washingmachine",
            "facility_toilet_heater",
            "facility_toilet_bathtub",
            "facility_toilet_toiletries",
            "facility_toilet_bathgoods",
            "facility_toilet_slippers",
            "facility_toilet_towel",
            "facility_toilet_blower"
    };

    /**
     * Linear search for an exact, case-sensitive match; returns the icon at the matching index, or
     * 0 when the code is absent or null, since equals(null) is false.
     */
    public static int houseFacilitiesCode2res(String houseFacilitiesCode) {
        int res = 0;
        for (int i = 0; i < houseFacilitiesCodes.length; i++) {
            String code = houseFacilitiesCodes[i];
            if (code.equals(houseFacilitiesCode)) {
                res = houseFacilitiesRes[i];
                break;
            }
        }
        return res;
    }

    /**
     * Same search as houseFacilitiesCode2res but reads the white icon array; returns 0 when no
     * code matches.
     */
    public static int houseFacilitiesWhiteCode2res(String houseFacilitiesCode) {
        int res = 0;
        for (int i = 0; i < houseFacilitiesCodes.length; i++) {
            String code = houseFacilitiesCodes[i];
            if (code.equals(houseFacilitiesCode)) {
                res = houseFacilitiesWhiteRes[i];
                break;
            }
        }
        return res;
    }

    /**
     * Builds a checklist for one house category in two passes; facilities and each element's code
     * must be non-null, and a null type throws NullPointerException at the switch.
     */
    public static List<FacilitiesItem> getHouseFacilitiesItemData(List<Facility> facilities, FacilitiesType facilitiesType) {
        List<FacilitiesItem> data = new ArrayList<>();
        int startIndex = 0;
        int endIndex = 0;
        // Bounds are half-open [startIndex, endIndex); the default branch leaves both at 0, which
        // yields an empty list.
        switch (facilitiesType) {
            case FACILITIES_ROOM:
                startIndex = 0;
                endIndex = 12;
                break;
            case FACILITIES_KITCHEN:
                startIndex = 12;
                endIndex = 16;
                break;
            case FACILITIES_TOILET:
                startIndex = 16;
                endIndex = 25;
                break;
            default:
                break;
        }
        // Pass one keeps caller order: every input facility whose code falls inside the slice
        // becomes an item flagged true, and all others are dropped; a code repeated in the input
        // is added once per occurrence.
        for (int i = 0; i < facilities.size(); i++) {
            Facility targetFacility = facilities.get(i);
            for (int j = startIndex; j < endIndex; j++) {
                String code = houseFacilitiesCodes[j];
                if (targetFacility.getCode().equals(code) && startIndex <= j && j < endIndex) {
                    data.add(new FacilitiesItem(true, targetFacility));
                    break;
                }
            }
        }
        // Pass two appends, in table order, a false-flagged placeholder for each slice code not
        // produced by pass one. Example: input [tv, oven, wifi] with FACILITIES_ROOM keeps tv and
        // wifi (oven sits at 15, outside 0–11), then adds ten placeholders, twelve items in all.
        for (int i = startIndex; i < endIndex; i++) {
            String code = houseFacilitiesCodes[i];
            boolean isContained = false;
            for (int j = 0; j < data.size(); j++) {
                if (code.equals(data.get(j).getFacility().getCode())) {
                    isContained = true;
                    break;
                }
            }
            if (!isContained) {
                // The placeholder is built only from an empty string and the display name from
                // houseFacilitiesNames.
                data.add(new FacilitiesItem(false, new Facility("", houseFacilitiesNames[i])));
            }
        }
        return data;
    }


    /**
     * Icon per hotel facility, grouped as 8 general, 5 activity and 11 service entries; entry i
     * pairs with hotelFacilitiesCodes[i] across all four hotel arrays of length 24.
     */
    public static int[] hotelFacilitiesRes = {
            R.drawable.icon_hotel_general_restaurant,
            R.drawable.icon_hotel_general_mall,
            R.drawable.icon_hotel_general_coffer,
            R.drawable.icon_hotel_general_atm,
            R.drawable.icon_hotel_general_elevator,
            R.drawable.icon_hotel_general_park,
            R.drawable.icon_hotel_general_lobbybar,
            R.drawable.icon_hotel_general_executivelounge,

            R.drawable.icon_hotel_activity_ktv,
            R.drawable.icon_hotel_activity_chessroom,
            R.drawable.icon_hotel_activity_swimming,
            R.drawable.icon_hotel_activity_gym,
            R.drawable.icon_hotel_activity_tearoom,

            R.drawable.icon_hotel_service_concierge,
            R.drawable.icon_hotel_service_car_retal,
            R.drawable.icon_hotel_service_pick_up,
            R.drawable.icon_hotel_service_wake_up,
            R.drawable.icon_hotel_service_luggage,
            R.drawable.icon_hotel_service_taxi,
            R.drawable.icon_hotel_service_meal,
            R.drawable.icon_hotel_service_laundry,
            R.drawable.icon_hotel_service_ticket,
            R.drawable.icon_hotel_service_businesscenter,
            R.drawable.icon_hotel_service_chamber
    };
    /**
     * White variant of each hotel icon, aligned index by index with hotelFacilitiesRes.
     */
    public static int[] hotelFacilitiesWhiteRes = {
            R.drawable.icon_hotel_general_restaurant_white,
            R.drawable.icon_hotel_general_mall_white,
            R.drawable.icon_hotel_general_coffer_white,
            R.drawable.icon_hotel_general_atm_white,
            R.drawable.icon_hotel_general_elevator_white,
            R.drawable.icon_hotel_general_park_white,
            R.drawable.icon_hotel_general_lobbybar_white,
            R.drawable.icon_hotel_general_executivelounge_white,

            R.drawable.icon_hotel_activity_ktv_white,
            R.drawable.icon_hotel_activity_chessroom_white,
            R.drawable.icon_hotel_activity_swimming_white,
            R.drawable.icon_hotel_activity_gym_white,
            R.drawable.icon_hotel_activity_tearoom_white,

            R.drawable.icon_hotel_service_concierge_white,
            R.drawable.icon_hotel_service_car_retal_white,
            R.drawable.icon_hotel_service_pick_up_white,
            R.drawable.icon_hotel_service_wake_up_white,
            R.drawable.icon_hotel_service_luggage_white,
            R.drawable.icon_hotel_service_taxi_white,
            R.drawable.icon_hotel_service_meal_white,
            R.drawable.icon_hotel_service_laundry_white,
            R.drawable.icon_hotel_service_ticket_white,
            R.drawable.icon_hotel_service_businesscenter_white,
            R.drawable.icon_hotel_service_chamber_white
    };
    /**
     * Hotel display names, read only for placeholders in getHotelFacilitiesItemData.
     */
    public static String[] hotelFacilitiesNames = {
            "餐厅",
            "商场",
            "前台保险箱",
            "自动取款机",
            "电梯",
            "停车场",
            "大堂吧",
            "行政酒廊",

            "KTV",
            "棋牌室",
            "游泳池",
            "健身室",
            "茶室",

            "礼宾服务",
            "租车服务",
            "接机服务",
            "叫醒服务",
            "行李寄存",
            "叫车服务",
            "送餐服务",
            "洗衣服务",
            "旅游票务服务",
            "商务中心",
            "会议室"
    };
    /**
     * Hotel codes are matched case-sensitively, so mixed-case entries such as facility_general_ATM
     * must arrive from callers in exactly this form.
     */
    public static String[] hotelFacilitiesCodes = {
            "facility_general_restaurant",
            "facility_general_mall",
            "facility_general_coffer",
            "facility_general_ATM",
            "facility_general_elevator",
            "facility_general_park",
            "facility_general_lobbyBar",
            "facility_general_executiveLounge",

            "facility_activity_ktv",
            "facility_activity_chessroom",
            "facility_activity_swimming",
            "facility_activity_gym",
            "facility_activity_tearoom",

            "facility_service_concierge",
            "facility_service_carretal",
            "facility_service_pickup",
            "facility_service_wakeup",
            "facility_service_luggage",
            "facility_service_taxi",
            "facility_service_meal",
            "facility_service_laundry",
            "facility_service_ticket",
            "facility_service_businesscenter",
            "facility_service_chamber"
    };

    /**
     * Returns the hotel icon whose code matches exactly, or 0 if none does.
     */
    public static int hotelFacilitiesCode2res(String hotelFacilitiesCode) {
        int res = 0;
        for (int i = 0; i < hotelFacilitiesCodes.length; i++) {
            String code = hotelFacilitiesCodes[i];
            if (code.equals(hotelFacilitiesCode)) {
                res = hotelFacilitiesRes[i];
                break;
            }
        }
        return res;
    }

    /**
     * Reads the white hotel icon at the matching index; returns 0 when the code is unknown or
     * null.
     */
    public static int hotelFacilitiesWhiteCode2res(String hotelFacilitiesCode) {
        int res = 0;
        for (int i = 0; i < hotelFacilitiesCodes.length; i++) {
            String name = hotelFacilitiesCodes[i];
            if (name.equals(hotelFacilitiesCode)) {
                res = hotelFacilitiesWhiteRes[i];
                break;
            }
        }
        return res;
    }


    /**
     * Same two-pass merge as the house version, over the hotel tables: found facilities first in
     * input order, then placeholders for the slice codes still missing. Example:
     * FACILITIES_ACTIVITY scans indices 8–12, so input [gym] yields gym flagged true followed by
     * four placeholders.
     */
    public static List<FacilitiesItem> getHotelFacilitiesItemData(List<Facility> facilities, HotelFacilitiesType facilitiesType) {
        List<FacilitiesItem> data = new ArrayList<>();
        int startIndex = 0;
        int endIndex = 0;
        switch (facilitiesType) {
            case FACILITIES_COMMON:
                startIndex = 0;
                endIndex = 8;
                break;
            case FACILITIES_ACTIVITY:
                startIndex = 8;
                endIndex = 13;
                break;
            case FACILITIES_SERVICE:
                startIndex = 13;
                endIndex = 24;
                break;
            default:
                break;
        }
        for (int i = 0; i < facilities.size(); i++) {
            Facility targetFacility = facilities.get(i);
            for (int j = startIndex; j < endIndex; j++) {
                String code = hotelFacilitiesCodes[j];
                if (targetFacility.getCode().equals(code) && startIndex <= j && j < endIndex) {
                    data.add(new FacilitiesItem(true, targetFacility));
                    break;
                }
            }
        }
        for (int i = startIndex; i < endIndex; i++) {
            String code = hotelFacilitiesCodes[i];
            boolean isContained = false;
            for (int j = 0; j < data.size(); j++) {
                if (code.equals(data.get(j).getFacility().getCode())) {
                    isContained = true;
                    break;
                }
            }
            if (!isContained) {
                data.add(new FacilitiesItem(false, new Facility("", hotelFacilitiesNames[i])));
            }
        }
        return data;
    }


    /**
     * Pairs a facility with a flag: true when it came from the caller's list, false for a
     * placeholder built from the name table. Both fields can be changed later through the setters.
     */
    public static class FacilitiesItem {

        private boolean isAdd;
        private Facility facility;

        public FacilitiesItem(boolean isAdd, Facility facility) {
            this.isAdd = isAdd;
            this.facility = facility;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public Facility getFacility() {
            return facility;
        }

        public void setFacility(Facility facility) {
            this.facility = facility;
        }
    }

}
