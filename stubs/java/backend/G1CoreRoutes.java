// Backend stand-in: the paths that G1's core calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * G1 posts a form (userId, token, orderId ...) and reads one object: result "0" on success ("40001": the token
 * has expired, anything else an error that message explains) with the bean's fields beside it. G1's hotels are
 * the online rows of "houses" (as for G1's news screens), each with its room types (g1_room_types); its manager
 * (steward) is the house's landlord. Orders are the rows of "orders"; G1 shows their status as a number (0 made,
 * 1 seen by the manager, 2 confirmed and to be paid, 3 paid, 4 checked in, 5 checked out, 6 cancelled).
 */
final class G1CoreRoutes {
    private static final String P = "keyone/";
    /** The salts with which the app signs requests (md5(md5(salt) + md5(value) + unix seconds)). */
    private static final String[] SALTS = {"TOKEN_SECRET_PLACEHOLDER", "TOKEN_SALT_PLACEHOLDER", "API_SALT_PLACEHOLDER",
            "SIGN_SALT_PLACEHOLDER", "YOUR_SALT_HERE"};
    private static final String SETTING_SALT = "SIGNING_SALT_PLACEHOLDER";
    private static final long SIGNATURE_SECONDS = 600;
    private static final long TOKEN_SECONDS = 7 * 24 * 3600;

    private G1CoreRoutes() {
    }

    /** An answer other than success, thrown from the depth of a handler. */
    private static final class Answer extends RuntimeException {
        final JsonObject body;

        Answer(String result, String message) {
            super(message);
            body = Json.obj("result", result, "message", message);
        }
    }

    private interface Handler {
        JsonObject handle(Map<String, String> f) throws Exception;
    }

    private static void on(BackendServer s, String name, Handler h) {
        s.on(P + name, r -> {
            try {
                return new BackendServer.Raw(h.handle(G1NewsRoutes.form(r)));
            } catch (Answer a) {
                return new BackendServer.Raw(a.body);
            }
        });
    }

    static void register(BackendServer s) {
        Store st = s.store;
        accounts(s, st);
        profile(s, st);
        hotels(s, st);
        orders(s, st);
        manager(s, st);
    }

    // ---- accounts: version, settings, codes, login, token, register, passwords, phone ----

    private static void accounts(BackendServer s, Store st) {
        on(s, "VersionCheck", f -> {
            JsonObject latest = null;
            for (JsonObject v : st.table("app_versions")) {
                if (latest == null || num(Json.str(v, "version_code")) > num(Json.str(latest, "version_code"))) latest = v;
            }
            boolean newer = latest != null && compareVersions(Json.str(latest, "version_name"), f.get("clientVersion"),
                    Json.str(latest, "version_code")) > 0;
            JsonObject info = Json.obj("isNeedUpdate", newer ? "1" : "0",
                    "updateType", newer && "1".equals(Json.str(latest, "type")) ? "1" : "0",
                    "updateMessage", newer ? Json.str(latest, "upgrade_log") : "",
                    "updateURL", newer ? Json.str(latest, "apk_official_url") : "");
            return ok("updateInfo", info);
        });
        on(s, "GetSettingInfo", f -> {
            String dateline = need(f, "dateline", "缺少时间");
            if (!recent(dateline) || !md5(md5(SETTING_SALT) + dateline).equals(f.get("encryptionStr"))) {
                throw new Answer("1", "签名错误");
            }
            JsonObject set = st.table("g1_settings").get(0);
            return ok("contactKeys", Json.obj("name", Json.str(set, "contact_name"), "tel", Json.str(set, "contact_tel"),
                    "email", Json.str(set, "contact_email")), "hyperlink", Json.obj("lawClause", Json.str(set, "law_clause")));
        });
        on(s, "GetPhoneCode", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            if (!mobile.matches("1[3-9]\\d{9}")) throw new Answer("1", "手机号格式不正确");
            checkSigned(mobile, f);
            JsonObject user = st.find("users", "mobile", mobile);
            // type "1": the code is for a number already registered (password or phone reset); else for a new one.
            if ("1".equals(f.get("type")) && user == null) throw new Answer("1", "该手机号尚未注册");
            if ("0".equals(f.get("type")) && user != null) throw new Answer("1", "该手机号已注册");
            st.insert("verify_codes", Json.obj("mobile", mobile, "sms_no", st.newId(),
                    "code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000))));
            return ok();
        });
        on(s, "Login", f -> {
            JsonObject user;
            if ("weixin".equals(f.get("type"))) {
                JsonObject third = null;
                for (JsonObject t : st.table("third_accounts")) {
                    if ("wechat".equals(Json.str(t, "third_type")) && Json.str(t, "open_id").equals(f.get("thirdKey"))) third = t;
                }
                if (third == null) throw new Answer("1", "该微信尚未绑定手机号");
                user = st.find("users", "id", Json.str(third, "user_id"));
            } else {
                user = st.find("users", "mobile", need(f, "mobile", "请输入手机号"));
                if (user == null) throw new Answer("1", "该手机号尚未注册");
                if (!need(f, "password", "请输入密码").equals(Json.str(user, "password"))) throw new Answer("1", "密码错误");
            }
            return ok("userInfo", Json.obj("userId", Json.str(user, "id"), "haveAccount", haveAccount(user)));
        });
        on(s, "GetToken", f -> {
            String userId = need(f, "userId", "缺少用户");
            checkSigned(userId, f);
            JsonObject user = st.find("users", "id", userId);
            if (user == null) throw new Answer("1", "用户不存在");
            long expires = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
            user.addProperty("g1_token", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("g1_token_expires", String.valueOf(expires));
            return ok("tokenInfo", Json.obj("token", Json.str(user, "g1_token"), "expires", String.valueOf(expires)));
        });
        on(s, "Register", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            code(st, mobile, f.get("mobileCode"));
            if (st.find("users", "mobile", mobile) != null) throw new Answer("1", "该手机号已注册");
            String email = need(f, "email", "请输入邮箱");
            String password = need(f, "password", "请输入密码");
            if (password.length() < 5) throw new Answer("1", "密码太短了");
            String id = st.newId();
            st.insert("users", Json.obj("id", id, "mobile", mobile, "password", password, "role", "guest", "email", email,
                    "nick_name", "用户" + mobile.substring(7), "avatar", "", "member_level", "1", "invite_code", "KEYS" + id));
            return ok("userInfo", Json.obj("userId", id, "haveAccount", "0"));
        });
        on(s, "WeiXinRegister", f -> {
            JsonObject user = user(st, f);
            String mobile = need(f, "mobile", "请输入手机号");
            code(st, mobile, f.get("mobileCode"));
            JsonObject other = st.find("users", "mobile", mobile);
            if (other != null && other != user) throw new Answer("1", "该手机号已被其他账号使用");
            user.addProperty("mobile", mobile);
            user.addProperty("email", need(f, "email", "请输入邮箱"));
            user.addProperty("password", need(f, "password", "请输入密码"));
            return ok();
        });
        on(s, "ResetPassword", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            code(st, mobile, f.get("mobileCode"));
            JsonObject user = st.find("users", "mobile", mobile);
            if (user == null) throw new Answer("1", "该手机号尚未注册");
            user.addProperty("password", need(f, "password", "请输入新密码"));
            return ok("message", "密码已重置，请用新密码登录");
        });
        on(s, "ResetNewPassword", f -> {
            JsonObject user = user(st, f);
            if (!need(f, "oldPassword", "请输入原密码").equals(Json.str(user, "password"))) throw new Answer("1", "原密码错误");
            user.addProperty("password", need(f, "password", "请输入新密码"));
            return ok("message", "密码已修改");
        });
        on(s, "ResetNewPhoneNum", f -> {
            JsonObject user = user(st, f);
            String mobile = need(f, "mobile", "请输入手机号");
            code(st, mobile, f.get("mobileCode"));
            // The app sends step "1" from both of its screens; the second one sends the id that the first step gave.
            if (!"2".equals(f.get("step")) && (f.get("modifyId") == null || f.get("modifyId").isEmpty())) {
                // step 1: the code of the current number proves the owner; the change gets an id.
                if (!mobile.equals(Json.str(user, "mobile"))) throw new Answer("1", "请输入当前绑定的手机号");
                String modifyId = st.newId();
                user.addProperty("g1_modify_id", modifyId);
                return ok("modifyId", modifyId);
            }
            if (f.get("modifyId") == null || !f.get("modifyId").equals(Json.str(user, "g1_modify_id"))) {
                throw new Answer("1", "请先验证原手机号");
            }
            if (st.find("users", "mobile", mobile) != null) throw new Answer("1", "该手机号已注册");
            user.addProperty("mobile", mobile);
            user.remove("g1_modify_id");
            return ok();
        });
    }

