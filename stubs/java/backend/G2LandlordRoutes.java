// Backend stand-in: the paths that G2's landlord screens call: financial accounts, messages, profit, the
// landlord's orders, rooms and hotels (lists, status, drafts, release, price policies, day prices, photos).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * G2's envelope and request as G2OrderRoutes reads them (form fields token and pa, the AES-encrypted JSON; answer
 * {"errcode":"01","errmsg":...,"result":true,"data":...}; "05" is an empty list, "93" a lost sign-in). The rows are
 * G3's where the same thing is meant: financial accounts are "accounts" (G3's fields account_no, branch_name and
 * city_code, plus G2's type 01 UnionPay / 02 Alipay and is_default 01/00), B&B rooms "houses", hotels "hotels",
 * hotel rooms "hotel_rooms", day prices "prices", messages "messages", paid orders "orders" (profit); the
 * landlord's guest orders are G2OrderRoutes' "g2_orders" whose house or hotel the landlord owns. Drafts are
 * "g2_drafts", saved price policies "g2_often_prices", banks "g2_banks". Room status as G2 shows it: 10 online,
 * 01 in review, 20 offline, 90 rejected; room type 01 hotel room, 02 B&B.
 */
final class G2LandlordRoutes {
    private G2LandlordRoutes() {
    }

    interface Handler {
        Object handle(JsonObject user, JsonObject pa, Req r) throws Exception;
    }

    static void register(BackendServer s) {
        Store db = s.store;
        accounts(s, db);
        on(s, "keys/appUser/findMessage", (u, pa, r) -> messages(db, u));
        // A stored picture, which the G2 edit screens download to send again: placeholder bytes named after it.
        s.on("keys/appImage/downloadImage", r -> new BackendServer.Raw("image " + r.need("imgurl", "缺少图片")));
        profit(s, db);
        orders(s, db);
        rooms(s, db);
        release(s, db);
    }

    /** A G2 path for a signed-in user: the user, the decoded pa and the request go to the handler. */
    private static void on(BackendServer s, String path, Handler h) {
        s.on(path, r -> {
            JsonObject form = G2OrderRoutes.form(r), pa = new JsonObject();
            String text = Json.str(form, "pa");
            if (text != null && !text.isEmpty()) {
                JsonElement e = Req.parse(Req.decrypt(text));
                if (e != null && e.isJsonObject()) pa = e.getAsJsonObject();
            }
            try {
                Object data = h.handle(G2OrderRoutes.user(s.store, form), pa, r);
                if (data instanceof JsonArray && ((JsonArray) data).size() == 0) return G2OrderRoutes.envelope("05", "暂无数据", false, data);
                return G2OrderRoutes.envelope("01", "操作成功", true, data);
            } catch (G2OrderRoutes.G2Fail e) {
                return G2OrderRoutes.envelope(e.code, e.getMessage(), false, null);
            }
        });
    }

    private static String need(JsonObject o, String name, String message) {
        return G2OrderRoutes.need(o, name, message);
    }

    private static String or(JsonObject o, String name, String def) {
        String v = Json.str(o, name);
        return v == null ? def : v;
    }

    private static JsonArray page(List<JsonObject> rows, JsonObject pa) {
        int page = Math.max(1, (int) G2OrderRoutes.money(or(pa, "page", "1"))), size = (int) G2OrderRoutes.money(or(pa, "pagesize", "0"));
        JsonArray out = new JsonArray();
        for (int i = size > 0 ? (page - 1) * size : 0; i < rows.size() && (size <= 0 || i < page * size); i++) out.add(rows.get(i));
        return out;
    }

    // ---- financial accounts ----

