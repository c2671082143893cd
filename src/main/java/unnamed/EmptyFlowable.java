package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

import org.reactivestreams.Subscriber;

public final class EmptyFlowable extends Flowable2<Object> implements NullableCallable<Object> {
    public static final Flowable2<Object> EMPTY = new EmptyFlowable();

    /**
     * Yields null from call, and subscribers get completion at once without any items.
     */
    @Override
    public Object call() {
        return null;
    }

    @Override
    public void subscribeActual(Subscriber<? super Object> s) {
        s.onSubscribe(EmptySubscription.INSTANCE);
        s.onComplete();
    }

}
