/*
 * Drives a paged commission list for one display currency. Choosing a currency in showRates resets
 * paging and asks the interactor for commissions; results are handled in showCommissionData and
 * failures in showError. Paging state lives in currentDataPage, and the last response is kept in
 * commissionData, which hasMorePages reads. For the EXPECTED24H payout type, each callback also
 * shows a date label, taken from the first commission or from the current time.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import mobi.gartator.data.models.commission.CommissionDataResponse
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.setting.referral.payout.PayoutType

class CommissionPresenter(interactor: PayoutInteractor, context: Context) :
        BasePresenter<PayoutView, PayoutInteractor>(), NextPageProvider,
        CommissionView {

    var payoutType: PayoutType? = null

    var commissionData: CommissionDataResponse? = null

    var displayCurrency: Currency? = null

    /**
     * Must be assigned before any paging method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentDataPage: PagedQuery

    init {
        this.context = context
        this.interactor = interactor
        // Links the interactor back to this presenter.
        interactor.presenter = this
    }

    override fun showLoading() {
        if (payoutType == PayoutType.EXPECTED24H) {
            val currentTime = System.currentTimeMillis()
            view.showMessage(DateFormat.format("MMM dd", currentTime).toString() + " 00:00")
        }
        view.dismissDialog()
        if (currentDataPage.isFirstPage()) {
            view.hideLoading()
            view.setRefreshing(true)
            view.showEmptyState()
        } else {
            view.hideProgress()
        }
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
        if (interactor != null && isLoggedIn) {
            reloadFirstPage()
        }
    }

    fun onReloadFirstPage() = reloadFirstPage()

    /**
     * Sets the page to 0 so that the increment in loadNextPage lands on page 1, e.g. page 4
     * becomes 0 and then 1.
     */
    fun reloadFirstPage() {
        currentDataPage.pageNumber = 0
        loadNextPage()
    }

    /**
     * True before any response arrives; afterwards true only while the last response is neither
     * the last page nor isItemLessThan(30).
     */
    override fun hasMorePages(): Boolean {
        val page = commissionData
        return page == null || (!page.isLastPage() && !page.isItemLessThan(30))
    }

    override fun loadNextPage() {
        currentDataPage.pageNumber = currentDataPage.pageNumber + 1
        if (currentDataPage.isFirstPage()) {
            view.showContent()
        } else {
            view.onRetry()
        }

        // The page number has already advanced, but a request goes out only once showRates has set
        // displayCurrency.
        displayCurrency?.let { interactor.getCommissions(it, currentDataPage) }
    }

    override fun showRates(currency: Currency) {
        view.showCurrencyFilter(currency)
        displayCurrency = currency
        reloadFirstPage()
    }

    override fun showCommissionData(commissionData: CommissionDataResponse) {
        if (payoutType == PayoutType.EXPECTED24H) {
            // Needs at least one commission in the response here; a null parse result skips the
            // date message.
            val timeStamp = DateTimeUtil.parseIso8601ToMillis(commissionData.commissions[0].fromTime)
            if (timeStamp != null) {
                val message =
                        DateTimeUtil.formatTimestamp(timeStamp, "MMM dd") + " 00:00"
                view.showMessage(message)
            }
        }
        view.dismissDialog()
        view.setRefreshing(false)
        // The first page goes to showWatchlist; later pages hide the paging progress and go to
        // showTopMarkets.
        if (currentDataPage.isFirstPage()) {
            view.showWatchlist(commissionData.commissions)
            view.showEmptyState()
        } else {
            view.hideProgress()
            view.showTopMarkets(commissionData.commissions)
        }
        // The response is stored before the rates request, so hasMorePages judges the next page by
        // it.
        this.commissionData = commissionData

        interactor.getCommissionRates(commissionData.commissions)
    }

    override fun showError(throwable: Throwable) {
        if (payoutType == PayoutType.EXPECTED24H) {
            val currentTime = System.currentTimeMillis()
            view.showMessage(DateFormat.format("MMM dd", currentTime).toString() + " 00:00")
        }
        view.dismissDialog()
        // Unlike showCommissionData, a first-page error leaves refreshing on; the message text
        // comes from AppUtils.getErrorMessage.
        if (currentDataPage.isFirstPage()) {
            view.setRefreshing(true)
            view.showEmptyState()
        } else {
            view.setRefreshing(false)
            view.hideProgress()
        }
        view.showError(AppUtils.getErrorMessage(context, throwable))
    }

    override fun showTransactions(commission: ExchangeQuote) {
        view.showMarketAdded(commission)
    }
}
