package unnamed

import io.reactivex.functions.Action

/**
 * Each run reloads the owner's presenter.
 */
class PresenterRunnable2(@JvmField val owner: DataManagedPresenter) : Action {

    override fun run() {
        owner.view?.reset()
    }
}
