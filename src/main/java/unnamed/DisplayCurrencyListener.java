/*
 * Rx consumer that stores each received CountryList on the session presenter's apiClient,
 * replacing whatever list was there before.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DisplayCurrencyListener implements Consumer {
    public final SessionPresenter owner;

    @Override
    public final void accept(Object obj) {
        this.owner.apiClient.countryList = (CountryList) obj;
    }

    public DisplayCurrencyListener(SessionPresenter sessionPresenter) {
        this.owner = sessionPresenter;
    }
}
