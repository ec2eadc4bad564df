// Stand-in for the Firestore client, which no registry here serves: an in-memory database whose
// collections hold documents; get() gives what set() stored. Only the members the app calls.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(Map<String, Object> data) {
        super(data);
    }
}
