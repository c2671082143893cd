package unnamed;

import io.reactivex.functions.Function;

/**
 * Picks, from the country list, the country the server detected for this user (currentIsoCode).
 * Without a match an empty country comes out.
 */
public final class SignUpCountryMapper implements Function<CountryList, CountryList.Country> {

    public static final SignUpCountryMapper INSTANCE = new SignUpCountryMapper();

    @Override
    public CountryList.Country apply(CountryList countryList) {
        if (countryList.countries != null && countryList.currentIsoCode != null) {
            for (CountryList.Country country : countryList.countries) {
                if (countryList.currentIsoCode.equalsIgnoreCase(country.isoCode)) {
                    return country;
                }
            }
        }
        return new CountryList.Country();
    }
}