    // ---- profile: user info, state, wishes, photos, invoices, coupons, key codes, feedback ----

    private static void profile(BackendServer s, Store st) {
        on(s, "GetUserInfo", f -> ok("userInfo", userInfo(st, user(st, f))));
        on(s, "CheckUserStatus", f -> {
            JsonObject user = user(st, f);
            JsonObject status = Json.obj("isSteward", "landlord".equals(Json.str(user, "role")) ? "1" : "0",
                    "haveAccount", haveAccount(user), "havePayment", Json.str(user, "g1_pay_type") == null ? "0" : "1");
            JsonObject underway = null;
            for (JsonObject o : st.table("orders")) {
                String code = status(o);
                if (Json.str(user, "id").equals(Json.str(o, "user_id")) && ("0".equals(code) || "1".equals(code) || "2".equals(code))) {
                    underway = o;
                }
            }
            if (underway != null) status.add("reservationUnderway", Json.obj("orderId", Json.str(underway, "id")));
            return ok("userStatus", status);
        });
        on(s, "EditUserInfo", f -> {
            JsonObject user = user(st, f);
            String email = f.get("email");
            if (email != null && !email.isEmpty() && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                throw new Answer("1", "邮箱格式不正确");
            }
            for (String k : new String[]{"firstName", "lastName", "email"}) {
                if (f.get(k) != null) user.addProperty(k.equals("email") ? "email" : "g1_" + k, f.get(k));
            }
            return ok();
        });
        on(s, "SetIWantInfo", f -> {
            JsonObject user = user(st, f);
            JsonObject want = Json.obj("iWant1", f.get("iWant1"), "iWant2", f.get("iWant2"), "iWant3", f.get("iWant3"),
                    "iWant4", f.get("iWant4"), "iWant5", f.get("iWant5"), "other", f.get("other"),
                    "facilities", wishes(st, "facility", f.get("facilities")), "likeBrand", wishes(st, "brand", f.get("brand")));
            user.add("g1_iwant", want);
            return ok();
        });
        on(s, "GetBrandAndFacilities", f -> ok("brand", wishes(st, "brand", null), "facilities", wishes(st, "facility", null)));
        on(s, "UpLoadImg", f -> {
            JsonObject user = user(st, f);
            // The photo comes as [{"data": base64 of the picture}].
            String photo = need(f, "photo", "请选择照片");
            try {
                for (JsonElement e : JsonParser.parseString(photo).getAsJsonArray()) {
                    if (java.util.Base64.getMimeDecoder().decode(Json.str(e.getAsJsonObject(), "data")).length == 0) {
                        throw new IllegalArgumentException("empty");
                    }
                }
            } catch (RuntimeException e) {
                throw new Answer("1", "照片数据有误");
            }
            String url = "http://img.lodging.example/g1-" + Json.str(user, "id") + "-" + st.newId() + ".png";
            // type "1": the avatar; "2": the identity card.
            user.addProperty("2".equals(f.get("type")) ? "card_picture" : "avatar", url);
            return ok("photoUrl", url);
        });
        on(s, "GetInvoiceInfo", f -> ok("invoiceInfo", invoice(st, user(st, f))));
        on(s, "SetInvoiceInfo", f -> {
            JsonObject user = user(st, f);
            JsonObject row = invoiceRow(st, user);
            String title = need(f, "consignee", "请输入发票抬头");
            row.addProperty("title", title);
            for (String k : new String[]{"content", "address", "zipCode", "recipient", "tel"}) {
                row.addProperty("g1_" + k, f.get(k) == null ? "" : f.get(k));
            }
            return ok();
        });
        on(s, "GetAllCoupons", f -> {
            JsonObject user = user(st, f);
            JsonArray list = new JsonArray();
            for (JsonObject c : st.table("coupons")) {
                if (Json.str(user, "id").equals(Json.str(c, "user_id"))) list.add(coupon(c));
            }
            return ok("couponList", list);
        });
        on(s, "UseKeyCode", f -> {
            JsonObject user = user(st, f);
            String code = need(f, "keyCode", "请输入K码");
            JsonObject key = null;
            for (JsonObject k : st.table("coupon_codes")) if (code.equalsIgnoreCase(Json.str(k, "code"))) key = k;
            if (key == null) throw new Answer("1", "K码不存在");
            if (LocalDate.now().isAfter(LocalDate.parse(Json.str(key, "end_date")))) throw new Answer("1", "K码已过期");
            for (JsonObject c : st.table("coupons")) {
                if (Json.str(user, "id").equals(Json.str(c, "user_id")) && Json.str(key, "code").equals(Json.str(c, "code"))) {
                    throw new Answer("1", "您已使用过该K码");
                }
            }
            JsonObject c = st.insert("coupons", Json.obj("id", st.newId(), "user_id", Json.str(user, "id"),
                    "code", Json.str(key, "code"), "coupon_name", Json.str(key, "coupon_name"), "amount", Json.str(key, "amount"),
                    "min_amount", Json.str(key, "min_amount"), "start_date", Json.str(key, "start_date"),
                    "end_date", Json.str(key, "end_date"), "status", "unused"));
            user.addProperty("g1_key_code", Json.str(key, "code"));
            JsonObject answer = ok("couponInfo", coupon(c));
            answer.addProperty("message", "K码使用成功，获得" + Json.str(c, "coupon_name"));
            return answer;
        });
        on(s, "FeedBack", f -> {
            String content = need(f, "content", "请输入反馈内容");
            st.insert("feedback", Json.obj("id", st.newId(), "content", content, "contact", f.get("contactWay"),
                    "create_time", now()));
            return ok();
        });
    }

    private static JsonObject userInfo(Store st, JsonObject user) {
        JsonObject info = Json.obj("photo", Json.str(user, "avatar"), "firstName", Json.str(user, "g1_firstName"),
                "lastName", Json.str(user, "g1_lastName"), "mobile", Json.str(user, "mobile"), "email", Json.str(user, "email"),
                "photoIdentification", Json.str(user, "card_picture"),
                "isSteward", "landlord".equals(Json.str(user, "role")) ? "1" : "0", "haveAccount", haveAccount(user),
                "havePayment", Json.str(user, "g1_pay_type") == null ? "0" : "1", "keyCode", Json.str(user, "g1_key_code"),
                "nameInvite", Json.str(user, "invite_code"),
                "defaultPayment", Json.obj("type", Json.str(user, "g1_pay_type") == null ? "1" : Json.str(user, "g1_pay_type")));
        info.add("iWant", user.has("g1_iwant") ? user.get("g1_iwant")
                : Json.obj("facilities", new JsonArray(), "likeBrand", new JsonArray()));
        for (JsonObject c : st.table("coupons")) {
            if (Json.str(user, "id").equals(Json.str(c, "user_id")) && "unused".equals(Json.str(c, "status"))) {
                info.add("defaultCoupon", coupon(c));
                break;
            }
        }
        return info;
    }

    /** A profile counts as complete once it has an email. */
    private static String haveAccount(JsonObject user) {
        String email = Json.str(user, "email");
        return email != null && !email.isEmpty() ? "1" : "0";
    }

    private static JsonArray wishes(Store st, String kind, String ids) {
        JsonArray list = new JsonArray();
        List<String> chosen = ids == null ? null : List.of(ids.split(","));
        for (JsonObject w : st.table("g1_wishes")) {
            if (kind.equals(Json.str(w, "kind")) && (chosen == null || chosen.contains(Json.str(w, "id")))) {
                list.add(Json.obj("id", Json.str(w, "id"), "name", Json.str(w, "name"), "iconUrl", Json.str(w, "icon")));
            }
        }
        return list;
    }

