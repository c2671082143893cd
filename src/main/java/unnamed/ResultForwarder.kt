/*
 * Casts each emitted item to Account and hands it to showSummary on the presenter's view.
 */
package unnamed
import io.reactivex.functions.Consumer

class ResultForwarder<T>(@JvmField val presenter: RefreshPresenter) : Consumer<Any> {

    override fun accept(t: Any) {
        val acc  = t as Account
        presenter.view.showSummary(acc)
    }
}
