/*
 * Interactor whose body only stores the given DataRepository as dataManager.
 */
package unnamed

class PositionManagerViewModel(dataManager: DataRepository) :
    BaseInteractor<LanguageInteractorOutput, DataRepository>() {
    init {
        this.dataManager = dataManager
    }
}
