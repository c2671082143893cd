/*
 * Interactor base that only stores the given LocalServiceHost as its data manager.
 */
package unnamed

open class AddressPresenter(dataManager: LocalServiceHost) : BaseInteractor<BaseInteractorOutput, LocalServiceHost>() {
  init {
    this.dataManager = dataManager
  }
}