    /** The user's default invoice row (user_invoices), made on first use. */
    private static JsonObject invoiceRow(Store st, JsonObject user) {
        for (JsonObject row : st.table("user_invoices")) {
            if (Json.str(user, "id").equals(Json.str(row, "user_id")) && "1".equals(Json.str(row, "default_item"))) return row;
        }
        return st.insert("user_invoices", Json.obj("id", st.newId(), "user_id", Json.str(user, "id"), "type", "1",
                "title", "", "default_item", "1"));
    }

    private static JsonObject invoice(Store st, JsonObject user) {
        JsonObject row = invoiceRow(st, user);
        return Json.obj("consignee", Json.str(row, "title"), "content", Json.str(row, "g1_content"),
                "address", Json.str(row, "g1_address"), "zipCode", Json.str(row, "g1_zipCode"),
                "recipient", Json.str(row, "g1_recipient"), "tel", Json.str(row, "g1_tel"));
    }

    /** A coupon as G1 shows it: status "0" unused, "1" used, "2" expired. */
    private static JsonObject coupon(JsonObject c) {
        boolean expired = Json.str(c, "end_date") != null && LocalDate.now().isAfter(LocalDate.parse(Json.str(c, "end_date")));
        String status = "used".equals(Json.str(c, "status")) ? "1" : expired ? "2" : "0";
        return Json.obj("useId", Json.str(c, "id"), "name", Json.str(c, "coupon_name"), "type", "1", "status", status,
                "startTime", Json.str(c, "start_date"), "endTime", Json.str(c, "end_date"));
    }

    // ---- hotels: map, filters, details, room types, prices, search, comments, promotion ----

    private static void hotels(BackendServer s, Store st) {
        on(s, "GetNearHotels", f -> {
            double lat = dbl(f.get("addressLatitude"), 0), lon = dbl(f.get("addressLongitude"), 0);
            String[] price = f.get("searchPrice") == null || f.get("searchPrice").isEmpty() ? null : f.get("searchPrice").split(",");
            List<String> tags = new ArrayList<>();
            for (String id : String.valueOf(f.get("tagId")).split(",")) {
                JsonObject tag = st.find("g1_filters", "id", id.trim());
                if (tag != null) tags.add(Json.str(tag, "code"));
            }
            JsonArray hotels = new JsonArray();
            StringBuilder ids = new StringBuilder();
            for (JsonObject h : st.table("houses")) {
                if (!"online".equals(Json.str(h, "status"))) continue;
                double p = dbl(Json.str(h, "price"), 0);
                if (price != null && price.length == 2) {
                    if (!"不限".equals(price[0]) && p < dbl(price[0], 0)) continue;
                    if (!"不限".equals(price[1]) && dbl(price[1], 0) > 0 && p > dbl(price[1], 0)) continue;
                }
                if (!tags.isEmpty() && !hasAll(h, tags)) continue;
                hotels.add(hotel(st, h, lat, lon));
                ids.append(ids.length() == 0 ? "" : ",").append(Json.str(h, "id"));
            }
            return ok("hotels", hotels, "allHotelId", ids.toString());
        });
        on(s, "GetHotelFilters", f -> {
            JsonArray prices = new JsonArray();
            List<String> groups = new ArrayList<>();
            for (JsonObject r : st.table("g1_filters")) {
                if ("price".equals(Json.str(r, "kind"))) prices.add(Json.obj("name", Json.str(r, "name"), "value", Json.str(r, "value")));
                else if (!groups.contains(Json.str(r, "group"))) groups.add(Json.str(r, "group"));
            }
            JsonArray tag = new JsonArray();
            for (String g : groups) {
                JsonArray tags = new JsonArray();
                for (JsonObject r : st.table("g1_filters")) {
                    if (g.equals(Json.str(r, "group"))) tags.add(Json.obj("id", Json.str(r, "id"), "name", Json.str(r, "name"), "state", "0"));
                }
                tag.add(Json.obj("tagClassifyName", g, "state", "0", "tags", tags));
            }
            return ok("price", prices, "tag", tag);
        });
        on(s, "GetHotelDetailInfoById", f -> {
            JsonObject h = house(st, f.get("hotelId"));
            JsonObject answer = ok();
            for (Map.Entry<String, JsonElement> e : hotel(st, h, dbl(f.get("addressLatitude"), 0), dbl(f.get("addressLongitude"), 0)).entrySet()) {
                answer.add(e.getKey(), e.getValue());
            }
            return answer;
        });
        Handler roomTypes = f -> {
            JsonObject h = house(st, f.get("hotelId"));
            JsonArray types = new JsonArray();
            for (JsonObject t : roomTypes(st, Json.str(h, "id"))) types.add(roomType(t, f.get("roomType")));
            JsonArray free = new JsonArray();
            LocalDate day = LocalDate.now();
            int rooms = (int) Math.max(1, num(f.get("roomNum")));
            for (int i = 0; i < 60; i++, day = day.plusDays(1)) {
                if (freeRooms(st, h, f.get("roomType"), day) >= rooms) free.add(day.toString());
            }
            return ok("roomType", types, "haveRoomDate", free);
        };
        on(s, "GetRoomType", roomTypes);
        on(s, "ChangeCheckInInfo", roomTypes);
        on(s, "GetHotelPriceInfo", f -> {
            JsonObject h = house(st, f.get("hotelId"));
            LocalDate in = date(f.get("dateCheckIn")), out = date(f.get("dateCheckOut"));
            if (!out.isAfter(in)) throw new Answer("1", "离店日期须晚于入住日期");
            int rooms = (int) Math.max(1, num(f.get("roomNum")));
            JsonObject type = roomTypeOf(st, h, f.get("roomType"));
            JsonArray detail = new JsonArray();
            double total = 0;
            for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
                double night = nightPrice(st, h, type, d);
                total += night * rooms;
                detail.add(Json.obj("checkInDate", d.toString(), "roomPrice", money(night), "roomNum", String.valueOf(rooms)));
            }
            String breakfast = type == null ? "0" : Json.str(type, "breakfast");
            return ok("hotelType", "1", "hotelTypeName", Json.str(h, "house_name"), "priceEstimate", money(total),
                    "stewardTip", "入住时间 " + Json.str(h, "checkin_time") + "，离店时间 " + Json.str(h, "checkout_time"),
                    "breakfast", "0".equals(breakfast) ? "" : "含" + breakfast + "份早餐", "priceDetail", detail);
        });
        on(s, "SearchHotelByKeyWords", f -> {
            String words = need(f, "keywords", "请输入关键字");
            JsonArray hotels = new JsonArray();
            for (JsonObject h : st.table("houses")) {
                if ("online".equals(Json.str(h, "status")) && (Json.str(h, "house_name").contains(words)
                        || String.valueOf(Json.str(h, "address")).contains(words))) {
                    hotels.add(Json.obj("name", Json.str(h, "house_name"), "address", Json.str(h, "address"),
                            "hotelId", Json.str(h, "id"), "adCode", Json.str(h, "district_code")));
                }
            }
            return ok("hotels", hotels);
        });
        on(s, "GetHotelJudgementsById", f -> {
            JsonObject h = house(st, f.get("hotelId"));
            List<JsonObject> comments = comments(st, Json.str(h, "id"));
            int size = (int) Math.max(1, num(f.get("pageSize"))), page = (int) Math.max(1, num(f.get("page")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(comments.size(), page * size); i++) {
                JsonObject c = comments.get(i);
                JsonObject u = st.find("users", "id", Json.str(c, "user_id"));
                list.add(Json.obj("name", u == null ? "" : Json.str(u, "nick_name"), "dateline", Json.str(c, "create_time"),
                        "content", Json.str(c, "content"), "score", hearts(Json.str(c, "score"))));
            }
            return ok("score", score(st, Json.str(h, "id")), "commentList", list);
        });
        on(s, "GetNewMessage", f -> {
            JsonObject latest = null;
            for (JsonObject a : st.table("activities")) latest = a;
            if (latest == null) throw new Answer("1", "暂无活动");
            return ok("activityId", Json.str(latest, "id"), "activityTitle", Json.str(latest, "title"),
                    "activityMessage", Json.str(latest, "title"), "activityFootnote", "",
                    "activityBanner", Json.str(latest, "activity_image"), "activityUrl", Json.str(latest, "activity_url"));
        });
    }

