/*
 * Applies a currency pick to the PnL presenter only when it differs case-insensitively from the
 * current one and is fundable.
 */
package unnamed

import mobi.gartator.ui.home.pnl.PnLFragment

class CurrencySelectListener(private val fragment: PnLFragment) : CurrencyListAdapter.OnCurrencySelectedListener {
  override fun onCurrencySelected(currency: String) {
    fragment.presenter.run {
      if (!selectedCurrency.equals(currency, true)) {
        val currencyDetail = fundableCurrencies.find { it.currency.equals(currency, true) }
        currencyDetail?.let {
          // Stores the matched entry's own spelling, so its case follows fundableCurrencies rather
          // than the caller.
          selectedCurrency = it.currency
          chartPresenter.dataManager.mLocalService.setChartPnlCurrency(selectedCurrency)
          view.showCurrency(it, -1)
          reloadPnl()
        }
      }
    }
  }
}
