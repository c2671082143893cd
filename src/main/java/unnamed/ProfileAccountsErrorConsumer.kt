/*
 * Casts each received value to Throwable and shows it as a load error.
 */
package unnamed

import io.reactivex.functions.Consumer

class ProfileAccountsErrorConsumer<T>(private val presenter: UserInfoPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        presenter.view.showLoadError(throwable)
    }
}
