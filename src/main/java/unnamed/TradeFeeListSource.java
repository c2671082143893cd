/*
 * Reads the stored trade fee result under the key trade_fee_list and emits its list, or completes
 * empty.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.List;

/**
 * The stored trade fees; nothing when none are stored.
 */
public final class TradeFeeListSource implements MaybeOnSubscribe<List<TradeFee>> {
    public final AppComponent settings;

    public TradeFeeListSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<List<TradeFee>> emitter) {
        TradeFeesResult result = settings.store.getObject("trade_fee_list", TradeFeesResult.class);
        // A missing result and a result without a list both complete with no value and no error.
        if (result == null || result.getTradeFees() == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(result.getTradeFees());
        }
    }
}
