/*
 * Rx error consumer that passes each failure to the owner view's handleError.
 */
package unnamed

import io.reactivex.functions.Consumer

class PresenterErrorConsumer(private val owner: UserInfoPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        owner.view.handleError(t)
    }
}
