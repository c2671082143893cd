package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (not served by any registry): a collection path in the in-memory
 * store of {@link FirebaseFirestore}.
 */
public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
