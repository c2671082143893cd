package unnamed

class ErrorHandler5<T>(@JvmField val owner: AssetsPresenter) : bd0 {

    override fun accept(t: Any?) {
        // Nothing happens when the view is detached; values must be Throwable.
        owner.view?.onRequestError(t as Throwable)
    }
}
