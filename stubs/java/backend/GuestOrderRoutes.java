// Backend stand-in: routes of the G3 guest orders (booking, amounts, coupons, gift cards, payment, cancel, comment),
// the community tab's activities and the message lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Order rows share the "orders" table with the landlord routes: status is unconfirmed (new or changed, the landlord
 * confirms it), unpaid, paid, cancel_pending (cancelled after payment, refund to confirm), completed, rejected or
 * cancelled. Hotel orders keep the room id in house_id and the hotel in hotel_id.
 */
final class GuestOrderRoutes {
    static final int PAGE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private GuestOrderRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.store;
        s.on("AppOrder/GetDiscountPolicyList", r -> {
            JsonObject u = unit(db, r.need("id", "缺少房源"));
            long nights = nights(r.need("checkin_date", "请选择入住日期"), r.need("checkout_date", "请选择离店日期"));
            JsonArray out = new JsonArray(), policies = LandlordHouseRoutes.arr(u, "discount_info");
            for (int i = 0; i < policies.size(); i++) {
                JsonObject p = policies.get(i).getAsJsonObject();
                if (nights >= num(Json.str(p, "day_count"))) out.add(Json.obj("id", String.valueOf(i), "text", policyText(p)));
            }
            return out;
        });
        s.on("AppOrder/GetOrderAmount", r -> amount(db, r, unit(db, r.need("id", "缺少房源"))));
        s.on("AppOrder/Post", r -> {
            String uid = Json.str(r.user(), "id");
            JsonObject u = unit(db, r.need("house_id", "缺少房源"));
            if (!r.json.has("guest_info") || r.json.getAsJsonArray("guest_info").size() == 0) throw new Fail("0001", "请添加入住人");
            String mobile = r.need("contact_mobile", "请填写联系电话");
            JsonObject a = amount(db, r, u), o;
            if ("update".equals(r.str("create_or_update"))) {
                o = own(db, r.need("order_id", "缺少订单"), uid);
                if (!"unconfirmed".equals(Json.str(o, "status")) && !"unpaid".equals(Json.str(o, "status"))) throw new Fail("0002", "订单当前不能更改");
                o.addProperty("row_version", String.valueOf(Integer.parseInt(LandlordRoutes.or(o, "row_version", "1")) + 1));
            } else {
                String no = "K" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + db.newId();
                o = db.insert("orders", Json.obj("order_no", no, "user_id", uid, "landlord_id", Json.str(hotelOf(db, u), "landlord_id"),
                        "house_id", Json.str(u, "id"), "house_type", u.has("hotel_id") ? "hotel" : "bnb", "row_version", "1",
                        "booking_date", LocalDateTime.now().format(TIME)));
                notify(db, uid, "订单已提交", "您的订单 " + no + " 已提交，请耐心等待管家确认。", Json.str(o, "id"));
            }
            o.addProperty("status", "unconfirmed");
            o.addProperty("house_name", Json.str(u, u.has("hotel_id") ? "room_name" : "house_name"));
            o.addProperty("checkin_date", day(r.str("checkin_date")).toString());
            o.addProperty("checkout_date", day(r.str("checkout_date")).toString());
            o.addProperty("contact_mobile", mobile);
            o.addProperty("order_amount", Json.str(a, "order_amount"));
            o.addProperty("guest_count", String.valueOf(r.json.getAsJsonArray("guest_info").size()));
            Json.copy(a, o, "house_amount", "addition_bed_amount", "addition_breakfast_amount", "policy_text", "house_amount_details");
            o.addProperty("policy_amount", Json.str(a, "policy_deduction"));
            o.add("addition_bed_info", a.get("beds"));
            o.add("guest_info", r.json.get("guest_info"));
            o.addProperty("remark", LandlordRoutes.or(r.json, "remark", ""));
            for (String f : new String[]{"policy_id", "house_count", "addition_breakfast_count"}) o.addProperty(f, LandlordRoutes.or(r.json, f, ""));
            r.message = Json.str(o, "id");
            return null;
        });
        s.on("AppOrder/GetListByGuest", r -> {
            String tab = LandlordRoutes.or(r.json, "status", "0"), type = LandlordRoutes.or(r.json, "house_type", "all");
            JsonArray all = new JsonArray();
            for (JsonElement e : db.where("orders", "user_id", r.need("user_id", "缺少用户"))) {
                JsonObject v = view(db, e.getAsJsonObject(), false);
                if (("0".equals(tab) || tab.equals(Json.str(v, "tab"))) && ("all".equals(type) || type.equals(Json.str(v, "house_type")))) all.add(v);
            }
            int p = r.num("page_index", 0);
            JsonArray out = new JsonArray();
            for (int i = p * PAGE; i < Math.min(all.size(), (p + 1) * PAGE); i++) out.add(all.get(i));
            r.message = String.valueOf(Math.max(1, (all.size() + PAGE - 1) / PAGE));
            return out;
        });
        s.on("AppOrder/GetOrderDetailById", r -> {
            JsonObject o = order(db, r.need("order_id", "缺少订单"));
            return "1".equals(r.str("user_type")) || r.str("user_type") == null ? view(db, o, true) : LandlordRoutes.landlordOrder(db, o, true);
        });
        s.on("AppOrder/GetPaymentAmount", r -> pay(db, order(db, r.need("id", "缺少订单")), r));
        s.on("AppOrder/BeforePayment", r -> {
            JsonObject o = unpaid(db, r), a = pay(db, o, r);
            if (Double.parseDouble(Json.str(a, "payment_amount")) > 0) {
                r.message = "0";
            } else {
                paid(db, o, a, "none");
                r.message = "1";
            }
            return null;
        });
        s.on("AppOrder/Payment", r -> {
            JsonObject o = unpaid(db, r), a = pay(db, o, r);
            String channel = r.need("payment_type", "请选择支付方式");
            double due = Double.parseDouble(Json.str(a, "payment_amount"));
            if ("wallet".equals(channel)) {
                String uid = Json.str(o, "user_id");
                JsonArray rows = db.where("wallet_details", "user_id", uid);
                double balance = rows.size() == 0 ? 0 : Double.parseDouble(Json.str(rows.get(rows.size() - 1).getAsJsonObject(), "balance"));
                if (balance < due) throw new Fail("0002", "钱包余额不足");
                db.insert("wallet_details", Json.obj("user_id", uid, "order_type", "支付订单", "amount", "-" + LandlordRoutes.money(due),
                        "balance", LandlordRoutes.money(balance - due), "create_date", LocalDateTime.now().format(TIME)));
                paid(db, o, a, channel);
                return null;
            }
            // Other channels go through the Ping++ stand-in, which never reports the charge paid.
            db.insert("order_payments", Json.obj("order_id", Json.str(o, "id"), "channel", channel, "amount", LandlordRoutes.money(due), "paid", "0"));
            return Json.obj("id", "ch_" + db.newId(), "object", "charge", "order_no", Json.str(o, "order_no"), "channel", channel,
                    "amount", Math.round(due * 100), "paid", false, "livemode", false);
        });
        s.on("AppOrder/GetPaymentStatus", r -> {
            JsonObject o = order(db, r.raw != null && !r.raw.startsWith("{") ? r.raw : r.need("order_id", "缺少订单"));
            if (!o.has("payment_amount") && !"paid".equals(Json.str(o, "status"))) throw new Fail("0002", "订单尚未支付");
            return null;
        });
        s.on("AppOrder/GetCouponList2", r -> {
            JsonObject o = order(db, r.need("order_id", "缺少订单"));
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("coupons", "user_id", Json.str(o, "user_id"))) {
                JsonObject c = e.getAsJsonObject();
                if (!"unused".equals(Json.str(c, "status"))) continue;
                out.add(Json.obj("canuse", usable(c, o) ? "1" : "0", "coupon_id", Json.str(c, "id"), "coupon_name", Json.str(c, "coupon_name"),
                        "promotion", Json.str(c, "amount"), "coupon_description", LandlordRoutes.or(c, "description", ""),
                        "limit", LandlordRoutes.or(c, "min_amount", "0"), "start_date", Json.str(c, "start_date"), "end_date", Json.str(c, "end_date")));
            }
            return out;
        });
        s.on("AppOrder/GetGiftList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("gift_cards", "user_id", Json.str(r.user(), "id"))) {
                JsonObject g = e.getAsJsonObject();
                if (!day(Json.str(g, "expire_date")).isBefore(LocalDate.now()) && Double.parseDouble(Json.str(g, "available")) > 0) out.add(g);
            }
            return out;
        });
        s.on("AppOrder/GetCancelFeeByGuest", r -> {
            JsonObject o = order(db, r.need("order_id", "缺少订单"));
            double paid = paid(o), fee = o.has("cancel_amount") ? Double.parseDouble(Json.str(o, "cancel_amount")) : fee(db, o, paid);
            return Json.obj("order_payment_amount", LandlordRoutes.money(paid), "cancel_amount", LandlordRoutes.money(fee),
                    "refund_amount", LandlordRoutes.money(o.has("refund_amount") ? Double.parseDouble(Json.str(o, "refund_amount")) : paid - fee));
        });
        s.on("AppOrder/CancelOrderBeforePayment", r -> {
            JsonObject o = versioned(db, r);
            if (!"unconfirmed".equals(Json.str(o, "status")) && !"unpaid".equals(Json.str(o, "status"))) throw new Fail("0002", "订单当前不能取消");
            o.addProperty("cancel_reason", r.need("reason", "请选择取消原因"));
            return touch(o, "cancelled");
        });
        s.on("AppOrder/CancelOrderAfterPayment", r -> {
            JsonObject o = versioned(db, r);
            if (!"paid".equals(Json.str(o, "status"))) throw new Fail("0002", "订单当前不能取消");
            o.addProperty("cancel_reason", r.need("reason", "请选择取消原因"));
            o.addProperty("cancel_amount", LandlordRoutes.money(fee(db, o, paid(o))));
            notify(db, Json.str(o, "user_id"), "取消申请已提交", "订单 " + Json.str(o, "order_no") + " 已申请取消，等待管家确认退款。", Json.str(o, "id"));
            return touch(o, "cancel_pending");
        });
        s.on("AppOrder/ConfirmCancelAmountByGuest", r -> {
            JsonObject o = versioned(db, r);
            if (!"cancel_pending".equals(Json.str(o, "status"))) throw new Fail("0002", "订单状态已改变");
            o.addProperty("refund_amount", LandlordRoutes.money(paid(o) - num(Json.str(o, "cancel_amount"))));
            return touch(o, "cancelled");
        });
        s.on("AppOrder/PostCritique", r -> {
            JsonObject o = order(db, r.need("order_id", "缺少订单"));
            if (!"4".equals(Json.str(view(db, o, false), "tab"))) throw new Fail("0002", "订单当前不能评价");
            String content = LandlordRoutes.or(r.json, "comment", "");
            int sum = 0;
            String[] kinds = {"clean", "service", "facility", "transport", "environment"};
            for (String k : kinds) sum += r.num(k, 0);
            JsonObject c = Json.copy(r.json, Json.obj("order_id", Json.str(o, "id"), "user_id", Json.str(o, "user_id"), "content", content,
                    "score", String.valueOf(Math.round(sum / 5.0)), "create_time", LocalDateTime.now().format(TIME)), kinds);
            db.insert("comments", Json.copy(r.json, c, "anonymous"));
            return touch(o, "completed");
        });
        s.on("Activity/GetActivityFalls", r -> {
            JsonArray out = new JsonArray();
            String city = r.str("hotcity_id");
            for (JsonObject a : db.table("activities")) {
                if (city != null && !city.isEmpty() && !LandlordRoutes.or(a, "city_code", "").isEmpty() && !city.equals(Json.str(a, "city_code"))) continue;
                out.add(Json.obj("activity_id", Json.str(a, "id"), "activity_type", Json.str(a, "activity_type"), "activity_url", Json.str(a, "activity_url"),
                        "activity_image", Json.str(a, "activity_image"), "activity_title", Json.str(a, "title"),
                        "image_width", Integer.parseInt(LandlordRoutes.or(a, "image_width", "4")), "image_height", Integer.parseInt(LandlordRoutes.or(a, "image_height", "3"))));
            }
            return out;
        });
        s.on("Activity/GetActivityDetailsById", r -> {
            JsonObject a = activity(db, r);
            JsonArray houses = new JsonArray();
            for (JsonObject h : db.table("houses")) {
                if (LandlordRoutes.or(a, "city_code", "").isEmpty() || Json.str(a, "city_code").equals(Json.str(h, "city_code"))) {
                    houses.add(Json.obj("id", Json.str(h, "id"), "house_type", "民宿", "title", Json.str(h, "house_name"), "min_price", Json.str(h, "price"),
                            "image", image(h), "tags", Json.str(h, "room_count") + "室 · 宜住" + Json.str(h, "max_guests") + "人"));
                }
            }
            return Json.obj("activity_id", Json.str(a, "id"), "acitvity_title", Json.str(a, "title"), "activity_text", LandlordRoutes.or(a, "text", Json.str(a, "title")),
                    "top_image", Json.str(a, "activity_image"), "text_image", LandlordRoutes.or(a, "text_image", Json.str(a, "activity_image")),
                    "coupon_have", db.find("activity_coupons", "activity_id", Json.str(a, "id")) == null ? "0" : "1", "acitvity_houses", houses);
        });
        s.on("UserCoupon/BindCouponCheck", r -> {
            if (bound(db, r.user(), activity(db, r))) throw new Fail("0002", "已领取");
            return null;
        });
        s.on("UserCoupon/BindActivityCoupon", r -> {
            JsonObject u = r.user(), a = activity(db, r), c = db.find("activity_coupons", "activity_id", Json.str(a, "id"));
            if (c == null) throw new Fail("0001", "该活动没有优惠券");
            if (bound(db, u, a)) throw new Fail("0002", "您已领取过该优惠券");
            db.insert("coupons", Json.copy(c, Json.obj("user_id", Json.str(u, "id"), "status", "unused", "activity_id", Json.str(a, "id")),
                    "coupon_name", "amount", "min_amount", "description", "start_date", "end_date"));
            return null;
        });
        s.on("Main/GetMessage", r -> {
            String type = LandlordRoutes.or(r.json, "type", "order");
            JsonArray all = new JsonArray();
            for (JsonElement e : db.where("messages", "user_id", r.need("user_id", "缺少用户"))) {
                JsonObject m = e.getAsJsonObject();
                if (!type.equals(LandlordRoutes.or(m, "type", m.has("order_id") ? "order" : "system"))) continue;
                all.add(Json.copy(m, Json.obj("id", Json.str(m, "id"), "title", Json.str(m, "title"), "content", Json.str(m, "content"),
                        "datetime", Json.str(m, "create_time"), "read", LandlordRoutes.or(m, "is_read", "0")), "sub_type", "order_id", "link_url", "union_id"));
            }
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            all.forEach(sorted::add);
            sorted.sort((x, y) -> Json.str(y.getAsJsonObject(), "datetime").compareTo(Json.str(x.getAsJsonObject(), "datetime")));
            JsonArray out = new JsonArray();
            int p = r.num("page_index", 0);
            for (int i = p * PAGE; i < Math.min(sorted.size(), (p + 1) * PAGE); i++) out.add(sorted.get(i));
            r.message = String.valueOf(Math.max(1, (all.size() + PAGE - 1) / PAGE));
            return out;
        });
        s.on("Main/SetMessageRead", r -> {
            JsonObject m = db.find("messages", "id", r.raw != null && !r.raw.startsWith("{") ? r.raw : r.need("message_id", "缺少消息"));
            if (m == null) throw new Fail("0001", "消息不存在");
            m.addProperty("is_read", "1");
            return null;
        });
    }

    /** The booked unit: a B&B house row, or a hotel room row (which has hotel_id). */
    static JsonObject unit(Store db, String id) {
        JsonObject u = db.find("houses", "id", id);
        if (u == null) u = db.find("hotel_rooms", "id", id);
        if (u == null) throw new Fail("0001", "房源不存在");
        return u;
    }

    private static JsonObject hotelOf(Store db, JsonObject u) {
        JsonObject h = u.has("hotel_id") ? db.find("hotels", "id", Json.str(u, "hotel_id")) : u;
        return h == null ? u : h;
    }

    static LocalDate day(String d) {
        try {
            String[] p = d.trim().split("[-/.]");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, 2).trim()));
        } catch (RuntimeException e) {
            throw new Fail("0001", "日期格式不正确");
        }
    }

    static long nights(String in, String out) {
        long n = ChronoUnit.DAYS.between(day(in), day(out));
        if (n <= 0) throw new Fail("0001", "离店日期须晚于入住日期");
        return n;
    }

    static double num(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Prices of a stay: each night's price (the calendar price or the unit's own) times rooms, beds, breakfasts and policy. */
    static JsonObject amount(Store db, Req r, JsonObject u) {
        LocalDate in = day(r.need("checkin_date", "请选择入住日期"));
        long n = nights(in.toString(), r.need("checkout_date", "请选择离店日期"));
        int rooms = Math.max(1, r.num("house_count", 1)), breakfasts = r.num("addition_breakfast_count", 0);
        JsonArray details = new JsonArray();
        double house = 0;
        for (int i = 0; i < n; i++) {
            String d = in.plusDays(i).toString(), price = Json.str(u, "price");
            for (JsonElement e : db.where("prices", "house_id", Json.str(u, "id"))) {
                if (d.equals(Json.str(e.getAsJsonObject(), "date"))) price = Json.str(e.getAsJsonObject(), "price");
            }
            house += num(price) * rooms;
            details.add(Json.obj("date", d, "price", LandlordRoutes.money(num(price) * rooms)));
        }
        double beds = 0;
        int bedCount = 0;
        JsonArray bedRows = new JsonArray();
        if (r.json.has("bed_info") || r.json.has("addition_bed_info")) {
            for (JsonElement e : r.json.getAsJsonArray(r.json.has("bed_info") ? "bed_info" : "addition_bed_info")) {
                JsonObject b = null;
                for (JsonElement x : LandlordHouseRoutes.arr(u, "addition_bed_info")) {
                    if (Json.str(x.getAsJsonObject(), "id").equals(Json.str(e.getAsJsonObject(), "bed_id"))) b = x.getAsJsonObject();
                }
                int c = Integer.parseInt(LandlordRoutes.or(e.getAsJsonObject(), "bed_count", "0"));
                if (b == null) throw new Fail("0001", "加床信息不正确");
                if (c <= 0) continue;
                beds += num(Json.str(b, "price")) * c * n;
                bedCount += c;
                bedRows.add(Json.copy(b, Json.obj("bed_id", Json.str(b, "id"), "bed_count", String.valueOf(c)), "bed_type_name", "bed_size_name", "price"));
            }
        }
        double breakfast = num(Json.str(u, "addition_breakfast_price")) * breakfasts * n, policy = 0;
        String policyText = "";
        String pid = r.str("policy_id");
        if (pid != null && !pid.isEmpty()) {
            JsonArray policies = LandlordHouseRoutes.arr(u, "discount_info");
            JsonObject p = pid.matches("\\d+") && Integer.parseInt(pid) < policies.size() ? policies.get(Integer.parseInt(pid)).getAsJsonObject() : null;
            if (p == null || n < num(Json.str(p, "day_count"))) throw new Fail("0001", "该优惠不可用");
            policy = -Math.round(house * (10 - num(Json.str(p, "discount_rate"))) * 10) / 100.0;
            policyText = policyText(p);
        }
        JsonObject a = Json.obj("house_amount", LandlordRoutes.money(house), "policy_deduction", policy == 0 ? "0" : LandlordRoutes.money(policy),
                "addition_bed_count", bedCount, "addition_bed_amount", LandlordRoutes.money(beds), "addition_breakfast_count", String.valueOf(breakfasts),
                "addition_breakfast_price", LandlordRoutes.or(u, "addition_breakfast_price", "0"), "addition_breakfast_amount", LandlordRoutes.money(breakfast),
                "order_amount", LandlordRoutes.money(house + beds + breakfast + policy), "house_amount_details", details, "policy_text", policyText,
                "cancel_policy_text", String.join("\n", cancelTexts(u)));
        a.add("beds", bedRows);
        return a;
    }

    static JsonObject order(Store db, String id) {
        JsonObject o = db.find("orders", "id", id);
        if (o == null) throw new Fail("0001", "订单不存在");
        return o;
    }

    private static JsonObject own(Store db, String id, String uid) {
        JsonObject o = order(db, id);
        if (!uid.equals(Json.str(o, "user_id"))) throw new Fail("0001", "订单不存在");
        return o;
    }

    private static JsonObject versioned(Store db, Req r) {
        JsonObject o = order(db, r.need("order_id", "缺少订单"));
        String v = r.str("row_version");
        if (v != null && !v.equals(LandlordRoutes.or(o, "row_version", "1"))) throw new Fail("0003", "订单已更新，请刷新后重试");
        return o;
    }

    private static JsonObject unpaid(Store db, Req r) {
        JsonObject o = versioned(db, r);
        if (!"unpaid".equals(Json.str(o, "status"))) throw new Fail("0002", "unconfirmed".equals(Json.str(o, "status")) ? "订单待管家确认后才能支付" : "订单无需支付");
        return o;
    }

    private static Object touch(JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("row_version", String.valueOf(Integer.parseInt(LandlordRoutes.or(o, "row_version", "1")) + 1));
        return null;
    }

    private static boolean usable(JsonObject c, JsonObject o) {
        LocalDate now = LocalDate.now();
        return !day(Json.str(c, "start_date")).isAfter(now) && !day(Json.str(c, "end_date")).isBefore(now)
                && LandlordRoutes.amount(o) >= num(LandlordRoutes.or(c, "min_amount", "0"));
    }

    /** The amounts to pay for an order with the chosen coupon (by id) and gift card (by code). */
    private static JsonObject pay(Store db, JsonObject o, Req r) {
        double total = LandlordRoutes.amount(o), coupon = 0, gift = 0;
        String cid = r.str("coupon_id"), gid = r.str("gift_id");
        if (cid != null && !cid.isEmpty()) {
            JsonObject c = db.find("coupons", "id", cid);
            if (c == null || !Json.str(o, "user_id").equals(Json.str(c, "user_id")) || !"unused".equals(Json.str(c, "status")) || !usable(c, o)) throw new Fail("0001", "优惠券不可用");
            coupon = Math.min(total, num(Json.str(c, "amount")));
        }
        if (gid != null && !gid.isEmpty()) {
            JsonObject g = db.find("gift_cards", "code", gid);
            if (g == null || !Json.str(o, "user_id").equals(Json.str(g, "user_id")) || day(Json.str(g, "expire_date")).isBefore(LocalDate.now())) throw new Fail("0001", "礼品卡不可用");
            gift = Math.min(total - coupon, num(Json.str(g, "available")));
        }
        return Json.obj("order_amount_total", LandlordRoutes.money(total), "coupon_deduction", coupon == 0 ? "0" : LandlordRoutes.money(-coupon),
                "gift_deduction", gift == 0 ? "0" : LandlordRoutes.money(-gift), "payment_amount", LandlordRoutes.money(total - coupon - gift),
                "coupon_id", cid, "gift_id", gid);
    }

    private static void paid(Store db, JsonObject o, JsonObject a, String channel) {
        if (Json.str(a, "coupon_id") != null && !Json.str(a, "coupon_id").isEmpty()) db.find("coupons", "id", Json.str(a, "coupon_id")).addProperty("status", "used");
        if (Json.str(a, "gift_id") != null && !Json.str(a, "gift_id").isEmpty()) {
            JsonObject g = db.find("gift_cards", "code", Json.str(a, "gift_id"));
            g.addProperty("available", LandlordRoutes.money(num(Json.str(g, "available")) + num(Json.str(a, "gift_deduction"))));
        }
        Json.copy(a, o, "payment_amount", "coupon_deduction", "gift_deduction");
        o.addProperty("payment_channel", channel);
        notify(db, Json.str(o, "user_id"), "支付成功", "订单 " + Json.str(o, "order_no") + " 已支付，祝您入住愉快。", Json.str(o, "id"));
        touch(o, "paid");
    }

    /**
     * The unit's cancel policy: the highest fee rate of the rules whose day_count the days left before check-in fall
     * under; with no rules, free until the day before check-in and the first night after.
     */
    private static double fee(Store db, JsonObject o, double paid) {
        long left = ChronoUnit.DAYS.between(LocalDate.now(), day(LandlordRoutes.dateOf(o, "checkin_date")));
        JsonArray rules = LandlordHouseRoutes.arr(unitOf(db, o), "cancel_info");
        double rate = 0;
        for (JsonElement e : rules) if (left < num(Json.str(e.getAsJsonObject(), "day_count"))) rate = Math.max(rate, num(Json.str(e.getAsJsonObject(), "collect_fees_rate")));
        if (rules.size() > 0 || left >= 1) return Math.round(paid * rate) / 100.0;
        JsonArray d = o.has("house_amount_details") ? o.getAsJsonArray("house_amount_details") : new JsonArray();
        return Math.min(paid, d.size() > 0 ? num(Json.str(d.get(0).getAsJsonObject(), "price")) : paid);
    }

    /** What the guest paid (seeded paid orders carry only their order amount). */
    private static double paid(JsonObject o) {
        return o.has("payment_amount") ? num(Json.str(o, "payment_amount")) : LandlordRoutes.amount(o);
    }

    private static JsonObject unitOf(Store db, JsonObject o) {
        return db.find("hotel".equals(Json.str(o, "house_type")) ? "hotel_rooms" : "houses", "id", Json.str(o, "house_id"));
    }

    private static String policyText(JsonObject p) {
        return "连住" + Json.str(p, "day_count") + "天享" + Json.str(p, "discount_rate") + "折";
    }

    private static java.util.List<String> cancelTexts(JsonObject u) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : LandlordHouseRoutes.arr(u, "cancel_info")) {
            out.add("入住前" + Json.str(e.getAsJsonObject(), "day_count") + "天内取消，收取" + Json.str(e.getAsJsonObject(), "collect_fees_rate") + "%费用");
        }
        if (out.isEmpty()) out.add("入住前1天取消免费，之后取消收取首晚房费");
        return out;
    }

    /** Guest status text, list tab ("1" to confirm, "2" to pay, "3" to stay, "4" to comment, "" other) and actions. */
    private static String[] state(Store db, JsonObject o) {
        boolean over = !LocalDate.now().isBefore(day(LandlordRoutes.dateOf(o, "checkout_date")));
        boolean commented = db.find("comments", "order_id", Json.str(o, "id")) != null;
        switch (LandlordRoutes.or(o, "status", "")) {
            case "unconfirmed":
                return new String[]{"待确认", "订单已提交，请耐心等待管家确认。", "1", "before_payment_cancel,modify"};
            case "unpaid":
                return new String[]{"待支付", "管家已确认订单，请尽快完成支付。", "2", "before_payment_cancel,payment"};
            case "paid":
                if (!over) return new String[]{"待入住", "订单已支付，祝您入住愉快。", "3", "after_payment_cancel,contact_landlord"};
            case "completed":
                return commented ? new String[]{"已完成", "感谢您的评价。", "", "booking_again"}
                        : new String[]{"待评价", "入住已结束，欢迎评价本次入住。", "4", "critique,booking_again"};
            case "cancel_pending":
                return new String[]{"退款中", "取消申请已提交，等待管家确认退款金额。", "", "contact_landlord"};
            case "rejected":
                return new String[]{"已拒绝", "管家未能接受您的订单。", "", "booking_again"};
            default:
                return new String[]{"已取消", "订单已取消。", "", "booking_again"};
        }
    }

    /** A guest's view of an order row: the BaseOrder fields, plus the Order detail fields when detail is set. */
    static JsonObject view(Store db, JsonObject o, boolean detail) {
        String[] st = state(db, o);
        boolean hotel = "hotel".equals(Json.str(o, "house_type"));
        JsonObject u = unitOf(db, o), h = u == null ? new JsonObject() : hotelOf(db, u);
        String in = LandlordRoutes.dateOf(o, "checkin_date"), out = LandlordRoutes.dateOf(o, "checkout_date");
        JsonArray actions = new JsonArray();
        for (String a : st[3].split(",")) actions.add(a);
        JsonObject landlord = db.find("users", "id", Json.str(o, "landlord_id"));
        JsonObject v = Json.obj("order_id", Json.str(o, "id"), "order_no", Json.str(o, "order_no"), "house_id", Json.str(o, "house_id"),
                "house_type", hotel ? "酒店" : "民宿", "house_name", Json.str(o, "house_name"), "house_image", image(u),
                "order_status", st[0], "checkin_date", in, "checkout_date", out, "day_count", String.valueOf(LandlordRoutes.days(in, out)),
                "order_amount", LandlordRoutes.money(LandlordRoutes.amount(o)), "action_list", actions, "row_version", LandlordRoutes.or(o, "row_version", "1"),
                "contact_number", landlord == null ? "" : Json.str(landlord, "mobile"), "tab", st[2]);
        if (!detail) return v;
        JsonObject parts = Json.copy(o, Json.obj("order_amount", Json.str(v, "order_amount")), "house_amount", "policy_text", "policy_amount",
                "payment_amount", "coupon_deduction", "gift_deduction", "refund_amount", "cancel_amount");
        for (String f : new String[]{"addition_bed_amount", "addition_breakfast_amount"}) if (num(Json.str(o, f)) != 0) parts.addProperty(f, Json.str(o, f));
        if ("0".equals(Json.str(parts, "policy_amount"))) parts.remove("policy_amount");
        if ("unpaid".equals(Json.str(o, "status"))) parts.addProperty("available_payment_time", "1800");
        JsonArray beds = new JsonArray(), cancel = new JsonArray();
        for (JsonElement e : LandlordHouseRoutes.arr(u, "addition_bed_info")) beds.add(e);
        for (String t : cancelTexts(u)) cancel.add(t);
        v.addProperty("order_status_text", st[1]);
        v.addProperty("max_guest", LandlordRoutes.or(u, "max_guests", ""));
        v.addProperty("hotel_name", hotel ? Json.str(h, "hotel_name") : "");
        v.addProperty("hotel_id", hotel ? Json.str(u, "hotel_id") : "");
        v.addProperty("house_address", LandlordRoutes.or(h, "city_name", "") + LandlordRoutes.or(h, "address", ""));
        JsonObject guest = db.find("users", "id", Json.str(o, "user_id"));
        v.addProperty("contact_mobile", LandlordRoutes.or(o, "contact_mobile", guest == null ? "" : Json.str(guest, "mobile")));
        v.add("partial_amount_field", parts);
        v.add("cancel_policy_info", cancel);
        v.add("house_addition_bed_info", beds);
        v.add("guest_info", o.has("guest_info") ? o.get("guest_info") : new JsonArray());
        v.add("addition_bed_info", o.has("addition_bed_info") ? o.get("addition_bed_info") : new JsonArray());
        JsonArray nights = new JsonArray();
        long n = Math.max(1, LandlordRoutes.days(in, out));
        for (int i = 0; i < n && !o.has("house_amount_details"); i++) {
            nights.add(Json.obj("date", day(in).plusDays(i).toString(), "price", LandlordRoutes.money(LandlordRoutes.amount(o) / n)));
        }
        v.add("house_price_info", o.has("house_amount_details") ? o.get("house_amount_details") : nights);
        v.addProperty("order_total_amount", Json.str(v, "order_amount"));
        v.addProperty("house_amount", LandlordRoutes.or(o, "house_amount", Json.str(v, "order_amount")));
        for (String f : new String[]{"policy_amount", "addition_bed_amount", "addition_breakfast_amount", "addition_breakfast_count"}) v.addProperty(f, LandlordRoutes.or(o, f, "0"));
        v.addProperty("house_count", LandlordRoutes.or(o, "house_count", "1"));
        v.addProperty("addition_breakfast_price", LandlordRoutes.or(u, "addition_breakfast_price", "0"));
        return Json.copy(o, v, "remark", "booking_date", "policy_id", "policy_text", "free_breakfast");
    }

    private static String image(JsonObject u) {
        JsonArray images = LandlordHouseRoutes.arr(u, "images");
        return images.size() > 0 ? images.get(0).getAsString() : LandlordRoutes.or(u, "image_url", "");
    }

    private static JsonObject activity(Store db, Req r) {
        JsonObject a = db.find("activities", "id", r.need("activity_id", "缺少活动"));
        if (a == null) throw new Fail("0001", "活动不存在");
        return a;
    }

    private static boolean bound(Store db, JsonObject u, JsonObject a) {
        for (JsonElement e : db.where("coupons", "user_id", Json.str(u, "id"))) {
            if (Json.str(a, "id").equals(Json.str(e.getAsJsonObject(), "activity_id"))) return true;
        }
        return false;
    }

    private static void notify(Store db, String uid, String title, String content, String orderId) {
        db.insert("messages", Json.obj("user_id", uid, "type", "order", "sub_type", "order", "title", title, "content", content,
                "order_id", orderId, "create_time", LocalDateTime.now().format(TIME), "is_read", "0"));
    }
}
