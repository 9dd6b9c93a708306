// Backend stand-in: the server's state, in-memory tables of JSON rows seeded from backend-seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public Store() {
        reset();
    }

    /** Drops all changes: the tables hold the seed again. */
    public synchronized void reset() {
        tables.clear();
        try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) table(t.getKey()).add(row.getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed.json not readable", e);
        }
    }

    /** The live rows of a table (created empty on first use); change them in place. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(Json.str(row, field))) return row;
        }
        return null;
    }

    /** All rows whose field equals value, in table order, as a JSON array of the live rows. */
    public synchronized JsonArray where(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(Json.str(row, field))) out.add(row);
        }
        return out;
    }

    /** Adds the row, giving it a new "id" when it has none, and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", newId());
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose field equals value; returns how many. */
    public synchronized int remove(String table, String field, String value) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(row -> value != null && value.equals(Json.str(row, field)));
        return before - rows.size();
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The last verify code sent to the mobile (for tests, which read what the SMS would have carried). */
    public synchronized String verifyCode(String mobile) {
        List<JsonObject> codes = table("verify_codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (mobile.equals(Json.str(codes.get(i), "mobile"))) return Json.str(codes.get(i), "code");
        }
        return null;
    }
}
