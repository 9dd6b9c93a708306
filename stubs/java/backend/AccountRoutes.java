// Backend stand-in: account routes of the foundation and the program's start (verify codes, logins, version, focus push, feedback, third-party binding).
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.store;
        s.on("Common/SendVerifyCode", r -> {
            String mobile = r.need("mobile", "请填写手机号");
            if (!mobile.matches("1\\d{10}")) throw new Fail("0001", "手机号格式不正确");
            JsonObject sent = db.insert("verify_codes", Json.obj("mobile", mobile, "sms_no", db.newId(),
                    "code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)), "client_ip", r.str("client_ip")));
            r.message = Json.str(sent, "sms_no");
            return null;
        });
        s.on("Common/VerifyCode", r -> {
            checkCode(db, r);
            return null;
        });
        s.on("User/LoginByPassword", r -> {
            JsonObject user = db.find("users", "mobile", r.need("mobile", "请填写手机号"));
            if (user == null) throw new Fail("0001", "该手机号尚未注册");
            if (!r.need("password", "请填写密码").equals(Json.str(user, "password"))) throw new Fail("0002", "密码错误");
            return login(r, user);
        });
        s.on("User/LoginByVerifyCode", r -> {
            checkCode(db, r);
            return login(r, userByMobile(db, r.str("mobile"), null, null));
        });
        s.on("Common/CheckVersion", r -> last(db.table("app_versions"), "暂无版本信息"));
        s.on("Main/GetFocusPush", r -> last(db.table("focus_push"), "暂无弹屏"));
        s.on("Feedback/Create", r -> {
            r.need("message", "请填写反馈内容");
            db.insert("feedback", Json.copy(r.json, new JsonObject(), "user_id", "message", "mobile", "name", "email",
                    "device_type", "system_name", "system_version", "app_version", "ip"));
            return null;
        });
        s.on("User/CheckThirdExist", r -> {
            JsonObject bound = third(db, r.need("third_type", "缺少第三方类型"), r.need("open_id", "缺少第三方账号"));
            if (bound == null) throw new Fail("0001", "该第三方账号尚未绑定手机号");
            return login(r, db.find("users", "id", Json.str(bound, "user_id")));
        });
        s.on("User/BindMobile", r -> {
            String type = r.need("third_type", "缺少第三方类型"), openId = r.need("open_id", "缺少第三方账号");
            JsonObject user = userByMobile(db, r.need("mobile", "请填写手机号"), r.str("nick_name"), r.str("avatar"));
            for (Object o : db.where("third_accounts", "user_id", Json.str(user, "id"))) {
                JsonObject t = (JsonObject) o;
                if (type.equals(Json.str(t, "third_type")) && !openId.equals(Json.str(t, "open_id"))) {
                    throw new Fail("0002", "手机号已经被其他账号绑定");
                }
            }
            if (third(db, type, openId) == null) {
                db.insert("third_accounts", Json.obj("user_id", Json.str(user, "id"), "third_type", type, "open_id", openId));
            }
            return login(r, user);
        });
    }

    /** The code sent to the mobile under sms_no must equal the message; else Fail 0002 (what the login screen reads as a wrong code). */
    private static void checkCode(Store db, Req r) {
        String mobile = r.need("mobile", "请填写手机号"), code = r.need("message", "请填写验证码");
        for (Object o : db.where("verify_codes", "mobile", mobile)) {
            JsonObject sent = (JsonObject) o;
            if (Json.str(sent, "sms_no").equals(r.str("sms_no")) && code.equals(Json.str(sent, "code"))) return;
        }
        throw new Fail("0002", "验证码错误");
    }

    /** The user of the mobile; a new guest when the mobile is unknown. */
    private static JsonObject userByMobile(Store db, String mobile, String nickName, String avatar) {
        JsonObject user = db.find("users", "mobile", mobile);
        if (user != null) return user;
        String nick = nickName != null ? nickName : "用户" + mobile.substring(mobile.length() - 4);
        String id = db.newId();
        return db.insert("users", Json.obj("id", id, "mobile", mobile, "role", "guest", "nick_name", nick, "avatar", avatar == null ? "" : avatar,
                "member_level", "1", "random", String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)), "invite_code", "KEYS" + id));
    }

    private static JsonObject third(Store db, String type, String openId) {
        for (Object o : db.where("third_accounts", "open_id", openId)) {
            if (type.equals(Json.str((JsonObject) o, "third_type"))) return (JsonObject) o;
        }
        return null;
    }

    /** A new token for the user: it becomes the return_message, and the user (without secrets) the data. */
    private static JsonObject login(Req r, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        r.message = token;
        return Json.without(user, "password", "token");
    }

    private static JsonObject last(List<JsonObject> rows, String none) {
        if (rows.isEmpty()) throw new Fail("0001", none);
        return rows.get(rows.size() - 1);
    }
}
