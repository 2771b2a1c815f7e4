package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database: a small in-memory replacement of its server, one
 * tree for the process. A node is a String (or another leaf value) or a TreeMap of child nodes; a
 * node without value or children does not exist. Every write copies the maps on its path, so a
 * snapshot keeps the tree as it was. Listeners hear of a change at, above or under their node, on
 * the main looper after the call returns, as Firebase delivers them.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;
    private long lastKey;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized String newKey() {
        return String.format("-%019d", ++lastKey);
    }

    synchronized void write(String path, Object value) {
        root = put(root, keys(path), 0, toNode(value));
        for (Registration registration : registrations) {
            if (path.isEmpty() || registration.path.isEmpty() || path.equals(registration.path)
                    || path.startsWith(registration.path + "/") || registration.path.startsWith(path + "/")) {
                deliver(registration);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, once);
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        registrations.removeIf(r -> r.path.equals(path) && r.listener == listener);
    }

    private void deliver(Registration registration) {
        DataSnapshot snapshot = new DataSnapshot(keyOf(registration.path), DataSnapshot.find(root, keys(registration.path)));
        mainHandler.post(() -> {
            synchronized (this) {
                if (!registrations.contains(registration)) {
                    return;
                }
                if (registration.once) {
                    registrations.remove(registration);
                }
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    /** The last key of a path; null for the root. */
    static String keyOf(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int index, Object value) {
        if (index == keys.length) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(keys[index]), keys, index + 1, value);
        if (child == null) {
            map.remove(keys[index]);
        } else {
            map.put(keys[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object toNode(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = toNode(entry.getValue());
            if (child != null) {
                map.put(String.valueOf(entry.getKey()), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean once;

        Registration(String path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }
}
