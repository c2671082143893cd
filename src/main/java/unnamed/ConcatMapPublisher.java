/*
 * Flowable that concatenates, in source order, the Flowables produced from each source item by
 * SingleInternalHelper.toFlowable. The next inner source is subscribed only after the previous one
 * ends; only the source and prefetch are stored.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.internal.util.ErrorMode;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;

public final class ConcatMapPublisher<T, R> extends Flowable<R> {
   public final Publisher<T> source;
   public final int prefetch;

   public ConcatMapPublisher(
      Publisher<T> source,
      Function<? super T, ? extends Publisher<? extends R>> mapper,
      int prefetch,
      ErrorMode errorMode) {
      this.source = source;
      this.prefetch = prefetch;
   }

   // the given mapper is not kept; items are always mapped with ToFlowable
   @Override
   public void subscribeActual(Subscriber<? super R> s) {
      Function flowable = SingleInternalHelper.toFlowable();
      // A scalar (Callable) source is handled directly by tryScalarXMapSubscribe, which then
      // returns true and skips the concat subscriber. Otherwise the source gets a
      // FlowableConcatMap subscriber that requests prefetch items ahead and ends the stream at the
      // first inner error (IMMEDIATE).
      if (!FlowableScalarXMap.tryScalarXMapSubscribe(this.source, s, flowable)) {
         this.source.subscribe(FlowableConcatMap.subscribe(s, flowable, this.prefetch, ErrorMode.IMMEDIATE));
      }

   }
}
