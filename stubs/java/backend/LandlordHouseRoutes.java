// Backend stand-in: the landlord's house routes (upload a B&B, hotel or room step by step, photos, prices, drafts,
// approval, the online/offline lists, edit and delete). Rows live in the guest-facing tables houses, hotels and
// hotel_rooms, so that what a landlord saves is what guests see.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LandlordHouseRoutes {
    static final String[] ADDRESS = {"nation_code", "province_code", "province_name", "city_code", "city_name", "district_code",
            "district_name", "longitude", "latitude", "detail_address", "brief_address"};

    private LandlordHouseRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.store;
        s.on("Bnb/SetAddress", r -> {
            JsonObject h = Json.obj("house_type", "bnb", "landlord_id", Json.str(r.user(), "id"), "status", "draft");
            r.message = Json.str(db.insert("houses", address(r, h)), "id");
            return null;
        });
        s.on("Hotel/SetAddress", r -> {
            JsonObject h = Json.obj("house_type", "hotel", "type_name", typeName(r.need("type", "请选择房源类型")),
                    "landlord_id", Json.str(r.user(), "id"), "status", "draft");
            r.message = Json.str(db.insert("hotels", address(r, h)), "id");
            return null;
        });
        s.on("Bnb/EditAddress", r -> {
            address(r, row(db, "houses", id(r)));
            return null;
        });
        s.on("Hotel/EditAddress", r -> {
            address(r, row(db, "hotels", id(r)));
            return null;
        });
        s.on("Bnb/SetImages", r -> images(r, row(db, "houses", Req.decrypt(r.need("house_id", "缺少房源")))));
        s.on("Hotel/SetImages", r -> images(r, row(db, "hotels", Req.decrypt(r.need("house_id", "缺少房源")))));
        s.on("Hotel/SetRoomImages", r -> images(r, row(db, "hotel_rooms", Req.decrypt(r.need("house_id", "缺少房间")))));
        String[] bnbInfo = {"size", "living_room_count", "bed_room_count", "toilet_count", "kitchen_count", "wifi_ssid", "wifi_password", "max_guest", "min_stay"};
        s.on("Bnb/SetBasicInfo", r -> set(r, any(db, id(r)), bnbInfo, "bed_info", "beds"));
        s.on("Bnb/SetBasicDescription", r -> set(r, any(db, id(r)), new String[]{"title", "description"}, "facility_info", "tags"));
        s.on("Bnb/SetFacility", r -> set(r, any(db, id(r)), new String[0], "facility_info", "facility_info"));
        s.on("Bnb/SetCancelPolicy", r -> set(r, any(db, id(r)), new String[0], "cancel_info", "cancel_info"));
        s.on("Bnb/SetDiscountPolicy", r -> set(r, any(db, id(r)), new String[0], "discount_info", "discount_info"));
        s.on("Bnb/SetLodgerPolicy", r -> set(r, any(db, id(r)), new String[]{"checkin_time", "checkout_time", "pet_flag", "kid_flag",
                "foreigner_flag", "smoking_flag", "other"}, null, null));
        s.on("Bnb/SetDepositAndFee", r -> set(r, any(db, id(r)), new String[]{"time_sharing_flag", "deposit", "clean_flag", "clean_price",
                "wash_price", "addition_bed_flag"}, "addition_bed_info", "addition_bed_info"));
        String[] price = {"weekday", "weekday_price", "weekend", "weekend_price"};
        String[] dump = {"dump_flag", "dump_start_time", "dump_end_time", "dump_rate", "adjust_flag", "max_price", "min_price"};
        s.on("Bnb/SetUniversallyPrice", r -> set(r, any(db, id(r)), price, null, null));
        s.on("Hotel/SetRoomUniversallyPrice", r -> set(r, any(db, id(r)), price, null, null));
        s.on("Bnb/SetDumpAndAdjust", r -> set(r, any(db, id(r)), dump, null, null));
        s.on("Hotel/SetRoomDumpAndAdjust", r -> set(r, any(db, id(r)), dump, null, null));
        s.on("Hotel/SetBasicInfo", r -> set(r, row(db, "hotels", id(r)), new String[]{"build_year", "decoration_year", "star", "telephone", "email"}, null, null));
        s.on("Hotel/SetBasicDescription", r -> set(r, row(db, "hotels", id(r)), new String[]{"name", "description"}, "facility_info", "tags"));
        s.on("Hotel/SetRoomBasicInfo", r -> set(r, row(db, "hotel_rooms", id(r)), new String[]{"name", "size", "breakfast_type", "max_guest", "house_count"}, "bed_info", "beds"));
        s.on("Hotel/SetRoomDepositAndFee", r -> set(r, row(db, "hotel_rooms", id(r)), new String[]{"time_sharing_flag", "deposit",
                "addition_breakfast_price", "addition_bed_flag", "addition_bed_price", "include_breakfast", "addition_breakfast_flag"}, null, null));
        s.on("Bnb/SetSpecialPriceAndStatus", r -> {
            JsonObject h = any(db, id(r));
            for (JsonElement e : list(r, "price_info")) {
                JsonObject p = e.getAsJsonObject();
                String date = String.valueOf(Json.str(p, "id")).substring(Json.str(h, "id").length() + 1);
                db.table("prices").removeIf(o -> GuestHomeRoutes.same(Json.str(h, "id"), o, "house_id") && date.equals(Json.str(o, "date")));
                db.insert("prices", Json.obj("house_id", Json.str(h, "id"), "date", date, "price", Json.str(p, "net_price"),
                        "status", "1".equals(Json.str(p, "enable")) ? "available" : "closed"));
            }
            return null;
        });
        s.on("Bnb/GetById", r -> bnb(db, row(db, "houses", id(r))));
        s.on("Hotel/GetHotelById", r -> hotel(db, row(db, "hotels", id(r))));
        s.on("Hotel/GetRoomById", r -> room(db, row(db, "hotel_rooms", id(r))));
        s.on("Hotel/GetHotelDetailById2", r -> {
            JsonObject h = row(db, "hotels", id(r));
            JsonObject d = Json.copy(h, new JsonObject(), "id", "address", "longitude", "latitude", "description", "build_year", "decoration_year", "star");
            d.addProperty("house_type", GuestHomeRoutes.type(h));
            d.addProperty("title", GuestHomeRoutes.name(h));
            d.addProperty("price", GuestHomeRoutes.price(db, h));
            GuestHomeRoutes.scores(db, h, d);
            d.add("images", GuestHomeRoutes.images(db, h));
            d.add("facility_info", GuestHomeRoutes.facilities(db, h));
            JsonArray rooms = new JsonArray();
            for (JsonElement e : db.where("hotel_rooms", "hotel_id", Json.str(h, "id"))) {
                JsonObject o = e.getAsJsonObject();
                JsonArray img = GuestHomeRoutes.images(db, o);
                rooms.add(Json.obj("id", Json.str(o, "id"), "title", Json.str(o, "room_name"), "image", img.size() > 0 ? img.get(0) : null,
                        "breakfast_type", Json.str(o, "breakfast_type"), "max_guest", Json.str(o, "max_guests"), "price", Json.str(o, "price")));
            }
            d.add("room_info", rooms);
            return d;
        });
        s.on("Hotel/GetHotelTypeList", r -> {
            String type = r.need("hotel_type", "请选择房源类型"), text = String.valueOf(r.str("search_str"));
            JsonArray out = new JsonArray();
            for (JsonObject h : db.table("hotels")) {
                if (type.equals(GuestHomeRoutes.type(h)) && GuestHomeRoutes.name(h).contains(text) && !"draft".equals(Json.str(h, "status"))) {
                    out.add(Json.obj("hotel_id", Json.str(h, "id"), "hotel_name", GuestHomeRoutes.name(h), "hotel_address", Json.str(h, "address")));
                }
            }
            return out;
        });
        s.on("Hotel/CreateHouseId", r -> {
            JsonObject hotel = row(db, "hotels", id(r));
            JsonObject room = Json.obj("hotel_id", Json.str(hotel, "id"), "landlord_id", Json.str(r.user(), "id"), "status", "draft");
            r.message = Json.str(db.insert("hotel_rooms", room), "id");
            return null;
        });
        s.on("Bnb/PostApproval", r -> approve(db, row(db, "houses", id(r))));
        s.on("Hotel/PostHouseApproval", r -> approve(db, row(db, "hotel_rooms", id(r))));
        s.on("Hotel/PostHotelApproval", r -> {
            JsonObject hotel = row(db, "hotels", id(r));
            JsonArray rooms = db.where("hotel_rooms", "hotel_id", Json.str(hotel, "id"));
            if (GuestHomeRoutes.empty(Json.str(hotel, "hotel_name")) || !hotel.has("images") || rooms.size() == 0) {
                throw new Fail("0001", "请完善酒店信息并至少添加一个房型");
            }
            for (JsonElement e : rooms) approve(db, e.getAsJsonObject());
            hotel.addProperty("status", "pending");
            return null;
        });
        s.on("Bnb/Delete", r -> delete(db, "houses", id(r)));
        s.on("Hotel/DeleteRoomById", r -> delete(db, "hotel_rooms", id(r)));
        s.on("Hotel/DeleteHotelById", r -> {
            db.remove("hotel_rooms", "hotel_id", row(db, "hotels", id(r)).get("id").getAsString());
            return delete(db, "hotels", id(r));
        });
        s.on("LandlordHouse/GetDraftHouseList", r -> {
            String user = Json.str(r.user(), "id");
            JsonArray out = new JsonArray();
            for (String t : new String[]{"houses", "hotels"}) {
                for (JsonObject h : db.table(t)) {
                    if (!user.equals(Json.str(h, "landlord_id")) || !"draft".equals(Json.str(h, "status"))) continue;
                    JsonArray img = GuestHomeRoutes.images(db, h);
                    boolean bnb = t.equals("houses");
                    out.add(Json.obj("house_type", GuestHomeRoutes.type(h), "house_id", bnb ? Json.str(h, "id") : null,
                            "hotel_id", bnb ? null : Json.str(h, "id"), "image", img.size() > 0 ? img.get(0) : null, "house_name", GuestHomeRoutes.name(h)));
                }
            }
            return out;
        });
        s.on("LandlordHouse/GetHouseList", r -> {
            String user = Json.str(r.user(), "id");
            boolean online = "1".equals(r.str("type"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject h : db.table("houses")) {
                if (user.equals(Json.str(h, "landlord_id")) && online == "online".equals(status(db, h))) hits.add(listRow(db, h, null));
            }
            for (JsonObject room : db.table("hotel_rooms")) {
                JsonObject hotel = db.find("hotels", "id", Json.str(room, "hotel_id"));
                if (hotel != null && user.equals(Json.str(hotel, "landlord_id")) && online == "online".equals(status(db, room))) hits.add(listRow(db, room, hotel));
            }
            int page = r.num("page_index", 0), size = GuestHomeRoutes.PAGE_SIZE;
            r.message = String.valueOf((hits.size() + size - 1) / size);
            return hits.subList(Math.min(hits.size(), page * size), Math.min(hits.size(), (page + 1) * size));
        });
        s.on("LandlordHouse/SetBnbOfficeLine", r -> {
            online(db, any(db, id(r))).addProperty("status", "offline");
            return null;
        });
        s.on("LandlordHouse/SetHouseDumpSale", r -> {
            online(db, any(db, id(r))).addProperty("dump_flag", "1");
            return null;
        });
        s.on("LandlordHouse/GetRejectReson", r -> {
            JsonObject h = any(db, id(r));
            if (!"rejected".equals(Json.str(h, "status"))) throw new Fail("0001", "该房源没有审核意见");
            r.message = Json.str(h, "reject_reason");
            return null;
        });
    }

    /** The id the request names: house_id, room_id or id. */
    static String id(Req r) {
        for (String f : new String[]{"house_id", "room_id", "id"}) if (!GuestHomeRoutes.empty(r.str(f))) return r.str(f);
        throw new Fail("0001", "缺少房源");
    }

    static JsonObject row(Store db, String table, String id) {
        return GuestHomeRoutes.found(db.find(table, "id", id));
    }

    /** A B&B, hotel room or hotel by id. */
    static JsonObject any(Store db, String id) {
        JsonObject h = db.find("houses", "id", id);
        if (h == null) h = db.find("hotel_rooms", "id", id);
        return GuestHomeRoutes.found(h != null ? h : db.find("hotels", "id", id));
    }

    static String typeName(String type) {
        switch (type) {
            case "1":
                return "酒店";
            case "2":
                return "客栈";
            case "3":
                return "公寓";
            default:
                throw new Fail("0001", "未知的房源类型");
        }
    }

    static JsonObject address(Req r, JsonObject h) {
        for (String f : ADDRESS) if (r.str(f) != null) h.addProperty(f, r.str(f));
        String brief = Json.str(h, "brief_address"), detail = Json.str(h, "detail_address");
        if (r.str("address") != null) h.addProperty("address", r.str("address"));
        else if (brief != null) h.addProperty("address", brief + (detail == null ? "" : detail));
        return h;
    }

    static List<String> images(Req r, JsonObject h) {
        if (r.files.isEmpty()) throw new Fail("0001", "请选择图片");
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : new java.util.TreeMap<>(r.files).entrySet()) {
            urls.add("http://img.lodging.example/" + Json.str(h, "id") + "-" + f.getKey().replaceAll("[^\\w.]", "") + "?" + f.getValue().length);
        }
        h.add("images", Json.tree(urls));
        return urls;
    }

    static JsonArray list(Req r, String name) {
        JsonElement e = r.json.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Copies the named fields (and the list `from`, kept as `to`) onto the row, then derives what guests read. */
    static Object set(Req r, JsonObject h, String[] fields, String from, String to) {
        for (String f : fields) if (r.str(f) != null) h.addProperty(f, r.str(f));
        if (from != null) h.add(to, list(r, from));
        String[][] alias = {{"title", "house_name"}, {"max_guest", "max_guests"}, {"weekday_price", "price"}, {"other", "other_policy"},
                {"house_count", "room_count"}};
        for (String[] a : alias) if (Json.str(h, a[0]) != null) h.addProperty(a[1], Json.str(h, a[0]));
        if (Json.str(h, "name") != null) h.addProperty(h.has("hotel_id") ? "room_name" : "hotel_name", Json.str(h, "name"));
        if (h.has("facility_info")) {
            JsonArray codes = new JsonArray();
            for (JsonElement e : arr(h, "facility_info")) codes.add(Json.str(e.getAsJsonObject(), "code"));
            h.add("facilities", codes);
        }
        if (h.has("beds")) {
            JsonArray beds = new JsonArray();
            int count = 0;
            for (JsonElement e : arr(h, "beds")) {
                JsonObject b = e.getAsJsonObject();
                beds.add(Json.obj("type_name", Json.str(b, "bed_type_name"), "size_name", Json.str(b, "bed_size_name"), "count", Json.str(b, "bed_count")));
                count += (int) GuestHomeRoutes.dbl(Json.str(b, "bed_count"), 0);
            }
            h.add("bed_info", beds);
            h.addProperty("bed_count", String.valueOf(count));
        }
        if (h.has("cancel_info")) {
            JsonArray cancel = new JsonArray();
            for (JsonElement e : arr(h, "cancel_info")) {
                JsonObject c = e.getAsJsonObject();
                cancel.add("入住前" + Json.str(c, "day_count") + "天内取消，收取房费的" + Math.round(GuestHomeRoutes.dbl(Json.str(c, "collect_fees_rate"), 0) * 100) + "%");
            }
            h.add(h.has("hotel_id") ? "cancel_policy_info" : "cancel_policy_text", cancel);
        }
        if (h.has("discount_info")) {
            JsonArray discount = new JsonArray();
            for (JsonElement e : arr(h, "discount_info")) {
                JsonObject c = e.getAsJsonObject();
                discount.add("连住" + Json.str(c, "day_count") + "天享" + Json.str(c, "discount_rate") + "折");
            }
            h.add("discount_policy_text", discount);
        }
        return null;
    }

    static JsonArray arr(JsonObject h, String name) {
        return h.has(name) && h.get(name).isJsonArray() ? h.getAsJsonArray(name) : new JsonArray();
    }

    /** The plain fields of a row (and its images) as a basic-info object. */
    static JsonObject basic(JsonObject h) {
        JsonObject b = new JsonObject();
        for (Map.Entry<String, JsonElement> e : h.entrySet()) if (e.getValue().isJsonPrimitive()) b.add(e.getKey(), e.getValue());
        b.add("images", arr(h, "images"));
        return b;
    }

    static JsonObject policy(JsonObject h) {
        return Json.copy(h, new JsonObject(), "checkin_time", "checkout_time", "pet_flag", "kid_flag", "foreigner_flag", "other");
    }

    static JsonObject bnb(Store db, JsonObject h) {
        JsonObject b = basic(h);
        if (!b.has("title")) Json.copy(Json.obj("title", Json.str(h, "house_name")), b, "title");
        if (!b.has("max_guest")) Json.copy(Json.obj("max_guest", Json.str(h, "max_guests")), b, "max_guest");
        if (!b.has("weekday_price")) Json.copy(Json.obj("weekday_price", Json.str(h, "price")), b, "weekday_price");
        return Json.obj("bnb_basic_info", b, "bnb_bed_info", arr(h, "beds"), "bnb_facility_info", GuestHomeRoutes.facilities(db, h), "bnb_tag_info", arr(h, "tags"),
                "bnb_general_policy_info", policy(h), "bnb_cancel_policy_info", arr(h, "cancel_info"),
                "bnb_discount_policy_info", arr(h, "discount_info"), "bnb_addition_bed_info", arr(h, "addition_bed_info"));
    }

    static JsonObject hotel(Store db, JsonObject h) {
        JsonObject b = basic(h);
        Json.copy(Json.obj("name", Json.str(h, "hotel_name")), b, "name");
        JsonArray rooms = new JsonArray();
        for (JsonElement e : db.where("hotel_rooms", "hotel_id", Json.str(h, "id"))) rooms.add(room(db, e.getAsJsonObject()));
        return Json.obj("hotel_basic_info", b, "hotel_tag_info", arr(h, "tags"), "hotel_facility_info", GuestHomeRoutes.facilities(db, h), "room_info", rooms);
    }

    static JsonObject room(Store db, JsonObject h) {
        JsonObject b = basic(h), hotel = db.find("hotels", "id", Json.str(h, "hotel_id"));
        Json.copy(Json.obj("name", Json.str(h, "room_name"), "max_guest", Json.str(h, "max_guests"), "house_count", Json.str(h, "room_count"),
                "weekday_price", Json.str(h, "price"), "hotel_name", hotel == null ? null : Json.str(hotel, "hotel_name"), "status", status(db, h)),
                b, "name", "max_guest", "house_count", "weekday_price", "hotel_name", "status");
        return Json.obj("room_basic_info", b, "room_cancel_policy_info", arr(h, "cancel_info"), "room_facility_info", GuestHomeRoutes.facilities(db, h),
                "room_discount_policy_info", arr(h, "discount_info"), "room_general_policy_info", policy(h), "room_bed_info", arr(h, "beds"),
                "room_addition_bed_info", arr(h, "addition_bed_info"));
    }

    /** A row's own status; a room without one has its hotel's; none at all reads online (seeded rows). */
    static String status(Store db, JsonObject h) {
        if (Json.str(h, "status") != null) return Json.str(h, "status");
        JsonObject hotel = h.has("hotel_id") ? db.find("hotels", "id", Json.str(h, "hotel_id")) : null;
        return hotel != null && Json.str(hotel, "status") != null ? Json.str(hotel, "status") : "online";
    }

    static JsonObject online(Store db, JsonObject h) {
        if (!"online".equals(status(db, h))) throw new Fail("0001", "房源未上线");
        return h;
    }

    /** Submits a B&B or room for review once it has photos, a name and a price. */
    static Object approve(Store db, JsonObject h) {
        if (arr(h, "images").size() == 0) throw new Fail("0001", "请添加图片");
        if (GuestHomeRoutes.empty(Json.str(h, h.has("hotel_id") ? "room_name" : "house_name"))) throw new Fail("0001", "请填写完整基本信息");
        if (GuestHomeRoutes.empty(Json.str(h, "price"))) throw new Fail("0001", "请填写完整价格政策");
        h.addProperty("status", "pending");
        return null;
    }

    static Object delete(Store db, String table, String id) {
        if (db.remove(table, "id", row(db, table, id).get("id").getAsString()) > 0) db.remove("prices", "house_id", id);
        return null;
    }

    static final String[][] STATES = {{"online", "已上线", "offline,dump,modify"}, {"pending", "审核中", "modify"},
            {"rejected", "审核未通过", "see_reason,modify"}, {"offline", "已下线", "online,modify"}, {"draft", "待发布", "publish"}};

    /** A house of the landlord's lists: a B&B, or a hotel room with its hotel. */
    static JsonObject listRow(Store db, JsonObject h, JsonObject hotel) {
        String st = status(db, h);
        String[] state = STATES[STATES.length - 1];
        for (String[] s : STATES) if (s[0].equals(st)) state = s;
        JsonArray img = GuestHomeRoutes.images(db, h);
        if (img.size() == 0 && hotel != null) img = GuestHomeRoutes.images(db, hotel);
        JsonArray actions = new JsonArray();
        for (String a : state[2].split(",")) actions.add(a);
        return Json.obj("house_type", GuestHomeRoutes.type(hotel != null ? hotel : h), "house_id", Json.str(h, "id"),
                "hotel_id", hotel == null ? null : Json.str(hotel, "id"), "hotel_name", hotel == null ? null : Json.str(hotel, "hotel_name"),
                "house_name", Json.str(h, hotel == null ? "house_name" : "room_name"), "images", img.size() > 0 ? img.get(0) : null,
                "address", Json.str(hotel != null ? hotel : h, "address"), "action_list", actions, "status_msg", state[1]);
    }
}
