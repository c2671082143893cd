package unnamed

import io.reactivex.functions.Consumer

/** A failed read of the stored language is shown, and the loading ends. */
class LanguageSettingErrorConsumer(private val interactor: PositionManagerViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        interactor.view?.showError(throwable)
    }
}
