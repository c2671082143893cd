package unnamed

import io.reactivex.functions.Action

/** The server has taken the new language: the presenter applies it. */
class LanguageUpdatedAction(private val interactor: PositionManagerViewModel) : Action {
    override fun run() {
        (interactor.view as? LanguageContract)?.onLanguageChanged()
    }
}
