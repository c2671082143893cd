/*
 * An Observable operator that lets through only the elements that pass a ThrowingPredicate. In
 * push mode onNext tests each element and drops the failing ones. When fused, the downstream pulls
 * through poll, which skips failing elements in the upstream queue. A predicate that throws ends
 * the stream through fail.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class FilterObservable2<T> extends UpstreamOperator<T, T> {

    public final ThrowingPredicate<? super T> predicate;

    public FilterObservable2(ObservableSource<T> source, ThrowingPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        public final ThrowingPredicate<? super T> predicate;

        public FilterObserver(Observer<? super T> actual, ThrowingPredicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // mode 0: values are pushed, not fused
            if (sourceMode == 0) {
                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable ex) {
                    fail(ex);
                    return;
                }

                if (b) {
                    downstream.onNext(t);
                }
            } else {
                // In fused mode the upstream only signals that values are ready; the downstream
                // then pulls them through poll.
                downstream.onNext(null);
            }
        }

        @Override
        public int requestFusion(int mode) {
            // The request goes to the upstream queue unless the boundary bit is set, in which case
            // no fusion is granted.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public T poll() throws Exception {
            // Loops until an element passes or the queue is empty (null); e.g. queued 1, 2, 3 with
            // an even test returns 2, then null. A throwing predicate propagates out of poll.
            for (;;) {
                T v = qd.poll();
                if (v == null || predicate.test(v)) {
                    return v;
                }
            }
        }
    }
}
