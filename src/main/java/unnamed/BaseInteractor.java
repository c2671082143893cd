package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base interactor: holds its output (the view) and its data manager, and the subscriptions it
 * starts, so that they can be disposed together.
 */
public abstract class BaseInteractor<V, D> {

    public V view;

    public D dataManager;

    public CompositeDisposable subscriptions = new CompositeDisposable();

    public List<Disposable> disposables = new ArrayList<>();

    public boolean hasSubscriptions() {
        return subscriptions.size() > 0 || !disposables.isEmpty();
    }

    public void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void disposeSafely(Disposable disposable) {
        dispose(disposable);
    }

    public void disposeSubscription(Disposable disposable) {
        dispose(disposable);
    }

    public void unsubscribe(Disposable disposable) {
        dispose(disposable);
    }

    /**
     * Disposes every subscription this interactor holds.
     */
    public void dispose() {
        subscriptions.clear();
        for (Disposable disposable : disposables) {
            dispose(disposable);
        }
        disposables.clear();
    }
}
