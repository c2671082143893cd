/*
 * Wraps a Subject so that onSubscribe, onNext, onError and onComplete may be called from several
 * threads while actual sees them one at a time. A caller that finds emitting false claims it under
 * the lock and signals actual outside the lock. Afterwards, except after a terminal signal, it
 * calls emitLoop to replay what others queued meanwhile. A caller that finds emitting true only
 * stores its signal in the queue. done is volatile so terminal checks can skip the lock, and it is
 * checked again inside the lock.
 */
package unnamed;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.subjects.Subject;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serialises calls into actual so that only one thread emits at a time. Other threads queue their
 * notifications in queue, and the emitting thread replays them. done marks a terminal event.
 */
public final class SerializedSubject<T> extends Subject<T>
implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {
    public final Subject<T> actual;

    /**
     * Guarded by this. It is true while one thread owns delivery to actual, and only emitLoop sets
     * it false, once it sees an empty queue.
     */
    public boolean emitting;
    /**
     * Guarded by this; null means nothing is pending. It is created lazily with 4 slots per link,
     * and emitLoop takes the whole list each round.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Set once, under the lock, by onError or onComplete; read without the lock as a fast path.
     */
    public volatile boolean done;

    public SerializedSubject(Subject<T> actual) {
        this.actual = actual;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    // Another thread is emitting, so the disposable is queued in wrapped form and
                    // handed to actual by test during that thread's emitLoop.
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> q = queue;

                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.disposable(disposable));
                        return;
                    }
                    emitting = true;
                } else {
                    // After termination the disposable is disposed instead of being passed on.
                    disposable.dispose();
                    return;
                }
            }

            actual.onSubscribe(disposable);

            // Drains anything that other threads queued while actual was being called.
            emitLoop();
        } else {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        // Items arriving after a terminal signal are dropped silently.
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                // Items are queued unwrapped; NotificationLite treats any entry that is not a
                // wrapped terminal or disposable as an item.
                q.add(t);
                return;
            }

            emitting = true;
        }

        actual.onNext(t);

        emitLoop();
    }

    @Override
    public void onError(Throwable t) {
        // Errors that arrive after termination never reach actual. They go to RxJavaPlugins.onError instead.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }

        boolean reportError = false;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {

                // done is set before queuing, so later callers stop at once even while the error
                // still waits in the queue.
                done = true;

                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = queue;

                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    // setFirst writes the error into the list's first slot, so the draining
                    // thread's forEachWhile reaches it first, and acceptFull then ends the replay
                    // there.
                    q.setFirst(NotificationLite.error(t));
                    return;
                }

                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
        } else {
            // Delivered outside the lock. emitting stays true, so no further signal is emitted
            // afterwards.
            actual.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                // Unlike an error, completion is appended after pending entries, so the items
                // queued earlier are still delivered first.
                q.add(NotificationLite.COMPLETE);
                return;
            }

            emitting = true;
        }

        // No emitLoop follows: done is already true, so nothing new can be queued, and emitting
        // stays true.
        actual.onComplete();
    }

    // Replays queued notifications until no more are pending.
    public void emitLoop() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;

            synchronized (this) {
                // Taking the list and nulling the field under the lock lets other threads start a
                // new list while this batch is replayed outside it.
                q = queue;
                if (q == null) {
                    // emitting is cleared only when the lock shows an empty queue, so a signal
                    // queued by another thread is never left undelivered.
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // forEachWhile calls test for each entry in order and stops early when test returns
            // true.
            q.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // acceptFull unwraps the entry and calls the matching method on actual. It returns true
        // for an error or completion, which stops the current replay.
        return NotificationLite.acceptFull(o, actual);
    }

    @Override
    public boolean hasObservers() {
        // Status queries go straight to actual without taking the lock.
        return actual.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return actual.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return actual.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return actual.getThrowable();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Subscribers attach directly to actual. This wrapper only serialises the signals sent into it.
        actual.subscribe(observer);
    }
}
