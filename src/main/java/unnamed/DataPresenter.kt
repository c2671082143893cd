/*
 * Interactor for VerificationView whose only work is storing the given IdentityVerificationService
 * as its data manager.
 */
package unnamed

class DataPresenter(dataManager: IdentityVerificationService) : BaseInteractor<VerificationView, IdentityVerificationService>() {

  init {
    this@DataPresenter.dataManager = dataManager
  }
}
