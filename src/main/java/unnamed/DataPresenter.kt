package unnamed

class DataPresenter(dataManager: IdentityVerificationService) : BasePresenter2<VerificationView, IdentityVerificationService>() {

  init {
    // The qualified this assigns the inherited dataManager, not the constructor parameter.
    this@DataPresenter.dataManager = dataManager
  }
}
