/*
 * Plays a transition on a scene root at its next draw. beginDelayedTransition pauses transitions
 * already running there, captures start values and registers a starter. At pre-draw, the starter
 * captures end values, resumes the paused transitions and plays. Roots waiting for that draw sit
 * in a static list, and a per-thread map records the transitions running on each root. If the root
 * is detached first, the starter undoes the setup without playing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.gartator.liquid.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays delayed {@link SceneTransition}s on scene roots and keeps track of the transitions
 * running on each of them.
 */
public class TransitionManager {
    /**
     * This prototype is used when no transition is passed. Like any passed transition, it is
     * cloned before use.
     */
    public static SceneTransition defaultTransition = new DefaultTransition();

    /**
     * The map is held weakly per thread, so it can be collected and is then rebuilt empty by
     * getRunningTransitions.
     */
    public static ThreadLocal<WeakReference<IndexedMap<ViewGroup, ArrayList<SceneTransition>>>> sceneTransitions
            = new ThreadLocal<WeakReference<IndexedMap<ViewGroup, ArrayList<SceneTransition>>>>();

    /**
     * Holds roots whose transition is waiting for its pre-draw. While a root is in this list,
     * further calls for it are ignored.
     */
    public static ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<ViewGroup>();

    /**
     * Starts a transition on an already laid out scene root, played before its next draw.
     *
     * @param sceneRoot  ViewGroup to play Transition on.
     * @param transition Transition to play or {@code null} for default transition
     */
    public static void beginDelayedTransition(final ViewGroup sceneRoot, SceneTransition transition) {
        if (!pendingSceneRoots.contains(sceneRoot)) {
            AtomicInteger nextViewId = ViewIds.nextGeneratedId;
            // A root that is not yet laid out gets no transition at all.
            if (sceneRoot.isLaidOut()) {
                pendingSceneRoots.add(sceneRoot);
                if (transition == null) {
                    transition = defaultTransition;
                }
                SceneTransition transitionClone = transition.clone();
                ArrayList<SceneTransition> runningTransitions = getRunningTransitions().get(sceneRoot);
                // Running transitions are paused while start values are captured, and resumed at
                // pre-draw or on detach.
                if (runningTransitions != null && runningTransitions.size() > 0) {
                    for (SceneTransition runningTransition : runningTransitions) {
                        runningTransition.pause(sceneRoot);
                    }
                }
                if (transitionClone != null) {
                    // The capture with true runs before the scene changes. The capture with false
                    // runs at pre-draw, after the changes are laid out.
                    transitionClone.captureValues(sceneRoot, true);
                }
                if ((TransitionScene) sceneRoot.getTag(R.id.transition_current_scene) != null) throw null;
                sceneRoot.setTag(R.id.transition_current_scene, null);
                if (transitionClone != null) {
                    // One object listens for both events: pre-draw plays the transition, and a
                    // detach before that cancels it.
                    TransitionStarter starter = new TransitionStarter(transitionClone, sceneRoot);
                    sceneRoot.addOnAttachStateChangeListener(starter);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(starter);
                }
            }
        }
    }

    /**
     * Returns this thread's map, creating and storing a new one when none was set or the weak
     * reference was cleared. In that case, earlier entries are gone.
     */
    public static IndexedMap<ViewGroup, ArrayList<SceneTransition>> getRunningTransitions() {
        WeakReference<IndexedMap<ViewGroup, ArrayList<SceneTransition>>> runningTransitions =
                sceneTransitions.get();
        if (runningTransitions != null) {
            IndexedMap<ViewGroup, ArrayList<SceneTransition>> transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        IndexedMap<ViewGroup, ArrayList<SceneTransition>> transitions =
                new IndexedMap<ViewGroup, ArrayList<SceneTransition>>();
        runningTransitions = new WeakReference<IndexedMap<ViewGroup, ArrayList<SceneTransition>>>(transitions);
        sceneTransitions.set(runningTransitions);
        return transitions;
    }

    public static class TransitionStarter
            implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        public SceneTransition transition;
        public ViewGroup sceneRoot;

        public TransitionStarter(SceneTransition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // On a detach before the first draw, both listeners are removed, the root leaves the
            // pending list, paused transitions resume and captured values are dropped, so the
            // transition never plays.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            TransitionManager.pendingSceneRoots.remove(sceneRoot);
            ArrayList<SceneTransition> swapRunningTransitions = TransitionManager.getRunningTransitions().get(sceneRoot);
            if (swapRunningTransitions != null && swapRunningTransitions.size() > 0) {
                for (SceneTransition runningTransition : swapRunningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.clearValues(true);
        }

        @Override
        public boolean onPreDraw() {
            final ViewGroup sceneRoot = this.sceneRoot;
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);

            // Don't start the transition if it has been removed from pendingSceneRoots
            if (!TransitionManager.pendingSceneRoots.remove(sceneRoot)) {
                return true;
            }

            IndexedMap<ViewGroup, ArrayList<SceneTransition>>
                    runningTransitions = TransitionManager.getRunningTransitions();
            ArrayList<SceneTransition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<SceneTransition> previousRunningTransitions = null;
            // A copy of the transitions already running is taken before the new one is added, so
            // only those paused earlier are resumed below.
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<SceneTransition>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<SceneTransition>(currentTransitions);
            }
            currentTransitions.add(transition);
            // When the transition ends, it is removed from the root's list in the map captured
            // here and this listener unregisters itself.
            transition.addListener(new TransitionEndAdapter() {
                @Override
                public void onTransitionEnd(SceneTransition transition) {
                    ArrayList<SceneTransition> currentTransitions =
                            runningTransitions.get(TransitionStarter.this.sceneRoot);
                    currentTransitions.remove(transition);
                    transition.removeListener(this);
                }
            });
            transition.captureValues(sceneRoot, false);
            if (previousRunningTransitions != null) {
                for (SceneTransition previousTransition : previousRunningTransitions) {
                    previousTransition.resume(sceneRoot);
                }
            }

            transition.playTransition(sceneRoot);
            return true;
        }
    }
}
