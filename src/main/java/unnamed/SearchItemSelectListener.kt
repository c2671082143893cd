/*
 * Handles a country picked from search results. When fragment.isUsCountry holds, its name is put
 * back into the search view; any other country goes to the fragment's listener, and
 * trackSessionEnd is then called.
 */
package unnamed

import com.gartator.liquid.R
import mobi.gartator.widgets.viewGroup.GartatorSearchView

class SearchItemSelectListener(private val fragment: CountrySelectionFragment) :
        SearchResultCallback {
    override fun onSearchResultSelected(country: Country) {
        if (fragment.isUsCountry(country)) {
            val searchView = fragment.find(R.id.search_view) as GartatorSearchView
            searchView.setQuery(country.name, false)
        } else {
            fragment.listener?.onCountrySelected(country)
            fragment.trackSessionEnd()
        }
    }
}
