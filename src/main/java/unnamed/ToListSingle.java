/*
 * Collects every item of a Flowable into an ArrayList and emits it as a Single once the source
 * completes. subscribeActual wraps the downstream observer in ToListSubscriber. That subscriber
 * requests all items up front, adds each one to the list, and hands the list over on completion or
 * drops it on error. createSubject exposes the same collecting as a Flowable through the library's
 * FlowableToList.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.flowable.FlowableToList;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.ArrayListSupplier;

import java.util.ArrayList;
import java.util.Collection;

import org.reactivestreams.Subscription;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public final class ToListSingle<T, U extends Collection<? super T>> extends Single<U> implements SubjectFactory<U> {
   public final Flowable<T> source;

   public ToListSingle(Flowable<T> source) {
      this.source = source;
   }

   @Override
   public Flowable<U> createSubject() {
      return new FlowableToList(this.source, ArrayListSupplier.INSTANCE);
   }

   @Override
   public void subscribeActual(SingleObserver<? super U> observer) {
      Object list;
      try {
         // List creation is guarded. On failure, onSubscribe is still called with an empty
         // disposable before onError, because the Single protocol needs onSubscribe first.
         list = new ArrayList();
      } catch (Throwable error) {
         Exceptions.throwIfFatal(error);
         observer.onSubscribe(EmptyDisposable.INSTANCE);
         observer.onError(error);
         return;
      }

      this.source.subscribe(new ToListSingle.ToListSubscriber(observer, (Collection)list));
   }

   public static final class ToListSubscriber<T, U extends Collection<? super T>> implements FlowableSubscriber<T>, Disposable {
      /**
       * Null until onSubscribe, then the upstream subscription. It becomes CANCELLED after
       * dispose, completion or error, which is what isDisposed checks.
       */
      public Subscription subscription;
      public final SingleObserver<? super U> downstream;
      public U collection;

      public ToListSubscriber(SingleObserver<? super U> downstream, U collection) {
         this.downstream = downstream;
         this.collection = collection;
      }

      @Override
      public void dispose() {
         // Cancels upstream first, then marks the subscriber disposed.
         this.subscription.cancel();
         this.subscription = SubscriptionHelper.CANCELLED;
      }

      @Override
      public boolean isDisposed() {
         boolean disposed;
         if (this.subscription == SubscriptionHelper.CANCELLED) {
            disposed = true;
         } else {
            disposed = false;
         }

         return disposed;
      }

      @Override
      public void onComplete() {
         this.subscription = SubscriptionHelper.CANCELLED;
         this.downstream.onSuccess(this.collection);
      }

      @Override
      public void onError(Throwable error) {
         // Drops the partial list so it cannot be emitted after the error.
         this.collection = null;
         this.subscription = SubscriptionHelper.CANCELLED;
         this.downstream.onError(error);
      }

      @Override
      public void onNext(T item) {
         this.collection.add(item);
      }

      @Override
      public void onSubscribe(Subscription subscription) {
         // validate refuses a second subscription and cancels it, so only the first upstream is
         // used.
         if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            this.downstream.onSubscribe(this);
            // Requests an unbounded number of items, since the result needs every item before it
            // can be emitted.
            subscription.request(Long.MAX_VALUE);
         }

      }
   }
}
