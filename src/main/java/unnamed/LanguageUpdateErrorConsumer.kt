package unnamed

import io.reactivex.functions.Consumer

/** A failed language update is shown, and the loading ends. */
class LanguageUpdateErrorConsumer(private val interactor: PositionManagerViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        interactor.view?.showError(throwable)
    }
}
