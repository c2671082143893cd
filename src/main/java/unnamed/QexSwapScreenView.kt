package unnamed

import android.text.SpannableString
import mobi.gartator.data.models.quickexchange.QEXType

/**
 * The quick-exchange swap screen (QexSwapFragment), as its presenter QexSwapPresenter
 * drives it. The presenter's names below the screen's own are one-line aliases onto them.
 */
interface QexSwapScreenView : BaseView {
    fun showSignInButton()

    fun showExchangeButton()

    fun setRate(stringRate: String?)

    fun setEstimatedBalance(value: Double, symbol: String, precision: Int)

    fun showAvailableBalance(value: Double, symbol: String, precision: Int)

    fun showExchangeCurrency(exchangeCurrency: String)

    fun showReceiveCurrency(receiveCurrency: String)

    fun setReceiveAmount(quantity: Double?)

    fun setExchangeAmount(quantity: Double?)

    fun showError(errorMessage: String)

    fun showProgress()
    /** The progress shown while the exchange is submitted (= showProgress). */
    fun showLoading() = showProgress()

    fun hideProgress()

    fun openCurrencySelect(qexType: QEXType, excludedCurrencies: Array<String>)

    fun hideExchangeError()

    fun showExchangeError(errorMessage: SpannableString, dealableQty: String)

    fun hideAvailableBalanceError()

    fun showAvailableBalanceError(errorMessage: String, isBuyCryptoSuggestion: Boolean)

    fun showChangeReceiveError(errorMessage: String)

    fun hideReceiveError()

    fun showReceiveError(errorMessage: SpannableString, dealableQty: String)

    fun hideChangeReceiveError()

    fun setExchangeEnabled(isEnable: Boolean)

    fun trackExchange(exchangeResponse: OrderResponse, rate: String, exchangeCurrency: String, receiveCurrency: String)

    fun openSuccess(exchangeResponse: OrderResponse, exchangeCurrency: String, receiveCurrency: String)

    fun showExchangeResponse(exchangeResponse: OrderResponse, exchangeCurrency: String, receiveCurrency: String) =
            openSuccess(exchangeResponse, exchangeCurrency, receiveCurrency)

    fun showQuoteDetails(exchangeResponse: OrderResponse, rate: String, exchangeCurrency: String, receiveCurrency: String) =
            trackExchange(exchangeResponse, rate, exchangeCurrency, receiveCurrency)

    fun showApiError(message: String) = showError(message)

    /** The exchange side shows the free balance as the available one. */
    fun showExchangeBalance(value: Double, symbol: String, precision: Int) = showAvailableBalance(value, symbol, precision)

    fun showReceiveBalance(value: Double, symbol: String, precision: Int) = setEstimatedBalance(value, symbol, precision)

    fun setSubmitEnabled(enabled: Boolean) = setExchangeEnabled(enabled)

    fun setRateText(rate: String?) = setRate(rate)

    fun clearErrors() {
        hideExchangeError()
        hideReceiveError()
        hideAvailableBalanceError()
        hideChangeReceiveError()
    }

    fun showErrorMessage(message: String) = showChangeReceiveError(message)

    fun showExchangeAmountError(message: SpannableString, dealableQty: String) = showExchangeError(message, dealableQty)

    fun showReceiveAmountError(message: SpannableString, dealableQty: String) = showReceiveError(message, dealableQty)

    /** A new amount or an accepted quote: the amount fields' error panels go; the typed value stays. */
    fun clearAmountFields() {
        hideExchangeError()
        hideReceiveError()
    }

    /** The pair's error panel goes; the rate stays until the next quote sets it. */
    fun hideQuote() = hideChangeReceiveError()

    fun hideQuoteLoading() = hideProgress()

    fun openCurrencyPicker(qexType: QEXType, excludedCurrencies: Array<String>) = openCurrencySelect(qexType, excludedCurrencies)

    fun showBalanceError(message: String, isBuyCryptoSuggestion: Boolean) = showAvailableBalanceError(message, isBuyCryptoSuggestion)
}
