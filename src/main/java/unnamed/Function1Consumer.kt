/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each item to it and dropping its
 * result.
 */
package unnamed

import io.reactivex.functions.Consumer

class Function1Consumer(val callback: Function1<Any, Any>) : Consumer<Any> {
    override fun accept(t: Any) {
        callback.invoke(t)
    }

}
