package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * A completable that completes immediately on subscription.
 */
public final class EmptyCompletable extends ApiCompletable {

	public static final ApiCompletable INSTANCE  = new EmptyCompletable();

	@Override
	public void subscribeActual(CompletionObserver observer) {
		// onSubscribe comes before onComplete, as observers expect; the empty disposable leaves
		// nothing to cancel.
		observer.onSubscribe(EmptyDisposable.INSTANCE);
		observer.onComplete();
	}
}
