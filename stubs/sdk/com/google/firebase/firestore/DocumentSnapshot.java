package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served by any registry): the fields of one document as read
 * from the in-memory store; a path with no stored document gives a snapshot that does not exist.
 */
public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getString(String field) {
        Object value = data != null ? data.get(field) : null;
        return value instanceof String ? (String) value : null;
    }
}
