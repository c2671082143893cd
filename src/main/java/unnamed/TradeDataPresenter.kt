package unnamed

/**
 * Only stores the given interactor as dataManager and adds no behaviour.
 */
class TradeDataPresenter (dataManager: AppDataInteractor) : BasePresenter2<BaseView2<Any?>, AppDataInteractor?>() {
    init {
        this.dataManager = dataManager
    }
}
