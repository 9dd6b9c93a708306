/*
 * Loads one city's metro lines and their stations from the bundled trafficData.json asset and
 * turns a stored selection string back into line/station pairs. initTraffic produces two
 * index-aligned lists, where the station list at position i belongs to the line at position i, and
 * getTrafficSecond depends on that alignment. getTrafficModelOnlySelect calls initTraffic, splits
 * the selection and resolves each pair through the two lookup methods. The asset is re-read and
 * parsed on every call.
 */
package com.talnefen.one.android.constants;

import android.content.Context;
import android.content.res.AssetManager;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class TrafficAreaDataConstants {
    /**
     * Returns the first line whose code equals first, or null when none does or the list is empty.
     */
    public static CodeNameModel getTrafficFirst(ArrayList<CodeNameModel> traffic1, String first) {
        CodeNameModel firstModel = null;
        for (CodeNameModel codeNameModel : traffic1) {
            if (codeNameModel.getCode().equals(first)) {
                firstModel = codeNameModel;
                break;
            }
        }
        return firstModel;
    }

    /**
     * traffic2.get(index) is taken to hold the stations of traffic1.get(index), as initTraffic
     * builds them; a station matches by code, which is its name, and null comes back when no
     * line/station pair matches.
     */
    public static CodeNameModel getTrafficSecond(ArrayList<CodeNameModel> traffic1, ArrayList<ArrayList<CodeNameModel>> traffic2, String first, String second) {
        CodeNameModel secondModel = null;
        for (int index = 0; index < traffic1.size(); index++) {
            CodeNameModel firstModel = traffic1.get(index);
            if (firstModel.getCode().equals(first)) {
                ArrayList<CodeNameModel> trafficSec = traffic2.get(index);
                for (int indexSec = 0; indexSec < trafficSec.size(); indexSec++) {
                    CodeNameModel secModel = trafficSec.get(indexSec);
                    if (secModel.getCode().equals(second)) {
                        return secModel;
                    }
                }
            }
        }
        return secondModel;
    }

    /**
     * 根据数据得到 地铁线路的所有选中的数据
     *
     * @param cityId  城市ID
     * @param datas   所有数据
     */
    public static ArrayList<TrafficModel> getTrafficModelOnlySelect(Context context, String cityId, String datas) {
        HashMap<String, Object> maps = initTraffic(context, cityId);
        ArrayList<CodeNameModel> lineModels = (ArrayList<CodeNameModel>) maps.get("lines");
        ArrayList<ArrayList<CodeNameModel>> stationsModels = (ArrayList<ArrayList<CodeNameModel>>) maps.get("stations");

        ArrayList<TrafficModel> trafficModels = new ArrayList<>();
        if (StringUtils.isNotNull(datas)) {
            // Entries are "lineId|stationName" pairs joined by commas.
            String[] transports = datas.split(",");
            int transportsLength = transports.length;
            if (transports != null && transportsLength > 0) {
                //设置已选的交通
                for (int i = 0; i < transportsLength; i++) {
                    String[] transport = transports[i].split("\\|");//一号线|罗沙线站
                    // An entry without a station part, such as "5" or "5|" (split drops the
                    // trailing empty string), is skipped.
                    if (transport == null || transport.length <= 1) {
                        continue;
                    }
                    CodeNameModel first = getTrafficFirst(lineModels, transport[0]);
                    CodeNameModel second = getTrafficSecond(lineModels, stationsModels, transport[0], transport[1]);
                    // Pairs naming a line or station absent from this city's data are dropped, so
                    // the result can be shorter than the number of entries.
                    if (first == null || second == null) {
                        continue;
                    }
                    TrafficModel trafficModel = new TrafficModel();
                    trafficModel.setFirst(first);
                    trafficModel.setSecond(second);
                    trafficModels.add(trafficModel);
                }
            }
        }
        return trafficModels;
    }

    /**
     * Returns a map with "lines", the line code/name models, and "stations", a parallel list of
     * station lists; both keys are always present, holding empty lists when the city is absent or
     * the asset cannot be read.
     */
    public static HashMap<String, Object> initTraffic(Context context, String cityId) {

        HashMap<String, Object> trafficMap = new HashMap<>();
        ArrayList<CodeNameModel> lineModels = new ArrayList<>();
        ArrayList<ArrayList<CodeNameModel>> stationsModels = new ArrayList<>();
        InputStream is = null;
        try {
            AssetManager am = context.getAssets();
            is = am.open("trafficData.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String jsonStr = new String(buffer, "utf8");

            // Gson gives nested objects as LinkedTreeMap and numbers as Double, so city_id,
            // line_id, line_name and station_name must be JSON strings for the equals check and
            // the casts below.
            ArrayList<LinkedHashMap<String, Object>> cityMaps = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<LinkedHashMap<String, Object>>>() {
            }.getType());

            //城市循环,只取第一个匹配的城市
            for (LinkedHashMap<String, Object> city : cityMaps) {
                if (!city.get("city_id").equals(cityId)) {
                    continue;
                }
                Object lines = city.get("lines");
                // Only the first matching city is used; without lines both lists stay empty.
                if (lines == null) {
                    break;
                }
                ArrayList<LinkedTreeMap<String, Object>> linesList = (ArrayList<LinkedTreeMap<String, Object>>) lines;
                if (linesList != null) {
                    //线路循环
                    for (LinkedTreeMap<String, Object> lineMap : linesList) {
                        CodeNameModel lineModel = new CodeNameModel((String) lineMap.get("line_id"), (String) lineMap.get("line_name"));
                        lineModels.add(lineModel);

                        ArrayList<LinkedTreeMap<String, String>> stationMap = (ArrayList<LinkedTreeMap<String, String>>) lineMap.get("stations");
                        ArrayList<CodeNameModel> stationModels = new ArrayList<>();
                        // Each line gets a station list, empty when it has none, so the two lists
                        // stay aligned by index.
                        if (stationMap != null) {
                            //站点循环
                            for (LinkedTreeMap<String, String> station : stationMap) {
                                // Stations carry no separate id here: the name serves as both code
                                // and label, which is why stored selections hold station names.
                                CodeNameModel stationModel = new CodeNameModel(station.get("station_name"), station.get("station_name"));
                                stationModels.add(stationModel);
                            }
                        }
                        stationsModels.add(stationModels);
                    }
                }
                break;
            }
        } catch (Exception e) {
            // Whatever was collected before a failure is still put into the returned map.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        trafficMap.put("lines", lineModels);
        trafficMap.put("stations", stationsModels);
        return trafficMap;
    }
}
