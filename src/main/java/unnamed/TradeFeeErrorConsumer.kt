/*
 * Prints the error and passes it to the presenter's view, with the flag set to the inverse of
 * shouldRefresh.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class TradeFeeErrorConsumer<T>(private val presenter: TradeFeePresenter, private val shouldRefresh: Boolean) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    throwable.printStackTrace()

    presenter.view?.showError(throwable, !shouldRefresh)
  }

}
