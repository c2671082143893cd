/*
 * Wraps a Completable so that side-effect callbacks run at each lifecycle point: subscription,
 * completion, error, termination, after termination and dispose. Around each terminal signal the
 * hooks run in a fixed order: the complete or error hook, then the terminate hook, then the
 * downstream signal, then the after-terminate hook. A failing subscribe hook disposes the upstream
 * and sends the error downstream instead; a failing complete or terminate hook turns completion
 * into an error. Failures after the downstream has been signalled, and in the dispose hook, go to
 * RxJavaPlugins.onError because no observer remains to receive them.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.functions.Action;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Completable;

public final class CompletableDoOnLifecycle extends Completable {
    public final Action onAfterTerminateAction;
    public final Consumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Action onTerminateAction;
    public final Consumer<? super Disposable> onSubscribeAction;
    public final Action onDisposeAction;
    public final CompletableSource source;

    public final class DoOnLifecycleObserver implements CompletableObserver, Disposable {
        public Disposable upstream;
        public final CompletableObserver downstream;

        public DoOnLifecycleObserver(CompletableObserver completableObserver) {
            this.downstream = completableObserver;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            try {
                CompletableDoOnLifecycle.this.onSubscribeAction.accept(disposable);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                disposable.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                CompletableObserver completableObserver = this.downstream;
                // The downstream must get an onSubscribe before any terminal signal, so it
                // receives an empty disposable right before the error.
                completableObserver.onSubscribe(EmptyDisposable.INSTANCE);
                completableObserver.onError(th);
                return;
            }
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            // upstream is set to DISPOSED only when the subscribe hook failed; the downstream has
            // then already received an error, so a completion is dropped.
            if (this.upstream != DisposableHelper.DISPOSED) {
                try {
                    CompletableDoOnLifecycle.this.onCompleteAction.run();
                    CompletableDoOnLifecycle.this.onTerminateAction.run();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    // If either hook throws, the downstream gets that error instead of completion,
                    // and the after-terminate hook is skipped.
                    this.downstream.onError(th);
                    return;
                }
                this.downstream.onComplete();
                try {
                    // Runs only after the downstream has completed, so its failure can only go to
                    // the global handler.
                    CompletableDoOnLifecycle.this.onAfterTerminateAction.run();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    RxJavaPlugins.onError(th);
                }
            }
        }

        @Override
        public void dispose() {
            try {
                // The dispose hook runs before the upstream is disposed; if it throws, the error
                // is reported globally and disposal still proceeds.
                CompletableDoOnLifecycle.this.onDisposeAction.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onError(Throwable th) {
            // After a failed subscribe hook the downstream has already terminated, so a late error
            // goes to the global handler instead of a second onError.
            if (this.upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(th);
                return;
            }
            try {
                CompletableDoOnLifecycle.this.onErrorAction.accept(th);
                CompletableDoOnLifecycle.this.onTerminateAction.run();
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                // A hook failure does not hide the original error: for example a network error
                // plus a hook's exception reach the downstream together as one CompositeException.
                th = new CompositeException(th, inner);
            }
            this.downstream.onError(th);
            try {
                CompletableDoOnLifecycle.this.onAfterTerminateAction.run();
            } catch (Throwable afterError) {
                Exceptions.throwIfFatal(afterError);
                RxJavaPlugins.onError(afterError);
            }
        }
    }

    public CompletableDoOnLifecycle(CompletableSource source, Consumer<? super Disposable> onSubscribeAction, Consumer<? super Throwable> onErrorAction, Action onCompleteAction, Action onTerminateAction, Action onAfterTerminateAction, Action onDisposeAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onTerminateAction = onTerminateAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void subscribeActual(CompletableObserver completableObserver) {
        this.source.subscribe(new DoOnLifecycleObserver(completableObserver));
    }
}
