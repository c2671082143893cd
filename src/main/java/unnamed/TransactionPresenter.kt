/*
 * Interactor that stores the given ExchangeRateViewModel as its dataManager and holds an optional
 * Disposable.
 */
package unnamed

import io.reactivex.disposables.Disposable

class TransactionPresenter(dataManager: ExchangeRateViewModel) :
    BaseInteractor<AssetListView, ExchangeRateViewModel>() {
    var subscription: Disposable? = null

    init {
        this.dataManager = dataManager
    }

}
