/*
 * Casts each emitted item to a Boolean list and passes it to the view's showFlags, so any other
 * item type fails the cast.
 */
package unnamed

import io.reactivex.functions.Consumer

class PriceLadderFlagsConsumer<T>(private val presenter: StopLossTakeProfitInteractor ) : Consumer<T> {

    override fun accept(list: T) {
        @Suppress("UNCHECKED_CAST")
        presenter.view.showFlags(list as List<Boolean>)
    }
}
