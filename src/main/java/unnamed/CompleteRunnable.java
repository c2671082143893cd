package unnamed;

import io.reactivex.Observer;

/**
 * Notifies the onComplete of the given observer.
 *
 * @param <T> the value type
 */
public final class CompleteRunnable<T> implements ThrowingRunnable {

    public final Observer<T> observer;

    public CompleteRunnable(Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void run() throws Exception {
        // An exception from onComplete propagates to the caller of run.
        observer.onComplete();
    }
}
