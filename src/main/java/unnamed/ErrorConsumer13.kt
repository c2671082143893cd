package unnamed

import io.reactivex.functions.Consumer

class ErrorConsumer13<T>(
    val owner: DataManagerPresenter3

) : Consumer<T> {
    override fun accept(t: T) {
        // Every item is cast to Throwable; no dialog appears while errorView is null.
        owner.errorView?.showErrorDialog(t as Throwable)
    }
}
