package unnamed

class EarnDataPresenter(dataManager: QuickExchangePresenter) : BaseModelPresenter<RateView, QuickExchangePresenter>(){

    var disposable: Disposable? = null

    /**
     * model is assigned in init, so it is set from construction on.
     */
    init {
        model = dataManager
    }

}
