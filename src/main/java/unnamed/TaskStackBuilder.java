/*
 * Collects intents and starts them together as one new task, with the first intent as the root.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    public void startActivities() {
        // An empty list throws IllegalStateException before anything starts.
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intents = this.intents.toArray(new Intent[this.intents.size()]);
        // Only the first intent is copied and flagged, to start a new task, clear any existing one
        // and return to home; the stored intents stay unchanged, so repeated calls behave alike.
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        Context context = this.context;
        Object obj = ResourceConstants.lock;
        context.startActivities(intents, null);
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        // Hands out the backing list's iterator, so removing through it changes the stack itself.
        return intents.iterator();
    }

    public interface SupportParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }
}
