/*
 * Stand-in for the Firebase Realtime Database snapshot: an immutable copy of one node of the
 * in-process tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public DataSnapshot child(String path) {
        Object child = node;
        String childKey = key;
        for (String part : FirebaseDatabase.split(path)) {
            child = FirebaseDatabase.childOf(child, part);
            childKey = part;
        }
        return new DataSnapshot(childKey, child);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Object> e : FirebaseDatabase.children(node).entrySet()) {
            result.add(new DataSnapshot(e.getKey(), e.getValue()));
        }
        return result;
    }

    /** Maps the node onto the class by field name; null when the node is absent. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) return null;
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(node), valueType);
    }
}
