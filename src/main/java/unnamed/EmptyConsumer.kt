/*
 * An RxJava Consumer that accepts any value and ignores it.
 */
package unnamed

import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<Any> {
    override fun accept(value: Any) {}
}
