/*
 * Loads the equity card's data for its view: the home currency, the chart for a request, and the
 * stored chart interval. loadChart runs the balance fetch on the computation scheduler, passes it
 * through EquityChartMapper step 0 and then step 1, and on the main thread calls either
 * showProgress or showRate. Both loadChart and loadChartInterval add their streams to the shared
 * subscriptions, and a new chart load first disposes the previous one.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EquityChartInteractor(dataManager: AppDataViewModel) :
    BaseInteractor<EquityCardContract, AppDataViewModel>() {
    var chartSubscription: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    /** The output (the equity card's presenter) under the name this interactor's code uses. */
    val presenter: EquityCardContract
        get() = view

    /**
     * The chart's currency is the user's home currency (USD when none is stored).
     */
    fun loadCurrency() {
        val currency = EquityCurrency()
        currency.currency = dataManager.userSession.getUserInfo()?.currency ?: "USD"
        view.onCurrencySelected(currency)
    }

    fun loadChart(data: EquityCardRequest, recentOnly: Boolean) {
        // Dropping the earlier load keeps an older response from reaching the view after a newer
        // request.
        disposeSafely(chartSubscription)
        chartSubscription = dataManager.fetchAssetBalance(data, recentOnly)
                .subscribeOn(RxSchedulers.computationScheduler)
                .flatMap(EquityChartMapper(0, this))
                .flatMap(EquityChartMapper(1, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val response = result as EquityResponse
                    // Progress is shown when the data is null or empty, or when its last point is
                    // older than the request's start; e.g. last point 1000 with start 2000 shows
                    // progress. startTimestamp must be set, or the !! throws.
                    val updateRequired = response.getData()?.takeIf { it.isNotEmpty() }?.let { summary ->
                        summary.last().getTimestamp() < data.startTimestamp!!
                    } ?: true
                    if (updateRequired) {
                        presenter.showProgress()
                    } else {
                        presenter.showRate(response)
                    }
                },
                { error ->
                    presenter.showError(error)
                }).also {
            subscriptions.add(it)
        }
    }

    fun loadChartInterval() {
        // An error and a completion both call hideError on the view.
        dataManager.localService.equityChartInterval
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseInterval ->
                    presenter.showInterval(responseInterval)
                },
                { _ ->
                    presenter.hideError()
                }, {
                    presenter.hideError()
                }).also {
            subscriptions.add(it)
        }
    }
}
