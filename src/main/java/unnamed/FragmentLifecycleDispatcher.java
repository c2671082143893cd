/*
 * Relays fragment lifecycle events up the chain of fragment managers and to the callbacks
 * registered here. Each dispatch method first calls the same method on the dispatcher of the
 * manager holding this manager's parent fragment, passing onlyRecursive as true, and only then
 * loops over its own records. At the origin every record is considered; in ancestors only records
 * marked recursive are. For most events the loop has no effect beyond a null check, while the
 * view-created event makes a matching callback remove its own registration and place the
 * fragment's view into its container.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

// Forwards fragment lifecycle events to the parent fragment's dispatcher and to the registered callbacks.
public class FragmentLifecycleDispatcher {
    /**
     * Copy-on-write list, so the dispatch loops iterate a snapshot and a callback removed during
     * dispatchOnFragmentViewCreated neither breaks nor shortens the running loop.
     */
    public final CopyOnWriteArrayList<CallbackRecord> callbacks
            = new CopyOnWriteArrayList<>();
    public final FragmentManager fragmentManager;

    public FragmentLifecycleDispatcher(FragmentManager fm) {
        fragmentManager = fm;
    }

    public void dispatchOnFragmentPreCreated(Fragment f,
                                      Bundle savedInstanceState, boolean onlyRecursive) {
        // When mParent is null no ancestor is notified and only the local records are walked.
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            // Because the ancestor does the same before its own loop, the outermost ancestor's
            // recursive callbacks run first and this dispatcher's callbacks last.
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentPreCreated(f, savedInstanceState, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            // A non-recursive record matches only when this method was called with onlyRecursive
            // false; calls forwarded from a descendant always pass true and skip it.
            if (!onlyRecursive || callbackRecord.recursive) {
                // the callbacks do nothing for this event
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Same upward forwarding as pre-created, with the context passed on unchanged.
     */
    public void dispatchOnFragmentPreAttached(Fragment f, Context context,
                                       boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentPreAttached(f, context, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                // Throws NullPointerException if a matching record holds a null callback;
                // otherwise the loop changes nothing.
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Forwards the saved state bundle as received; null is passed through as is.
     */
    public void dispatchOnFragmentCreated(Fragment f, Bundle savedInstanceState,
                                   boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentCreated(f, savedInstanceState, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Takes only the fragment, so ancestors receive the same fragment instance the event began
     * with.
     */
    public void dispatchOnFragmentStarted(Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentStarted(f, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Ancestors see the child fragment f, not their own fragment, so a recursive record is matched
     * for fragments of descendant managers.
     */
    public void dispatchOnFragmentResumed(Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentResumed(f, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Mirrors dispatchOnFragmentResumed: upward forwarding first, then the local null-check loop.
     */
    public void dispatchOnFragmentPaused(Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentPaused(f, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Forwards context with f; ancestors run first, local records last.
     */
    public void dispatchOnFragmentAttached(Fragment f, Context context,
                                    boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentAttached(f, context, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Passes the same outState instance to each ancestor.
     */
    public void dispatchOnFragmentSaveInstanceState(Fragment f, Bundle outState,
                                             boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentSaveInstanceState(f, outState, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Same pattern as started, with onlyRecursive deciding which local records match.
     */
    public void dispatchOnFragmentStopped(Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentStopped(f, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * savedInstanceState is forwarded unchanged alongside f.
     */
    public void dispatchOnFragmentActivityCreated(Fragment f,
                                           Bundle savedInstanceState,
                                           boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentActivityCreated(f, savedInstanceState, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Forwards before the local loop, like every dispatch method here.
     */
    public void dispatchOnFragmentDestroyed(Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentDestroyed(f, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Forwards f upward, then walks the local records with the same recursive filter.
     */
    public void dispatchOnFragmentDetached(Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentDetached(f, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Unlike the other dispatch methods, this one acts on the callbacks; v is the created view and
     * is forwarded up with f.
     */
    public void dispatchOnFragmentViewCreated(Fragment f, View v,
                                       Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                // Every matching record's callback must be a ViewCreatedCallback; any other type
                // throws ClassCastException here.
                ViewCreatedCallback callback = (ViewCreatedCallback) callbackRecord.callback;
                // once its fragment has a view, the callback unregisters itself and hands the view on
                if (f == callback.fragment) {
                    // Identity is compared with ==, so only the callback object registered for f
                    // matches; it is looked up in the list of the dispatcher held by
                    // fragmentManager.
                    FragmentLifecycleDispatcher dispatcher = fragmentManager.mLifecycleCallbacksDispatcher;
                    // Locking the list keeps the size read, the search and remove(i) consistent
                    // against other code that locks the same list.
                    synchronized (dispatcher.callbacks) {
                        int size = dispatcher.callbacks.size();
                        for (int i = 0; i < size; i++) {
                            if (dispatcher.callbacks.get(i).callback == callback) {
                                dispatcher.callbacks.remove(i);
                                // Stops at the first match, so a callback registered twice loses
                                // only one registration.
                                break;
                            }
                        }
                    }
                    // Runs after the lock is released, so placeView executes without holding the
                    // callbacks list.
                    callback.host.placeView(v, callback.container);
                }
            }
        }
    }

    /**
     * Forwards the view-destroyed event up without a view, then runs the local null-check loop.
     */
    public void dispatchOnFragmentViewDestroyed(Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.
                    dispatchOnFragmentViewDestroyed(f, true);
        }
        for (CallbackRecord callbackRecord : callbacks) {
            if (!onlyRecursive || callbackRecord.recursive) {
                Objects.requireNonNull(callbackRecord.callback);
            }
        }
    }

    /**
     * Pairs a callback with whether it is matched for events forwarded from descendant managers.
     */
    public static final class CallbackRecord {
        public final FragmentManager.FragmentLifecycleCallbacks callback;
        public final boolean recursive;

        public CallbackRecord(FragmentManager.FragmentLifecycleCallbacks callback, boolean recursive) {
            this.callback = callback;
            this.recursive = recursive;
        }
    }
}
