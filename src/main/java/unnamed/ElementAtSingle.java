package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits the element at zero-based index. For example, index 2 delivers the third item.
 */
public final class ElementAtSingle<T> extends Observable2<T> implements FuseToObservable<T> {
    public final FlowableSource<T> source;
    public final long index;

    public ElementAtSingle(FlowableSource<T> s, long i) {
        source = s;
        index = i;
    }

    @Override
    public Observable<T> fuseToObservable() {
        ElementAtOrDefault<T> elementAtObservable = new ElementAtOrDefault<>(source, index, null, false);
        return elementAtObservable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> t) {
        ElementAtObserver<T> elementAtObserver = new ElementAtObserver<>(t, index);
        source.subscribe(elementAtObserver);
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public final SingleObserver<? super T> downstream;
        public final long limit;

        public Disposable upstream;

        public long consumed;

        public boolean done;

        public ElementAtObserver(SingleObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.limit = index;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable s) {
            // A second onSubscribe is rejected, so upstream is set only once.
            if (DisposableHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = consumed;
            // consumed counts the items skipped so far. With limit 2, items 0 and 1 are counted
            // and the third is delivered.
            if (c == limit) {
                // done is set before disposing, so anything upstream sends afterwards is ignored.
                done = true;
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }

            consumed = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // The downstream has already terminated, so a late error only goes to the logger.
                ErrorLogger.log(t);
            } else {
                done = true;

                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            // A source that ends before reaching index terminates the downstream with completion,
            // not success.
            if (!done) {
                done = true;

                downstream.onComplete();
            }
        }
    }


}
