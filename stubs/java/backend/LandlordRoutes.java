// Backend stand-in: routes of the G3 landlord side (orders, income, receipt accounts, cleaning service).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class LandlordRoutes {
    static final int PAGE = 10;
    /** Order row status: landlord status text, list tab ("0" processing, "1" finished), landlord actions. */
    static final String[][] STATUS = {
            {"unconfirmed", "待确认", "0", "reject,confirm_order"},
            {"unpaid", "待支付", "0", "modify_order_amount,contact_guest"},
            {"paid", "待入住", "0", "contact_guest"},
            {"cancel_pending", "待退款", "0", "confirm_refund_amount"},
            {"completed", "已完成", "1", "view_critique"},
            {"rejected", "已拒绝", "1", ""},
            {"cancelled", "已取消", "1", ""}};

    private LandlordRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.store;
        s.on("AppOrder/GetListByLandlord", r -> {
            String tab = r.str("status");
            JsonArray all = new JsonArray();
            for (JsonElement e : db.where("orders", "landlord_id", r.need("user_id", "缺少用户"))) {
                String[] st = status(e.getAsJsonObject());
                if (tab == null || tab.equals(st[2])) all.add(landlordOrder(db, e.getAsJsonObject(), false));
            }
            return page(r, all);
        });
        s.on("AppOrder/ConfirmOrderByLandlord", r -> {
            JsonObject o = order(db, r);
            String st = Json.str(o, "status"), amount = r.need("confirm_amount", "请填写订单价格");
            if (!"unconfirmed".equals(st) && !"unpaid".equals(st)) throw new Fail("0002", "订单状态已改变");
            if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) throw new Fail("0001", "订单价格不正确");
            o.addProperty("order_amount", amount);
            return touch(o, "unpaid");
        });
        s.on("AppOrder/RejectOrder", r -> {
            JsonObject o = order(db, r);
            if (!"unconfirmed".equals(Json.str(o, "status"))) throw new Fail("0002", "订单状态已改变");
            o.addProperty("reject_reason", r.need("reason", "请选择拒单原因"));
            return touch(o, "rejected");
        });
        s.on("AppOrder/GetCancelFeeByLandlord", r -> {
            return cancelFee(order(db, r));
        });
        s.on("AppOrder/ConfirmCancelAmountByLandlord", r -> {
            JsonObject o = order(db, r);
            if (!"cancel_pending".equals(Json.str(o, "status"))) throw new Fail("0002", "订单状态已改变");
            double refund = Double.parseDouble(r.need("refund_amount", "请填写订单实退金额"));
            if (refund < 0 || refund > amount(o)) throw new Fail("0001", "实退金额不应大于最多可退金额");
            o.addProperty("refund_amount", money(refund));
            return touch(o, "cancelled");
        });
        s.on("AppOrder/GetCritiqueByOrderId", r -> {
            JsonObject c = db.find("comments", "order_id", r.need("order_id", "缺少订单"));
            if (c == null) throw new Fail("0001", "该订单暂无评价");
            JsonObject u = "1".equals(Json.str(c, "anonymous")) ? null : db.find("users", "id", Json.str(c, "user_id"));
            JsonObject answer = c.deepCopy();
            answer.addProperty("user_name", u == null ? "匿名用户" : Json.str(u, "nick_name"));
            answer.addProperty("comment", or(c, "comment", Json.str(c, "content")));
            return answer;
        });
        s.on("UserIncome/GetIncome", r -> {
            double total = 0, settled = 0;
            int count = 0;
            JsonArray months = new JsonArray();
            for (JsonObject o : incomes(db, r.need("user_id", "缺少用户"), null)) {
                count++;
                total += amount(o);
                if ("1".equals(Json.str(o, "settlement"))) settled += amount(o);
                String[] ym = dateOf(o, "checkout_date").split("-");
                JsonObject m = null;
                for (JsonElement e : months) {
                    JsonObject x = e.getAsJsonObject();
                    if (ym[0].equals(Json.str(x, "year")) && ym[1].equals(Json.str(x, "month"))) m = x;
                }
                if (m == null) months.add(m = Json.obj("year", ym[0], "month", ym[1], "order_total", "0"));
                m.addProperty("order_total", String.valueOf(Integer.parseInt(Json.str(m, "order_total")) + 1));
            }
            return Json.obj("income_total", money(total), "order_total", String.valueOf(count), "settlement_total", money(settled),
                    "not_settlement_total", money(total - settled), "month_income_info", months);
        });
        s.on("UserIncome/GetIncomeByMonth", r -> {
            String ym = r.need("year", "缺少年份") + "-" + String.format("%02d", r.num("month", 0));
            JsonArray out = new JsonArray();
            for (JsonObject o : incomes(db, r.need("user_id", "缺少用户"), null)) {
                if (dateOf(o, "checkout_date").startsWith(ym)) out.add(income(db, o));
            }
            return out;
        });
        s.on("UserIncome/GetIncomeDetails", r -> {
            String from = norm(r.str("start_date")), to = norm(r.str("end_date"));
            JsonArray out = new JsonArray();
            for (JsonObject o : incomes(db, r.need("user_id", "缺少用户"), r.str("house_id"))) {
                String d = dateOf(o, "checkout_date");
                if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) out.add(income(db, o));
            }
            return out;
        });
        s.on("CollectingAccount/GetList", r -> db.where("accounts", "user_id", r.need("id", "缺少用户")));
        s.on("CollectingAccount/Post", r -> db.insert("accounts", account(r, Json.obj("user_id", r.need("user_id", "缺少用户")))));
        s.on("CollectingAccount/Patch", r -> {
            JsonObject a = db.find("accounts", "id", r.need("id", "缺少账户"));
            if (a == null) throw new Fail("0001", "收款账户不存在");
            return account(r, a);
        });
        cleaning(s, db);
    }

    private static void cleaning(BackendServer s, Store db) {
        s.on("WmsOrder/GetHouseListByMobile", r -> {
            JsonObject u = db.find("users", "mobile", r.need("mobile", "缺少手机号"));
            JsonArray out = new JsonArray();
            if (u == null) return out;
            for (JsonElement e : db.where("houses", "landlord_id", Json.str(u, "id"))) {
                JsonObject h = e.getAsJsonObject();
                out.add(Json.obj("id", Json.str(h, "id"), "province_name", or(h, "province_name", ""), "city_name", or(h, "city_name", ""),
                        "district_name", or(h, "district_name", ""), "address", or(h, "address", ""), "bedrooms", or(h, "room_count", "1"),
                        "living_rooms", or(h, "living_rooms", "1"), "size", or(h, "size", "60"), "labor_count", or(h, "labor_count", "1")));
            }
            return out;
        });
        s.on("WmsOrder/GetServiceList", r -> db.table("clean_service_types"));
        s.on("WmsOrder/GetLinenList", r -> db.where("clean_goods", "type", "linen"));
        s.on("WmsOrder/GetConsumablesList", r -> db.where("clean_goods", "type", "consumable"));
        s.on("WmsOrder/GetGoodsListByHouseId", r -> {
            JsonObject h = house(db, r.need("house_id", "缺少房源"));
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("clean_goods", "type", "linen")) {
                JsonObject g = e.getAsJsonObject();
                out.add(Json.obj("id", Json.str(g, "id"), "name", Json.str(g, "name"), "sales_price", Json.str(g, "price"),
                        "count", String.valueOf(Integer.parseInt(or(h, "room_count", "1")) * Integer.parseInt(or(g, "per_room", "1")))));
            }
            return out;
        });
        s.on("WmsOrder/GetOrderInventory", r -> {
            JsonArray days = new JsonArray();
            Calendar c = Calendar.getInstance();
            for (int d = 0; d < 7; d++) {
                c.add(Calendar.DATE, 1);
                String date = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(c.getTime());
                JsonArray times = new JsonArray();
                for (int h = 9; h <= 17; h += 2) {
                    String t = String.format("%02d:00", h);
                    boolean taken = false;
                    for (JsonObject o : db.table("clean_orders")) taken |= (date + " " + t).equals(Json.str(o, "appointed_time")) && !"已取消".equals(Json.str(o, "status"));
                    times.add(Json.obj("id", date + t, "time", t, "order_flag", taken ? "0" : "1"));
                }
                days.add(Json.obj("date", date, "time_list", times));
            }
            return days;
        });
        s.on("WmsOrder/GetAmount", r -> amounts(db, r));
        s.on("WmsOrder/CheckDepositPayment", r -> {
            r.message = "1".equals(Json.str(house(db, r.need("house_id", "缺少房源")), "deposit_paid")) ? "0" : "1";
            return null;
        });
        s.on("WmsOrder/GetDepositByHouseId", r -> {
            r.message = String.valueOf(100 * Integer.parseInt(or(house(db, r.need("house_id", "缺少房源")), "room_count", "1")));
            return null;
        });
        s.on("WmsOrder/PaymentDeposit", r -> {
            house(db, r.need("house_id", "缺少房源"));
            return charge(db, "D" + db.newId(), "deposit", r.str("house_id"), r.need("payment_type", "请选择支付方式"));
        });
        s.on("WmsOrder/GetDepositPaymentStatus", r -> paid(db, r));
        s.on("WmsOrder/GetOrderPaymentStatus", r -> paid(db, r));
        s.on("WmsOrder/CreateOrder", r -> {
            String mobile = r.need("mobile", "缺少手机号"), time = r.need("appointed_time", "请选择上门时间");
            JsonObject h = house(db, r.need("house_id", "请选择房源"));
            r.need("server_id", "请选择服务类型");
            for (JsonObject o : db.table("clean_orders")) {
                if (time.equals(Json.str(o, "appointed_time")) && !"已取消".equals(Json.str(o, "status"))) throw new Fail("0002", "该时间段已约满");
            }
            JsonObject a = amounts(db, r);
            String no = "W" + db.newId();
            JsonObject o = db.insert("clean_orders", Json.obj("order_no", no, "mobile", mobile, "house_id", Json.str(h, "id"),
                    "server_id", r.str("server_id"), "server_name", r.str("server_name"), "appointed_time", time, "remark", or(r.json, "remark", ""),
                    "address", or(h, "city_name", "") + or(h, "district_name", "") + or(h, "address", ""), "goods", goods(db, r, "goods_info"),
                    "order_amount", Json.str(a, "order_expenses"), "status", "待支付", "row_version", "1", "cleaning_process", "",
                    "begin_images", new JsonArray(), "end_images", new JsonArray()));
            r.message = Json.str(o, "order_no");
            return null;
        });
        s.on("WmsOrder/CheckUserNeedPayment", r -> {
            r.message = "0";
            for (JsonElement e : db.where("clean_orders", "mobile", r.need("mobile", "缺少手机号"))) {
                if ("待支付".equals(Json.str(e.getAsJsonObject(), "status"))) r.message = "1";
            }
            return null;
        });
        s.on("WmsOrder/PaymentOrder", r -> {
            JsonObject o = db.find("clean_orders", "order_no", r.need("order_no", "缺少订单"));
            if (o == null || !"待支付".equals(Json.str(o, "status"))) throw new Fail("0002", "订单无需支付");
            return charge(db, Json.str(o, "order_no"), "order", Json.str(o, "order_no"), r.need("payment_type", "请选择支付方式"));
        });
        s.on("WmsOrder/GetOrderList", r -> {
            String tab = r.str("status");
            JsonArray all = new JsonArray();
            List<JsonObject> rows = db.table("clean_orders");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject o = rows.get(i);
                String st = Json.str(o, "status");
                if (!r.need("mobile", "缺少手机号").equals(Json.str(o, "mobile"))) continue;
                if ("2".equals(tab) && !"待支付待确认待服务".contains(st) || "3".equals(tab) && !"服务中验收中".contains(st)) continue;
                all.add(Json.without(cleanHeader(o), "begin_images", "end_images", "mobile"));
            }
            return page(r, all);
        });
        s.on("WmsOrder/GetOrderById", r -> cleanDetail(db, cleanOrder(db, "id", r.need("order_id", "缺少订单"))));
        s.on("WmsOrder/GetOrderByOrderNo", r -> cleanDetail(db, cleanOrder(db, "order_no", r.need("order_no", "缺少订单"))));
        s.on("WmsOrder/GetCancelFee", r -> {
            JsonObject o = cleanOrder(db, "id", r.need("order_id", "缺少订单"));
            double total = Double.parseDouble(Json.str(o, "order_amount")), fee = "待服务".equals(Json.str(o, "status")) ? total * 0.2 : 0;
            return Json.obj("order_amount", money(total), "cancel_amount", money(fee), "refund_amount", money(total - fee));
        });
        s.on("WmsOrder/CancelAfterPayment", r -> {
            JsonObject o = cleanOrder(db, "id", r.need("order_id", "缺少订单"));
            version(r, o);
            if (!"待确认待服务".contains(Json.str(o, "status"))) throw new Fail("0002", "订单当前不能取消");
            o.addProperty("cancel_reason", r.need("cancel_reason", "请选择取消原因"));
            return cleanTouch(o, "已取消");
        });
        s.on("WmsOrder/LandlordSetOK", r -> {
            JsonObject o = checking(db, r);
            return Json.obj("order_no", Json.str(cleanTouch(o, "已完成"), "order_no"));
        });
        s.on("WmsOrder/LandlordSetReview", r -> {
            JsonObject o = checking(db, r);
            o.addProperty("review", r.need("review", "请填写验收意见"));
            o.addProperty("cleaning_process", "二次验收");
            return Json.obj("order_no", Json.str(cleanTouch(o, "服务中"), "order_no"));
        });
    }

    static String[] status(JsonObject o) {
        for (String[] st : STATUS) if (st[0].equals(Json.str(o, "status"))) return st;
        return new String[]{Json.str(o, "status"), Json.str(o, "status"), "0", ""};
    }

    /** A landlord's view of an order row: the BaseOrder fields, plus the Order detail fields when detail is set. */
    static JsonObject landlordOrder(Store db, JsonObject o, boolean detail) {
        String[] st = status(o);
        JsonObject h = db.find("houses", "id", Json.str(o, "house_id"));
        if (h == null) h = db.find("hotels", "id", Json.str(o, "hotel_id"));
        if (h == null) h = new JsonObject();
        String in = dateOf(o, "checkin_date"), out = dateOf(o, "checkout_date");
        JsonArray actions = new JsonArray();
        for (String a : st[3].split(",")) if (!a.isEmpty() && (!"view_critique".equals(a) || db.find("comments", "order_id", Json.str(o, "id")) != null)) actions.add(a);
        JsonObject guest = db.find("users", "id", Json.str(o, "user_id"));
        JsonObject v = Json.obj("order_id", Json.str(o, "id"), "order_no", Json.str(o, "order_no"), "house_id", Json.str(o, "house_id"),
                "house_type", "hotel".equals(Json.str(o, "house_type")) ? "酒店" : "民宿", "house_name", Json.str(o, "house_name"),
                "house_image", or(h, "image", ""), "order_status", st[1], "checkin_date", in, "checkout_date", out,
                "day_count", String.valueOf(days(in, out)), "order_amount", money(amount(o)), "action_list", actions,
                "row_version", or(o, "row_version", "1"), "contact_number", or(o, "contact_mobile", guest == null ? "" : Json.str(guest, "mobile")));
        if (!detail) return v;
        JsonObject parts = Json.obj("order_amount", money(amount(o)), "house_amount", money(amount(o)));
        Json.copy(o, parts, "refund_amount", "cancel_amount");
        if ("cancel_pending".equals(Json.str(o, "status")) && !parts.has("refund_amount")) Json.copy(cancelFee(o), parts, "refund_amount");
        for (java.util.Map.Entry<String, JsonElement> e : Json.obj("order_status_text", st[1], "house_address", or(h, "city_name", "") + or(h, "address", ""),
                "max_guest", or(h, "max_guests", ""), "guest_info", o.has("guest_info") ? o.get("guest_info") : new JsonArray(),
                "addition_bed_info", new JsonArray(), "contact_mobile", Json.str(v, "contact_number"), "partial_amount_field", parts,
                "booking_date", or(o, "booking_date", in), "hotel_name", Json.str(h, "hotel_name")).entrySet()) v.add(e.getKey(), e.getValue());
        return Json.copy(o, v, "remark", "free_breakfast");
    }

    /** The amounts of a cancelled order: what was paid, the cancel fee the guest was shown and the rest to refund. */
    static JsonObject cancelFee(JsonObject o) {
        double paid = amount(o), fee = o.has("cancel_amount") ? Double.parseDouble(Json.str(o, "cancel_amount")) : 0;
        return Json.obj("order_amount", money(paid), "cancel_amount", money(fee), "refund_amount", money(paid - fee));
    }

    private static JsonArray page(Req r, JsonArray all) {
        int p = r.num("page_index", 0);
        JsonArray out = new JsonArray();
        for (int i = p * PAGE; i < Math.min(all.size(), (p + 1) * PAGE); i++) out.add(all.get(i));
        r.message = String.valueOf(Math.max(1, (all.size() + PAGE - 1) / PAGE));
        return out;
    }

    private static JsonObject order(Store db, Req r) {
        JsonObject o = db.find("orders", "id", r.need("order_id", "缺少订单"));
        if (o == null) throw new Fail("0001", "订单不存在");
        version(r, o);
        return o;
    }

    private static void version(Req r, JsonObject o) {
        String v = r.str("row_version");
        if (v != null && !v.equals(or(o, "row_version", "1"))) throw new Fail("0003", "订单已更新，请刷新后重试");
    }

    private static JsonObject touch(JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("row_version", String.valueOf(Integer.parseInt(or(o, "row_version", "1")) + 1));
        return null;
    }

    private static JsonObject cleanTouch(JsonObject o, String status) {
        touch(o, status);
        return o;
    }

    /** The landlord's paid or completed orders, optionally of one house. */
    private static List<JsonObject> incomes(Store db, String landlord, String houseId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : db.where("orders", "landlord_id", landlord)) {
            JsonObject o = e.getAsJsonObject();
            if (("paid".equals(Json.str(o, "status")) || "completed".equals(Json.str(o, "status")))
                    && (houseId == null || houseId.isEmpty() || houseId.equals(Json.str(o, "house_id")))) out.add(o);
        }
        return out;
    }

    private static JsonObject income(Store db, JsonObject o) {
        JsonObject a = db.table("accounts").stream().filter(x -> Json.str(o, "landlord_id").equals(Json.str(x, "user_id"))).findFirst().orElse(new JsonObject());
        String in = dateOf(o, "checkin_date"), out = dateOf(o, "checkout_date");
        return Json.obj("order_no", Json.str(o, "order_no"), "settlement", "1".equals(Json.str(o, "settlement")) ? "已结算" : "未结算", "house_name", Json.str(o, "house_name"),
                "checkin_date", in, "checkout_date", out, "house_count", or(o, "house_count", "1"), "day_count", String.valueOf(days(in, out)),
                "order_total", money(amount(o)), "account_name", or(a, "account_name", ""), "account_no", or(a, "account_no", ""),
                "settlement_datetime", or(o, "settlement_datetime", ""), "settlement_account", or(a, "bank_name", ""));
    }

    private static JsonObject account(Req r, JsonObject a) {
        for (String[] f : new String[][]{{"bank_name", "请选择开户银行"}, {"city_name", "请选择开户省市"}, {"branch_name", "请填写支行名称"},
                {"account_no", "请填写收款账号"}, {"account_name", "请填写收款人名称"}}) a.addProperty(f[0], r.need(f[0], f[1]));
        a.addProperty("city_code", or(r.json, "city_code", ""));
        return a;
    }

    private static JsonObject house(Store db, String id) {
        JsonObject h = db.find("houses", "id", id);
        if (h == null) h = db.find("hotels", "id", id);
        if (h == null) throw new Fail("0001", "房源不存在");
        return h;
    }

    /** The order's goods: id, name, type, price and count of each clean good named in the request list. */
    private static JsonArray goods(Store db, Req r, String field) {
        JsonArray out = new JsonArray();
        if (!r.json.has(field) || !r.json.get(field).isJsonArray()) return out;
        for (JsonElement e : r.json.getAsJsonArray(field)) {
            JsonObject g = e.getAsJsonObject(), item = db.find("clean_goods", "id", g.has("good_id") ? Json.str(g, "good_id") : Json.str(g, "id"));
            if (item == null) throw new Fail("0001", "商品不存在");
            int count = Integer.parseInt(or(g, "count", "0"));
            if (count > 0) out.add(Json.copy(item, Json.obj("count", String.valueOf(count)), "id", "name", "type", "price"));
        }
        return out;
    }

    private static JsonObject amounts(Store db, Req r) {
        JsonObject type = db.find("clean_service_types", "id", r.need("server_id", "请选择服务类型"));
        if (type == null) throw new Fail("0001", "服务类型不存在");
        JsonObject h = house(db, r.need("house_id", "请选择房源"));
        double clean = Json.str(type, "name").contains("保洁") ? 80 * Integer.parseInt(or(h, "labor_count", "1")) : 0, linen = 0, cons = 0;
        for (JsonElement e : goods(db, r, r.json.has("goods_info") ? "goods_info" : "goods_list")) {
            JsonObject g = e.getAsJsonObject();
            double sum = Double.parseDouble(Json.str(g, "price")) * Integer.parseInt(Json.str(g, "count"));
            if ("linen".equals(Json.str(g, "type"))) {
                if (Json.str(type, "name").contains("换洗")) linen += sum;
            } else cons += sum;
        }
        return Json.obj("cleaning_expenses", money(clean), "linen_expenses", money(linen), "consumable_expenses", money(cons),
                "order_expenses", money(clean + linen + cons));
    }

    /** A Ping++ style charge, kept unpaid: the billing stand-in never pays. */
    private static JsonObject charge(Store db, String no, String kind, String target, String channel) {
        db.insert("clean_payments", Json.obj("order_no", no, "kind", kind, "target", target, "channel", channel, "paid", "0"));
        return Json.obj("id", "ch_" + db.newId(), "object", "charge", "order_no", no, "channel", channel, "paid", false, "livemode", false);
    }

    private static Object paid(Store db, Req r) {
        String no = r.need("order_no", "缺少订单");
        r.message = "0";
        for (JsonElement e : db.where("clean_payments", "order_no", no)) if ("1".equals(Json.str(e.getAsJsonObject(), "paid"))) r.message = "1";
        return null;
    }

    private static JsonObject cleanOrder(Store db, String field, String value) {
        JsonObject o = db.find("clean_orders", field, value);
        if (o == null) throw new Fail("0001", "订单不存在");
        return o;
    }

    private static JsonObject checking(Store db, Req r) {
        JsonObject o = cleanOrder(db, "id", r.need("order_id", "缺少订单"));
        version(r, o);
        if (!"验收中".equals(Json.str(o, "status"))) throw new Fail("0002", "订单当前不能验收");
        return o;
    }

    private static JsonObject cleanHeader(JsonObject o) {
        JsonObject h = Json.copy(o, new JsonObject(), "order_no", "row_version", "server_name", "status", "address", "appointed_time",
                "order_amount", "cleaning_process", "mobile", "begin_images", "end_images", "begin_datetime", "end_datetime");
        h.addProperty("order_id", Json.str(o, "id"));
        return h;
    }

    private static JsonObject cleanDetail(Store db, JsonObject o) {
        JsonArray linen = new JsonArray(), cons = new JsonArray();
        for (JsonElement e : o.has("goods") ? o.getAsJsonArray("goods") : new JsonArray()) {
            JsonObject g = e.getAsJsonObject();
            ("linen".equals(Json.str(g, "type")) ? linen : cons).add(Json.copy(g, new JsonObject(), "name", "count"));
        }
        return Json.obj("order_header", cleanHeader(o), "linen_list", linen, "consumable_list", cons);
    }

    static String or(JsonObject o, String f, String def) {
        String v = Json.str(o, f);
        return v == null ? def : v;
    }

    static double amount(JsonObject o) {
        String v = Json.str(o, "order_amount");
        return Double.parseDouble(v != null ? v : or(o, "total_amount", "0"));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A date field as yyyy-MM-dd (rows may name it checkin_date or check_in_date). */
    static String dateOf(JsonObject o, String f) {
        return norm(or(o, f, or(o, f.replace("checkin", "check_in").replace("checkout", "check_out"), "")));
    }

    private static String norm(String d) {
        String[] p = d == null ? new String[0] : d.trim().split("[-/ ]");
        return p.length < 3 ? "" : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static long days(String in, String out) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date a = f.parse(in), b = f.parse(out);
            return (b.getTime() - a.getTime()) / 86400000L;
        } catch (Exception e) {
            return 0;
        }
    }
}