    private static JsonObject house(Store st, String id) {
        JsonObject h = id == null ? null : st.find("houses", "id", id);
        if (h == null || !"online".equals(Json.str(h, "status"))) throw new Answer("1", "该房源已下线");
        return h;
    }

    private static boolean hasAll(JsonObject h, List<String> codes) {
        String tags = String.valueOf(h.get("tags")) + String.valueOf(h.get("facilities"));
        for (String c : codes) if (!tags.contains("\"" + c + "\"")) return false;
        return true;
    }

    /** A house as G1's hotel beans read it; distance in whole metres from the given position (none when it is 0,0). */
    private static JsonObject hotel(Store st, JsonObject h, double lat, double lon) {
        List<JsonObject> types = roomTypes(st, Json.str(h, "id"));
        JsonObject first = types.isEmpty() ? null : types.get(0);
        JsonArray photos = new JsonArray(), facilities = new JsonArray(), service = new JsonArray();
        List<String> images = strings(h, "images");
        for (String url : images) photos.add(Json.obj("imgUrl", url, "imgWidth", "750", "imgHeight", "500"));
        for (String code : strings(h, "facilities")) {
            String icon = "http://img.lodging.example/" + code + ".png";
            facilities.add(icon);
            service.add(Json.obj("imgUrl", icon));
        }
        double hLat = dbl(Json.str(h, "latitude"), 0), hLon = dbl(Json.str(h, "longitude"), 0);
        String distance = lat == 0 && lon == 0 ? "" : String.valueOf(Math.round(distanceKm(lat, lon, hLat, hLon) * 1000));
        return Json.obj("hotelId", Json.str(h, "id"), "type", "1", "name", Json.str(h, "house_name"),
                "title", Json.str(h, "house_name"), "address", Json.str(h, "address"), "tel", landlordMobile(st, h),
                "distance", distance, "starLevel", "4", "score", score(st, Json.str(h, "id")),
                "scoreSum", String.valueOf(comments(st, Json.str(h, "id")).size()), "priceEstimate", Json.str(h, "price"),
                "delPrice", Json.str(h, "weekend_price"), "breakfast", first == null ? "" : Json.str(first, "breakfast"),
                "checkInOut", Json.str(h, "checkin_time") + "-" + Json.str(h, "checkout_time"), "createTime", "",
                "refreshTime", "", "recommendReason", Json.str(h, "description"),
                "roomType", first == null ? "" : Json.str(first, "id"), "roomTypeName", first == null ? "" : Json.str(first, "name"),
                "stewardId", Json.str(h, "landlord_id"), "imgUrl", images.isEmpty() ? "" : images.get(0),
                "imgWidth", "750", "imgHeight", "500", "latitude", Json.str(h, "latitude"), "longitude", Json.str(h, "longitude"),
                "facilities", facilities, "photo", photos, "serviceFacilities", service);
    }

    private static String landlordMobile(Store st, JsonObject h) {
        JsonObject landlord = st.find("users", "id", Json.str(h, "landlord_id"));
        return landlord == null ? "" : Json.str(landlord, "mobile");
    }

