// Stand-in for the Firestore client, which no registry here serves: an in-memory database whose
// collections hold documents; get() gives what set() stored. Only the members the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final Map<String, Map<String, Object>> documents;

    CollectionReference(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    /** A reference to a new document with an automatic id. */
    public DocumentReference document() {
        return new DocumentReference(documents, UUID.randomUUID().toString());
    }

    /** A completed task holding the documents stored so far, in the order they were added. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
        for (Map<String, Object> data : documents.values()) {
            snapshots.add(new QueryDocumentSnapshot(new HashMap<>(data)));
        }
        // Completes at once and keeps insertion order, unlike Firestore, whose get() is
        // asynchronous and orders results by document id.
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
