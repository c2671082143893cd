package unnamed

import io.reactivex.functions.Consumer

class FioAddressLinkErrorConsumer<T>(
    val owner: FioAddressPresenter
) : Consumer<T> {
    override fun accept(t: T) {
        // Every item is cast to Throwable; nothing is shown while no view is attached.
        owner.onError(t as Throwable)
    }
}
