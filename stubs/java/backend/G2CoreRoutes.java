// Backend stand-in: the paths that G2's core calls: gift cards, tokens, common lookups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * G2 posts form fields (token, pa = the AES-encrypted JSON parameters) and reads the envelope
 * {"errcode":"01","errmsg":...,"data":...}; errcode "93" signs the user out (an unknown or missing token), any
 * other code is an error shown from errmsg. Gift cards are the "gift_cards" rows (G3's): a card bound to a user
 * has user_id; "available" is what is left on it, usable until expire_date.
 */
final class G2CoreRoutes {
    private G2CoreRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.store;
        // type 1: the cards that can pay (money left, not expired); type 2: used up or expired.
        s.on("keys/appCard/findBindCards", r -> {
            JsonObject form = form(r);
            JsonObject u = db.find("users", "token", Json.str(form, "token"));
            if (u == null || Json.str(form, "token") == null) return envelope("93", "登录已过期，请重新登录", null);
            JsonObject pa = pa(form);
            String type = Json.str(pa, "type");
            if (!"1".equals(type) && !"2".equals(type)) return envelope("02", "参数异常", null);
            JsonArray cards = new JsonArray();
            for (JsonElement e : db.where("gift_cards", "user_id", Json.str(u, "id"))) {
                JsonObject card = e.getAsJsonObject();
                if (usable(card) == "1".equals(type)) cards.add(bean(card));
            }
            return envelope("01", "操作成功", cards.size() == 0 ? null : cards);
        });
    }

    static boolean usable(JsonObject card) {
        String expire = Json.str(card, "expire_date");
        return Double.parseDouble(Json.str(card, "available")) > 0
                && (expire == null || !LocalDate.parse(expire).isBefore(LocalDate.now()));
    }

    /** A card as G2's GiftCardBean reads it. */
    static JsonObject bean(JsonObject card) {
        return Json.obj("id", Json.str(card, "id"), "keys_app_user_id", Json.str(card, "user_id"), "code", Json.str(card, "code"),
                "amount", Json.str(card, "amount"), "left_amount", Json.str(card, "available"),
                "start_date", Json.str(card, "activation_date"), "end_date", Json.str(card, "expire_date"));
    }

    static BackendServer.Raw envelope(String code, String message, Object data) {
        return new BackendServer.Raw(Json.obj("errcode", code, "errmsg", message, "result", "01".equals(code), "data", data));
    }

    /** The urlencoded form fields of the body and the query parameters. */
    static JsonObject form(Req r) {
        JsonObject form = new JsonObject();
        r.fields.forEach(form::addProperty);
        if (r.raw != null && !r.raw.trim().startsWith("{") && r.raw.contains("=")) {
            for (String pair : r.raw.trim().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The decrypted "pa" parameters; empty when none were sent. */
    static JsonObject pa(JsonObject form) {
        String text = Json.str(form, "pa");
        JsonElement e = text == null || text.isEmpty() ? null : Req.parse(Req.decrypt(text));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
