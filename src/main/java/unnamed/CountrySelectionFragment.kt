/*
 * Bottom-sheet dialog in which the user searches a country list and picks one. onCreate takes the
 * presenter from the component, and onCreateView attaches this view to it. onViewCreated then
 * wires the list, the search box and the link, reads blocked codes and US settings from the
 * ActivationPresenter instance, and asks the presenter to load. The presenter answers through
 * showCountries, and each search callback re-runs filterCountries, which also chooses between
 * showing the list and showing an information message. Picking an allowed country notifies the
 * listener and closes the dialog.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import mobi.gartator.widgets.viewGroup.GartatorSearchView
import java.util.Locale

class CountrySelectionFragment : BaseBottomSheetDialog(), CountryView {

    /**
     * Called only for items whose isAllowed is true, just before the dialog dismisses itself.
     */
    interface CountrySelectionListener {
        fun onCountrySelected(country: CountryList.Country)
    }

    /**
     * Stays null until setListener is called; a selection made before that still dismisses the
     * dialog but reports nothing.
     */
    private var listener: CountrySelectionListener? = null
    /**
     * Set twice: from the component in onCreate, then to a new CountryAdapter in onViewCreated,
     * which is the instance attached to the list and filled by filtering.
     */
    lateinit var countryAdapter: CountryAdapter
    lateinit var presenter: ConfirmPresenter
    /**
     * Null until the presenter calls showCountries; while it is null, search callbacks skip
     * filtering.
     */
    var countries: CountryList? = null
    /**
     * ISO codes left out of search results, but only for a non-empty query; an empty query shows
     * the full list.
     */
    lateinit var blockedCountries: List<String>
    /**
     * Read once in onViewCreated as the adapter's highlight text; setting it later does not reach
     * that adapter.
     */
    var initialQuery: String? = null

    /**
     * Must be set before filterCountries or isUsCountry runs, which onViewCreated guarantees by
     * reading it before loadData.
     */
    private lateinit var signUpUsConfig: SearchRestrictionConfig

    override fun getContainerId() = R.id.country_list_layout

    fun setListener(listener: CountrySelectionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, which needs the injected presenter.
        inject()
    }

    /**
     * The cast throws ClassCastException if component is any other type.
     */
    private fun inject() {
        val appComponent = component as DaggerFragmentComponent
        countryAdapter = appComponent.countryAdapterProvider.get()
        presenter = appComponent.confirmPresenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Attached before inflation so presenter callbacks can reach this fragment, and detached
        // again in onDestroyView.
        presenter.attachView(this)
        return inflater.inflate(R.layout.dialog_country_selection, container, false)
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling view methods once the view is gone.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        view?.findViewById<GartatorSearchView>(R.id.search_view)?.setFocusedState(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_rc).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no item animator, every replaceItems call during typing redraws the list without
        // change animations.
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_rc).itemAnimator = null
        countryAdapter = CountryAdapter(context).apply {
            initialQuery?.let {
                highlightQuery = it
            }
            itemListener = SearchItemSelectListener()
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_rc).adapter = countryAdapter
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_rc).addOnScrollListener(CountryScrollListener())
        // The OR keeps the existing paint flags and adds the underline.
        requireView().findViewById<TextView>(R.id.link_tv).paintFlags = requireView().findViewById<TextView>(R.id.link_tv).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<GartatorSearchView>(R.id.search_view).setOnSearchViewListener(SearchQueryListener())

        // Read before loadData so that filtering has both values when the first showCountries
        // arrives.
        blockedCountries = ActivationPresenter.getInstance().blockedCountries
        signUpUsConfig = ActivationPresenter.getInstance().signUpUsConfig

        presenter.showLoading()
        presenter.loadData()
    }

    override fun showLoading() {
        view?.findViewById<View>(R.id.loading_view)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.loading_view)?.visibility = View.GONE
    }

    override fun showCountries(countries: CountryList) {
        this.countries = countries
        // Uses the text already in the search box, so a query typed before the data arrived is
        // applied at once.
        val queryString = requireView().findViewById<GartatorSearchView>(R.id.search_view).query.toString()
        filterCountries(queryString, countries)
    }

    override fun showError(error: String?) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    /**
     * True only when the US restriction is on and the ISO code is "us", ignoring case.
     */
    private fun CountryList.Country.isUsCountry(): Boolean {
        return signUpUsConfig.isUsRestricted && "us".equals(this.isoCode, true)
    }

    /**
     * For a non-empty query, keeps every unblocked country whose name starts with the query, or
     * whose ISO code equals it, ignoring case. Query "ge" keeps a name beginning "Ge" and the code
     * "GE". No match shows either the US message or the can't-find message, a single US match
     * shows the US message, and anything else shows the list.
     */
    private fun filterCountries(queryString: String, countries: CountryList) {
        if (queryString.isEmpty()) {
            countryAdapter.replaceItems(countries.countries)
            showCountryList()
        } else {
            val result = mutableListOf<CountryList.Country>()
            countries.countries.forEach { country ->
                if (country.isoCode !in blockedCountries && (country.name.lowercase(Locale.getDefault()).indexOf(queryString.lowercase(Locale.getDefault())) == 0 || country.isoCode.equals(queryString, true))) {
                    result.add(country)
                }
            }
            countryAdapter.replaceItems(result)
            when {
                result.isEmpty() -> {
                    // Compares the raw query with the configured US search terms, ignoring case,
                    // because no country matched it.
                    val isUsCitizen = signUpUsConfig.isUsRestricted && signUpUsConfig.searchQueryUs.any { it.equals(queryString, true) }
                    if (isUsCitizen) {
                        showUsCitizenMessage()
                    } else {
                        requireView().findViewById<TextView>(R.id.question_tv).text = getString(R.string.sign_up_form_label_cant_find_your_country)
                        requireView().findViewById<TextView>(R.id.link_tv).text = getString(R.string.sign_up_form_link_restricted_countries)
                        requireView().findViewById<TextView>(R.id.link_tv).setOnClickListener(RestrictedCountriesClickListener())
                        requireView().findViewById<Group>(R.id.information_group).visibility = View.VISIBLE
                        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_rc).visibility = View.GONE
                    }
                }
                // The adapter already holds this single item, but the message group replaces the
                // list on screen.
                result.size == 1 && result[0].isUsCountry() -> {
                    showUsCitizenMessage()
                }
                else -> {
                    showCountryList()
                }
            }
        }
    }

    private fun showCountryList() {
        requireView().findViewById<Group>(R.id.information_group).visibility = View.GONE
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_rc).visibility = View.VISIBLE
    }

    private fun showUsCitizenMessage() {
        requireView().findViewById<TextView>(R.id.question_tv).text = getString(R.string.sign_up_form_label_us_citizen)
        requireView().findViewById<TextView>(R.id.link_tv).text = getString(R.string.sign_up_form_link_go_here)
        requireView().findViewById<TextView>(R.id.link_tv).setOnClickListener {
            val url = getString(R.string.sign_up_form_link_us_citizen_url)
            // The URL comes from resources and opens in the in-app browser when the link is
            // tapped.
            IntentNavigator.openInAppBrowser(requireContext(), "", url)
        }
        requireView().findViewById<Group>(R.id.information_group).visibility = View.VISIBLE
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_rc).visibility = View.GONE
    }

    private inner class SearchItemSelectListener : AbstractItemListener<CountryList.Country>() {
        override fun onItemViewClicked(view: View, holder: RecyclerView.ViewHolder, item: CountryList.Country) {
            // Clicks on items that are not allowed are ignored, and the dialog stays open.
            if (item.isAllowed) {
                listener?.onCountrySelected(item)
                dismiss()
            }
        }
    }

    /**
     * Both callbacks do the same work: update the adapter's highlight, then re-filter, treating a
     * null query as empty, which restores the full list.
     */
    private inner class SearchQueryListener : SearchListener {
        override fun onQuerySearch(query: String?) {
            countryAdapter.showSearchResult(query)
            countries?.let {
                filterCountries(query ?: "", it)
            }
        }

        override fun onQueryChanged(query: String?) {
            countryAdapter.showSearchResult(query)
            countries?.let {
                filterCountries(query ?: "", it)
            }
        }
    }

    private inner class RestrictedCountriesClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private inner class CountryScrollListener : RecyclerView.OnScrollListener()
}
