package unnamed

/**
 * Told which country was picked from the country search results.
 */
interface SearchResultCallback {
    fun onSearchResultSelected(country: CountryList.Country)
}
