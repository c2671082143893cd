/*
 * Makes the three remote OAuth calls: fetch the request, approve it and deny it. Each call runs on
 * the computation scheduler and returns on the main thread to the listener held as view. Each
 * subscription is added to subscriptions. The deny call uses separate function objects, but they
 * forward to the same success and failure callbacks as approve.
 */
package mobi.gartator.ui.oauth_approval

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BaseInteractor
import unnamed.NetworkPresenter
import unnamed.OAuthApprovalInteractorListener
import unnamed.RxSchedulers

class OAuthApprovalInteractor(dataManager: NetworkPresenter) :
  BaseInteractor<OAuthApprovalInteractorListener, NetworkPresenter>() {

  /**
   * dataManager is a base-class property, so it is set here before any call reads
   * dataManager.remoteApi.
   */
  init {
    this.dataManager = dataManager
  }

  fun getOAuthInformation(oAuthRef: String) {
    val subscription = dataManager.remoteApi.getOAuthInformation(oAuthRef)
      .subscribeOn(RxSchedulers.computationScheduler)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(view::onGetOAuthRequestSuccess, view::onGetOAuthRequestFail)
    subscriptions.add(subscription)
  }

  fun approveOAuthRequest(oAuthRef: String) {
    val subscription = dataManager.remoteApi.approveOAuthRequest(oAuthRef)
      .subscribeOn(RxSchedulers.computationScheduler)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(view::onAuthenticateOAuthRequestSuccess, view::onAuthenticateOAuthRequestFail)
    subscriptions.add(subscription)
  }

  fun denyOAuthRequest(oAuthRef: String) {
    val subscription = dataManager.remoteApi.denyOAuthRequest(oAuthRef)
      .subscribeOn(RxSchedulers.computationScheduler)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(OAuthApprovalInteractorDenyOAuthRequestSuccess(view), OAuthApprovalInteractorDenyOAuthRequestFail(view))
    subscriptions.add(subscription)
  }
}
