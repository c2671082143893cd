/*
 * Callbacks for a commission screen covering loading, quotes, commission data, rates and errors;
 * by default a payout failure is shown as an ordinary error.
 */
package unnamed

import mobi.gartator.data.models.commission.CommissionDataResponse

interface CommissionView : BaseInteractorOutput {
    fun showLoading()

    fun showTransactions(exchangeQuote: ExchangeQuote)

    fun showCommissionData(commissionDataResponse: CommissionDataResponse)

    fun showRates(currency: Currency)

    fun showError(error: Throwable)

    fun onGetPayoutFail(error: Throwable) = showError(error)
}
