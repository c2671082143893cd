package unnamed

class ErrorConsumer<T>(
        private val presenter: DataManagedPresenter
) : bd0<Any> {
    override fun accept(t: Any) {
        // Anything that is not a Throwable fails with ClassCastException.
        presenter.view
                .onError(t as Throwable)
    }
}
