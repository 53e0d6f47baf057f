// Part of the firebase-database stand-in (not served): converts between Java objects, the tree's plain values and model classes.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private static final Gson GSON = new Gson();

    /** Firebase's key order: keys that are 32-bit integers first, by number, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static Integer asInt(String key) {
        try {
            return key.matches("-?[0-9]{1,10}") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Any value the app writes (leaf, Map, List, array, model object) as a tree value; empty branches become null. */
    static Object toPlain(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Number) return fromJson(new JsonPrimitive((Number) value));
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if ("timestamp".equals(map.get(".sv"))) return System.currentTimeMillis();
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object v = toPlain(e.getValue());
                if (v != null) out.put(String.valueOf(e.getKey()), v);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection) {
            Map<String, Object> indexed = new HashMap<>();
            int i = 0;
            for (Object o : (Collection<?>) value) indexed.put(String.valueOf(i++), o);
            return toPlain(indexed);
        }
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            BigDecimal number = p.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        Map<String, Object> map = new HashMap<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) map.put(String.valueOf(i), fromJson(array.get(i)));
        } else {
            JsonObject object = json.getAsJsonObject();
            if (object.has(".sv")) return System.currentTimeMillis();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) map.put(e.getKey(), fromJson(e.getValue()));
        }
        return toPlain(map);
    }

    /** A branch keyed 0..n-1 reads back as a list, as in Firebase. */
    private static boolean isArray(Map<?, ?> map) {
        int i = 0;
        for (Object key : map.keySet()) if (!String.valueOf(i++).equals(key)) return false;
        return true;
    }

    static Object toJava(Object plain) {
        if (!(plain instanceof Map)) return plain;
        Map<?, ?> map = (Map<?, ?>) plain;
        if (isArray(map)) {
            List<Object> list = new ArrayList<>();
            for (Object v : map.values()) list.add(toJava(v));
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toJava(e.getValue()));
        return out;
    }

    static <T> T toClass(Object plain, Class<T> type) {
        return plain == null ? null : GSON.fromJson(GSON.toJsonTree(toJava(plain)), type);
    }

    private Values() {
    }
}
