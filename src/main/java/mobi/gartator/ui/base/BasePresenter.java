package mobi.gartator.ui.base;

import android.content.Context;

import java.util.Iterator;

import unnamed.AppConfig;
import unnamed.BaseInteractor;
import io.reactivex.disposables.Disposable;

/**
 * Base class that provides a base implementation for attachView() and detachView(). It also
 * keeps a reference to the attached view that can be accessed from the children classes.
 */
public abstract class BasePresenter<V, I extends BaseInteractor> {

    public V view;

    public Context context;

    public I interactor;

    public AppConfig sessionMonitor;
    /**
     * A method reference, so onSessionStateChanged gets events only while a view is attached.
     */
    public AppConfig.SessionListener sessionListener = this::onSessionStateChanged;

    /**
     * Throws if a view is already attached. sessionMonitor must be set before this is called,
     * because the listener is registered here.
     */
    public void attachView(V mvpView) {
        if (this.view != null) {
            throw new IllegalStateException(view + " is already attached!");
        }
        this.view = mvpView;
        if (sessionListener != null) {
            this.sessionMonitor.listeners.add(sessionListener);
        }
    }

    /**
     * Throws if no view is attached, so each attach pairs with one detach. Disposes every live
     * subscription, drops the holder and unregisters the session listener.
     */
    public void detachView() {
        if (this.view == null) {
            throw new IllegalStateException("View is already detached!");
        }

        this.view = null;

        BaseInteractor current = this.interactor;
        if (current != null) {
            for (Iterator iterator = current.disposables.iterator(); iterator.hasNext(); ) {
                Disposable disposable = (Disposable) iterator.next();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            current.subscriptions.clear();
            current.view = null;
            // The holder is not kept after detach.
            this.interactor = null;
        }

        if (sessionListener != null) {
            this.sessionMonitor.listeners.remove(sessionListener);
        }
    }

    /**
     * Subclasses should override, to receive session events.
     */
    public abstract void onSessionStateChanged(boolean isLoggedIn);

    /** Whether a user is signed in: the callers show the signed-in or signed-out state by it. */
    public boolean hasActiveSubscriptions() {
        return unnamed.SessionManager.getInstance(context).isLoggedIn();
    }

    /**
     * Helper wrapper for {@code Context.getResources().getString(...)}.
     *
     * @param resId String resource identifier.
     * @return Resolved string.
     */
    public String getString2(int resId) { return context.getResources().getString(resId); }

    public String getString(int resId) { return getString2(resId); }

    public String getFormattedString(int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" +
                    " requesting data to the Presenter");
        }
    }
}
