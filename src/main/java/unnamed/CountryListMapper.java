/*
 * Returns the same CountryList object it receives, so a chain that maps fetched lists through it
 * emits them as they came.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Passes the fetched country list on.
 */
public final class CountryListMapper implements Function<CountryList, CountryList> {
    public final ApiRepositoryImpl repository;

    public CountryListMapper(ApiRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public CountryList apply(CountryList countries) {
        return countries;
    }
}
