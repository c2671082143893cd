/*
 * Rx consumer that shows a received string as the address, or the empty state when it is null or
 * empty; any value of another type fails the cast.
 */
package unnamed
import io.reactivex.functions.Consumer

class FioAddressConsumer2<T>(private val presenter: PositionManagerViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val address = t as String?
        if (address == null || address.isEmpty()) {
            presenter.output.showEmptyAddress()
        } else {
            presenter.output.showAddress(address)
        }

    }
}
