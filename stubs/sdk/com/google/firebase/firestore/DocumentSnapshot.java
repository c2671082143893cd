package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served by any registry): the fields of one document as read
 * from the in-memory store; a path with no stored document gives a snapshot that does not exist.
 */
public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getString(String field) {
        Object value = data != null ? data.get(field) : null;
        return value instanceof String ? (String) value : null;
    }
}
