/*
 * Presents a trade feed for one market, linking a TradesView to an ExecutionsCachePresenter
 * interactor that calls back through TradeFeedContract. An active session loads currency rates,
 * and an inactive one saves executions. Interactor callbacks push executions, list updates, the
 * chart range and errors to the view.
 */
package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

open class TradeFeedPresenter(context: Context, tradeFeedInteractor: ExecutionsCachePresenter) :
        BasePresenter<TradesView, ExecutionsCachePresenter>(), TradeFeedContract {

  /**
   * While this is null, loadCurrencyRates does nothing and shows no loading state.
   */
  var market: Product? = null

  init {
    this.context = context
    this.interactor = tradeFeedInteractor
    tradeFeedInteractor.view = this
  }

  override fun onSessionStateChanged(isSessionActive: Boolean) {
    if (isSessionActive) {
      loadCurrencyRates()
    } else {
      interactor.saveExecutions()
    }
  }

  fun loadCurrencyRates() {
    market?.run {
      view.showLoading()

      interactor.loadCurrencyRates(baseCurrency, quotedCurrency)
    }
  }

  override fun showTransactions(items: List<TradeExecution>, numberOfResults: Int) {
    // market must be set here or this throws; the interactor is started for the pair code and
    // begins polling before the view shows the positions.
    interactor.start(market!!.currencyPairCode)
    interactor.startPolling()
    view.showPositions(items, numberOfResults)
    view.hideLoading()
  }

  override fun showChartRange(baseCurrency: Currency, quotedCurrency: Currency) {
    // The price at the market's tick where that is finer than the quoted currency's precision;
    // market must be set here too, or this throws.
    view.scrollToRange(Math.max(quotedCurrency.quotingPrecision, market!!.getTickDecimals()), baseCurrency.quotingPrecision)
    interactor.showChartRange(market!!.id.toString())
  }

  /**
   * A null throwable is passed to AppUtils.getErrorMessage as is, and loading is hidden after the
   * error is shown.
   */
  override fun showErrorMessage(throwable: Throwable?) {
    val message = AppUtils.getErrorMessage(context, throwable)
    view.showError(message)
    view.hideLoading()
  }

  override fun showTransactionList(items: List<TradeExecution>) {
    view.showItems(items)
  }

  /**
   * Handled the same as showErrorMessage, but the throwable is non-null.
   */
  override fun showFailure(throwable: Throwable) {
    val message = AppUtils.getErrorMessage(context, throwable)
    view.showError(message)
    view.hideLoading()
  }

}
