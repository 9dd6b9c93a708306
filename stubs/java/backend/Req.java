// Backend stand-in: one decoded request (AES "param" from the JSON body or the query, multipart parts, uploads).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Req {
    static final byte[] KEY = "keys-request-aes".getBytes(StandardCharsets.UTF_8);

    public final String path, method;
    /** The decrypted param as text (a JSON object, or a plain value such as an id); null when none was sent. */
    public final String raw;
    /** The param as an object; empty when the param is no JSON object. */
    public JsonObject json = new JsonObject();
    /** Query parameters and multipart text parts. */
    public final Map<String, String> fields = new HashMap<>();
    /** Uploaded files: file name (or part name) to content. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The return_message of a successful answer. */
    public String message = "success";
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        path = ex.getRequestURI().getPath();
        method = ex.getRequestMethod();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(decodeUrl(pair.substring(0, eq)), decodeUrl(pair.substring(eq + 1)));
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String param = fields.get("param");
        if (type.startsWith("multipart/")) {
            readMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            param = fields.getOrDefault("param", param);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement e = parse(text);
            if (e != null && e.isJsonObject() && e.getAsJsonObject().has("param")) {
                param = Json.str(e.getAsJsonObject(), "param");
            } else if (e != null && e.isJsonObject()) {
                json = e.getAsJsonObject();
            } else {
                param = text;
            }
        }
        raw = param == null ? null : decrypt(param);
        JsonElement e = raw == null ? null : parse(raw);
        if (e != null && e.isJsonObject()) json = e.getAsJsonObject();
    }

    /** A field of the param object, else a query parameter or multipart text part; null if absent. */
    public String str(String name) {
        String v = Json.str(json, name);
        return v != null ? v : fields.get(name);
    }

    public int num(String name, int def) {
        try {
            return (int) Math.round(Double.parseDouble(str(name).trim()));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A field that must be given: Fail 0001 when it is missing or empty. */
    public String need(String name, String messageIfMissing) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw new Fail("0001", messageIfMissing);
        return v;
    }

    /** The signed-in user named by user_id (or token); Fail 0401 (token expired) when there is none. */
    public JsonObject user() {
        String id = str("user_id"), token = str("token");
        JsonObject u = id != null ? store.find("users", "id", id) : token != null ? store.find("users", "token", token) : null;
        if (u == null || Json.str(u, "token") == null) throw new Fail("0401", "登录已过期，请重新登录");
        return u;
    }

    static String decrypt(String s) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(s.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return s;
        }
    }

    static JsonElement parse(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String decodeUrl(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void readMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = name.matcher(head), f = file.matcher(head);
            String partName = n.find() ? n.group(1) : "file";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) files.put(f.group(1).isEmpty() ? partName : f.group(1), bytes);
            else fields.put(partName, new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
