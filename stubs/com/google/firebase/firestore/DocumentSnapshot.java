// Stand-in for the Firestore client, which no registry here serves: an in-memory database whose
// collections hold documents; get() gives what set() stored. Only the members the app calls.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public String getString(String field) {
        return (String) data.get(field);
    }
}
