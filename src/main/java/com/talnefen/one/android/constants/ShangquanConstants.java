/*
 * Loads the business circles of one city from the bundled tradeData.json asset as code/name
 * options, optionally marking which ones are selected. The base loader re-reads and parses the
 * whole asset on every call; the two other methods call it and then flag entries either from a
 * list of chosen models or from a comma-separated code string. Failures while reading or parsing
 * are printed and leave an empty or partly filled list instead of throwing.
 */
package com.talnefen.one.android.constants;

import android.content.Context;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 商圈常量
 */
public class ShangquanConstants {

    /**
     * 获取城市的所有商圈信息
     *
     * @param cityId  城市ID
     */
    public static ArrayList<CodeNameModel> getShangquans(Context context, String cityId) {
        ArrayList<CodeNameModel> shangquans = new ArrayList<CodeNameModel>();
        InputStream is = null;
        try {
            is = context.getAssets().open("tradeData.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String jsonStr = new String(buffer, "utf8");

            // Gson returns nested objects here as LinkedTreeMap and JSON numbers as Double, so
            // city_id must be a JSON string to equal cityId, and id and business_circle_name must
            // be strings for the casts below.
            ArrayList<LinkedHashMap<String, Object>> cityMaps = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<LinkedHashMap<String, Object>>>() {
            }.getType());

            //城市循环,只取第一个匹配的城市
            for (LinkedHashMap<String, Object> city : cityMaps) {
                // A city without city_id throws here; the exception is caught below and the still
                // empty list is returned.
                if (!city.get("city_id").equals(cityId)) {
                    continue;
                }
                Object lines = city.get("businessCircles");
                // Only the first city with a matching id is used; if it has no businessCircles the
                // result stays empty.
                if (lines == null) {
                    break;
                }
                ArrayList<LinkedTreeMap<String, Object>> linesList = (ArrayList<LinkedTreeMap<String, Object>>) lines;
                if (linesList != null) {
                    //商圈循环
                    for (LinkedTreeMap<String, Object> lineMap : linesList) {
                        CodeNameModel lineModel = new CodeNameModel((String) lineMap.get("id"), (String) lineMap.get("business_circle_name"));
                        lineModel.setSelect(false);
                        shangquans.add(lineModel);
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return shangquans;
    }

    /**
     * 商圈选中
     *
     * @param cityId       城市id
     * @param selectModels 选中的所有数据
     */
    public static ArrayList<CodeNameModel> getShangquans(Context context, String cityId, ArrayList<CodeNameModel> selectModels) {
        ArrayList<CodeNameModel> shangquans = getShangquans(context, cityId);
        //选中
        for (CodeNameModel model : shangquans) {
            // selectModels must not be null; a circle is flagged when any chosen model has an
            // equal code, and circles not chosen keep the false set by the loader.
            for (CodeNameModel dataModel : selectModels) {
                if (dataModel.getCode().equals(model.getCode())) {
                    model.setSelect(true);
                    break;
                }
            }
        }
        return shangquans;
    }

    /**
     * 返回选中的
     *
     * @param cityId   城市id
     * @param areaData 选中的所有数据,格式xxx,xxx
     */
    public static ArrayList<CodeNameModel> getShangquansOnlySelect(Context context, String cityId, String areaData) {
        ArrayList<CodeNameModel> shangquans = getShangquans(context, cityId);
        //筛选出选中的
        ArrayList<CodeNameModel> models = new ArrayList<>();
        if (StringUtils.isNotNull(areaData)) {
            for (CodeNameModel model : shangquans) {
                // Both sides are wrapped in commas so only whole codes match: for areaData
                // "12,34", code "12" matches but code "1" does not. A missing areaData returns an
                // empty list.
                if ((","+areaData+",").contains(","+model.getCode() + ",")) {
                    model.setSelect(true);
                    models.add(model);
                }
            }
        }
        return models;
    }
}
