/*
 * On each item, while a view exists, executions is non-empty and saving is false, it shows the
 * last five or fewer executions. It then removes them from the list.
 */
package unnamed

import io.reactivex.functions.Consumer

class TradeFeedConsumer<T>(private val presenter: ExecutionsCachePresenter) :
    Consumer<T> {
    override fun accept(t: T) {
        presenter.view?.takeIf { presenter.executions.isNotEmpty() }?.let {
            if (!presenter.saving) {
                presenter.saving = true
                val index = presenter.executions.size
                // With 7 executions, startIndex is 2, so items 2 to 6 are shown and removed.
                val startIndex =
                    if (index >= 5) index - 5 else 0
                val subList = presenter.executions
                    .subList(startIndex, index)
                // A copy is passed because clearing the subList next removes those items from
                // executions.
                it.showTransactionList(ArrayList(subList))
                subList.clear()
                presenter.saving = false
            }
        }
    }
}
