// Stand-in for the Firestore client, which no registry here serves: an in-memory database whose
// collections hold documents; get() gives what set() stored. Only the members the app calls.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        // Needs no initialized FirebaseApp, unlike Firestore's getInstance(), which throws without
        // one.
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(collections.computeIfAbsent(name, key -> new LinkedHashMap<>()));
    }
}
