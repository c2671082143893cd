/*
 * Turns an ObservableSource into a blocking Iterable. Each iterator() subscribes afresh with
 * materialize, so values, the error and completion all arrive as Notification objects in onNext.
 * The iterator keeps only the latest unread notification in pending and signals it through a
 * semaphore; hasNext blocks until one arrives and caches it in current, and next hands out its
 * value.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.ObservableSource;
import io.reactivex.Notification;
import io.reactivex.Observable;

public final class BlockingIterable<T> implements Iterable<T> {
    public final ObservableSource<T> source;

    public BlockingIterable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> it = new BlockingIterator<>();
        Observable.wrap(source).materialize().subscribe(it);
        return it;
    }


    public static final class BlockingIterator<T>
            extends DisposableObserver
            implements Iterator<T> {

        public final Semaphore available = new Semaphore(0);

        public final AtomicReference<Notification<T>> pending = new AtomicReference<>();

        public Notification<T> current;

        @Override
        public boolean hasNext() {
            // current stays set until next() clears it, so repeated hasNext calls consume nothing;
            // a stored error is rethrown on every call.
            Notification<T> n = current;
            if (n != null && n.isOnError()) {
                throw ExceptionHelper.wrapOrThrow(n.getError());
            }
            if (n == null) {
                try {
                    available.acquire();
                } catch (InterruptedException ex) {
                    // On interrupt disposableRef is disposed and the error is stored in current,
                    // so later calls rethrow it.
                    DisposableHelper.dispose(disposableRef);
                    n = Notification.createOnError(ex);
                    current = n;
                    throw ExceptionHelper.wrapOrThrow(ex);
                }

                n = pending.getAndSet(null);
                current = n;
                if (n.isOnError()) {
                    throw ExceptionHelper.wrapOrThrow(n.getError());
                }
            }
            // A completion notification gives false, after which next() throws
            // NoSuchElementException.
            return n.isOnNext();
        }

        @Override
        public T next() {
            if (hasNext()) {
                T v = current.getValue();
                current = null;
                return v;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }

        @Override
        public void onNext(Object args) {
            Notification notification = (Notification) args;
            // An unread notification is overwritten: if 1 and then 2 arrive before hasNext runs,
            // only the first releases a permit, and hasNext then reads 2.
            if (pending.getAndSet(notification) == null) {
                available.release();
            }
        }

        @Override
        public void onError(Throwable e) {
            RxJavaPlugins.onError(e);
        }

        @Override
        public void onComplete() {
            // no-op
        }
    }

}
