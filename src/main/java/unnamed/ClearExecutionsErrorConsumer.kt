/*
 * Answers any stream error by clearing the presenter's cached executions, whatever the error is.
 */
package unnamed

import io.reactivex.functions.Consumer

class ClearExecutionsErrorConsumer(val presenter: ExecutionsCachePresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.clearExecutions()
    }

}
