package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Default class with no-op implementation of methods.
 * @param <V> - type of value to be emitted by observable
 */
public class EmptyObserver<V> implements Observer<V> {
    /**
     * Subclasses override only the callbacks they need. By default, errors are ignored.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(V value) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
