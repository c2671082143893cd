/*
 * Casts each emitted value to Throwable and shows it as a failure on the owner's view; a value
 * that is not a Throwable throws ClassCastException.
 */
package unnamed

import io.reactivex.functions.Consumer

class ExecutionsErrorConsumer<T> constructor(obj: ExecutionsCachePresenter) : Consumer<T> {
    val owner: ExecutionsCachePresenter

    init{
        this.owner = obj
    }

    @Throws(Exception::class)
    override fun accept(value: T) {
        val view = owner!!.view
        val es = value as Throwable
        view.showFailure(es)
    }
}
