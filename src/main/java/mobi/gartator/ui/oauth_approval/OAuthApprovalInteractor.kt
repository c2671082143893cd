package mobi.gartator.ui.oauth_approval

import unnamed.AndroidSchedulers
import unnamed.BaseInteractor
import unnamed.NetworkPresenter
import unnamed.OAuthApprovalInteractorListener
import unnamed.RxSchedulers

class OAuthApprovalInteractor(dataManager: NetworkPresenter) :
  BaseInteractor<OAuthApprovalInteractorListener, NetworkPresenter>() {

  init {
    this.dataManager = dataManager
  }

  fun getOAuthInformation(oAuthRef: String) {
    // The call runs on the computation scheduler. Callbacks arrive on the main thread so the
    // presenter can update views.
    val subscription = dataManager.networkService.getOAuthInformation(oAuthRef)
      .subscribeOn(RxSchedulers.computationScheduler)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(presenter::onGetOAuthRequestSuccess, presenter::onGetOAuthRequestFail)
    // The subscription is kept in subscriptions, where the base class can dispose it.
    subscriptions.add(subscription)
  }

  fun approveOAuthRequest(oAuthRef: String) {
    val subscription = dataManager.networkService.approveOAuthRequest(oAuthRef)
      .subscribeOn(RxSchedulers.computationScheduler)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(presenter::onAuthenticateOAuthRequestSuccess, presenter::onAuthenticateOAuthRequestFail)
    subscriptions.add(subscription)
  }
}
