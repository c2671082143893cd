/*
 * Sends a FIO address registration to the remote API on the IO scheduler and handles the outcome
 * on the main thread. Success goes to a FioAddressRegisteredConsumer given this interactor, and
 * failure goes to the view's showError.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FioRegisterInteractor(dataManager: ServiceHub) :
    BaseInteractor<FioRegisterContract, ServiceHub>() {
    init{
         this.dataManager = dataManager
     }

    /**
     * Registers the FIO address; the registered address or the error goes to the view.
     */
    fun registerFioAddress(fioAddress: String) {
        // Adding the subscription to subscriptions lets the base interactor dispose of it; the
        // init block must have set dataManager, or the !! throws.
        subscriptions.add(dataManager!!.remoteApi.registerFioAddress(FioAddressRequest(fioAddress))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FioAddressRegisteredConsumer(this), Consumer { view?.showError(it) }))
    }

}
