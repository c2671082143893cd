package unnamed

import io.reactivex.functions.Action

/**
 * Rx completion action: the request is done, so the owner's view stops its progress indicator.
 */
class PresenterRunnable(private val owner: DataPresenter) : Action {

    override fun run() {
        owner.view?.hideProgress()
    }
}
