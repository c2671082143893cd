package unnamed

import io.reactivex.functions.Action

/**
 * The selected currencies are linked with the FIO address: the manager reloads their state.
 */
class CustomObservable(private val presenter: FioAddressPresenter) : Action {
    override fun run() {
        presenter.onLinked()
    }
}
