package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Only sets the data manager; all behaviour comes from BaseInteractor.
 */
class AccountDataPresenter(dataManager: FioDepositRequestRepository)
    : BaseInteractor<ErrorAndResultView, FioDepositRequestRepository>() {
  init {
    this.dataManager = dataManager
  }

  /** POST /fio_address/request_funding: asks the payer for the given amount. */
  fun requestFioDeposit(request: FioPaymentRequest) {
    val disposable = dataManager.remoteApi.requestFioDeposit(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ErrorAndResultConsumer(this, request), Consumer<Throwable> { view?.showError(it) })
    subscriptions.add(disposable)
  }
}
