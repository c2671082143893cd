/*
 * Emits the stored bank list of one currency as a Maybe item, read from the local store.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored bank details for the currency; nothing when none are stored.
 */
public final class BankInfoSource implements MaybeOnSubscribe<BankInformation> {
    public final AppComponent settings;
    public final String currency;

    public BankInfoSource(AppComponent settings, String currency) {
        this.settings = settings;
        this.currency = currency;
    }

    @Override
    public void subscribe(MaybeEmitter<BankInformation> emitter) {
        // The key is the prefix plus the lowercased code, e.g. "EUR" reads
        // "bank_information_by_currencyeur".
        BankInformation value = settings.store.getObject("bank_information_by_currency" + currency.toLowerCase(), BankInformation.class);
        // With nothing stored the Maybe completes empty rather than failing.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
