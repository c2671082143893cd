package unnamed

import io.reactivex.functions.Action

/** Once the server has the new language, it is stored locally too. */
class SaveLanguageAction(private val repository: DataRepository, private val language: String) : Action {
    override fun run() {
        repository.userSession.setSettingLanguage(language)
    }
}
