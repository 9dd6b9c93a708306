/*
 * Defines a fixed catalogue of hotel room descriptions in three groups and converts between it and
 * the RoomPZBean form, where each group's chosen options travel as one comma-separated detail_id.
 * getModels(flag) builds the catalogue, getModels(beans, flag) keeps only the options named by
 * matching beans, getBeans turns selected groups back into beans, and saixuanBeans keeps beans
 * with a given flag. Both getModels overloads overwrite the shared static baseDescribeModels
 * field.
 */
package com.talnefen.one.android.constants;

import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.SubBaseDescribeModel;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelBaseDescribeConstants {
    private static ArrayList<BaseDescribeModel> baseDescribeModels;//也是套用了BaseDescribeModels类

    //装修风格
    private static String ptss1_name[] ={"北欧极简风","美式田园风","复式LOFT","日式简约风","欧式宫廷风","现代中式风","地中海风格","东南亚风格"};
    //房间标签
    private static String ptss2_name[] ={"天井花园","海景江景","设计感","轰趴聚会","豪华影音","全智能","出差会议","私人露台","商务会客","休闲度假"};
    //旅行情调
    private static String ptss3_name[] ={"浪漫","清新","温馨","复古","情怀","摩登"};

    /**
     * 返回全部可供选择的基本描述
     * @return
     */
    public static ArrayList<BaseDescribeModel> getModels(String homeRoomFlag) {

        // Rebuilds the catalogue on each call; all three groups get type JBMS and the caller's
        // flag.
        baseDescribeModels = new ArrayList<>();

        BaseDescribeModel zhuangxiuModel = new BaseDescribeModel();
        zhuangxiuModel.setHomeRoomFlag(homeRoomFlag);
        zhuangxiuModel.setType("JBMS");
        zhuangxiuModel.setDetailType("ZXFG");
        zhuangxiuModel.setDetailTypeDesc("装修风格");
        baseDescribeModels.add(zhuangxiuModel);
        ArrayList<SubBaseDescribeModel> subZhuangxius = new ArrayList<>();
        zhuangxiuModel.setSubBaseDescribeModels(subZhuangxius);
        for (int i = 0; i < ptss1_name.length; i++) {
            String subId;
            // Each sub id is the group code, an underscore and a two-digit 1-based index, so the
            // first style is ZXFG_01 and a tenth option would be ZXFG_10 rather than ZXFG_010.
            if (i + 1 < 10) {
                subId = "ZXFG_0" + (i + 1);
            }else{
                subId = "ZXFG_" + (i + 1);
            }
            subZhuangxius.add(new SubBaseDescribeModel("ZXFG",subId , ptss1_name[i]));
        }

        BaseDescribeModel gongnengModel = new BaseDescribeModel();
        gongnengModel.setHomeRoomFlag(homeRoomFlag);
        gongnengModel.setType("JBMS");
        gongnengModel.setDetailType("BQ");
        gongnengModel.setDetailTypeDesc("标签");
        baseDescribeModels.add(gongnengModel);
        ArrayList<SubBaseDescribeModel> subGongnengs = new ArrayList<>();
        gongnengModel.setSubBaseDescribeModels(subGongnengs);
        // There are ten tags, so the last id takes the else branch and becomes BQ_10.
        for (int i = 0; i < ptss2_name.length; i++) {
            String subId;
            if (i + 1 < 10) {
                subId = "BQ_0" + (i + 1);
            }else{
                subId = "BQ_" + (i + 1);
            }
            subGongnengs.add(new SubBaseDescribeModel("BQ",subId , ptss2_name[i]));
        }

        BaseDescribeModel qingdiaoModel = new BaseDescribeModel();
        qingdiaoModel.setHomeRoomFlag(homeRoomFlag);
        qingdiaoModel.setType("JBMS");
        qingdiaoModel.setDetailType("QD");
        qingdiaoModel.setDetailTypeDesc("情调");
        baseDescribeModels.add(qingdiaoModel);
        ArrayList<SubBaseDescribeModel> subQingdiaos = new ArrayList<>();
        qingdiaoModel.setSubBaseDescribeModels(subQingdiaos);
        // Six entries, giving QD_01 to QD_06.
        for (int i = 0; i < ptss3_name.length; i++) {
            String subId;
            if (i + 1 < 10) {
                subId = "QD_0" + (i + 1);
            }else{
                subId = "QD_" + (i + 1);
            }
            subQingdiaos.add(new SubBaseDescribeModel("QD",subId , ptss3_name[i]));
        }
        return baseDescribeModels;
    }

    /**
     * 返回已选择的基本描述
     * @param roomPZBeens
     * @return
     */
    public static ArrayList<BaseDescribeModel> getModels(List<RoomPZBean> roomPZBeens, String homeRoomFlag) {
        // Starts from the full catalogue and builds new group models for the result, so the
        // catalogue groups themselves are not changed.
        baseDescribeModels = getModels(homeRoomFlag);//全部的基本描述
        ArrayList<BaseDescribeModel> peitaos = new ArrayList<>();//已选择的基本描述及其子类

        if (roomPZBeens == null || roomPZBeens.isEmpty() || baseDescribeModels == null || baseDescribeModels.isEmpty()) {//判空
            return peitaos;
        }

        for (BaseDescribeModel model : baseDescribeModels) {//从全部的基本描述中遍历
            BaseDescribeModel baseDescribeModel = new BaseDescribeModel();
            baseDescribeModel.setHomeRoomFlag(model.getHomeRoomFlag());
            baseDescribeModel.setDetailType(model.getDetailType());
            baseDescribeModel.setDetailTypeDesc(model.getDetailTypeDesc());
            baseDescribeModel.setType(model.getType());
            ArrayList<SubBaseDescribeModel> subPeitaos = new ArrayList<>();

            // Groups without options can never be selected, so they are skipped.
            if (model.getSubBaseDescribeModels() == null || model.getSubBaseDescribeModels().isEmpty()) {
                continue;
            }
            for (SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()) {//从全部子类中遍历
                for (RoomPZBean roomPZBean : roomPZBeens) {//从已选择的项中遍历
                    // A bean counts for this group only when its detail id, detail type, flag and
                    // type all pass StringUtils.isNotNull and its flag, type and detail type equal
                    // the group's.
                    if (    StringUtils.isNotNull(roomPZBean.getDetail_id()) &&
                            StringUtils.isNotNull(roomPZBean.getDetail_type()) &&
                            StringUtils.isNotNull(roomPZBean.getHotel_room_flag()) &&
                            roomPZBean.getHotel_room_flag().equals(model.getHomeRoomFlag()) &&
                            StringUtils.isNotNull(roomPZBean.getType()) &&
                            roomPZBean.getType().equals(model.getType()) &&
                            roomPZBean.getDetail_type().equals(model.getDetailType())) {//主类相同
                        // Wrapping both sides in commas matches whole ids only: detail_id
                        // "BQ_01,BQ_10" becomes ",BQ_01,BQ_10,", which contains ",BQ_10," but not
                        // ",BQ_1,". An option is added once for every matching bean that lists it.
                        if (("," + roomPZBean.getDetail_id() + ",").indexOf("," + subModel.getDetailId() + ",") >= 0) {//子类存在,才将子类的model放进去
                            subPeitaos.add(subModel);
                        }
                    }
                }
            }
            // Groups with no selected option are left out, so the result holds only groups with at
            // least one option, in catalogue order.
            if (subPeitaos == null || subPeitaos.isEmpty()) {
                continue;
            }
            peitaos.add(baseDescribeModel);
            baseDescribeModel.setSubBaseDescribeModels(subPeitaos);
        }
        return peitaos;
    }
    /**
     * Reverses the selection lookup: each group with options becomes one bean carrying its flag,
     * type and detail type. The option ids are appended to the bean's detail_id, joined by commas
     * with none after the last; for example, BQ_01 and BQ_03 append "BQ_01,BQ_03".
     */
    public static ArrayList<RoomPZBean> getBeans(ArrayList<BaseDescribeModel> peitaoModels) {
        ArrayList<RoomPZBean> roomPZBeens = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (peitaoModels == null || peitaoModels.isEmpty()) {
            return roomPZBeens;
        }
        for (BaseDescribeModel baseDescribeModel : peitaoModels) {
            List<SubBaseDescribeModel> subBaseDescribeModels = baseDescribeModel.getSubBaseDescribeModels();
            if (subBaseDescribeModels == null || subBaseDescribeModels.isEmpty()) {
                continue;
            }
            RoomPZBean roomPZBean = new RoomPZBean();
            roomPZBean.setHotel_room_flag(baseDescribeModel.getHomeRoomFlag());
            roomPZBean.setType(baseDescribeModel.getType());
            roomPZBean.setDetail_type(baseDescribeModel.getDetailType());
            for (int i = 0; i < baseDescribeModel.getSubBaseDescribeModels().size(); i++) {
                if (i == baseDescribeModel.getSubBaseDescribeModels().size() - 1) {
                    roomPZBean.setDetail_id(roomPZBean.getDetail_id() + baseDescribeModel.getSubBaseDescribeModels().get(i).getDetailId());
                }else{
                    roomPZBean.setDetail_id(roomPZBean.getDetail_id() + baseDescribeModel.getSubBaseDescribeModels().get(i).getDetailId() + ",");
                }
            }
            roomPZBeens.add(roomPZBean);
        }
        return roomPZBeens;
    }

    /**
     * Keeps, in input order, the beans whose hotel_room_flag equals homeRoomFlag; each bean's flag
     * is dereferenced, so it must not be null.
     */
    public static ArrayList<RoomPZBean> saixuanBeans(ArrayList<RoomPZBean> beans, String homeRoomFlag) {
        ArrayList<RoomPZBean> roomPZBeens = new ArrayList<>();
        if (beans == null || beans.isEmpty()) {
            return roomPZBeens;
        }
        for (int i = 0, size = beans.size(); i < size; i++) {
            RoomPZBean roomPZBean = beans.get(i);
            if (roomPZBean.getHotel_room_flag().equals(homeRoomFlag)) {
                roomPZBeens.add(roomPZBean);
            }
        }
        return roomPZBeens;
    }
}
