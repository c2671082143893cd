package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Preselects the detected country, unless the user has already chosen one or it is restricted.
 */
public final class CountriesLoadedHandler implements Consumer<CountryList.Country> {

    public final SignUpInteractor interactor;

    public CountriesLoadedHandler(SignUpInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(CountryList.Country country) {
        if (country.isoCode == null || country.isRestricted || interactor.selectedCountry != null) {
            return;
        }
        interactor.selectCountry(country);
    }
}
