/*
 * Once a currency is picked, loads markets for the interactor's filter on an I/O thread and hands
 * data, errors and completion to consumers bound to the interactor on the main thread. Both
 * onStart and onStop only stop the interactor's updates.
 */
package unnamed

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.internal.operators.flowable.FlowableInternalHelper

open class DataRequestPresenter(interactor: MarketInteractor, interactorOutput: MarketFilterPresenterContract) :
    BaseMarketInteractorPresenter(interactor, interactorOutput) {

    // Loads the markets for the picked currency, or resets the interactor when nothing was picked
    override fun handleResult(currency: Currency?) {
        if(currency != null) {
            interactor.selectedCurrency = currency
            // The disposable joins the interactor's subscriptions, and RequestMax subscribes with
            // an unbounded request.
            interactor.subscriptions.add((interactor.dataManager as MarketDataManager).loadMarkets(interactor.marketFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MarketDataConsumer(interactor), MarketErrorConsumer(interactor), MarketCompletionAction(interactor), FlowableInternalHelper.RequestMax.INSTANCE))
        } else {
            interactor.resetState()
        }
    }

    override fun onStart() {
        interactor.stopUpdates()
    }

    override fun onStop() {
        interactor.stopUpdates()
    }
}
