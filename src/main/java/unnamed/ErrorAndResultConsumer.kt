/*
 * Ignores the emitted value and shows the payload fixed at construction on the owner's view,
 * provided that view is not null.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorAndResultConsumer<T> constructor(obj: AccountDataPresenter?, val payload :FioPaymentRequest) : Consumer<T> {
    val owner: AccountDataPresenter?
    init{
        this.owner = obj
    }
    @Throws(Exception::class)
    override fun accept(value: T) {
        val view = owner!!.view
        if (view != null)
            view.showResult(this@ErrorAndResultConsumer.payload)
    }
}
