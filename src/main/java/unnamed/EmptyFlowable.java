/*
 * Shared Flowable that signals completion right after subscribe, with no items.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

import org.reactivestreams.Subscriber;
import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class EmptyFlowable extends Flowable<Object> implements ScalarCallable<Object> {
    public static final Flowable<Object> EMPTY = new EmptyFlowable();

    @Override
    public Object call() {
        // A null scalar value marks the source as empty to operators that read it through
        // ScalarCallable.
        return null;
    }

    @Override
    public void subscribeActual(Subscriber<? super Object> s) {
        s.onSubscribe(EmptySubscription.INSTANCE);
        s.onComplete();
    }

}
