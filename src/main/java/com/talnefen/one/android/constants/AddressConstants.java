/*
 * Loads a three-level region tree from a bundled JSON asset into three static lists whose indexes
 * line up, and answers code-to-name and name-to-code lookups from them. getProvinceName,
 * getCityName and getDistrictName expect init to have run already, while the methods taking a
 * Context call init themselves when the lists are still null. Lookups scan linearly and the first
 * match wins.
 */
package com.talnefen.one.android.constants;

import android.content.Context;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.util.amap.GsonUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddressConstants {
    /**
     * Top-level entries; their index i also indexes shi and qu.
     */
    private static ArrayList<CodeNameModel> sheng;
    private static ArrayList<ArrayList<CodeNameModel>> shi;
    /**
     * qu.get(i).get(j) lists the children of shi.get(i).get(j), so the three lists must stay in
     * step.
     */
    private static ArrayList<ArrayList<ArrayList<CodeNameModel>>> qu;

    /**
     * 初始化
     */

    public static void init(Context context) {
        // Fresh lists on every call, so calling init again rebuilds the data instead of appending
        // to it.
        sheng  = new ArrayList<>();
        shi  = new ArrayList<>();
        qu  = new ArrayList<>();
        try {
            InputStream inputStream = context.getResources().getAssets().open("city.data-3.json");
            // Reads the whole asset in one read sized by available(), then decodes it as UTF-8.
            int length = inputStream.available();
            byte[] bytes = new byte[length];
            inputStream.read(bytes);
            inputStream.close();
            String json = new String(bytes, "utf8");
            List<LinkedHashMap> cityListFrist = GsonUtils.parseDataToList(json);
            for (LinkedHashMap<String, Object> linkedHashMap_frist : cityListFrist) {
                sheng.add(new CodeNameModel(linkedHashMap_frist.get("value").toString(), linkedHashMap_frist.get("text").toString()));
                ArrayList<CodeNameModel> vos = new ArrayList<>();
                ArrayList<ArrayList<CodeNameModel>> arrayLists = new ArrayList<>();
                // A top entry without children still gets an empty shi list and an empty qu list
                // below, which keeps the indexes aligned.
                if (linkedHashMap_frist.get("children") != null) {
                    List<LinkedTreeMap> cityListSecond = (List<LinkedTreeMap>) linkedHashMap_frist.get("children");
                    for (LinkedTreeMap<String, Object> linkedHashMap_second : cityListSecond) {
                        vos.add(new CodeNameModel(linkedHashMap_second.get("value").toString(), linkedHashMap_second.get("text").toString()));
                        if (linkedHashMap_second.get("children") != null) {
                            List<LinkedTreeMap> cityListThird = (List<LinkedTreeMap>) linkedHashMap_second.get("children");
                            ArrayList<CodeNameModel> vos1 = new ArrayList<>();
                            for (LinkedTreeMap<String, Object> linkedHashMap_third : cityListThird) {
                                vos1.add(new CodeNameModel(linkedHashMap_third.get("value").toString(), linkedHashMap_third.get("text").toString()));
                            }
                            arrayLists.add(vos1);
                        }else{
                            ArrayList<CodeNameModel> nomerl = new ArrayList<>();
                            nomerl.add(new CodeNameModel("",""));
                            arrayLists.add(nomerl);
                        }
                    }
                }
                shi.add(vos);
                qu.add(arrayLists);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns the name of the first top entry whose code equals province_id, or an empty string
     * when none does; init must have run first.
     */
    public static String getProvinceName(String province_id) {
        String provinceName = "";
        for (int i = 0; i < sheng.size(); i++) {
            if (sheng.get(i).getCode().equals(province_id)) {
                provinceName = sheng.get(i).getName();
                break;
            }
        }
        return provinceName;
    }

    /**
     * Walks to the matching province, then scans its cities; if the province matches but the city
     * does not, the scan goes on to later provinces and ends with an empty string.
     */
    public static String getCityName(String province_id, String city_id) {
        String provinceName = "";
        for (int i = 0; i < sheng.size(); i++) {
            if (sheng.get(i).getCode().equals(province_id)) {
                ArrayList<CodeNameModel> shis = shi.get(i);
                for (int j = 0; j < shis.size(); j++) {
                    if (shis.get(j).getCode().equals(city_id)) {
                        provinceName = shis.get(j).getName();
                        return provinceName;
                    }
                }
            }
        }
        return provinceName;
    }

    /**
     * Follows the same walk as getCityName, one level deeper: for province i and city j it scans
     * qu.get(i).get(j) for district_id and returns that entry's name, or an empty string.
     */
    public static String getDistrictName(String province_id, String city_id, String district_id) {
        String provinceName = "";
        for (int i = 0; i < sheng.size(); i++) {
            if (sheng.get(i).getCode().equals(province_id)) {
                ArrayList<CodeNameModel> shis = shi.get(i);
                for (int j = 0; j < shis.size(); j++) {
                    if (shis.get(j).getCode().equals(city_id)) {

                        ArrayList<CodeNameModel> qus = qu.get(i).get(j);
                        for (int k = 0; k < qus.size(); k++) {
                            if (qus.get(k).getCode().equals(district_id)) {
                                provinceName = qus.get(k).getName();
                                return provinceName;
                            }
                        }
                    }
                }
            }
        }
        return provinceName;
    }
    /**
     * 通过provicneId和cityId获取区或县
     */
    public static List<CodeNameModel> getDistructListByProviceIdAndCityId(Context context, String provinceId, String cityId) {
        // Copies the matched district list into a new list, so changing the result leaves qu
        // untouched. A city without children yields its placeholder entry. Returns null when no
        // province-city pair matches or an exception is thrown.
        List<CodeNameModel> arrayList = new ArrayList<>();
        if (sheng == null) {
            init(context);
        }
        try {
            for (int i = 0; i < sheng.size(); i++) {
                if (sheng.get(i).getCode().equals(provinceId)) {
                    ArrayList<CodeNameModel> citys =shi.get(i);
                    for (int j = 0; j < citys.size(); j++) {
                        if (citys.get(j).getCode().equals(cityId)) {
                            arrayList.addAll(qu.get(i).get(j));
                            return arrayList;
                        }
                    }
                }
            }
            return null;
         }catch (Exception e){
             return null;
        }
         
    }
    /*通过城市的id获取省的id*/
    public static String getPrivinceIdByCityId(Context context, String mCityId) {
        // Searches every province's cities, returning the code of the province holding the first
        // city with code mCityId, or null.
        if (sheng == null) {
            init(context);
        }
        try {
            for (int i = 0; i < sheng.size(); i++) {

                ArrayList<CodeNameModel> citys = shi.get(i);
                for (int j = 0; j < citys.size(); j++) {
                    if (citys.get(j).getCode().equals(mCityId)) {
                        return sheng.get(i).getCode();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }




    /**
     * 获取城市列表
     */
    public static ArrayList<CodeNameModel> getCityList(Context context) {
        // Flattens all second-level entries in province order; for example, provinces with 3 and 2
        // cities give 5 entries. Returns null if the scan throws.
        ArrayList<CodeNameModel> citys = new ArrayList<>();
        if (sheng == null) {
            init(context);
        }
        try {
            for (int i = 0; i < sheng.size(); i++) {
                citys.addAll(shi.get(i));
            }
        } catch (Exception e) {
            citys = null;
        }
        return citys;
    }
    /**
     * 获取城市的id通过name
     */
    public static String getCityCodeByName(Context context, String name) {
        // Checks shi rather than sheng, but init sets both together; when a city name appears
        // under several provinces, the code of the first one in file order is returned.
        if (shi == null) {
            init(context);
        }
        try {
            for (int i = 0; i < shi.size(); i++) {
                for (CodeNameModel item : shi.get(i)) {
                    String cityName = item.getName();
                    if (cityName.equals(name)) {
                        return item.getCode();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
