package unnamed

/**
 * Only stores the given interactor as dataManager and adds no behaviour.
 */
open class TradeDataPresenter (dataManager: AppDataInteractor) : BaseInteractor<BaseInteractorOutput, AppDataInteractor?>() {
    init {
        this.dataManager = dataManager
    }

    /** The app data interactor, under the names the file pickers read it by. */
    val mDataManager: AppDataInteractor get() = dataManager!!
    val interactor: AppDataInteractor get() = dataManager!!
}
