/*
 * Records the interactor's outcome instead of forwarding it: onError keeps the throwable and
 * onComplete sets a flag, both left in public fields for other code to read. The two-argument
 * constructor links this presenter as the ViewPresenter's view; the one-argument one leaves
 * interactor unset.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the security settings screen: it receives the interactor's results.
 */
public class ContextPresenter extends BasePresenter<BaseView, ViewPresenter> implements ResultCallback3 {
    public Throwable lastError;
    public boolean completed;

    public ContextPresenter(Context context) {
        this.context = context;
    }

    public ContextPresenter(Context context, ViewPresenter interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    @Override
    public void onError(Throwable throwable) {
        // Each error replaces the previous one.
        lastError = throwable;
    }

    @Override
    public void onComplete() {
        completed = true;
    }
}
