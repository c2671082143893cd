package unnamed

class CurrencyPresenter(dataManager: FullDataInteractor, currencyUtil: CurrencyUtils.Builder) : BasePresenter2<CurrencyState, FullDataInteractor>() {
    /**
     * Hands the interactor to the base presenter's dataManager during construction.
     */
    init {
        this.dataManager = dataManager
    }
}
