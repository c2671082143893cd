package unnamed;

import io.reactivex.internal.util.NotificationLite;

/**
 * Serialises calls into a so that only one thread emits at a time. Other threads queue their
 * notifications in c, and the emitting thread replays them. d marks a terminal event.
 */
public final class sk0<T> extends tk0<T>
implements bk0.a<Object> {
    public final tk0<T> a;

    public boolean b;
    public bk0<Object> c;

    public volatile boolean d;

    public sk0(tk0<T> a) {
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
                        bk0<Object> q = c;

                        if (q == null) {
                            q = new bk0<Object>(4);
                            c = q;
                        }
                        q.a(new NotificationLite.DisposableNotification(disposable));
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
                bk0<Object> q = c;
                if (q == null) {
                    q = new bk0<Object>(4);
                    c = q;
                }
                q.a(t);
                return;
            }

            b = true;
        }

        a.onNext(t);

        a();
    }

    @Override
    public void onError(Throwable t) {
        // Errors that arrive after termination never reach a. They go to nk0.d instead.
        if (d) {
            nk0.d(t);
            return;
        }

        boolean reportError = false;
        synchronized (this) {
            if (d) {
                reportError = true;
            } else {

                d = true;

                if (b) {
                    bk0<Object> q = c;

                    if (q == null) {
                        q = new bk0<Object>(4);
                        c = q;
                    }
                    q.a[0] = new NotificationLite.ErrorNotification(t);
                    return;
                }

                b = true;
            }
        }

        if (reportError) {
            nk0.d(t);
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
                bk0<Object> q = c;
                if (q == null) {
                    q = new bk0<Object>(4);
                    c = q;
                }
                q.a(NotificationLite.COMPLETE);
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
            bk0<Object> q;

            synchronized (this) {
                q = c;
                if (q == null) {
                    b = false;
                    return;
                }
                c = null;
            }

            q.b(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // acceptFull returns true for a terminal notification.
        return NotificationLite.acceptFull(o, a);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Subscribers attach directly to a. This wrapper only serialises the signals sent into it.
        a.subscribe(observer);
    }
}
