// Backend stand-in: the guest's personal center (account and security, profile, collection, common guests,
// addresses and invoice titles, invoices, order counts, wallet, recharge, coupons, gift cards).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

final class GuestPersonalRoutes {
    private GuestPersonalRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.store;
        s.on("User/ResetPassword", r -> {
            JsonObject user = db.find("users", "mobile", r.need("mobile", "请填写手机号"));
            if (user == null) throw new Fail("0001", "该手机号尚未注册");
            String code = r.need("verify_code", "请填写验证码");
            boolean ok = false;
            for (JsonElement e : db.where("verify_codes", "mobile", Json.str(user, "mobile"))) {
                JsonObject c = e.getAsJsonObject();
                ok |= code.equals(Json.str(c, "code")) && (r.str("sms_no") == null || r.str("sms_no").equals(Json.str(c, "sms_no")));
            }
            if (!ok) throw new Fail("0001", "验证码错误");
            user.addProperty("password", r.need("password", "请填写密码"));
            return null;
        });
        for (String f : new String[]{"nick_name", "gender", "birthday", "email"}) {
            String path = "User/Edit" + Arrays.stream(f.split("_")).map(w -> w.substring(0, 1).toUpperCase() + w.substring(1))
                    .reduce("", String::concat);
            s.on(path, r -> {
                JsonObject user = r.user();
                user.addProperty(f, r.need(f, "请填写完整信息"));
                return Json.without(user, "password", "token");
            });
        }
        s.on("User/EditAvatar", r -> {
            JsonObject user = user(db, Req.decrypt(r.need("user_id", "缺少用户")));
            if (r.files.isEmpty()) throw new Fail("0001", "请选择头像");
            String name = "avatar-" + Json.str(user, "id") + "-" + db.newId() + ".jpg";
            user.addProperty("avatar", name);
            r.message = name;
            return null;
        });
        s.on("User/CheckCertification", r -> {
            String status = certStatus(r.user());
            if (!"0000".equals(status)) throw new Fail(status, "0001".equals(status) ? "审核中" : "未实名认证");
            r.message = "已实名认证";
            return null;
        });
        s.on("User/GetVerifyInfo", r -> {
            JsonObject user = r.user();
            return Json.obj("real_name", Json.str(user, "real_name"), "card_no", Json.str(user, "card_no"));
        });
        s.on("User/VerifyCard", r -> {
            JsonObject user = user(db, Req.decrypt(r.need("user_id", "缺少用户")));
            String name = Req.decrypt(r.need("real_name", "请填写真实姓名")), card = Req.decrypt(r.need("card_no", "请填写身份证号码"));
            if (!card.matches("\\d{17}[\\dXx]")) throw new Fail("0001", "请填写正确的身份证号码");
            if (r.files.isEmpty()) throw new Fail("0001", "请上传身份证正反面图片");
            user.addProperty("real_name", name);
            user.addProperty("card_no", card);
            user.addProperty("card_picture", "card-" + Json.str(user, "id") + ".jpg");
            user.addProperty("cert_status", "0001");
            return null;
        });
        s.on("User/GetThirdAccountList", r -> {
            JsonObject out = Json.obj("wechat", "0", "weibo", "0", "qq", "0");
            for (JsonElement e : db.where("third_accounts", "user_id", Json.str(r.user(), "id"))) {
                out.addProperty(Json.str(e.getAsJsonObject(), "third_type"), "1");
            }
            return out;
        });
        s.on("User/BindThirdAccount", r -> {
            String id = Json.str(r.user(), "id"), type = r.need("third_type", "缺少第三方类型"), openId = r.need("open_id", "缺少第三方账号");
            for (JsonElement e : db.where("third_accounts", "open_id", openId)) {
                JsonObject t = e.getAsJsonObject();
                if (type.equals(Json.str(t, "third_type")) && !id.equals(Json.str(t, "user_id"))) throw new Fail("0002", "该账号已绑定其他用户");
            }
            for (JsonElement e : db.where("third_accounts", "user_id", id)) {
                if (type.equals(Json.str(e.getAsJsonObject(), "third_type"))) e.getAsJsonObject().addProperty("open_id", openId);
            }
            if (db.where("third_accounts", "open_id", openId).size() == 0) {
                db.insert("third_accounts", Json.obj("user_id", id, "third_type", type, "open_id", openId));
            }
            return null;
        });
        s.on("AppOrder/GetOrderCountByStatus", r -> {
            JsonObject counts = Json.obj("to_be_confirm", 0, "to_be_payment", 0, "to_be_checkin", 0, "to_be_critique", 0);
            for (JsonElement e : db.where("orders", "user_id", Json.str(r.user(), "id"))) {
                String st = Json.str(e.getAsJsonObject(), "status");
                String key = "unpaid".equals(st) ? "to_be_payment" : st;
                if (key != null && counts.has(key)) counts.addProperty(key, counts.get(key).getAsInt() + 1);
            }
            return counts;
        });
        s.on("UserFavorite/GetListByUserId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("favorites", "user_id", Json.str(r.user(), "id"))) {
                String houseId = Json.str(e.getAsJsonObject(), "house_id");
                JsonObject h = db.find("houses", "id", houseId), hotel = h == null ? db.find("hotels", "id", houseId) : null;
                if (h == null && hotel == null) continue;
                out.add(h != null
                        ? Json.obj("house_id", houseId, "house_type", "民宿", "name", Json.str(h, "house_name"), "price", Json.str(h, "price"),
                        "image", Json.str(h, "image_url"), "tags", Json.str(h, "room_count") + "室 · 宜住" + Json.str(h, "max_guests") + "人")
                        : Json.obj("house_id", houseId, "house_type", "酒店", "name", Json.str(hotel, "hotel_name"),
                        "image", Json.str(hotel, "image_url"), "tags", Json.str(hotel, "district_name"), "price", minRoomPrice(db, houseId)));
            }
            return out;
        });
        crud(s, "UserGuest", "user_guests", "guest_id", "name", "请填写姓名", "name", "mobile", "card_type", "card_no");
        crud(s, "UserAddress", "user_addresses", "id", "recipient", "请填写收件人", "recipient", "mobile", "province_code", "province_name",
                "city_code", "city_name", "district_code", "district_name", "address", "zip_code");
        crud(s, "UserReimburse", "user_invoices", "id", "title", "请填写发票抬头", "type", "title", "tax_no", "company_address",
                "company_mobile", "bank_name", "bank_account");
        s.on("Invoice/GetInvoiceOrderList", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : db.where("orders", "user_id", Json.str(r.user(), "id"))) {
                JsonObject o = e.getAsJsonObject();
                String st = Json.str(o, "status");
                if (o.has("invoice_no") || "unpaid".equals(st) || String.valueOf(st).contains("cancel")) continue;
                all.add(Json.obj("order_id", Json.str(o, "id"), "house_name", Json.str(o, "house_name"),
                        "checkin_date", Json.str(o, "check_in_date"), "checkout_date", Json.str(o, "check_out_date"),
                        "order_amount", Json.str(o, "total_amount"), "invoice_amount", Json.str(o, "total_amount")));
            }
            int page = Math.max(0, r.num("page_index", 0)), size = 10;
            r.message = String.valueOf((all.size() + size - 1) / size);
            JsonArray out = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), page * size + size); i++) out.add(all.get(i));
            return out;
        });
        s.on("Invoice/Post", r -> {
            String uid = Json.str(r.user(), "id");
            own(db, "user_addresses", r.need("address_id", "请选择收件地址"), uid, "请选择收件地址");
            own(db, "user_invoices", r.need("invoice_id", "请选择发票抬头"), uid, "请选择发票抬头");
            double amount = 0;
            List<String> ids = Arrays.asList(r.need("order_ids", "请选择订单").split(","));
            for (String id : ids) {
                JsonObject o = own(db, "orders", id.trim(), uid, "订单不存在");
                if (o.has("invoice_no")) throw new Fail("0002", "订单已开过发票");
                amount += Double.parseDouble(Json.str(o, "total_amount"));
            }
            JsonObject inv = db.insert("invoices", Json.obj("user_id", uid, "order_ids", r.str("order_ids"), "address_id", r.str("address_id"),
                    "invoice_id", r.str("invoice_id"), "contents", r.str("contents"), "amount", String.format("%.2f", amount),
                    "status", "0", "create_date", now(), "express_name", "", "express_code", ""));
            for (String id : ids) db.find("orders", "id", id.trim()).addProperty("invoice_no", Json.str(inv, "id"));
            return null;
        });
        s.on("Invoice/GetList", r -> db.where("invoices", "user_id", Json.str(r.str("user_id") != null ? r.user() : user(db, r.str("id")), "id")));
        s.on("UserInfo/GetWalletInfo", r -> {
            String uid = Json.str(r.user(), "id");
            double gifts = 0;
            int giftCount = 0, couponCount = 0;
            for (JsonElement e : db.where("gift_cards", "user_id", uid)) {
                if (valid(e.getAsJsonObject(), "expire_date")) {
                    giftCount++;
                    gifts += Double.parseDouble(Json.str(e.getAsJsonObject(), "available"));
                }
            }
            for (JsonElement e : db.where("coupons", "user_id", uid)) couponCount += validCoupon(e.getAsJsonObject()) ? 1 : 0;
            return Json.obj("wallet_balance", balance(db, uid), "gift_count", String.valueOf(giftCount),
                    "gift_amount", String.format("%.2f", gifts), "coupon_count", String.valueOf(couponCount));
        });
        s.on("Recharge/GetList", r -> db.where("wallet_details", "user_id", Json.str(r.user(), "id")));
        s.on("Recharge/GetRechargeInfo", r -> db.table("recharge_options"));
        s.on("Recharge/Recharge", r -> {
            String uid = Json.str(r.user(), "id"), channel = r.need("payment_type", "请选择支付方式");
            double amount;
            if ("system".equals(r.str("type"))) {
                JsonObject option = db.find("recharge_options", "id", r.need("id", "请选择充值金额"));
                if (option == null) throw new Fail("0001", "充值金额不存在");
                amount = Double.parseDouble(Json.str(option, "recharge"));
            } else {
                try {
                    amount = Double.parseDouble(r.need("amount", "请填写充值金额"));
                } catch (NumberFormatException e) {
                    throw new Fail("0001", "请填写正确的充值金额");
                }
                if (amount <= 0) throw new Fail("0001", "请填写正确的充值金额");
            }
            String no = "R" + db.newId();
            db.insert("recharges", Json.obj("order_no", no, "user_id", uid, "amount", String.format("%.2f", amount), "channel", channel, "paid", "0"));
            return Json.obj("id", "ch_" + no, "order_no", no, "amount", Math.round(amount * 100), "channel", channel, "paid", false, "livemode", false);
        });
        s.on("Recharge/GetPaymentStatus", r -> {
            JsonObject rc = db.find("recharges", "order_no", r.raw == null || r.raw.startsWith("{") ? r.need("order_no", "缺少订单号") : r.raw);
            if (rc == null) throw new Fail("0001", "充值订单不存在");
            if (!"1".equals(Json.str(rc, "paid"))) throw new Fail("0002", "充值尚未支付");
            return null;
        });
        s.on("UserCoupon/GetCouponList", r -> {
            boolean enable = !"0".equals(r.str("enable"));
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("coupons", "user_id", Json.str(r.user(), "id"))) {
                JsonObject c = e.getAsJsonObject();
                if (validCoupon(c) != enable) continue;
                out.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "coupon_name"), "promotion", Json.str(c, "amount"),
                        "limit", Json.str(c, "min_amount"), "description", Json.str(c, "description"),
                        "start_date", Json.str(c, "start_date"), "expire_date", Json.str(c, "end_date")));
            }
            return out;
        });
        s.on("UserCoupon/BindCoupon", r -> {
            String uid = Json.str(r.user(), "id");
            JsonObject code = db.find("coupon_codes", "code", r.need("password", "请输入兑换码"));
            if (code == null) throw new Fail("0001", "兑换码无效");
            if (code.has("user_id")) throw new Fail("0002", "兑换码已被使用");
            code.addProperty("user_id", uid);
            JsonObject c = Json.copy(code, Json.obj("user_id", uid, "status", "unused"), "coupon_name", "amount", "min_amount", "description",
                    "start_date", "end_date");
            db.insert("coupons", c);
            return null;
        });
        s.on("Gift/Activation", r -> {
            String uid = Json.str(r.user(), "id");
            JsonObject card = db.find("gift_cards", "password", r.need("password", "请输入礼品卡密码"));
            if (card == null) throw new Fail("0001", "礼品卡密码错误");
            if (card.has("user_id")) throw new Fail("0002", "礼品卡已被绑定");
            card.addProperty("user_id", uid);
            card.addProperty("activation_date", LocalDate.now().toString());
            card.addProperty("expire_date", LocalDate.now().plusMonths(36).toString());
            return null;
        });
        s.on("Gift/GetList", r -> {
            boolean enable = !"0".equals(r.str("enable"));
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("gift_cards", "user_id", Json.str(r.user(), "id"))) {
                if (valid(e.getAsJsonObject(), "expire_date") == enable) out.add(e);
            }
            return out;
        });
    }

    /** List, create, edit, delete and set-default of one kind of the user's common data. */
    private static void crud(BackendServer s, String base, String table, String defaultIdField, String required, String missing, String... fields) {
        Store db = s.store;
        s.on(base + "/GetList", r -> db.where(table, "user_id", Json.str(r.user(), "id")));
        s.on(base + "/Post", r -> {
            String uid = Json.str(r.user(), "id");
            r.need(required, missing);
            JsonObject row = Json.copy(r.json, Json.obj("user_id", uid), fields);
            row.addProperty("default_item", db.where(table, "user_id", uid).size() == 0 ? "1" : "0".equals(r.str("default_item")) ? "0" : "1");
            if ("1".equals(Json.str(row, "default_item"))) clearDefault(db, table, uid);
            return db.insert(table, row);
        });
        s.on(base + "/Patch", r -> {
            String uid = Json.str(r.user(), "id");
            JsonObject row = own(db, table, r.need("id", "缺少编号"), uid, "记录不存在");
            r.need(required, missing);
            Json.copy(r.json, row, fields);
            if (base.equals("UserReimburse") && r.str("bank_account") == null && r.str("back_account") != null) {
                row.addProperty("bank_account", r.str("back_account"));
            }
            return row;
        });
        s.on(base + "/Delete", r -> {
            String id = r.json.size() > 0 ? firstOf(r, "id", "invoice_id", "guest_id") : r.raw;
            if (id == null || db.remove(table, "id", id) == 0) throw new Fail("0001", "记录不存在");
            return null;
        });
        s.on(base + "/SetDefault", r -> {
            String uid = Json.str(r.user(), "id");
            JsonObject row = own(db, table, firstOf(r, defaultIdField, "id"), uid, "记录不存在");
            clearDefault(db, table, uid);
            row.addProperty("default_item", "1");
            return null;
        });
    }

    private static String firstOf(Req r, String... names) {
        for (String n : names) if (r.str(n) != null) return r.str(n);
        return null;
    }

    private static void clearDefault(Store db, String table, String uid) {
        for (JsonElement e : db.where(table, "user_id", uid)) e.getAsJsonObject().addProperty("default_item", "0");
    }

    private static JsonObject own(Store db, String table, String id, String uid, String missing) {
        JsonObject row = db.find(table, "id", id);
        if (row == null || !uid.equals(Json.str(row, "user_id"))) throw new Fail("0001", missing);
        return row;
    }

    private static JsonObject user(Store db, String id) {
        JsonObject u = db.find("users", "id", id);
        if (u == null || Json.str(u, "token") == null) throw new Fail("0401", "登录已过期，请重新登录");
        return u;
    }

    /** 0000 verified, 0001 under review, 0002 not verified. */
    private static String certStatus(JsonObject user) {
        String st = Json.str(user, "cert_status"), card = Json.str(user, "card_no");
        return st != null ? st : card == null || card.isEmpty() ? "0002" : "0000";
    }

    /** The balance after the user's last wallet entry. */
    private static String balance(Store db, String uid) {
        JsonArray rows = db.where("wallet_details", "user_id", uid);
        return rows.size() == 0 ? "0.00" : Json.str(rows.get(rows.size() - 1).getAsJsonObject(), "balance");
    }

    private static String minRoomPrice(Store db, String hotelId) {
        Double min = null;
        for (JsonElement e : db.where("hotel_rooms", "hotel_id", hotelId)) {
            double p = Double.parseDouble(Json.str(e.getAsJsonObject(), "price"));
            min = min == null ? p : Math.min(min, p);
        }
        return min == null ? "0" : String.valueOf(min.intValue());
    }

    private static boolean valid(JsonObject row, String expireField) {
        String d = Json.str(row, expireField);
        return d == null || d.isEmpty() || !LocalDate.parse(d.substring(0, 10)).isBefore(LocalDate.now());
    }

    private static boolean validCoupon(JsonObject c) {
        return "unused".equals(Json.str(c, "status")) && valid(c, "end_date");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
