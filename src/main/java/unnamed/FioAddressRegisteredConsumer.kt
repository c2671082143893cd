/*
 * Casts each value to CurrencyAddress and shows it on the owner's view, if attached.
 */
package unnamed

import io.reactivex.functions.Consumer

class FioAddressRegisteredConsumer<T>(val owner: FioRegisterInteractor) : Consumer<T> {
    override fun accept(t: T) {
        val address = t as CurrencyAddress
        owner.view?.showResult(address)
    }
}
