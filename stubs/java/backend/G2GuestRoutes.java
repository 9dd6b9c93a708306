// Backend stand-in: the paths that G2's guest screens call: sign-in, register and passwords, profile,
// frequent check-in persons, addresses and invoice titles, wallet, coupons, favourites, tracks, receipts, search,
// cities, community activities, the unread message count and feedback (the message list is G2LandlordRoutes').
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * The G2 envelope and request reading are G2OrderRoutes' (form fields token and pa, errcode "01" for success,
 * "93" for a signed-out user). Users are the "users" rows (G2 names: userid, telephone, lastname, firstname, sex,
 * card_type, card_id, photo); check-in persons "user_guests", addresses "user_addresses", invoice titles
 * "user_invoices", favourites "favorites", orders G2OrderRoutes' "g2_orders", receipts "invoices". House types:
 * "00" B&B (a "houses" row), "01" hotel (a "hotels" row).
 */
final class G2GuestRoutes {
    private G2GuestRoutes() {
    }

    interface Handler {
        Object handle(JsonObject form, JsonObject pa) throws Exception;
    }

    static void register(BackendServer s) {
        Store db = s.store;
        // ---- sign-in, register, passwords ----
        on(s, "keys/appUser/newLogin", (f, pa) -> {
            JsonObject u = db.find("users", "mobile", need(pa, "telephone", "请输入手机号"));
            if (u == null || !need(pa, "password", "请输入密码").equals(Json.str(u, "password"))) {
                throw new G2OrderRoutes.G2Fail("02", "手机号或密码错误");
            }
            return signedIn(db, u);
        });
        on(s, "keys/appAcctBind/ashfordToken", (f, pa) -> {
            JsonObject bind = db.find("third_accounts", "open_id", need(pa, "opensessionid", "授权失败"));
            if (bind == null) throw new G2OrderRoutes.G2Fail("03", "该账号未绑定手机号");
            return signedIn(db, db.find("users", "id", Json.str(bind, "user_id")));
        });
        on(s, "keys/appUser/newRegister.do", (f, pa) -> {
            String mobile = need(pa, "telephone", "请输入手机号");
            checkCode(db, mobile, Json.str(pa, "code"));
            if (db.find("users", "mobile", mobile) != null) throw new G2OrderRoutes.G2Fail("02", "该手机号已注册");
            JsonObject u = db.insert("users", Json.obj("mobile", mobile, "password", need(pa, "password", "请输入密码"),
                    "role", "guest", "email", Json.str(pa, "email"), "invite_code", "KEYS" + db.newId(), "invited_by", Json.str(pa, "invitecode")));
            return signedIn(db, u);
        });
        on(s, "keys/appUser/forgetPW.do", (f, pa) -> {
            String mobile = need(pa, "telephone", "请输入手机号");
            checkCode(db, mobile, Json.str(pa, "code"));
            JsonObject u = db.find("users", "mobile", mobile);
            if (u == null) throw new G2OrderRoutes.G2Fail("02", "该手机号未注册");
            u.addProperty("password", need(pa, "password", "请输入新密码"));
            return signedIn(db, u);
        });
        on(s, "keys/appUser/updatePass.do", (f, pa) -> {
            JsonObject u = user(db, f);
            if (!need(pa, "oldpass", "请输入原密码").equals(Json.str(u, "password"))) throw new G2OrderRoutes.G2Fail("02", "原密码错误");
            u.addProperty("password", need(pa, "newpass", "请输入新密码"));
            return null;
        });
        on(s, "keys/appUser/setPass.do", (f, pa) -> {
            JsonObject u = user(db, f);
            if (!G2OrderRoutes.blank(Json.str(u, "password"))) throw new G2OrderRoutes.G2Fail("02", "已设置过密码");
            u.addProperty("password", need(pa, "newpass", "请输入新密码"));
            return null;
        });
        // ---- profile ----
        on(s, "keys/appUser/findDetail.do", (f, pa) -> {
            JsonObject vo = profile(user(db, f));
            vo.addProperty("passwordFlag", !G2OrderRoutes.blank(Json.str(user(db, f), "password")));
            return vo;
        });
        on(s, "keys/appUser/basic.do", (f, pa) -> {
            JsonObject u = user(db, f);
            Json.copy(pa, u, "firstname", "lastname", "email", "sex");
            if (!G2OrderRoutes.blank(Json.str(pa, "photo"))) u.addProperty("avatar", Json.str(pa, "photo"));
            return null;
        });
        on(s, "keys/appUser/certificates.do", (f, pa) -> {
            JsonObject u = user(db, f);
            u.addProperty("card_no", need(pa, "card_id", "请输入证件号码"));
            u.addProperty("card_type", need(pa, "card_type", "请选择证件类型"));
            return null;
        });
        on(s, "keys/appUser/uploadHead", (f, pa) -> {
            JsonObject u = user(db, f);
            String photo = "appImage/head-" + Json.str(u, "id") + "-" + db.newId() + ".jpg";
            u.addProperty("avatar", photo);
            return photo;
        });
        // ---- frequent information ----
        always(s, db, "Person", "user_guests", new String[]{"name", "name", "card_id", "card_no", "card_type", "card_type",
                "card_name", "card_name", "default_item", "default_item"}, "updateDefault", "appAlways/deleteAlwaysPerson",
                "appAlways/findAlwaysPerson", "appAlways/saveAlwaysPerson.do", "appAlways/updateAlwaysPerson");
        always(s, db, "Address", "user_addresses", new String[]{"recipients", "recipient", "telephone", "mobile", "address", "address",
                "zipcode", "zip_code", "province", "province_name", "city", "city_name", "district", "district_name",
                "default_item", "default_item"}, "updateAlwaysAddressDefault", "appAlways/deleteAlwaysAddress",
                "appAlways/findAlwaysAddress.do", "appAlways/saveAlwaysAddress.do", "appAlways/updateAlwaysAddress.do");
        always(s, db, "Invoice", "user_invoices", new String[]{"title", "title", "tax_id", "tax_id", "type", "type",
                "default_item", "default_item"}, "updateAlwaysInvoiceDefault", "appAlways/deleteAlwaysInvoice.do",
                "appAlways/findAlwaysInvoice.do", "appAlways/saveAlwaysInvoice.do", "appAlways/updateAlwaysInvoice.do");
        // ---- wallet and coupons ----
        on(s, "keys/appWallets/findBalance", (f, pa) -> {
            JsonObject u = user(db, f);
            String uid = Json.str(u, "id");
            int cards = 0, coupons = 0;
            double cardSum = 0;
            for (JsonElement e : db.where("gift_cards", "user_id", uid)) {
                if (!G2CoreRoutes.usable(e.getAsJsonObject())) continue;
                cards++;
                cardSum += money(Json.str(e.getAsJsonObject(), "available"));
            }
            for (JsonElement e : db.where("coupons", "user_id", uid)) if ("unused".equals(Json.str(e.getAsJsonObject(), "status"))) coupons++;
            return Json.obj("id", uid, "user_id", uid, "account_balance", String.format("%.2f", balance(db, uid)),
                    "cardCount", String.valueOf(cards), "cardSumAmount", String.format("%.2f", cardSum), "couponCount", String.valueOf(coupons));
        });
        on(s, "keys/appWallets/findWallets", (f, pa) -> {
            JsonArray out = new JsonArray();
            JsonArray rows = db.where("wallet_details", "user_id", Json.str(user(db, f), "id"));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject w = rows.get(i).getAsJsonObject();
                out.add(Json.obj("create_date", Json.str(w, "create_date"), "remark", Json.str(w, "order_type") + " " + Json.str(w, "amount")
                        + "，余额 " + Json.str(w, "balance")));
            }
            return page(out, pa);
        });
        on(s, "keys/appWallets/findAllChargePolicy", (f, pa) -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : db.table("recharge_options")) {
                out.add(Json.obj("id", Json.str(o, "id"), "charge_amount", Json.str(o, "recharge"), "return_amount", Json.str(o, "bonus")));
            }
            return out;
        });
        on(s, "keys/appPay/getCharge", (f, pa) -> {
            JsonObject u = user(db, f);
            String channel = need(pa, "channel", "请选择支付方式");
            JsonObject order = "charge".equals(Json.str(pa, "pay_type")) ? null : G2OrderRoutes.unpaid(db, f, pa);
            double due = order == null ? money(need(pa, "price", "请输入充值金额")) / 100 : G2OrderRoutes.due(db, u, order, pa);
            if (order == null && due <= 0) throw new G2OrderRoutes.G2Fail("02", "充值金额必须大于0");
            // a wallet recharge (pay_type "charge", its price in cents) is paid for the user itself, an order payment for the order
            JsonObject pay = db.insert("g2_payments", Json.obj("order_id", order == null ? null : Json.str(order, "id"), "user_id", Json.str(u, "id"),
                    "pay_type", order == null ? "charge" : "order", "channel", channel, "amount", G2OrderRoutes.round(due), "status", "01"));
            // Ping++ (a stand-in in this build) never reports the charge paid.
            return Json.obj("payId", Json.str(pay, "id"), "charge", Json.obj("id", "ch_" + Json.str(pay, "id"), "object", "charge",
                    "order_no", order == null ? "R" + Json.str(pay, "id") : Json.str(order, "id"), "channel", channel,
                    "amount", Math.round(due * 100), "paid", false, "livemode", false));
        });
        on(s, "keys/appCoupon/findCouponByUserId", (f, pa) -> {
            String wanted = Json.str(pa, "status");
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("coupons", "user_id", Json.str(user(db, f), "id"))) {
                JsonObject c = e.getAsJsonObject();
                String status = "unused".equals(Json.str(c, "status")) ? "00" : "01";
                if (G2OrderRoutes.blank(wanted) || wanted.equals(status)) {
                    out.add(Json.obj("realy_id", Json.str(c, "id"), "keys_app_coupon_id", Json.str(c, "id"), "name", Json.str(c, "coupon_name"),
                            "price", Json.str(c, "amount"), "end_date", Json.str(c, "end_date")));
                }
            }
            return out;
        });
        on(s, "keys/appCoupon/findRoomByCoupon", (f, pa) -> houses(db, user(db, f), null, null));
        on(s, "keys/appCoupon/getCouponByCommand", (f, pa) -> {
            JsonObject u = user(db, f);
            String command = need(pa, "command_text", "请输入优惠码");
            JsonObject code = db.find("coupon_codes", "code", command);
            if (code == null) throw new G2OrderRoutes.G2Fail("02", "优惠码无效");
            for (JsonElement e : db.where("coupons", "user_id", Json.str(u, "id"))) {
                if (command.equals(Json.str(e.getAsJsonObject(), "code"))) throw new G2OrderRoutes.G2Fail("02", "已领取过该优惠券");
            }
            db.insert("coupons", Json.obj("user_id", Json.str(u, "id"), "code", command, "coupon_name", Json.str(code, "coupon_name"),
                    "amount", Json.str(code, "amount"), "min_amount", Json.str(code, "min_amount"), "start_date", Json.str(code, "start_date"),
                    "end_date", Json.str(code, "end_date"), "status", "unused"));
            return null;
        });
        // ---- favourites, tracks, houses ----
        on(s, "keys/appFavorite/findFavorite", (f, pa) -> {
            JsonObject u = user(db, f);
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("favorites", "user_id", Json.str(u, "id"))) {
                JsonObject house = house(db, Json.str(e.getAsJsonObject(), "house_id"), u);
                if (house != null && (G2OrderRoutes.blank(Json.str(pa, "type")) || Json.str(pa, "type").equals(Json.str(house, "type")))) out.add(house);
            }
            return page(out, pa);
        });
        on(s, "keys/appOrder/findFootmark", (f, pa) -> {
            JsonObject u = user(db, f);
            JsonArray marks = new JsonArray();
            java.util.Set<String> cities = new java.util.HashSet<>();
            for (JsonElement e : db.where("g2_orders", "user_id", Json.str(u, "id"))) {
                JsonObject order = guestOrder(e.getAsJsonObject());
                String status = Json.str(order, "status");
                if (!"20".equals(status) && !"21".equals(status) && !"03".equals(status)) continue;
                JsonObject house = house(db, G2OrderRoutes.blank(Json.str(order, "keys_app_room_id")) ? Json.str(order, "keys_app_hotel_id")
                        : Json.str(order, "keys_app_room_id"), u);
                if (house != null) cities.add(Json.str(house, "city_id"));
                marks.add(Json.obj("hotelname", Json.str(order, "hotelname"), "checkin_time", Json.str(order, "checkin_time"),
                        "daynum", Json.str(order, "daynum"), "img", Json.str(order, "img"),
                        "latitude", house == null ? null : Json.str(house, "latitude"), "longitude", house == null ? null : Json.str(house, "longitude")));
            }
            JsonObject vo = profile(u);
            return Json.obj("lastname", Json.str(vo, "lastname"), "firstname", Json.str(vo, "firstname"), "photo", Json.str(vo, "photo"),
                    "city_num", String.valueOf(cities.size()), "footmarkList", marks);
        });
        on(s, "keys/appOrder/getHotcity", (f, pa) -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.table("hot_cities")) out.add(Json.obj("id", Json.str(c, "id"), "img", Json.str(c, "image_url")));
            return page(out, pa);
        });
        on(s, "keys/appOrder/getHotcityByHourse", (f, pa) -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.table("hot_cities")) {
                if (G2OrderRoutes.blank(Json.str(pa, "city_id")) || Json.str(pa, "city_id").equals(Json.str(c, "id"))) {
                    out.add(Json.obj("city_id", Json.str(c, "id"), "city_name", Json.str(c, "city_name"), "hourse_num", Json.str(c, "house_count")));
                }
            }
            return out;
        });
        on(s, "keys/appOrder/getHotcityHourseByPage", (f, pa) -> page(houses(db, optionalUser(db, f), need(pa, "hotcityid", "缺少城市"), null), pa));
        on(s, "keys/appRoom/helpForSearch", (f, pa) -> page(houses(db, optionalUser(db, f), Json.str(pa, "city_id"), Json.str(pa, "name")), pa));
        on(s, "keys/appRoom/searchOnMap", (f, pa) -> {
            // the map's area popup sends a district, its more popup a kind of house (00 B&B, 01 hotel)
            JsonArray out = new JsonArray();
            for (JsonElement e : houses(db, optionalUser(db, f), Json.str(pa, "city_id"), Json.str(pa, "name"))) {
                JsonObject h = e.getAsJsonObject();
                JsonObject row = db.find("00".equals(Json.str(h, "type")) ? "houses" : "hotels", "id", G2OrderRoutes.storeId(Json.str(h, "hotelid")));
                if (!G2OrderRoutes.blank(Json.str(pa, "district_id")) && !Json.str(pa, "district_id").equals(Json.str(row, "district_code"))) continue;
                if (!G2OrderRoutes.blank(Json.str(pa, "type")) && !Json.str(pa, "type").equals(Json.str(h, "type"))) continue;
                out.add(h);
            }
            return out;
        });
        on(s, "keys/appRoom/helpForSearchByCityId", (f, pa) -> houses(db, optionalUser(db, f), need(pa, "city_id", "缺少城市"), null));
        on(s, "keys/appRoom/helpForSearchByCoordinate", (f, pa) -> houses(db, optionalUser(db, f), Json.str(pa, "city_id"), null));
        on(s, "keys/appOrder/getIndexSubjects", (f, pa) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("subjects", "city_code", need(pa, "city_id", "缺少城市"))) {
                JsonObject subject = e.getAsJsonObject();
                JsonArray rooms = new JsonArray();
                for (JsonElement id : subject.getAsJsonArray("house_ids")) {
                    JsonObject house = house(db, id.getAsString(), optionalUser(db, f));
                    if (house != null) rooms.add(house);
                }
                out.add(Json.obj("name", Json.str(subject, "name"), "hotelBbDetails", rooms));
            }
            return out;
        });
        on(s, "keys/appRoom/byCity", (f, pa) -> {
            String city = need(pa, "city_id", "缺少城市");
            JsonArray districts = new JsonArray(), business = new JsonArray(), traffic = new JsonArray(), keywords = new JsonArray();
            for (JsonElement e : db.where("districts", "city_code", city)) districts.add(Json.obj("id", Json.str(e.getAsJsonObject(), "id"),
                    "name", Json.str(e.getAsJsonObject(), "name")));
            for (JsonElement e : db.where("downtowns", "city_code", city)) business.add(Json.obj("id", Json.str(e.getAsJsonObject(), "id"),
                    "business_circle_name", Json.str(e.getAsJsonObject(), "name")));
            for (JsonElement e : db.where("subways", "city_code", city)) traffic.add(Json.obj("line_id", Json.str(e.getAsJsonObject(), "id"),
                    "line_name", Json.str(e.getAsJsonObject(), "line"), "station_name", Json.str(e.getAsJsonObject(), "station")));
            for (JsonElement e : houses(db, null, city, null)) keywords.add(Json.obj("id", Json.str(e.getAsJsonObject(), "hotelid"),
                    "name", Json.str(e.getAsJsonObject(), "name")));
            return Json.obj("keyword", keywords, "district", districts, "business", business, "traffic", traffic);
        });
        on(s, "keys/appRoom/findhotelComment", (f, pa) -> {
            JsonArray list = new JsonArray();
            String house = G2OrderRoutes.storeId(need(pa, "id", "缺少房源"));
            for (JsonObject c : db.table("comments")) {
                JsonObject order = db.find("orders", "id", Json.str(c, "order_id"));
                if (order == null || !house.equals(Json.str(order, "house_id"))) continue;
                JsonObject by = profile(db.find("users", "id", Json.str(c, "user_id")));
                list.add(Json.obj("id", Json.str(c, "id"), "keys_app_order_id", Json.str(c, "order_id"), "comment_star", Json.str(c, "score"),
                        "create_date", Json.str(c, "create_time"), "lastname", Json.str(by, "lastname"), "firstname", Json.str(by, "firstname"),
                        "photo", Json.str(by, "photo"), "keys_app_hotel_id", G2OrderRoutes.g2Id(house)));
            }
            return Json.obj("hotelcommentList", page(list, pa), "starlist", new JsonArray());
        });
        // ---- receipts ----
        on(s, "keys/appOrder/findInvoiesAndOrder", (f, pa) -> {
            JsonObject u = user(db, f);
            JsonArray list = new JsonArray();
            double available = 0;
            for (JsonElement e : db.where("g2_orders", "user_id", Json.str(u, "id"))) {
                JsonObject row = e.getAsJsonObject(), order = guestOrder(row);
                String status = Json.str(order, "status");
                if (!"20".equals(status) && !"21".equals(status) || db.find("invoice_orders", "order_id", Json.str(row, "id")) != null) continue;
                double price = money(Json.str(order, "total_pay_price"));
                available += price;
                list.add(Json.obj("id", Json.str(row, "id"), "keys_app_order_id", Json.str(row, "id"), "hotelname", Json.str(order, "hotelname"),
                        "checkin_time", Json.str(order, "checkin_time"), "checkout_time", Json.str(order, "checkout_time"),
                        "daynum", Json.str(order, "daynum"), "total_room_num", Json.str(order, "total_room_num"),
                        "total_pay_price", String.format("%.2f", price), "available", String.format("%.2f", price)));
            }
            return Json.obj("available_money", String.format("%.2f", available), "dataList", list);
        });
        on(s, "keys/appOrder/saveApplication", (f, pa) -> {
            JsonObject u = user(db, f);
            double amount = money(need(pa, "amount", "请输入开票金额"));
            if (amount <= 0) throw new G2OrderRoutes.G2Fail("02", "开票金额必须大于0");
            if (db.find("user_invoices", "id", need(pa, "invoiceinfos_id", "请选择发票抬头")) == null
                    || db.find("user_addresses", "id", need(pa, "address_id", "请选择邮寄地址")) == null) {
                throw new G2OrderRoutes.G2Fail("02", "发票抬头或地址不存在");
            }
            JsonObject invoice = db.insert("invoices", Json.obj("user_id", Json.str(u, "id"), "amount", String.format("%.2f", amount),
                    "type", Json.str(pa, "type"), "invoice_id", Json.str(pa, "invoiceinfos_id"), "address_id", Json.str(pa, "address_id"),
                    "create_date", LocalDateTime.now().format(G2OrderRoutes.TIME), "express_no", ""));
            String ids = Json.str(pa, "id_list");
            if (!G2OrderRoutes.blank(ids)) {
                for (String id : ids.split(",")) db.insert("invoice_orders", Json.obj("order_id", id.trim(), "invoice_id", Json.str(invoice, "id")));
            }
            return null;
        });
        on(s, "keys/appOrder/findInvoiceList", (f, pa) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("invoices", "user_id", Json.str(user(db, f), "id"))) {
                out.add(Json.copy(e.getAsJsonObject(), new JsonObject(), "amount", "create_date", "express_no"));
            }
            return out;
        });
        // ---- orders ----
        on(s, "keys/appOrder/getOrderNumByStatus.do", (f, pa) -> {
            java.util.Map<String, Integer> counts = new java.util.TreeMap<>();
            for (JsonElement e : db.where("g2_orders", "user_id", Json.str(user(db, f), "id"))) {
                counts.merge(Json.str(e.getAsJsonObject().getAsJsonObject("order"), "status"), 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            counts.forEach((status, n) -> out.add(Json.obj("status", status, "order_num", n)));
            return out;
        });
        on(s, "keys/appOrder/searchOrderByExist", (f, pa) -> {
            String word = need(pa, "exist", "搜索内容不能为空");
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("g2_orders", "user_id", Json.str(user(db, f), "id"))) {
                JsonObject order = guestOrder(e.getAsJsonObject());
                if (String.valueOf(Json.str(order, "hotelname")).contains(word) || String.valueOf(Json.str(order, "orderno")).contains(word)) out.add(order);
            }
            return out;
        });
        on(s, "keys/appOrder/getOrderById", (f, pa) -> {
            JsonObject row = G2OrderRoutes.read(db, f, need(pa, "order_id", "缺少订单"));
            return Json.obj("id", Json.str(row, "id"), "type", Json.str(row.getAsJsonObject("order"), "type"));
        });
        // ---- community, messages, feedback ----
        on(s, "keys/appActivity/findHotActivity", (f, pa) -> activities(db, Json.str(pa, "city_id")));
        on(s, "keys/appActivity/findActivityList", (f, pa) -> page(activities(db, Json.str(pa, "city_id")), pa));
        on(s, "keys/appActivity/findActivityDetail", (f, pa) -> {
            JsonObject a = db.find("activities", "id", need(pa, "id", "缺少活动"));
            if (a == null) throw new G2OrderRoutes.G2Fail("02", "活动不存在");
            JsonArray rooms = houses(db, optionalUser(db, f), G2OrderRoutes.blank(Json.str(a, "city_code")) ? null : Json.str(a, "city_code"), null);
            return Json.obj("id", Json.str(a, "id"), "title", Json.str(a, "title"), "url", Json.str(a, "activity_url"),
                    "img_url1", Json.str(a, "activity_image"), "img_url2", Json.str(a, "activity_image"), "hotelBbDetails", rooms);
        });
        on(s, "keys/appUser/getMessageCount", (f, pa) -> {
            int count = 0;
            for (JsonElement e : db.where("messages", "user_id", Json.str(user(db, f), "id"))) {
                if ("0".equals(Json.str(e.getAsJsonObject(), "is_read"))) count++;
            }
            return Json.obj("message_count", String.valueOf(count));
        });
        on(s, "keys/appFeedbacks/save.do", (f, pa) -> {
            JsonObject u = user(db, f);
            db.insert("feedback", Json.obj("user_id", Json.str(u, "id"), "content", need(pa, "contents", "请输入反馈内容"),
                    "mobile", Json.str(pa, "user_telephone"), "device", Json.str(pa, "device_name")));
            return null;
        });
    }

    /** Registers a path with G2's envelope. */
    private static void on(BackendServer s, String path, Handler h) {
        s.on(path, r -> {
            JsonObject form = G2OrderRoutes.form(r), pa = new JsonObject();
            String text = Json.str(form, "pa");
            JsonElement e = G2OrderRoutes.blank(text) ? null : Req.parse(Req.decrypt(text));
            if (e != null && e.isJsonObject()) pa = e.getAsJsonObject();
            try {
                Object data = h.handle(form, pa);
                return data instanceof BackendServer.Raw ? data : G2OrderRoutes.envelope("01", "操作成功", true, data);
            } catch (G2OrderRoutes.G2Fail fail) {
                return G2OrderRoutes.envelope(fail.code, fail.getMessage(), false, null);
            }
        });
    }

    private static JsonObject user(Store db, JsonObject form) {
        return G2OrderRoutes.user(db, form);
    }

    private static JsonObject optionalUser(Store db, JsonObject form) {
        String token = Json.str(form, "token");
        return G2OrderRoutes.blank(token) ? null : db.find("users", "token", token);
    }

    private static String need(JsonObject pa, String name, String message) {
        return G2OrderRoutes.need(pa, name, message);
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s.replace("+", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A sign-in answer: a new token in the envelope (BaseTokenObserver keeps it) and the user as LoginVO. */
    private static BackendServer.Raw signedIn(Store db, JsonObject u) {
        String token = "g2-token-" + Json.str(u, "id") + "-" + db.newId();
        u.addProperty("token", token);
        return new BackendServer.Raw(Json.obj("errcode", "01", "errmsg", "登录成功", "result", true, "token", token, "data", profile(u)));
    }

    /** The code last sent to the mobile must be given (the G3 and cleaning verify-code paths write verify_codes). */
    private static void checkCode(Store db, String mobile, String code) {
        String sent = db.verifyCode(mobile);
        if (sent == null || !sent.equals(code)) throw new G2OrderRoutes.G2Fail("02", "验证码错误");
    }

    /**
     * The order as G2's order lists read it (GuestOrderVO): its house name as hotelname, its id as orderno when none,
     * and the stay and room type of its first room.
     */
    static JsonObject guestOrder(JsonObject row) {
        JsonObject order = row.getAsJsonObject("order").deepCopy();
        if (!order.has("hotelname")) order.addProperty("hotelname", Json.str(order, "name"));
        if (!order.has("orderno")) order.addProperty("orderno", Json.str(row, "id"));
        JsonArray rooms = row.getAsJsonArray("rooms");
        if (rooms != null && rooms.size() > 0) Json.copy(rooms.get(0).getAsJsonObject(), order, "checkin_time", "checkout_time", "daynum", "room_type");
        return order;
    }

    /**
     * A G3 order of the user, as guest or landlord (G3's order messages, which G2's message tab lists too, name
     * them), read as G2's order detail; null when there is none.
     */
    static JsonObject g3Order(Store db, JsonObject u, String id) {
        JsonObject o = db.find("orders", "id", id);
        if (o == null || !Json.str(u, "id").equals(Json.str(o, "user_id")) && !Json.str(u, "id").equals(Json.str(o, "landlord_id"))) return null;
        boolean hotel = "hotel".equals(Json.str(o, "house_type"));
        JsonObject place = db.find(hotel ? "hotels" : "houses", "id", Json.str(o, "house_id")), guest = db.find("users", "id", Json.str(o, "user_id"));
        String type = hotel ? "01" : "00", in = Json.str(o, "check_in_date"), out = Json.str(o, "check_out_date"), total = G2OrderRoutes.format(G2OrderRoutes.money(Json.str(o, "total_amount")));
        String status = Json.str(o, "status"), g2Status = "unconfirmed".equals(status) ? "00" : "unpaid".equals(status) ? "01" : "paid".equals(status) || "cancel_pending".equals(status) ? "02"
                : "checked_in".equals(status) ? "03" : "completed".equals(status) ? "20" : "rejected".equals(status) ? "91" : "90";
        JsonObject order = Json.obj("id", id, "user_id", Json.str(o, "user_id"), "type", type, "status", g2Status, "cancel_edit_flag", "cancel_pending".equals(status) ? "01" : "",
                "name", Json.str(o, "house_name"), "address", Json.str(place, "address"), "user_phone", Json.str(guest, "mobile"), "h_phone", "4001234567",
                "keys_app_hotel_id", G2OrderRoutes.g2Id(Json.str(o, "house_id")), "total_room_num", "1", "total_room_price", total, "total_pay_price", total,
                "bb_work_day_price", Json.str(place, "price"), "orderno", Json.str(o, "order_no"), "channel", "app", "img", "",
                // G3 keeps no confirmation time: the payment countdown starts when the order is read
                "steward_confirm_date", LandlordRoutes.or(o, "create_time", LocalDateTime.now().format(GuestOrderRoutes.TIME)));
        JsonObject room = Json.obj("id", id + "1", "keys_app_order_id", id, "keys_app_room_id", G2OrderRoutes.g2Id(Json.str(o, "house_id")), "room_type", Json.str(o, "house_name"),
                "type", type, "checkin_time", in, "checkout_time", out, "daynum", G2OrderRoutes.nights(in, out), "guest_num", Json.str(o, "guest_count"),
                "room_price", total, "status", "00", "special_requirements", "", "guests", new JsonArray(), "beds", new JsonArray());
        JsonArray rooms = new JsonArray();
        rooms.add(room);
        return Json.obj("id", id, "user_id", Json.str(o, "user_id"), "order", order, "rooms", rooms,
                "payDetail", Json.obj("pay_price", G2OrderRoutes.money(total), "coupon_price", 0, "benefit_price", 0, "card_price", 0));
    }

    private static JsonObject profile(JsonObject u) {
        String nick = Json.str(u, "nick_name");
        return Json.obj("userid", Json.str(u, "id"), "telephone", Json.str(u, "mobile"),
                "lastname", u.has("lastname") ? Json.str(u, "lastname") : nick, "firstname", u.has("firstname") ? Json.str(u, "firstname") : "",
                "sex", u.has("sex") ? Json.str(u, "sex") : Json.str(u, "gender"), "email", Json.str(u, "email"),
                "card_type", Json.str(u, "card_type"), "card_id", Json.str(u, "card_no"), "photo", Json.str(u, "avatar"),
                "invite_code", Json.str(u, "invite_code"), "invite_count", u.has("invite_count") ? Json.str(u, "invite_count") : "0",
                "redomchar", Json.str(u, "random"));
    }

    private static double balance(Store db, String uid) {
        JsonArray rows = db.where("wallet_details", "user_id", uid);
        return rows.size() == 0 ? 0 : money(Json.str(rows.get(rows.size() - 1).getAsJsonObject(), "balance"));
    }

    /** One page ("page" from 1, "pagesize") of the list; the whole list without them. */
    private static JsonArray page(JsonArray all, JsonObject pa) {
        int size = numberOf(pa, "pagesize", all.size()), from = (numberOf(pa, "page", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    private static int numberOf(JsonObject pa, String name, int def) {
        try {
            return Integer.parseInt(Json.str(pa, name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A B&B ("houses") or hotel ("hotels") row as G2's house list item, marked when the user keeps it. */
    private static JsonObject house(Store db, String id, JsonObject u) {
        id = G2OrderRoutes.storeId(id);
        JsonObject h = db.find("houses", "id", id);
        boolean hotel = h == null;
        if (hotel) h = db.find("hotels", "id", id);
        if (h == null) return null;
        JsonArray images = h.getAsJsonArray("images");
        boolean kept = false;
        if (u != null) {
            for (JsonElement e : db.where("favorites", "user_id", Json.str(u, "id"))) kept |= id.equals(Json.str(e.getAsJsonObject(), "house_id"));
        }
        return Json.obj("hotelid", G2OrderRoutes.g2Id(id), "h_id", G2OrderRoutes.g2Id(id), "work_day_price", hotel ? "0" : Json.str(h, "price"), "type", hotel ? "01" : "00", "name", Json.str(h, hotel ? "hotel_name" : "house_name"),
                "img_url", images == null || images.size() == 0 ? "" : images.get(0).getAsString(), "price", hotel ? "0" : Json.str(h, "price"),
                "address", Json.str(h, "address"), "city_id", Json.str(h, "city_code"), "latitude", Json.str(h, "latitude"),
                "longitude", Json.str(h, "longitude"), "score", "5", "comment_num", String.valueOf(db.where("comments", "house_id", id).size()),
                "favorite_num", String.valueOf(db.where("favorites", "house_id", id).size()), "iscount", kept ? 1 : 0, "hstatus", Json.str(h, "status"));
    }

    /** The online houses and hotels of the city (all cities when null) whose name holds the word (any when blank). */
    private static JsonArray houses(Store db, JsonObject u, String city, String word) {
        JsonArray out = new JsonArray();
        for (String table : new String[]{"houses", "hotels"}) {
            for (JsonObject h : db.table(table)) {
                String name = Json.str(h, "houses".equals(table) ? "house_name" : "hotel_name");
                if (h.has("status") && !"online".equals(Json.str(h, "status"))) continue;
                if (city != null && !city.isEmpty() && !city.equals(Json.str(h, "city_code"))) continue;
                if (word != null && !word.trim().isEmpty() && (name == null || !name.contains(word.trim()))) continue;
                out.add(house(db, Json.str(h, "id"), u));
            }
        }
        return out;
    }

    private static JsonArray activities(Store db, String city) {
        JsonArray out = new JsonArray();
        for (JsonObject a : db.table("activities")) {
            String at = Json.str(a, "city_code");
            if (G2OrderRoutes.blank(at) || G2OrderRoutes.blank(city) || at.equals(city)) {
                out.add(Json.obj("id", Json.str(a, "id"), "title", Json.str(a, "title"), "image", Json.str(a, "activity_image"),
                        "img_url1", Json.str(a, "activity_image"), "url", Json.str(a, "activity_url")));
            }
        }
        return out;
    }

    /**
     * The five paths of one kind of frequent information (find, save, update, delete, make default): G2 names and
     * stored names pair up in names (G2 name, stored name, ...).
     */
    private static void always(BackendServer s, Store db, String kind, String table, String[] names, String defaultPath,
                               String deletePath, String findPath, String savePath, String updatePath) {
        on(s, "keys/" + findPath, (f, pa) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where(table, "user_id", Json.str(user(db, f), "id"))) {
                JsonObject row = e.getAsJsonObject(), vo = Json.obj("id", Json.str(row, "id"), "user_id", Json.str(row, "user_id"));
                for (int i = 0; i < names.length; i += 2) if (row.has(names[i + 1])) vo.add(names[i], row.get(names[i + 1]).deepCopy());
                // G2 reads a person's default as the number 1, an address's or invoice title's as "01"
                if (!"Person".equals(kind) && "1".equals(Json.str(vo, "default_item"))) vo.addProperty("default_item", "01");
                // a person's card name follows its card type (G2's 01, G3's 2: a passport) unless one was saved
                if ("Person".equals(kind) && !vo.has("card_name")) vo.addProperty("card_name", "01".equals(Json.str(vo, "card_type")) || "2".equals(Json.str(vo, "card_type")) ? "护照" : "身份证");
                out.add(vo);
            }
            return out;
        });
        on(s, "keys/" + savePath, (f, pa) -> {
            JsonObject u = user(db, f);
            need(pa, names[0], "请填写完整信息");
            JsonObject row = Json.obj("user_id", Json.str(u, "id"));
            for (int i = 0; i < names.length; i += 2) if (pa.has(names[i])) row.add(names[i + 1], pa.get(names[i]).deepCopy());
            if (db.where(table, "user_id", Json.str(u, "id")).size() == 0) row.addProperty("default_item", "1");
            if ("1".equals(Json.str(row, "default_item"))) clearDefault(db, table, Json.str(u, "id"));
            db.insert(table, row);
            return null;
        });
        on(s, "keys/" + updatePath, (f, pa) -> {
            JsonObject row = own(db, table, user(db, f), need(pa, "id", "缺少" + kind));
            if ("1".equals(Json.str(pa, "default_item"))) clearDefault(db, table, Json.str(row, "user_id"));
            for (int i = 0; i < names.length; i += 2) if (pa.has(names[i])) row.add(names[i + 1], pa.get(names[i]).deepCopy());
            return null;
        });
        on(s, "keys/" + deletePath, (f, pa) -> {
            JsonObject row = own(db, table, user(db, f), need(pa, "id", "缺少" + kind));
            db.table(table).remove(row);
            return null;
        });
        on(s, "keys/appAlways/" + defaultPath, (f, pa) -> {
            JsonObject row = own(db, table, user(db, f), need(pa, "id", "缺少" + kind));
            clearDefault(db, table, Json.str(row, "user_id"));
            row.addProperty("default_item", "1");
            return null;
        });
    }

    private static JsonObject own(Store db, String table, JsonObject u, String id) {
        JsonObject row = db.find(table, "id", id);
        if (row == null || !Json.str(u, "id").equals(Json.str(row, "user_id"))) throw new G2OrderRoutes.G2Fail("02", "信息不存在");
        return row;
    }

    private static void clearDefault(Store db, String table, String uid) {
        for (JsonElement e : db.where(table, "user_id", uid)) e.getAsJsonObject().addProperty("default_item", "0");
    }
}
