// Part of the small working replacement for AMap's search services (servers that can't be had): the places they
// answer from (amap-places.json beside the stubs: districts and cities with their codes and centres, a few places
// a city) and the matching that district search, input tips, geocoding and POI search share.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceData {
    /** The answer code of every search (success, as the oldest callers check it). */
    public static final int OK = 0;

    /** A district or city (level "district" or "city"), or a place inside a district (level "place"). */
    public static final class Place {
        public final String name, level, adcode, citycode, province, city, district, address;
        public final double lat, lon;

        Place(JSONObject o, Place in) {
            name = o.optString("name");
            level = o.optString("level", "place");
            adcode = o.optString("adcode");
            citycode = in != null ? in.citycode : o.optString("citycode");
            province = in != null ? in.province : o.optString("province");
            city = in != null ? in.city : o.optString("city");
            district = in != null ? in.name : "district".equals(level) ? name : "";
            address = o.optString("address", "");
            lat = o.optDouble("lat");
            lon = o.optDouble("lon");
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lon);
        }

        /** Province, city (when not the province itself), district and street address. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + ("place".equals(level) ? address : "");
        }

        /** Whether the place lies in the city given as a city code, an adcode, or a name ("" or null: anywhere). */
        public boolean in(String c) {
            if (c == null || c.trim().isEmpty()) return true;
            c = c.trim();
            return c.equals(citycode) || c.equals(adcode) || c.equals(adcode.substring(0, 4) + "00") || city.startsWith(c) || c.startsWith(city);
        }
    }

    private static List<Place> districts, places;

    private PlaceData() {
    }

    private static synchronized void load() {
        if (districts != null) return;
        try (InputStream in = PlaceData.class.getResourceAsStream("/amap-places.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject data = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            districts = new ArrayList<>();
            places = new ArrayList<>();
            JSONArray d = data.getJSONArray("districts"), p = data.getJSONArray("places");
            for (int i = 0; i < d.length(); i++) districts.add(new Place(d.getJSONObject(i), null));
            for (int i = 0; i < p.length(); i++) places.add(new Place(p.getJSONObject(i), district(p.getJSONObject(i).getString("adcode"))));
        } catch (Exception e) {
            throw new IllegalStateException("amap-places.json not readable", e);
        }
    }

    private static Place district(String adcode) {
        for (Place d : districts) if (d.adcode.equals(adcode)) return d;
        throw new IllegalStateException("no district " + adcode);
    }

    /** Districts and cities named by the keyword (the keyword holds the name or the name holds the keyword). */
    public static List<Place> districts(String keyword) {
        load();
        List<Place> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        for (Place d : districts) if (d.name.contains(keyword.trim()) || keyword.contains(d.name)) out.add(d);
        return out;
    }

    /** Places in the city whose name or address contains the keyword. */
    public static List<Place> places(String keyword, String city) {
        load();
        List<Place> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim();
        for (Place p : places) if (p.in(city) && (p.name.contains(k) || p.address.contains(k))) out.add(p);
        return out;
    }

    /** The places an address names (its text holds their name, or their name holds it), else the districts it names. */
    public static List<Place> geocode(String address, String city) {
        load();
        List<Place> out = new ArrayList<>();
        if (address == null || address.trim().isEmpty()) return out;
        String a = address.trim();
        for (Place p : places) if (p.in(city) && (a.contains(p.name) || p.name.contains(a) || a.contains(p.address))) out.add(p);
        if (out.isEmpty()) for (Place d : districts(a)) if (d.in(city)) out.add(d);
        return out;
    }

    /** The nearest place within the radius (metres), else the district whose centre is nearest. */
    public static Place nearest(double lat, double lon, float radius) {
        load();
        Place best = null;
        for (Place p : places) if (metres(p, lat, lon) <= radius && (best == null || metres(p, lat, lon) < metres(best, lat, lon))) best = p;
        if (best != null) return best;
        for (Place d : districts) if ("district".equals(d.level) && (best == null || metres(d, lat, lon) < metres(best, lat, lon))) best = d;
        return best;
    }

    static double metres(Place p, double lat, double lon) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(p.lat), dLo = Math.toRadians(p.lon - lon);
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }

    /** Answers later on the main thread, as the real services do. */
    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
