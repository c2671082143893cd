/*
 * Source for an RxJava Single that computes one converted amount per subscription with
 * CurrencyUtils.convert. It uses the two Currency amounts and the market and trade-fee lists held
 * by the cache item.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ConvertedValueSingle implements SingleOnSubscribe {
    public final Currency baseAmount;
    public final Currency quoteAmount;

    public final CacheItem marketData;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // The conversion runs at subscription time rather than in the constructor, so the cache
        // lists are read as they stand when subscribed. An exception from convert is routed by
        // RxJava to onError.
        emitter.onSuccess(Double.valueOf(CurrencyUtils.convert(this.baseAmount.getAmount(), this.baseAmount.currency, this.quoteAmount.getAmount(), this.quoteAmount.currency, this.marketData.mMarketList, this.marketData.mTradeFeeList, CurrencyUtils.defaultMode)));
    }

    public ConvertedValueSingle(Currency firstCurrency, Currency secondCurrency, CacheItem realmCache) {
        this.baseAmount = firstCurrency;
        this.quoteAmount = secondCurrency;
        this.marketData = realmCache;
    }
}
