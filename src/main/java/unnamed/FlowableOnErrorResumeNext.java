/*
 * Wraps a Flowable so that on its first error the subscriber switches to a fallback Publisher,
 * chosen by a function of that error, while keeping the same downstream. subscribeActual builds a
 * ResumeSubscriber, hands its SubscriptionArbiter to the downstream as the subscription, then
 * subscribes it to the source. The fallback is later subscribed with the same subscriber, so the
 * arbiter swaps the upstream subscription while keeping the outstanding demand. Only one resume
 * happens: a second error, or an error after completion, is not resumed.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.subscriptions.SubscriptionArbiter;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;

public final class FlowableOnErrorResumeNext<T>
extends UpstreamFlowable<T, T> {
    public final boolean allowFatal;
    public final Function<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        ResumeSubscriber resumeSubscriber = new ResumeSubscriber(subscriber, this.resumeFunction, this.allowFatal);
        // The downstream gets the arbiter before the source is subscribed, so its requests are
        // held and reach whichever upstream is current.
        subscriber.onSubscribe(resumeSubscriber.arbiter);
        this.source.subscribe(resumeSubscriber);
    }

    public FlowableOnErrorResumeNext(Flowable<T> flowable2, Function<? super Throwable, ? extends Publisher<? extends T>> function, boolean allowFatal) {
        super(flowable2);
        this.resumeFunction = function;
        this.allowFatal = allowFatal;
    }

    public static final class ResumeSubscriber<T> implements FlowableSubscriber<T> {
        /**
         * Set by the first error and also by completion; once set, later errors are forwarded or
         * reported rather than resumed.
         */
        public boolean resumed;
        public boolean completed;
        public final Subscriber<? super T> downstream;
        public final Function<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;
        public final boolean allowFatal;
        public final SubscriptionArbiter arbiter;

        @Override
        public final void onNext(T t) {
            if (this.completed) {
                return;
            }
            this.downstream.onNext(t);
            if (!this.resumed) {
                // Only items emitted before the switch are counted as produced, so when the
                // fallback's subscription is set the arbiter requests just the demand still unmet.
                this.arbiter.produced(1L);
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            this.arbiter.setSubscription(subscription);
        }

        @Override
        public final void onComplete() {
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.resumed = true;
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable throwable) {
            if (this.resumed) {
                // After resuming, an error from the fallback goes downstream; once completed, it
                // has nowhere to go and is handed to the global RxJavaPlugins error handler.
                if (this.completed) {
                    RxJavaPlugins.onError(throwable);
                } else {
                    this.downstream.onError(throwable);
                }
                return;
            }
            this.resumed = true;
            // With allowFatal set, a Throwable that is not an Exception, such as an Error, is
            // passed on instead of being resumed.
            if (this.allowFatal && !(throwable instanceof Exception)) {
                this.downstream.onError(throwable);
                return;
            }
            Publisher publisher;
            try {
                publisher = this.resumeFunction.apply(throwable);
            }
            catch (Throwable throwable2) {
                Exceptions.throwIfFatal(throwable2);
                // If the function itself throws, the downstream receives both the original error
                // and the function's error together.
                this.downstream.onError(new CompositeException(throwable, throwable2));
                return;
            }
            if (publisher == null) {
                NullPointerException nullPointerException = new NullPointerException("Publisher is null");
                nullPointerException.initCause(throwable);
                this.downstream.onError(nullPointerException);
                return;
            }
            publisher.subscribe(this);
        }

        public ResumeSubscriber(Subscriber<? super T> subscriber, Function<? super Throwable, ? extends Publisher<? extends T>> function, boolean allowFatal) {
            this.downstream = subscriber;
            this.resumeFunction = function;
            this.allowFatal = allowFatal;
            this.arbiter = new SubscriptionArbiter(false);
        }
    }
}
