// Stand-in for the app's backend, which can't be had: one call's request data and caller.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The "data" object of one request (or its multipart form), with typed readers. */
final class Call {
    final Store store;
    final String host;
    final JsonObject data;
    final Multipart form;

    Call(Store store, String host, JsonObject data, Multipart form) {
        this.store = store;
        this.host = host;
        this.data = data;
        this.form = form;
    }

    /** "http://HOST/", where the app reached this server. */
    String base() {
        return "http://" + host + "/";
    }

    /** The picture root the URL prefixes point at, e.g. "http://HOST/files/". */
    String filesRoot() {
        return base() + store.filesPrefix;
    }

    String str(String name) {
        JsonElement e = data.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A string field that must be given and not blank. */
    String need(String name, String what) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) throw new StubServer.Fail(1, "请填写" + what);
        return s.trim();
    }

    int num(String name, int def) {
        JsonElement e = data.get(name);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsInt();
        } catch (RuntimeException notNumber) {
            return def;
        }
    }

    List<String> strings(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = data.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) out.add(x.getAsString());
        }
        return out;
    }

    List<Integer> ints(String name) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = data.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                try {
                    out.add(x.getAsInt());
                } catch (RuntimeException ignored) {
                    // not a number: skipped
                }
            }
        }
        return out;
    }

    /** The caller's user id, or 0 for a guest (no, placeholder or unknown token). */
    int uid() {
        return store.uidOf(str("token"));
    }

    /** The logged-in caller; code 10 for a guest. */
    Store.User user() {
        Store.User u = store.users.get(uid());
        if (u == null) throw new StubServer.Fail(10, "请先登录");
        return u;
    }

    /** Page number, from 1. */
    int page() {
        return Math.max(1, num("page", 1));
    }

    /** Page size from the given field, 10 when absent. */
    int size(String field) {
        int n = num(field, 10);
        return n <= 0 ? 10 : Math.min(n, 100);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A JSON object in insertion order; null values are left out when written. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
