// Backend stand-in: the paths that G2's orders and rooms call: B&B and hotel room details, booking,
// price with coupon, benefit and gift card, payment (wallet, gift card, Ping++ charge), cancel, change, comment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * G2 posts form fields (token, pa = the AES-encrypted JSON parameters) or query parameters and reads the envelope
 * {"errcode":"01","errmsg":...,"result":true,"data":...}; errcode "93" signs the user out, any other code is an
 * error shown from errmsg. Orders live in "g2_orders", one row an order detail as G2 reads it (order, payDetail,
 * rooms, cancelOrder, changeOrder, orderCommentInfo) plus id and user_id. Order status: 00 waiting for the
 * steward, 01 unpaid, 02 paid (waiting for check-in), 03 checked in, 20 to comment, 21 commented, 90 cancelled,
 * 91 rejected; cancel_edit_flag: 01 cancel applied, 11 cancel fee to confirm, 10 cancel confirmed, 02 change
 * applied, 22 change confirmed by the steward. B&B rooms are the "houses" rows, hotels "hotels", hotel rooms
 * "hotel_rooms", day prices "prices", coupons "coupons", gift cards "gift_cards", wallet "wallet_details".
 */
final class G2OrderRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private G2OrderRoutes() {
    }

    /** An answer that G2 shows as an error (errcode other than 01, or 93 for a signed-out user). */
    static final class G2Fail extends RuntimeException {
        final String code;

        G2Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface G2Handler {
        Object handle(Req r, JsonObject form, JsonObject pa) throws Exception;
    }

    static void register(BackendServer s) {
        Store db = s.store;
        on(s, "keys/appRoom/findBbDetail", (r, f, pa) -> bbDetail(db, storeId(need(pa, "id", "参数异常")), f));
        on(s, "keys/appRoom/findHotelDetail", (r, f, pa) -> hotelDetail(db, storeId(need(pa, "id", "参数异常")), f));
        on(s, "keys/appRoom/findRoomDetail", (r, f, pa) -> hotelRoomDetail(db, storeId(need(pa, "id", "参数异常")), f));
        on(s, "keys/appRoom/helpForSearchInfo", (r, f, pa) -> nearby(db, pa));
        on(s, "keys/appFavorite/saveFavorite", (r, f, pa) -> {
            String uid = Json.str(user(db, f), "id"), object = storeId(need(pa, "object_id", "参数异常"));
            if (favorite(db, uid, object) == null) db.insert("favorites", Json.obj("user_id", uid, "house_id", object, "type", Json.str(pa, "type")));
            return null;
        });
        on(s, "keys/appFavorite/deleteFavorite", (r, f, pa) -> {
            String uid = Json.str(user(db, f), "id"), object = storeId(pa.has("id") ? Json.str(pa, "id") : Json.str(f, "Id"));
            JsonObject row = favorite(db, uid, object);
            if (row == null) throw new G2Fail("02", "未收藏");
            db.table("favorites").remove(row);
            return null;
        });
        on(s, "keys/appOrder/orderList", (r, f, pa) -> {
            String uid = Json.str(user(db, f), "id"), status = Json.str(pa, "status"), type = Json.str(pa, "type");
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("g2_orders", "user_id", uid)) {
                JsonObject order = G2GuestRoutes.guestOrder(e.getAsJsonObject());
                if ((status == null || status.isEmpty() || status.equals(Json.str(order, "status"))) && (blank(type) || type.equals(Json.str(order, "type")))) out.add(order);
            }
            return out;
        });
        on(s, "keys/appOrder/saveOrder", (r, f, pa) -> saveOrder(db, user(db, f), pa));
        on(s, "keys/appOrder/orderInfo", (r, f, pa) -> {
            // the guest who made the order reads it, and so does the landlord of its house or hotel
            String id = need(pa, "order_id", "该订单不可查看");
            JsonObject row = db.find("g2_orders", "id", id), u = user(db, f);
            boolean guest = row == null || Json.str(u, "id").equals(Json.str(row, "user_id"));
            return detail(guest ? read(db, f, id) : G2LandlordRoutes.ownOrder(db, u, id));
        });
        on(s, "keys/appOrderCalc/calcOrderPrice", (r, f, pa) -> {
            JsonObject u = user(db, f), o = read(db, f, need(pa, "orderid", "缺少订单"));
            double price = money(need(pa, "orderprice", "缺少订单金额"));
            double discount = discount(db, u, pa, price);
            double card = card(db, u, Json.str(pa, "userCardId"), price - discount);
            return Json.obj("orderprice", round(price - discount - card), "cardprice", round(card), "orderid", Json.str(o, "id"));
        });
        on(s, "keys/appBenefit/findCouponAndBenefit", (r, f, pa) -> {
            JsonObject u = user(db, f);
            String roomId = storeId(need(pa, "room_id", "缺少房间"));
            long nights = nights(Json.str(pa, "checkin_time"), Json.str(pa, "checkout_time"));
            JsonArray benefits = new JsonArray(), coupons = new JsonArray();
            for (JsonElement e : benefitsOf(db, roomId)) {
                JsonObject b = e.getAsJsonObject();
                if (!"01".equals(Json.str(b, "type")) || nights >= Integer.parseInt(Json.str(b, "day_num"))) benefits.add(b);
            }
            for (JsonElement e : db.where("coupons", "user_id", Json.str(u, "id"))) {
                JsonObject c = e.getAsJsonObject();
                if ("unused".equals(Json.str(c, "status"))) coupons.add(Json.obj("realy_id", Json.str(c, "id"), "name",
                        Json.str(c, "coupon_name") + " 满" + Json.str(c, "min_amount") + "减" + Json.str(c, "amount")));
            }
            return Json.obj("benefit", benefits, "coupon", coupons);
        });
        // keys/appPay/getCharge (an order's or a wallet recharge's Ping++ charge) is served by G2GuestRoutes.
        on(s, "keys/appPay/cancelPay", (r, f, pa) -> {
            user(db, f);
            JsonObject pay = db.find("g2_payments", "id", need(pa, "payId", "缺少支付单"));
            if (pay == null) throw new G2Fail("02", "支付单不存在");
            pay.addProperty("status", need(pa, "status", "缺少状态"));
            return null;
        });
        on(s, "keys/appWallets/payOrder", (r, f, pa) -> {
            JsonObject u = user(db, f), row = unpaid(db, f, pa);
            double due = due(db, u, row, pa);
            String uid = Json.str(u, "id");
            JsonArray entries = db.where("wallet_details", "user_id", uid);
            double balance = entries.size() == 0 ? 0 : money(Json.str(entries.get(entries.size() - 1).getAsJsonObject(), "balance"));
            if (balance < due) throw new G2Fail("02", "钱包余额不足");
            db.insert("wallet_details", Json.obj("user_id", uid, "order_type", "支付订单", "amount", "-" + format(due),
                    "balance", format(balance - due), "create_date", LocalDateTime.now().format(TIME)));
            paid(db, u, row, pa, due, 0);
            return null;
        });
        on(s, "keys/appCard/payOrder", (r, f, pa) -> {
            JsonObject u = user(db, f), row = unpaid(db, f, pa);
            double due = due(db, u, row, pa);
            JsonObject card = giftCard(db, u, need(pa, "user_card_id", "请选择礼品卡"));
            if (money(Json.str(card, "available")) < due) throw new G2Fail("02", "礼品卡余额不足");
            card.addProperty("available", format(money(Json.str(card, "available")) - due));
            paid(db, u, row, pa, 0, due);
            return null;
        });
        on(s, "keys/appOrder/getCancelFeeDetail", (r, f, pa) -> {
            JsonObject o = own(db, f, need(pa, "order_id", "缺少订单")).getAsJsonObject("order");
            double total = money(Json.str(o, "total_pay_price")), fee = cancelFee(db, own(db, f, Json.str(o, "id")));
            return Json.obj("order_total_price", round(total), "refound_amount", round(fee), "refound_fee", round(total - fee));
        });
        on(s, "keys/appOrder/orderCancelApply", (r, f, pa) -> {
            JsonObject row = own(db, f, need(pa, "keys_app_order_id", "缺少订单")), o = row.getAsJsonObject("order");
            String reason = need(pa, "reason", "请选择取消原因"), status = Json.str(o, "status");
            JsonObject cancel = Json.obj("id", db.newId(), "keys_app_order_id", Json.str(o, "id"), "reason", reason,
                    "comment", Json.str(pa, "comment"), "apply_date", LocalDateTime.now().format(TIME), "order_status", status);
            if ("00".equals(status) || "01".equals(status)) {
                o.addProperty("status", "90");
                o.addProperty("cancel_edit_flag", "10");
                cancel.addProperty("status", "10");
            } else if ("02".equals(status) && blank(Json.str(o, "cancel_edit_flag"))) {
                double total = money(Json.str(o, "total_pay_price")), fee = cancelFee(db, row);
                o.addProperty("cancel_edit_flag", "01");
                cancel.addProperty("status", "00");
                cancel.addProperty("refound_amount", format(fee));
                cancel.addProperty("refound_fee", format(total - fee));
            } else {
                throw new G2Fail("02", "订单当前不能取消");
            }
            row.add("cancelOrder", cancel);
            return null;
        });
        on(s, "keys/appOrder/findConfirmNoAmount", (r, f, pa) -> {
            JsonObject row = own(db, f, need(pa, "order_id", "缺少订单")), o = row.getAsJsonObject("order");
            if (!"11".equals(Json.str(o, "cancel_edit_flag")) && !"01".equals(Json.str(o, "cancel_edit_flag"))) throw new G2Fail("02", "没有待确认的退订费用");
            o.addProperty("status", "90");
            o.addProperty("cancel_edit_flag", "10");
            row.getAsJsonObject("cancelOrder").addProperty("status", "10");
            row.getAsJsonObject("cancelOrder").addProperty("guest_confirm_date", LocalDateTime.now().format(TIME));
            return null;
        });
        on(s, "keys/appOrder/findConfirmAmount", (r, f, pa) -> {
            JsonObject row = own(db, f, need(pa, "order_id", "缺少订单")), o = row.getAsJsonObject("order");
            JsonObject change = row.has("changeOrder") && row.get("changeOrder").isJsonObject() ? row.getAsJsonObject("changeOrder") : null;
            if (change == null || !"22".equals(Json.str(o, "cancel_edit_flag"))) throw new G2Fail("02", "没有待确认的更改费用");
            applyChange(row, change);
            change.addProperty("guest_confirm_date", LocalDateTime.now().format(TIME));
            return null;
        });
        on(s, "keys/appOrder/orderCancel", (r, f, pa) -> {
            JsonObject row = own(db, f, need(pa, "order_id", "缺少订单")), o = row.getAsJsonObject("order");
            JsonObject change = row.has("changeOrder") && row.get("changeOrder").isJsonObject() ? row.getAsJsonObject("changeOrder") : null;
            if (change == null || !"00".equals(Json.str(change, "status")) && !"01".equals(Json.str(change, "status"))) throw new G2Fail("02", "没有可撤销的更改");
            change.addProperty("status", "91");
            o.addProperty("cancel_edit_flag", "");
            for (JsonElement e : row.getAsJsonArray("rooms")) e.getAsJsonObject().remove("roomChangeInfo");
            return null;
        });
        on(s, "keys/appOrder/updateOrderBoforePay", (r, f, pa) -> {
            JsonObject u = user(db, f), newOrder = pa.getAsJsonObject("order");
            JsonObject row = own(db, f, newOrder == null ? null : orElse(newOrder, "keys_app_order_id", Json.str(newOrder, "id")));
            JsonObject o = row.getAsJsonObject("order");
            if (!"00".equals(Json.str(o, "status")) && !"01".equals(Json.str(o, "status"))) throw new G2Fail("02", "订单已支付，请走更改流程");
            JsonObject fresh = build(db, u, pa, Json.str(o, "id"));
            fresh.getAsJsonObject("order").addProperty("order_date", Json.str(o, "order_date"));
            row.add("order", fresh.get("order"));
            row.add("rooms", fresh.get("rooms"));
            row.add("payDetail", fresh.get("payDetail"));
            return null;
        });
        on(s, "keys/appOrder/updateOrder", (r, f, pa) -> {
            JsonObject row = own(db, f, pa.has("order") ? Json.str(pa.getAsJsonObject("order"), "id") : null), o = row.getAsJsonObject("order");
            if (!"02".equals(Json.str(o, "status")) && !"03".equals(Json.str(o, "status")) || !blank(Json.str(o, "cancel_edit_flag")))
                throw new G2Fail("02", "订单当前不能更改");
            JsonArray changes = pa.has("rooms") ? pa.getAsJsonArray("rooms") : new JsonArray();
            if (changes.size() == 0) throw new G2Fail("02", "请选择要更改的房间");
            double before = money(Json.str(o, "total_pay_price")), after = before;
            for (JsonElement e : changes) {
                JsonObject c = e.getAsJsonObject(), room = room(row, Json.str(c, "id"));
                if (room == null) throw new G2Fail("02", "房间不存在");
                double night = money(Json.str(room, "work_day_price"));
                boolean cancel = "01".equals(Json.str(c, "status"));
                JsonObject info = Json.obj("change_status", "00", "change_room_cancel_flag", cancel ? "01" : "00");
                long oldNights = room.get("daynum").getAsLong(), newNights = 0;
                if (!cancel) {
                    newNights = nights(need(c, "checkin_time", "请选择入住日期"), need(c, "checkout_time", "请选择离店日期"));
                    info.addProperty("change_checkin_time", Json.str(c, "checkin_time"));
                    info.addProperty("change_checkout_time", Json.str(c, "checkout_time"));
                    info.addProperty("change_daynum", String.valueOf(newNights));
                }
                after += (newNights - oldNights) * night;
                room.add("roomChangeInfo", info);
            }
            o.addProperty("cancel_edit_flag", "02");
            row.add("changeOrder", Json.obj("order_change_id", db.newId(), "status", "00", "apply_date", LocalDateTime.now().format(TIME),
                    "origin_total_pay_price", format(after - before)));
            return null;
        });
        on(s, "keys/appOrder/saveGuest", (r, f, pa) -> {
            user(db, f);
            JsonObject room = null;
            String roomId = Json.str(f, "keys_app_order_room_id");
            for (JsonObject row : db.table("g2_orders")) if (room == null) room = room(row, roomId);
            if (room == null) throw new G2Fail("02", "订单房间不存在");
            String name = Json.str(f, "guest_given_name"), card = Json.str(f, "guest_id_card");
            if (blank(name) || blank(card)) return envelope("02", "姓名和证件号码不能为空", false, null);
            room.getAsJsonArray("guests").add(Json.obj("guest_id", db.newId(), "guest_given_name", name, "guest_sir_name", Json.str(f, "guest_sir_name"),
                    "guest_id_card", card, "guest_id_card_type", Json.str(f, "guest_id_card_type"), "keys_app_order_room_id", roomId));
            return null;
        });
        on(s, "keys/appOrder/saveComment", (r, f, pa) -> {
            JsonObject row = own(db, f, need(pa, "keys_app_order_id", "缺少订单")), o = row.getAsJsonObject("order");
            if (!"20".equals(Json.str(o, "status"))) throw new G2Fail("02", "订单当前不能评价");
            JsonObject comment = Json.obj("id", db.newId(), "keys_app_order_id", Json.str(o, "id"), "keys_app_hotel_id", Json.str(o, "keys_app_hotel_id"),
                    "keys_app_users_id", Json.str(row, "user_id"), "tags", Json.str(pa, "tags"), "create_date", LocalDateTime.now().format(TIME));
            for (String star : new String[]{"comment_star", "health_star", "clean_star", "service_star"}) {
                int value = Integer.parseInt(need(pa, star, "请为每一项打分"));
                if (value < 1 || value > 5) throw new G2Fail("02", "请为每一项打分");
                comment.addProperty(star, value);
            }
            row.add("orderCommentInfo", comment);
            o.addProperty("status", "21");
            return null;
        });
    }

    // ---- the G2 envelope and request ----

    private static void on(BackendServer s, String path, G2Handler h) {
        s.on(path, r -> {
            JsonObject form = form(r);
            JsonObject pa = new JsonObject();
            String text = Json.str(form, "pa");
            if (text != null && !text.isEmpty()) {
                JsonElement e = Req.parse(Req.decrypt(text));
                if (e != null && e.isJsonObject()) pa = e.getAsJsonObject();
            }
            try {
                Object data = h.handle(r, form, pa);
                return data instanceof BackendServer.Raw ? data : envelope("01", "操作成功", true, data);
            } catch (G2Fail e) {
                return envelope(e.code, e.getMessage(), false, null);
            }
        });
    }

    static BackendServer.Raw envelope(String code, String message, boolean result, Object data) {
        return new BackendServer.Raw(Json.obj("errcode", code, "errmsg", message, "result", result, "data", data));
    }

    /** Form fields of a urlencoded body and the query parameters. */
    static JsonObject form(Req r) {
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> e : r.fields.entrySet()) form.addProperty(e.getKey(), e.getValue());
        if (r.raw != null && !r.raw.trim().startsWith("{") && r.raw.contains("=")) {
            for (String pair : r.raw.trim().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static JsonObject user(Store db, JsonObject form) {
        String token = Json.str(form, "token");
        JsonObject u = blank(token) ? null : db.find("users", "token", token);
        if (u == null) throw new G2Fail("93", "登录已过期，请重新登录");
        return u;
    }

    static String need(JsonObject o, String name, String message) {
        String v = Json.str(o, name);
        if (blank(v)) throw new G2Fail("02", message);
        return v;
    }

    /**
     * G2 reads a number out of the 4th and 3rd last characters of a house, hotel or room id, so its ids have at least
     * four characters: the store's ids padded with zeros ("0101" for house 101).
     */
    static String g2Id(String id) {
        return id == null || id.length() >= 4 ? id : "0000".substring(id.length()) + id;
    }

    /** The store's id of a G2 id. */
    static String storeId(String id) {
        return id == null ? null : id.replaceFirst("^0+(?=.)", "");
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- orders ----

    /** The signed-in user's order row (the whole detail), else an error. */
    static JsonObject own(Store db, JsonObject form, String orderId) {
        JsonObject u = user(db, form), row = db.find("g2_orders", "id", orderId);
        if (row == null || !Json.str(u, "id").equals(Json.str(row, "user_id"))) throw new G2Fail("02", "该订单不可查看");
        return row;
    }

    /** The order to read: the user's G2 order, or else a G3 order of his (G2GuestRoutes.g3Order). */
    static JsonObject read(Store db, JsonObject form, String orderId) {
        JsonObject g3 = db.find("g2_orders", "id", orderId) == null ? G2GuestRoutes.g3Order(db, user(db, form), orderId) : null;
        return g3 != null ? g3 : own(db, form, orderId);
    }

    static JsonObject detail(JsonObject row) {
        return Json.without(row, "id", "user_id");
    }

    static JsonObject room(JsonObject row, String roomId) {
        for (JsonElement e : row.getAsJsonArray("rooms")) {
            if (roomId != null && roomId.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    static Object saveOrder(Store db, JsonObject u, JsonObject pa) {
        JsonObject row = build(db, u, pa, db.newId());
        row.addProperty("id", Json.str(row.getAsJsonObject("order"), "id"));
        row.addProperty("user_id", Json.str(u, "id"));
        db.insert("g2_orders", row);
        return envelope("01", "下单成功，请等待管家确认", true, Json.obj("id", Json.str(row, "id")));
    }

    /** An order detail from a saveOrder request (order and rooms with guests and beds), priced from the room's days. */
    static JsonObject build(Store db, JsonObject u, JsonObject pa, String orderId) {
        JsonObject in = pa.getAsJsonObject("order");
        JsonArray rooms = pa.has("rooms") ? pa.getAsJsonArray("rooms") : new JsonArray();
        if (in == null || rooms.size() == 0) throw new G2Fail("02", "请选择房间");
        String phone = need(in, "user_phone", "请填写联系电话");
        if (!phone.matches("1\\d{10}")) throw new G2Fail("02", "请正确填写联系手机");
        boolean hotel = "01".equals(Json.str(in, "type"));
        String placeId = storeId(need(in, "keys_app_hotel_id", "缺少房源"));
        JsonObject place = db.find(hotel ? "hotels" : "houses", "id", placeId);
        if (place == null) throw new G2Fail("02", "房源不存在");
        JsonArray outRooms = new JsonArray();
        double total = 0;
        for (JsonElement e : rooms) {
            JsonObject r = e.getAsJsonObject();
            String roomId = storeId(need(r, "keys_app_room_id", "缺少房间"));
            JsonObject unit = db.find(hotel ? "hotel_rooms" : "houses", "id", roomId);
            if (unit == null) throw new G2Fail("02", "房间不存在");
            String in1 = need(r, "checkin_time", "请选择入住时间"), out1 = need(r, "checkout_time", "请选择退房时间");
            long n = nights(in1, out1);
            if (n <= 0) throw new G2Fail("02", "退房时间须晚于入住时间");
            JsonArray guests = r.has("guests") ? r.getAsJsonArray("guests") : new JsonArray();
            if (guests.size() == 0) throw new G2Fail("02", "请选择入住人");
            int max = (int) money(orElse(unit, "max_guests", "99"));
            if (guests.size() > max) throw new G2Fail("02", "入住人数不能大于房间可入住人数");
            double roomPrice = 0;
            for (LocalDate d = LocalDate.parse(in1); d.isBefore(LocalDate.parse(out1)); d = d.plusDays(1)) roomPrice += dayPrice(db, roomId, unit, d);
            JsonArray beds = new JsonArray();
            if (r.has("beds")) {
                for (JsonElement b : r.getAsJsonArray("beds")) {
                    JsonObject bed = b.getAsJsonObject().deepCopy();
                    double bedTotal = money(Json.str(bed, "price")) * money(Json.str(bed, "add_bed_num")) * n;
                    bed.addProperty("total_price", format(bedTotal));
                    beds.add(bed);
                    roomPrice += bedTotal;
                }
            }
            String roomOrderId = db.newId();
            for (JsonElement g : guests) {
                g.getAsJsonObject().addProperty("guest_id", db.newId());
                g.getAsJsonObject().addProperty("keys_app_order_room_id", roomOrderId);
            }
            total += roomPrice;
            outRooms.add(Json.obj("id", roomOrderId, "keys_app_order_id", orderId, "keys_app_room_id", g2Id(roomId),
                    "room_type", Json.str(unit, hotel ? "room_name" : "house_name"), "type", Json.str(in, "type"),
                    "checkin_time", in1, "checkout_time", out1, "daynum", n, "guest_num", String.valueOf(guests.size()),
                    "work_day_price", Json.str(unit, "price"), "room_price", format(roomPrice), "status", "00",
                    "free_breakfast_count", breakfasts(unit),
                    "special_requirements", Json.str(r, "special_requirements"), "guests", guests, "beds", beds));
        }
        JsonObject order = Json.obj("id", orderId, "user_id", Json.str(u, "id"), "type", Json.str(in, "type"), "status", "00", "cancel_edit_flag", "",
                "name", Json.str(place, hotel ? "hotel_name" : "house_name"), "address", Json.str(place, "address"), "user_phone", phone,
                "h_phone", "4001234567", "keys_app_hotel_id", g2Id(placeId), "total_room_num", String.valueOf(outRooms.size()),
                "total_room_price", format(total), "total_pay_price", format(total), "bb_work_day_price", Json.str(place, "price"),
                "pay_method_id", Json.str(in, "pay_method_id"), "order_date", LocalDateTime.now().format(TIME), "channel", "app");
        return Json.obj("order", order, "rooms", outRooms, "payDetail", Json.obj("pay_price", total, "coupon_price", 0, "benefit_price", 0, "card_price", 0));
    }

    private static String orElse(JsonObject o, String name, String def) {
        String v = Json.str(o, name);
        return blank(v) ? def : v;
    }

    static double dayPrice(Store db, String roomId, JsonObject unit, LocalDate day) {
        for (JsonObject p : db.table("prices")) {
            if (roomId.equals(Json.str(p, "house_id")) && day.toString().equals(Json.str(p, "date"))) {
                if (!"available".equals(Json.str(p, "status"))) throw new G2Fail("02", day + "当天的房间不可预订");
                return money(Json.str(p, "price"));
            }
        }
        return money(Json.str(unit, "price"));
    }

    static JsonObject unpaid(Store db, JsonObject form, JsonObject pa) {
        JsonObject row = own(db, form, need(pa, "order_no", "缺少订单"));
        JsonObject o = row.getAsJsonObject("order");
        boolean changeDue = row.has("changeOrder") && row.get("changeOrder").isJsonObject()
                && "22".equals(Json.str(o, "cancel_edit_flag")) && money(Json.str(row.getAsJsonObject("changeOrder"), "origin_total_pay_price")) > 0;
        if (!"01".equals(Json.str(o, "status")) && !changeDue) throw new G2Fail("02", "订单当前不能支付");
        return row;
    }

    /** What is left to pay for the order (or its change) after the chosen coupon or benefit. */
    static double due(Store db, JsonObject u, JsonObject row, JsonObject pa) {
        JsonObject o = row.getAsJsonObject("order");
        if (!"01".equals(Json.str(o, "status"))) return money(Json.str(row.getAsJsonObject("changeOrder"), "origin_total_pay_price"));
        double price = money(Json.str(o, "total_room_price"));
        JsonObject choice = new JsonObject();
        if (!blank(Json.str(pa, "coupon_user_id"))) choice = Json.obj("type", "03", "id", Json.str(pa, "coupon_user_id"), "orderid", Json.str(o, "id"));
        else if (!blank(Json.str(pa, "benefit_id"))) choice = Json.obj("type", "01", "id", Json.str(pa, "benefit_id"), "orderid", Json.str(o, "id"));
        return price - discount(db, u, choice, price);
    }

    static void paid(Store db, JsonObject u, JsonObject row, JsonObject pa, double wallet, double card) {
        JsonObject o = row.getAsJsonObject("order"), pay = row.getAsJsonObject("payDetail");
        if (!"01".equals(Json.str(o, "status"))) {
            applyChange(row, row.getAsJsonObject("changeOrder"));
            return;
        }
        double price = money(Json.str(o, "total_room_price")), due = due(db, u, row, pa);
        if (!blank(Json.str(pa, "coupon_user_id"))) {
            pay.addProperty("coupon_price", round(price - due));
            db.find("coupons", "id", Json.str(pa, "coupon_user_id")).addProperty("status", "used");
        } else {
            pay.addProperty("benefit_price", round(price - due));
        }
        pay.addProperty("card_price", round(card));
        pay.addProperty("pay_price", round(wallet + card));
        o.addProperty("total_pay_price", format(due));
        o.addProperty("status", "02");
    }

    static void applyChange(JsonObject row, JsonObject change) {
        JsonObject o = row.getAsJsonObject("order");
        JsonArray kept = new JsonArray();
        double total = 0;
        for (JsonElement e : row.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            JsonObject info = room.has("roomChangeInfo") && room.get("roomChangeInfo").isJsonObject() ? room.getAsJsonObject("roomChangeInfo") : null;
            if (info != null && "01".equals(Json.str(info, "change_room_cancel_flag"))) continue;
            if (info != null) {
                room.addProperty("checkin_time", Json.str(info, "change_checkin_time"));
                room.addProperty("checkout_time", Json.str(info, "change_checkout_time"));
                room.addProperty("daynum", Integer.parseInt(Json.str(info, "change_daynum")));
                room.addProperty("room_price", format(money(Json.str(room, "work_day_price")) * room.get("daynum").getAsInt()));
                room.remove("roomChangeInfo");
            }
            total += money(Json.str(room, "room_price"));
            kept.add(room);
        }
        row.add("rooms", kept);
        o.addProperty("total_room_price", format(total));
        o.addProperty("total_pay_price", format(money(Json.str(o, "total_pay_price")) + money(Json.str(change, "origin_total_pay_price"))));
        o.addProperty("total_room_num", String.valueOf(kept.size()));
        o.addProperty("cancel_edit_flag", "");
        change.addProperty("status", "10");
    }

    /** The cancel fee: one night of each room when the stay starts within a day, else nothing. */
    static double cancelFee(Store db, JsonObject row) {
        double fee = 0;
        for (JsonElement e : row.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (!LocalDate.parse(Json.str(room, "checkin_time")).isAfter(LocalDate.now().plusDays(1))) fee += money(Json.str(room, "work_day_price"));
        }
        return Math.min(fee, money(Json.str(row.getAsJsonObject("order"), "total_pay_price")));
    }

    /** The deduction of the chosen coupon (type 03) or benefit (01, 02) on the price. */
    static double discount(Store db, JsonObject u, JsonObject choice, double price) {
        String type = Json.str(choice, "type"), id = Json.str(choice, "id");
        if (blank(type) || blank(id)) return 0;
        if ("03".equals(type)) {
            JsonObject c = db.find("coupons", "id", id);
            if (c == null || !Json.str(u, "id").equals(Json.str(c, "user_id")) || !"unused".equals(Json.str(c, "status"))) throw new G2Fail("02", "优惠券不可用");
            if (price < money(Json.str(c, "min_amount"))) throw new G2Fail("02", "订单金额未满" + Json.str(c, "min_amount") + "元，不能使用该优惠券");
            return Math.min(price, money(Json.str(c, "amount")));
        }
        JsonObject row = db.find("g2_orders", "id", Json.str(choice, "orderid"));
        String roomId = row == null ? null : storeId(Json.str(row.getAsJsonArray("rooms").get(0).getAsJsonObject(), "keys_app_room_id"));
        for (JsonElement e : benefitsOf(db, roomId)) {
            JsonObject b = e.getAsJsonObject();
            if (id.equals(Json.str(b, "id"))) return "01".equals(Json.str(b, "rate_flag")) ? price * (10 - money(Json.str(b, "rate"))) / 10 : 0;
        }
        throw new G2Fail("02", "优惠政策不可用");
    }

    /** The benefits of a room, from its house's discount_info (type 1: stay so many days; 2: book so many days ahead). */
    static JsonArray benefitsOf(Store db, String roomId) {
        JsonArray out = new JsonArray();
        JsonObject house = db.find("houses", "id", roomId);
        JsonObject unit = house != null ? house : db.find("hotel_rooms", "id", roomId);
        if (unit == null || !unit.has("discount_info")) return out;
        JsonArray info = unit.getAsJsonArray("discount_info");
        for (int i = 0; i < info.size(); i++) {
            JsonObject d = info.get(i).getAsJsonObject();
            out.add(Json.obj("id", roomId + "-" + i, "type", "0" + Json.str(d, "type"), "day_num", Json.str(d, "day_count"),
                    "rate_flag", "01", "rate", Json.str(d, "discount_rate"), "benefit_flag", "00"));
        }
        return out;
    }

    static double card(Store db, JsonObject u, String cardId, double price) {
        if (blank(cardId)) return 0;
        return Math.min(price, money(Json.str(giftCard(db, u, cardId), "available")));
    }

    static JsonObject giftCard(Store db, JsonObject u, String cardId) {
        JsonObject card = db.find("gift_cards", "id", cardId);
        if (card == null || !Json.str(u, "id").equals(Json.str(card, "user_id"))) throw new G2Fail("02", "礼品卡不可用");
        if (LocalDate.parse(Json.str(card, "expire_date")).isBefore(LocalDate.now())) throw new G2Fail("02", "礼品卡已过期");
        return card;
    }

    // ---- rooms ----

    static JsonObject favorite(Store db, String uid, String object) {
        for (JsonElement e : db.where("favorites", "user_id", uid)) {
            if (object != null && object.equals(Json.str(e.getAsJsonObject(), "house_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A B&B house as G2's BbRoomDetailBean. */
    static JsonObject bbDetail(Store db, String id, JsonObject form) {
        JsonObject h = db.find("houses", "id", id);
        if (h == null) throw new G2Fail("02", "房源不存在");
        JsonObject d = Json.obj("id", g2Id(id), "name", Json.str(h, "house_name"), "type", "00", "address", Json.str(h, "address"),
                "address_short", Json.str(h, "district_name"), "city_id", Json.str(h, "city_code"), "province_id", Json.str(h, "city_code").substring(0, 2) + "0000",
                "district_id", Json.str(h, "district_code"), "description", orElse(h, "description", ""),
                "coordinate", Json.str(h, "longitude") + "," + Json.str(h, "latitude"), "work_day_price", Json.str(h, "price"),
                "weekend_day_price", Json.str(h, "price"), "work_day", Json.str(h, "weekday"), "weekend_day", Json.str(h, "weekend"),
                "build_year", Json.str(h, "build_year"), "recent_decoration_date", Json.str(h, "decoration_year"), "bed_count", String.valueOf(bedCount(h)), "min_stay_num", (int) money(orElse(h, "min_stay", "1")),
                "max_guest_num", (int) money(orElse(h, "max_guests", "2")), "bedroom_count", (int) money(orElse(h, "room_count", "1")),
                "living_room_count", (int) money(orElse(h, "living_room_count", "0")), "toilet_count", (int) money(orElse(h, "toilet_count", "0")),
                "galley_count", (int) money(orElse(h, "kitchen_count", "0")), "room_size", Json.str(h, "size"), "deposit", money(orElse(h, "deposit", "0")),
                "can_order_flag", "01", "status", "01", "count", db.where("favorites", "house_id", id).size(),
                "iscount", favorite(db, userId(db, form), id) == null ? 0 : 1);
        JsonArray imgs = new JsonArray();
        if (h.has("images")) for (JsonElement e : h.getAsJsonArray("images")) imgs.add(Json.obj("url", e.getAsString()));
        d.add("imgs", imgs);
        JsonArray adds = new JsonArray();
        if (h.has("addition_bed_info")) {
            for (JsonElement e : h.getAsJsonArray("addition_bed_info")) {
                JsonObject b = e.getAsJsonObject();
                adds.add(Json.obj("bed_type_id", Json.str(b, "id"), "bed_type_description", Json.str(b, "bed_type_name"),
                        "bed_size_description", Json.str(b, "bed_size_name"), "price", Json.str(b, "price")));
            }
        }
        d.addProperty("can_add_bed_flag", adds.size() > 0 ? "01" : "00");
        d.add("bed_add_info", adds);
        // the beds as G3 keeps them (bed_size_id is the size in metres), else as G2's own release saved them
        JsonArray beds = new JsonArray();
        if (h.has("beds")) {
            for (JsonElement e : h.getAsJsonArray("beds")) {
                JsonObject b = e.getAsJsonObject();
                beds.add(Json.obj("bed_type_description", Json.str(b, "bed_type_name"), "bed_size_id", orElse(b, "bed_size_name", "").replaceAll("米$", ""),
                        "bed_size_description", Json.str(b, "bed_size_name"), "bed_count", Json.str(b, "bed_count")));
            }
        }
        d.add("bed_info", !h.has("beds") && h.has("bed_info") ? h.get("bed_info") : beds);
        d.add("price", prices(db, id, h));
        d.add("check_in_zc", Json.obj("earliest_checkin_time", orElse(h, "checkin_time", "14:00"),
                "latest_checkout_time", orElse(h, "checkout_time", "12:00"), "pemmit_pet_flag", "00", "pemmit_kid_flag", "01",
                "pemmit_foreign_flag", "01", "other_policies", ""));
        d.add("preferential_zc", benefitsOf(db, id));
        JsonArray unsubscribe = new JsonArray();
        if (h.has("cancel_policy_text")) for (JsonElement e : h.getAsJsonArray("cancel_policy_text")) unsubscribe.add(Json.obj("before_day", "1", "rate", "100", "type", "01"));
        d.add("unsubscribe_zc", unsubscribe);
        d.add("room_pz", h.has("room_pz") ? h.get("room_pz") : new JsonArray());
        d.add("starlist", new JsonArray());
        d.add("bbcommentList", new JsonArray());
        JsonObject landlord = db.find("users", "id", Json.str(h, "landlord_id"));
        if (landlord != null) d.add("keys", Json.obj("photo", Json.str(landlord, "avatar"), "lastname", "", "firstname", Json.str(landlord, "nick_name")));
        return d;
    }

    /** The number of beds of a house (its beds' counts added up). */
    static int bedCount(JsonObject h) {
        int count = 0;
        if (h.has("beds")) for (JsonElement b : h.getAsJsonArray("beds")) count += (int) money(orElse(b.getAsJsonObject(), "bed_count", "0"));
        return count;
    }

    static String userId(Store db, JsonObject form) {
        String token = Json.str(form, "token");
        JsonObject u = blank(token) ? null : db.find("users", "token", token);
        return u == null ? null : Json.str(u, "id");
    }

    /** The next 365 days' prices of a room: the "prices" rows where given, else the room's price. */
    static JsonArray prices(Store db, String roomId, JsonObject unit) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 365; i++) {
            LocalDate d = today.plusDays(i);
            String price = Json.str(unit, "price"), enable = "01";
            for (JsonObject p : db.table("prices")) {
                if (roomId.equals(Json.str(p, "house_id")) && d.toString().equals(Json.str(p, "date"))) {
                    price = Json.str(p, "price");
                    enable = "available".equals(Json.str(p, "status")) ? "01" : "00";
                }
            }
            out.add(Json.obj("date", d.toString(), "price", price, "enable", enable, "room_count", (int) money(orElse(unit, "room_count", "1")),
                    "available_count", (int) money(orElse(unit, "room_count", "1")), "sale_flag", "01"));
        }
        return out;
    }

    /** A hotel and its rooms as G2's FindHotelDetailBean. */
    static JsonObject hotelDetail(Store db, String id, JsonObject form) {
        JsonObject h = db.find("hotels", "id", id);
        if (h == null) throw new G2Fail("02", "酒店不存在");
        JsonArray rooms = new JsonArray(), imgs = new JsonArray();
        for (JsonElement e : db.where("hotel_rooms", "hotel_id", id)) {
            JsonObject r = e.getAsJsonObject();
            JsonArray beds = new JsonArray();
            if (r.has("beds")) {
                for (JsonElement b : r.getAsJsonArray("beds")) {
                    beds.add(Json.obj("bed_size_description", Json.str(b.getAsJsonObject(), "bed_size_name"), "bed_count", Json.str(b.getAsJsonObject(), "bed_count")));
                }
            }
            rooms.add(Json.obj("id", g2Id(Json.str(r, "id")), "room_type", Json.str(r, "room_name"), "work_day_price", Json.str(r, "price"),
                    "free_breakfast_count", breakfasts(r), "url", "", "bed_info", beds));
        }
        if (h.has("images")) for (JsonElement e : h.getAsJsonArray("images")) imgs.add(Json.obj("url", e.getAsString()));
        return Json.obj("id", g2Id(id), "name", Json.str(h, "hotel_name"), "type", "01", "address", Json.str(h, "address"),
                "city_name", Json.str(h, "city_name"), "description", Json.str(h, "description"),
                "coordinate", Json.str(h, "longitude") + "," + Json.str(h, "latitude"), "imgs", imgs, "room", rooms,
                "count", db.where("favorites", "house_id", id).size(), "iscount", favorite(db, userId(db, form), id) == null ? "0" : "1",
                "room_pz", new JsonArray(), "starlist", new JsonArray(), "hotelcommentList", new JsonArray());
    }

    static String breakfasts(JsonObject room) {
        String type = orElse(room, "breakfast_type", "");
        return type.contains("双早") ? "2" : type.contains("单早") ? "1" : "0";
    }

    /** A hotel room as G2's FindHotelRoomDetailBean (its check-in policy names the room). */
    static JsonObject hotelRoomDetail(Store db, String id, JsonObject form) {
        JsonObject r = db.find("hotel_rooms", "id", id);
        if (r == null) throw new G2Fail("02", "房间不存在");
        JsonObject d = Json.obj("id", g2Id(id), "keys_app_hotel_id", g2Id(Json.str(r, "hotel_id")), "room_type", Json.str(r, "room_name"),
                "title", Json.str(r, "room_name"), "work_day_price", Json.str(r, "price"), "weekend_day_price", orElse(r, "weekend_day_price", Json.str(r, "price")),
                "work_day", orElse(r, "work_day", "1,2,3,4,7"), "weekend_day", orElse(r, "weekend_day", "5,6"), "deposit", Json.str(r, "deposit"),
                "max_guest_num", (int) money(orElse(r, "max_guests", "2")), "room_num", (int) money(orElse(r, "room_count", "1")),
                "room_size", Json.str(r, "size"), "free_breakfast_count", breakfasts(r),
                "add_bed_price", bedPrice(r), "add_bed_breakfast_price", orElse(r, "addition_breakfast_price", "0"),
                "can_add_bed_flag", "1".equals(Json.str(r, "addition_bed_flag")) ? "01" : "00", "can_order_flag", "01", "min_stay_num", 1,
                "count", db.where("favorites", "house_id", id).size(), "iscount", favorite(db, userId(db, form), id) == null ? 0 : 1,
                "htelephone", "4001234567");
        d.add("check_in_zc", Json.obj("keys_app_room_id", g2Id(id), "earliest_checkin_time", orElse(r, "checkin_time", "14:00"), "latest_checkout_time", orElse(r, "checkout_time", "12:00"),
                "pemmit_pet_flag", "00", "pemmit_kid_flag", "01", "pemmit_foreign_flag", "01", "other_policies", ""));
        d.add("price", prices(db, id, r));
        JsonArray imgs = new JsonArray(), beds = new JsonArray();
        if (r.has("images")) for (JsonElement e : r.getAsJsonArray("images")) imgs.add(Json.obj("url", e.getAsString()));
        if (r.has("beds")) {
            for (JsonElement b : r.getAsJsonArray("beds")) {
                beds.add(Json.obj("bed_type_description", Json.str(b.getAsJsonObject(), "bed_type_name"), "bed_size_description", Json.str(b.getAsJsonObject(), "bed_size_name"), "bed_count", Json.str(b.getAsJsonObject(), "bed_count")));
            }
        }
        d.add("imgs", imgs);
        d.add("preferential_zc", benefitsOf(db, id));
        d.add("unsubscribe_zc", r.has("unsubscribe_zc") ? r.get("unsubscribe_zc") : new JsonArray());
        d.add("room_pz", r.has("room_pz") ? r.get("room_pz") : new JsonArray());
        d.add("bed_info", r.has("bed_info") ? r.get("bed_info") : beds);
        return d;
    }

    static String bedPrice(JsonObject r) {
        if (!r.has("addition_bed_info")) return "0";
        return Json.str(r.getAsJsonArray("addition_bed_info").get(0).getAsJsonObject(), "price");
    }

    /** Houses near the given one (same city), for the related recommendations. */
    static JsonArray nearby(Store db, JsonObject pa) {
        JsonArray out = new JsonArray();
        String self = storeId(Json.str(pa, "h_id")), city = Json.str(pa, "city_id");
        for (JsonObject h : db.table("houses")) {
            if (Json.str(h, "id").equals(self) || city != null && !city.equals(Json.str(h, "city_code"))) continue;
            out.add(Json.obj("hotelid", g2Id(Json.str(h, "id")), "type", "00", "name", Json.str(h, "house_name"), "price", Json.str(h, "price"),
                    "address", Json.str(h, "address"), "iscount", 0, "img_url", h.has("images") ? h.getAsJsonArray("images").get(0).getAsString() : ""));
        }
        return out;
    }

    // ---- numbers and dates ----

    static long nights(String from, String to) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(from.substring(0, 10)), LocalDate.parse(to.substring(0, 10)));
        } catch (RuntimeException e) {
            throw new G2Fail("02", "日期格式不正确");
        }
    }

    static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String format(double v) {
        return String.format("%.2f", v);
    }
}
