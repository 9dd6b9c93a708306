/*
 * RxJava observer that parses the string form of each emitted item into a map. If errcode is "1",
 * the map goes to onNexts; any other value calls onError with errmsg.
 */
package com.talnefen.one.android.network.api;

import android.util.Log;

import com.talnefen.one.android.util.amap.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observer;

public abstract class KeysObserver implements Observer<Object> {
    @Override
    public void onNext(Object data) {
        Log.e("network", data.toString());
        LinkedHashMap<String,Object> map = GsonUtils.parseDataToMap(data.toString());
        if(!"1".equals(map.get("errcode").toString())){
            onError(new Throwable(map.get("errmsg").toString()));
        }else{
            onNexts(map);
        }
    }

    public abstract void onNexts(Map data);
}
