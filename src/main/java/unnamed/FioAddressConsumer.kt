/*
 * Casts each emitted item to CurrencyAddress and shows it on the presenter's view when present.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class FioAddressConsumer<T>(private val presenter: DataManagerPresenter3) : Consumer<T> {
  override fun accept(t: T) {
    (t as CurrencyAddress).let { fioAddressInfo ->
      presenter.view?.showContent(fioAddressInfo)
    }
  }

}
