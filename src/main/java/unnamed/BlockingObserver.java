/*
 * An abstract RxJava observer that is also a one-count latch. A caller blocks in blockingGet until
 * onComplete releases the latch, then gets the stored value or has the stored error rethrown;
 * onNext and onError are left to subclasses.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public abstract class BlockingObserver<T> extends CountDownLatch implements Observer<T>, Disposable {
	public Throwable error;
	public volatile boolean disposed;
	public Disposable upstream;
	public T value;

	public final T blockingGet() {
		// A count of zero means completion was already signalled, so no waiting is needed.
		if (getCount() != 0) {
			try {
				await();
			} catch (InterruptedException e) {
				// On interrupt the upstream is disposed before the wrapped exception is thrown.
				dispose();
				throw ExceptionHelper.wrapOrThrow(e);
			}
		}
		Throwable th = this.error;
		if (th == null) {
			return this.value;
		}
		throw ExceptionHelper.wrapOrThrow(th);
	}

	public final void dispose() {
		this.disposed = true;
		Disposable disposable = this.upstream;
		if (disposable != null) {
			disposable.dispose();
		}
	}

	public final boolean isDisposed() {
		return this.disposed;
	}

	public final void onComplete() {
		countDown();
	}

	public final void onSubscribe(Disposable disposable) {
		this.upstream = disposable;
		// Disposal can arrive before subscription; the flag lets a late upstream be disposed at
		// once.
		if (this.disposed) {
			disposable.dispose();
		}
	}

	public BlockingObserver() {
		super(1);
	}
}
