/*
 * Casts each emitted value to CryptoAddress and passes it to the view's questionnaire display.
 */
package unnamed

import io.reactivex.functions.Consumer

class AddressConsumer2<T>(val presenter: TransactionDataAdapter) : Consumer<T> {
  override fun accept(t: T) {
    val address = t as CryptoAddress
    presenter.view.showQuestionnaire(address)
  }
}
