package unnamed

import io.reactivex.disposables.Disposable

open class ExecutionsCachePresenter(dataManager: ServiceInteractor) :
    BasePresenter2<TransactionsView2, ServiceInteractor>() {

    @JvmField
    var cacheKey = ""
    @JvmField
    val executions: ArrayList<TradeExecution> = ArrayList()
    @JvmField
    var callback: Disposable? = null
    @JvmField
    var saving = false
    @JvmField
    var pendingCallback: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    /**
     * Clears in-memory executions and the current subscription first; an empty cache key skips the
     * save.
     */
    open fun saveExecutions() {
        clearExecutions()
        if (cacheKey.length > 0) dataManager.rateStreamService.save(
            this.toString(),
            cacheKey,
            "created",
            pendingCallback
        )
    }

    fun clearExecutions() {
        dispose(callback)
        executions.clear()
    }

    @JvmField
    val saveDelayMillis = 500L

    /**
     * With key ABC this gives executions_cash_ABC.
     */
    @JvmField
    val cacheKeyFormat = "executions_cash_%s"
}
