/*
 * Logs how a push topic subscription task finished: a debug line on success, and a warning
 * carrying the task's exception on failure.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs whether subscribing to a push topic succeeded.
 */
public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    /**
     * The constructor is private, so this stateless object is the only instance.
     */
    public static final TopicSubscribeListener INSTANCE = new TopicSubscribeListener();

    private TopicSubscribeListener() {
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("TopicSubscribe", "subscribed to topic");
        } else {
            Log.w("TopicSubscribe", "topic subscription failed", task.getException());
        }
    }
}
