/*
 * Wraps a function as an RxJava Consumer for nullable Throwables.
 */
package unnamed

import io.reactivex.functions.Consumer

class ActionConsumer2(private val mapper: (t: Throwable?) -> Unit) : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        return mapper(t)
    }
}
