/*
 * Supplies two fixed headers, the client type and the client version from Constant.VER, through
 * one shared instance that is created on first use. Each getHeaders call builds a new map, so a
 * caller can change the returned map without affecting later requests.
 */
package com.melnenor.one.android.common;

import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;
import java.util.Map;

/** The headers of every G1 request: the client's platform and version. */
public class NetHeaderHelper implements HeaderInterface {
    private static NetHeaderHelper instance;

    private NetHeaderHelper() {
    }

    public static NetHeaderHelper getInstance() {
        if (instance == null) instance = new NetHeaderHelper();
        return instance;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("clientType", "android");
        headers.put("clientVersion", Constant.VER);
        return headers;
    }
}
