package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firebase Realtime Database snapshot: an unchanging node of the in-memory tree.
 * getValue fills a bean through its setters, key "BookName" going to setBookName(String).
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(path.isEmpty() ? key : FirebaseDatabase.keyOf(path), find(value, FirebaseDatabase.keys(path)));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map) || valueType.isInstance(value) || valueType == String.class) {
            // A Map read as String throws ClassCastException here; Firebase throws
            // DatabaseException.
            return valueType.cast(value);
        }
        try {
            T bean = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = entry.getValue();
                try {
                    // The setter must take the value's exact class, unlike Firebase, which
                    // converts numbers.
                    valueType.getMethod("set" + entry.getKey(), child.getClass()).invoke(bean, child);
                } catch (NoSuchMethodException e) {
                    // Like Firebase, a key without a setter is passed over.
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            // Firebase reports a failed conversion with DatabaseException instead.
            throw new IllegalArgumentException("Can't convert to " + valueType.getName(), e);
        }
    }

    static Object find(Object node, String[] keys) {
        for (String k : keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return node;
    }
}
