/*
 * Runnable that assigns transition names pairwise: for each index below count, the view at that
 * index in views gets the name at the same index in names, and the same is done for targetViews
 * with targetNames.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.view.ViewCompat;

public class TransitionNameSetter implements Runnable {
    public final int count;
    public final ArrayList views;
    public final ArrayList names;
    public final ArrayList targetViews;
    public final ArrayList targetNames;

    public TransitionNameSetter(FragmentTransitionImpl transitionImpl, int count, ArrayList views, ArrayList names, ArrayList targetViews, ArrayList targetNames) {
        this.count = count;
        this.views = views;
        this.names = names;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public void run() {
        // All four lists need at least count entries: count 2 touches indexes 0 and 1 in each, and
        // a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < this.count; i++) {
            View view = (View) this.views.get(i);
            String name = (String) this.names.get(i);
            view.setTransitionName(name);
            ((View) this.targetViews.get(i)).setTransitionName((String) this.targetNames.get(i));
        }
    }
}
