/*
 * Forwards Glide lifecycle events to each registered image target.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.manager.LifecycleListener;

public final class LifecycleTargetSet implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so a target held nowhere else can be garbage-collected and drops
     * out of the set without explicit removal.
     */
    public final Set<ImageTarget<?>> targets = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public void onDestroy() {
        // Iterates a snapshot copy, so a target may add or remove entries while handling the
        // callback without disturbing the loop.
        for (ImageTarget target : Util.getSnapshot(this.targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (ImageTarget target : Util.getSnapshot(this.targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ImageTarget target : Util.getSnapshot(this.targets)) {
            target.onStop();
        }
    }
}
