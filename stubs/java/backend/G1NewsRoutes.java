// Backend stand-in: the paths that G1's news screens call.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * G1 posts its parameters as a form (userId, hotelId, page ...) and reads every answer as one object with
 * result ("0" success, anything else an error that message explains) and the bean's fields beside it. The
 * houses of the G1 screens are the online rows of "houses"; favourites, guests (user_guests), messages, orders,
 * coupons and activities are the tables that the other generations use for the same things.
 */
final class G1NewsRoutes {
    private static final String P = "keyone/news/";

    private G1NewsRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on(P + "GetIndexInfo", r -> {
            Map<String, String> f = form(r);
            JsonObject out = ok();
            JsonArray cities = new JsonArray();
            for (JsonObject c : st.table("hot_cities")) {
                JsonObject city = st.find("g1_cities", "city_code", Json.str(c, "id"));
                if (city != null) cities.add(Json.obj("id", Json.str(city, "id"), "name", Json.str(city, "name"), "prefix", Json.str(city, "prefix")));
            }
            out.add("hotCityList", cities);
            JsonArray banners = new JsonArray();
            for (JsonObject a : st.table("activities")) {
                banners.add(Json.obj("id", Json.str(a, "id"), "banner_pic", Json.str(a, "activity_image"),
                        "isweburl", "h5".equals(Json.str(a, "activity_type")) ? "1" : "0", "url", Json.str(a, "activity_url")));
            }
            out.add("activityList", banners);
            out.add("browseList", browsed(st, f));
            JsonArray hot = new JsonArray();
            for (JsonObject w : st.table("g1_hot_search")) hot.add(Json.obj("keys", Json.str(w, "keys")));
            out.add("hotSearchList", hot);
            return raw(out);
        });
        s.on(P + "GetBrowseList", r -> {
            JsonObject out = ok();
            out.add("browseList", browsed(st, form(r)));
            return raw(out);
        });
        s.on(P + "AllCityList", r -> {
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (JsonObject c : st.table("g1_cities")) list.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "prefix", Json.str(c, "prefix")));
            out.add("cityList", list);
            return raw(out);
        });
        s.on(P + "GetTopicList", r -> {
            Map<String, String> f = form(r);
            String code = cityCode(st, f.get("cityId"));
            List<JsonObject> houses = online(st, code);
            int page = Math.max(1, num(f.get("page"), 1));
            JsonObject out = ok();
            // Three rows: the city's subjects, the cheapest first, the most loved first; each page turns the rows on.
            List<JsonObject> subject = new ArrayList<>();
            for (JsonObject sub : st.table("subjects")) {
                if (code == null || code.equals(Json.str(sub, "city_code"))) {
                    for (JsonElement id : sub.getAsJsonArray("house_ids")) {
                        JsonObject h = st.find("houses", "id", id.getAsString());
                        if (h != null && "online".equals(Json.str(h, "status"))) subject.add(h);
                    }
                }
            }
            List<JsonObject> cheap = new ArrayList<>(houses);
            cheap.sort(Comparator.comparingDouble(h -> dbl(Json.str(h, "price"))));
            List<JsonObject> loved = new ArrayList<>(houses);
            loved.sort(Comparator.comparingInt(h -> -loves(st, Json.str((JsonObject) h, "id"))));
            out.add("topicList1", topics(st, rotate(subject, page), f));
            out.add("topicList2", topics(st, rotate(cheap, page), f));
            out.add("topicList3", topics(st, rotate(loved, page), f));
            return raw(out);
        });
        s.on(P + "GetHotActivity", r -> {
            // The newest activity pops up once a device: a device that has seen it gets no activity again.
            Map<String, String> f = form(r);
            JsonObject out = ok();
            JsonObject latest = null;
            for (JsonObject a : st.table("activities")) if ("activity".equals(Json.str(a, "activity_type"))) latest = a;
            String device = f.getOrDefault("imeiId", "");
            if (latest != null && st.where("g1_activity_seen", "key", device + "/" + Json.str(latest, "id")).size() == 0) {
                st.insert("g1_activity_seen", Json.obj("key", device + "/" + Json.str(latest, "id")));
                out.add("activityInfo", Json.obj("id", Json.str(latest, "id"), "topic_pic", Json.str(latest, "activity_image")));
            } else {
                out.add("activityInfo", new JsonObject());
            }
            return raw(out);
        });
        s.on(P + "SearchHouseByKeywords", r -> {
            Map<String, String> f = form(r);
            String words = first(f.get("searchContent"), f.get("keywords"));
            if (words != null && !words.trim().isEmpty()) st.insert("g1_searches", Json.obj("keys", words.trim(), "user_id", f.get("userId")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : filtered(st, f)) if (words == null || matches(h, words.trim())) found.add(h);
            return raw(page(st, found, f));
        });
        s.on(P + "SearchHouseByLatitudeAndLongitude", r -> {
            Map<String, String> f = form(r);
            List<JsonObject> found = filtered(st, f);
            if (f.get("addressLatitude") != null && f.get("addressLongitude") != null) {
                found.sort(Comparator.comparingDouble(h -> meters(h, f)));
            }
            return raw(page(st, found, f));
        });
        s.on(P + "GetHotelListByType", r -> {
            Map<String, String> f = form(r);
            JsonObject sub = st.find("subjects", "id", f.get("typeId"));
            if (sub == null) return raw(error("没有这个专题"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : sub.getAsJsonArray("house_ids")) {
                JsonObject h = st.find("houses", "id", id.getAsString());
                if (h != null && "online".equals(Json.str(h, "status"))) found.add(h);
            }
            return raw(page(st, found, f));
        });
        s.on(P + "GetInfoByHotelId", r -> {
            Map<String, String> f = form(r);
            JsonObject h = house(st, f.get("hotelId"));
            if (h == null) return raw(error("房源不存在或已下线"));
            st.insert("g1_browse", Json.obj("device", f.get("imeiId"), "user_id", f.get("userId"), "house_id", Json.str(h, "id")));
            JsonObject out = ok();
            out.addProperty("hotelId", Json.str(h, "id"));
            out.addProperty("name", Json.str(h, "house_name"));
            out.addProperty("address", Json.str(h, "address"));
            out.addProperty("recommendReason", Json.str(h, "description"));
            out.addProperty("hotelType", "hotel".equals(Json.str(h, "house_type")) ? "1" : "2");
            out.addProperty("hotelTypeName", "hotel".equals(Json.str(h, "house_type")) ? "酒店" : "民宿");
            out.addProperty("in_num", first(Json.str(h, "max_guests"), "1"));
            out.addProperty("delPrice", Json.str(h, "price"));
            out.addProperty("latitude", Json.str(h, "latitude"));
            out.addProperty("longitude", Json.str(h, "longitude"));
            out.addProperty("is_good", loves(st, Json.str(h, "id")) > 0 ? "1" : "0");
            out.addProperty("authentic", "1");
            out.addProperty("islove", loved(st, f.get("userId"), Json.str(h, "id")) ? "1" : "0");
            out.addProperty("isHaving", freeDays(st, h, 30) > 0 ? "1" : "0");
            if (hasPlace(f)) out.addProperty("distance", String.valueOf(Math.round(meters(h, f))));
            JsonArray photos = new JsonArray();
            for (String url : strings(h, "images")) photos.add(Json.obj("imgUrl", url, "type", "1"));
            out.add("photo", photos);
            out.add("sharePic", Json.tree(photos.size() > 0 ? Json.str(photos.get(0).getAsJsonObject(), "imgUrl") : ""));
            JsonArray notices = new JsonArray();
            if (Json.str(h, "checkin_time") != null) notices.add("入住时间：" + Json.str(h, "checkin_time") + "以后");
            if (Json.str(h, "checkout_time") != null) notices.add("退房时间：" + Json.str(h, "checkout_time") + "以前");
            out.add("notices", notices);
            JsonArray unsubscribes = new JsonArray();
            for (String text : strings(h, "cancel_policy_text")) unsubscribes.add(text);
            out.add("unsubscribes", unsubscribes);
            JsonArray facilities = new JsonArray();
            for (String name : strings(h, "facilities")) facilities.add(Json.obj("name", name.replace("facility_room_", ""), "imgUrl", ""));
            out.add("serviceFacilities", facilities);
            JsonObject landlord = st.find("users", "id", Json.str(h, "landlord_id"));
            if (landlord != null) out.add("stewardInfo", steward(st, landlord));
            JsonArray similar = new JsonArray();
            for (JsonObject other : online(st, Json.str(h, "city_code"))) {
                if (!Json.str(other, "id").equals(Json.str(h, "id"))) similar.add(topic(st, other, f));
            }
            out.add("similarHotel", similar);
            out.add("allRoomType", new JsonArray());
            return raw(out);
        });
        s.on(P + "GetNewInfoByHotelId", r -> {
            Map<String, String> f = form(r);
            JsonObject h = house(st, f.get("hotelId"));
            if (h == null) return raw(error("房源不存在或已下线"));
            JsonObject out = ok();
            out.addProperty("hotelId", Json.str(h, "id"));
            out.addProperty("title", Json.str(h, "house_name"));
            out.addProperty("name", Json.str(h, "house_name"));
            out.addProperty("address", Json.str(h, "address"));
            out.addProperty("recommendReason", Json.str(h, "description"));
            out.addProperty("in_num", first(Json.str(h, "max_guests"), "1"));
            out.addProperty("havingRoom", freeDays(st, h, 30) > 0 ? "1" : "0");
            out.addProperty("latitude", Json.str(h, "latitude"));
            out.addProperty("longitude", Json.str(h, "longitude"));
            out.addProperty("is_good", loves(st, Json.str(h, "id")) > 0 ? "1" : "0");
            if (hasPlace(f)) out.addProperty("distance", String.valueOf(Math.round(meters(h, f))));
            JsonArray photos = new JsonArray();
            for (String url : strings(h, "images")) photos.add(Json.obj("imgUrl", url, "type", "1"));
            out.add("photo", photos);
            return raw(out);
        });
        s.on(P + "GetCheckIn", r -> {
            // The next 60 days of the house, each with its price (a day's own price wins) and whether it is free.
            Map<String, String> f = form(r);
            JsonObject h = house(st, f.get("hotelId"));
            if (h == null) return raw(error("房源不存在或已下线"));
            JsonObject out = ok();
            JsonArray days = new JsonArray();
            LocalDate day = LocalDate.now();
            for (int i = 0; i < 60; i++, day = day.plusDays(1)) {
                days.add(Json.obj("room_date", day.toString(), "room_price", dayPrice(st, h, day), "ishaving", free(st, h, day) ? "1" : "0"));
            }
            out.add("roomInfo", days);
            return raw(out);
        });
        s.on(P + "OptLove", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            JsonObject h = house(st, f.get("hotelId"));
            if (h == null) return raw(error("房源不存在或已下线"));
            boolean has = loved(st, Json.str(user, "id"), Json.str(h, "id"));
            if ("1".equals(f.get("loveType"))) {
                if (!has) st.insert("favorites", Json.obj("user_id", Json.str(user, "id"), "house_id", Json.str(h, "id")));
            } else if ("2".equals(f.get("loveType"))) {
                st.table("favorites").removeIf(row -> Json.str(user, "id").equals(Json.str(row, "user_id")) && Json.str(h, "id").equals(Json.str(row, "house_id")));
            } else {
                return raw(error("操作类型错误"));
            }
            return raw(ok());
        });
        s.on(P + "GetLoveList", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement fav : st.where("favorites", "user_id", Json.str(user, "id"))) {
                JsonObject h = house(st, Json.str(fav.getAsJsonObject(), "house_id"));
                if (h != null) list.add(h);
            }
            return raw(page(st, list, f));
        });
        s.on(P + "GetShare", r -> {
            Map<String, String> f = form(r);
            String hotelId = f.get("hotelId");
            // A house (hotelId) or an event (typeId) is shared by its id; a steward's or the services' page has none.
            if (f.get("type") == null || f.get("type").isEmpty()) return raw(error("分享类型错误"));
            String id = hotelId != null ? hotelId : f.getOrDefault("typeId", "0");
            JsonObject share = st.insert("g1_shares", Json.obj("type", f.get("type"), "target", id, "user_id", f.get("userId"), "content", f.get("content")));
            String url = "http://www.lodging.example/share/" + f.getOrDefault("type", "0") + "/" + id + "?s=" + Json.str(share, "id");
            JsonObject out = ok();
            // A house's share (hotelId) is the link itself; an event's or steward's is an object holding it.
            if (hotelId != null) out.addProperty("shareInfo", url);
            else out.add("shareInfo", Json.obj("shareUrl", url));
            return raw(out);
        });
        s.on(P + "GetUserPersonList", r -> {
            JsonObject user = user(st, form(r));
            if (user == null) return raw(error("请先登录"));
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (JsonElement g : st.where("user_guests", "user_id", Json.str(user, "id"))) list.add(person(g.getAsJsonObject()));
            out.add("personList", list);
            return raw(out);
        });
        s.on(P + "AddPerson", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            String problem = personProblem(st, user, f, null);
            if (problem != null) return raw(error(problem));
            JsonObject g = st.insert("user_guests", Json.obj("user_id", Json.str(user, "id"), "name", f.get("cardName").trim(),
                    "mobile", "", "card_type", g3CardType(f.get("cardType")), "card_no", f.get("cardId").trim(), "default_item", "0"));
            JsonObject out = ok();
            out.addProperty("personId", Json.str(g, "id"));
            return raw(out);
        });
        s.on(P + "ModifyPerson", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            JsonObject g = guest(st, user, f.get("personId"));
            if (g == null) return raw(error("入住人不存在"));
            String problem = personProblem(st, user, f, Json.str(g, "id"));
            if (problem != null) return raw(error(problem));
            g.addProperty("name", f.get("cardName").trim());
            g.addProperty("card_type", g3CardType(f.get("cardType")));
            g.addProperty("card_no", f.get("cardId").trim());
            return raw(ok());
        });
        s.on(P + "DelPerson", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            JsonObject g = guest(st, user, f.get("personId"));
            if (g == null) return raw(error("入住人不存在"));
            st.table("user_guests").remove(g);
            return raw(ok());
        });
        s.on(P + "GetUserCard", r -> {
            JsonObject user = user(st, form(r));
            if (user == null) return raw(error("请先登录"));
            JsonObject out = ok();
            String cardNo = Json.str(user, "card_no");
            if (cardNo != null && !cardNo.isEmpty()) {
                out.add("cardInfo", Json.obj("id", Json.str(user, "id"), "card_type", first(Json.str(user, "card_type"), "identitycard"),
                        "card_name", Json.str(user, "nick_name"), "card_id", cardNo));
            }
            return raw(out);
        });
        s.on(P + "OptUserCard", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            String cardId = f.get("cardId");
            if (cardId == null || cardId.trim().isEmpty()) return raw(error("请输入证件号码"));
            if (f.get("cardType") == null || f.get("cardType").isEmpty()) return raw(error("请选择证件类型"));
            user.addProperty("card_no", cardId.trim());
            user.addProperty("card_type", f.get("cardType"));
            return raw(ok());
        });
        s.on(P + "GetBrushCardList", r -> {
            Map<String, String> f = form(r);
            if (st.find("orders", "id", f.get("orderId")) == null) return raw(error("订单不存在"));
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (JsonElement c : st.where("g1_brush_cards", "order_id", f.get("orderId"))) {
                list.add(Json.without(c.getAsJsonObject(), "order_id"));
            }
            out.add("brushCardList", list);
            return raw(out);
        });
        s.on(P + "GetActivityInfo", r -> activityInfo(st, form(r), "activityId"));
        s.on(P + "GetHomeEvent", r -> activityInfo(st, form(r), "typeId"));
        s.on(P + "GetActivityList", r -> {
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (JsonObject a : st.table("activities")) {
                list.add(Json.obj("id", Json.str(a, "id"), "name", Json.str(a, "title"), "type_pic", Json.str(a, "activity_image"),
                        "isweburl", "h5".equals(Json.str(a, "activity_type")) ? "1" : "0", "url", Json.str(a, "activity_url")));
            }
            out.add("activityList", list);
            return raw(out);
        });
        s.on(P + "GetActivityCoupon", r -> {
            // The key code (the activity coupon's key_code) gives the user that coupon, once.
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            JsonObject coupon = null;
            for (JsonElement c : st.where("activity_coupons", "activity_id", f.get("activityId"))) {
                if (String.valueOf(f.get("keyCode")).trim().equalsIgnoreCase(Json.str(c.getAsJsonObject(), "key_code"))) coupon = c.getAsJsonObject();
            }
            if (coupon == null) return raw(error("口令错误"));
            for (JsonElement c : st.where("coupons", "user_id", Json.str(user, "id"))) {
                if (Json.str(coupon, "id").equals(Json.str(c.getAsJsonObject(), "activity_coupon_id"))) return raw(error("您已领取过该优惠券"));
            }
            JsonObject mine = st.insert("coupons", Json.obj("user_id", Json.str(user, "id"), "coupon_name", Json.str(coupon, "coupon_name"),
                    "amount", Json.str(coupon, "amount"), "min_amount", Json.str(coupon, "min_amount"), "start_date", Json.str(coupon, "start_date"),
                    "end_date", Json.str(coupon, "end_date"), "status", "unused", "activity_coupon_id", Json.str(coupon, "id")));
            JsonObject out = ok();
            out.add("couponInfo", Json.obj("type", "1", "useId", Json.str(mine, "id"), "name", Json.str(coupon, "coupon_name")));
            return raw(out);
        });
        s.on(P + "GetCoupons52", r -> {
            JsonObject user = user(st, form(r));
            if (user == null) return raw(error("请先登录"));
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (JsonElement e : st.where("coupons", "user_id", Json.str(user, "id"))) {
                JsonObject c = e.getAsJsonObject();
                boolean used = !"unused".equals(Json.str(c, "status"));
                boolean expired = LocalDate.parse(Json.str(c, "end_date")).isBefore(LocalDate.now());
                list.add(Json.obj("id", Json.str(c, "id"), "money", Json.str(c, "amount"), "validDate", Json.str(c, "end_date"),
                        "usesCope", "满" + Json.str(c, "min_amount") + "元可用", "status", used ? "已使用" : expired ? "已过期" : "未使用"));
            }
            out.add("couponList", list);
            out.addProperty("couponCount", String.valueOf(list.size()));
            return raw(out);
        });
        s.on(P + "GetDailyHotelList", r -> {
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (JsonObject h : online(st, cityCode(st, form(r).get("cityId")))) {
                JsonArray photos = new JsonArray();
                for (String url : strings(h, "images")) photos.add(Json.obj("imgUrl", url, "version", "1"));
                list.add(Json.obj("hotel_id", Json.str(h, "id"), "hotel_name", Json.str(h, "house_name"), "hotel_address", Json.str(h, "address"),
                        "hotel_latitude", Json.str(h, "latitude"), "hotel_longitude", Json.str(h, "longitude"),
                        "back_pic", photos.size() > 0 ? Json.str(photos.get(0).getAsJsonObject(), "imgUrl") : "", "hotel_photo", photos));
            }
            out.add("dailyHotelList", list);
            return raw(out);
        });
        s.on(P + "GetStewardServiceList", r -> {
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (JsonObject row : st.table("g1_steward_services")) list.add(row);
            out.add("stewardServiceList", list);
            return raw(out);
        });
        s.on(P + "GetManageList", r -> {
            Map<String, String> f = form(r);
            List<JsonObject> stewards = new ArrayList<>();
            for (JsonObject u : st.table("users")) if ("landlord".equals(Json.str(u, "role"))) stewards.add(steward(st, u));
            int perPage = Math.max(1, num(f.get("perPage"), 10)), page = Math.max(1, num(f.get("page"), 1));
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(stewards.size(), page * perPage); i++) list.add(stewards.get(i));
            out.add("stewardList", list);
            out.addProperty("totalCount", String.valueOf(stewards.size()));
            out.addProperty("page", String.valueOf(page));
            out.addProperty("perPage", String.valueOf(perPage));
            return raw(out);
        });
        s.on(P + "GetHouseListBySteward", r -> {
            Map<String, String> f = form(r);
            if (st.find("users", "id", f.get("steward_id")) == null) return raw(error("管家不存在"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : online(st, null)) if (f.get("steward_id").equals(Json.str(h, "landlord_id"))) list.add(h);
            return raw(page(st, list, f));
        });
        s.on(P + "GetMessageList", r -> {
            // Listing a page of messages marks them read.
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            List<JsonObject> mine = messages(st, user, f.get("type"));
            int perPage = Math.max(1, num(f.get("perPage"), 10)), page = Math.max(1, num(f.get("page"), 1));
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
                JsonObject m = mine.get(i);
                list.add(Json.obj("id", Json.str(m, "id"), "message_title", Json.str(m, "title"), "message_content", Json.str(m, "content"),
                        "message_status", Json.str(m, "is_read"), "dateline", Json.str(m, "create_time")));
                m.addProperty("is_read", "1");
            }
            out.add("messageList", list);
            out.addProperty("totalCount", String.valueOf(mine.size()));
            return raw(out);
        });
        s.on(P + "GetMessageNum", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            int unread = 0;
            for (JsonObject m : messages(st, user, f.get("type"))) if (!"1".equals(Json.str(m, "is_read"))) unread++;
            JsonObject out = ok();
            out.addProperty("messageNum", String.valueOf(unread));
            return raw(out);
        });
        s.on(P + "CancelOrder", r -> {
            Map<String, String> f = form(r);
            JsonObject user = user(st, f);
            if (user == null) return raw(error("请先登录"));
            JsonObject order = st.find("orders", "id", f.get("orderId"));
            if (order == null || !Json.str(user, "id").equals(Json.str(order, "user_id"))) return raw(error("订单不存在"));
            String status = Json.str(order, "status");
            if (!"unpaid".equals(status) && !"unconfirmed".equals(status)) return raw(error("该订单当前不能取消"));
            order.addProperty("status", "cancelled");
            return raw(ok());
        });
        s.on(P + "LOGINLOG", r -> {
            Map<String, String> f = form(r);
            st.insert("g1_login_logs", Json.obj("user_id", f.get("userId"), "log_type", f.get("logType"), "from_type", f.get("fromType"), "device", f.get("imeiId")));
            return raw(ok());
        });
    }

    /** The form fields of a G1 post (its body is url-encoded), with query and JSON fields beside them. */
    static Map<String, String> form(Req r) {
        Map<String, String> f = new HashMap<>(r.fields);
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (e.getValue().isJsonPrimitive()) f.put(e.getKey(), e.getValue().getAsString());
        }
        if (r.raw != null && !r.raw.trim().startsWith("{")) {
            for (String pair : r.raw.trim().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return f;
    }

    private static BackendServer.Raw raw(JsonObject body) {
        return new BackendServer.Raw(body);
    }

    private static JsonObject ok() {
        return Json.obj("result", "0", "message", "成功");
    }

    private static JsonObject error(String message) {
        return Json.obj("result", "1", "message", message);
    }

    private static JsonObject user(Store st, Map<String, String> f) {
        String id = f.get("userId");
        return id == null || id.isEmpty() ? null : st.find("users", "id", id);
    }

    private static JsonObject house(Store st, String id) {
        JsonObject h = st.find("houses", "id", id);
        return h != null && "online".equals(Json.str(h, "status")) ? h : null;
    }

    /** The online houses, of one city when cityId is given. */
    private static List<JsonObject> online(Store st, String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.table("houses")) {
            if ("online".equals(Json.str(h, "status")) && (cityId == null || cityId.isEmpty() || cityId.equals(Json.str(h, "city_code")))) out.add(h);
        }
        return out;
    }

    /** The online houses that pass the filter's city, price range, guest count and room count. */
    private static List<JsonObject> filtered(Store st, Map<String, String> f) {
        List<JsonObject> out = new ArrayList<>();
        double from = dbl(f.get("searchPriceFrom")), to = dbl(f.get("searchPriceTo"));
        int guests = num(f.get("inNum"), 0), rooms = num(f.get("roomType"), 0);
        for (JsonObject h : online(st, cityCode(st, f.get("cityId")))) {
            double price = dbl(Json.str(h, "price"));
            if (price < from || (to > 0 && price > to)) continue;
            if (guests > 0 && num(Json.str(h, "max_guests"), 0) < guests) continue;
            int roomCount = num(Json.str(h, "room_count"), 1);
            if (rooms > 0 && (rooms < 3 ? roomCount != rooms : roomCount < 3)) continue;
            out.add(h);
        }
        return out;
    }

    private static boolean matches(JsonObject h, String words) {
        for (String field : new String[]{"house_name", "address", "city_name", "district_name", "description"}) {
            String v = Json.str(h, field);
            if (v != null && v.contains(words)) return true;
        }
        return false;
    }

    /** A page (perPage, page) of houses as hotelList with totalCount. */
    private static JsonObject page(Store st, List<JsonObject> houses, Map<String, String> f) {
        int perPage = Math.max(1, num(f.get("perPage"), 10)), page = Math.max(1, num(f.get("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(houses.size(), page * perPage); i++) list.add(hotel(st, houses.get(i), f));
        JsonObject out = ok();
        out.add("hotelList", list);
        out.addProperty("totalCount", String.valueOf(houses.size()));
        return out;
    }

    private static JsonObject hotel(Store st, JsonObject h, Map<String, String> f) {
        List<String> images = strings(h, "images");
        JsonObject landlord = st.find("users", "id", Json.str(h, "landlord_id"));
        JsonObject o = Json.obj("hotel_id", Json.str(h, "id"), "name", Json.str(h, "house_name"), "address", Json.str(h, "address"),
                "pic", images.isEmpty() ? "" : images.get(0), "price", Json.str(h, "price"), "rank", "hotel".equals(Json.str(h, "house_type")) ? "1" : "2",
                "in_num", first(Json.str(h, "max_guests"), "1"), "is_good", loves(st, Json.str(h, "id")) > 0 ? "1" : "0",
                "love_num", String.valueOf(loves(st, Json.str(h, "id"))), "latitude", Json.str(h, "latitude"), "longitude", Json.str(h, "longitude"),
                "steward_photo", landlord == null ? "" : Json.str(landlord, "avatar"));
        if (hasPlace(f)) o.addProperty("distance", String.valueOf(Math.round(meters(h, f))));
        return o;
    }

    private static JsonArray topics(Store st, List<JsonObject> houses, Map<String, String> f) {
        JsonArray out = new JsonArray();
        for (JsonObject h : houses) out.add(topic(st, h, f));
        return out;
    }

    private static JsonObject topic(Store st, JsonObject h, Map<String, String> f) {
        JsonObject o = hotel(st, h, f);
        o.remove("in_num");
        o.remove("is_good");
        if (o.has("distance")) o.addProperty("distance", Math.round(meters(h, f) / 1000) + "km");
        return o;
    }

    private static List<JsonObject> rotate(List<JsonObject> list, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) out.add(list.get((i + page - 1) % list.size()));
        return out;
    }

    /** The houses this device or user opened, newest first, each once. */
    private static JsonArray browsed(Store st, Map<String, String> f) {
        List<String> seen = new ArrayList<>();
        List<JsonObject> rows = st.table("g1_browse");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject b = rows.get(i);
            boolean mine = (f.get("imeiId") != null && f.get("imeiId").equals(Json.str(b, "device")))
                    || (f.get("userId") != null && !f.get("userId").isEmpty() && f.get("userId").equals(Json.str(b, "user_id")));
            if (mine && !seen.contains(Json.str(b, "house_id"))) seen.add(Json.str(b, "house_id"));
        }
        JsonArray out = new JsonArray();
        for (String id : seen) {
            JsonObject h = house(st, id);
            if (h != null) out.add(topic(st, h, f));
        }
        return out;
    }

    private static int loves(Store st, String houseId) {
        return st.where("favorites", "house_id", houseId).size();
    }

    private static boolean loved(Store st, String userId, String houseId) {
        for (JsonElement e : st.where("favorites", "house_id", houseId)) {
            if (userId != null && userId.equals(Json.str(e.getAsJsonObject(), "user_id"))) return true;
        }
        return false;
    }

    private static String dayPrice(Store st, JsonObject h, LocalDate day) {
        for (JsonElement e : st.where("prices", "house_id", Json.str(h, "id"))) {
            if (day.toString().equals(Json.str(e.getAsJsonObject(), "date"))) return Json.str(e.getAsJsonObject(), "price");
        }
        return first(Json.str(h, "price"), "0");
    }

    /** Free: not closed by the landlord and no live order of the house covers the night. */
    private static boolean free(Store st, JsonObject h, LocalDate day) {
        for (JsonElement e : st.where("prices", "house_id", Json.str(h, "id"))) {
            JsonObject p = e.getAsJsonObject();
            if (day.toString().equals(Json.str(p, "date")) && !"available".equals(Json.str(p, "status"))) return false;
        }
        for (JsonElement e : st.where("orders", "house_id", Json.str(h, "id"))) {
            JsonObject o = e.getAsJsonObject();
            String status = Json.str(o, "status");
            if (status == null || status.startsWith("cancel") || "completed".equals(status)) continue;
            try {
                LocalDate in = LocalDate.parse(Json.str(o, "check_in_date")), out = LocalDate.parse(Json.str(o, "check_out_date"));
                if (!day.isBefore(in) && day.isBefore(out)) return false;
            } catch (RuntimeException ignored) {
                // an order without dates covers no night
            }
        }
        return true;
    }

    private static int freeDays(Store st, JsonObject h, int days) {
        int n = 0;
        LocalDate day = LocalDate.now();
        for (int i = 0; i < days; i++, day = day.plusDays(1)) if (free(st, h, day)) n++;
        return n;
    }

    private static JsonObject steward(Store st, JsonObject landlord) {
        int houses = 0;
        for (JsonObject h : online(st, null)) if (Json.str(landlord, "id").equals(Json.str(h, "landlord_id"))) houses++;
        return Json.obj("steward_id", Json.str(landlord, "id"), "name", Json.str(landlord, "nick_name"), "photo", Json.str(landlord, "avatar"),
                "steward_medal", first(Json.str(landlord, "member_level"), "1"), "steward_star", "5",
                "steward_content", "管理" + houses + "套房源");
    }

    /** The city code (as the houses hold it) of a G1 city id; an unknown id is kept, and matches no house. */
    private static String cityCode(Store st, String cityId) {
        if (cityId == null || cityId.isEmpty()) return null;
        JsonObject c = st.find("g1_cities", "id", cityId);
        return c == null ? cityId : Json.str(c, "city_code");
    }

    private static JsonObject person(JsonObject g) {
        return Json.obj("id", Json.str(g, "id"), "card_type", "2".equals(Json.str(g, "card_type")) ? "passport" : "identitycard",
                "card_name", Json.str(g, "name"), "card_id", Json.str(g, "card_no"));
    }

    private static String g3CardType(String cardType) {
        return "passport".equals(cardType) ? "2" : "1";
    }

    private static JsonObject guest(Store st, JsonObject user, String personId) {
        JsonObject g = st.find("user_guests", "id", personId);
        return g != null && Json.str(user, "id").equals(Json.str(g, "user_id")) ? g : null;
    }

    /** Why a person can't be saved (a name and a card number are needed, a card only once a user), or null. */
    private static String personProblem(Store st, JsonObject user, Map<String, String> f, String selfId) {
        if (f.get("cardName") == null || f.get("cardName").trim().isEmpty()) return "请输入入住人姓名";
        if (f.get("cardId") == null || f.get("cardId").trim().isEmpty()) return "请输入证件号码";
        for (JsonElement e : st.where("user_guests", "user_id", Json.str(user, "id"))) {
            JsonObject g = e.getAsJsonObject();
            if (f.get("cardId").trim().equalsIgnoreCase(Json.str(g, "card_no")) && !Json.str(g, "id").equals(selfId)) return "该证件已添加";
        }
        return null;
    }

    private static BackendServer.Raw activityInfo(Store st, Map<String, String> f, String idField) {
        JsonObject a = st.find("activities", "id", f.get(idField));
        if (a == null) return raw(error("活动不存在"));
        JsonObject out = ok();
        out.addProperty("title", Json.str(a, "title"));
        out.addProperty("content", Json.str(a, "title"));
        out.addProperty("topic_pic", Json.str(a, "activity_image"));
        out.addProperty("share_pic", Json.str(a, "activity_image"));
        out.addProperty("url", Json.str(a, "activity_url"));
        // usekey "1": the user has claimed the activity's coupon already.
        JsonArray coupons = st.where("activity_coupons", "activity_id", Json.str(a, "id"));
        boolean claimed = false;
        for (JsonElement c : coupons) {
            for (JsonElement mine : st.where("coupons", "user_id", f.get("userId"))) {
                claimed |= Json.str(c.getAsJsonObject(), "id").equals(Json.str(mine.getAsJsonObject(), "activity_coupon_id"));
            }
        }
        out.addProperty("usekey", claimed ? "1" : "0");
        out.addProperty("coupon_money", coupons.size() > 0 ? Json.str(coupons.get(0).getAsJsonObject(), "amount") : "0");
        JsonArray houses = new JsonArray();
        for (JsonObject h : online(st, Json.str(a, "city_code"))) {
            JsonObject o = hotel(st, h, f);
            houses.add(Json.obj("hotel_id", Json.str(o, "hotel_id"), "name", Json.str(o, "name"), "pic", Json.str(o, "pic"),
                    "address", Json.str(o, "address"), "price", Json.str(o, "price"), "love_num", Json.str(o, "love_num"),
                    "distance", o.has("distance") ? Json.str(o, "distance") : null));
        }
        out.add("activityList", houses);
        return raw(out);
    }

    private static List<JsonObject> messages(Store st, JsonObject user, String type) {
        String kind = "2".equals(type) ? "order" : "system";
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.where("messages", "user_id", Json.str(user, "id"))) {
            if (kind.equals(Json.str(e.getAsJsonObject(), "type"))) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Json.str(m, "create_time"))).reversed());
        return out;
    }

    private static boolean hasPlace(Map<String, String> f) {
        return f.get("addressLatitude") != null && f.get("addressLongitude") != null;
    }

    /** Metres from the request's place (addressLatitude/addressLongitude) to the house (haversine). */
    private static double meters(JsonObject h, Map<String, String> f) {
        double lat1 = Math.toRadians(dbl(f.get("addressLatitude"))), lng1 = Math.toRadians(dbl(f.get("addressLongitude")));
        double lat2 = Math.toRadians(dbl(Json.str(h, "latitude"))), lng2 = Math.toRadians(dbl(Json.str(h, "longitude")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o.has(field) && o.get(field).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(field)) if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int num(String s, int def) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
