/*
 * Stands in for the app's server: its data store. The tables are lists of Gson JsonObjects loaded from
 * seed.json and changed in memory by the endpoint classes (Users, Papers, Social); plus the static JSON,
 * reply and paging helpers they share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class Db {
    /** Rows per page for every paged list. */
    static final int PAGE_SIZE = 5;
    /** Stored URLs of this server begin with BASE; it becomes http://host:port/ when a reply is written. */
    static final String BASE = "{base}";

    final JsonObject settings;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Served files by path below files/ (uploads, generated papers, books and pictures). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Last text "sent by SMS" to each mobile (OTPs, new passwords). */
    final Map<String, String> sms = new ConcurrentHashMap<>();
    private int seq = 1000;

    Db() throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        settings = seed.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject row : all(table)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds a row with a fresh numeric id (ids are unique across all tables). */
    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(++seq));
        all(table).add(0, row);
        return row;
    }

    String setting(String key) {
        return s(settings, key);
    }

    /** Name of a row of a table by id ("" when unknown). */
    String name(String table, String id) {
        JsonObject row = byId(table, id);
        return row == null ? "" : s(row, "name");
    }

    /** Keeps an uploaded file and returns its URL. */
    String save(StubServer.Upload upload) {
        String path = "up/" + (++seq) + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, upload.data);
        return BASE + "files/" + path;
    }

    // ---- JSON helpers ----

    /** The given fields of a row, as strings. */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(row, k));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        return num(s(o, key));
    }

    static int num(String v) {
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static boolean has(JsonArray a, String value) {
        return a.contains(new JsonPrimitive(value));
    }

    /** Builds an object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.add(k, v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
            }
        }
        return o;
    }

    static JsonArray list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject ok(String message, JsonElement result) {
        return obj("ResponseSuccess", true, "ResponseMessage", message, "ResponseResult", result);
    }

    /** A failure: ResponseSuccess false with a message and no result. */
    static JsonObject fail(String message) {
        return obj("ResponseSuccess", false, "ResponseMessage", message);
    }

    /** Number of pages of a list (at least 1). */
    static int pages(List<?> rows) {
        return Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Rows of page number page (1-based). */
    static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    static boolean any(String filter) {
        return filter == null || filter.isEmpty() || filter.equalsIgnoreCase("all");
    }

    /** True when filter is "all"/empty or equals value. */
    static boolean match(String filter, String value) {
        return any(filter) || filter.equalsIgnoreCase(value);
    }

    /** True when search is "all"/empty or some text contains it (ignoring case). */
    static boolean search(String search, String... texts) {
        if (any(search)) {
            return true;
        }
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    static String today(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }
}
