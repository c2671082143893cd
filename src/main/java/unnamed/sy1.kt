/*
 * Adapts a Kotlin function to an RxJava Consumer by invoking it with each value.
 */
package unnamed

import io.reactivex.functions.Consumer

class Function1Consumer<T>(@JvmField val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
