package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Reads an in-app message's HTML from its Firestore document, in the field named after the
 * theme, and hands it to the interactor; a failed read or a missing field hands on null, which
 * closes the message.
 */
public final class FirestoreContentListener implements OnCompleteListener<DocumentSnapshot> {
    public final InAppMessageInteractor interactor;
    public final String field;

    public FirestoreContentListener(InAppMessageInteractor interactor, String field) {
        this.interactor = interactor;
        this.field = field;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        String html = null;
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document != null && document.exists()) {
                html = document.getString(field);
            }
        }
        interactor.onContentLoaded(html);
    }
}