    private static List<JsonObject> roomTypes(Store st, String houseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("g1_room_types")) if (houseId.equals(Json.str(t, "house_id"))) out.add(t);
        return out;
    }

    /** The house's room type of that id; its first one when no id is given; null when it has none (it books as a whole). */
    private static JsonObject roomTypeOf(Store st, JsonObject h, String id) {
        List<JsonObject> types = roomTypes(st, Json.str(h, "id"));
        for (JsonObject t : types) if (Json.str(t, "id").equals(id)) return t;
        if (!types.isEmpty() && id != null && !id.isEmpty() && !"null".equals(id)) throw new Answer("1", "该房型不存在");
        return types.isEmpty() ? null : types.get(0);
    }

    private static JsonObject roomType(JsonObject t, String chosen) {
        JsonObject o = Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name"), "type", Json.str(t, "type"),
                "checkState", Json.str(t, "id").equals(chosen) ? "1" : "0");
        o.add("imgUrl", t.has("images") ? t.get("images").deepCopy() : new JsonArray());
        return o;
    }

    /** The rooms of the type still free on the day: its count less the rooms of live orders over that night. */
    private static int freeRooms(Store st, JsonObject h, String typeId, LocalDate day) {
        JsonObject type = roomTypeOf(st, h, typeId);
        for (JsonObject p : st.table("prices")) {
            if (Json.str(h, "id").equals(Json.str(p, "house_id")) && day.toString().equals(Json.str(p, "date"))
                    && "unavailable".equals(Json.str(p, "status"))) {
                return 0;
            }
        }
        int free = (int) num(type == null ? Json.str(h, "room_count") : Json.str(type, "room_count"));
        for (JsonObject o : st.table("orders")) {
            String code = status(o);
            if (!Json.str(h, "id").equals(Json.str(o, "house_id")) || "6".equals(code) || "5".equals(code)) continue;
            if (type != null && o.has("g1_room_type") && !Json.str(type, "id").equals(Json.str(o, "g1_room_type"))) continue;
            LocalDate in = date(Json.str(o, "check_in_date")), out = date(Json.str(o, "check_out_date"));
            if (!day.isBefore(in) && day.isBefore(out)) free -= (int) Math.max(1, num(Json.str(o, "g1_room_num")));
        }
        return free;
    }

    /** The price of a night: the house's price of that date, else the room type's, else the house's. */
    private static double nightPrice(Store st, JsonObject h, JsonObject type, LocalDate d) {
        for (JsonObject p : st.table("prices")) {
            if (Json.str(h, "id").equals(Json.str(p, "house_id")) && d.toString().equals(Json.str(p, "date"))) {
                return dbl(Json.str(p, "price"), 0);
            }
        }
        return dbl(type != null ? Json.str(type, "price") : Json.str(h, "price"), 0);
    }

    private static List<JsonObject> comments(Store st, String houseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("comments")) {
            JsonObject o = st.find("orders", "id", Json.str(c, "order_id"));
            if (o != null && houseId.equals(Json.str(o, "house_id"))) out.add(c);
        }
        return out;
    }

    /** The average score of the house's comments (1 to 5), one decimal; "0" without comments. */
    private static String score(Store st, String houseId) {
        List<JsonObject> comments = comments(st, houseId);
        if (comments.isEmpty()) return "0";
        double sum = 0;
        for (JsonObject c : comments) sum += dbl(Json.str(c, "score"), 0);
        return String.format("%.1f", sum / comments.size());
    }

    /** A 1-5 score as G1's three hearts ("1" to "3"). */
    private static String hearts(String score) {
        double v = dbl(score, 0);
        return v >= 4.5 ? "3" : v >= 3 ? "2" : "1";
    }

    private static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        if (o.has(name) && o.get(name).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(name)) if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    /** A date as G1 writes it: "2026-12-5" as well as "2026-12-05". */
    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (RuntimeException e) {
            throw new Answer("1", "日期格式不正确");
        }
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- the guest's orders: submit, state, pay type, cancel, pay, remind, list, bill, comment, manager ----

    private static void orders(BackendServer s, Store st) {
        on(s, "SubmitOrder", f -> {
            JsonObject user = user(st, f);
            JsonObject h = house(st, f.get("hotelId"));
            JsonObject type = roomTypeOf(st, h, f.get("roomType"));
            // the news booking page sends its nights comma separated: the stay starts with the first
            LocalDate in = date(need(f, "checkInDate", "请选择入住日期").split(",")[0]), out = date(need(f, "checkOutDate", "请选择离店日期"));
            if (in.isBefore(LocalDate.now())) throw new Answer("1", "入住日期不能早于今天");
            if (!out.isAfter(in)) throw new Answer("1", "离店日期须晚于入住日期");
            // a count that is no number (a stay changed on the dates-only screen sends "null") books one room, as the price counts take
            int rooms = (int) dbl(f.get("roomNum"), 1);
            if (rooms < 1) throw new Answer("1", "请选择房间数");
            double total = 0;
            for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
                if (freeRooms(st, h, type == null ? null : Json.str(type, "id"), d) < rooms) throw new Answer("1", d + " 房间已订满");
                total += nightPrice(st, h, type, d) * rooms;
            }
            String payType = "2".equals(f.get("paymentType")) ? "2" : "1";
            // coupon type "-1" is the app's "no coupon" (the news screens send it with coupon id "0")
            JsonObject coupon = useCoupon(st, user, "-1".equals(f.get("couponType")) ? null : f.get("couponUseId"), total);
            if (coupon != null) total = Math.max(0, total - dbl(Json.str(coupon, "amount"), 0));
            String id = st.newId();
            JsonObject o = st.insert("orders", Json.obj("id", id, "order_no", "K" + LocalDate.now().toString().replace("-", "") + id,
                    "user_id", Json.str(user, "id"), "landlord_id", Json.str(h, "landlord_id"), "house_id", Json.str(h, "id"),
                    "house_type", Json.str(h, "house_type"), "house_name", Json.str(h, "house_name"),
                    "check_in_date", in.toString(), "check_out_date", out.toString(), "guest_count", String.valueOf(rooms),
                    "total_amount", money(total), "status", "unconfirmed", "create_time", now(),
                    "g1_room_type", type == null ? null : Json.str(type, "id"), "g1_room_num", String.valueOf(rooms),
                    "g1_pay_type", payType, "g1_coupon_id", coupon == null ? null : Json.str(coupon, "id"),
                    "g1_check_in_name", f.get("checkInName")));
            user.addProperty("g1_pay_type", payType);
            return ok("reservationUnderway", Json.obj("orderId", Json.str(o, "id")));
        });
        on(s, "GetOrderStatusInfo", f -> {
            JsonObject o = order(st, user(st, f), f.get("orderId"), false);
            return ok("orderInfo", Json.obj("orderId", Json.str(o, "id"), "money", Json.str(o, "total_amount"),
                    "status", status(o), "paymentType", payType(o)));
        });
        on(s, "ChangePayType", f -> {
            JsonObject user = user(st, f);
            JsonObject o = order(st, user, f.get("orderId"), false);
            if (!"0".equals(status(o)) && !"1".equals(status(o)) && !"2".equals(status(o))) throw new Answer("1", "该订单已不能修改支付方式");
            String payType = need(f, "paymentType", "请选择支付方式");
            if (!"1".equals(payType) && !"2".equals(payType)) throw new Answer("1", "不支持的支付方式");
            String couponId = f.get("couponUseId");
            if (couponId != null && !couponId.equals(String.valueOf(Json.str(o, "g1_coupon_id")))) {
                double total = dbl(Json.str(o, "total_amount"), 0) + releaseCoupon(st, o);
                JsonObject coupon = useCoupon(st, user, couponId, total);
                if (coupon != null) {
                    total = Math.max(0, total - dbl(Json.str(coupon, "amount"), 0));
                    o.addProperty("g1_coupon_id", Json.str(coupon, "id"));
                }
                o.addProperty("total_amount", money(total));
            }
            o.addProperty("g1_pay_type", payType);
            user.addProperty("g1_pay_type", payType);
            return ok();
        });
        on(s, "OrderCancel", f -> {
            JsonObject o = order(st, user(st, f), f.get("orderId"), false);
            String code = status(o);
            if (!"0".equals(code) && !"1".equals(code) && !"2".equals(code)) throw new Answer("1", "该订单当前不能取消");
            o.addProperty("total_amount", money(dbl(Json.str(o, "total_amount"), 0) + releaseCoupon(st, o)));
            o.addProperty("status", "cancelled");
            return ok();
        });
        on(s, "OrderPaySuccess", f -> {
            JsonObject o = order(st, user(st, f), f.get("orderId"), false);
            if (!"2".equals(status(o))) throw new Answer("1", "该订单当前不能支付");
            if (dbl(f.get("paymentMoney"), -1) != dbl(Json.str(o, "total_amount"), 0)) throw new Answer("1", "支付金额与订单金额不符");
            o.addProperty("status", "paid");
            return ok();
        });
        on(s, "ShakeToNoticeManager", f -> {
            JsonObject o = order(st, user(st, f), f.get("orderId"), false);
            if (!"0".equals(status(o)) && !"1".equals(status(o))) throw new Answer("1", "管家已确认该订单");
            o.addProperty("g1_remind", "1");
            return ok();
        });
        on(s, "GetUserOrderList", f -> {
            JsonObject user = user(st, f);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : st.table("orders")) if (Json.str(user, "id").equals(Json.str(o, "user_id"))) mine.add(0, o);
            JsonArray list = new JsonArray();
            for (JsonObject o : page(mine, f)) {
                JsonObject h = st.find("houses", "id", Json.str(o, "house_id"));
                list.add(Json.obj("orderId", Json.str(o, "id"), "number", Json.str(o, "order_no"), "hotelId", Json.str(o, "house_id"),
                        "hotelName", Json.str(o, "house_name"), "hotelRank", "bnb".equals(Json.str(o, "house_type")) ? "民宿" : "酒店",
                        "title", title(st, o), "createTime", Json.str(o, "create_time"), "inTime", Json.str(o, "check_in_date"),
                        "outTime", Json.str(o, "check_out_date"), "money", Json.str(o, "total_amount"), "paymentType", payType(o),
                        "status", status(o), "stewardId", h == null ? Json.str(o, "landlord_id") : Json.str(h, "landlord_id")));
            }
            return ok("totalCount", String.valueOf(mine.size()), "orderList", list);
        });
        on(s, "GetPayInfo", f -> {
            JsonObject user = user(st, f);
            JsonObject o = order(st, user, f.get("orderId"), false);
            int code = (int) num(status(o));
            if (code < 3 || code > 5) throw new Answer("1", "订单支付后才能发送账单");
            String email = Json.str(user, "email");
            if (email == null || email.isEmpty()) throw new Answer("1", "请先在个人信息中填写邮箱");
            st.insert("g1_bill_mails", Json.obj("id", st.newId(), "order_id", Json.str(o, "id"), "email", email, "create_time", now()));
            JsonObject answer = ok();
            answer.addProperty("message", "账单已发送至 " + email);
            return answer;
        });
        on(s, "SubJudgement", f -> {
            JsonObject user = user(st, f);
            JsonObject o = order(st, user, f.get("orderId"), false);
            if (!"5".equals(status(o))) throw new Answer("1", "离店后才能评价");
            if (st.find("comments", "order_id", Json.str(o, "id")) != null) throw new Answer("1", "该订单已评价");
            long score = num(f.get("scoreHotel"));
            if (score < 1 || score > 5) throw new Answer("1", "请为房源打分");
            st.insert("comments", Json.obj("id", st.newId(), "order_id", Json.str(o, "id"), "user_id", Json.str(user, "id"),
                    "score", String.valueOf(score), "g1_steward_score", f.get("scoreSteward"), "content", f.get("content"),
                    "create_time", now()));
            return ok();
        });
        on(s, "GetManagerInfo", f -> {
            JsonObject o = order(st, user(st, f), f.get("orderId"), false);
            if ("6".equals(status(o))) throw new Answer("1", "订单已取消，无法查看管家信息");
            JsonObject steward = st.find("users", "id", Json.str(o, "landlord_id"));
            if (steward == null) throw new Answer("1", "管家不存在");
            return ok("stewardInfo", steward(st, steward));
        });
    }

    /** The order of that id, which must be the user's (or, for the manager, of his house). */
    private static JsonObject order(Store st, JsonObject user, String id, boolean asManager) {
        JsonObject o = id == null ? null : st.find("orders", "id", id);
        String owner = o == null ? null : Json.str(o, asManager ? "landlord_id" : "user_id");
        if (o == null || !Json.str(user, "id").equals(owner)) throw new Answer("1", "订单不存在");
        return o;
    }

    /** The order's status as G1 numbers it. */
    private static String status(JsonObject o) {
        String s = String.valueOf(Json.str(o, "status"));
        switch (s) {
            case "unconfirmed":
                return "1".equals(Json.str(o, "g1_viewed")) ? "1" : "0";
            case "unpaid":
                return "2";
            case "paid":
                return "3";
            case "checked_in":
                return "4";
            case "completed":
                return "5";
            default:
                return "6";
        }
    }

    private static String payType(JsonObject o) {
        return "2".equals(Json.str(o, "g1_pay_type")) ? "2" : "1";
    }

    private static String title(Store st, JsonObject o) {
        JsonObject type = o.has("g1_room_type") ? st.find("g1_room_types", "id", Json.str(o, "g1_room_type")) : null;
        return Json.str(o, "house_name") + (type == null ? "" : " " + Json.str(type, "name"));
    }

    /** Marks the user's unused coupon of that id used; null for no id ("-1" is the app's "no coupon"); an error when it can't be used. */
    private static JsonObject useCoupon(Store st, JsonObject user, String id, double total) {
        if (id == null || id.isEmpty() || "null".equals(id) || "-1".equals(id)) return null;
        JsonObject c = st.find("coupons", "id", id);
        if (c == null || !Json.str(user, "id").equals(Json.str(c, "user_id")) || !"0".equals(Json.str(coupon(c), "status"))) {
            throw new Answer("1", "优惠券不可用");
        }
        if (total < dbl(Json.str(c, "min_amount"), 0)) throw new Answer("1", "未达到优惠券的使用金额");
        c.addProperty("status", "used");
        return c;
    }

    /** Gives the order's coupon back; the amount it took off. */
    private static double releaseCoupon(Store st, JsonObject o) {
        JsonObject c = o.has("g1_coupon_id") ? st.find("coupons", "id", Json.str(o, "g1_coupon_id")) : null;
        o.remove("g1_coupon_id");
        if (c == null) return 0;
        c.addProperty("status", "unused");
        return dbl(Json.str(c, "amount"), 0);
    }

    private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> f) {
        int size = (int) Math.max(1, num(f.get("perPage"))), page = (int) Math.max(1, num(f.get("page")));
        if (num(f.get("perPage")) < 1) size = Math.max(1, rows.size());
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    private static JsonObject steward(Store st, JsonObject u) {
        double sum = 0;
        int n = 0;
        for (JsonObject c : st.table("comments")) {
            JsonObject o = st.find("orders", "id", Json.str(c, "order_id"));
            if (o != null && Json.str(u, "id").equals(Json.str(o, "landlord_id"))) {
                sum += dbl(Json.str(c, "g1_steward_score") == null ? Json.str(c, "score") : Json.str(c, "g1_steward_score"), 0);
                n++;
            }
        }
        return Json.obj("name", Json.str(u, "nick_name"), "englishName", Json.str(u, "g1_firstName") == null ? ""
                        : Json.str(u, "g1_firstName") + " " + Json.str(u, "g1_lastName"), "mobile", Json.str(u, "mobile"),
                "photo", Json.str(u, "avatar"), "score", n == 0 ? "0" : String.format("%.1f", sum / n));
    }

    // ---- the manager (steward): hotels, work state, orders, notices, guests, rooms, costs, room types, resources ----

    private static void manager(BackendServer s, Store st) {
        on(s, "GetManagerHotels", f -> {
            JsonObject u = steward(st, f);
            JsonArray hotels = new JsonArray();
            for (JsonObject h : st.table("houses")) {
                if ("online".equals(Json.str(h, "status")) && Json.str(u, "id").equals(Json.str(h, "landlord_id"))) {
                    hotels.add(Json.obj("hotelId", Json.str(h, "id"), "hotelName", Json.str(h, "house_name"),
                            "noticeNumOrder", String.valueOf(orderNotices(st, u, Json.str(h, "id"))),
                            "noticeNumRoom", String.valueOf(roomNotices(st, h))));
                }
            }
            // The list reads "0" while the manager is at work, "1" while off.
            return ok("status", "off".equals(Json.str(u, "g1_work_state")) ? "1" : "0", "manageHotel", hotels,
                    "stewardInfo", steward(st, u));
        });
        on(s, "SetManagerState", f -> {
            JsonObject u = steward(st, f);
            boolean off = !"off".equals(Json.str(u, "g1_work_state"));
            u.addProperty("g1_work_state", off ? "off" : "on");
            // The toggle answers "2" when the manager is now off, "1" when at work again.
            return ok("status", off ? "2" : "1");
        });
        on(s, "GetManagerOrderList", f -> {
            JsonObject u = steward(st, f);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.table("orders")) {
                if (Json.str(u, "id").equals(Json.str(o, "landlord_id"))
                        && (f.get("hotelId") == null || f.get("hotelId").equals(Json.str(o, "house_id")))) rows.add(0, o);
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : page(rows, f)) list.add(managerOrder(st, o));
            return ok("totalCount", String.valueOf(rows.size()), "orderList", list);
        });
        on(s, "HandleOrder", f -> {
            JsonObject o = order(st, steward(st, f), f.get("orderId"), true);
            String from = status(o), to = need(f, "disposeStatus", "缺少处理方式");
            if ("1".equals(to) && "0".equals(from)) {
                o.addProperty("g1_viewed", "1");
            } else if ("2".equals(to) && ("0".equals(from) || "1".equals(from))) {
                o.addProperty("status", "unpaid");
            } else if ("4".equals(to) && "3".equals(from)) {
                o.addProperty("status", "checked_in");
            } else {
                throw new Answer("1", "订单当前状态不能这样处理");
            }
            o.addProperty("g1_remind", "0");
            return ok("orderInfo", managerOrder(st, o));
        });
        on(s, "GetManagerPoints", f -> {
            JsonObject u = steward(st, f);
            return ok("noticeNum", String.valueOf(orderNotices(st, u, null)));
        });
        on(s, "GetHotelPoint", f -> {
            JsonObject u = steward(st, f);
            JsonObject h = managedHouse(st, u, f.get("hotelId"));
            return ok("noticeNum", Json.obj("noticeNumOrder", String.valueOf(orderNotices(st, u, Json.str(h, "id"))),
                    "noticeNumRoom", String.valueOf(roomNotices(st, h))));
        });
        on(s, "CancelCallPoints", f -> {
            JsonObject o = order(st, steward(st, f), f.get("orderId"), true);
            o.addProperty("g1_remind", "0");
            return ok();
        });
        on(s, "GetGuestInfo", f -> {
            JsonObject o = order(st, steward(st, f), f.get("orderId"), true);
            JsonObject guest = st.find("users", "id", Json.str(o, "user_id"));
            if (guest == null) throw new Answer("1", "客人不存在");
            return ok("userInfo", userInfo(st, guest));
        });
        on(s, "GetRoomInInfo", f -> {
            JsonObject o = order(st, steward(st, f), f.get("orderId"), true);
            JsonObject room = o.has("g1_room_in") ? o.getAsJsonObject("g1_room_in") : new JsonObject();
            return ok("reservationRoom", room);
        });
        on(s, "SetRoomInInfo", f -> {
            JsonObject o = order(st, steward(st, f), f.get("orderId"), true);
            if (!"4".equals(status(o)) && !"5".equals(status(o))) throw new Answer("1", "客人入住后才能填写入住信息");
            String roomNo = need(f, "roomNo", "请输入房间号");
            o.add("g1_room_in", Json.obj("roomType", f.get("roomType"), "roomOther", f.get("roomOther"),
                    "bedType", f.get("bedType"), "isSmoke", f.get("isSmoke"), "roomNo", roomNo));
            return ok();
        });
        on(s, "GetRoomSpendInfo", f -> {
            JsonObject o = order(st, steward(st, f), f.get("orderId"), true);
            List<String> groups = new ArrayList<>();
            for (JsonObject e : st.table("g1_expense_items")) if (!groups.contains(Json.str(e, "group_id"))) groups.add(Json.str(e, "group_id"));
            JsonArray answer = new JsonArray();
            for (String g : groups) {
                JsonArray items = new JsonArray();
                String name = null;
                for (JsonObject e : st.table("g1_expense_items")) {
                    if (!g.equals(Json.str(e, "group_id"))) continue;
                    name = Json.str(e, "group_name");
                    if (!o.has("g1_expenses")) items.add(Json.obj("id", Json.str(e, "id"), "name", Json.str(e, "name"), "value", Json.str(e, "value")));
                }
                if (o.has("g1_expenses")) {
                    for (JsonElement e : o.getAsJsonArray("g1_expenses")) {
                        JsonObject x = e.getAsJsonObject();
                        if (g.equals(Json.str(x, "group_id"))) items.add(Json.obj("id", Json.str(x, "id"), "name", Json.str(x, "name"), "value", Json.str(x, "value")));
                    }
                }
                answer.add(Json.obj("id", g, "name", name, "items", items));
            }
            return ok("expenseItem", answer);
        });
        on(s, "SetRoomSpendInfo", f -> {
            JsonObject o = order(st, steward(st, f), f.get("orderId"), true);
            String sep = "\\|" + java.util.regex.Pattern.quote(String.valueOf(f.get("dateline"))) + "\\|";
            JsonArray expenses = new JsonArray();
            List<String> groups = new ArrayList<>();
            for (JsonObject e : st.table("g1_expense_items")) if (!groups.contains(Json.str(e, "group_id"))) groups.add(Json.str(e, "group_id"));
            for (String g : groups) {
                String ids = f.get("itemId" + g);
                if (ids == null || ids.isEmpty()) continue;
                String[] id = ids.split(sep, -1), name = String.valueOf(f.get("itemName" + g)).split(sep, -1),
                        value = String.valueOf(f.get("itemValue" + g)).split(sep, -1);
                for (int i = 0; i < id.length; i++) {
                    String v = i < value.length ? value[i] : "";
                    if (dbl(v, -1) < 0) throw new Answer("1", "费用金额有误");
                    expenses.add(Json.obj("group_id", g, "id", id[i].isEmpty() ? st.newId() : id[i],
                            "name", i < name.length ? name[i] : "", "value", v));
                }
            }
            o.add("g1_expenses", expenses);
            return ok();
        });

        on(s, "SetRoomType", f -> {
            JsonObject u = steward(st, f);
            JsonObject h = managedHouse(st, u, f.get("hotelId"));
            JsonArray types;
            try {
                types = JsonParser.parseString(need(f, "roomTypeData", "缺少房型")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Answer("1", "房型数据有误");
            }
            for (JsonElement e : types) {
                JsonObject t = e.getAsJsonObject();
                String name = Json.str(t, "name");
                if (name == null || name.trim().isEmpty()) throw new Answer("1", "请填写房型名称");
                String id = Json.str(t, "id");
                JsonObject row = id == null || id.isEmpty() ? null : st.find("g1_room_types", "id", id);
                if (row != null && !Json.str(h, "id").equals(Json.str(row, "house_id"))) throw new Answer("1", "房型不存在");
                if (row == null) {
                    JsonArray images = new JsonArray();
                    if (t.has("img")) for (JsonElement ignored : t.getAsJsonArray("img")) images.add(image(st, h));
                    st.insert("g1_room_types", Json.obj("id", st.newId(), "house_id", Json.str(h, "id"), "name", name.trim(),
                            "type", "1", "room_count", "1", "price", Json.str(h, "price"), "breakfast", "0", "images", images));
                } else {
                    row.addProperty("name", name.trim());
                }
            }
            JsonObject answer = ok();
            answer.addProperty("message", "房型已保存");
            return answer;
        });
        on(s, "DelRoomTypeImg", f -> {
            JsonObject u = steward(st, f);
            JsonObject h = managedHouse(st, u, f.get("hotelId"));
            JsonObject t = st.find("g1_room_types", "id", f.get("roomTypeId"));
            if (t == null || !Json.str(h, "id").equals(Json.str(t, "house_id"))) throw new Answer("1", "房型不存在");
            JsonArray images = t.has("images") ? t.getAsJsonArray("images") : new JsonArray();
            if ("1".equals(f.get("type"))) {
                if (f.get("photo") == null || f.get("photo").isEmpty()) throw new Answer("1", "请选择照片");
                images.add(image(st, h));
            } else {
                int index = (int) num(f.get("delId"));
                if (index < 0 || index >= images.size()) throw new Answer("1", "照片不存在");
                images.remove(index);
            }
            t.add("images", images);
            return ok();
        });
        on(s, "GetHotelResourceInfo", f -> {
            JsonObject u = steward(st, f);
            JsonObject h = managedHouse(st, u, f.get("hotelId"));
            JsonArray days = new JsonArray();
            LocalDate day = LocalDate.now();
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                JsonArray types = new JsonArray();
                for (JsonObject t : roomTypes(st, Json.str(h, "id"))) {
                    int count = (int) num(Json.str(t, "room_count"));
                    int free = freeRooms(st, h, Json.str(t, "id"), day);
                    types.add(Json.obj("roomUpdateId", "", "roomType", Json.str(t, "id"), "roomTypeName", Json.str(t, "name"),
                            "roomTypeSet", "1", "roomSumTitle", "房间数", "roomPriceTitle", money(nightPrice(st, h, t, day)),
                            "breakfastNum", Json.str(t, "breakfast"), "checkInTime", Json.str(h, "checkin_time"),
                            "checkOutTime", Json.str(h, "checkout_time"), "roomNum", String.valueOf(count),
                            "roomNumUse", String.valueOf(Math.max(0, count - free))));
                }
                days.add(Json.obj("updateTime", lastUpdate(st, h), "roomDate", day.toString(), "roomType", types));
            }
            return ok("hotelRoom", days);
        });
        on(s, "GetHotelResourceHis", f -> {
            JsonObject u = steward(st, f);
            JsonObject h = managedHouse(st, u, f.get("hotelId"));
            List<JsonObject> updates = new ArrayList<>();
            for (JsonObject r : st.table("g1_room_updates")) if (Json.str(h, "id").equals(Json.str(r, "house_id"))) updates.add(0, r);
            JsonArray list = new JsonArray();
            for (JsonObject r : page(updates, f)) {
                JsonObject t = st.find("g1_room_types", "id", Json.str(r, "room_type"));
                JsonArray types = new JsonArray();
                types.add(Json.obj("roomUpdateId", Json.str(r, "id"), "roomType", Json.str(r, "room_type"),
                        "roomTypeName", t == null ? "" : Json.str(t, "name"),
                        "roomTypeSet", "2".equals(Json.str(r, "room_type_set")) ? "2" : "1", "roomSumTitle", "房间数",
                        "roomPriceTitle", Json.str(r, "room_price"), "breakfastNum", Json.str(r, "breakfast"),
                        "checkInTime", Json.str(h, "checkin_time"), "checkOutTime", Json.str(h, "checkout_time"),
                        "roomNum", Json.str(r, "room_sum"), "roomNumUse", "0"));
                list.add(Json.obj("updateTime", Json.str(r, "update_time"),
                        "roomDate", Json.str(r, "date_start") + "至" + Json.str(r, "date_end"), "roomType", types));
            }
            return ok("hotelRoomHistory", list);
        });
        on(s, "GetHotelRoomHistoryDetail", f -> {
            JsonObject u = steward(st, f);
            JsonObject h = managedHouse(st, u, f.get("hotelId"));
            JsonObject r = st.find("g1_room_updates", "id", f.get("roomUpdateId"));
            if (r == null || !Json.str(h, "id").equals(Json.str(r, "house_id"))) throw new Answer("1", "记录不存在");
            JsonArray detail = new JsonArray();
            for (LocalDate d = date(Json.str(r, "date_start")); !d.isAfter(date(Json.str(r, "date_end"))); d = d.plusDays(1)) {
                detail.add(Json.obj("roomSumTitle", Json.str(r, "room_sum") + "间", "roomPriceTitle", "¥" + Json.str(r, "room_price"),
                        "roomDate", d.toString()));
            }
            return ok("detail", detail);
        });
        on(s, "SetHotelResourceInfo", f -> {
            JsonObject u = steward(st, f);
            JsonObject h = managedHouse(st, u, f.get("hotelId"));
            LocalDate start = date(need(f, "roomDateStart", "请选择开始日期")), end = date(need(f, "roomDateEnd", "请选择结束日期"));
            if (end.isBefore(start)) throw new Answer("1", "结束日期不能早于开始日期");
            JsonArray data;
            try {
                data = JsonParser.parseString(need(f, "roomData", "缺少房源数据")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Answer("1", "房源数据有误");
            }
            for (JsonElement e : data) {
                JsonObject set = e.getAsJsonObject();
                JsonObject t = st.find("g1_room_types", "id", Json.str(set, "roomTypeId"));
                if (t == null || !Json.str(h, "id").equals(Json.str(t, "house_id"))) throw new Answer("1", "房型不存在");
                long rooms = num(Json.str(set, "roomNum"));
                double price = dbl(Json.str(set, "roomPrice"), -1);
                if (rooms < 0 || price < 0) throw new Answer("1", "请填写有效的房间数和价格");
                t.addProperty("room_count", String.valueOf(rooms));
                t.addProperty("price", money(price));
                if (!"null".equals(Json.str(set, "breakfastNum"))) t.addProperty("breakfast", Json.str(set, "breakfastNum"));
                if (set.has("roomDate")) {
                    for (JsonElement de : set.getAsJsonArray("roomDate")) {
                        JsonObject day = de.getAsJsonObject();
                        setPrice(st, h, Json.str(day, "date"), Json.str(day, "roomPrice"), num(Json.str(day, "roomNum")) > 0);
                    }
                }
                st.insert("g1_room_updates", Json.obj("id", st.newId(), "house_id", Json.str(h, "id"), "update_time", now(),
                        "date_start", start.toString(), "date_end", end.toString(), "room_type", Json.str(t, "id"),
                        "room_sum", String.valueOf(rooms), "room_price", money(price), "breakfast", Json.str(t, "breakfast"),
                        "room_type_set", Json.str(set, "roomTypeSet")));
            }
            return ok();
        });
    }

    /** The signed-in user, who must be a manager (a landlord). */
    private static JsonObject steward(Store st, Map<String, String> f) {
        JsonObject u = user(st, f);
        if (!"landlord".equals(Json.str(u, "role"))) throw new Answer("1", "您还不是管家");
        return u;
    }

    private static JsonObject managedHouse(Store st, JsonObject u, String id) {
        JsonObject h = id == null ? null : st.find("houses", "id", id);
        if (h == null || !Json.str(u, "id").equals(Json.str(h, "landlord_id"))) throw new Answer("1", "房源不存在");
        return h;
    }

    /** The manager's orders (of one house when given) that wait for him: new ones, and those the guest reminded him of. */
    private static int orderNotices(Store st, JsonObject u, String houseId) {
        int n = 0;
        for (JsonObject o : st.table("orders")) {
            if (Json.str(u, "id").equals(Json.str(o, "landlord_id")) && (houseId == null || houseId.equals(Json.str(o, "house_id")))
                    && ("0".equals(status(o)) || "1".equals(Json.str(o, "g1_remind")))) n++;
        }
        return n;
    }

    /** The house's room types that are full on one of the next 7 days. */
    private static int roomNotices(Store st, JsonObject h) {
        int n = 0;
        for (JsonObject t : roomTypes(st, Json.str(h, "id"))) {
            LocalDate d = LocalDate.now();
            for (int i = 0; i < 7; i++, d = d.plusDays(1)) {
                if (freeRooms(st, h, Json.str(t, "id"), d) <= 0) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    private static JsonObject managerOrder(Store st, JsonObject o) {
        JsonObject guest = st.find("users", "id", Json.str(o, "user_id"));
        String name = Json.str(o, "g1_check_in_name");
        if (name == null || name.isEmpty()) name = guest == null ? "" : Json.str(guest, "nick_name");
        return Json.obj("orderId", Json.str(o, "id"), "number", Json.str(o, "order_no"), "title", title(st, o),
                "createTime", Json.str(o, "create_time") == null ? Json.str(o, "check_in_date") : Json.str(o, "create_time"),
                "money", Json.str(o, "total_amount"), "paymentType", payType(o), "status", status(o),
                "guestInfo", Json.obj("name", name, "mobile", guest == null ? "" : Json.str(guest, "mobile"),
                        "photoIdentification", guest == null ? "" : Json.str(guest, "card_picture")),
                "isEnteringRoom", o.has("g1_room_in") ? "1" : "0", "isEnteringExpense", o.has("g1_expenses") ? "1" : "0",
                "isRemindTelUser", "1".equals(Json.str(o, "g1_remind")) ? "1" : "0");
    }

    private static String image(Store st, JsonObject h) {
        return "http://img.lodging.example/g1-room-" + Json.str(h, "id") + "-" + st.newId() + ".jpg";
    }

    private static String lastUpdate(Store st, JsonObject h) {
        String last = "";
        for (JsonObject r : st.table("g1_room_updates")) if (Json.str(h, "id").equals(Json.str(r, "house_id"))) last = Json.str(r, "update_time");
        return last;
    }

    /** The price of a date in "prices" (made when missing); a date without rooms is unavailable. */
    private static void setPrice(Store st, JsonObject h, String date, String price, boolean available) {
        date(date);
        JsonObject row = null;
        for (JsonObject p : st.table("prices")) {
            if (Json.str(h, "id").equals(Json.str(p, "house_id")) && date.equals(Json.str(p, "date"))) row = p;
        }
        if (row == null) row = st.insert("prices", Json.obj("id", st.newId(), "house_id", Json.str(h, "id"), "date", date));
        if (dbl(price, -1) >= 0) row.addProperty("price", money(dbl(price, 0)));
        row.addProperty("status", available ? "available" : "unavailable");
    }

    // ---- common ----

    private static JsonObject ok(Object... keyValues) {
        JsonObject o = Json.obj("result", "0", "message", "成功");
        JsonObject extra = Json.obj(keyValues);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static String need(Map<String, String> f, String name, String message) {
        String v = f.get(name);
        if (v == null || v.trim().isEmpty() || "null".equals(v)) throw new Answer("1", message);
        return v.trim();
    }

    /** The signed-in user: userId with the token that GetToken gave, not yet expired; else result 40001. */
    private static JsonObject user(Store st, Map<String, String> f) {
        JsonObject user = f.get("userId") == null ? null : st.find("users", "id", f.get("userId"));
        String token = user == null ? null : Json.str(user, "g1_token");
        if (token == null || !token.equals(f.get("token"))
                || num(Json.str(user, "g1_token_expires")) < System.currentTimeMillis() / 1000) {
            throw new Answer("40001", "登录已过期，请重新登录");
        }
        return user;
    }

    /** The last code sent to the mobile must be given. */
    private static void code(Store st, String mobile, String given) {
        String sent = st.verifyCode(mobile);
        if (given == null || given.isEmpty()) throw new Answer("1", "请输入验证码");
        if (sent == null || !sent.equals(given)) throw new Answer("1", "验证码错误");
    }

    /** encryptionStr must be md5(md5(salt) + md5(value) + dateline) with one of the app's salts and a recent dateline. */
    private static void checkSigned(String value, Map<String, String> f) {
        String dateline = f.get("dateline");
        if (dateline == null || !recent(dateline)) throw new Answer("1", "请求已过期");
        for (String salt : SALTS) {
            if (md5(md5(salt) + md5(value) + dateline).equals(f.get("encryptionStr"))) return;
        }
        throw new Answer("1", "签名错误");
    }

    private static boolean recent(String dateline) {
        return Math.abs(System.currentTimeMillis() / 1000 - num(dateline)) <= SIGNATURE_SECONDS;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Compares the newest version with the client's "1.0"-style version (the version code when no name). */
    private static int compareVersions(String latestName, String client, String latestCode) {
        String latest = latestName != null ? latestName : latestCode + ".0";
        String[] a = latest.split("\\."), b = (client == null ? "0" : client).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return Long.compare(x, y);
        }
        return 0;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
