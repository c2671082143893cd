/*
 * Callbacks a currency screen receives: item lists or an empty state, asset and currency details,
 * retry and failure prompts, progress and refresh indicators, and opening a link.
 */
package unnamed

import android.net.Uri

interface CurrencyView : BaseInteractorOutput {

    fun showItems(currencyList: List<Currency>)

    fun showEmptyState()

    fun showTitle(title: String?)

    fun showAsset(it: EquityResponse)

    fun showCurrency(it: Currency)

    fun showCurrencyDetail(it: Currency, progress: Int)

    /** The currency or interval lookup failed: offer to try again. */
    fun showRetry()

    fun showFailure(error: Throwable?)

    fun showProgress()

    fun hideProgress()

    fun setRefreshing2(refreshing: Boolean)

    fun openLink2(uri: Uri)
}
