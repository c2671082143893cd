/*
 * Runs an action once, just before the view's next draw, then removes itself. attach registers it
 * both as a pre-draw listener and as an attach-state listener. If the view is detached from its
 * window first, the listener is removed without running the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;
    /**
     * Not final because the observer captured at construction can stop being alive, and each
     * reattach replaces it with the view's current one.
     */
    public ViewTreeObserver observer;
    public final Runnable action;

    public OneShotPreDrawListener(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static OneShotPreDrawListener attach(View view, Runnable action) {
        Objects.requireNonNull(view, "view == null");

        OneShotPreDrawListener onPreDraw = new OneShotPreDrawListener(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(onPreDraw);
        view.addOnAttachStateChangeListener(onPreDraw);
        return onPreDraw;
    }

    public void detach() {
        // Calls on a ViewTreeObserver that is no longer alive throw, so removal then goes through
        // the view's current observer instead.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Detaching before running keeps the action from firing twice if it triggers another draw.
        // Returning true lets this draw go ahead.
        detach();
        action.run();
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        detach();
    }
}
