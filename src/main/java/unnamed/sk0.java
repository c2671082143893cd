package unnamed;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.subjects.Subject;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serialises calls into a so that only one thread emits at a time. Other threads queue their
 * notifications in c, and the emitting thread replays them. d marks a terminal event.
 */
public final class sk0<T> extends Subject<T>
implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {
    public final Subject<T> a;

    public boolean b;
    public AppendOnlyLinkedArrayList<Object> c;

    public volatile boolean d;

    public sk0(Subject<T> a) {
        this.a = a;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // A subscription arriving after a terminal event is disposed immediately.
        if (!d) {
            synchronized (this) {
                if (!d) {
                    // Another thread is emitting, so the disposable is queued for that thread to
                    // deliver.
                    if (b) {
                        AppendOnlyLinkedArrayList<Object> q = c;

                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            c = q;
                        }
                        q.add(NotificationLite.disposable(disposable));
                        return;
                    }
                    b = true;
                } else {
                    disposable.dispose();
                    return;
                }
            }

            a.onSubscribe(disposable);

            // Drains anything that other threads queued while a was being called.
            a();
        } else {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        // This unsynchronised read skips the lock after termination. The flag is checked again
        // under the lock.
        if (d) {
            return;
        }

        synchronized (this) {
            if (d) {
                return;
            }
            if (b) {
                AppendOnlyLinkedArrayList<Object> q = c;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    c = q;
                }
                q.add(t);
                return;
            }

            b = true;
        }

        a.onNext(t);

        a();
    }

    @Override
    public void onError(Throwable t) {
        // Errors that arrive after termination never reach a. They go to RxJavaPlugins.onError instead.
        if (d) {
            RxJavaPlugins.onError(t);
            return;
        }

        boolean reportError = false;
        synchronized (this) {
            if (d) {
                reportError = true;
            } else {

                d = true;

                if (b) {
                    AppendOnlyLinkedArrayList<Object> q = c;

                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        c = q;
                    }
                    q.setFirst(NotificationLite.error(t));
                    return;
                }

                b = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
        } else {
            // Delivered outside the lock. b stays true, so no further signal is emitted
            // afterwards.
            a.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (d) {
            return;
        }

        synchronized (this) {
            if (d) {
                return;
            }
            d = true;
            if (b) {
                AppendOnlyLinkedArrayList<Object> q = c;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    c = q;
                }
                q.add(NotificationLite.COMPLETE);
                return;
            }

            b = true;
        }

        a.onComplete();
    }

    // Replays queued notifications until no more are pending.
    public void a() {
        // Takes the whole queue under the lock and replays it outside the lock. Emitting ends only
        // when a check finds no queue.
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;

            synchronized (this) {
                q = c;
                if (q == null) {
                    b = false;
                    return;
                }
                c = null;
            }

            q.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // acceptFull returns true for a terminal notification.
        return NotificationLite.acceptFull(o, a);
    }

    @Override
    public boolean hasObservers() {
        return a.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return a.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return a.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return a.getThrowable();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Subscribers attach directly to a. This wrapper only serialises the signals sent into it.
        a.subscribe(observer);
    }
}
