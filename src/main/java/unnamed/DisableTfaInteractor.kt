/*
 * Interactor for the DisableTfaContract view, backed by the NetworkInteractor passed in.
 */
package unnamed

class DisableTfaInteractor(dataManager: NetworkInteractor) : BaseInteractor<DisableTfaContract, NetworkInteractor>() {
    init {
        this.dataManager = dataManager
    }
}
