/*
 * Maps an incoming UserInfo to the view's currency lookup for that user's currency; any other
 * input type fails the cast with ClassCastException.
 */
package unnamed;

import java.util.Objects;

public final class CurrencyRateMapper3 implements Function {

    public final SettingsView2 view;

    public CurrencyRateMapper3(SettingsView2 view) {
        this.view = view;
    }

    @Override
    public final Object apply(Object input) {
        SettingsView2 view = this.view;
        UserInfo userInfo = ((UserInfo) input);
        Objects.requireNonNull(view);
        return view.fetchCurrencyInfo(userInfo.currency);
    }
}
