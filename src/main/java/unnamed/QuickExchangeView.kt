/*
 * View contract for a quick-exchange form: amount, hint, limits, rate, quote, order types, preview
 * and summary output, with progress, keyboard and dismissal control. Two default methods route the
 * receive-currency and receive-highlight calls onto showConfirmation and showSummary, so
 * implementers need not override them.
 */
package unnamed

import android.text.SpannableString
import mobi.gartator.data.models.quickexchange.QEXType

interface QuickExchangeView: BaseView {
    fun setAmount(amount: String)
    fun setHint(hint: String?)
    fun resetForm()
    fun setButtonEnabled(enabled: Boolean)
    fun showConfirmation(confirmation: String)
    fun showErrorMessage(message: String)
    fun setMaxAmount(max: Double?)
    fun setMinAmount(min: Double?)
    fun showCurrencySelector()
    fun setRate(rate: String?)
    fun showOrderTypes(type: QEXType, types: Array<String>)
    fun showQuote(quote: QuoteModel)
    /**
     * Takes the balance, its currency symbol and precision, so the view formats the amount.
     */
    fun showPreview(balance: Double, currency: String, currencyPrecision: Int)
    fun showSummary(summary: SpannableString, highlights: String)
    fun showSuccess()
    fun showEmptyState()
    fun showHighlightedMessage(message: SpannableString, currencyCode: String)
    fun hideKeyboard()
    fun dismiss()
    fun hideProgress()

    /** The receive currency is shown where the confirmation goes (= showConfirmation). */
    fun setReceiveCurrency(currency: String) = showConfirmation(currency)

    /**
     * Passes the dealable quantity as the summary's highlights string.
     */
    fun showReceiveHighlightedMessage(message: SpannableString, dealableQuantity: String) = showSummary(message, dealableQuantity)
}
