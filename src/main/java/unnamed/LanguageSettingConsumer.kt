package unnamed

import io.reactivex.functions.Consumer

/** The stored language goes to the language presenter. */
class LanguageSettingConsumer(private val interactor: PositionManagerViewModel) : Consumer<String> {
    override fun accept(language: String) {
        (interactor.view as? LanguageContract)?.setLanguage(language)
    }
}
