package unnamed

import io.reactivex.functions.Consumer

/**
 * A failed save of the P&L image is only printed.
 */
class ShareErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = ShareErrorHandler()
    }
}
