/*
 * Result-or-error callback: a non-null UserInfo is shown as a transaction on the presenter's view,
 * and a non-null throwable's stack trace is printed.
 */
package unnamed

import io.reactivex.functions.BiConsumer

class ResultErrorConsumer constructor(val presenter: PoaPresenter): BiConsumer<Any?, Any?> {

    override fun accept(t1: Any?, t2: Any?) {
        t1 as UserInfo?
        t2 as Throwable?
        t1?.let {
            presenter.view.showTransaction(it)
        }
        t2?.printStackTrace()
    }
}
