/*
 * Holds a fixed catalogue of facility and service options grouped into categories, and converts
 * between that catalogue and RoomPZBean, which stores selections as comma-separated detail ids.
 * getModels(flag) builds the full template for flag "01" (general, activity and service
 * categories) or "02" (room, kitchen and bathroom categories). getModels(beans, flag) rebuilds
 * that template and keeps only the sub-items the beans name. getBeans turns category models back
 * into one bean per non-empty category, and saixuanBeans filters beans by flag and type. Both
 * getModels overloads overwrite the static peitaoModels field.
 */
package com.talnefen.one.android.constants;

import com.talnefen.one.android.R;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PeitaoSheshiDatas {

    /**
     * Holds the last template list built by getModels(flag). Each call to either getModels
     * overload replaces it with a new list, so a list returned earlier is no longer the one held
     * here after the next call.
     */
    private static ArrayList<RoomPeitaoModel>   peitaoModels;
    // 房间设施
    private static String[]  room_ss_name      = { "Wi-Fi", "电视机", "空调", "投影仪", "有线电视", "暖气", "免费矿泉水", "雨伞", "电热水壶", "书桌",
            "房内保险箱", "冰箱" };
    /**
     * Each default icon array and chosen icon array is read with the same index as its name array.
     * Each name, default icon and chosen icon must therefore stay at the same position, and every
     * icon array must be at least as long as its name array.
     */
    private static int[]     room_ss_defImg    = { R.drawable.ic_wifi_default, R.drawable.ic_tv_default, R.drawable.ic_air_conditioner_default,
            R.drawable.ic_project_default, R.drawable.ic_cable_tv_default, R.drawable.ic_hot_default, R.drawable.ic_water_default,
            R.drawable.ic_umbrella_default, R.drawable.ic_kettle_default, R.drawable.ic_desk_default, R.drawable.ic_baoxiangui_default,
            R.drawable.ic_ice_box_default };
    private static int[]     room_ss_choImg    = { R.drawable.ic_wifi, R.drawable.ic_tv, R.drawable.ic_air_conditioner, R.drawable.ic_project,
            R.drawable.ic_cable_tv, R.drawable.ic_hot, R.drawable.ic_water, R.drawable.ic_umbrella, R.drawable.ic_kettle, R.drawable.ic_desk,
            R.drawable.ic_baoxiangui, R.drawable.ic_ice_box  };

    // 厨房设施
    private static String[]  kitchen_ss_name   = { "厨具", "餐具", "调味料", "烤箱" };
    private static int[]     kitchen_ss_defImg = { R.drawable.ic_cook_default, R.drawable.ic_eat_default, R.drawable.ic_tiaoweiliao_default,
            R.drawable.ic_kaoxiang_default };
    private static int[]     kitchen_ss_choImg = { R.drawable.ic_cook, R.drawable.ic_eat, R.drawable.ic_tiaoweiliao, R.drawable.ic_kaoxiang };

    // 卫生间设施
    private static String[]  washingroom_ss_name   = { "热水淋浴", "洗衣机", "浴霸", "浴缸", "洗漱用品", "洗浴用品", "拖鞋", "毛巾", "吹风机" };
    private static int[]     washingroom_ss_defImg = { R.drawable.ic_linyu_default, R.drawable.ic_xiyiji_default, R.drawable.ic_yuba_default,
            R.drawable.ic_yugang_default, R.drawable.ic_xishu_default, R.drawable.ic_xiyu_default, R.drawable.ic_tuoxie_default,
            R.drawable.ic_maojin_default, R.drawable.ic_chuifengji_default };
    private static int[]     washingroom_ss_choImg = { R.drawable.ic_linyu, R.drawable.ic_xiyiji, R.drawable.ic_yuba, R.drawable.ic_yugang,
            R.drawable.ic_xishu, R.drawable.ic_xiyu, R.drawable.ic_tuoxie, R.drawable.ic_maojin, R.drawable.ic_chuifengji };

    // 通用设施
    private static String[]  common_ss_name   = { "餐厅", "商场", "前台贵重物品保险柜", "自动取款机", "停车场", "电梯", "大堂吧",
            "行政酒廊" };
    private static int[]     common_ss_defImg = { R.drawable.ic_restaurant_default, R.drawable.ic_shopping_default, R.drawable.ic_safe_default,
            R.drawable.ic_qukuan_default, R.drawable.ic_park_default, R.drawable.ic_dianti_default, R.drawable.ic_datangba_default,
            R.drawable.ic_jiulang_default };
    private static int[]     common_ss_choImg = { R.drawable.ic_restaurant, R.drawable.ic_shopping, R.drawable.ic_safe, R.drawable.ic_qukuan,
            R.drawable.ic_park, R.drawable.ic_dianti, R.drawable.ic_datangba, R.drawable.ic_jiulang };

    // 活动设施
    private static String[]  entertainment_ss_name   = { "KTV", "棋牌室", "游泳池", "健身室", "茶室" };
    private static int[]     entertainment_ss_defImg = { R.drawable.ic_ktv_default, R.drawable.ic_qipaishi_default, R.drawable.ic_swimming_default,
            R.drawable.ic_jianshen_default, R.drawable.ic_tea_room_default };
    private static int[]     entertainment_ss_choImg = { R.drawable.ic_ktv, R.drawable.ic_qipaishi, R.drawable.ic_swimming, R.drawable.ic_jianshen,
            R.drawable.ic_tea_room };

    // 服务项目
    private static String[]  service_name   = { "会议厅", "商务中心", "旅游票务服务", "洗衣服务", "送餐服务", "叫车服务", "行李寄存", "叫醒服务", "接机服务",
            "租车服务", "礼宾服务" };
    private static int[]     service_defImg = { R.drawable.ic_huiyiting_default, R.drawable.ic_shangwuzhongxin_default,
            R.drawable.ic_lvyoupiaowu_default, R.drawable.ic_xiyifuwu_default, R.drawable.ic_songcanfuwu_default,
            R.drawable.ic_jiaochefuwu_default, R.drawable.ic_xinglijicun_default, R.drawable.ic_jiaoxingfuwu_default,
            R.drawable.ic_jiejifuwu_default, R.drawable.ic_zuchefuwu_default, R.drawable.ic_libinfuwu_default };
    private static int[]     service_choImg = { R.drawable.ic_huiyiting, R.drawable.ic_shangwuzhongxin, R.drawable.ic_lvyoupiaowu,
            R.drawable.ic_xiyifuwu, R.drawable.ic_songcanfuwu, R.drawable.ic_jiaochefuwu, R.drawable.ic_xinglijicun, R.drawable.ic_jiaoxingfuwu,
            R.drawable.ic_jiejifuwu, R.drawable.ic_zuchefuwu, R.drawable.ic_libinfuwu   };

    /**
     * Builds the template for one flag. Each category model gets type "SS", its category code, a
     * Chinese label and a sub-list of SubRoomPeitaoModel items built from the parallel arrays. Any
     * flag other than "01" or "02", null included, yields an empty list, because equals is called
     * on the literal.
     */
    public static ArrayList<RoomPeitaoModel> getModels(String homeRoomFlag) {
        // 传什么类型,就返回什么类型的model,其他类型返回空列表
        peitaoModels = new ArrayList<RoomPeitaoModel>();
        // The "01" and "02" branches fill separate sets of categories. Within each branch,
        // categories appear in the order they are added here, and getModels(beans, flag) returns
        // them in this same order.
        if ("01".equals(homeRoomFlag)) {
            // 通用设施
            RoomPeitaoModel commonModel = new RoomPeitaoModel();
            commonModel.setHomeRoomFlag(homeRoomFlag);
            commonModel.setType("SS");
            commonModel.setDetailType("TYSS");
            commonModel.setDetailTypeDesc("通用设施");
            peitaoModels.add(commonModel);
            ArrayList<SubRoomPeitaoModel> subCommons = new ArrayList<SubRoomPeitaoModel>();
            // The sub-list is attached by reference before it is filled, so the items the loop
            // adds afterwards still show up in the model.
            commonModel.setSubRoomPeitaoModels(subCommons);
            for (int i = 0; i < common_ss_name.length; i++) {
                String subId = "TYSS_";
                // Ids are the category code, an underscore and a two-digit 1-based position: index
                // 0 gives "TYSS_01" and index 9 gives "TYSS_10". The same padding is repeated in
                // every category loop below.
                if (i + 1 < 10) {
                    subId = subId + "0" + (i + 1);
                } else {
                    subId = subId + (i + 1);
                }
                subCommons.add(new SubRoomPeitaoModel("TYSS", subId, common_ss_name[i], common_ss_defImg[i], common_ss_choImg[i]));
            }

            // 活动设施
            RoomPeitaoModel entertainmentRoomModel = new RoomPeitaoModel();
            entertainmentRoomModel.setHomeRoomFlag(homeRoomFlag);
            entertainmentRoomModel.setType("SS");
            entertainmentRoomModel.setDetailType("HDSS");
            entertainmentRoomModel.setDetailTypeDesc("活动设施");
            peitaoModels.add(entertainmentRoomModel);
            ArrayList<SubRoomPeitaoModel> subEntertainments = new ArrayList<SubRoomPeitaoModel>();
            entertainmentRoomModel.setSubRoomPeitaoModels(subEntertainments);
            for (int i = 0; i < entertainment_ss_name.length; i++) {
                String subId = "HDSS_";
                if (i + 1 < 10) {
                    subId = subId + "0" + (i + 1);
                } else {
                    subId = subId + (i + 1);
                }
                subEntertainments.add(new SubRoomPeitaoModel("HDSS", subId, entertainment_ss_name[i], entertainment_ss_defImg[i],
                        entertainment_ss_choImg[i]));
            }

            // 服务项目
            RoomPeitaoModel serviceRoomModel = new RoomPeitaoModel();
            serviceRoomModel.setHomeRoomFlag(homeRoomFlag);
            serviceRoomModel.setType("SS");
            serviceRoomModel.setDetailType("FWXM");
            serviceRoomModel.setDetailTypeDesc("服务项目");
            peitaoModels.add(serviceRoomModel);
            ArrayList<SubRoomPeitaoModel> subServices = new ArrayList<SubRoomPeitaoModel>();
            serviceRoomModel.setSubRoomPeitaoModels(subServices);
            for (int i = 0; i < service_name.length; i++) {
                String subId = "FWXM_";
                if (i + 1 < 10) {
                    subId = subId + "0" + (i + 1);
                } else {
                    subId = subId + (i + 1);
                }
                subServices.add(new SubRoomPeitaoModel("FWXM", subId, service_name[i], service_defImg[i], service_choImg[i]));
            }

        } else if ("02".equals(homeRoomFlag)) {
            // 房间设施
            RoomPeitaoModel roomssModel = new RoomPeitaoModel();
            roomssModel.setHomeRoomFlag(homeRoomFlag);
            roomssModel.setType("SS");
            roomssModel.setDetailType("FJSS");
            roomssModel.setDetailTypeDesc("房间设施");
            peitaoModels.add(roomssModel);
            ArrayList<SubRoomPeitaoModel> subRoomSs = new ArrayList<SubRoomPeitaoModel>();
            roomssModel.setSubRoomPeitaoModels(subRoomSs);
            for (int i = 0; i < room_ss_name.length; i++) {
                String subId = "FJSS_";
                if (i + 1 < 10) {
                    subId = subId + "0" + (i + 1);
                } else {
                    subId = subId + (i + 1);
                }
                subRoomSs.add(new SubRoomPeitaoModel("FJSS", subId, room_ss_name[i], room_ss_defImg[i], room_ss_choImg[i]));
            }
            // 厨房设施
            RoomPeitaoModel kitchenModel = new RoomPeitaoModel();
            kitchenModel.setHomeRoomFlag(homeRoomFlag);
            kitchenModel.setType("SS");
            kitchenModel.setDetailType("CFSS");
            kitchenModel.setDetailTypeDesc("厨房设施");
            peitaoModels.add(kitchenModel);
            ArrayList<SubRoomPeitaoModel> subKitchens = new ArrayList<SubRoomPeitaoModel>();
            kitchenModel.setSubRoomPeitaoModels(subKitchens);

            for (int i = 0; i < kitchen_ss_name.length; i++) {
                String subId = "CFSS_";
                if (i + 1 < 10) {
                    subId = subId + "0" + (i + 1);
                } else {
                    subId = subId + (i + 1);
                }
                subKitchens.add(new SubRoomPeitaoModel("CFSS", subId, kitchen_ss_name[i], kitchen_ss_defImg[i], kitchen_ss_choImg[i]));
            }

            // 卫生间设施
            RoomPeitaoModel washingRoomModel = new RoomPeitaoModel();
            washingRoomModel.setHomeRoomFlag(homeRoomFlag);
            washingRoomModel.setType("SS");
            washingRoomModel.setDetailType("WSJSS");
            washingRoomModel.setDetailTypeDesc("卫生间设施");
            peitaoModels.add(washingRoomModel);
            ArrayList<SubRoomPeitaoModel> subQitas = new ArrayList<SubRoomPeitaoModel>();
            washingRoomModel.setSubRoomPeitaoModels(subQitas);
            for (int i = 0; i < washingroom_ss_name.length; i++) {
                String subId = "WSJSS_";
                if (i + 1 < 10) {
                    subId = subId + "0" + (i + 1);
                } else {
                    subId = subId + (i + 1);
                }
                subQitas.add(new SubRoomPeitaoModel("WSJSS", subId, washingroom_ss_name[i], washingroom_ss_defImg[i], washingroom_ss_choImg[i]));
            }
        }

        return peitaoModels;
    }

    /**
     * Rebuilds the template for homeRoomFlag and returns new category models holding only the
     * template sub-items that the beans name, in template order. Categories with no named items
     * are left out.
     */
    public static ArrayList<RoomPeitaoModel> getModels(List<RoomPZBean> beans, String homeRoomFlag) {
        peitaoModels = PeitaoSheshiDatas.getModels(homeRoomFlag);
        ArrayList<RoomPeitaoModel> peitaos = new ArrayList<RoomPeitaoModel>();

        // Null or empty beans, or a flag with no template, give an empty list.
        if (beans == null || beans.isEmpty() || peitaoModels == null || peitaoModels.isEmpty()) {

        } else {
            for (RoomPeitaoModel model : peitaoModels) {
                boolean isFind = false;
                // A new model copies the category fields so the template category is not changed;
                // the matched sub-items added to it are the template's own objects.
                RoomPeitaoModel select = new RoomPeitaoModel();
                select.setHomeRoomFlag(model.getHomeRoomFlag());
                select.setDetailType(model.getDetailType());
                select.setDetailTypeDesc(model.getDetailTypeDesc());
                select.setType(model.getType());
                ArrayList<SubRoomPeitaoModel> subs = new ArrayList<SubRoomPeitaoModel>();
                // A template category without sub-items cannot match anything and is skipped.
                if (model.getSubRoomPeitaoModels() == null || model.getSubRoomPeitaoModels().isEmpty()){
                    continue;
                }
                for (SubRoomPeitaoModel subModel : model.getSubRoomPeitaoModels()) {
                    for (RoomPZBean bean : beans) {
                        // A bean applies when its flag, type and detail_type equal the category's
                        // and its comma-separated detail_id holds this item's id as a whole token.
                        // For example, flag "02", type "SS", detail_type "CFSS" and detail_id
                        // "CFSS_01,CFSS_03" keep 厨具 and 调味料 in the kitchen category. An id named
                        // by more than one matching bean is added once for each such bean.
                        if (StringUtils.isNotNull(bean.getDetail_id()) && StringUtils.isNotNull(bean.getDetail_type())
                                && StringUtils.isNotNull(bean.getHotel_room_flag()) && bean.getHotel_room_flag().equals(model.getHomeRoomFlag())
                                && StringUtils.isNotNull(bean.getType()) && bean.getType().equals(model.getType())
                                && bean.getDetail_type().equals(model.getDetailType())
                                && ("," + bean.getDetail_id() + ",").indexOf("," + subModel.getDetailId() + ",") >= 0) {
                            isFind = true;
                            subs.add(subModel);
                        }
                    }
                }

                // Only categories with at least one matched item go into the result.
                if (isFind && (!subs.isEmpty())) {
                    peitaos.add(select);
                    select.setSubRoomPeitaoModels(subs);
                }
            }
        }

        return peitaos;
    }

    /**
     * Turns category models into beans, one for each category that has sub-items. Each bean
     * carries the category's flag, type and detail type, with its sub-item ids joined by commas.
     * Null or empty input gives an empty list.
     */
    public static ArrayList<RoomPZBean> getBeans(ArrayList<RoomPeitaoModel> peitaoModels) {
        ArrayList<RoomPZBean> roomPZBeens = new ArrayList<RoomPZBean>();

        if (peitaoModels == null || peitaoModels.isEmpty()) {

        } else {
            for (RoomPeitaoModel model : peitaoModels) {
                if (model.getSubRoomPeitaoModels() == null || model.getSubRoomPeitaoModels().isEmpty()) {
                    continue;
                }

                RoomPZBean bean = new RoomPZBean();
                bean.setHotel_room_flag(model.getHomeRoomFlag());
                bean.setType(model.getType());
                bean.setDetail_type(model.getDetailType());
                // Appends each sub-item id to the bean's current detail_id, with a comma after
                // every id but the last. For items CFSS_01 and CFSS_03 the appended text is
                // "CFSS_01,CFSS_03", the same comma format that getModels(beans, flag) searches.
                for (int i = 0; i < model.getSubRoomPeitaoModels().size(); i++) {
                    if (i == model.getSubRoomPeitaoModels().size() - 1) {
                        bean.setDetail_id(bean.getDetail_id() + model.getSubRoomPeitaoModels().get(i).getDetailId());
                    } else {
                        bean.setDetail_id(bean.getDetail_id() + model.getSubRoomPeitaoModels().get(i).getDetailId() + ",");
                    }
                }

                // Each bean stands for one category, so three non-empty categories give three
                // beans.
                roomPZBeens.add(bean);
            }
        }

        return roomPZBeens;
    }

    /**
     * Keeps, in input order, the beans whose hotel_room_flag equals homeRoomFlag and whose type
     * equals type, adding the beans themselves rather than copies. Each bean's flag and type must
     * be non-null, because equals is called on them.
     */
    public static ArrayList<RoomPZBean> saixuanBeans(ArrayList<RoomPZBean> beans, String homeRoomFlag, String type) {
        ArrayList<RoomPZBean> roomPZBeens = new ArrayList<RoomPZBean>();
        if (beans != null && (!beans.isEmpty())) {
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                RoomPZBean bean = beans.get(i);
                if (bean.getHotel_room_flag().equals(homeRoomFlag) && bean.getType().equals(type)) {
                    roomPZBeens.add(bean);
                }
            }
        }
        return roomPZBeens;
    }
}
