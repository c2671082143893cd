package unnamed

import java.util.HashMap

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PayoutInteractor constructor(dataManager: RateAwareInteractor) : BaseInteractor<CommissionView, RateAwareInteractor>() {

    init {
        this.dataManager = dataManager
    }
    /**
     * Format pattern with one %s placeholder.
     */
    val tag: String = "PayoutInteractor_%s"
    val requests: HashMap<String, Disposable> = HashMap()

    /** The presenter, under the name it uses. */
    var presenter: CommissionView?
        get() = view
        set(value) { view = value }

    /** The owner of the running requests (each kept in requests under its tag). */
    val repository: PayoutInteractor
        get() = this

    /** Disposes a request; its entry stays, as the fragment empties requests itself after cancelling each while it walks them. */
    fun cancelRequest(key: String, disposable: Disposable) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun keep(key: String, disposable: Disposable) {
        requests[String.format(tag, key)]?.let { cancelRequest(String.format(tag, key), it) }
        requests[String.format(tag, key)] = disposable
    }

    /** The display currency's details; the presenter then reloads the list in it. */
    fun getCurrencyData(currencyCode: String) {
        keep("currency", dataManager.fetchCurrencyInfo(currencyCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currency -> view?.showRates(currency) }, { t: Throwable -> view?.showError(t) }))
    }

    /** One page of commissions (GET /commissions). */
    fun getCommissions(displayCurrency: Currency, page: PagedQuery) {
        view?.showLoading()
        keep("commissions", dataManager.remoteApi.getCommissions(page as PagedRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> view?.showCommissionData(data) }, { t: Throwable -> view?.showError(t) }))
    }

    /** Each commission's precision (its currency's) and rate to the display currency, shown as they arrive. */
    fun getCommissionRates(commissions: List<ExchangeQuote>) {
        val displayCurrency = (view as? CommissionPresenter)?.displayCurrency ?: return
        for (commission in commissions) {
            keep("rate_" + System.identityHashCode(commission), dataManager.fetchCurrencyInfo(commission.currency)
                .flatMapSingle { currency -> PayoutCommissionRateMapper<Currency, Any>(dataManager, commission, displayCurrency).apply(currency) as Single<*> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showTransactions(commission) }, { t: Throwable -> t.printStackTrace() }))
        }
    }
}
