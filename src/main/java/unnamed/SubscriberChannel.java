package unnamed;

import org.reactivestreams.Subscription;

/**
 * A {@link Subscription} that also supports fusion.
 *
 * @param <T> the value type
 */
public interface SubscriberChannel<T> extends FuseableSource<T>, Subscription {
}