    private static void accounts(BackendServer s, Store db) {
        on(s, "keys/appAcount/findByAll", (u, pa, r) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("accounts", "user_id", Json.str(u, "id"))) out.add(accountView(e.getAsJsonObject()));
            if (out.size() == 0) throw new G2OrderRoutes.G2Fail("05", "您还没有添加收款账户");
            return out;
        });
        on(s, "keys/appAcount/saveAcount", (u, pa, r) -> {
            JsonObject a = account(pa, Json.obj("user_id", Json.str(u, "id")));
            if (db.where("accounts", "user_id", Json.str(u, "id")).size() == 0) a.addProperty("is_default", "01");
            db.insert("accounts", a);
            if ("01".equals(Json.str(a, "is_default"))) makeDefault(db, u, a);
            return null;
        });
        on(s, "keys/appAcount/updateAcountById", (u, pa, r) -> {
            JsonObject a = ownAccount(db, u, pa);
            account(pa, a);
            if ("01".equals(Json.str(a, "is_default"))) makeDefault(db, u, a);
            return null;
        });
        on(s, "keys/appAcount/update", (u, pa, r) -> {
            makeDefault(db, u, ownAccount(db, u, pa));
            return null;
        });
        on(s, "keys/appAcount/deleteAcountById", (u, pa, r) -> {
            JsonObject a = ownAccount(db, u, pa);
            db.table("accounts").remove(a);
            JsonArray left = db.where("accounts", "user_id", Json.str(u, "id"));
            if ("01".equals(Json.str(a, "is_default")) && left.size() > 0) makeDefault(db, u, left.get(0).getAsJsonObject());
            return null;
        });
        on(s, "keys/appAlways/findBanks", (u, pa, r) -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : db.table("g2_banks")) out.add(b);
            return out;
        });
    }

    private static JsonObject accountView(JsonObject a) {
        return Json.obj("id", Json.str(a, "id"), "type", Json.str(a, "type"), "is_default", or(a, "is_default", "00"),
                "account_number", Json.str(a, "account_no"), "account_name", Json.str(a, "account_name"), "bank_name", or(a, "bank_name", ""),
                "bank_sub", or(a, "branch_name", ""), "bank_city", or(a, "city_code", ""));
    }

    /** The account fields of the request on the row: Alipay (02) needs number and name, UnionPay (01) the bank too. */
    private static JsonObject account(JsonObject pa, JsonObject a) {
        String type = or(pa, "type", "02");
        if (!"01".equals(type) && !"02".equals(type)) throw new G2OrderRoutes.G2Fail("02", "账户类型错误");
        a.addProperty("type", type);
        a.addProperty("account_no", need(pa, "account_number", "请填写收款账号"));
        a.addProperty("account_name", need(pa, "account_name", "请填写真实姓名"));
        if ("01".equals(type)) {
            a.addProperty("bank_name", need(pa, "bank_name", "请选择开户银行"));
            a.addProperty("city_code", need(pa, "bank_city", "请选择开户城市"));
            a.addProperty("branch_name", need(pa, "bank_sub", "请填写开户支行"));
        } else {
            a.addProperty("bank_name", "支付宝");
            a.addProperty("city_code", "");
            a.addProperty("branch_name", "");
        }
        a.addProperty("is_default", "01".equals(Json.str(pa, "is_default")) ? "01" : or(a, "is_default", "00"));
        return a;
    }

    private static JsonObject ownAccount(Store db, JsonObject u, JsonObject pa) {
        JsonObject a = db.find("accounts", "id", need(pa, "id", "缺少账户"));
        if (a == null || !Json.str(u, "id").equals(Json.str(a, "user_id"))) throw new G2OrderRoutes.G2Fail("02", "收款账户不存在");
        return a;
    }

    private static void makeDefault(Store db, JsonObject u, JsonObject chosen) {
        for (JsonElement e : db.where("accounts", "user_id", Json.str(u, "id"))) {
            e.getAsJsonObject().addProperty("is_default", e.getAsJsonObject() == chosen ? "01" : "00");
        }
    }

    // ---- messages ----

    /** The user's messages grouped by month (ym "yyyy-MM"), newest month first; content_type "00" an order, "01" an activity. */
    private static JsonArray messages(Store db, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.where("messages", "user_id", Json.str(u, "id"))) rows.add(e.getAsJsonObject());
        rows.sort((a, b) -> or(b, "create_time", "").compareTo(or(a, "create_time", "")));
        JsonArray out = new JsonArray();
        JsonObject month = null;
        for (JsonObject m : rows) {
            String ym = or(m, "create_time", "").length() >= 7 ? Json.str(m, "create_time").substring(0, 7) : "";
            if (month == null || !ym.equals(Json.str(month, "ym"))) {
                month = Json.obj("ym", ym, "monthMessage", new JsonArray());
                out.add(month);
            }
            month.getAsJsonArray("monthMessage").add(Json.obj("title", Json.str(m, "title"), "content", Json.str(m, "content"),
                    "create_date", Json.str(m, "create_time"), "content_id", "order".equals(Json.str(m, "sub_type")) ? or(m, "order_id", "") : or(m, "union_id", ""),
                    "content_type", "order".equals(Json.str(m, "sub_type")) ? "00" : "activity".equals(Json.str(m, "sub_type")) ? "01" : ""));
        }
        return out;
    }

    // ---- profit: the landlord's paid and completed orders ----

    private static void profit(BackendServer s, Store db) {
        on(s, "keys/appOrder/getMyprofit", (u, pa, r) -> {
            List<JsonObject> all = incomes(db, u);
            JsonArray months = new JsonArray();
            for (String month : months(all)) {
                List<JsonObject> of = new ArrayList<>();
                for (JsonObject o : all) if (month.equals(month(o))) of.add(o);
                months.add(Json.obj("month", month, "count", String.valueOf(of.size()), "totalprofit", G2OrderRoutes.format(sum(of))));
            }
            return Json.obj("totalcount", String.valueOf(all.size()), "totalprofit", G2OrderRoutes.format(sum(all)), "monthFrofit", months);
        });
        on(s, "keys/appOrder/getMyprofitMonth", (u, pa, r) -> {
            JsonArray out = new JsonArray();
            for (String month : months(incomes(db, u))) out.add(Json.obj("month", month));
            return out;
        });
        on(s, "keys/appOrder/getMyprofitDetail", (u, pa, r) -> {
            String month = need(pa, "month", "请选择月份");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : incomes(db, u)) if (month.equals(month(o))) rows.add(profitRow(o));
            return page(rows, pa);
        });
        on(s, "keys/appOrder/searchMyprofit", (u, pa, r) -> {
            String room = or(pa, "room_id", ""), from = or(pa, "start_time", ""), to = or(pa, "end_time", "");
            if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) throw new G2OrderRoutes.G2Fail("02", "开始时间不能晚于结束时间");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : incomes(db, u)) {
                String in = or(o, "check_in_date", "");
                if ((room.isEmpty() || room.equals(Json.str(o, "house_id"))) && (from.isEmpty() || in.compareTo(from) >= 0)
                        && (to.isEmpty() || in.compareTo(to) <= 0)) rows.add(profitRow(o));
            }
            return page(rows, pa);
        });
    }

    private static List<JsonObject> incomes(Store db, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.where("orders", "landlord_id", Json.str(u, "id"))) {
            JsonObject o = e.getAsJsonObject();
            if ("paid".equals(Json.str(o, "status")) || "completed".equals(Json.str(o, "status"))) out.add(o);
        }
        out.sort((a, b) -> or(b, "check_in_date", "").compareTo(or(a, "check_in_date", "")));
        return out;
    }

    private static String month(JsonObject o) {
        String d = or(o, "check_in_date", "");
        return d.length() >= 7 ? d.substring(0, 7) : d;
    }

    private static List<String> months(List<JsonObject> orders) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : orders) if (!out.contains(month(o))) out.add(month(o));
        return out;
    }

    private static double sum(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject o : orders) total += G2OrderRoutes.money(or(o, "total_amount", "0"));
        return total;
    }

    private static JsonObject profitRow(JsonObject o) {
        return Json.obj("orderno", Json.str(o, "order_no"), "name", Json.str(o, "house_name"), "checkin_time", Json.str(o, "check_in_date"),
                "checkout_time", Json.str(o, "check_out_date"), "price", G2OrderRoutes.format(G2OrderRoutes.money(or(o, "total_amount", "0"))));
    }

    // ---- the landlord's guest orders ----

    private static void orders(BackendServer s, Store db) {
        on(s, "keys/appOrder/findLandlordList", (u, pa, r) -> {
            boolean ended = "OK".equals(Json.str(pa, "status"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : landlordOrders(db, u)) {
                JsonObject order = row.getAsJsonObject("order");
                String status = or(order, "status", "");
                if (ended == (status.equals("20") || status.equals("21") || status.equals("90") || status.equals("91"))) rows.add(listRow(db, row));
            }
            return page(rows, pa);
        });
        on(s, "keys/appOrder/stewardConfirm", (u, pa, r) -> {
            JsonObject order = state(ownOrder(db, u, need(pa, "order_id", "缺少订单")), "00", "该订单已处理");
            String price = Json.str(pa, "total_room_price");
            if (price != null) {
                if (G2OrderRoutes.money(price) <= 0) throw new G2OrderRoutes.G2Fail("02", "请输入正确的价格");
                order.addProperty("total_room_price", G2OrderRoutes.format(G2OrderRoutes.money(price)));
                order.addProperty("total_pay_price", G2OrderRoutes.format(G2OrderRoutes.money(price)));
            }
            order.addProperty("status", "01");
            order.addProperty("steward_confirm_date", LocalDateTime.now().format(G2OrderRoutes.TIME));
            return null;
        });
        on(s, "keys/appOrder/checkOrder", (u, pa, r) -> {
            JsonObject order = state(ownOrder(db, u, need(pa, "order_id", "缺少订单")), "00", "该订单已处理");
            order.addProperty("ischeck", "yes");
            return null;
        });
        on(s, "keys/appOrder/orderReject", (u, pa, r) -> {
            String reason = need(pa, "reason", "请选择拒绝原因");
            JsonObject order = state(ownOrder(db, u, need(pa, "keys_app_order_id", "缺少订单")), "00", "该订单已处理");
            order.addProperty("status", "91");
            order.addProperty("rejectReason", reason);
            return null;
        });
        on(s, "keys/appOrder/checkConfirm", (u, pa, r) -> {
            state(ownOrder(db, u, need(pa, "order_id", "缺少订单")), "02", "该订单不是待入住订单").addProperty("status", "03");
            return null;
        });
        on(s, "keys/appOrder/orderCancelConfirm", (u, pa, r) -> cancelFee(db, u, pa, true));
        on(s, "keys/appOrder/changeRefoundFee", (u, pa, r) -> cancelFee(db, u, pa, false));
        on(s, "keys/appOrder/orderChangeInfo", (u, pa, r) -> {
            JsonObject row = ownOrder(db, u, need(pa, "order_id", "缺少订单"));
            if (!row.has("changeOrder")) throw new G2OrderRoutes.G2Fail("02", "该订单没有更改申请");
            return Json.obj("order", row.get("order"), "changeOrder", row.get("changeOrder"), "rooms", row.get("rooms"), "payDetail", row.get("payDetail"));
        });
        on(s, "keys/appOrder/orderChangeConfirm", (u, pa, r) -> {
            JsonObject row = ownOrder(db, u, need(pa, "id", "缺少订单")), order = row.getAsJsonObject("order");
            if (!"02".equals(Json.str(order, "cancel_edit_flag"))) throw new G2OrderRoutes.G2Fail("02", "该订单没有更改申请");
            boolean agreed = false;
            if (pa.has("rooms")) for (JsonElement e : pa.getAsJsonArray("rooms")) agreed |= "10".equals(Json.str(e.getAsJsonObject(), "status"));
            order.addProperty("cancel_edit_flag", agreed ? "22" : "20");
            JsonObject change = row.has("changeOrder") ? row.getAsJsonObject("changeOrder") : new JsonObject();
            // agreed, the change awaits the guest ("01"), who pays or confirms the landlord's amount
            change.addProperty("status", agreed ? "01" : "90");
            change.addProperty("difference_price", or(pa, "difference_price", "0"));
            if (agreed && !or(pa, "difference_price", "").isEmpty()) change.addProperty("origin_total_pay_price", G2OrderRoutes.format(G2OrderRoutes.money(Json.str(pa, "difference_price"))));
            change.addProperty("steward_confirm_date", LocalDateTime.now().format(G2OrderRoutes.TIME));
            row.add("changeOrder", change);
            return null;
        });
        on(s, "keys/appOrder/changeOriginFee", (u, pa, r) -> {
            JsonObject row = ownOrder(db, u, need(pa, "id", "缺少订单")), order = row.getAsJsonObject("order");
            String flag = or(order, "cancel_edit_flag", "");
            if (!"11".equals(flag) && !"22".equals(flag)) throw new G2OrderRoutes.G2Fail("02", "该订单没有待确认的费用");
            String difference = need(pa, "difference_price", "请输入差价");
            JsonObject change = row.has("changeOrder") ? row.getAsJsonObject("changeOrder") : new JsonObject();
            change.addProperty("difference_price", G2OrderRoutes.format(G2OrderRoutes.money(difference)));
            row.add("changeOrder", change);
            return null;
        });
    }

    /** The g2_orders rows whose house or hotel belongs to the landlord, newest first. */
    private static List<JsonObject> landlordOrders(Store db, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : db.table("g2_orders")) {
            JsonObject order = row.getAsJsonObject("order");
            String place = or(order, "keys_app_hotel_id", "").replaceFirst("^0+", "");
            JsonObject p = "01".equals(Json.str(order, "type")) ? db.find("hotels", "id", place) : db.find("houses", "id", place);
            if (p != null && Json.str(u, "id").equals(Json.str(p, "landlord_id"))) out.add(row);
        }
        out.sort((a, b) -> or(b.getAsJsonObject("order"), "order_date", "").compareTo(or(a.getAsJsonObject("order"), "order_date", "")));
        return out;
    }

    static JsonObject ownOrder(Store db, JsonObject u, String orderId) {
        for (JsonObject row : landlordOrders(db, u)) if (orderId.equals(Json.str(row, "id"))) return row;
        throw new G2OrderRoutes.G2Fail("02", "订单不存在");
    }

    private static JsonObject state(JsonObject row, String status, String message) {
        JsonObject order = row.getAsJsonObject("order");
        if (!status.equals(Json.str(order, "status"))) throw new G2OrderRoutes.G2Fail("02", message);
        return order;
    }

    private static JsonObject listRow(Store db, JsonObject row) {
        JsonObject order = row.getAsJsonObject("order"), list = order.deepCopy();
        JsonArray rooms = row.getAsJsonArray("rooms");
        JsonObject first = rooms != null && rooms.size() > 0 ? rooms.get(0).getAsJsonObject() : new JsonObject();
        JsonObject guest = first.has("guests") && first.getAsJsonArray("guests").size() > 0 ? first.getAsJsonArray("guests").get(0).getAsJsonObject() : new JsonObject();
        list.addProperty("hotelname", Json.str(order, "name"));
        list.addProperty("hoteladdress", Json.str(order, "address"));
        list.addProperty("orderno", or(order, "orderno", Json.str(row, "id")));
        list.addProperty("room_type", Json.str(first, "room_type"));
        list.addProperty("keys_app_room_id", Json.str(first, "keys_app_room_id"));
        list.addProperty("checkin_time", Json.str(first, "checkin_time"));
        list.addProperty("checkout_time", Json.str(first, "checkout_time"));
        list.addProperty("daynum", (int) G2OrderRoutes.money(or(first, "daynum", "0")));
        list.addProperty("user_name", or(guest, "guest_sir_name", ""));
        if (row.has("cancelOrder")) list.add("cancelOrder", row.get("cancelOrder"));
        if (row.has("changeOrder")) list.add("changeOrder", row.get("changeOrder"));
        return list;
    }

    /**
     * The landlord's answer to a cancel request (orderCancelConfirm) or a new fee for it (changeRefoundFee): the fee
     * may not exceed what was paid; an unpaid order is cancelled at once, a paid one waits for the guest (11).
     */
    private static Object cancelFee(Store db, JsonObject u, JsonObject pa, boolean first) {
        JsonObject row = ownOrder(db, u, G2OrderRoutes.blank(Json.str(pa, "order_id")) ? need(pa, "id", "缺少订单") : Json.str(pa, "order_id"));
        JsonObject order = row.getAsJsonObject("order");
        String flag = or(order, "cancel_edit_flag", "");
        if (first ? !"01".equals(flag) : !"01".equals(flag) && !"11".equals(flag)) throw new G2OrderRoutes.G2Fail("02", "该订单没有取消申请");
        double fee = G2OrderRoutes.money(or(pa, "refound_fee", "0")), paid = G2OrderRoutes.money(or(order, "total_pay_price", "0"));
        if (fee < 0 || fee > paid) throw new G2OrderRoutes.G2Fail("02", "扣款金额不能大于订单金额");
        JsonObject cancel = row.has("cancelOrder") ? row.getAsJsonObject("cancelOrder") : new JsonObject();
        cancel.addProperty("refound_fee", G2OrderRoutes.format(fee));
        cancel.addProperty("refound_amount", G2OrderRoutes.format(paid - fee));
        cancel.addProperty("comment", or(pa, "comment", ""));
        row.add("cancelOrder", cancel);
        String status = or(order, "status", "");
        if ("00".equals(status) || "01".equals(status)) {
            order.addProperty("status", "90");
            order.addProperty("cancel_edit_flag", "10");
        } else {
            order.addProperty("cancel_edit_flag", "11");
        }
        return null;
    }

    // ---- rooms and hotels ----

    private static void rooms(BackendServer s, Store db) {
        on(s, "keys/appRoom/findAll_Room_Bb", (u, pa, r) -> page(roomList(db, u, or(pa, "status", "all")), pa));
        on(s, "keys/appRoom/findAllRoomBb", (u, pa, r) -> page(roomList(db, u, or(pa, "status", "all")), new JsonObject()));
        on(s, "keys/appRoom/updataStatus", (u, pa, r) -> {
            JsonObject unit = ownRoom(db, u, pa);
            String now = g2Status(db, unit), to = need(pa, "status", "缺少状态");
            if ("20".equals(to) && !"10".equals(now)) throw new G2OrderRoutes.G2Fail("02", "房源未上线");
            if ("10".equals(to) && !"20".equals(now)) throw new G2OrderRoutes.G2Fail("02", "房源未通过审核");
            unit.addProperty("status", "20".equals(to) ? "offline" : "online");
            return null;
        });
        on(s, "keys/appRoom/delete", (u, pa, r) -> {
            JsonObject unit = ownRoom(db, u, pa);
            if ("10".equals(g2Status(db, unit))) throw new G2OrderRoutes.G2Fail("02", "请先下线房源");
            db.table(unit.has("hotel_id") ? "hotel_rooms" : "houses").remove(unit);
            db.remove("prices", "house_id", Json.str(unit, "id"));
            return null;
        });
        on(s, "keys/appRoom/findReason", (u, pa, r) -> {
            JsonObject unit = ownRoom(db, u, pa);
            if (!"90".equals(g2Status(db, unit))) throw new G2OrderRoutes.G2Fail("02", "该房源没有审核意见");
            return Json.obj("reason", or(unit, "reject_reason", ""));
        });
        on(s, "keys/appRoom/hourseSelling", (u, pa, r) -> {
            JsonObject unit = ownRoom(db, u, Json.obj("id", need(pa, "roomid", "缺少房间")));
            if (!"10".equals(g2Status(db, unit))) throw new G2OrderRoutes.G2Fail("02", "房源未上线");
            unit.addProperty("dump_flag", "1");
            unit.addProperty("on_sale_time", LocalDateTime.now().withNano(0).toLocalTime().toString());
            return null;
        });
        on(s, "keys/appRoom/findHotel", (u, pa, r) -> {
            String name = or(pa, "name", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : db.where("hotels", "landlord_id", Json.str(u, "id"))) {
                JsonObject h = e.getAsJsonObject();
                if (or(h, "hotel_name", "").contains(name)) rows.add(Json.obj("id", Json.str(h, "id"), "type", "01", "name", Json.str(h, "hotel_name"), "address", Json.str(h, "address")));
            }
            return page(rows, pa);
        });
        on(s, "keys/appRoom/findPrice_special", (u, pa, r) -> {
            JsonObject unit = ownRoom(db, u, pa);
            JsonArray out = new JsonArray();
            for (JsonElement e : G2OrderRoutes.prices(db, Json.str(unit, "id"), unit)) {
                JsonObject p = e.getAsJsonObject();
                out.add(Json.obj("date", Json.str(p, "date"), "price", G2OrderRoutes.money(Json.str(p, "price")), "enable", Json.str(p, "enable"),
                        "room_count", p.get("room_count"), "available_count", p.get("available_count")));
            }
            return out;
        });
        on(s, "keys/appRoom/updatePrice", (u, pa, r) -> {
            JsonObject unit = ownRoom(db, u, pa);
            if (!pa.has("price") || pa.getAsJsonArray("price").size() == 0) throw new G2OrderRoutes.G2Fail("02", "请选择日期");
            for (JsonElement e : pa.getAsJsonArray("price")) {
                JsonObject p = e.getAsJsonObject();
                String date = need(p, "date", "请选择日期");
                LocalDate.parse(date);
                if (G2OrderRoutes.money(or(p, "price", "0")) <= 0) throw new G2OrderRoutes.G2Fail("02", "请输入正确的价格");
                JsonObject row = null;
                for (JsonElement x : db.where("prices", "house_id", Json.str(unit, "id"))) if (date.equals(Json.str(x.getAsJsonObject(), "date"))) row = x.getAsJsonObject();
                if (row == null) row = db.insert("prices", Json.obj("house_id", Json.str(unit, "id"), "date", date));
                row.addProperty("price", G2OrderRoutes.format(G2OrderRoutes.money(Json.str(p, "price"))));
                row.addProperty("status", "00".equals(Json.str(p, "enable")) ? "closed" : "available");
            }
            return "";
        });
        on(s, "keys/appRoom/findOftenPrice", (u, pa, r) -> {
            String type = need(pa, "type", "缺少类型");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : db.where("g2_often_prices", "user_id", Json.str(u, "id"))) {
                JsonObject p = e.getAsJsonObject();
                if (type.equals(Json.str(p, "type"))) rows.add(Json.obj("name", Json.str(p, "name"), "type", type, "json_txt", Req.parse(Json.str(p, "json_txt"))));
            }
            return page(rows, pa);
        });
        on(s, "keys/appRoom/saveOftenPrice", (u, pa, r) -> {
            String name = need(pa, "name", "请输入常用价格政策名称"), type = need(pa, "type", "缺少类型");
            String json = pa.has("json_txt") && !pa.get("json_txt").isJsonPrimitive() ? pa.get("json_txt").toString() : need(pa, "json_txt", "缺少价格政策");
            for (JsonElement e : db.where("g2_often_prices", "user_id", Json.str(u, "id"))) {
                if (name.equals(Json.str(e.getAsJsonObject(), "name")) && type.equals(Json.str(e.getAsJsonObject(), "type"))) throw new G2OrderRoutes.G2Fail("02", "该名称已存在");
            }
            return Json.str(db.insert("g2_often_prices", Json.obj("user_id", Json.str(u, "id"), "name", name, "type", type, "json_txt", json)), "id");
        });
    }

    /** The landlord's B&B rooms (type 02) and hotel rooms (type 01) in the list: on, off or all. */
    private static List<JsonObject> roomList(Store db, JsonObject u, String which) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> units = new ArrayList<>();
        for (JsonElement e : db.where("houses", "landlord_id", Json.str(u, "id"))) units.add(e.getAsJsonObject());
        for (JsonElement e : db.where("hotels", "landlord_id", Json.str(u, "id"))) {
            for (JsonElement room : db.where("hotel_rooms", "hotel_id", Json.str(e.getAsJsonObject(), "id"))) units.add(room.getAsJsonObject());
        }
        for (JsonObject unit : units) {
            String status = g2Status(db, unit);
            if (status == null || "on".equals(which) && !"10".equals(status) || "off".equals(which) && "10".equals(status)) continue;
            boolean hotel = unit.has("hotel_id");
            JsonObject h = hotel ? db.find("hotels", "id", Json.str(unit, "hotel_id")) : unit;
            String image = unit.has("images") && unit.getAsJsonArray("images").size() > 0 ? unit.getAsJsonArray("images").get(0).getAsString() : "";
            out.add(Json.obj("id", Json.str(unit, "id"), "type", hotel ? "01" : "02", "status", status, "name", Json.str(unit, hotel ? "room_name" : "house_name"),
                    "hotel_name", Json.str(h, hotel ? "hotel_name" : "house_name"), "address", Json.str(h, "address"), "userid", Json.str(u, "id"),
                    "room_num", or(unit, "room_count", "1"), "max_guest_num", or(unit, "max_guests", "2"), "url", image,
                    "on_sale_flag", "1".equals(Json.str(unit, "dump_flag")) ? "01" : "00", "on_sale_time", or(unit, "on_sale_time", "")));
        }
        return out;
    }

    /** G3's status as G2 shows it; null for a draft. */
    private static String g2Status(Store db, JsonObject unit) {
        switch (LandlordHouseRoutes.status(db, unit)) {
            case "online":
                return "10";
            case "pending":
                return "01";
            case "offline":
                return "20";
            case "rejected":
                return "90";
            default:
                return null;
        }
    }

    /** The landlord's room named by id (and type 01 hotel room / 02 B&B when given). */
    private static JsonObject ownRoom(Store db, JsonObject u, JsonObject pa) {
        String id = need(pa, "id", "缺少房间");
        JsonObject unit = "01".equals(Json.str(pa, "type")) ? null : db.find("houses", "id", id);
        if (unit == null && !"02".equals(Json.str(pa, "type"))) unit = db.find("hotel_rooms", "id", id);
        JsonObject owner = unit == null ? null : unit.has("hotel_id") ? db.find("hotels", "id", Json.str(unit, "hotel_id")) : unit;
        if (owner == null || !Json.str(u, "id").equals(Json.str(owner, "landlord_id"))) throw new G2OrderRoutes.G2Fail("02", "房源不存在");
        return unit;
    }

    // ---- drafts and release ----

    private static void release(BackendServer s, Store db) {
        on(s, "keys/appRoom/findTemporary", (u, pa, r) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.where("g2_drafts", "user_id", Json.str(u, "id"))) out.add(Json.without(e.getAsJsonObject(), "user_id"));
            return out;
        });
        on(s, "keys/appRoom/saveTemporary", (u, pa, r) -> {
            String type = need(pa, "type", "缺少类型");
            if (!pa.has("json_txt") || pa.get("json_txt").isJsonNull()) throw new G2OrderRoutes.G2Fail("02", "没有可保存的内容");
            JsonObject draft = Json.str(pa, "id") == null ? null : db.find("g2_drafts", "id", Json.str(pa, "id"));
            if (draft != null && !Json.str(u, "id").equals(Json.str(draft, "user_id"))) draft = null;
            if (draft == null) draft = db.insert("g2_drafts", Json.obj("user_id", Json.str(u, "id")));
            String json = pa.get("json_txt").isJsonPrimitive() ? pa.get("json_txt").getAsString() : pa.get("json_txt").toString();
            draft.addProperty("type", type);
            draft.addProperty("json_txt", json);
            draft.addProperty("order_by", or(pa, "order_by", "0"));
            draft.addProperty("name", or(pa, "name", ""));
            draft.addProperty("address", or(pa, "address", ""));
            return Json.str(draft, "id");
        });
        on(s, "keys/appRoom/saveBb", (u, pa, r) -> {
            // G2's BbBean: the room's fields in room[0], its name, address and description in room[0].lang.
            JsonObject room = pa.has("room") && pa.getAsJsonArray("room").size() > 0 ? pa.getAsJsonArray("room").get(0).getAsJsonObject() : new JsonObject();
            JsonObject lang = room.has("lang") ? room.getAsJsonObject("lang") : new JsonObject();
            String name = need(lang, "name", "请填写房源标题");
            JsonObject h = db.insert("houses", Json.obj("house_type", "bnb", "landlord_id", Json.str(u, "id"), "status", "pending", "house_name", name));
            Json.copy(lang, h, "address", "description");
            Json.copy(room, h, "city_id", "district_id", "coordinate", "work_day_price", "weekend_day_price", "max_guest_num", "bed_count", "min_stay_num", "deposit");
            Json.copy(pa, h, "room_pz", "bed_info", "check_in_zc", "unsubscribe_zc", "preferential_zc");
            h.addProperty("price", or(room, "work_day_price", "0"));
            dropDraft(db, u, pa);
            return Json.obj("bbId", Json.str(h, "id"));
        });
        on(s, "keys/appRoom/saveHotel", (u, pa, r) -> {
            JsonObject in = first(pa, "hotel"), lang = first(in, "lang");
            String name = need(lang, "name", "请填写酒店名称");
            JsonObject h = db.insert("hotels", Json.obj("house_type", "hotel", "landlord_id", Json.str(u, "id"), "status", "pending", "hotel_name", name));
            Json.copy(lang, h, "address", "description");
            Json.copy(in, h, "city_id", "district_id", "coordinate", "star", "type");
            JsonObject room = pa.has("room") ? saveRoom(db, h, first(pa, "room")) : null;
            if (room != null) Json.copy(pa, room, "bed_info", "room_pz", "check_in_zc", "unsubscribe_zc", "preferential_zc");
            dropDraft(db, u, pa);
            return Json.obj("hotelId", Json.str(h, "id"), "roomId", room == null ? null : Json.str(room, "id"));
        });
        on(s, "keys/appRoom/saveRoom", (u, pa, r) -> {
            JsonObject in = pa.has("room") ? first(pa, "room") : pa;
            JsonObject hotel = db.find("hotels", "id", need(in, "keys_app_hotel_id", "请选择酒店"));
            if (hotel == null || !Json.str(u, "id").equals(Json.str(hotel, "landlord_id"))) throw new G2OrderRoutes.G2Fail("02", "酒店不存在");
            JsonObject room = saveRoom(db, hotel, in);
            if (in != pa) Json.copy(pa, room, "bed_info", "room_pz", "check_in_zc", "unsubscribe_zc", "preferential_zc");
            return Json.obj("roomId", Json.str(room, "id"), "hotelId", Json.str(hotel, "id"), "obj", Json.str(room, "id"));
        });
        on(s, "keys/appRoom/saveStay_policy", (u, pa, r) -> stayPolicy(db, u, pa));
        on(s, "keys/appRoom/updateStay_policy", (u, pa, r) -> stayPolicy(db, u, pa));
        on(s, "keys/appRoom/updateRoom_Basics", (u, pa, r) -> {
            // The basics come in room[0] as G2 names them: a hotel room's type (its name), size and count, a B&B's lang name.
            JsonObject room = pa.has("room") && pa.get("room").isJsonArray() && pa.getAsJsonArray("room").size() > 0 ? pa.getAsJsonArray("room").get(0).getAsJsonObject() : null;
            // A batch (the check-in rule of several rooms) names them comma separated.
            for (JsonObject unit : ownRooms(db, u, pa)) {
                for (String f : pa.keySet()) if (!"id".equals(f) && !"type".equals(f) && !"status".equals(f) && !"landlord_id".equals(f)) unit.add(f, pa.get(f).deepCopy());
                if (pa.has("title")) unit.addProperty(unit.has("hotel_id") ? "room_name" : "house_name", Json.str(pa, "title"));
                if (room != null && unit.has("hotel_id")) {
                    if (Json.str(room, "room_type") != null) unit.addProperty("room_name", Json.str(room, "room_type"));
                    if (Json.str(room, "room_size") != null) unit.addProperty("size", Json.str(room, "room_size"));
                    if (Json.str(room, "room_num") != null) unit.addProperty("room_count", Json.str(room, "room_num"));
                } else if (room != null && room.has("lang") && Json.str(room.getAsJsonObject("lang"), "name") != null) {
                    unit.addProperty("house_name", Json.str(room.getAsJsonObject("lang"), "name"));
                }
                if (pa.has("work_day_price")) unit.addProperty("price", Json.str(pa, "work_day_price"));
                unit.addProperty("status", "pending");
            }
            return null;
        });
        on(s, "keys/appRoom/updatePrice_special", (u, pa, r) -> {
            // The policy screens send the prices in room[0]; a batch names several rooms, comma separated.
            JsonObject in = pa.has("room") && pa.get("room").isJsonArray() && pa.getAsJsonArray("room").size() > 0
                    ? pa.getAsJsonArray("room").get(0).getAsJsonObject() : pa;
            for (JsonObject unit : ownRooms(db, u, pa)) {
                Json.copy(in, unit, "work_day_price", "weekend_day_price", "deposit", "work_day", "weekend_day");
                Json.copy(pa, unit, "preferential_zc", "price_zc");
                if (in.has("work_day_price")) {
                    if (G2OrderRoutes.money(Json.str(in, "work_day_price")) <= 0) throw new G2OrderRoutes.G2Fail("02", "请输入正确的价格");
                    unit.addProperty("price", Json.str(in, "work_day_price"));
                }
                if (pa.has("price") && pa.get("price").isJsonArray()) for (JsonElement e : pa.getAsJsonArray("price")) dayPrice(db, unit, e.getAsJsonObject());
            }
            return null;
        });
        on(s, "keys/appRoom/uploads", (u, pa, r) -> {
            String id = r.fields.get("keys_app_all_id");
            if (id == null || id.isEmpty()) throw new G2OrderRoutes.G2Fail("02", "缺少房源");
            if (r.files.isEmpty()) throw new G2OrderRoutes.G2Fail("02", "请选择图片");
            JsonObject unit = db.find("houses", "id", id);
            if (unit == null) unit = db.find("hotels", "id", id);
            if (unit == null) unit = db.find("hotel_rooms", "id", id);
            if (unit == null) throw new G2OrderRoutes.G2Fail("02", "房源不存在");
            if (!unit.has("images")) unit.add("images", new JsonArray());
            for (String name : r.files.keySet()) unit.getAsJsonArray("images").add("http://img.lodging.example/" + id + "-" + r.fields.getOrDefault("orderby", "0") + "-" + name);
            return null;
        });
    }

    /** One day's price of a room from a price policy's calendar: enable 01 bookable, else closed. */
    private static void dayPrice(Store db, JsonObject unit, JsonObject p) {
        String date = need(p, "date", "请选择日期");
        JsonObject row = null;
        for (JsonElement x : db.where("prices", "house_id", Json.str(unit, "id"))) if (date.equals(Json.str(x.getAsJsonObject(), "date"))) row = x.getAsJsonObject();
        if (row == null) row = db.insert("prices", Json.obj("house_id", Json.str(unit, "id"), "date", date));
        row.addProperty("price", G2OrderRoutes.format(G2OrderRoutes.money(or(p, "price", "0"))));
        row.addProperty("status", "01".equals(Json.str(p, "enable")) ? "available" : "closed");
    }

    /** G2's HotelBean sends the hotel and the room as lists of one: the first entry (or the object itself). */
    private static JsonObject first(JsonObject pa, String name) {
        JsonElement e = pa.get(name);
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject saveRoom(Store db, JsonObject hotel, JsonObject in) {
        // G2's form names the room type in room_type and leaves title empty.
        String name = or(in, "title", "").isEmpty() ? need(in, "room_type", "请填写房型名称") : Json.str(in, "title");
        JsonObject room = db.insert("hotel_rooms", Json.obj("hotel_id", Json.str(hotel, "id"), "status", "pending", "room_name", name,
                "price", or(in, "work_day_price", "0"), "max_guests", or(in, "max_guest_num", "2"), "room_count", or(in, "room_num", "1")));
        Json.copy(in, room, "room_type", "room_size", "bed_info", "room_pz", "check_in_zc", "unsubscribe_zc", "preferential_zc");
        return room;
    }

    /** The landlord's rooms that pa names: one id, or several comma separated for a batch. */
    private static List<JsonObject> ownRooms(Store db, JsonObject u, JsonObject pa) {
        List<JsonObject> rooms = new ArrayList<>();
        for (String id : need(pa, "id", "缺少房间").split(",")) rooms.add(ownRoom(db, u, Json.obj("id", id, "type", Json.str(pa, "type"))));
        return rooms;
    }

    private static Object stayPolicy(Store db, JsonObject u, JsonObject pa) {
        // No room named: the rules are kept as one of the landlord's common check-in policies ("g2_often_checkins").
        if (or(pa, "id", "").isEmpty() && pa.has("check_in_zc")) {
            db.insert("g2_often_checkins", Json.obj("user_id", Json.str(u, "id"), "type", or(pa, "type", ""), "check_in_zc", pa.get("check_in_zc").toString()));
            return null;
        }
        if (!pa.has("check_in_zc")) throw new G2OrderRoutes.G2Fail("02", "请填写入住规则");
        JsonElement zc = pa.get("check_in_zc");
        JsonObject rule = zc.isJsonArray() && zc.getAsJsonArray().size() > 0 ? zc.getAsJsonArray().get(0).getAsJsonObject() : zc.isJsonObject() ? zc.getAsJsonObject() : new JsonObject();
        // A batch names several rooms, comma separated; the times are G3's checkin_time and checkout_time.
        for (JsonObject unit : ownRooms(db, u, pa)) {
            Json.copy(pa, unit, "check_in_zc", "unsubscribe_zc");
            if (Json.str(rule, "earliest_checkin_time") != null) unit.addProperty("checkin_time", Json.str(rule, "earliest_checkin_time"));
            if (Json.str(rule, "latest_checkout_time") != null) unit.addProperty("checkout_time", Json.str(rule, "latest_checkout_time"));
        }
        return null;
    }

    private static void dropDraft(Store db, JsonObject u, JsonObject pa) {
        String hold = Json.str(pa, "holdId");
        JsonObject draft = hold == null ? null : db.find("g2_drafts", "id", hold);
        if (draft != null && Json.str(u, "id").equals(Json.str(draft, "user_id"))) db.table("g2_drafts").remove(draft);
    }
}
