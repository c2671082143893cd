package unnamed

import io.reactivex.disposables.CompositeDisposable

class CurrencyPresenter(dataManager: FullDataInteractor, currencyUtil: CurrencyUtils.Builder) : BaseInteractor<CurrencyState, FullDataInteractor>() {
    /**
     * Hands the interactor to the base presenter's dataManager during construction.
     */
    init {
        this.dataManager = dataManager
    }

    /** The interactor, view and subscriptions under the names the portfolio presenter uses. */
    val repository: FullDataInteractor get() = dataManager
    val presenter: CurrencyState get() = view
    val context: CompositeDisposable get() = subscriptions
}
