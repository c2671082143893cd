package unnamed

import java.util.HashMap

import io.reactivex.disposables.Disposable

class PayoutInteractor constructor(dataManager: PayoutDataManager) : BasePresenter2<CommissionView, PayoutDataManager>() {

    init {
        // The data manager is held in the base class's view field.
        view  = dataManager
    }
    /**
     * Format pattern with one %s placeholder.
     */
    val tag: String = "PayoutInteractor_%s"
    val subscriptions: HashMap<String, Disposable> = HashMap()
}
