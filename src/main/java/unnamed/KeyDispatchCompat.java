/*
 * Reproduces, before API 28, the key dispatch order of an Activity or Dialog window, inserting
 * ViewSupport.handleUnhandledKeyEvent between the window's own dispatch and the event's final
 * dispatch; from API 28 it defers to the supplied dispatcher. Reflection lookups of the action
 * bar's menu key method and the dialog's key listener field happen once and are cached in static
 * fields shared by all calls. dispatchUnhandledKeyEvent keeps per-view state in an
 * UnhandledKeyTracker stored as a view tag, remembering which view captured each key code.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import butterknife.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Key event dispatch helpers for platforms before API 28.
 */
public class KeyDispatchCompat {

    /**
     * Set after the first lookup attempt even when it fails, so a missing method is not searched
     * for again and onMenuKeyEventMethod stays null.
     */
    public static boolean menuMethodLookedUp;
    public static Method onMenuKeyEventMethod;
    /**
     * Same one-time pattern for Dialog's mOnKeyListener field.
     */
    public static boolean dialogListenerLookedUp;
    public static Field dialogOnKeyListenerField;


    public interface SuperKeyDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }


    public static boolean dispatchKeyEvent(
            SuperKeyDispatcher keyEventDispatcher, View target, Window.Callback callback, KeyEvent event) {
        // With no dispatcher there is nothing to fall back to, so the event counts as unhandled.
        if (keyEventDispatcher == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return keyEventDispatcher.superDispatchKeyEvent(event);
        }

        // Activity path: report user interaction, give the action bar a chance at the menu key,
        // then the window, then the unhandled-key hook, and last the event's own dispatch with the
        // activity as receiver.
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!menuMethodLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                            // ignore
                        }
                        menuMethodLookedUp = true;
                    }
                    boolean handled = false;
                    if (onMenuKeyEventMethod != null) {
                        try {
                            // Reflection failures are swallowed and leave handled false, so
                            // dispatch continues to the window.
                            handled = (Boolean) onMenuKeyEventMethod.invoke(actionBar, event);
                        } catch (IllegalAccessException e) {
                            // ignore
                        } catch (InvocationTargetException e) {
                            // ignore
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = window.getDecorView();
            if (ViewSupport.handleUnhandledKeyEvent(decor, event)) {
                return true;
            }
            return event.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            // The dialog path mirrors the activity path, but the first chance goes to the key
            // listener read by reflection from Dialog's mOnKeyListener field.
            Dialog dialog = (Dialog) callback;
            if (!dialogListenerLookedUp) {
                try {
                    dialogOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogOnKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // ignore
                }
                dialogListenerLookedUp = true;
            }
            DialogInterface.OnKeyListener onKeyListener = null;
            if (dialogOnKeyListenerField != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) dialogOnKeyListenerField.get(dialog);
                } catch (IllegalAccessException e) {
                    // ignore
                }
            }
            if (onKeyListener != null && onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }
            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = window.getDecorView();
            if (ViewSupport.handleUnhandledKeyEvent(decor, event)) {
                return true;
            }
            return event.dispatch(dialog, decor != null ? decor.getKeyDispatcherState() : null, dialog);
        } else {
            // For any other callback only the target view's unhandled-key hook runs before falling
            // back to the dispatcher.
            if (target != null && ViewSupport.handleUnhandledKeyEvent(target, event)) {
                return true;
            }
        }
        return keyEventDispatcher.superDispatchKeyEvent(event);
    }

    // Before API 28, hands the event to the view that captured its key code, if that view is still attached.
    public static boolean dispatchUnhandledKeyEvent(View v, KeyEvent event) {
        AtomicInteger idCounter = ViewSupport.idCounter;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ArrayList<WeakReference<View>> trackedViews = ViewSupport.UnhandledKeyTracker.trackedViews;
            ViewSupport.UnhandledKeyTracker tracker =
                    (ViewSupport.UnhandledKeyTracker) v.getTag(R.id.tag_unhandled_key_event_manager);
            // The tracker is created on first use and kept as a tag on the view, so its state
            // lives as long as the view.
            if (tracker == null) {
                tracker = new ViewSupport.UnhandledKeyTracker();
                v.setTag(R.id.tag_unhandled_key_event_manager, tracker);
            }
            WeakReference<KeyEvent> lastEvent = tracker.lastEvent;
            // The same event object can reach this method more than once; only its first delivery
            // is processed, and repeats return false.
            if (lastEvent == null || lastEvent.get() != event) {
                tracker.lastEvent = new WeakReference<>(event);
                WeakReference<View> capturedView = null;
                if (tracker.capturedViews == null) {
                    tracker.capturedViews = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> capturedViews = tracker.capturedViews;
                // On key up the capture for that key code is looked up and removed, so the press
                // and release reach the same view and the entry is then forgotten.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    int indexOfKey = capturedViews.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        capturedView = capturedViews.valueAt(indexOfKey);
                        capturedViews.removeAt(indexOfKey);
                    }
                }
                // For other actions, or a key up with no entry, the current capture for the key
                // code is used without removing it.
                if (capturedView == null) {
                    capturedView = capturedViews.get(event.getKeyCode());
                }
                if (capturedView != null) {
                    View view = capturedView.get();
                    if (view != null && view.isAttachedToWindow()) {
                        tracker.onUnhandledKeyEvent(view, event);
                    }
                    // A captured key reports handled even when its view was collected or detached,
                    // so it is not dispatched elsewhere.
                    return true;
                }
            }
        }
        return false;
    }

}
