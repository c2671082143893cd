package unnamed

class ClearExecutionsErrorConsumer(val presenter: ErrorSourcePresenter) : Consumer<Throwable> {

    /**
     * Any error clears the executions. The throwable itself is never inspected.
     */
    override fun accept(t: Throwable) {
        presenter.clearExecutions()
    }

}
