/*
 * Stand-in for the Firebase Realtime Database client and its server: a working, in-process
 * database holding a JSON-like tree for the life of the process. At first use the tree holds the
 * content the real server holds (the DHI questions of quiz.json, beside this file). Listeners are
 * called on the main thread, after the call that registers them returns.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    static final Gson GSON = new Gson();

    private Object root;
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastPushId;

    private FirebaseDatabase() {
        JsonElement content = GSON.fromJson(new InputStreamReader(
                FirebaseDatabase.class.getResourceAsStream("quiz.json"), StandardCharsets.UTF_8), JsonElement.class);
        root = normalize(content);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Accepted: the tree lives for the process either way. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) parts.add(s);
        }
        return parts;
    }

    // ---- the tree -------------------------------------------------------------------------

    /** Turns any value into the tree's form: TreeMap, List, String, Long, Double, Boolean. */
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof JsonElement) {
            JsonElement e = (JsonElement) value;
            if (e.isJsonNull()) return null;
            if (e.isJsonObject()) {
                Map<String, Object> map = new TreeMap<>();
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                    put(map, entry.getKey(), normalize(entry.getValue()));
                }
                return map.isEmpty() ? null : map;
            }
            if (e.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                for (JsonElement item : (JsonArray) e) list.add(normalize(item));
                return list;
            }
            JsonPrimitive p = (JsonPrimitive) e;
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            return normalize(p.getAsNumber());
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(normalize(item));
            return list;
        }
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e15) return (long) d;
            return d;
        }
        // Other objects pass through Gson, so they are mapped by their fields, unlike the Firebase
        // client, which maps public getters and fields and honours its own annotations.
        return normalize(GSON.toJsonTree(value));
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) map.put(key, value);
    }

    static Object childOf(Object node, String key) {
        if (node instanceof Map) return ((Map<?, ?>) node).get(key);
        if (node instanceof List) {
            try {
                int i = Integer.parseInt(key);
                List<?> list = (List<?>) node;
                return i >= 0 && i < list.size() ? list.get(i) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Children in key order (a list's in index order). */
    static Map<String, Object> children(Object node) {
        Map<String, Object> result = new TreeMap<>(FirebaseDatabase::compareKeys);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) result.put((String) e.getKey(), e.getValue());
        } else if (node instanceof List) {
            List<?> list = (List<?>) node;
            for (int i = 0; i < list.size(); i++) if (list.get(i) != null) result.put(String.valueOf(i), list.get(i));
        }
        return result;
    }

    /** Integer keys first, in numeric order, then the others in string order. */
    static int compareKeys(String a, String b) {
        boolean na = a.matches("-?\\d{1,9}"), nb = b.matches("-?\\d{1,9}");
        if (na && nb) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        if (na != nb) return na ? -1 : 1;
        return a.compareTo(b);
    }

    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
            return map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) node) list.add(copy(o));
            return list;
        }
        return node;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) node = childOf(node, key);
        return copy(node);
    }

    synchronized void write(List<String> path, Object value) {
        List<Object[]> before = new ArrayList<>();
        for (Listener l : listeners) {
            if (l.childListener != null && related(l.path, path)) before.add(new Object[]{l, read(l.path)});
        }
        root = replace(root, path, 0, normalize(value));
        for (Listener l : listeners) {
            if (l.valueListener != null && related(l.path, path)) deliverValue(l.path, l.valueListener);
        }
        for (Object[] pair : before) {
            Listener l = (Listener) pair[0];
            deliverChildChanges(l, children(pair[1]), children(read(l.path)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> map;
        if (node instanceof Map) {
            map = (Map<String, Object>) node;
        } else {
            map = new TreeMap<>();
            map.putAll(children(node));
        }
        String key = path.get(depth);
        Object child = replace(map.get(key), path, depth + 1, value);
        if (child == null) map.remove(key); else map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    synchronized String nextPushKey() {
        // Keys are "-" plus base 36 of the larger of the last value plus one and the time in
        // milliseconds times 1000, so their numeric values only rise within the process; the
        // Firebase client's push keys are 20 characters with random bits.
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        return "-" + Long.toString(lastPushId, 36);
    }

    // ---- listeners ------------------------------------------------------------------------

    private static final class Listener {
        final List<String> path;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;

        Listener(List<String> path, ValueEventListener valueListener, ChildEventListener childListener) {
            this.path = path;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    synchronized void addValueListener(List<String> path, ValueEventListener listener, boolean once) {
        if (!once) listeners.add(new Listener(path, listener, null));
        deliverValue(path, listener);
    }

    synchronized void removeListener(List<String> path, Object listener) {
        listeners.removeIf(l -> (l.valueListener == listener || l.childListener == listener) && l.path.equals(path));
    }

    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        Listener l = new Listener(path, null, listener);
        listeners.add(l);
        deliverChildChanges(l, new TreeMap<>(), children(read(path)));
    }

    private void deliverValue(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(keyOf(path), read(path));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    private void deliverChildChanges(Listener l, Map<String, Object> old, Map<String, Object> now) {
        String previous = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
            final String prev = previous;
            if (!old.containsKey(e.getKey())) {
                mainHandler.post(() -> l.childListener.onChildAdded(snapshot, prev));
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                mainHandler.post(() -> l.childListener.onChildChanged(snapshot, prev));
            }
            previous = e.getKey();
        }
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                mainHandler.post(() -> l.childListener.onChildRemoved(snapshot));
            }
        }
    }

    static String keyOf(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
