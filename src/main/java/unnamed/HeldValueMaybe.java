/*
 * Exposes the holder's cached rateSettings as a Maybe, reading the field when subscribed rather
 * than when created.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class HeldValueMaybe implements MaybeOnSubscribe<QexCurrencyList> {
    public final RemoteConfigManager holder;

    public HeldValueMaybe(RemoteConfigManager holder) {
        this.holder = holder;
    }

    @Override
    public final void subscribe(MaybeEmitter<QexCurrencyList> emitter) {
        QexCurrencyList rateSettings = holder.rateSettings;
        // With no cached value the Maybe completes empty, so subscribers see no item and no error.
        if (rateSettings == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(rateSettings);
        }
    }
}
