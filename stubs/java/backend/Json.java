// Backend stand-in: small JSON helpers on Gson for the route files.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Json {
    public static final Gson gson = new Gson();

    private Json() {
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}; values go through Gson (null values are left out). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) o.add((String) keyValues[i], tree(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value);
    }

    /** A field as text (numbers and booleans too); null when absent, null or not a plain value. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A copy of the row without the named fields (e.g. a user without its password). */
    public static JsonObject without(JsonObject o, String... names) {
        JsonObject copy = o.deepCopy();
        for (String n : names) copy.remove(n);
        return copy;
    }

    /** Copies the given fields of from (when present) onto to, and returns to. */
    public static JsonObject copy(JsonObject from, JsonObject to, String... names) {
        for (String n : names) {
            if (from.has(n) && !from.get(n).isJsonNull()) to.add(n, from.get(n).deepCopy());
        }
        return to;
    }
}
