// Backend stand-in: the guest home routes (password reset, hot cities, subjects, banners, search, B&B and hotel details, prices, reviews, favorites).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GuestHomeRoutes {
    static final int PAGE_SIZE = 10;

    private GuestHomeRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.store;
        s.on("User/FindPassword", r -> {
            String mobile = r.need("mobile", "请填写手机号"), code = r.need("verify_code", "请填写验证码");
            JsonObject user = db.find("users", "mobile", mobile);
            if (user == null) throw new Fail("0001", "该手机号尚未注册");
            boolean sent = false;
            for (Object o : db.where("verify_codes", "mobile", mobile)) {
                JsonObject v = (JsonObject) o;
                sent |= code.equals(Json.str(v, "code")) && String.valueOf(r.str("sms_no")).equals(Json.str(v, "sms_no"));
            }
            if (!sent) throw new Fail("0001", "验证码错误");
            user.addProperty("password", r.need("password", "请填写新密码"));
            return null;
        });
        s.on("Main/GetHotCityList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.table("hot_cities")) out.add(Json.obj("id", Json.str(c, "id"), "city_name", Json.str(c, "city_name"), "image", Json.str(c, "image_url")));
            return out;
        });
        s.on("Main/GetHotCityHouseList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject h : houses(db)) if (same(r.need("hotcity_id", "缺少城市"), h, "city_code")) out.add(brief(db, h));
            return out;
        });
        s.on("Main/GetSubjectList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sub : db.table("subjects")) {
                if (!empty(r.str("city_code")) && !same(r.str("city_code"), sub, "city_code")) continue;
                JsonArray info = new JsonArray();
                for (JsonElement id : sub.getAsJsonArray("house_ids")) {
                    JsonObject h = house(db, id.getAsString());
                    if (h != null) info.add(brief(db, h));
                }
                out.add(Json.obj("name", Json.str(sub, "name"), "house_info", info));
            }
            return out;
        });
        s.on("Activity/GetActivityMain", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : db.table("activities")) {
                if (!empty(r.str("city_code")) && !empty(Json.str(a, "city_code")) && !same(r.str("city_code"), a, "city_code")) continue;
                out.add(Json.obj("activity_id", Json.str(a, "id"), "activity_type", Json.str(a, "activity_type"),
                        "activity_url", Json.str(a, "activity_url"), "activity_image", Json.str(a, "activity_image")));
            }
            return out;
        });
        s.on("Bnb/GetDetailById", r -> {
            JsonObject h = found(house(db, r.need("house_id", "缺少房源")));
            JsonObject d = Json.copy(h, new JsonObject(), "id", "address", "longitude", "latitude", "description", "deposit", "min_stay",
                    "checkin_time", "checkout_time", "other_policy", "size", "living_room_count", "bed_room_count", "toilet_count", "kitchen_count",
                    "bed_count", "bed_info", "cancel_policy_text", "discount_policy_text");
            d.addProperty("title", name(h));
            d.addProperty("price", price(db, h));
            d.addProperty("max_guest", Json.str(h, "max_guests"));
            landlord(db, h, d);
            scores(db, h, d);
            d.add("images", images(db, h));
            d.add("facility_info", facilities(db, h));
            d.add("price_info", prices(db, h, YearMonth.now()));
            if (!d.has("bed_info") && h.has("beds")) {
                JsonArray beds = new JsonArray();
                for (JsonElement b : h.getAsJsonArray("beds")) {
                    JsonObject o = b.getAsJsonObject();
                    beds.add(Json.obj("size_name", Json.str(o, "bed_size_name"), "type_name", Json.str(o, "bed_type_name"), "count", Json.str(o, "bed_count")));
                }
                d.add("bed_info", beds);
            }
            lists(d, "bed_info", "cancel_policy_text", "discount_policy_text");
            return d;
        });
        s.on("Bnb/GetPriceList", r -> {
            JsonObject h = LandlordHouseRoutes.any(db, r.need("house_id", "缺少房源"));
            return prices(db, h, YearMonth.of(r.num("year", LocalDate.now().getYear()), r.num("month", LocalDate.now().getMonthValue())));
        });
        s.on("Bnb/GetReviewList", r -> {
            JsonObject h = found(house(db, r.need("house_id", "缺少房源")));
            JsonObject d = new JsonObject();
            scores(db, h, d);
            JsonArray list = new JsonArray();
            for (JsonObject rv : reviews(db, h)) {
                JsonObject u = db.find("users", "id", Json.str(rv, "user_id"));
                list.add(Json.obj("user_avatar", Json.str(u, "avatar"), "comment", or(rv, "comment", Json.str(rv, "content")),
                        "user_time", (u == null ? "" : Json.str(u, "nick_name") + " ") + Json.str(rv, "create_time")));
            }
            d.add("review_list", list);
            return d;
        });
        s.on("Hotel/GetHotelDetailById", r -> {
            JsonObject h = found(house(db, r.need("house_id", "缺少房源")));
            JsonObject d = Json.copy(h, new JsonObject(), "id", "address", "longitude", "latitude", "description", "build_year", "decoration_year", "star");
            d.addProperty("house_type", "酒店");
            d.addProperty("title", name(h));
            d.addProperty("price", price(db, h));
            scores(db, h, d);
            d.add("images", images(db, h));
            d.add("facility_info", facilities(db, h));
            JsonArray rooms = new JsonArray();
            for (Object o : db.where("hotel_rooms", "hotel_id", Json.str(h, "id"))) {
                JsonObject room = (JsonObject) o;
                JsonArray img = images(db, room);
                rooms.add(Json.obj("id", Json.str(room, "id"), "title", Json.str(room, "room_name"), "image", img.size() > 0 ? img.get(0) : null,
                        "breakfast_type", Json.str(room, "breakfast_type"), "max_guest", Json.str(room, "max_guests"), "price", Json.str(room, "price")));
            }
            d.add("room_info", rooms);
            return d;
        });
        s.on("Hotel/GetHotelRoomDetailById", r -> {
            JsonObject room = found(db.find("hotel_rooms", "id", r.need("house_id", "缺少房间")));
            JsonObject d = Json.copy(room, new JsonObject(), "id", "price", "size", "breakfast_type", "addition_breakfast_price", "addition_bed_price",
                    "include_breakfast", "deposit", "checkin_time", "checkout_time", "other_policy", "cancel_policy_info", "bed_info");
            d.addProperty("title", Json.str(room, "room_name"));
            d.addProperty("max_guest", Json.str(room, "max_guests"));
            landlord(db, db.find("hotels", "id", Json.str(room, "hotel_id")), d);
            d.add("images", images(db, room));
            d.add("facility_info", facilities(db, room));
            lists(d, "bed_info", "cancel_policy_info");
            return d;
        });
        s.on("SearchHouse/GetHouseRecommendList", r -> {
            JsonObject h = found(house(db, r.need("house_id", "缺少房源")));
            JsonArray out = new JsonArray();
            for (JsonObject o : houses(db)) {
                if (o == h || !same(Json.str(h, "city_code"), o, "city_code")) continue;
                JsonObject b = brief(db, o);
                out.add(Json.obj("house_id", Json.str(o, "id"), "name", Json.str(b, "name"), "image", Json.str(b, "image"), "price", Json.str(b, "price"), "tag", Json.str(b, "tags")));
            }
            return out;
        });
        s.on("SearchHouse/GetDistrict", r -> db.where("districts", "city_code", r.need("city_code", "缺少城市")));
        s.on("SearchHouse/GetDowntown", r -> db.where("downtowns", "city_code", r.need("city_code", "缺少城市")));
        s.on("SearchHouse/GetSubway", r -> db.where("subways", "city_code", r.need("city_code", "缺少城市")));
        s.on("SearchHouse/IntelligentGuidance", r -> {
            String city = r.need("city_code", "缺少城市"), text = String.valueOf(r.str("text"));
            JsonObject d = new JsonObject();
            d.add("district_info", matching(db.where("districts", "city_code", city), "name", text));
            d.add("downtown_info", matching(db.where("downtowns", "city_code", city), "name", text));
            JsonArray subways = db.where("subways", "city_code", city), hit = new JsonArray();
            for (JsonElement e : subways) if (contains(e.getAsJsonObject(), "station", text) || contains(e.getAsJsonObject(), "line", text)) hit.add(e);
            d.add("subway_info", hit);
            JsonArray hs = new JsonArray();
            for (JsonObject h : houses(db)) {
                if (same(city, h, "city_code") && (name(h).contains(text) || String.valueOf(Json.str(h, "address")).contains(text))) {
                    hs.add(Json.obj("id", Json.str(h, "id"), "name", name(h), "address", Json.str(h, "address"), "type", type(h)));
                }
            }
            d.add("house_info", hs);
            return d;
        });
        s.on("SearchHouse/Search", r -> {
            List<JsonObject> hits = new ArrayList<>();
            String value = String.valueOf(r.str("search_value")), stype = String.valueOf(r.str("search_type")), htype = r.str("house_type");
            double min = dbl(r.str("min_price"), 0), max = dbl(r.str("max_price"), Double.MAX_VALUE);
            for (JsonObject h : houses(db)) {
                if (!empty(r.str("city_code")) && !same(r.str("city_code"), h, "city_code")) continue;
                if (!empty(htype) && !"全部".equals(htype) && !htype.equals(type(h))) continue;
                double p = dbl(price(db, h), 0);
                if (p < min || p > max) continue;
                if (dbl(Json.str(h, "max_guests"), 99) < r.num("max_guest", 1)) continue;
                if (!value.isEmpty() && !"null".equals(value) && !matches(db, h, stype, value)) continue;
                if ("distance".equals(stype) && km(h, r) > dbl(r.str("guest_search_distance"), Double.MAX_VALUE)) continue;
                hits.add(h);
            }
            if ("price".equals(r.str("sort_field"))) {
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(h -> dbl(price(db, h), 0));
                hits.sort("desc".equals(r.str("sort_type")) ? byPrice.reversed() : byPrice);
            } else if ("collect".equals(r.str("sort_field"))) {
                hits.sort(Comparator.comparingInt((JsonObject h) -> db.where("favorites", "house_id", Json.str(h, "id")).size()).reversed());
            }
            int page = r.num("page_index", 0), from = page < 0 ? 0 : page * PAGE_SIZE, to = page < 0 ? hits.size() : (page + 1) * PAGE_SIZE;
            r.message = String.valueOf((hits.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(hits.size(), to); i++) {
                JsonObject h = hits.get(i), b = brief(db, h), sc = new JsonObject();
                scores(db, h, sc);
                out.add(Json.obj("id", Json.str(h, "id"), "type", type(h), "images", images(db, h), "name", name(h), "price", Json.str(b, "price"),
                        "tags", Json.str(b, "tags"), "score", Json.str(sc, "score"), "critique_count", Json.str(sc, "critique_count"),
                        "latitude", Json.str(h, "latitude"), "longitude", Json.str(h, "longitude")));
            }
            return out;
        });
        s.on("UserFavorite/CheckFavorite", r -> {
            r.message = favorite(db, r.need("user_id", "请先登录"), r.need("house_id", "缺少房源")) == null ? "未收藏" : "已收藏";
            return null;
        });
        s.on("UserFavorite/Post", r -> {
            String user = r.need("user_id", "请先登录"), id = r.need("house_id", "缺少房源");
            found(house(db, id));
            if (favorite(db, user, id) == null) db.insert("favorites", Json.obj("user_id", user, "house_id", id, "type", r.str("type")));
            r.message = "收藏成功";
            return null;
        });
        s.on("UserFavorite/CancelFavorite", r -> {
            JsonObject f = favorite(db, r.need("user_id", "请先登录"), r.need("house_id", "缺少房源"));
            if (f == null) throw new Fail("0001", "未收藏");
            db.table("favorites").remove(f);
            r.message = "已取消收藏";
            return null;
        });
    }

    /** Every online B&B (table houses) and hotel (table hotels). */
    static List<JsonObject> houses(Store db) {
        List<JsonObject> out = new ArrayList<>();
        for (String t : new String[]{"houses", "hotels"}) {
            for (JsonObject h : db.table(t)) if (empty(Json.str(h, "status")) || "online".equals(Json.str(h, "status"))) out.add(h);
        }
        return out;
    }

    static JsonObject house(Store db, String id) {
        JsonObject h = db.find("houses", "id", id);
        return h != null ? h : db.find("hotels", "id", id);
    }

    static String name(JsonObject h) {
        for (String f : new String[]{"house_name", "hotel_name", "title"}) if (Json.str(h, f) != null) return Json.str(h, f);
        return "";
    }

    /** 民宿 for a B&B (unless it names its own kind in type_name), 酒店 for a hotel. */
    static String type(JsonObject h) {
        if (Json.str(h, "type_name") != null) return Json.str(h, "type_name");
        return "hotel".equals(Json.str(h, "house_type")) ? "酒店" : "民宿";
    }

    /** A B&B's own price; a hotel's cheapest room. */
    static String price(Store db, JsonObject h) {
        if (!"hotel".equals(Json.str(h, "house_type"))) return Json.str(h, "price");
        double min = Double.MAX_VALUE;
        for (Object o : db.where("hotel_rooms", "hotel_id", Json.str(h, "id"))) min = Math.min(min, dbl(Json.str((JsonObject) o, "price"), min));
        return min == Double.MAX_VALUE ? "0" : String.valueOf((int) min);
    }

    static JsonArray images(Store db, JsonObject h) {
        JsonArray out = new JsonArray();
        if (Json.str(h, "image_url") != null) out.add(Json.str(h, "image_url"));
        if (h.has("images")) out.addAll(h.getAsJsonArray("images"));
        for (Object o : db.where("house_images", "house_id", Json.str(h, "id"))) out.add(Json.str((JsonObject) o, "url"));
        return out;
    }

    /** Empty lists for the named fields that the row leaves out. */
    static void lists(JsonObject d, String... names) {
        for (String n : names) if (!d.has(n)) d.add(n, new JsonArray());
    }

    /** The facilities as the landlord's app saved them (code and name), else the seed's codes named from the facility tags (g1_filters). */
    static JsonArray facilities(Store db, JsonObject h) {
        if (h.has("facility_info") && h.get("facility_info").isJsonArray()) return h.getAsJsonArray("facility_info");
        JsonArray out = new JsonArray();
        if (h.has("facilities")) for (JsonElement c : h.getAsJsonArray("facilities")) out.add(Json.obj("code", c.getAsString(), "name", or(db.find("g1_filters", "code", c.getAsString()), "name", c.getAsString())));
        return out;
    }

    /** The list row of a house: id, 民宿/酒店, first image, name, price and a tag line. */
    static JsonObject brief(Store db, JsonObject h) {
        JsonArray img = images(db, h);
        String guests = Json.str(h, "max_guests");
        return Json.obj("id", Json.str(h, "id"), "house_type", type(h), "image", img.size() > 0 ? img.get(0) : null, "name", name(h),
                "price", price(db, h), "tags", type(h) + (guests == null ? "" : " · 宜住" + guests + "人"));
    }

    static void landlord(Store db, JsonObject h, JsonObject d) {
        JsonObject u = h == null ? null : db.find("users", "id", Json.str(h, "landlord_id"));
        d.addProperty("butler_name", u == null ? "" : Json.str(u, "nick_name"));
        d.addProperty("butler_avatar", u == null ? "" : Json.str(u, "avatar"));
    }

    /** Average scores of the house's reviews (one decimal), their count and the house's favourite count. */
    static void scores(Store db, JsonObject h, JsonObject d) {
        List<JsonObject> reviews = reviews(db, h);
        String[] parts = {"clean", "service", "transport", "facility", "environment"};
        double total = 0;
        for (String p : parts) {
            double sum = 0;
            for (JsonObject e : reviews) sum += dbl(or(e, p, Json.str(e, "score")), 0);
            double avg = reviews.size() == 0 ? 0 : sum / reviews.size();
            total += avg;
            d.addProperty(p, String.format("%.1f", avg));
        }
        String overall = String.format("%.1f", total / parts.length);
        d.addProperty("score", overall);
        d.addProperty("overall_score", overall);
        d.addProperty("critique_count", String.valueOf(reviews.size()));
        d.addProperty("review_count", String.valueOf(reviews.size()));
        d.addProperty("favorite_count", String.valueOf(db.where("favorites", "house_id", Json.str(h, "id")).size()));
    }

    /** One Price a day of the month: the stored day price, else the house price; a day booked or closed is not enabled. */
    static JsonArray prices(Store db, JsonObject h, YearMonth month) {
        JsonArray out = new JsonArray();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            String date = month.atDay(day).toString(), price = price(db, h), enable = "1", free = "1";
            boolean weekend = ("," + Json.str(h, "weekend") + ",").contains("," + month.atDay(day).getDayOfWeek().getValue() + ",");
            if (weekend && Json.str(h, "weekend_price") != null) price = Json.str(h, "weekend_price");
            for (Object o : db.where("prices", "house_id", Json.str(h, "id"))) {
                JsonObject p = (JsonObject) o;
                if (date.equals(Json.str(p, "date"))) {
                    price = Json.str(p, "price");
                    if (!"available".equals(Json.str(p, "status"))) enable = "0";
                    if (!"available".equals(Json.str(p, "status")) && !"closed".equals(Json.str(p, "status"))) free = "0";
                }
            }
            out.add(Json.obj("id", Json.str(h, "id") + "-" + date, "house_id", Json.str(h, "id"), "date", date, "price", price,
                    "net_price", price, "enable", enable, "available", free));
        }
        return out;
    }

    static boolean matches(Store db, JsonObject h, String type, String value) {
        switch (type) {
            case "distance":
                return true;
            case "district":
            case "disctrict":
                return value.equals(Json.str(h, "district_name")) || value.equals(Json.str(h, "district_code"));
            case "downtown":
            case "subway":
                for (Object o : db.where(type.equals("subway") ? "subways" : "downtowns", "city_code", Json.str(h, "city_code"))) {
                    JsonObject p = (JsonObject) o;
                    if ((value.equals(Json.str(p, "id")) || value.equals(Json.str(p, "name")) || value.equals(Json.str(p, "line")))
                            && same(Json.str(h, "district_name"), p, "district_name")) return true;
                }
                return false;
            default:
                return name(h).contains(value) || String.valueOf(Json.str(h, "address")).contains(value) || String.valueOf(Json.str(h, "district_name")).contains(value);
        }
    }

    /** The comments (table comments) on the orders of the house. */
    static List<JsonObject> reviews(Store db, JsonObject h) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.table("comments")) {
            JsonObject order = db.find("orders", "id", Json.str(c, "order_id"));
            if (order != null && same(Json.str(h, "id"), order, "house_id")) out.add(c);
        }
        return out;
    }

    static String or(JsonObject o, String field, String def) {
        return Json.str(o, field) != null ? Json.str(o, field) : def;
    }

    /** Kilometres from the guest's point (guest_latitude/guest_longitude) to the house. */
    static double km(JsonObject h, Req r) {
        double la1 = Math.toRadians(dbl(r.str("guest_latitude"), 0)), la2 = Math.toRadians(dbl(Json.str(h, "latitude"), 0));
        double dLo = Math.toRadians(dbl(Json.str(h, "longitude"), 0) - dbl(r.str("guest_longitude"), 0));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    static JsonObject favorite(Store db, String user, String house) {
        for (Object o : db.where("favorites", "user_id", user)) if (same(house, (JsonObject) o, "house_id")) return (JsonObject) o;
        return null;
    }

    static JsonArray matching(JsonArray rows, String field, String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) if (contains(e.getAsJsonObject(), field, text)) out.add(e);
        return out;
    }

    static boolean contains(JsonObject o, String field, String text) {
        return !text.isEmpty() && String.valueOf(Json.str(o, field)).contains(text);
    }

    static JsonObject found(JsonObject row) {
        if (row == null) throw new Fail("0001", "房源不存在");
        return row;
    }

    static boolean same(String value, JsonObject o, String field) {
        return value != null && value.equals(Json.str(o, field));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double dbl(String s, double def) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
