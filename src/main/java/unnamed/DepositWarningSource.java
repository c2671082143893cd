/*
 * Emits, once per subscription, whether the deposit warning flag of one currency is set in the
 * settings store.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the deposit warning for the currency was shown.
 */
public final class DepositWarningSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;
    public final String currencyCode;

    public DepositWarningSource(AppComponent settings, String currencyCode) {
        this.settings = settings;
        this.currencyCode = currencyCode;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // A flag never written reads as false, so the warning counts as not yet shown.
        emitter.onSuccess(settings.store.getBoolean("setting_displayed_deposit_warning_" + currencyCode, false));
    }
}
