/*
 * Casts each received value to Throwable and passes it to the owner's view as a load error.
 */
package unnamed

import io.reactivex.functions.Consumer

/**
 * Consumer for generic throwable
 */
class ThrowableConsumer3<T>(val owner: TransactionPresenter) : Consumer<T> {
    override fun accept(t: T) {
        owner.view.onLoadError(t as Throwable)
    }
}
