/*
 * Abstract adapter that lets fragment transition code handle transition objects typed as Object,
 * so a subclass for a given transition framework supplies the abstract operations: cloning,
 * targeting, merging and scheduling. The concrete helpers walk view trees. collectVisibleViews and
 * collectTransitionNames gather views recursively, addTransitionTargets appends a view and its
 * descendants breadth-first, and getBoundsOnScreen turns a view into a screen rectangle for an
 * epicenter. runTransition by default just runs its Runnable at once on the calling thread,
 * ignoring the fragment, transition and cancel signal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.core.os.CancellationSignal;

@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapTransitionInSet(Object transition);

    public abstract void setNameOverrides(
            Object transition, ArrayList<View> sharedElementsIn, ArrayList<View> sharedElementsOut);

    public abstract void addTarget(Object transition, View view);

    public abstract void setEpicenter(Object transition, View epicenter);

    public abstract void setEpicenterRect(Object transition, Rect epicenterRect);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract Object mergeTransitionsInSequence(
            Object exitTransition, Object enterTransition, Object sharedElementsTransition);

    public abstract Object mergeTransitionsTogether(
            Object transition1, Object transition2, Object transition3);

    public abstract void removeTarget(Object transition, View view);

    public abstract void replaceTargets(
            Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void scheduleRemoveTargets(
            Object overallTransitionObject,
            Object enterTransition, ArrayList<View> enteringViews,
            Object exitTransition, ArrayList<View> exitingViews,
            Object sharedElementTransition, ArrayList<View> sharedElementsIn);

    public void runTransition(Fragment inFragment,
                              Object transitionObject, CancellationSignal cancelSignal, Runnable runnable) {
        runnable.run();
    }

    public abstract void scheduleHideFragmentView(Object exitTransitionObject, View fragmentView,
                                                  ArrayList<View> exitingViews);

    public abstract void scheduleHideViews(
            Object sharedElementTransitionObject, View container, ArrayList<View> hiddenViews);

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }


    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. A transition group is
     * added as one unit, and its children are not visited. Other groups are never added
     * themselves; they contribute only their visible leaves and nested transition groups.
     */
    public void collectVisibleViews(ArrayList<View> views, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup group = ((ViewGroup) view);
                if (group.isTransitionGroup()) {

                    views.add(group);
                } else {

                    int count = group.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = group.getChildAt(i);
                        collectVisibleViews(views, child);
                    }
                }
            } else {

                views.add(view);
            }
        }
    }


    /**
     * Unlike collectVisibleViews, visible groups are recorded too and recursion always continues
     * below them. Map.put replaces an existing key, so when two visible views share a name, the
     * one reached later in the depth-first walk wins; for example, a child's entry replaces its
     * parent's.
     */
    public void collectTransitionNames(Map<String, View> names, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String transitionName = view.getTransitionName();
            if (transitionName != null) {
                names.put(transitionName, view);
            }
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    collectTransitionNames(names, viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Example: a 100x40 view whose top-left corner is at screen (10, 20) gives Rect(10, 20, 110,
     * 60).
     */
    public void getBoundsOnScreen(View view, Rect epicenter) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    /**
     * Compares by identity (==), not equals, and checks only indices 0 to endIndex-1.
     */
    public static boolean containsViewBefore(List<View> list, View view, int endIndex) {
        for (int i = 0; i < endIndex; i++) {
            if (list.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list itself serves as the breadth-first queue. The loop starts at startCount and
     * re-reads views.size() on each pass, so children added during the walk are visited too.
     * Example: starting from [A], adding B with children C and D gives [A, B, C, D], and C's and
     * D's children follow. A view already among the first startCount entries is not added, and
     * neither is its subtree. Visibility is not checked here.
     */
    public static void addTransitionTargets(
            List<View> views, View view) {
        int startCount = views.size();
        if (containsViewBefore(views, view, startCount)) {
            return;
        }


        views.add(view);


        for (int index = startCount; index < views.size(); index++) {
            View parent = views.get(index);
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = group.getChildAt(i);
                    if (!containsViewBefore(views, child, startCount)) {
                        views.add(child);
                    }
                }
            }
        }
    }
}
