package unnamed

import io.reactivex.functions.Consumer

/**
 * Loading the accounts failed: the accounts view shows the error; for other screens it is logged.
 */
class AccountsErrorConsumer(private val owner: BaseInteractor<*, *>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val view = owner.view
        if (view is RateView2) {
            view.showError(throwable)
        } else {
            throwable.printStackTrace()
        }
    }
}
