/*
 * Contract for the live ladder channels: observeChannel streams typed values for a tag and
 * channel, and unsubscribe releases that subscription.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/**
 * The live ladder channels (price_ladders_cash_<pair>_buy / _sell).
 */
public interface PriceLadderService {
    <T> Flowable<T> observeChannel(String tag, String channel, Class<T> type);

    void unsubscribe(String tag, String channel, Disposable subscription);
}
