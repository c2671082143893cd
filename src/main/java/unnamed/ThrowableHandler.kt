/*
 * Prints the error's stack trace, then shows it on the owner's view if one is attached.
 */
package unnamed

class ThrowableHandler(private val owner: FioRegisterInteractor) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
        owner.view?.showError(t)
    }
}
