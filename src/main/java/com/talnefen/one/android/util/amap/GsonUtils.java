/*
 * Parses JSON text into an insertion-ordered map, a list of such maps, or a given class, building
 * a fresh default Gson on each call.
 */
package com.talnefen.one.android.util.amap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

public class GsonUtils {


    /**
     * 功能描述：将网络获取到的json数据转化成LinkedHashMap
     */
    public static LinkedHashMap parseDataToMap(String strResult) {
        GsonBuilder gb = new GsonBuilder();
        Gson g = gb.create();
        // The raw LinkedHashMap type gives Gson no value types, so nested objects and arrays come
        // back as Gson's own maps and lists, and numbers come back as Double.
        LinkedHashMap map = g.fromJson(strResult, new TypeToken<LinkedHashMap>() {
        }.getType());
        return map;
    }

    /**
     * 功能描述：将网络获取到的json数据转化成指定的实体类
     */
    public static <T> T parseData(String strResult, Class<T> classes) {
        GsonBuilder gb = new GsonBuilder();
        Gson g = gb.create();

        return (T) g.fromJson(strResult, classes);
    }

    /**
     * 功能描述：将网络获取到的json数据转化成LinkedHashMap集合
     */
    public static List<LinkedHashMap> parseDataToList(String strResult) {
        GsonBuilder gb = new GsonBuilder();
        Gson g = gb.create();
        List<LinkedHashMap> list = g.fromJson(strResult, new TypeToken<List<LinkedHashMap>>() {
        }.getType());
        return list;

    }

}
