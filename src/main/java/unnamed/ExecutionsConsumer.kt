/*
 * Casts each emission to Executions and shows its list on the presenter's view, tagged with the
 * page this consumer was created for.
 */
package unnamed

import io.reactivex.functions.Consumer
import mobi.gartator.data.models.execution.Executions

class ExecutionsConsumer<T>(val presenter: ExecutionsCachePresenter, val page: Int) : Consumer<T> {
  override fun accept(t: T) {
    val executions = t as Executions
    presenter.view.showTransactions(executions.executions, page)
  }
}
