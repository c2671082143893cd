/*
 * Ignores the list it receives and calls onComplete on the presenter's trade view when one is set.
 */
package unnamed

import io.reactivex.functions.Consumer

class ListResultConsumer3<T>(val presenter: EarnInteractor) : Consumer<List<String>> {
    override fun accept(list: List<String>) {
        presenter.tradeView?.onComplete()
    }
}
