package unnamed

import mobi.gartator.ui.home.equity.EquityFragment

/**
 * A currency picked in the equity chart's currency filter: the loaded chart and its summary are
 * shown for that currency.
 */
class EquityCurrencyFilterListener(private val fragment: EquityFragment) : CurrencyEquityAdapter.OnCurrencySelectedListener {
    override fun onCurrencySelected(currencyCode: String) {
        val presenter = fragment.mPresenter
        presenter.selectedLabel = currencyCode
        presenter.lastResponse?.let {
            presenter.updateChartSummary(it, currencyCode)
            presenter.view.showAccountDetails(it, currencyCode)
            presenter.view.showCurrencies(presenter.buildChartItems(it), currencyCode)
        }
    }
}
