/*
 * A single shared instance serves every subscriber; each one gets a no-op disposable and then an
 * immediate completion, with no error path.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/**
 * A completable that completes immediately on subscription.
 */
public final class EmptyCompletable extends Completable {

	public static final Completable INSTANCE  = new EmptyCompletable();

	@Override
	public void subscribeActual(CompletableObserver observer) {
		// onSubscribe must come before onComplete, as the observer contract requires.
		observer.onSubscribe(EmptyDisposable.INSTANCE);
		observer.onComplete();
	}
}
