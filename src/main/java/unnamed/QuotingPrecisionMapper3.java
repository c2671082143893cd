/*
 * Maps a Currency to the result of flatMapValueWithDefault on the held provider, passing the
 * currency's currency and quotingPrecision fields and a CurrencyMapper built around it.
 */
package unnamed;

import java.util.Objects;

public final class QuotingPrecisionMapper3 implements Function {
    public final SettingsView2 provider;

    @Override
    public final Object apply(Object obj) {
        // Assigning a SettingsView2 to an AccountDataRepository variable compiles only because
        // SettingsView2 is a subtype of it.
        AccountDataRepository repository = this.provider;
        Currency currency = (Currency) obj;
        // A null provider throws NullPointerException here, before the call.
        Objects.requireNonNull(repository);
        return repository.flatMapValueWithDefault(currency.currency, currency.quotingPrecision, new CurrencyMapper(currency));
    }

    public QuotingPrecisionMapper3(SettingsView2 provider) {
        this.provider = provider;
    }
}
